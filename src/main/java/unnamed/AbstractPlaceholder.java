/*
 * Abstract BaseController subclass that passes null to its parent constructor.
 */
package unnamed;

public abstract class AbstractPlaceholder extends BaseController {
    protected AbstractPlaceholder() {
        super(null);
    }
}
