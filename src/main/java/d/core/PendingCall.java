package d.core;

/**
 * A call waiting in CallRegistry, which keys it by the numeric value of its id.
 */
public class PendingCall<T> {

    private final Id id;

    public PendingCall(long id) {
        // Wrapped once, so getId() returns the same Id object on every call.
        this.id = new Id(id);
    }

    public Id getId() {
        return id;
    }

    /**
     * The call's id; CallRegistry reads its value.
     */
    public static final class Id {
        public final long value;

        public Id(long value) {
            this.value = value;
        }
    }
}
