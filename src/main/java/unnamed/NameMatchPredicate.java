/*
 * Tests whether the item at a given list index has the same name as a target item, so it can serve
 * as an IntPredicate over list indices.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

import java.util.ArrayList;
import java.util.function.IntPredicate;

public final class NameMatchPredicate implements IntPredicate {
    public final ArrayList<ParamSpec> items;
    public final ParamSpec target;

    public NameMatchPredicate(ArrayList<ParamSpec> items, ParamSpec target) {
        this.items = items;
        this.target = target;
    }

    /**
     * 判断列表中第 i 项的名称是否与目标相同
     */
    @Override
    public final boolean test(int i) {
        int state = PersonalInfoActivity.defaultCode;
        // TextUtils.equals counts two null names as equal.
        return TextUtils.equals(items.get(i).name, target.name);
    }
}
