package app.panorama;

/**
 * Settings of a panorama controller. The stand-in renderer reads none.
 */
public interface Settings {
    /** The settings used when the builder is given none. */
    class Defaults implements Settings {
    }
}
