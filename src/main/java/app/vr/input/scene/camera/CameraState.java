package app.vr.input.scene.camera;

import android.opengl.Matrix;

import app.vr.input.RotationSensorListener;

/**
 * Where the camera looks: yaw and pitch from touch drags, zoom from pinches (0.122 to 1), the
 * device orientation from the rotation sensor. A recenter request is served by the renderer on
 * its next frame.
 */
public class CameraState {

	public CameraState() {
		// Identity until the sensor first writes, so the camera starts unrotated.
		Matrix.setIdentityM(sensorMatrix, 0);
	}

	public float yaw;
	public float pitch;
	public float zoom = 1f;
	public final float[] sensorMatrix = new float[16];
	/**
	 * Volatile because it is set on the UI thread and read and cleared on the GL thread.
	 */
	public volatile boolean resetRequested;

	/**
	 * Turns the camera back to the front; the zoom stays.
	 */
	public void reset() {
		yaw = 0f;
		pitch = 0f;
		// Cleared only after yaw and pitch are zeroed.
		resetRequested = false;
	}

	/**
	 * The rotation sensor's sink: the sensor writes into this camera's sensorMatrix.
	 */
	public static class CameraListener implements RotationSensorListener.RotationSink {

		public CameraListener(CameraState cameraState) {
			this.cameraState = cameraState;
		}

		public final CameraState cameraState;
	}
}
