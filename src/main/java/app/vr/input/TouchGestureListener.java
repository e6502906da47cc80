/*
 * Handles drag and single-tap gestures for the player: drags turn the camera and taps toggle the
 * on-screen controls.
 */
package app.vr.input;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

	public TouchGestureListener(TouchController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onScroll(
			MotionEvent e1,
			MotionEvent e2,
			float distanceX,
			float distanceY) {
		// Dragging turns the camera only in view mode 2.
		if (controller.host.viewMode == 2) {
			// Scroll distance is converted to dp and scaled by 0.2, so a 100 dp drag changes yaw
			// by 20 units; the sign follows the distance that GestureDetector reports.
			controller.renderer.camera.yaw += distanceX / controller.density * 0.2f;
			controller.renderer.camera.pitch += distanceY / controller.density * 0.2f;
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Taps do nothing while no overlay is attached.
		if (controller.overlay != null) {
			// A visible overlay is hidden through hide(). Otherwise it is shown by setting shown
			// and making the controls visible, and the extra controls stay hidden while they are
			// disabled.
			if (controller.overlay.shown) {
				controller.overlay.hide();
			} else if ((!controller.overlay.shown)) {
				controller.overlay.shown = true;
				if (!controller.overlay.extraControlsDisabled)
					controller.overlay.extraControls.setVisibility(View.VISIBLE);
				controller.overlay.controls.setVisibility(View.VISIBLE);
			}
		}
		return super.onSingleTapConfirmed(e);
	}

	public final TouchController controller;
}
