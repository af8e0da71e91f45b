package unnamed;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the rename dialog that SelectionToolBarController shows for one selected item, as
 * RenameActivityCallback is for RenameDialogActivity: OK (onError, with the typed name) renames
 * the item in the background, cancel (onSuccess) only closes the dialog. The rename result (a Pair
 * of the code and the item) comes back to accept: code 170 warns that the name is taken, and the
 * rename is reported.
 */
public final class RenameResultCallback implements Listener, ThrowingConsumer {
    public final SelectionToolBarController controller;
    public final NoteRecord item;
    public final boolean isFolder;

    public RenameResultCallback(SelectionToolBarController controller, NoteRecord item, boolean isFolder) {
        this.controller = controller;
        this.item = item;
        this.isFolder = isFolder;
    }

    @Override
    public final void onSuccess() {
        if (controller.dialog != null) {
            controller.dialog.dismiss();
        }
    }

    @Override
    public final void onError(String newName) {
        if (!TextUtils.isEmpty(newName)) {
            Observable observable = CollectManager2.instance.queryItemSetItemsAsync(item.item_uuid, newName);
            observable.subscribe(new CallbackObserver(this, FieldElement.sharedFactory, FieldElement.emptyAction));
        }
        onSuccess();
    }

    @Override
    public final void accept(Object obj) {
        Pair pair = (Pair) obj;
        int code = (Integer) pair.first;
        if (code == 170) {
            Toast.makeText(controller.activity, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
        }
        List<ExportData> renamed = new ArrayList<>();
        renamed.add((ExportData) pair.second);
        ReportHelper.reportUserElementAction(renamed, 2, code, ReportHelper.getWindowType(controller.activity));
    }
}
