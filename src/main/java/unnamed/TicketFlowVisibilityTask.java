/*
 * Runnable that sets a CollectionDetailFragment's filter spinner layout to visible or gone, based
 * on the line count of its ticket flow view.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableTicketFlowView;

public class TicketFlowVisibilityTask implements Runnable {

    public final CollectionDetailFragment host;

    public TicketFlowVisibilityTask(CollectionDetailFragment collectionDetailFragment) {
        this.host = collectionDetailFragment;
    }

    // Shows the expand view only when the ticket flow wraps past one line.
    @Override // java.lang.Runnable
    public final void run() {
        CollectionDetailFragment collectionDetailFragment = this.host;
        View view = collectionDetailFragment.filterSpinnerLayout;
        // Both views must exist; if either is null, the visibility is left unchanged.
        if (view != null) {
            ExpandableTicketFlowView expandableTicketFlowView = collectionDetailFragment.filterView;
            if (expandableTicketFlowView == null) {
                return;
            }
            // A count of 2 or more shows the layout, while 1 or 0 hides it.
            if (expandableTicketFlowView.lineCount > 1) {
                // A one-line flow takes no space.
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
