/*
 * A read-only view of a component's visibility, enablement, expansion and layout state.
 */
package unnamed;

public interface StateProvider2 extends WindowHostProvider {
    boolean isVisible();

    KeyedValue getLayoutState();

    boolean isEnabled();

    boolean isExpanded();
}
