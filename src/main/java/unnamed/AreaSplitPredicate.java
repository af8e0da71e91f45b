/*
 * Packs twelve character-classification checks into a single IntPredicate class, chosen by an
 * integer kind fixed at construction, so each check can be passed wherever an IntPredicate is
 * expected.
 */
package unnamed;

import com.hihonor.collectcenter.gesturecollect.textextract.magictext.AreaSplitInfo;

import java.util.function.IntPredicate;

public final class AreaSplitPredicate implements IntPredicate {
    public final int kind;

    public AreaSplitPredicate(int i) {
        this.kind = i;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        // Kinds 0 to 11 delegate to the matching static check on AreaSplitInfo. Any other kind,
        // including negative values, tests only for equality with 58.
        switch (this.kind) {
            case 0:
                return AreaSplitInfo.isNonNegativeFilterTwo(i);
            case 1:
                return AreaSplitInfo.isNonNegativeFilter(i);
            case 2:
                return AreaSplitInfo.isNonNegativeBlank(i);
            case 3:
                return AreaSplitInfo.isNonNegativeBlankTwo(i);
            case 4:
                return AreaSplitInfo.isNonNegativeBlankFilter(i);
            case 5:
                return AreaSplitInfo.isNonNegativeIndex(i);
            case 6:
                return AreaSplitInfo.isNonNegative(i);
            case 7:
                return AreaSplitInfo.isNonNegativeDrawThree(i);
            case 8:
                return AreaSplitInfo.isNonNegativeDraw(i);
            case 9:
                return AreaSplitInfo.isNonNegativeDrawTwo(i);
            case 10:
                return AreaSplitInfo.isNonNegativeFilterThree(i);
            case 11:
                return AreaSplitInfo.isNonNegativeFilterFour(i);
            default:
                return i == 58;
        }
    }
}
