/*
 * Immutable value pairing a library name with a version string, compared and hashed on both
 * fields.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked; a null version throws NullPointerException before the
        // object exists.
        if (version != null) {
            this.version = version;

        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        // Two instances are equal only when both names and both versions are equal by
        // String.equals.
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            if (!this.libraryName.equals(other.libraryName) || !this.version.equals(other.version)) {
                result = false;
            }
            return result;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The name hash is xored with 1000003 and multiplied by it, wrapping on int overflow, then
        // xored with the version hash, so swapping the two fields usually changes the result.
        int hash = (this.libraryName.hashCode() ^ 1000003) * 1000003;
        return hash ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return MessageFormats.appendPair(this.version, "}", builder);
    }
}
