/*
 * Declares clearing, fetching by CacheKey with a PrecompEntry, and locating a File for a CacheKey.
 */
package unnamed;

import java.io.File;

public interface FileCache {
    void clear();

    void fetch(CacheKey cacheKey, PrecompEntry precompEntry);

    File locateFile(CacheKey cacheKey);
}
