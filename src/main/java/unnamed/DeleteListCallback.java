/*
 * Turns a Bundle that describes a deletion into one onDeleted call on the ListCallback given to
 * applyTo. It reads the deleted ids, the real size and the distributed-collect flag from fixed
 * keys, then forwards them. Both switch branches do the same work, so the kind value does not
 * change the result.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class DeleteListCallback implements ListenerConsumer {
    /**
     * Chooses the switch branch: 0 takes the first case and any other value takes default, with
     * the same effect.
     */
    public final int kind;
    public final ShowListViewModel viewModel;
    public final Bundle bundle;

    public DeleteListCallback(ShowListViewModel showListViewModel, Bundle bundle, int kind) {
        this.kind = kind;
        this.viewModel = showListViewModel;
        this.bundle = bundle;
    }

    @Override // unnamed.ListenerConsumer
    public final void applyTo(Object obj) {
        int kind = this.kind;
        // A non-ListCallback argument throws ClassCastException here. A null argument passes the
        // cast and is skipped by the check below.
        ListCallback listCallback2 = (ListCallback) obj;
        switch (kind) {
            case 0:
                {
                    Bundle args = this.bundle;
                    // With no bundle, nothing is read and the callback is not called.
                    if (args != null) {
                        // Absent keys give a null list, a size of 0 and a flag of false. These
                        // values are passed on as they are.
                        ArrayList<String> deleteList = args.getStringArrayList("key_delete_list");
                        int realSize = args.getInt("key_real_size", 0);
                        boolean hasDistributedCollect = args.getBoolean("key_has_distributed_collect", false);
                        if (listCallback2 != null) {
                            listCallback2.onDeleted(realSize, deleteList, hasDistributedCollect);
                        }
                    }
                    return;
                }
            default:
                {
                    Bundle args = this.bundle;
                    if (args != null) {
                        ArrayList<String> deleteList = args.getStringArrayList("key_delete_list");
                        int realSize = args.getInt("key_real_size", 0);
                        boolean hasDistributedCollect = args.getBoolean("key_has_distributed_collect", false);
                        if (listCallback2 != null) {
                            listCallback2.onDeleted(realSize, deleteList, hasDistributedCollect);
                        }
                    }
                    return;
                }
        }
    }
}
