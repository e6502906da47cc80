package app.vr.input.scene.items;

/**
 * Something the scene shows besides the video, e.g. the gaze reticle the player adds in init().
 */
public class PlaybackItem {

	public PlaybackItem(String name) {
		this.name = name;
	}

	/**
	 * The name only labels the item; duplicates are not checked.
	 */
	public final String name;
}
