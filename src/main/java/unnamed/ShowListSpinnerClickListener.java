/*
 * Handles taps on the filter spinner shared by the show list and show main list fragments. It
 * ignores rapid repeat taps, flips the expanded flag of the fragment's package filter view, relays
 * it out, and tells the owning fragment about the new state through that fragment's own static
 * handler.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;

public class ShowListSpinnerClickListener implements View.OnClickListener {
    /** A ShowListFragment or a ShowMainListFragment, whose filter row the spinner expands. */
    public final Fragment fragment;

    public ShowListSpinnerClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (ByteUtils.isFastClick()) {
            Logger4.info("ShowListFragment :", "spinnerLayout fast click!");
            return;
        }
        // Any fragment that is not a ShowMainListFragment is cast to ShowListFragment, so another
        // fragment type throws ClassCastException here.
        ExpandableFlowView filterView = fragment instanceof ShowMainListFragment
                ? ((ShowMainListFragment) fragment).packageFilterView : ((ShowListFragment) fragment).packageFilterView;
        if (filterView == null) {
            return;
        }
        // XOR with true flips the flag, and requestLayout remeasures the view before the fragment
        // reacts.
        filterView.mExpanded ^= true;
        filterView.requestLayout();
        if (fragment instanceof ShowMainListFragment) {
            ShowMainListFragment.onFilterExpandChanged((ShowMainListFragment) fragment, filterView.mExpanded);
        } else {
            // The plain list fragment's handler takes an extra true argument, which the main list
            // fragment's handler does not take.
            ShowListFragment. handleExpandViewChange((ShowListFragment) fragment, filterView.mExpanded, true);
        }
    }
}
