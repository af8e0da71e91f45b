package unnamed;

/**
 * Hears a device go online or offline, change its online type, or leave the device manager.
 */
public interface DeviceOnlineStatusObserver {
    void onDeviceOnline();

    void onDeviceOffline();

    void onOnlineTypeChanged(String onlineType);

    void onDeviceUnregistered(String nodeId);
}
