/*
 * One listener class serves every control of a filter panel, and kind, fixed at construction,
 * selects the action. Kinds 0, 1 and 2 update the selection in the time, type or device list,
 * redraw that list's Flow and apply the filters. Kinds 3 and 4 both hide the panel, and any other
 * kind resets all three lists to their first item. All state read and written lives on the shared
 * FilterDialog, so several listeners with different kinds act on the same lists and view.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;

/**
 * filter click listener
 */
public final class FilterClickListener implements View.OnClickListener {
    
    public final FilterDialog manager;
    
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
                // The item index comes from the clicked view through getIntTag rather than from
                // this listener, so one listener instance can serve every item of the list.
                int index = FilterDialog.getIntTag(view);
                // The last argument is 1 for the time list but 0 for the type and device lists, so
                // onFilterItemClick treats the time list differently from the other two.
                FilterDialog.onFilterItemClick(filterDialog.timeFilterItems, index, 1);
                View view2 = filterDialog.filterView;
                // Redrawing is skipped when the panel view or the list is null, but applyFilters
                // below still runs, so the filter result can change even when nothing is redrawn.
                if (view2 != null && filterDialog.timeFilterItems != null) {
                    Flow flow = (Flow) view2.findViewById(ViewIds.time_filter_item_flow);
                    filterDialog.refreshItemSelection(filterDialog.timeFilterItems, flow);
                }
                filterDialog.applyFilters();
                break;
            case 1:
                FilterDialog filterDialog2 = this.manager;
                Logger4.info("FilterManager", "onTypeFilterClick");
                int index2 = FilterDialog.getIntTag(view);
                FilterDialog.onFilterItemClick(filterDialog2.typeFilterItems, index2, 0);
                View view3 = filterDialog2.filterView;
                if (view3 != null && filterDialog2.typeFilterItems != null) {
                    Flow flow2 = (Flow) view3.findViewById(ViewIds.type_filter_item_flow);
                    filterDialog2.refreshItemSelection(filterDialog2.typeFilterItems, flow2);
                }
                filterDialog2.applyFilters();
                break;
            case 2:
                FilterDialog filterDialog3 = this.manager;
                Logger4.info("FilterManager", "onDeviceFilterClick");
                int index3 = FilterDialog.getIntTag(view);
                FilterDialog.onFilterItemClick(filterDialog3.deviceFilterItems, index3, 0);
                View view4 = filterDialog3.filterView;
                if (view4 != null && filterDialog3.deviceFilterItems != null) {
                    Flow flow3 = (Flow) view4.findViewById(ViewIds.device_filter_item_flow);
                    filterDialog3.refreshItemSelection(filterDialog3.deviceFilterItems, flow3);
                }
                filterDialog3.applyFilters();
                break;
            case 3:
                this.manager.hidePanel();
                break;
            case 4:
                this.manager.hidePanel();
                break;
            default:
                FilterDialog filterDialog4 = this.manager;
                // All three lists are reduced to their first item before any redraw, so each Flow
                // shows the reset state and applyFilters sees it.
                FilterDialog.selectFirstOnly(filterDialog4.timeFilterItems);
                FilterDialog.selectFirstOnly(filterDialog4.typeFilterItems);
                FilterDialog.selectFirstOnly(filterDialog4.deviceFilterItems);
                View view5 = filterDialog4.filterView;
                if (view5 != null && filterDialog4.timeFilterItems != null) {
                    Flow flow4 = (Flow) view5.findViewById(ViewIds.time_filter_item_flow);
                    filterDialog4.refreshItemSelection(filterDialog4.timeFilterItems, flow4);
                }
                View view6 = filterDialog4.filterView;
                if (view6 != null && filterDialog4.typeFilterItems != null) {
                    Flow flow5 = (Flow) view6.findViewById(ViewIds.type_filter_item_flow);
                    filterDialog4.refreshItemSelection(filterDialog4.typeFilterItems, flow5);
                }
                View view7 = filterDialog4.filterView;
                if (view7 != null && filterDialog4.deviceFilterItems != null) {
                    Flow flow6 = (Flow) view7.findViewById(ViewIds.device_filter_item_flow);
                    filterDialog4.refreshItemSelection(filterDialog4.deviceFilterItems, flow6);
                }
                filterDialog4.applyFilters();
                break;
        }
    }
}
