package unnamed;

import android.text.TextUtils;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.mcs.intelligence.visionkit.utils.FileUtils;
import java.util.function.Predicate;

// Not in the build: the FilterPredicate cases (mode 0, the vision kit's path match) that nothing constructs, moved aside unchanged
// (verified with grep: only modes 1, 2 and 9 are constructed).
final class FilterPredicateUnreached {
    private String argument;

    public final boolean test(Object obj) {
        switch (0) {
            case 0:
                return FileUtils.pathMatches(this.argument, (String) obj);
        }
        return false;
    }
}
