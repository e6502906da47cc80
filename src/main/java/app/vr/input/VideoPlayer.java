package app.vr.input;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.vr.input.common.ActivityHost;

import java.io.IOException;

/**
 * Plays the source with a MediaPlayer. It is prepared asynchronously and starts once prepared
 * unless it was paused meanwhile. state.value is 1 preparing, 4 playing, 5 paused, 6 finished,
 * 0 released; the host's playbackState follows it.
 */
public class VideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	public VideoPlayer(ActivityHost host) {
		this.host = host;
	}

	/**
	 * A source that can't be opened ends playback, as a MediaPlayer error does.
	 */
	public void open(String source) {
		final MediaPlayer mp = new MediaPlayer();
		// Kept from creation, so release() frees the player even if it was never prepared.
		created = mp;
		mp.setOnPreparedListener(this);
		mp.setOnCompletionListener(this);
		// State 1 comes before preparing, so a pause() meanwhile only clears playWhenReady.
		setState(1);
		try {
			// The video frames would go to a texture of the GL scene, whose drawing is a stand-in,
			// so the player has no surface.
			mp.setDataSource(host.context, Uri.parse(source));
			mp.prepareAsync();
		} catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
			Log.e("VideoPlayer", "Can't play " + source, e);
			// Posted, so a listener set right after open() hears it too.
			handler.post(() -> onCompletion(mp));
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// mediaPlayer is set only here, so start() and seekTo() do nothing on the MediaPlayer
		// until it is prepared.
		mediaPlayer = mp;
		// The state is paused first; start() below moves it to 4.
		setState(5);
		if (listener != null) listener.onPrepared();
		// playWhenReady is false if pause() came during preparation, so the player then stays
		// paused.
		if (playWhenReady) start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		setState(6);
		if (listener != null) listener.onFinished();
	}

	/**
	 * Before the player is prepared this only asks for playback once it is.
	 */
	public void start() {
		// The flag is set even before preparation; onPrepared starts the player from it.
		playWhenReady = true;
		if (mediaPlayer == null) return;
		mediaPlayer.start();
		setState(4);
		if (listener != null) listener.onStarted();
	}

	public void pause() {
		playWhenReady = false;
		// Only a playing player is paused; in any other state only the flag is cleared.
		if (state.value == 4) {
			mediaPlayer.pause();
			setState(5);
		}
	}

	public void seekTo(int position) {
		if (mediaPlayer != null) mediaPlayer.seekTo(position);
	}

	/**
	 * Brings the host in step with a state written from outside, as the play/pause control does.
	 */
	public void syncState() {
		host.playbackState = state.value;
	}

	public void release() {
		// Drops a posted failure, so onCompletion is not heard after release.
		handler.removeCallbacksAndMessages(null);
		if (created != null) created.release();
		created = null;
		mediaPlayer = null;
		setState(0);
	}

	private void setState(int value) {
		state.value = value;
		host.playbackState = value;
	}

	public final ActivityHost host;
	public final State state = new State();
	/**
	 * Null until the player is prepared, and again once it is released.
	 */
	public MediaPlayer mediaPlayer;
	public PlaybackListener listener;
	/**
	 * Defaults to true, so the player starts once prepared unless it was paused first.
	 */
	public boolean playWhenReady = true;
	private MediaPlayer created;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static class State {
		public int value;
	}

	public interface PlaybackListener {
		void onPrepared();

		void onStarted();

		void onFinished();
	}
}
