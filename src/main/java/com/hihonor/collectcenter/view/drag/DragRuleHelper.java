/*
 * Static rules that decide which workspace items a drag may move, merge, rename or filter. A
 * folder's kind is read two ways: from a string subtype ("1" is auto-collect, "2" is clipboard),
 * or from item type 7 combined with an int subtype of 1 or 2. Those two special folders block most
 * actions, while the list-based check goes by pinned-top values.
 */
package com.hihonor.collectcenter.view.drag;

import android.util.Pair;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.List;

import unnamed.Logger4;

public final class DragRuleHelper {

    private static final String TAG = "DragRuleUtilHelper";

    public static boolean isAutoCollectFolderType(String type) {
        if ("1".equals(type)) {
            return true;
        }

        return false;
    }

    public static boolean isClipBoardFolderType(String type) {
        if ("2".equals(type)) {
            return true;
        }

        return false;
    }

    /**
     * Both conditions are needed, so item type 8 with subtype 1 is not an auto-collect folder and
     * is treated as an ordinary item.
     */
    public static boolean isAutoCollectFolderType(int itemType, int subItemType) {
        return isMaterialFolderType(itemType) && subItemType == 1;
    }

    public static boolean isClipBoardFolderType(int itemType, int subItemType) {
        return isMaterialFolderType(itemType) && subItemType == 2;
    }

    public static boolean isMaterialFolderType(int itemType) {
        return itemType == 7;
    }

    /**
     * Any nonzero pinned-top value allows merging; zero forbids it.
     */
    public static boolean isSupportMerge(long pinnedTop) {
        // 支持合并
        return pinnedTop != 0L;
    }

    /**
     * Rejects only the two special folder kinds: 7/2 is a clipboard folder and returns false,
     * while 7/3 returns true.
     */
    public static boolean isSupportMerge(int itemType, int subItemType) {
        if (isAutoCollectFolderType(itemType, subItemType)) {
            return false;
        }

        if (isClipBoardFolderType(itemType, subItemType)) {
            return false;
        }

        // 支持合并
        return true;
    }

    public static boolean isSupportMerge(List<WorkSpaceItemEntity> selectedData) {
        // A null or empty selection counts as not mergeable, rather than vacuously true.
        if (selectedData == null || selectedData.size() <= 0) {
            Logger4.error(TAG, "isSupportMergeBySelected selectedData error");
            return false;
        }

        // Every selected item must pass the pinned-top move rule, and the first item with
        // pinned-top 0 ends the loop with false.
        for (WorkSpaceItemEntity workSpaceItemEntity : selectedData) {
            if (!isSupportMove(workSpaceItemEntity.mPinnedTop)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only string subtype "2" disables filtering; "1" and any other value keep it.
     */
    public static boolean isSupportFilter(String subItemType) {
        return !isClipBoardFolderType(subItemType);
    }

    public static boolean isSupportMove(long pinnedTop) {
        // 支持移动
        return pinnedTop != 0L;
    }

    public static boolean isSupportMove(int itemType, int subItemType) {
        if (isAutoCollectFolderType(itemType, subItemType)) {
            return false;
        }

        if (isClipBoardFolderType(itemType, subItemType)) {
            return false;
        }

        return true;
    }

    /**
     * 判断是否有特殊类型的文件夹
     *
     * @param selectedData 选择的数据
     * @return 有特殊类型的文件夹，返回该数据 没有，返回null
     */
    public static Pair<Integer, Integer> containSpecialFolderType(List<WorkSpaceItemEntity> selectedData) {
        // Null or empty input yields null, the same result as finding no special folder.
        if (selectedData == null || selectedData.size() <= 0) {
            Logger4.error(TAG, "isSpecialFolderType selectedData error");
            return null;
        }

        // Scans in list order and returns only the first match, as its item type and subtype pair,
        // for example (7, 1) for an auto-collect folder.
        for (WorkSpaceItemEntity workSpaceItemEntity : selectedData) {
            if (isAutoCollectFolderType(workSpaceItemEntity.item_type, workSpaceItemEntity.sub_item_type)) {
                return new Pair<>(workSpaceItemEntity.item_type, workSpaceItemEntity.sub_item_type);
            }

            if (isClipBoardFolderType(workSpaceItemEntity.item_type, workSpaceItemEntity.sub_item_type)) {
                return new Pair<>(workSpaceItemEntity.item_type, workSpaceItemEntity.sub_item_type);
            }
        }

        return null;
    }

    /**
     * This string form checks only the two folder subtypes; the item-type 16 rule exists only in
     * the int overload.
     */
    public static boolean isSupportRename(String subItemType) {
        if (isAutoCollectFolderType(subItemType)) {
            return false;
        }

        if (isClipBoardFolderType(subItemType)) {
            return false;
        }

        return true;
    }

    public static boolean isSupportRename(int itemType, int subItemType) {
        if (isAutoCollectFolderType(itemType, subItemType)) {
            return false;
        }

        if (isClipBoardFolderType(itemType, subItemType)) {
            return false;
        }

        // 类型 16 不能重命名
        return itemType != 16;
    }
}
