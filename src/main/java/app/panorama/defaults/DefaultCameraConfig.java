package app.panorama.defaults;

/**
 * The default camera configuration of a panorama. The stand-in renderer reads none.
 */
public class DefaultCameraConfig {
}
