package unnamed;

/**
 * Columns of a device_sync row: when a device was last synced.
 */
public abstract class DeviceSyncRow {
    public String device_udid;
    public long sync_time;
}
