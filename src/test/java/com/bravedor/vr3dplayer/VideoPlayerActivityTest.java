/*
 * Launches the VR video player the way the home screen does, through
 * MainActivity.launchVideoPlayer, then drives playback, buttons, seeking, rotation-vector events
 * and touch gestures. The effects are checked on the renderer, its host and camera, and the views.
 * The shadow media player reports a 10 s file that prepares 500 ms after it is asked for, so tests
 * idle 500 ms before using the player and move the clock with idle(). rotate(), touch(), pinch()
 * and drag() build synthetic sensor and touch events, whose effect is read directly from renderer
 * fields.
 */
package com.bravedor.vr3dplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.vr.input.PlayerRenderer;
import app.vr.input.TouchController;
import app.vr.input.scene.camera.CameraState;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private static final String PATH = "/storage/emulated/0/Movies/tour.mp4";
    /**
     * Pointer index 1 in the action's index bits; ORed into POINTER_DOWN or POINTER_UP it makes
     * them refer to the second finger.
     */
    private static final int POINTER_2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    private ActivityController<VideoPlayerActivity> controller;
    private VideoPlayerActivity activity;
    private PlayerRenderer renderer;
    private SensorManager sensors;

    @Before
    public void launchFromHome() {
        // 10 s of video, prepared 0.5 s after it is asked for
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(10_000, 500));
        Application app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A rotation-vector sensor must exist before the activity starts, so the player has one to
        // register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        MainActivity.launchVideoPlayer(app, Uri.parse(PATH));
        // Builds the activity from the intent launchVideoPlayer queued, so its extras match a real
        // launch.
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        renderer = activity.surfaceRenderer;
        // idle(0) runs only work already due; preparation is still 500 ms away.
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sends a reliable rotation-vector event with these values. */
    private void rotate(float[] vector) {
        // Accuracy HIGH and timestamp 1 make every event look reliable; the sensor is the default
        // rotation vector added in setup.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)).setValues(vector)
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).setTimestamp(1).build());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Touches the video with one pointer per (x, y) pair. */
    private void touch(int action, float... xy) {
        // An odd-length array drops its last value.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Dispatched to the surface view so the player's own touch handling receives it.
        activity.findViewById(R.id.surface_view).dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props,
                coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private void pinch(int action, float span) {
        // Two fingers centred on (400, 300), span pixels apart horizontally: a span of 400 puts
        // them at x = 200 and 600.
        touch(action, 400 - span / 2, 300, 400 + span / 2, 300);
    }

    private void drag() {
        // A 200-pixel horizontal drag with one finger at y = 100.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 300, 100);
        touch(MotionEvent.ACTION_UP, 300, 100);
    }

    @Test
    public void playsTheFileWithBufferingProgressAndLifecycleThenFinishes() {
        // Before preparation the title is the file name, the buffer indicator shows and the
        // controls are shown.
        assertEquals("tour.mp4", text(R.id.video_title));
        assertEquals(View.VISIBLE, activity.bufferIndicator.getVisibility());
        assertTrue(activity.controls.shown);

        // After 500 ms the player is prepared: buffering ends, the total reads 10 s, playback
        // starts and the controls hide.
        idle(500);
        MediaPlayer mp = renderer.player.mediaPlayer;
        assertEquals(View.GONE, activity.bufferIndicator.getVisibility());
        assertEquals("00:00:10", text(R.id.player_time_total));
        assertTrue(mp.isPlaying());
        assertFalse(activity.controls.shown);

        controller.pause();
        assertFalse(mp.isPlaying());
        // After a lifecycle pause the state value is 5, the same value the play/pause button
        // gives.
        assertEquals(5, renderer.player.state.value);
        controller.resume();
        assertTrue(mp.isPlaying());

        SeekBar bar = activity.findViewById(R.id.player_seek);
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        // Start, change and stop mimic a user drag to 4000 ms; idle(0) then lets the seek take
        // effect.
        seek.onStartTrackingTouch(bar);
        seek.onProgressChanged(bar, 4_000, true);
        seek.onStopTrackingTouch(bar);
        idle(0);
        assertEquals(4_000, mp.getCurrentPosition());
        assertEquals("00:00:04", text(R.id.player_time_current));

        // From 4 s, another 6.1 s runs past the 10 s end, which finishes the activity.
        idle(6_100);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity releases the media player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void buttonsToggleThePlayerAndItsModes() {
        idle(500);
        MediaPlayer mp = renderer.player.mediaPlayer;
        click(R.id.player_play_pause);
        assertFalse(mp.isPlaying());
        // The player state turns to 5 at once, but the host only sees 5 after 100 ms of idling.
        assertEquals(5, renderer.player.state.value);
        idle(100);
        assertEquals(5, renderer.host.playbackState);
        click(R.id.player_play_pause);
        assertTrue(mp.isPlaying());
        // Playing again sets the host's playback state to 4.
        assertEquals(4, renderer.host.playbackState);

        click(R.id.player_display_mode);
        // Two clicks take display mode from its starting value to 4, then to 3.
        assertEquals(4, renderer.host.displayMode);
        click(R.id.player_display_mode);
        assertEquals(3, renderer.host.displayMode);
        click(R.id.player_recenter);
        // Recenter only flags a reset request on the camera.
        assertTrue(renderer.scene.camera.resetRequested);
        click(R.id.player_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sensorTouchAndPinchMoveTheCameraAndATapTogglesTheOverlay() {
        idle(500);
        CameraState camera = renderer.scene.camera;
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        // motion mode (1): the rotation vector turns the camera, a drag does not
        rotate(new float[] {0.1f, 0.2f, 0.3f});
        // Any change from identity shows the sensor event reached the camera.
        assertFalse(Arrays.equals(identity, camera.sensorMatrix));
        drag();
        // Yaw stays 0 after a drag, so touch rotation is off in motion mode.
        assertEquals(0f, camera.yaw, 0f);

        // a tap shows the overlay, the hide timer hides it; meanwhile the progress runs
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        // After 1.1 s the controls still show and the current time reads 1 s.
        idle(1_100);
        assertTrue(activity.controls.shown);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_toolbar_progress).getVisibility());
        assertEquals("00:00:01", text(R.id.player_time_current));
        idle(2_000);
        // Two seconds later the hide timer has hidden the control toolbar.
        assertEquals(View.GONE, activity.findViewById(R.id.player_toolbar_control).getVisibility());

        // touch mode (2): the sensor is let go, a drag turns the camera
        click(R.id.player_view_mode);
        assertEquals(2, renderer.host.viewMode);
        idle(100);
        // After 100 ms in touch mode no sensor listener is registered.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        drag();
        // The 200-pixel drag to the right gives yaw -40 / TouchController.density and leaves pitch
        // at 0, since y did not change.
        assertEquals(-40f / TouchController.density, camera.yaw, 1e-3f);
        assertEquals(0f, camera.pitch, 0f);

        // spreading fingers zooms in, pinching out; zoom stays within 0.122..1
        touch(MotionEvent.ACTION_DOWN, 200, 300);
        pinch(MotionEvent.ACTION_POINTER_DOWN | POINTER_2, 400);
        pinch(MotionEvent.ACTION_MOVE, 500);
        pinch(MotionEvent.ACTION_MOVE, 625);
        // Spans 400, 500, 625 bring zoom to 0.75; a span of 6250 is clamped at the 0.122 floor,
        // and shrinking to 312.5 reaches the ceiling of 1.
        assertEquals(0.75f, camera.zoom, 1e-4f);
        pinch(MotionEvent.ACTION_MOVE, 6_250);
        assertEquals(0.122f, camera.zoom, 1e-4f);
        pinch(MotionEvent.ACTION_MOVE, 312.5f);
        assertEquals(1f, camera.zoom, 1e-4f);
        pinch(MotionEvent.ACTION_POINTER_UP | POINTER_2, 312.5f);
        // 243.75 is 400 - 312.5 / 2, the first finger's last position.
        touch(MotionEvent.ACTION_UP, 243.75f, 300);

        click(R.id.player_view_mode);
        assertEquals(1, renderer.host.viewMode);
        idle(100);
        // Back in motion mode the sensor listener is registered again.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void theSensorTurnsTheCameraTheRightWayInReverseLandscape() {
        idle(500);
        // Reverse landscape: the display reports a 270-degree rotation.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        float[] vector = {0.1f, 0.2f, 0.3f}, device = new float[16], expected = new float[16];
        SensorManager.getRotationMatrixFromVector(device, vector);
        // Expected matrix: the device rotation remapped with (-Y, X), then rotated 90 degrees
        // about X; the camera must match within 1e-6.
        SensorManager.remapCoordinateSystem(device, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, expected);
        Matrix.rotateM(expected, 0, 90f, 1f, 0f, 0f);
        rotate(vector);
        assertArrayEquals(expected, renderer.scene.camera.sensorMatrix, 1e-6f);
    }
}
