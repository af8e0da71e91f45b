/*
 * Builds the rows of a card-style RecyclerView from the items list, where each item's index is its
 * view type. onCreateViewHolder uses that type to choose a layout: a plain SimpleViewHolder for
 * the header, and a SwitchItemHolder for every other row, with its switch and progress bar ids
 * taken from the all-apps or the source layout. Only SwitchItemHolder rows get item data bound to
 * them. The click listener, switch listener and data manager are stored by the setters on the
 * adapter, and each SwitchItemHolder receives the adapter itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.settings.enhance.IntellInfoManagementActivity;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwresources.R;

import java.util.ArrayList;

/**
 * The info-source list of IntellInfoManagementActivity: a description header (index 3), the
 * all-apps row (index 4) and one switch row per info source.
 */
public final class SwitchItemAdapter extends HnAbsCardAdapter {
    public IntellInfoManagementActivity activity;
    public ArrayList<ItemHolderInfo> items;
    public LayoutInflater inflater;
    public ViewModelHelper helper;
    public ViewModelBinder clickListener;
    public ItemSwitchListener switchListener;
    public ViewDataManager stateHandler;

    @Override
    public int getItemViewType(int position) {
        return items.get(position).index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 3 and 4 falls to the default, so an unexpected index still gets a
        // source switch row rather than failing.
        switch (viewType) {
            case 3:
                return new SimpleViewHolder(inflater.inflate(LayoutIds.info_source_desc, parent, false));
            case 4:
                return new SwitchItemHolder(this, inflater.inflate(LayoutIds.info_source_all_switch, parent, false),
                        ViewIds.switch_all_apps, ViewIds.pb_all_switch);
            default:
                return new SwitchItemHolder(this, inflater.inflate(LayoutIds.info_source_item, parent, false),
                        ViewIds.info_source_switch, ViewIds.pb_switch);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SwitchItemHolder) {
            ((SwitchItemHolder) viewHolder).bind(items.get(position));
        }
        // super runs after the row's own binding and for every holder, the header included.
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public int getDividerPaddingStart(int i) {
        // The dimension is truncated to whole pixels and is the same for every position.
        return (int) activity.getResources().getDimension(R.dimen.magic_master_display_4);
    }

    @Override
    public int getDividerPaddingEnd(int i) {
        return -1;
    }

    /**
     * With 5 items, positions 1 to 4 return 1, while position 0 and any position of 5 or more
     * return -1. This treats position 0 as the header.
     */
    @Override
    public int getGroupId(int i) {
        // The header stands alone; the all-apps row and the sources form one card.
        return (i <= 0 || i >= items.size()) ? -1 : 1;
    }

    public void setOnClickListenerEx(ViewModelBinder listener) {
        this.clickListener = listener;
    }

    public void setItemClickChangedListener(ItemSwitchListener listener) {
        this.switchListener = listener;
    }

    public void setDataManager(ViewDataManager dataManager) {
        this.stateHandler = dataManager;
    }
}
