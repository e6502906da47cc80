/**
 * Stand-in for grpc-core's package-private LongAdder counter: counts in a
 * java.util.concurrent.atomic.LongAdder. d holds the Throwable that makes LongAdder unusable
 * here, null when it can be used.
 */
package d.a.j1;

import io.grpc.internal.LongCounter;

import java.util.concurrent.atomic.LongAdder;

public final class l2 implements LongCounter {
    public static final Throwable d;

    static {
        Throwable failure = null;
        try {
            Class.forName("java.util.concurrent.atomic.LongAdder");
        } catch (Throwable t) {
            failure = t;
        }
        d = failure;
    }

    private final LongAdder adder = new LongAdder();

    @Override
    public void add(long delta) {
        adder.add(delta);
    }

    @Override
    public long value() {
        return adder.sum();
    }
}
