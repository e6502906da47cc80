/*
 * Reacts to the video player's lifecycle events for the player activity. On start it messages the
 * controls overlay, on finish it closes the activity, and once prepared it hides the buffering
 * spinner and refreshes the controls.
 */
package app.callbacks;

import app.vr.input.AppUtils;
import app.vr.input.VideoPlayer;
import app.vr.input.controls.ControlsOverlay;

import com.bravedor.vr3dplayer.VideoPlayerActivity;

public class PlaybackCallback implements VideoPlayer.PlaybackListener {
    public final VideoPlayerActivity activity;

    public PlaybackCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        ControlsOverlay ui = activity.controls;
        // Posts an empty message with what 0 to the overlay's handler, but only while the overlay
        // is not pinned.
        if (!ui.pinOverlay) ui.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFinished() {
        activity.finish();
    }

    @Override
    public void onPrepared() {
        // hide buffering indicator
        AppUtils.setLoadingIndicator(activity.bufferIndicator, false);
        activity.controls.resetHideTimer();
        activity.controls.updateProgress();
    }
}
