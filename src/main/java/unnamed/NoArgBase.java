/*
 * Gives subclasses a no-argument constructor that passes null to BaseController.
 */
package unnamed;

public abstract class NoArgBase extends BaseController {
    protected NoArgBase() {
        super(null);
    }

}
