package unnamed;

import android.view.View;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;

/**
 * Posted to run after layout, when the flow's line count is known.
 */
public class FlowVisibilityTask implements Runnable {

    public final ShowListFragment host;

    public FlowVisibilityTask(ShowListFragment showListFragment) {
        this.host = showListFragment;
    }

    // Shows the expand view only when the flow wraps past one line.
    @Override // java.lang.Runnable
    public final void run() {
        ShowListFragment showListFragment = this.host;
        View view = showListFragment.filterSpinnerLayout;
        if (view != null) {
            ExpandableFlowView expandableFlowView = showListFragment.packageFilterView;
            // With no flow view, the expand view keeps its previous visibility.
            if (expandableFlowView == null) {
                return;
            }
            if (expandableFlowView.mLineCount > 1) {
                // One-line content hides the expand view.
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
