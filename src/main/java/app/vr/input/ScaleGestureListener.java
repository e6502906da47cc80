/*
 * Maps pinch gestures to the camera's zoom value and clamps it between 0.122 and 1.0.
 */
package app.vr.input;

import android.view.ScaleGestureDetector;

import app.vr.input.scene.camera.CameraState;

public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

	public ScaleGestureListener(TouchController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector go on to report onScale for this gesture.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float incremental = detector.getScaleFactor();

		CameraState cameraState = controller.renderer.camera;
		// Spreading the fingers gives a factor above 1, which lowers zoom: starting at 0.5, a
		// factor of 1.1 gives 1 - 1.1 + 0.5 = 0.4.
		cameraState.zoom = 1 - incremental + cameraState.zoom;
		// Clamping keeps zoom between 0.122 and 1.0, so repeated pinches cannot go past either
		// end.
		cameraState.zoom = Math.max(MS360_MIN_SCALE_FACTOR, Math.min(cameraState.zoom, MS360_MAX_SCALE_FACTOR));

		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// Do nothing.
	}


	public final TouchController controller;
	private static final float MS360_MAX_SCALE_FACTOR = 1.0f;
	private static final float MS360_MIN_SCALE_FACTOR = 0.122f;
}
