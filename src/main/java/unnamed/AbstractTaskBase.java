/*
 * Declares an abstract subclass of EventBus that adds no members of its own.
 */
package unnamed;

public abstract class AbstractTaskBase extends EventBus {
}
