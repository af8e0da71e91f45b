package unnamed;

/**
 * Hears that the device manager has its device list ready.
 */
public interface DeviceListReadyObserver {
    void onDeviceListReady();
}
