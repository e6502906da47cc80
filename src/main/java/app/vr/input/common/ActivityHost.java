package app.vr.input.common;

import android.content.Context;

/**
 * The state of the player screen that the renderer, the controls and the sensor share: its
 * context (an Activity), the playback state (4 playing, 5 paused), the view mode (1 motion,
 * 2 touch) and the display mode (3 normal, 4 glass).
 */
public class ActivityHost {

	public ActivityHost(Context context) {
		this.context = context;
	}

	public final Context context;
	public int playbackState;
	/**
	 * Starts in motion mode (1), so a resumed renderer registers the sensor when one exists.
	 */
	public int viewMode = 1;
	public int displayMode = 3;
}
