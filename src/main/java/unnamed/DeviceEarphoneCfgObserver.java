package unnamed;

/**
 * Registered with a device detail watcher to hear that the earphone configuration of one device,
 * by cloud id, changed.
 */
public interface DeviceEarphoneCfgObserver {
    void onEarphoneCfgChanged();
}
