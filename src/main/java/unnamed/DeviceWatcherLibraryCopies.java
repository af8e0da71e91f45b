// Out of the build (pom-excluded): members of DeviceWatcher that copy the device manager library's
// local-watcher path, moved here unchanged. Nothing in the app calls them and LocalDeviceWatcher is
// written nowhere; the app watches only through DeviceManagerProxy.
package unnamed;

final class DeviceWatcherLibraryCopies {
    /**
     * Unlike the proxy overload, this one stops remotely first and clears afterwards. A null
     * lwatcher returns before clearing, so all observers stay registered. otaListeners is not
     * cleared by this path.
     */
    public void stop(LocalDeviceWatcher lwatcher) {
        synchronized (stateLock) {
            if (lwatcher == null) return;
            try {
                lwatcher.stopWatching();
            } catch (RemoteException e) {
                DmLog.error("Watcher", "Failed to delete watcher to remote");
            }
        }
        allDeviceObservers.clear();
        cloudDeviceObservers.clear();
        nearbyDeviceObservers.clear();
        detailWatchers.clear();
        deviceListObservers.clear();
        DmLog.info("Watcher", "stop: clear observers done");
    }

    /**
     * The map is filled under stateLock before startWatching, so notifications that arrive once
     * watching starts can find their observer sets.
     */
    public void start(LocalDeviceWatcher lwatcher) {
        synchronized (stateLock) {
            if (lwatcher == null) return;
            initMatchTypeObservers();
            try {
                lwatcher.startWatching();
            } catch (RemoteException e) {
                DmLog.error("Watcher", "Failed to add watcher to remote");
            }
        }
    }

}
