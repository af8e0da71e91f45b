/*
 * Tests items against a fixed list, by kind: kind 0 asks ProfileDeviceManager whether a DeviceInfo
 * is allowed by the list, and any other kind checks whether a string is one of its entries.
 */
package unnamed;

import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.ProfileDeviceManager;

import java.util.List;
import java.util.function.Predicate;

public final class ListFilterPredicate implements Predicate {
    public final int kind;
    public final List<String> list;

    public ListFilterPredicate(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ProfileDeviceManager.isDeviceAllowed(this.list, (DeviceInfo) obj);
            default:
                return this.list.contains((String) obj);
        }
    }
}
