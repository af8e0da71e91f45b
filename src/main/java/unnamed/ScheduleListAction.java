package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule list view model's callbacks, by kind: 0 takes the loaded reminders (onNext of the
 * load), 1 tells a list listener the selected count and 2 whether all are selected.
 */
public final class ScheduleListAction implements ThrowingConsumer, ListenerConsumer {
    public final ScheduleListViewModel viewModel;
    public final int kind;

    public ScheduleListAction(ScheduleListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        ArrayList scheduleList = result == null ? new ArrayList() : new ArrayList((List) result);
        Logger4.info("ScheduleListViewModel", "getAllScheduleEntityList size=" + scheduleList.size());
        viewModel.scheduleList = scheduleList;
        viewModel.firstLoad = false;
        // Ids that are no longer in the list cannot stay selected.
        viewModel.selectedIds.retainAll(ScheduleListAction.ids(scheduleList));
        viewModel.refreshSelectNum();
        if (viewModel.listener != null) {
            viewModel.listener.onSchedulesLoaded(scheduleList);
        }
    }

    @Override
    public void applyTo(Object listener) {
        if (kind == 1) {
            ScheduleListViewModel.notifySelectNum(viewModel, (ListCallback) listener);
        } else {
            ScheduleListViewModel.notifySelectAll(viewModel, (ListCallback) listener);
        }
    }

    private static ArrayList<String> ids(ArrayList scheduleList) {
        ArrayList<String> ids = new ArrayList<>();
        for (Object item : scheduleList) {
            ids.add(((ScheduleRemindEntityBase) item).scheduleId);
        }
        return ids;
    }
}
