/*
 * Runnable that runs one of three actions, chosen by the type tag stored with an owner object, a
 * long value and a data object. Type 0 turns a byte count into a size label, shows it on a
 * document holder's size view and stores it on the workspace entity. Type 1 and every other type
 * call updateIndexTime with the list and the value. Type 1 uses the owner itself as the
 * WorkSpaceItemDaoImpl, and the others reach it through the AppDatabase owner's getDao13.
 */
package unnamed;

import android.os.Looper;

import android.view.View;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundTask2 implements Runnable {

    /**
     * Picks the branch in run. 0 means a size label, 1 means a WorkspaceItemUpdater owner, and any
     * other value means an AppDatabase owner.
     */
    public final int type;
    public final Object owner;
    public final long value;
    public final Object data;

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        long value = this.value;
        Object data = this.data;
        Object owner = this.owner;
        switch (this.type) {
            case 0:
                DocumentViewHolder documentViewHolder = (DocumentViewHolder) owner;
                documentViewHolder.getClass();
                int i = (int) value;
                // A size of zero returns early, so the view keeps whatever it showed before.
                if (i == 0) {
                    return;
                }
                // Sizes up to 1024 show in bytes. Above that and up to 1048576 they show in whole
                // KB, so 5000 gives 5000 / 1024 = 4 and exactly 1048576 gives 1024 KB. Anything
                // larger shows in whole MB, so 3000000 gives 2.
                if (value <= 1024 || value > 1048576) {
                    if (value <= 1048576) {
                        str = value + "B";
                    } else {
                        str = CollectPreferenceLogger.joinWithUnit(new StringBuilder(), value / 1048576, "MB");
                    }
                } else {
                    str = CollectPreferenceLogger.joinWithUnit(new StringBuilder(), value / 1024, "KB");
                }
                HwTextView hwTextView = documentViewHolder.sizeView;
                if (hwTextView != null) {
                    hwTextView.setText(str);
                    // The entity gets the same text only when the view exists; with a null view
                    // nothing is stored and an error is logged.
                    hwTextView.setVisibility(View.VISIBLE);
                    ((WorkSpaceItemEntity) data).file_size = str;
                    return;
                }
                Logger4.error("ContentDocumentHolder", "view of size is null");
                return;
            case 1:
                Looper looper = Looper.getMainLooper();
                ((WorkSpaceItemDaoImpl) ((WorkspaceItemUpdater) owner)).updateIndexTime((List) data, value);
                return;
            default:
                ((WorkSpaceItemDaoImpl) ((AppDatabase) owner).getDao13()).updateIndexTime((List) data, value);
                return;
        }
    }

    public BackgroundTask2(DocumentViewHolder documentViewHolder, long j, WorkSpaceItemEntity workSpaceItemEntity) {
        this.type = 0;
        this.owner = documentViewHolder;
        this.value = j;
        this.data = workSpaceItemEntity;
    }

    /**
     * With this constructor the caller picks the type, and run casts owner and data to match it; a
     * mismatched owner causes a ClassCastException.
     */
    public BackgroundTask2(Object obj, List list, long j, int i) {
        this.type = i;
        this.owner = obj;
        this.data = list;
        this.value = j;
    }
}
