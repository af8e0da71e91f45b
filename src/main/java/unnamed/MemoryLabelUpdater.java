/*
 * Callback object bound to one card view holder. run clears one of the holder's subscription
 * fields, chosen by the action id given at construction. accept treats its argument as a
 * source-app name and writes it, through a formatted string resource, into the holder's title
 * view.
 */
package unnamed;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class MemoryLabelUpdater implements CompletionAction, ThrowingConsumer {
    public final int action;
    public final MemoryCardViewHolder owner;

    public MemoryLabelUpdater(MemoryCardViewHolder mainListCardViewHolder, int i) {
        this.action = i;
        this.owner = mainListCardViewHolder;
    }

    @Override
    public final void run() {
        MemoryCardViewHolder mainListCardViewHolder = this.owner;
        // Ids 0, 1 and 3 each clear their own field, and 4 does nothing. Id 2 and any other id
        // clear richTextDisposable.
        switch (this.action) {
            case 0:
                mainListCardViewHolder.summaryDisposable = null;
                return;
            case 1:
                mainListCardViewHolder.fromAppDisposable = null;
                return;
            case 3:
                mainListCardViewHolder.memoriesDisposable = null;
                return;
            case 4:
                return;
            default:
                mainListCardViewHolder.richTextDisposable = null;
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        String fromApp = (String) obj;
        MemoryCardViewHolder mainListCardViewHolder = this.owner;
        HwTextView hwTextView = mainListCardViewHolder.titleView;
        if (hwTextView != null) {
            // Does nothing when the title view is null. Otherwise the app name fills the
            // resource's format argument.
            hwTextView.setText(hwTextView.getContext().getString(StringResources.memories_from, fromApp));
        }
    }
}
