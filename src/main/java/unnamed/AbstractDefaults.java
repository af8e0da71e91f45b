/*
 * Every subclass is constructed with the shared DEFAULT key.
 */
package unnamed;

public abstract class AbstractDefaults extends AbstractContextElement {
    public static final DefaultsKey DEFAULT = new DefaultsKey(null);

    protected AbstractDefaults() {
        super(DEFAULT);
    }
}
