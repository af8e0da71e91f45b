package unnamed;

/**
 * Registered with a device detail watcher to hear of the earphone configuration of one device, by cloud id.
 */
public interface DeviceEarphoneCfgObserver {
}
