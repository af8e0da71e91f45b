package unnamed;

/**
 * Registered with a device detail watcher to hear of the link state of one device.
 */
public interface DeviceLinkStateObserver {
    void onLinkStateChanged(String nodeId, int linkState);
}
