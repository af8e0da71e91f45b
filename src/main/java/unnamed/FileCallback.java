package unnamed;

import java.io.File;

/**
 * Handles one file with the given decode options; ctx passes through untyped.
 */
public interface FileCallback {
    boolean handleFile(Object ctx, File file, DecodeOptions options);
}
