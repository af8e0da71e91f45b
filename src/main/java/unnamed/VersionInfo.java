/*
 * A BinaryVersion whose default is 1.0.7. The constructor copies the given components, so later
 * changes to the caller's array do not alter the stored version.
 */
package unnamed;

import java.util.Arrays;

public final class VersionInfo extends BinaryVersion {
    public static final Companion Companion;
    public static final VersionInfo DEFAULT_VERSION;

    static {
        Companion = new Companion(null);
        DEFAULT_VERSION = new VersionInfo(1, 0, 7);
        // Instance without components; created once and not kept.
        new VersionInfo();
    }

    public VersionInfo(int... numbers) {
        super(Arrays.copyOf(numbers, numbers.length));
    }
}
