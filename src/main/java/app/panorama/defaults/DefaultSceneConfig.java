package app.panorama.defaults;

/**
 * The default scene configuration of a panorama. The stand-in renderer reads none.
 */
public class DefaultSceneConfig {
}
