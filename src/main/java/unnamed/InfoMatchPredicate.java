/*
 * Predicate whose test depends on a mode fixed at construction. Modes 0 and 1 pass the stored
 * value and the object to library match helpers for labels or preload codes. Modes 2 and 3 compare
 * a menu item's item id with the value, and any other mode compares its group id.
 */
package unnamed;

import com.hihonor.mcs.intelligence.visionkit.api.InfoExtractor;
import com.hihonor.mcs.intelligence.visionkit.data.imagelabel.LabelDetectInfo;
import com.hihonor.mcs.intelligence.visionkit.data.preloadcode.PreLoadCodeInfo;

import java.util.function.Predicate;

public final class InfoMatchPredicate implements Predicate {
    public final int mode;
    public final int value;

    public InfoMatchPredicate(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        boolean z = false;
        switch (mode) {
            case 0:
                return InfoExtractor.isLabelMatch(value, (LabelDetectInfo) obj);
            case 1:
                return InfoExtractor.isPreloadCodeMatch(value, (PreLoadCodeInfo) obj);
            case 2:
                if (((CollectMenuItem) obj).itemId == value) {
                    z = true;
                }
                return z;
            // Same test as mode 2, an item id equal to the value.
            case 3:
                if (((CollectMenuItem) obj).itemId == value) {
                    z = true;
                }
                return z;
            // Example: with value 5, a menu item whose group id is 5 passes, whatever its item id.
            default:
                if (((CollectMenuItem) obj).groupId == value) {
                    z = true;
                }
                return z;
        }
    }
}
