/*
 * Builds the library version constant once, when the class loads, by splitting a literal version
 * string. A missing minor or patch part becomes 0 and a missing fourth part becomes null.
 */
package unnamed;

/**
 * Version information of the jackson-core package.
 */
public abstract class PackageVersion {
    public final static LibraryVersion VERSION;

    static {
        String[] parts = VersionParser.SEPARATOR.split("2.10.1");
        VERSION = new LibraryVersion(VersionParser.parseNumber(parts[0]),
                parts.length > 1 ? VersionParser.parseNumber(parts[1]) : 0,
                parts.length > 2 ? VersionParser.parseNumber(parts[2]) : 0,
                parts.length > 3 ? parts[3] : null,
                "com.fasterxml.jackson.core", "jackson-core");
    }
}
