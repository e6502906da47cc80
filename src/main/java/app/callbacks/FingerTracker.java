package app.callbacks;

import android.view.MotionEvent;

/**
 * Gesture filter of the panorama: a one-finger drag turns the camera, sideways the yaw and up/down
 * the pitch, as if the finger moved the picture.
 */
public class FingerTracker {
    // degrees the camera turns per pixel dragged
    public static final float DEGREES_PER_PIXEL = 0.2f;

    /**
     * Position of the previous handled DOWN or MOVE event.
     */
    private float lastX, lastY;

    /** Follows a touch and turns the camera by the finger's moves; returns whether it was used. */
    public boolean onTouch(MotionEvent event, c.b.a.e_2 camera) {
        switch (event.getActionMasked()) {
            // DOWN only records the start point, so the first MOVE measures from where the finger
            // landed.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a 50 px drag to the right lowers the yaw by 10 degrees.
                camera.h(camera.c() - (event.getX() - lastX) * DEGREES_PER_PIXEL);
                camera.f(camera.a() + (event.getY() - lastY) * DEGREES_PER_PIXEL);
                break;
            default:
                // Other actions are not consumed and leave the last position unchanged.
                return false;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
