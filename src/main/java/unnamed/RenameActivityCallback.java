package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.view.common.RenameDialogActivity;

/**
 * Answer of the rename dialog that RenameDialogActivity shows. The dialog reports OK with the typed
 * name through onError and cancel through onSuccess (see InputDialogShowListener). A non-empty name
 * renames the item in the background; ActionRouter (kind 18) then reports it and warns about a
 * duplicate name. Either way the activity closes.
 */
public final class RenameActivityCallback implements Listener {
    public final RenameDialogActivity activity;

    public RenameActivityCallback(RenameDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.dismissDialog();
    }

    @Override
    public final void onError(String newName) {
        if (!TextUtils.isEmpty(newName)) {
            Observable observable = CollectManager2.instance.queryItemSetItemsAsync(this.activity.exportData.uuid, newName);
            observable.subscribe(new CallbackObserver(new ActionRouter(this, 18), FieldElement.sharedFactory, FieldElement.emptyAction));
        }
        this.activity.dismissDialog();
    }
}
