/*
 * Declares a lock and unlock pair for objects that can be held and released.
 */
package unnamed;

public interface Lockable {
    void lock();

    void unlock();
}
