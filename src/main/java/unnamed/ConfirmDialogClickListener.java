/*
 * Handles a click in a confirm dialog about the items selected in a CollectionDetailFragment. An
 * actionType of 0 excludes the items, and any other value deletes them. Both paths close the
 * dialog, leave select mode and announce the change through EventBus keys. The selection is copied
 * into a new list before it goes to the repository.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final CollectionDetailFragment holder;
    public final ArrayList selectedItems;

    public ConfirmDialogClickListener(CollectionDetailFragment holder, ArrayList selectedItems, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList items = this.selectedItems;
        CollectionDetailFragment speaker = this.holder;
        switch (this.actionType) {
            case 0: {
                CollectionDetailFragment f2 = speaker;

                // The view model is updated with the excluded items before the repository call.
                f2.viewModel.addExcludedItems(items, null);

                Scheduler dispatcher = Schedulers.io;
                CollectionRepository.INSTANCE.excludeItems(new ArrayList(items));

                EventBus.with("relevantmemory_fragment_event_key_refresh").post(200L);
                dialog.dismiss();
                f2.viewModel.exitSelectMode();
                break;
            }
            default: {
                Scheduler dispatcher = Schedulers.io;
                CollectionRepository repository = CollectionRepository.INSTANCE;
                CollectionDetailFragment f2 = speaker;
                String uuid = f2.setUuid;
                ArrayList list = new ArrayList(items);
                // An empty selection skips the repository call, but the dialog still closes and
                // the events below still fire.
                if (!list.isEmpty()) {
                    // The delete runs on the io scheduler and its outcome is observed on the main
                    // thread; errors go to FieldElement.errorConsumer.
                    Observable.fromCallable(new DeleteItemsAction(repository, list, uuid)).subscribeOn(Schedulers.io)
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(new CallbackObserver(FieldElement.EMPTY_CONSUMER, FieldElement.errorConsumer, FieldElement.emptyAction));
                }
                dialog.dismiss();
                // One fixed set id skips the reload; every other set is marked for reload and
                // reloaded at once.
                if (!TextUtils.equals(f2.setUuid, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                    f2.needReload = true;
                    f2.reloadData();
                }
                ShowListViewModel viewModel = f2.viewModel;
                if (viewModel != null) {
                    viewModel.exitSelectMode();
                }
                EventBus.with("update_collection_data").postValue(-1);
                String eventUuid = f2.setUuid;
                // Carries the set id and the number of selected items, and is run through
                // TaskExecutor.
                AddMemoryEvent event = new AddMemoryEvent(eventUuid, 8, items.size(), 1);
                TaskExecutor.getInstance().execute(event);
                break;
            }
        }
    }
}
