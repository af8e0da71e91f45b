/*
 * An abstract BaseNode whose constructor always passes null to its parent constructor.
 */
package unnamed;

public abstract class NullRootBase extends BaseNode {
    protected NullRootBase() { super(null); }
}
