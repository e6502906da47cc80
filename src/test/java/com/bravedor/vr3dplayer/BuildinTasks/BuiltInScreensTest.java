/*
 * Checks the Custom screen's tiles and the two lists of downloaded files under Robolectric. The
 * PublicDirs shadow, also used by other test classes, places public folders under Robolectric's
 * external storage, so files made here are the ones the screens list. Storage permission stays
 * denied until grantStorage runs, which lets each list test first see the denial toast.
 * RecyclerView rows appear only after the list is measured and laid out, which firstRow does by
 * hand. Premium is cleared around every test, and Glide is torn down after each one.
 */
package com.bravedor.vr3dplayer.BuildinTasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vr.input.player.PlayerConfig;

import com.bravedor.vr3dplayer.BitmapHandler;
import com.bravedor.vr3dplayer.MainActivity;
import com.bravedor.vr3dplayer.R;
import com.bravedor.vr3dplayer.VideoPlayerActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** The Custom screen's tiles, and the downloaded images and videos listed from their folders. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = BuiltInScreensTest.PublicDirs.class)
public class BuiltInScreensTest {
    /** As on Android, "/Pictures/..." lies in external storage (Robolectric's shadow: at the root). */
    @Implements(Environment.class)
    public static class PublicDirs extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            // new File joins the type name under the storage directory, so a name with a leading
            // slash, as the screens pass, still lands inside it.
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    @Before
    public void notPremium() {
        MainActivity.premium = false;
    }

    @After
    public void tearDown() {
        MainActivity.premium = false;
        Glide.tearDown();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static View firstRow(RecyclerView list) {
        // Without a measure and layout the RecyclerView creates no child views. An exact 480x800
        // gives it room, and child 0 is the first row, or null when the list is empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    public void tilesOpenTheListsAndBackFinishes() {
        BuildinActivity buildin = Robolectric.buildActivity(BuildinActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] tiles = {R.id.images, R.id.videos, R.id.downImages, R.id.downVideos};
        // Tiles and list screens are paired by index.
        Class<?>[] lists = {OnlineImgActivity.class, OnlineVidActivity.class, DownImgActivity.class, DownVidActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            buildin.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only that
            // tile's launch.
            assertEquals(lists[i].getName(), shadowOf(buildin).getNextStartedActivity().getComponent().getClassName());
        }
        buildin.findViewById(R.id.onBack).performClick();
        assertTrue(buildin.isFinishing());
    }

    @Test
    public void imagesAreListedAndOpenInTheViewer() throws IOException {
        Robolectric.buildActivity(DownImgActivity.class).setup();
        // Without the permission the screen shows the denial toast.
        assertEquals("Storage Permission Denied!", ShadowToast.getTextOfLatestToast());

        grantStorage();
        File folder = Environment.getExternalStoragePublicDirectory("/Pictures/Panorama Images");
        folder.mkdirs();
        File beach = new File(folder, "beach.jpg");
        // An empty file is enough: the list is built from the file names in the folder.
        beach.createNewFile();
        DownImgActivity activity = Robolectric.buildActivity(DownImgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.imgRecycler);
        View row = firstRow(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("beach.jpg", ((TextView) row.findViewById(R.id.titleImg)).getText().toString());
        // Rows for files already on the device show no download label.
        assertFalse(ShadowView.innerText(row).contains(activity.getString(R.string.download)));
        row.findViewById(R.id.myImg).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BitmapHandler.class.getName(), open.getComponent().getClassName());
        // The tap passes the file's own uri to BitmapHandler.
        assertEquals(Uri.fromFile(beach), open.getData());
    }

    @Test
    public void videosAreListedOnEachResumeAndPlay() throws IOException {
        Robolectric.buildActivity(DownVidActivity.class).setup();
        assertEquals("Storage Permission Denied!", ShadowToast.getTextOfLatestToast());

        grantStorage();
        ActivityController<DownVidActivity> controller = Robolectric.buildActivity(DownVidActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.vidRecycler);
        // No folder yet: nothing listed.
        assertEquals(0, list.getAdapter().getItemCount());

        // The folder is made after the screen started. Pausing and resuming lists it again, so the
        // new file appears.
        File folder = Environment.getExternalStoragePublicDirectory("/Movies/Panorama Videos/");
        folder.mkdirs();
        File tour = new File(folder, "tour.mp4");
        tour.createNewFile();
        controller.pause().resume();
        View row = firstRow(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("tour.mp4", ((TextView) row.findViewById(R.id.titleImg)).getText().toString());
        row.findViewById(R.id.myImg).performClick();
        Intent play = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player receives a serialized PlayerConfig under the configBundle key, and its path
        // is the file's path.
        assertEquals(tour.getPath(), ((PlayerConfig) play.getSerializableExtra("configBundle")).path);
    }
}
