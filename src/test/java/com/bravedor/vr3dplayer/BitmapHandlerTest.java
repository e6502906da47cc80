/*
 * Exercises BitmapHandler under Robolectric. It loads an image either from a temporary PNG given
 * as a file uri or through a test media store provider reached via Home's gallery pick. Picasso
 * decodes the image into the controller's texture. Tests then drive the view-mode buttons, the
 * planet camera animation, the interaction spinner with synthetic drags, and the activity
 * lifecycle, asserting on the controller's fields. Picasso's singleton is reset before each start,
 * and the fake clock is moved in 10 ms steps so animation frames and batched image results run in
 * order.
 */
package com.bravedor.vr3dplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import app.callbacks.FingerTracker;
import app.panorama.texture.BitmapTexture;
import c.b.a.e_2;
import c.b.a.o;
import c.b.a.u.e.a_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BitmapHandlerTest {
    /**
     * Holds the generated PNG files and is emptied after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The media store as a gallery's pick points at it: each uri reads this test's PNG. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates can read it; it must be set before
         * the provider is registered, as the gallery test does.
         */
        static File image;
        @Override public boolean onCreate() { return true; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every uri, whatever its id, opens the same file read-only.
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Queries return no cursor and writes change nothing; only opening the file and its type
         * are served.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts BitmapHandler on a 40x20 PNG at a file uri, as the downloads list hands it over. */
    private ActivityController<BitmapHandler> start() throws Exception {
        return start(new Intent().setData(Uri.fromFile(pano())));
    }

    private File pano() throws Exception {
        File image = folder.newFile("pano.png");
        // A new TYPE_INT_RGB image is all black; only its 40x20 size is asserted later.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
        return image;
    }

    private static ActivityController<BitmapHandler> start(Intent intent) throws Exception {
        // Picasso's singleton outlives a test: make a fresh one on this test's application.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Registering PicassoProvider gives the new Picasso the current application's context
        // before the activity first uses it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(BitmapHandler.class, intent).setup();
    }

    /** Moves the clock in 10 ms steps, running what falls due (animation frames come in their time). */
    private static void idleFor(long millis) {
        // The step count rounds up: 1000 ms gives 100 steps, and 15 ms would give 2 steps, or 20
        // ms.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void loadsTheGalleryImagePickedOnHomeIntoTheTexture() throws Exception {
        MediaStoreImages.image = pano();
        // Registered under the media store authority, so the content uri returned by the pick
        // resolves to this provider.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Delivering the pick's result makes Home start BitmapHandler. That intent is then taken
        // and started with a fresh Picasso.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        BitmapHandler activity = start(shadowOf(home).getNextStartedActivity()).get();
        BitmapTexture texture = (BitmapTexture) activity.controller.texture;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        // Picasso decodes on its own threads and batches results on the clock: let both run.
        for (int i = 0; i < 1000 && texture.bitmap() == null; i++) {
            Thread.sleep(10);
            idleFor(50);
        }
        assertEquals(40, texture.bitmap().getWidth());
        assertEquals(20, texture.bitmap().getHeight());
        assertEquals(new RectF(0, 0, 40, 20), activity.controller.a);
        // The progress view, shown while loading, is hidden once the bitmap is set.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void viewButtonsSwitchTheDisplayMode() throws Exception {
        BitmapHandler activity = start().get();
        // The two buttons are shown one at a time. Each click flips the value between 101 and 102
        // and swaps which button is visible.
        assertEquals(101, activity.controller.c_4.a);
        activity.cardboardView.performClick();
        assertEquals(102, activity.controller.c_4.a);
        assertEquals(View.GONE, activity.cardboardView.getVisibility());
        assertEquals(View.VISIBLE, activity.normalView.getVisibility());
        activity.normalView.performClick();
        assertEquals(101, activity.controller.c_4.a);
        assertEquals(View.VISIBLE, activity.cardboardView.getVisibility());
        assertEquals(View.GONE, activity.normalView.getVisibility());
    }

    private static void assertCamera(e_2 camera, float near, float eyeZ, float pitch, float yaw) {
        // Each value is compared with a 1e-4 tolerance, and b() is expected to stay at zero in
        // every case.
        assertEquals(near, camera.a.h, 1e-4f);
        assertEquals(eyeZ, camera.a.d, 1e-4f);
        assertEquals(pitch, camera.a(), 1e-4f);
        assertEquals(yaw, camera.c(), 1e-4f);
        assertEquals(0f, camera.b(), 1e-4f);
    }

    @Test
    public void planetAnimatesTheCameraOverTwoSecondsAndNormalTurnsItBack() throws Exception {
        BitmapHandler activity = start().get();
        e_2 camera = activity.controller.k;
        // frames come only as the clock moves (else one idle runs the whole animation)
        ShadowChoreographer.setPaused(true);
        // The planet click swaps in the normal-camera button at once, before any frame runs.
        activity.planetView.performClick();
        assertEquals(View.VISIBLE, activity.cameraNormalView.getVisibility());
        idleFor(1000);
        // At 1000 ms d lies strictly between 6 and 12, so the value changes over the frames rather
        // than jumping to its end.
        assertTrue(camera.a.d > 6 && camera.a.d < 12);
        idleFor(1100);
        // By 2100 ms the animation has reached its end values.
        assertCamera(camera, -.5f, 18, 90, 90);
        activity.cameraNormalView.performClick();
        assertEquals(View.VISIBLE, activity.planetView.getVisibility());
        // The normal click runs back over the same span, returning every value to zero.
        idleFor(2100);
        assertCamera(camera, 0, 0, 0, 0);
    }

    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // All three events share t as their down time. The move and the up come 10 and 20 ms later
        // at the moved position, starting from (10, 10).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void spinnerSwitchesTheInteractionModeAndDragsTurnTheCameraInTouchModes() throws Exception {
        BitmapHandler activity = start().get();
        Spinner spinner = activity.findViewById(R.id.spinner_interactive);
        assertEquals(3, spinner.getCount());
        assertEquals("MOTION", spinner.getItemAtPosition(0));
        assertEquals("TOUCH", spinner.getItemAtPosition(1));
        assertEquals("MOTION & TOUCH", spinner.getItemAtPosition(2));
        assertEquals(0, spinner.getSelectedItemPosition());
        // Spinner position 0 matches value 1 in controller.b_4.a, and position 2 below matches
        // value 3.
        assertEquals(1, activity.controller.b_4.a);

        View glView = activity.findViewById(R.id.gl_view);
        e_2 camera = activity.controller.k;
        drag(glView, 100, 50);
        // In the first mode the drag leaves the camera untouched.
        assertCamera(camera, 0, 0, 0, 0);

        spinner.setSelection(2, false);
        // setSelection runs without animation, and the idle lets the selection callback reach the
        // controller.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.controller.b_4.a);
        drag(glView, 100, 50);
        // A drag of 100 px right and 50 px down turns c() by -100 times DEGREES_PER_PIXEL and a()
        // by +50 times it. Horizontal motion maps with the opposite sign, vertical with the same
        // sign.
        assertEquals(-100 * FingerTracker.DEGREES_PER_PIXEL, camera.c(), 1e-3f);
        assertEquals(50 * FingerTracker.DEGREES_PER_PIXEL, camera.a(), 1e-3f);
    }

    @Test
    public void pauseResumeConfigurationChangeAndDestroyReachTheController() throws Exception {
        ActivityController<BitmapHandler> screen = start();
        BitmapHandler activity = screen.get();
        o controller = activity.controller;
        a_2 strategy = controller.b_4.b_4;
        // Both flags are on after setup, which includes resume.
        assertTrue(controller.b_4.e && strategy.sensorOn);

        screen.pause();
        // Pausing turns both off, and resuming turns both back on.
        assertFalse(controller.b_4.e || strategy.sensorOn);
        screen.resume();
        assertTrue(controller.b_4.e && strategy.sensorOn);

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        // The same instance means the activity handled the change itself rather than being
        // recreated, and the new orientation reached the strategy.
        assertSame(activity, screen.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, strategy.orientation);

        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy the controller has dropped its texture and j.a is set.
        assertNull(controller.texture);
        assertTrue(controller.j.a);
    }
}
