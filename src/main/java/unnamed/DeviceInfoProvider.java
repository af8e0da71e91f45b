package unnamed;

import android.os.Build;

import java.util.HashMap;

/**
 * Adds the device model to the network kit's report info when the DNS strategy is set up.
 */
public final class DeviceInfoProvider implements MapProvider {
    @Override
    public HashMap getMap() {
        HashMap map = new HashMap();
        map.put("model", Build.MODEL);
        return map;
    }
}
