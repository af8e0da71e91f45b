package unnamed;

import android.content.Intent;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * A list row that shows one item and can open its preview. Rows that take no part in dragging or
 * opening keep the default, which does nothing.
 */
public interface ItemContentHolder {
    void setContent(WorkSpaceItemEntity entity);

    default void onItemClick(Intent intent) {
    }

    default void setPreviewMerge(boolean whenMerge) {
    }
}
