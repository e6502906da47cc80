package app.vr.input;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import app.vr.input.common.ActivityHost;
import app.vr.input.scene.camera.CameraState;
import app.vr.input.scene.items.PlaybackItem;

import java.util.List;

/**
 * Joins a player screen's parts: the video player, the GL scene with its camera, the touch
 * controller and the rotation sensor. While the screen is resumed it brings the host in step with
 * the player and keeps the sensor registered exactly while the view mode is the motion one (1).
 */
public class PlayerRenderer {

	public PlayerRenderer(Activity activity) {
		// Every part shares this one host, so a mode written by the controls is seen by the
		// renderer, the scene and the sensor.
		host = new ActivityHost(activity);
		player = new VideoPlayer(host);
		scene = new SceneRenderer(host, new CameraState());
		controlsHost = new TouchController(host, scene);
		sensorListener = new RotationSensorListener();
		sensorListener.host = host;
		sensorListener.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The sink wraps the scene's own camera, so sensor writes reach the CameraState the scene
		// reads.
		sensorListener.sink = new CameraState.CameraListener(scene.camera);
	}

	/**
	 * source and glView must be set first. The scene starts with its gaze reticle in items.
	 */
	public void init() {
		// This must come before setRenderer; GLSurfaceView rejects a client version set after the
		// renderer.
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(scene);
		// items is the scene's own list, not a copy, so adding here adds to the scene.
		items = scene.items;
		items.add(new PlaybackItem("reticle"));
		player.open(source);
	}

	/**
	 * Pinches go to the scale detector; the other gestures to the gesture detector.
	 */
	public boolean handleTouch(MotionEvent event) {
		controlsHost.scaleDetector.onTouchEvent(event);
		if (!controlsHost.scaleDetector.isInProgress()) controlsHost.gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Playback that was running, or about to start, carries on at resume().
	 */
	public void pause() {
		resumed = false;
		ticker.removeCallbacks(tick);
		// This is read before player.pause(), which clears playWhenReady. Reversing the two lines
		// would lose a start that was pending while the player was preparing.
		resumePlayback = player.state.value == 4 || (player.state.value == 1 && player.playWhenReady);
		player.pause();
		glView.onPause();
		// resumed is already false, so this unregisters the sensor if it was active.
		updateSensor();
	}

	public void resume() {
		resumed = true;
		glView.onResume();
		if (resumePlayback) {
			resumePlayback = false;
			player.start();
		}
		// Removing first keeps a single tick chain when resume() runs twice without a pause.
		ticker.removeCallbacks(tick);
		// Runs at once, so the host and the sensor are in step immediately rather than 100 ms
		// later.
		tick.run();
	}

	public void release() {
		resumed = false;
		ticker.removeCallbacks(tick);
		// Drops redraws still queued so that none reaches glView after release.
		seekHandler.removeCallbacksAndMessages(null);
		updateSensor();
		player.release();
	}

	private void onTick() {
		player.syncState();
		updateSensor();
		// Mode changes from the controls take effect within about 100 ms, on the next tick.
		ticker.postDelayed(tick, 100);
	}

	private void updateSensor() {
		RotationSensorListener listener = sensorListener;
		boolean wanted = resumed && host.viewMode == 1;
		// active mirrors the registration, so an unchanged wish neither registers twice nor
		// unregisters twice.
		if (wanted == listener.active) return;
		if (wanted) {
			Sensor sensor = listener.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
			// Without a rotation-vector sensor the motion mode leaves the camera where it is.
			if (sensor == null) return;
			listener.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
		} else {
			listener.sensorManager.unregisterListener(listener);
		}
		listener.active = wanted;
	}

	/**
	 * Seek steps made within one turn of the main looper redraw the scene once.
	 */
	public class SeekHandler extends Handler {

		SeekHandler() {
			super(Looper.getMainLooper());
		}

		public void notifySeek() {
			// Dropping the pending message first coalesces the steps: three seeks in one turn give
			// one requestRender.
			removeMessages(0);
			sendEmptyMessage(0);
		}

		@Override
		public void handleMessage(Message msg) {
			glView.requestRender();
		}
	}

	public String source;
	public GLSurfaceView glView;
	/**
	 * Null until init().
	 */
	public List<PlaybackItem> items;
	public final ActivityHost host;
	public final VideoPlayer player;
	public final SceneRenderer scene;
	public final TouchController controlsHost;
	public final SeekHandler seekHandler = new SeekHandler();
	private final RotationSensorListener sensorListener;
	private final Handler ticker = new Handler(Looper.getMainLooper());
	private final Runnable tick = this::onTick;
	private boolean resumed;
	private boolean resumePlayback;
}
