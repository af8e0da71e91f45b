/*
 * Registry for adding and removing trim-memory listeners.
 */
package unnamed;

public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(ConfigurationListener2 trimMemory);

    void removeOnTrimMemoryListener(ConfigurationListener2 trimMemory);
}
