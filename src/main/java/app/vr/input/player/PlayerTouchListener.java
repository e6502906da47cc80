package app.vr.input.player;

import android.view.MotionEvent;
import android.view.View;

import com.jalravex.ads.vrlib.ui.PanoPlayerActivity;

/**
 * A touch on PanoPlayerActivity's player restarts the controls' hide timer and goes on to the
 * player, as app.callbacks.PlayerTouchListener does for VideoPlayerActivity.
 */
public class PlayerTouchListener implements View.OnTouchListener {
    public final PanoPlayerActivity activity;

    public PlayerTouchListener(PanoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.controls.resetHideTimer();
        // The hide timer restarts before the touch is handled. handleTouch always returns true, so
        // the view keeps the whole gesture.
        return activity.player.handleTouch(event);
    }
}
