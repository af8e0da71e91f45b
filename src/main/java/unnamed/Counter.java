/*
 * Atomic long count: add sums values atomically, and clear adds one to the count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class Counter extends AtomicLong implements LongCollector {

    public Counter(CounterSource source) {}

    @Override
    public final void clear() {
        getAndIncrement();
    }

    @Override
    public void add(long x) {
        getAndAdd(x);
    }
}
