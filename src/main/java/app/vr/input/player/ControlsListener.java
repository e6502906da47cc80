/*
 * Turns each overlay action into a call on the activity's PlayerRenderer: play/pause, seeks and
 * progress queries go to its VideoPlayer, the mode toggles flip fields of the shared ActivityHost,
 * and recenter sets a flag for the scene renderer.
 */
package app.vr.input.player;

import android.media.MediaPlayer;

import app.vr.input.PlayerRenderer;
import app.vr.input.VideoPlayer;
import app.vr.input.common.ActivityHost;
import app.vr.input.controls.ControlsOverlay;

import com.jalravex.ads.vrlib.ui.PanoPlayerActivity;

/**
 * Routes PanoPlayerActivity's controls-overlay actions to its player, as PlaybackControl does for
 * VideoPlayerActivity.
 */
public class ControlsListener implements ControlsOverlay.ControlsListener {
    public final PanoPlayerActivity activity;

    public ControlsListener(PanoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayPauseToggle() {
        PlayerRenderer renderer = activity.player;
        // Pauses only when both host and player report playing (4); the host follows the player's
        // paused state (5) on the renderer's next tick.
        if (renderer.host.playbackState == 4 && renderer.player.state.value == 4) {
            // Writing state.value directly, rather than calling VideoPlayer.pause(), leaves
            // playWhenReady unchanged.
            VideoPlayer player = renderer.player;
            player.mediaPlayer.pause();
            player.state.value = 5;
        } else if (renderer.host.playbackState == 5) {
            renderer.player.start();
        }
    }

    @Override
    public void onSeekTo(int position) {
        activity.player.player.seekTo(position);
    }

    @Override
    public int getDuration() {
        MediaPlayer mp = activity.player.player.mediaPlayer;
        // mediaPlayer is null before preparation and after release, so duration and position then
        // read 0.
        return mp != null ? mp.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        MediaPlayer mp = activity.player.player.mediaPlayer;
        return mp != null ? mp.getCurrentPosition() : 0;
    }

    @Override
    public void onSeekProgress(int delta) {
        // notifySeek drops any pending redraw message before sending one, so a burst of seek steps
        // redraws once.
        activity.player.seekHandler.notifySeek();
    }

    @Override
    public void onToggleViewMode() {
        ActivityHost host = activity.player.host;
        // Any value but motion (1) becomes 1; while resumed, the renderer's next tick registers or
        // unregisters the rotation sensor to match.
        host.viewMode = host.viewMode == 1 ? 2 : 1;
    }

    @Override
    public void onToggleDisplayMode() {
        ActivityHost host = activity.player.host;
        host.displayMode = host.displayMode == 4 ? 3 : 4;
    }

    @Override
    public void onExit() {
        activity.finish();
    }

    @Override
    public void onRecenter() {
        // Only the flag is set here; the GL thread resets yaw and pitch in its next onDrawFrame.
        activity.player.scene.camera.resetRequested = true;
    }
}
