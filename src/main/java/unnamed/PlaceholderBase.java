/*
 * Abstract ValueHolder base that always passes null to the parent constructor.
 */
package unnamed;

public abstract class PlaceholderBase extends ValueHolder {
    protected PlaceholderBase() {
        super(null);
    }
}
