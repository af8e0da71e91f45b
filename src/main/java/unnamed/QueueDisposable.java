package unnamed;

/**
 * A Disposable that can also hand its values over as a queue, when the consumer asks for fusion.
 * requestFusion answers the mode granted (0 for none); offer enqueues, poll takes the next value
 * or gives null when the queue is empty.
 */
public interface QueueDisposable extends Disposable {
    int requestFusion(int mode);

    boolean offer(Object value);

    Object poll();

    boolean isEmpty();

    void clear();
}
