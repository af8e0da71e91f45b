/*
 * Toggles the expandable filter row of a collection detail fragment when its spinner is tapped.
 * Rapid repeat taps are ignored, the view's expanded flag is flipped and relaid out, and then the
 * scroll container padding and the arrow icon are set to match the new state.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableTicketFlowView;

public class CollectionSpinnerClickListener implements View.OnClickListener {
    public final CollectionDetailFragment fragment;

    public CollectionSpinnerClickListener(CollectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Drops taps that ByteUtils reports as too quick after the previous one, so one burst of
        // taps cannot flip the state several times.
        if (ByteUtils.isFastClick()) {
            Logger4.info("CollectionDetailFragment", "spinnerLayout fast click!");
            return;
        }
        // The filter view may not exist yet, for example before the fragment's views are set up,
        // in which case nothing is toggled.
        ExpandableTicketFlowView filterView = fragment.filterView;
        if (filterView == null) {
            return;
        }
        // XOR with true flips the flag, and requestLayout makes the view remeasure with its new
        // expanded state.
        filterView.expanded ^= true;
        filterView.requestLayout();
        boolean isExpanded = filterView.expanded;
        // Padding and arrow are only adjusted when both the filter view and the list view exist;
        // otherwise the flag has flipped but the decoration is left as it was.
        if ((fragment.filterView != null) && (fragment.listView != null)) {
            if (isExpanded) {
                // Expanded: the right padding is removed and the arrow points up. Collapsed: 30 dp
                // of right padding is kept and the arrow points down.
                fragment.filterScrollView.setPadding(0, 0, 0, 0);
                fragment.rotateArrow(DrawableResourceIds.icsvg_hnyoyo_spinner_up);
            } else {
                fragment.filterScrollView.setPadding(0, 0, CollectCenterUtils.dpToPixels(30), 0);
                fragment.rotateArrow(DrawableResourceIds.icsvg_hnyoyo_spinner_down);
            }
        }
    }
}
