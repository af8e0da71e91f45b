/*
 * Abstract subclass of EventBus that adds no members of its own.
 */
package unnamed;

public abstract class BaseComponent2 extends EventBus {
}
