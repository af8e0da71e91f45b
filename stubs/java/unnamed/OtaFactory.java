package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Device manager SDK (the device service is not rebuilt; plain stand-in): the OTA updaters that a
 * device manager client holds, by device id; the client drops them when it disconnects.
 */
public final class OtaFactory {
    public final ConcurrentHashMap<String, Object> updaters = new ConcurrentHashMap<>();
}
