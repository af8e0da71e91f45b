/*
 * Holds the schedule reminder list for a screen and tracks multi-selection by schedule id.
 * loadAllSchedules reads every reminder row from the database on the io scheduler and hands the
 * result to a ScheduleListAction on the main thread. Selection changes edit selectedIds and then
 * call refreshSelectNum. That method recomputes the count and the all-selected flag and notifies
 * selectNotifier observers only when one of them changes. The static notify methods push the
 * current count or flag to the given callback.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

/**
 * 日程提醒列表viewModel
 *
 */
public class ScheduleListViewModel extends ViewModel {
    private static final String TAG = "ScheduleListViewModel";

    public ArrayList scheduleList;

    /**
     * Holds the latest load subscription; a new load is refused while it is not disposed.
     */
    public CallbackObserver syncTask;

    public ScheduleListener listener;

    public final ListenerManager selectNotifier = new ListenerManager();

    public boolean firstLoad = true;

    /**
     * 全选
     */
    public boolean allSelected = false;

    public boolean selectAllPending = false;

    /**
     * The last count reported to observers; refreshSelectNum compares against it so that an
     * unchanged count sends nothing.
     */
    public int selectNum = 0;

    /**
     * Ids of selected schedules. Each add is preceded by a contains check, so an id appears at
     * most once.
     */
    public final ArrayList selectedIds = new ArrayList<>();

    public ScheduleListViewModel() {
        super();
    }

    /**
     * 拉取数据
     */
    public final void loadAllSchedules() {
        // Only one load runs at a time; a call made while the previous subscription is still
        // active logs an error and returns.
        if (syncTask != null && !syncTask.isDisposed()) {
            Logger4.error(TAG, "getAllScheduleEntityList already has a task");
            return;
        }

        // fromCallable defers the DAO query until subscription. subscribeOn moves the query to the
        // io scheduler, and observeOn brings the result back to the main thread.
        Observable job = Observable.fromCallable(() -> AppDatabase.getInstance(CollectCenterApplication.instance).scheduleRemindDao().getAll())
            .subscribeOn(Schedulers.io)
            .observeOn(MainScheduler.mainThread());
        Objects.requireNonNull(job);
        CallbackObserver observer = new CallbackObserver(new ScheduleListAction(this, 0), new EventNotifier(17),
            FieldElement.NO_OP);
        job.subscribe(observer);
        // The observer is stored after subscribing, so the next call can check whether it is still
        // active.
        syncTask = observer;
    }

    /**
     * 当前已选择数量的通知观察者
     */
    public static void notifySelectNum(ScheduleListViewModel scheduleListViewModel,
        ListCallback callback) {
        scheduleListViewModel.onSelectNumNotify(callback);
    }

    /**
     * 全选状态通知观察者
     */
    public static void notifySelectAll(ScheduleListViewModel scheduleListViewModel,
        ListCallback callback) {
        scheduleListViewModel.onSelectAllNotify(callback);
    }

    private void onSelectNumNotify(ListCallback callback) {
        callback.onSelectNumChanged(selectNum);
    }

    private void onSelectAllNotify(ListCallback callback) {
        callback.onSelectAllChanged(allSelected);
    }

    public final boolean isAllSelected() {
        // Requires a non-empty selection whose size equals the list's size, so an empty or null
        // list never counts as all selected. The count is correct only because ids are unique in
        // selectedIds.
        return !selectedIds.isEmpty() && (scheduleList != null) && (selectedIds.size() == scheduleList.size());
    }

    /**
     * 全选或全部取消
     */
    public final void toggleSelectAll() {
        // When everything is already selected, the call clears the selection; otherwise it adds
        // each missing id, so a partial selection becomes full rather than cleared. For example,
        // with 2 of 5 selected, the other 3 ids are added.
        if (isAllSelected()) {
            // 全部取消
            selectedIds.clear();
            selectNotifier.notifyListeners(new EventNotifier(16));
        } else {
            // 进行全选操作
            for (Object o : scheduleList) {
                ScheduleRemindEntityBase schedule = (ScheduleRemindEntity) o;
                if (!selectedIds.contains(schedule.scheduleId)) {
                    // 存储数据到list当中
                    selectedIds.add(schedule.scheduleId);
                }
            }
        }
        // Both paths end by recomputing the count and the flag, and that is what sends the change
        // notifications for the select path.
        refreshSelectNum();
    }

    /**
     * 取消选中
     */
    public final void clearSelection() {
        // The refresh runs before event 18 is sent, so observers first see count 0 and the
        // all-selected flag set to false.
        selectAllPending = false;
        selectedIds.clear();
        refreshSelectNum();
        selectNotifier.notifyListeners(new EventNotifier(18));
    }

    public final void refreshSelectNum() {
        int selectedCount = selectedIds.size();
        MessageFormats.logInfoInt(selectedCount, "refreshSelectNum = ", TAG);
        // Example: going from 3 selected ids to 0 sets selectNum to 0 and sends one count
        // notification; calling again with nothing changed sends none.
        if (selectNum != selectedCount) {
            selectNum = selectedCount;
            selectNotifier.notifyListeners(new ScheduleListAction(this, 1));
        }
        // The flag is recomputed against the list size, so selecting the last remaining item turns
        // it true and deselecting any item turns it false again.
        if (allSelected != isAllSelected()) {
            allSelected = isAllSelected();
            // 全选状态变更后的一些列操作
            Logger4.debug(TAG, "onSelectAllChange =" + allSelected);
            selectNotifier.notifyListeners(new ScheduleListAction(this, 2));
        }
    }

    /**
     * 设置单项选中状态
     */
    public final void setItemSelect(int position, boolean isSelect) {
        Optional itemOpt;
        // An empty or missing list yields no item. A position outside a non-empty list is not
        // checked, and get throws IndexOutOfBoundsException.
        if (CollectionUtils.isCollectionEmpty(scheduleList)) {
            Logger4.error(TAG, "getItem item is invalid");
            itemOpt = Optional.empty();
        } else {
            itemOpt = Optional.of((ScheduleRemindEntity) scheduleList.get(position));
        }

        if (!itemOpt.isPresent()) {
            Logger4.info(TAG, "setItemSelect itemOpt is invalid");
            return;
        }
        Object item = itemOpt.get();
        ScheduleRemindEntityBase schedule = (ScheduleRemindEntity) item;
        String id = schedule.scheduleId;
        // A request that matches the current state returns early and sends no notification.
        if (isSelect == selectedIds.contains(id)) {
            Logger4.info(TAG, "setItemSelect check status is right");
            return;
        }

        // The per-item notification carries the position, with 0 for deselect and 1 for select,
        // and is sent before the totals are refreshed.
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
            selectNotifier.notifyListeners(new IntArgAction(position, 0));
        } else {
            selectedIds.add(id);
            selectNotifier.notifyListeners(new IntArgAction(position, 1));
        }
        refreshSelectNum();
    }

    public void setScheduleListener(ScheduleListener listener) {
        this.listener = listener;
    }
}
