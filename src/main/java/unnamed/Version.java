/*
 * Three-part version number with each component in 0 to 255. The parts are packed into one int
 * code that drives ordering, equality and hashing.
 */
package unnamed;

public final class Version implements Comparable {
    public static final Version CURRENT;
    public final int major;
    public final int minor;
    public final int patch;
    public final int code;

    static {
        CURRENT = new Version(2, 0, 21);
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // The fields are assigned before this check, but an exception still stops construction
        // when any component is outside 0 to 255.
        if (major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256) {
            throw new IllegalArgumentException(("Version components are out of range: " + major + "." + minor + "." + patch).toString());
        }
        // Each component fills its own byte, so 2.0.21 gives (2 << 16) + 21 = 131093. Comparing
        // codes therefore orders by major, then minor, then patch.
        this.code = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public final int compareTo(Object obj) {
        Version version = (Version) obj;
        CommonUtils3.requireNonNullParameter(version, "other");
        // Codes stay below 2^24, so the subtraction cannot overflow and its sign gives the order.
        return this.code - version.code;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        Version other = null;
        if (obj instanceof Version) {
            other = (Version) obj;
        }
        if (other == null) {
            return z;
        }
        return this.code == other.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
