package app.vr.input.common;

/**
 * Scratch matrix for the rotation sensor; only the main thread uses it.
 */
public final class RotationMatrices {

	private RotationMatrices() {
	}

	/**
	 * Static and shared, and each use overwrites it; copy any values that must persist.
	 */
	public static final float[] tempMatrix = new float[16];
}
