package app.vr.input.player;

import java.io.Serializable;

/**
 * Options of a player screen, passed as the "configBundle" extra. The defaults play nothing and
 * show the loading indicator, without the fullscreen and repeat buttons.
 */
public class PlayerConfig implements Serializable {

	/**
	 * Fixed, so a serialized config still reads back after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public String path = "";
	public boolean clearItems;
	public boolean isFullscreenButtonVisible;
	public boolean isLoadingIndicatorEnabled = true;
	public boolean isRepeatButtonVisible;
}
