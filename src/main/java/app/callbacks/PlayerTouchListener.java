/*
 * Restarts the controls' hide timer on every touch on the player view, then hands the event to the
 * surface renderer. The renderer's return value tells Android whether the touch was consumed.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.bravedor.vr3dplayer.VideoPlayerActivity;

public class PlayerTouchListener implements View.OnTouchListener {
    public final VideoPlayerActivity activity;

    public PlayerTouchListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // reset playback controls timer
        activity.controls.resetHideTimer();

        // passthrough the touch events to playerRenderer
        return activity.surfaceRenderer.handleTouch(event);
    }
}
