/*
 * Drives the online image and video list screens under Robolectric with a JSON data file, a faked
 * Wi-Fi state and a shadowed download manager. Each test writes the data file with data(), sets
 * connectivity with wifi(), then opens a screen with open(), which runs the main looper so that
 * queued callbacks finish before any assertion. layOut() gives the list a fixed size so every row
 * gets a view holder. assertDownload() and shows() then check the queued download request and the
 * text on screen. setUp and tearDown set and clear the static premium flag and the data-file
 * property, so one test cannot leak into the next.
 */
package com.bravedor.vr3dplayer.BuildinTasks;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FrameListAdapter;
import app.ui.adapter.ThumbnailAdapter;

import com.bravedor.vr3dplayer.MainActivity;
import com.bravedor.vr3dplayer.R;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnlineListsTest {
    /**
     * Prefix of every media link written into the data file; download and frame checks compare
     * against this prefix plus a title, for example URL + "Alps".
     */
    private static final String URL = "http://127.0.0.1:9/";
    /**
     * Holds the JSON data file, which JUnit deletes after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() {
        // Registers the provider that gives the image-loading library its context, which it needs
        // before any list binds a thumbnail.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The field is static and shared, so tearDown must set it back to false.
        MainActivity.premium = true;
    }

    @After public void tearDown() {
        MainActivity.premium = false;
        // Clears the data-file path so a later test, such as
        // missingDataFileFailsTheQueryWithAToast, starts without one.
        System.clearProperty("firestore.data.file");
    }

    @Test public void imagesListShowsTitlesHidesRow3AndDownloadsOnline() throws Exception {
        // Five image documents; the loop below expects index 3 ("Hidden") to be GONE and every
        // other row VISIBLE, with titles in document order.
        data("images", "img", "Beach", "Alps", "Desert", "Hidden", "City");
        wifi(true);
        OnlineImgActivity a = open(OnlineImgActivity.class);
        // Without an explicit measure and layout the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition would return null.
        layOut(a.recyclerView);
        String[] titles = {"Beach", "Alps", "Desert", "Hidden", "City"};
        for (int i = 0; i < titles.length; i++) {
            ThumbnailAdapter.ThumbnailItemHolder row = (ThumbnailAdapter.ThumbnailItemHolder) a.recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], row.title.getText().toString());
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, row.itemView.getVisibility());
        }
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // A holder that showed row 3, recycled for another row, shows it at the size the other rows have.
        View shown = a.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // A fresh holder bound first to the hidden row 3 and then to row 4 must come back visible
        // and at row 0's size, so binding has to restore what row 3 changed.
        ThumbnailAdapter.ThumbnailItemHolder reused = a.adapter.createViewHolder(a.recyclerView, 0);
        a.adapter.bindViewHolder(reused, 3);
        a.adapter.bindViewHolder(reused, 4);
        assertEquals(View.VISIBLE, reused.itemView.getVisibility());
        assertEquals(shown.getLayoutParams().width, reused.itemView.getLayoutParams().width);
        assertEquals(shown.getLayoutParams().height, reused.itemView.getLayoutParams().height);

        ((ThumbnailAdapter.ThumbnailItemHolder) a.recyclerView.findViewHolderForAdapterPosition(1)).downloadButton.performClick();
        // Clicking row 1 queues exactly one request for URL + "Alps", saved under Pictures as
        // Panorama Images/Alps.jpg.
        assertDownload(a, URL + "Alps", Environment.DIRECTORY_PICTURES, "Panorama Images/Alps.jpg");

        // With Wi-Fi off, the next click must queue nothing, so the count stays at 1 and the
        // connection message appears instead.
        wifi(false);
        ((ThumbnailAdapter.ThumbnailItemHolder) a.recyclerView.findViewHolderForAdapterPosition(0)).downloadButton.performClick();
        assertEquals(1, downloads(a).getRequestCount());
        assertTrue(shows(a, "Check Internet Connection"));
    }

    @Test public void videosListShowsFramesAndDownloadsIntoMovies() throws Exception {
        data("videos", "video", "Clip", "Dive", "Ride", "Peak");
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Registers a frame at time 1 for the Peak link; the row 3 thumbnail check below compares
        // against this exact bitmap.
        ShadowMediaMetadataRetriever.addFrame(URL + "Peak", 1, frame);
        // Runs AsyncTask work inline on the calling thread, so frame extraction completes inside
        // the looper idles that follow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        wifi(true);
        OnlineVidActivity a = open(OnlineVidActivity.class);
        layOut(a.recyclerView);
        // Delivers results posted back from the frame task to the rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        FrameListAdapter.FrameItemHolder peak = (FrameListAdapter.FrameItemHolder) a.recyclerView.findViewHolderForAdapterPosition(3);
        assertEquals("Peak", peak.title.getText().toString());
        assertEquals(View.VISIBLE, peak.itemView.getVisibility());
        assertTrue(frame.sameAs(((BitmapDrawable) peak.thumbnail.getDrawable()).getBitmap()));
        assertEquals(View.GONE, a.progressBar.getVisibility());

        peak.downloadButton.performClick();
        // Videos go to Movies, named with .mp4 under Panorama Videos.
        assertDownload(a, URL + "Peak", Environment.DIRECTORY_MOVIES, "Panorama Videos/Peak.mp4");
    }

    @Test public void missingDataFileFailsTheQueryWithAToast() {
        wifi(true);
        OnlineImgActivity images = open(OnlineImgActivity.class);
        // No data-file property is set here, so the query fails: the image screen toasts "Error"
        // and leaves its spinner visible.
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, images.progressBar.getVisibility());
        open(OnlineVidActivity.class);
        // The video screen reports the same failure with a different toast text.
        assertEquals("Error ;-.-;", ShadowToast.getTextOfLatestToast());
    }

    @Test public void openingOfflineHidesSpinnerAndAsksForConnection() {
        wifi(false);
        // The same offline check is run on both screens, found by the shared progress id.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(OnlineImgActivity.class, OnlineVidActivity.class)) {
            Activity a = open(screen);
            assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
            assertTrue(shows(a, "Check Your Internet Connection"));
        }
    }

    private void data(String collection, String field, String... titles) throws Exception {
        JSONArray docs = new JSONArray();
        for (String t : titles) docs.put(new JSONObject().put("title", t).put(field, URL + t));
        // newFile throws if the name already exists, so data() can run at most once per test.
        File file = tmp.newFile("firestore.json");
        Files.write(file.toPath(), new JSONObject().put(collection, docs).toString().getBytes("UTF-8"));
        // Points the data layer at the file through a system property, which tearDown clears.
        System.setProperty("firestore.data.file", file.getPath());
    }

    private static void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as connected or disconnected and mobile is cleared, so a connectivity
        // check sees only the Wi-Fi state.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, post-create, resume and visible; idling afterwards lets
        // posted work settle before the caller asserts.
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void layOut(RecyclerView list) {
        // Exactly 480 by 20000 pixels, tall enough that every row of these short lists is laid out
        // at once.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    private static ShadowDownloadManager downloads(Activity a) {
        // The shadow records requests instead of downloading anything.
        return shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static void assertDownload(Activity a, String url, String dir, String file) {
        // Expects exactly one request in total, so it only fits the first download made in a test.
        assertEquals(1, downloads(a).getRequestCount());
        DownloadManager.Request request = downloads(a).getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // The destination URI's path must equal the public directory joined with the relative
        // name, compared as File objects.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(dir), file), new File(shadowOf(request).getDestination().getPath()));
        assertEquals("Downloading in few seconds, Please wait...", ShadowToast.getTextOfLatestToast());
    }

    private static boolean shows(Activity a, String text) {
        // Advances the clock one second first, so delayed dialogs or messages are posted before
        // the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        // Depth-first search: a TextView whose text equals text matches, each child of a ViewGroup
        // is searched in order, and anything else returns false.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
