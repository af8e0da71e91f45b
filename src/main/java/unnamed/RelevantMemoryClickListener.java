/*
 * Handles a dialog click for a ShowListFragment by submitting a copy of the held items through
 * CollectManager2, dismissing the dialog, redrawing the fragment's adapter rows and calling
 * delay(200L) on the relevantmemory refresh channel.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class RelevantMemoryClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ArrayList items;
    public final ShowListFragment owner;

    public RelevantMemoryClickListener(ShowListFragment listCallback, ArrayList arrayList, int i) {
        this.action = i;
        this.owner = listCallback;
        this.items = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        ArrayList items = this.items;
        ShowListFragment owner = this.owner;
        int action = this.action;
        // getClass() throws NullPointerException here when owner is null, before anything is
        // submitted or dismissed.
        owner.getClass();
        // Every action value runs the same steps: submit, dismiss, redraw the adapter's rows, then
        // signal the refresh event.
        switch (action) {
            case 0:
                // A new ArrayList is passed, so later adds or removes on items do not change the
                // submitted list.
                CollectManager2.instance.submitItemsAsync(new ArrayList(items));
                dialog.dismiss();
                owner.adapter.notifyDataSetChanged();
                EventBus.channel("relevantmemory_fragment_event_key_refresh").delay(200L);
                return;
            default:
                CollectManager2.instance.submitItemsAsync(new ArrayList(items));
                dialog.dismiss();
                owner.adapter.notifyDataSetChanged();
                EventBus.channel("relevantmemory_fragment_event_key_refresh").delay(200L);
                return;
        }
    }
}
