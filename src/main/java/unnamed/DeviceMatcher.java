package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.view.floatball.GestureCollectionManager;

import java.util.function.Predicate;

/**
 * One Predicate class serves several call sites: kind picks the test and target is the captured
 * value. Kind 5 tests a configured title key against the captured view's resource name; kind 10
 * tests a device against the captured item's device udid.
 */
public final class DeviceMatcher implements Predicate {
    public final int kind;

    public final Object target;

    public DeviceMatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 5:
                return GestureCollectionManager.hasTitleText((View) this.target, (String) obj);
            default:
                return TextUtils.equals(((WorkSpaceItemEntity) this.target).device_udid,
                        ((DeviceInfo) obj).getUdidId());
        }
    }
}
