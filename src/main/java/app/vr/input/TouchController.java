/*
 * Holds the state that the gesture listeners share: the host, the renderer whose camera they
 * change, and the controls overlay. It builds a tap/drag detector and a pinch detector, and both
 * listeners point back at this controller. overlay is not set here and can stay null.
 */
package app.vr.input;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import app.vr.input.common.ActivityHost;
import app.vr.input.controls.ControlsOverlay;

public class TouchController {

	public TouchController(ActivityHost host, SceneRenderer renderer) {
		this.host = host;
		this.renderer = renderer;
		gestureDetector = new GestureDetector(host.context, new TouchGestureListener(this));
		scaleDetector = new ScaleGestureDetector(host.context, new ScaleGestureListener(this));
	}

	/**
	 * Pixels per density-independent pixel, read once from the system display metrics; the scroll
	 * handler divides by it so drag speed is the same across screens.
	 */
	public static final float density = Resources.getSystem().getDisplayMetrics().density;
	public SceneRenderer renderer;
	public ActivityHost host;
	public GestureDetector gestureDetector;
	public ControlsOverlay overlay;

	public ScaleGestureDetector scaleDetector;
}
