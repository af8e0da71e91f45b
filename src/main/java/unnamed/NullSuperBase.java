package unnamed;

/**
 * Base class that passes a null argument to its super constructor.
 */
public abstract class NullSuperBase
    extends BaseController
{
    protected NullSuperBase() {
        // Subclasses cannot choose the base constructor argument; it is always null.
        super(null);
    }
}
