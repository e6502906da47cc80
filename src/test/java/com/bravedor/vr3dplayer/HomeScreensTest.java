/*
 * Checks the home screen's tiles, picker results, help dialog, menu and back navigation, and the
 * exit screen's rating and close buttons, by starting activities under Robolectric and reading the
 * intents they launch. start() builds HomeActivity and idles the main looper. startedClass() and
 * assertHelpShown() read what a click produced, and assertRatingRule() runs the same rating checks
 * for both screens. PickedVideo answers the query for a picked content URI with a file path.
 */
package com.bravedor.vr3dplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.RatingBar;

import app.vr.input.player.PlayerConfig;

import com.bravedor.vr3dplayer.BuildinTasks.BuildinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** Home (tiles, picker results, help, menu, back) and the exit screen; non-premium, so ads fail. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeScreensTest {
    /** The media store as the picker's result points at it: one row with the video's DATA path. */
    public static class PickedVideo extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores URI, selection and order; the row holds a single value, so addRow throws unless
         * exactly one column was asked for.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"/storage/Movies/trip.mp4"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs before and after each test, so the static flag starts and ends false whatever ran
     * earlier.
     */
    @Before @After
    public void resetPremium() {
        MainActivity.premium = false;
    }

    private static HomeActivity start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String startedClass(Activity activity) {
        // Takes the next started intent off the queue, so successive calls see successive
        // launches; if nothing was started this fails with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertHelpShown(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Passes only if the latest dialog is showing and its window text contains info_text.
        assertTrue(ShadowView.innerText(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.info_text)));
    }

    /** Rating 3.5 or less thanks with a toast, more opens this app's store page; the dialog closes either way. */
    private static void assertRatingRule(Activity activity, Runnable openDialog) {
        openDialog.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RatingBar bar = dialog.findViewById(R.id.ratingBar);
        // The dialog starts at 3.5, inside the thank-you range; setting 3.0 drives that branch,
        // which must start no activity.
        assertEquals(3.5f, bar.getRating(), 0f);
        bar.setRating(3f);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        openDialog.run();
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4f);
        // 4.0 is above 3.5, so a view intent for this package's store page must follow.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tilesPickersHelpAndBack() {
        HomeActivity home = start();
        ShadowActivity shadow = shadowOf(home);
        // With storage permissions not granted, starting home requests exactly the array the
        // activity exposes.
        assertArrayEquals(home.storagePermissions, shadow.getLastRequestedPermission().requestedPermissions);

        home.findViewById(R.id.video).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The video tile asks for result code 1 from the external video media URI.
        assertEquals(1, pick.requestCode);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Robolectric.setupContentProvider(PickedVideo.class, "picked");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/video/7")));
        Intent player = shadow.getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the file path inside a serialized PlayerConfig under "configBundle",
        // not the content URI.
        assertEquals("/storage/Movies/trip.mp4", ((PlayerConfig) player.getSerializableExtra("configBundle")).path);

        home.findViewById(R.id.image).performClick();
        pick = shadow.getNextStartedActivityForResult();
        // Images use request code 100, and the picked URI is passed on unchanged as the viewer's
        // data.
        assertEquals(100, pick.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri image = Uri.parse("content://media/external/images/media/5");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Intent viewer = shadow.getNextStartedActivity();
        assertEquals(BitmapHandler.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image, viewer.getData());

        home.findViewById(R.id.custom).performClick();
        assertEquals(BuildinActivity.class.getName(), startedClass(home));

        home.findViewById(R.id.howtousee).performClick();
        assertHelpShown(home);

        // Back on home starts FinishActivity.
        home.onBackPressed();
        assertEquals(FinishActivity.class.getName(), startedClass(home));
    }

    @Test
    public void menuHelpRatingAndPolicy() {
        // Both permissions are granted up front, so start() must request none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = start();
        assertNull(shadowOf(home).getLastRequestedPermission());

        home.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
        // Menu items are reached by position (0 help, 1 rating, 2 policy), so reordering the menu
        // breaks these indices.
        listener.onMenuItemClick(menu.getItem(0));
        assertHelpShown(home);
        assertRatingRule(home, () -> listener.onMenuItemClick(menu.getItem(1)));
        listener.onMenuItemClick(menu.getItem(2));
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the action and the https scheme of the policy link are checked.
        assertEquals("https", policy.getData().getScheme());
    }

    @Test
    public void finishRateThenYesCloses() {
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The rate button opens the same dialog, and neither rating may finish the activity.
        assertRatingRule(finish, () -> finish.findViewById(R.id.rate).performClick());
        assertFalse(finish.isFinishing());
        // Only the yes button finishes it.
        finish.findViewById(R.id.yes).performClick();
        assertTrue(finish.isFinishing());
    }
}
