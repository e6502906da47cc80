/*
 * On each frame of a ValueAnimator, reads five named float values (near, eyeZ, pitch, yaw, roll)
 * and passes each to one method of the held camera object. An exception while reading or applying
 * them is printed, and the frame's update stops there.
 */
package app.callbacks;

import android.animation.ValueAnimator;

import com.bravedor.vr3dplayer.SupportActivity;

public class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    // reference to updating camera instance
    public final c.b.a.e_2 camera;

    public AnimationUpdater(SupportActivity activity, c.b.a.e_2 camera) {
        this.camera = camera;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // All five values are read before any camera call. If the animator lacks a property, or
        // holds a non-Float value, the unboxing cast throws before the camera is touched for this
        // frame.
        try {
            // get new animated values
            float nearPlane = (float) animation.getAnimatedValue("near");
            float cameraZ = (float) animation.getAnimatedValue("eyeZ");
            float pitch = (float) animation.getAnimatedValue("pitch");
            float yaw = (float) animation.getAnimatedValue("yaw");
            float roll = (float) animation.getAnimatedValue("roll");

            // update camera instance
            camera.d(cameraZ);
            camera.e(nearPlane);

            camera.f(pitch);
            camera.h(yaw);
            camera.g(roll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
