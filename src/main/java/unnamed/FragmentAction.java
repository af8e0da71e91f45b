/*
 * Runnable that performs one of several operations on a recommendation fragment, chosen by an
 * action code given at construction. The codes report the combined measured height of the schedule
 * and summary views, load the fragment's entity from the database by its export UUID and render
 * it, switch which of the two views is visible, or refresh or update the fragment. Some actions
 * schedule more instances: code 3 runs code 6 on the task executor, and code 4 posts code 5 to the
 * fragment's handler, so their timing follows those queues.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class FragmentAction implements Runnable {
    public final RecommendFragment fragment;
    /**
     * Codes 0 through 5 select a case; any other value, such as 6, just calls updateFragment.
     */
    public final int action;

    public FragmentAction(RecommendFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int scheduleHeight;
        switch (this.action) {
            case 0:
                if (this.fragment.contentView != null) {
                    int summaryHeight = 0;
                    if (this.fragment.scheduleView != null && this.fragment.summaryView != null) {
                        scheduleHeight = this.fragment.scheduleView.getMeasuredHeight();
                        summaryHeight = this.fragment.summaryView.getMeasuredHeight();
                        summaryHeight = scheduleHeight + summaryHeight;
                    }
                    // Zero or less becomes -1, so listeners see -1 when either view is missing or
                    // neither is measured; e.g. heights 0 and 0 report -1, while 120 and 300
                    // report 420.
                    summaryHeight = summaryHeight > 0 ? summaryHeight : -1;
                    if (this.fragment.heightChangeListener != null) {
                        this.fragment.heightChangeListener.onHeightChanged(this.fragment.position, summaryHeight);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Without exportData there is no UUID to look up, so nothing is loaded, rendered
                // or registered.
                if (this.fragment.exportData == null) {
                    Logger4.error("RecommendItemsFragment", "exportData is null.");
                } else {
                    WorkSpaceItemDao dao = AppDatabase.getInstance(this.fragment.appContext).workSpaceItemDao();
                    String uuid = this.fragment.exportData.uuid;
                    WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) dao).findByUuid(uuid);
                    if (entity == null) {
                        Logger4.warn("RecommendItemsFragment", "getEntityWithUuid is null.");
                    } else {
                        // Stored before updateFragment so the render reads this entity.
                        this.fragment.currentItem = entity;
                        Logger4.info("RecommendItemsFragment", "updateFragment from getDataAndRender");
                        this.fragment.updateFragment();
                        EventBus.get("event_schedule_generated").register(this.fragment.scheduleGeneratedObserver);
                        // Drop the thumbnails once rendered to free memory
                        WorkSpaceItemEntity item = this.fragment.currentItem;
                        if (item != null) {
                            item.thumbnail = null;
                            item.thumbnail2 = null;
                        }
                    }
                }
                return;
            case 2:
                Logger4.info("RecommendItemsFragment", "hideScheduleView");
                if (this.fragment.summaryView != null && this.fragment.scheduleView != null) {
                    this.fragment.summaryView.setVisibility(View.VISIBLE);
                    this.fragment.scheduleView.setVisibility(View.GONE);
                }
                this.fragment.refreshState();
                return;
            case 3:
                Logger4.info("RecommendItemsFragment", "updateFragment from mSummaryGeneratedObserver");
                // Re-dispatches to the executor, where code 6 falls through to the default
                // updateFragment.
                TaskExecutor.getInstance().execute(new FragmentAction(this.fragment, 6));
                return;
            case 4:
                Logger4.info("RecommendItemsFragment", "showScheduleView");
                // All three must exist; if any is null, nothing is shown, started or posted, and
                // the code 5 refresh is skipped too.
                if (this.fragment.scheduleView != null && this.fragment.summaryView != null && this.fragment.scheduleController != null) {
                    this.fragment.scheduleView.setVisibility(View.VISIBLE);
                    this.fragment.summaryView.setVisibility(View.GONE);
                    this.fragment.scheduleController.start();
                    // Posting runs refreshState later from the handler's queue rather than inline,
                    // unlike code 2, which refreshes at once.
                    this.fragment.handler.post(new FragmentAction(this.fragment, 5));
                }
                return;
            case 5:
                this.fragment.refreshState();
                return;
            default:
                this.fragment.updateFragment();
                return;
        }
    }
}
