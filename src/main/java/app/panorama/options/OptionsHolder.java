package app.panorama.options;

import app.panorama.PanoController;

/**
 * Holds a panorama's options for its builder.
 */
public class OptionsHolder {
    public final PanoController.Options options;

    /**
     * options is stored as given; null is accepted.
     */
    public OptionsHolder(PanoController.Options options) {
        this.options = options;
    }
}
