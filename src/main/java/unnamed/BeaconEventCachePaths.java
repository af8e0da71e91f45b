/*
 * Holds one constant path built from a cache folder name, the platform file separator and an
 * events file name.
 */
package unnamed;

import java.io.File;

public abstract class BeaconEventCachePaths {
    public static final String eventsFilePath = MessageFormats.appendPair(File.separator, "events.txt", new StringBuilder("QCloudBeaconEventCache"));
}
