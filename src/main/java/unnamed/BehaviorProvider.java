/*
 * Supplies the BaseScrollBehavior that an implementing object uses.
 */
package unnamed;

public interface BehaviorProvider {
    BaseScrollBehavior getBehavior();
}
