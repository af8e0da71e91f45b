/*
 * A final subclass of LockFreeQueue that adds nothing and inherits all of its behavior.
 */
package unnamed;

public final class EmptyBaseHolder extends LockFreeQueue {

}
