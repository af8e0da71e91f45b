package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Confirm button of the collection detail's remove dialog: the selected items leave this
 * collection (their mappings are deleted off the main thread, as the schedule list removes its
 * selection), but stay stored; the list then leaves select mode and reloads.
 */
public final class RemoveFromCollectionListener implements DialogInterface.OnClickListener {
    public final CollectionDetailFragment fragment;
    public final ArrayList ids;

    public RemoveFromCollectionListener(CollectionDetailFragment fragment, ArrayList ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList idsCopy = new ArrayList(this.ids);
        if (!idsCopy.isEmpty()) {
            RxSource.fromCallable(new DatabaseCallable(CollectManager2.instance, this.fragment.setUuid, idsCopy))
                    .subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(MainScheduler.mainThread())
                    .subscribe(new CallbackObserver(FieldElement.EMPTY_CONSUMER, FieldElement.onError, FieldElement.EMPTY_ACTION));
        }
        dialog.dismiss();
        EventBus.with("relevantmemory_fragment_event_key_refresh").post(200L);
        this.fragment.viewModel.exitSelectMode();
    }
}
