/*
 * A concrete ExpressBase with a no-argument constructor and one that passes an existing
 * ExpressBase to the base constructor.
 */
package unnamed;

public final class ExpressDefaults extends ExpressBase {
    public ExpressDefaults() {
    }

    public ExpressDefaults(ExpressBase expressBase) {
        super(expressBase);
    }
}
