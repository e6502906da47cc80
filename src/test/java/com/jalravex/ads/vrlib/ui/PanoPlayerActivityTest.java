/*
 * Starts PanoPlayerActivity with and without a PlayerConfig in its intent. It checks which views
 * the config shows, the item list, repeat and play/pause, and that the activity finishes when
 * playback ends or no video is given. The shadow media player knows a 5 s clip that prepares at
 * once, and idle() advances the main looper's clock so playback and timers run.
 */
package com.jalravex.ads.vrlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.vr.input.player.PlayerConfig;

import com.bravedor.vr3dplayer.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PanoPlayerActivityTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int visibility(PanoPlayerActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void honoursItsConfigAndPlaysToTheEnd() {
        String path = "/storage/emulated/0/Movies/clip.mp4";
        // 5000 ms duration and 0 ms preparation delay, so idle(0) is enough for the clip to be
        // ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5_000, 0));
        PlayerConfig config = new PlayerConfig();
        config.path = path;
        // clearItems leaves the player's item list empty, as asserted below.
        config.clearItems = true;
        config.isFullscreenButtonVisible = true;
        config.isLoadingIndicatorEnabled = false;
        config.isRepeatButtonVisible = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanoPlayerActivity.class)
                .putExtra("configBundle", config);
        PanoPlayerActivity activity = Robolectric.buildActivity(PanoPlayerActivity.class, intent).setup().get();
        idle(0);
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_full_screen));
        assertEquals(View.GONE, visibility(activity, R.id.activity_imgBuffer));
        assertEquals(View.VISIBLE, visibility(activity, R.id.player_repeat));
        assertTrue(activity.player.items.isEmpty());

        // repeat starts the video again; the play button pauses it and plays on
        MediaPlayer mp = activity.player.player.mediaPlayer;
        // Two seconds in, repeat puts the position back to 0.
        idle(2_000);
        activity.findViewById(R.id.player_repeat).performClick();
        idle(0);
        assertEquals(0, mp.getCurrentPosition());
        activity.findViewById(R.id.player_play_pause).performClick();
        // First click gives state 5; after 100 ms a second click gives 4.
        assertEquals(5, activity.player.player.state.value);
        idle(100);
        activity.findViewById(R.id.player_play_pause).performClick();
        assertEquals(4, activity.player.player.state.value);
        // 5.1 s after playing resumes runs past the 5 s end, so the activity finishes.
        idle(5_100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutConfigUsesTheDefaultsAndClosesForWantOfAVideo() {
        // No extras: the defaults show the buffer image, hide full-screen and repeat, and keep one
        // item.
        PanoPlayerActivity activity = Robolectric.buildActivity(PanoPlayerActivity.class).setup().get();
        assertEquals(View.GONE, visibility(activity, R.id.img_full_screen));
        assertEquals(View.VISIBLE, visibility(activity, R.id.activity_imgBuffer));
        assertEquals(View.GONE, visibility(activity, R.id.player_repeat));
        assertEquals(1, activity.player.items.size());
        // With no video path, the activity finishes once the looper runs.
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
