package unnamed;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Walks PackageFeatureMap (package name to switch key) and collects the switch keys of the
 * packages that have no cloud-app switch key, that is the device-app switches.
 */
public final class SwitchKeyCollector implements BiConsumer {
    public final Map appSwitchKeyMap;
    public final List switchKeys;

    public SwitchKeyCollector(Map appSwitchKeyMap, List switchKeys) {
        this.appSwitchKeyMap = appSwitchKeyMap;
        this.switchKeys = switchKeys;
    }

    @Override
    public void accept(Object packageName, Object switchKey) {
        if (!this.appSwitchKeyMap.containsKey(packageName)) {
            this.switchKeys.add(switchKey);
        }
    }
}
