/*
 * Pairs a mutable count, starting at zero, with a ReentrantLock. Nothing in the class ties the two
 * together.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class CountLock {
    public final ReentrantLock lock;
    public int count;

    public CountLock() {
        count = 0;
        lock = new ReentrantLock();
    }
}
