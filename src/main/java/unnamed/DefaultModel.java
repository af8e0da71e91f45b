/*
 * A BaseModel subclass that adds nothing beyond its two constructors.
 */
package unnamed;

public final class DefaultModel extends BaseModel {
    public DefaultModel() {
    }

    public DefaultModel(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
    }
}
