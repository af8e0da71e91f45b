package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Receives the answer of the off-main-thread check of a list's delete request (TRUE when one of
 * the items was collected automatically) and shows the delete dialog, with the auto-collect hint
 * when the answer is TRUE. kind 0: host is a ShowListFragment; 1: a ShowMainListFragment.
 */
public final class DeleteResultConsumer implements ThrowingConsumer {
    public final Object host;
    public final int count;
    public final boolean byTimeOrRange;
    public final ArrayList<String> uuids;
    public final int kind;

    public DeleteResultConsumer(Object host, int count, boolean byTimeOrRange, ArrayList<String> uuids, int kind) {
        this.host = host;
        this.count = count;
        this.byTimeOrRange = byTimeOrRange;
        this.uuids = uuids;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        boolean hintAutoCollect = Boolean.TRUE.equals(obj);
        Context context;
        DialogInterface.OnClickListener deleteListener;
        if (kind == 0) {
            ShowListFragment fragment = (ShowListFragment) host;
            context = fragment.getContext();
            deleteListener = new RelevantMemoryClickListener(fragment, uuids, 0);
        } else {
            ShowMainListFragment fragment = (ShowMainListFragment) host;
            context = fragment.getContext();
            deleteListener = new DialogClickListener2(7, fragment, uuids);
        }
        // The fragment may have been detached while the check ran.
        if (context == null) {
            return;
        }
        CollectCenterUtils.showDialogWithLinks(CollectCenterUtils.createDeleteDialog(context, count, byTimeOrRange, hintAutoCollect, false, deleteListener));
    }
}
