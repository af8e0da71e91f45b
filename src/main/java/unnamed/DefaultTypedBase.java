/*
 * Abstract AbstractTypedBase whose constructor passes null for all three superclass arguments.
 */
package unnamed;

public abstract class DefaultTypedBase extends AbstractTypedBase {
    protected DefaultTypedBase() {
        super(null, null, null);
    }
}
