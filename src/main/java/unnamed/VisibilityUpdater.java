/*
 * A Runnable that shows the fragment's filter layout only when its package filter view spans more
 * than one line, and otherwise removes it from layout. It does nothing if either view is still
 * null.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;

public class VisibilityUpdater implements Runnable {
    public final ShowMainListFragment target;

    public VisibilityUpdater(ShowMainListFragment fragment) {
        target = fragment;
    }

    @Override
    public final void run() {
        ShowMainListFragment fragment = this.target;
        View filterLayout = fragment.filterSpinnerLayout;
        if (filterLayout != null) {
            ExpandableFlowView expandableFlowView = fragment.packageFilterView;
            if (expandableFlowView != null) {
                // For example, mLineCount 1 gives GONE, which frees the layout's space, and 2
                // gives VISIBLE.
                if (expandableFlowView.mLineCount > 1) {
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    filterLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
