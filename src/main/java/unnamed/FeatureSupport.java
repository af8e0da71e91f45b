/*
 * Base class whose checks report nothing as supported unless a subclass overrides them.
 */
package unnamed;

public abstract class FeatureSupport {
    public boolean isSupported() {
        return false;
    }

    public boolean supportsAll(int[] iArr) {
        return false;
    }
}
