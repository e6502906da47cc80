/**
 * Stand-in for grpc-core's package-private AtomicLong counter, used when LongAdder is not
 * available: counts in an AtomicLong.
 */
package d.a.j1;

import io.grpc.internal.LongCounter;

import java.util.concurrent.atomic.AtomicLong;

public final class h_2 implements LongCounter {
    private final AtomicLong counter = new AtomicLong();

    @Override
    public void add(long delta) {
        counter.getAndAdd(delta);
    }

    @Override
    public long value() {
        return counter.get();
    }
}
