package app.panorama.defaults;

/**
 * The default lens configuration of a panorama. The stand-in renderer reads none.
 */
public class DefaultLensConfig {
}
