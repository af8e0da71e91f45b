/*
 * Where fetched data came from: local, remote, disk caches or memory.
 */
package unnamed;

public enum FetchedDataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
