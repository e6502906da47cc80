/*
 * Turns rotation-vector sensor readings into a 4x4 camera orientation matrix that follows the
 * current display rotation, and copies it into the camera state's sensorMatrix. host must hold an
 * Activity context and sink must be a CameraState.CameraListener, because both are cast on every
 * event.
 */
package app.vr.input;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Surface;

import app.vr.input.common.ActivityHost;
import app.vr.input.common.RotationMatrices;
import app.vr.input.scene.camera.CameraState;

public class RotationSensorListener implements SensorEventListener {

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {

		// Unreliable readings are dropped, so the camera keeps the last matrix.
		if (sensorEvent.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
			return;
		}
		if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR)
		{
			// The display rotation is read on every event, so turning the device takes effect at
			// once.
			rotation = ((Activity) host.context).getWindowManager().getDefaultDisplay().getRotation();

			// remappedR is the field rotationMatrix, the 16-float output; the local rotationMatrix
			// below holds the raw sensor vector and hides the field inside this block.
			float[] remappedR = rotationMatrix;

			float[] rotationMatrix = sensorEvent.values;

			// A non-zero rotation is remapped to the display's axes: 90 as Y and minus X, 180 as
			// minus X and minus Y, 270 as minus Y and X.
			if (rotation != Surface.ROTATION_0) {
				int axisX = rotation == Surface.ROTATION_90 ? SensorManager.AXIS_Y : rotation == Surface.ROTATION_180 ? SensorManager.AXIS_MINUS_X : SensorManager.AXIS_MINUS_Y;
				int axisY = rotation == Surface.ROTATION_90 ? SensorManager.AXIS_MINUS_X : rotation == Surface.ROTATION_180 ? SensorManager.AXIS_MINUS_Y : SensorManager.AXIS_X;

				SensorManager.getRotationMatrixFromVector(RotationMatrices.tempMatrix, rotationMatrix);
				SensorManager.remapCoordinateSystem(RotationMatrices.tempMatrix, axisX, axisY, remappedR);
			} else {
				SensorManager.getRotationMatrixFromVector(remappedR, rotationMatrix);
			}

			// The result is turned 90 degrees about the X axis, in place, before it goes to the
			// camera.
			Matrix.rotateM(remappedR, 0, 90.0f, 1.0f, 0.0f, 0.0f);


			// All 16 floats are copied, so the camera holds its own values while the field is
			// overwritten by the next event.
			System.arraycopy(this.rotationMatrix, 0, ((CameraState.CameraListener) sink).cameraState.sensorMatrix, 0, 16);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public SensorManager sensorManager;
	public boolean active;
	public ActivityHost host;
	public RotationSink sink;
	public int rotation;

	/**
	 * 4x4 output matrix, reused across events so no array is allocated per reading.
	 */
	public float[] rotationMatrix = new float[16];

	public interface RotationSink {
	}
}
