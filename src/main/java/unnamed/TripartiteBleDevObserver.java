package unnamed;

/**
 * Registered with a device detail watcher to hear of the third-party Bluetooth LE devices of one device.
 */
public interface TripartiteBleDevObserver {
}
