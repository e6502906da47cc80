/*
 * Reacts to VideoPlayer's callbacks on the pano player screen: preparation hides the loading
 * indicator and refreshes the overlay, a start hides the overlay, and the end of playback closes
 * the activity.
 */
package app.vr.input.player;

import app.vr.input.AppUtils;
import app.vr.input.VideoPlayer;
import app.vr.input.controls.ControlsOverlay;

import com.jalravex.ads.vrlib.ui.PanoPlayerActivity;

/**
 * Updates PanoPlayerActivity's overlay on player events and closes the screen when playback ends,
 * as PlaybackCallback does for VideoPlayerActivity.
 */
public class PlaybackListener implements VideoPlayer.PlaybackListener {
    public final PanoPlayerActivity activity;

    public PlaybackListener(PanoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        ControlsOverlay ui = activity.controls;
        // Message 0 is the overlay's hide message; while the seek bar is held, the overlay stays
        // shown.
        if (!ui.pinOverlay) ui.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFinished() {
        activity.finish();
    }

    @Override
    public void onPrepared() {
        AppUtils.setLoadingIndicator(activity.bufferImage, false);
        activity.controls.resetHideTimer();
        activity.controls.updateProgress();
    }
}
