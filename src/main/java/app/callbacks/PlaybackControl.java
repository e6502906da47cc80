/*
 * Carries out the controls overlay's commands on the video player activity by reaching through its
 * surface renderer. Play/pause and seeking drive the player, and duration and position are read
 * from its MediaPlayer. View and display mode toggles write integer codes on the renderer's host,
 * and recentering raises a flag on the scene camera.
 */
package app.callbacks;

import android.media.MediaPlayer;

import app.vr.input.PlayerRenderer;
import app.vr.input.VideoPlayer;
import app.vr.input.controls.ControlsOverlay;
import app.vr.input.common.ActivityHost;

import com.bravedor.vr3dplayer.VideoPlayerActivity;

public class PlaybackControl implements ControlsOverlay.ControlsListener {
    public final VideoPlayerActivity activity;

    public PlaybackControl(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayPauseToggle() {
        // pause when playing (4), resume when paused (5)
        PlayerRenderer renderer = activity.surfaceRenderer;
        // Pausing needs both the host state and the player state to be 4. If they disagree, e.g.
        // host 4 and player 5, neither branch matches and the tap does nothing.
        if (renderer.host.playbackState == 4 && renderer.player.state.value == 4) {
            VideoPlayer player = renderer.player;
            player.mediaPlayer.pause();
            // The pause goes straight to the MediaPlayer, so the wrapper's state value is written
            // to 5 by hand here. The host's playbackState is not changed by this method.
            player.state.value = 5;
        } else if (renderer.host.playbackState == 5) {
            renderer.player.start();
        }
    }

    @Override
    public void onSeekTo(int position) {
        activity.surfaceRenderer.player.seekTo(position);
    }

    @Override
    public int getDuration() {
        MediaPlayer mp = activity.surfaceRenderer.player.mediaPlayer;
        // Returns 0 when no MediaPlayer exists, so the controls get a zero duration instead of a
        // null dereference; getCurrentPosition below does the same.
        return mp != null ? mp.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        MediaPlayer mp = activity.surfaceRenderer.player.mediaPlayer;
        return mp != null ? mp.getCurrentPosition() : 0;
    }

    @Override
    public void onSeekProgress(int delta) {
        // Only tells the renderer's seek handler that a seek happened.
        activity.surfaceRenderer.seekHandler.notifySeek();
    }

    @Override
    public void onToggleViewMode() {
        // cycle view mode
        ActivityHost host = activity.surfaceRenderer.host;
        // A mode of 1 becomes 2; any other value, including 2 or an unexpected 0, becomes 1.
        if (host.viewMode == 1) host.viewMode = 2;
        else host.viewMode = 1;
    }

    @Override
    public void onToggleDisplayMode() {
        // cycle display mode
        ActivityHost host = activity.surfaceRenderer.host;
        // A mode of 4 becomes 3; any other value, e.g. 3, becomes 4.
        if (host.displayMode == 4) {
            host.displayMode = 3;
        } else {
            host.displayMode = 4;
        }
    }

    @Override
    public void onExit() {
        activity.finish();
    }

    @Override
    public void onRecenter() {
        // Only sets a request flag on the scene camera; nothing is moved here.
        activity.surfaceRenderer.scene.camera.resetRequested = true;
    }
}
