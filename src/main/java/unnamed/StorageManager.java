/*
 * Eagerly created singleton that holds one EventDao, built with the class; every getEventDao call
 * returns that same instance.
 */
package unnamed;

/**
 * Storage of the analytics SDK.
 */
public final class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    private final EventDao eventDao = new EventDao();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public EventDao getEventDao() {
        return eventDao;
    }
}
