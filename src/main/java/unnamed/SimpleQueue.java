/*
 * Minimal queue contract: offer adds, poll removes, plus an emptiness check and clear.
 */
package unnamed;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll();
}
