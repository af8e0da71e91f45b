package unnamed;

import com.hihonor.devicemanager.Characteristic;

/**
 * Registered with a device detail watcher to hear the data that a third-party Bluetooth LE device
 * reports through one of its characteristics.
 */
public interface TripartiteBleDevObserver {
    void onCharacteristicChanged(String deviceId, Characteristic characteristic, byte[] data);
}
