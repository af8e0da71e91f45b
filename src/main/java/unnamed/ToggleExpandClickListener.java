/*
 * Handles clicks that expand or collapse the fragment's flow view. Rapid repeat clicks are
 * ignored, and nothing happens when the view is absent. The new state is written to the view, to
 * slot 0 of the adapter's expandStates and to the fragment, in that order.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;

public class ToggleExpandClickListener implements View.OnClickListener {
    public final ShowMainListFragment owner;

    public ToggleExpandClickListener(ShowMainListFragment showMainListFragment) {
        this.owner = showMainListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            AppLogger.log("ShowMainListFragment :", "spinnerLayout fast click!");
            return;
        }
        ShowMainListFragment fragment = this.owner;
        ExpandableFlowView flowView = fragment.flowView;
        if (flowView == null) {
            return;
        }
        // Toggle the expanded state and store it as 1/0 for the adapter.
        int expandedFlag = (flowView.expanded ^= true) ? 1 : 0;
        // Relayout so the view redraws with its new expanded state.
        flowView.requestLayout();
        boolean expanded = flowView.expanded;
        ShowListAdapter adapter = fragment.adapter;
        // For example, expanding stores 1 here, and the refresh of item 1 then shows the change.
        adapter.expandStates[0] = expandedFlag;
        adapter.notifyItemChanged(1);
        // Passes the state as read back from the view after the flip.
        ShowMainListFragment.updateExpandState(fragment, expanded);
    }
}
