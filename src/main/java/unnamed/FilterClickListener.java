package unnamed;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;

/**
 * filter click listener
 */
public final class FilterClickListener implements View.OnClickListener {
    
    /**
     * Shared by every listener kind; only the dismiss and filter handlers below touch it.
     */
    public final FilterDialog manager;
    
    /**
     * Picks the action: 0 time filter, 1 type filter, 2 device filter, 3 and 4 dismiss, any other
     * value resets all filters.
     */
    public final int kind;
    
    public FilterClickListener(FilterDialog manager, int i) {
        this.kind = i;
        this.manager = manager;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterDialog filterDialog = this.manager;
                Logger4.info("FilterManager", "onTimeFilterClick ");
                int index = FilterDialog.getItemIndex(view);
                // The last argument differs from the type and device handlers (1 here, 0 there).
                FilterDialog.selectItem(filterDialog.timeFilters, index, 1);
                View view2 = filterDialog.rootView;
                // The chip layout is redrawn only when the dialog view exists and the list is set.
                // applyFilters still runs when the redraw is skipped.
                if (view2 != null && filterDialog.timeFilters != null) {
                    Flow flow = (Flow) view2.findViewById(ViewIds.time_filter_item_flow);
                    filterDialog.refreshFlow(filterDialog.timeFilters, flow);
                }
                filterDialog.applyFilters();
                break;
            case 1:
                FilterDialog filterDialog2 = this.manager;
                Logger4.info("FilterManager", "onTypeFilterClick");
                int index2 = FilterDialog.getItemIndex(view);
                FilterDialog.selectItem(filterDialog2.typeFilters, index2, 0);
                View view3 = filterDialog2.rootView;
                if (view3 != null && filterDialog2.typeFilters != null) {
                    Flow flow2 = (Flow) view3.findViewById(ViewIds.type_filter_item_flow);
                    filterDialog2.refreshFlow(filterDialog2.typeFilters, flow2);
                }
                filterDialog2.applyFilters();
                break;
            case 2:
                FilterDialog filterDialog3 = this.manager;
                Logger4.info("FilterManager", "onDeviceFilterClick");
                int index3 = FilterDialog.getItemIndex(view);
                FilterDialog.selectItem(filterDialog3.deviceFilters, index3, 0);
                View view4 = filterDialog3.rootView;
                if (view4 != null && filterDialog3.deviceFilters != null) {
                    Flow flow3 = (Flow) view4.findViewById(ViewIds.device_filter_item_flow);
                    filterDialog3.refreshFlow(filterDialog3.deviceFilters, flow3);
                }
                filterDialog3.applyFilters();
                break;
            case 3:
                this.manager.dismiss();
                break;
            case 4:
                this.manager.dismiss();
                break;
            default:
                FilterDialog filterDialog4 = this.manager;
                // All three lists are reset before any layout is redrawn, and filters are applied
                // once at the end rather than once per list.
                FilterDialog.resetItems(filterDialog4.timeFilters);
                FilterDialog.resetItems(filterDialog4.typeFilters);
                FilterDialog.resetItems(filterDialog4.deviceFilters);
                View view5 = filterDialog4.rootView;
                if (view5 != null && filterDialog4.timeFilters != null) {
                    Flow flow4 = (Flow) view5.findViewById(ViewIds.time_filter_item_flow);
                    filterDialog4.refreshFlow(filterDialog4.timeFilters, flow4);
                }
                View view6 = filterDialog4.rootView;
                if (view6 != null && filterDialog4.typeFilters != null) {
                    Flow flow5 = (Flow) view6.findViewById(ViewIds.type_filter_item_flow);
                    filterDialog4.refreshFlow(filterDialog4.typeFilters, flow5);
                }
                View view7 = filterDialog4.rootView;
                if (view7 != null && filterDialog4.deviceFilters != null) {
                    Flow flow6 = (Flow) view7.findViewById(ViewIds.device_filter_item_flow);
                    filterDialog4.refreshFlow(filterDialog4.deviceFilters, flow6);
                }
                filterDialog4.applyFilters();
                break;
        }
    }
}
