package app.vr.input.controls;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.vr.input.AppUtils;

import com.bravedor.vr3dplayer.R;

/**
 * The player's controls over the video: the top toolbar (controls: exit, title, repeat,
 * recenter, display mode, view mode) and the bottom one (extraControls: play/pause, times, seek
 * bar). It starts hidden and shows itself once the looper runs if showOnStart is set by then.
 * Handler message 0 hides it; resetHideTimer() sends it after a few seconds. While shown, the
 * progress is refreshed every second; while the seek bar is held the overlay is pinned.
 */
public class ControlsOverlay {

	public ControlsOverlay(RelativeLayout controls, RelativeLayout extraControls, Activity activity,
			boolean repeatButtonVisible) {
		this.controls = controls;
		this.extraControls = extraControls;
		// handleMessage runs on the activity's main looper.
		handler = new Handler(activity.getMainLooper(), this::handleMessage);
		seekBar = extraControls.findViewById(R.id.player_seek);
		currentTime = extraControls.findViewById(R.id.player_time_current);
		totalTime = extraControls.findViewById(R.id.player_time_total);
		// listener is looked up at click time, so it can be set after construction but must be set
		// before any click.
		bind(extraControls, R.id.player_play_pause, () -> listener.onPlayPauseToggle());
		bind(controls, R.id.player_view_mode, () -> listener.onToggleViewMode());
		bind(controls, R.id.player_display_mode, () -> listener.onToggleDisplayMode());
		bind(controls, R.id.player_recenter, () -> listener.onRecenter());
		bind(controls, R.id.player_exit, () -> listener.onExit());
		// Repeat plays the video again from its start.
		bind(controls, R.id.player_repeat, () -> listener.onSeekTo(0));
		controls.findViewById(R.id.player_repeat).setVisibility(repeatButtonVisible ? View.VISIBLE : View.GONE);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Only user drags seek. updateProgress sets the progress with fromUser false, so
				// it triggers no seek back.
				if (!fromUser) return;
				// The delta is taken against the position before the seek.
				int delta = progress - listener.getCurrentPosition();
				listener.onSeekTo(progress);
				listener.onSeekProgress(delta);
				currentTime.setText(AppUtils.formatDuration(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				pinOverlay = true;
				// While pinned, resetHideTimer schedules no hide and the progress refresh leaves
				// the thumb alone.
				handler.removeMessages(MSG_HIDE);
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				pinOverlay = false;
				// The hide timer restarts from the moment the bar is released.
				resetHideTimer();
			}
		});
		hide();
		// Posted rather than run now, so showOnStart and extraControlsDisabled can still be set
		// after construction in the same turn.
		handler.sendEmptyMessage(MSG_SHOW_ON_START);
	}

	private void bind(View parent, int id, Runnable action) {
		parent.findViewById(id).setOnClickListener(v -> {
			action.run();
			// Every button press keeps the overlay up for another HIDE_DELAY_MS.
			resetHideTimer();
		});
	}

	private boolean handleMessage(Message msg) {
		if (msg.what == MSG_HIDE) {
			hide();
		} else if (msg.what == MSG_PROGRESS) {
			if (shown) {
				// While pinned the chain keeps running but skips the update.
				if (!pinOverlay) updateProgress();
				// The chain ends once hidden; hide() also removes a pending refresh.
				handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
			}
		} else if (msg.what == MSG_SHOW_ON_START && showOnStart) {
			shown = true;
			controls.setVisibility(View.VISIBLE);
			if (!extraControlsDisabled) extraControls.setVisibility(View.VISIBLE);
			resetHideTimer();
		}
		// Every message counts as handled here.
		return true;
	}

	public void hide() {
		shown = false;
		controls.setVisibility(View.GONE);
		extraControls.setVisibility(View.GONE);
		handler.removeMessages(MSG_HIDE);
		handler.removeMessages(MSG_PROGRESS);
	}

	/**
	 * Hides the overlay a few seconds from now, and keeps its progress running meanwhile.
	 */
	public void resetHideTimer() {
		handler.removeMessages(MSG_HIDE);
		if (!pinOverlay) handler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MS);
		// This check keeps a single progress chain; without it each press would add another
		// once-a-second refresh.
		if (!handler.hasMessages(MSG_PROGRESS)) handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
	}

	public void updateProgress() {
		int duration = listener.getDuration();
		int position = listener.getCurrentPosition();
		// The max is set before the progress, so the new position is not clamped to the old max.
		// Before preparation both are 0.
		seekBar.setMax(duration);
		seekBar.setProgress(position);
		totalTime.setText(AppUtils.formatDuration(duration));
		currentTime.setText(AppUtils.formatDuration(position));
	}

	private static final int MSG_HIDE = 0;
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_SHOW_ON_START = 2;
	/**
	 * 3000 ms, three seconds, is the HIDE_DELAY_MS that resetHideTimer() waits before sending
	 * MSG_HIDE.
	 */
	private static final long HIDE_DELAY_MS = 3000;

	public final RelativeLayout controls;
	public final RelativeLayout extraControls;
	public final Handler handler;
	private final SeekBar seekBar;
	private final TextView currentTime;
	private final TextView totalTime;
	public boolean showOnStart;
	public ControlsListener listener;
	public boolean pinOverlay;
	public boolean shown;
	/**
	 * Keeps the bottom toolbar hidden when the overlay shows.
	 */
	public boolean extraControlsDisabled;

	public interface ControlsListener {
		void onPlayPauseToggle();

		void onSeekTo(int position);

		int getDuration();

		int getCurrentPosition();

		void onSeekProgress(int delta);

		void onToggleViewMode();

		void onToggleDisplayMode();

		void onExit();

		void onRecenter();
	}
}
