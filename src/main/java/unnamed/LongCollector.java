/*
 * Sink for long values: add takes one value, and clear resets whatever the implementation holds.
 */
package unnamed;

public interface LongCollector {
    void add(long value);

    void clear();
}
