/*
 * Final AnimatedView subclass that adds nothing of its own.
 */
package unnamed;

public final class EmptyViewWrapper extends AnimatedView {
}
