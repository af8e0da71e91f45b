/*
 * A list item holder for workspace entities: setContent defers to the base class, and setName is
 * overridden to do nothing.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class WorkSpaceItemHolder extends ItemBaseContentHolder {
    public WorkSpaceItemHolder(View view) {
        super(view);
    }

    @Override
    public void setContent(WorkSpaceItemEntity item) {
        super.setContent(item);
    }

    @Override
    public void setName(WorkSpaceItemEntity item) {
    }
}
