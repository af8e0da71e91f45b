/*
 * Final, empty subclass of AnimatedView that adds no members.
 */
package unnamed;

public final class AnimatedViewBase extends AnimatedView {
}
