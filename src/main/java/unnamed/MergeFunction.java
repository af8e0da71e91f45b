/*
 * BinaryOperator that picks one of two values according to its mode. Mode 0 keeps the second
 * Integer; every other mode keeps the first argument. Each mode casts its arguments to the type of
 * that case.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.smartsearch.dev.index.IndexForm;

import java.util.function.BinaryOperator;

public final class MergeFunction implements BinaryOperator {
    public final int mode;

    public MergeFunction(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (this.mode) {
            case 0:
                // As in AreaSplitInfo.getSortCover: the newer value wins.
                return (Integer) second;
            case 1:
                return (IndexForm) first;
            case 2:
                // Both values are cast, so a wrong type in either position throws
                // ClassCastException even though only the first is returned.
                MemoryAttachEntity old = (MemoryAttachEntity) first;
                MemoryAttachEntity memoryAttachEntity = (MemoryAttachEntity) second;
                return old;
            case 3:
                UiItem uiItem = (UiItem) first;
                UiItem uiItem2 = (UiItem) second;
                return uiItem;
            // Any mode above 3, or a negative mode, is treated as the workspace-item case.
            default:
                WorkSpaceItemEntity old2 = (WorkSpaceItemEntity) first;
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) second;
                return old2;
        }
    }
}
