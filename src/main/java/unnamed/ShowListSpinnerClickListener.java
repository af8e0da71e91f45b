package unnamed;

import android.view.View;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;

public class ShowListSpinnerClickListener implements View.OnClickListener {
    public final ShowListFragment fragment;

    public ShowListSpinnerClickListener(ShowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Ignores rapid repeated taps so one burst toggles only once.
        if (ByteUtils.isFastClick()) {
            Logger4.info("ShowListFragment :", "spinnerLayout fast click!");
            return;
        }
        ExpandableFlowView filterView = fragment.packageFilterView;
        if (filterView == null) {
            return;
        }
        // Flips the state and requests layout so the view measures again.
        filterView.mExpanded ^= true;
        filterView.requestLayout();
        // Passes the new state so the fragment updates the rest of its UI to match.
        ShowListFragment. handleExpandViewChange(fragment, filterView.mExpanded, true);
    }
}
