package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;

/**
 * Filter row of the main list (LayoutIds.item_filter_layout, adapter position 1): the source-app
 * filter chips, wired like ShowMainListFragment's own filter views, and the spinner that expands
 * them. filterStates is the adapter's array (0: expanded, 1: selected package index, 3: editing
 * disabled).
 */
public final class FilterLayoutViewHolder extends RecyclerView.ViewHolder {
    public final ShowListRecycleView recyclerView;
    public final ShowListViewModel listState;
    public final ShowMainListFragment hostFragment;
    public final WrappedHolder filterListener;
    public final int[] filterStates;
    public final ProviderHolder folderListener;
    public final PackageFilterController filterAdapter;

    public FilterLayoutViewHolder(View view, ShowListRecycleView recyclerView, ShowListViewModel listState,
                                  ShowMainListFragment hostFragment, WrappedHolder filterListener, int[] filterStates,
                                  ProviderHolder folderListener) {
        super(view);
        this.recyclerView = recyclerView;
        this.listState = listState;
        this.hostFragment = hostFragment;
        this.filterListener = filterListener;
        this.filterStates = filterStates;
        this.folderListener = folderListener;
        this.filterAdapter = new PackageFilterController(view.getContext());
        this.filterAdapter.setOnItemClickListener(hostFragment.filterItemClickListener);
        ExpandableFlowView packageView = view.findViewById(ViewIds.package_filter_view);
        if (packageView != null) {
            packageView.setAdapter(this.filterAdapter);
        }
        View spinnerLayout = view.findViewById(ViewIds.filter_spinner_layout);
        if (spinnerLayout != null) {
            spinnerLayout.setOnClickListener(v -> toggleExpanded());
        }
    }

    /**
     * The spinner flips filterStates[0]; the adapter's bind of this row then expands or collapses
     * the chips, turns the arrow and sets the padding. Rapid repeated taps toggle only once.
     */
    public void toggleExpanded() {
        if (ByteUtils.isFastClick()) {
            return;
        }
        filterStates[0] = filterStates[0] == 1 ? 0 : 1;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(1);
        }
    }

    /**
     * In delete mode the filter chips and the spinner take no clicks and are dimmed, so the
     * selection cannot change under the items being chosen.
     */
    public void updateSelection(boolean deleteMode) {
        View packageView = itemView.findViewById(ViewIds.package_filter_view);
        View spinnerLayout = itemView.findViewById(ViewIds.filter_spinner_layout);
        for (View view : new View[] {packageView, spinnerLayout}) {
            if (view != null) {
                view.setEnabled(!deleteMode);
                view.setAlpha(deleteMode ? 0.5f : 1.0f);
            }
        }
    }
}
