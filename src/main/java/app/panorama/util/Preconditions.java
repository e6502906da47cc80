package app.panorama.util;

/**
 * Argument checks.
 */
public final class Preconditions {
    /**
     * This class is never instantiated; only the static check is used.
     */
    private Preconditions() {
    }

    /** Throws a NullPointerException with the message when obj is null. */
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
}
