package unnamed;

/**
 * Removes the system id information persisted in the backend.
 *
 */

public interface SystemIdInfoStore {

    /**
     * removeSystemIdInfo
     *
     * @param workGenerationalId workGenerationalId
     */
    public void removeSystemIdInfo(WorkGenerationalId workGenerationalId);
}
