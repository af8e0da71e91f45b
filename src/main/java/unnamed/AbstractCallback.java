/*
 * Abstract CallbackParameters implementation that adds no members, so subclasses supply all
 * behaviour.
 */
package unnamed;

public abstract class AbstractCallback implements CallbackParameters {
}
