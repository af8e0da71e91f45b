/*
 * Callback contract for device lifecycle events: registration, removal, updates and online/offline
 * changes, each reported with the device's id and name.
 */
package unnamed;

public interface DeviceStateListener {
    void onDeviceRegistered(String deviceId, String deviceName);
    void onDeviceUnregistered(String deviceId, String deviceName);
    void onDeviceUpdated(String deviceId, String deviceName);
    void onDeviceOnline(String deviceId, String deviceName);
    void onDeviceOffline(String deviceId, String deviceName);
}
