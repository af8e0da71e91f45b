/*
 * Shows rows of label, description and switch from ExpansionBean data held in the adapter's own
 * list. updateData diffs the current list against the new one, replaces the contents and pushes
 * the computed changes to the RecyclerView. Any switch the user flips posts its new checked state
 * to the EventBus channel "crossSwitchStatus"; the post carries no row position or bean.
 */
package com.hihonor.aiso.ui.privacyauthor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DiffUtil;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.privacyauthor.bean.ExpansionBean;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.EventBus;

public class ExpansionDescriptionAdapter extends HnRecyclerViewAdapter<ExpansionDescriptionAdapter.ItemViewHolder> {
    private static final String TAG = "ExpansionDescriptionAdapter";
    /**
     * This same list object is handed to DiffCallBack as the old list, so its contents must not
     * change until the diff has been computed.
     */
    private final List<ExpansionBean> data = new ArrayList<>();

    public static class DiffCallBack extends DiffUtil.Callback {
        private final List<ExpansionBean> newList;
        private final List<ExpansionBean> oldList;

        public DiffCallBack(List<ExpansionBean> list, List<ExpansionBean> list2) {
            this.oldList = list;
            this.newList = list2;
        }

        /**
         * Every position counts as the same item; rows whose label, description or switch value
         * changed are rebound.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ExpansionBean oldBean = this.oldList.get(oldItemPosition);
            ExpansionBean newBean = this.newList.get(newItemPosition);
            if (oldBean == null || newBean == null) {
                return oldBean == newBean;
            }
            return Objects.equals(oldBean.getLabel(), newBean.getLabel())
                    && Objects.equals(oldBean.getDescription(), newBean.getDescription())
                    && Objects.equals(oldBean.getSwitchValue(), newBean.getSwitchValue());
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Any old position matches any new one, so rows pair up in order and content
            // differences become change notifications; only a size difference turns into inserts
            // or removals.
            return true;
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }
    }

    public static class ItemViewHolder extends HnRecyclerViewHolder {
        HwTextView patternText1;
        HwTextView patternText2;
        HwSwitch hwSwitch;

        public ItemViewHolder(View view) {
            super(view);
            this.patternText1 = view.findViewById(R.id.pattern_text1);
            this.patternText2 = view.findViewById(R.id.pattern_text2);
            // The switch is looked up by the platform id android.R.id.switch_widget, so the item
            // layout must use that id.
            this.hwSwitch = view.findViewById(android.R.id.switch_widget);
        }
    }

    /**
     * The button argument is ignored; subscribers receive only the boxed checked value.
     */
    private static void onSwitchChanged(CompoundButton compoundButton, boolean z) {
        EventBus.channel(Object.class, "crossSwitchStatus").post(z);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        ExpansionBean expansionBean;
        // A position past the end yields null, and the row keeps whatever it showed before.
        if (this.data.size() > i) {
            expansionBean = this.data.get(i);
        } else {
            expansionBean = null;
        }
        if (expansionBean != null) {
            itemViewHolder.patternText1.setText(expansionBean.getLabel());
            itemViewHolder.patternText2.setText(expansionBean.getDescription());
            itemViewHolder.hwSwitch.setOnCheckedChangeListener(null);
            // A null switch value leaves the switch in its previous checked state, which on a
            // reused holder comes from another row.
            if (expansionBean.getSwitchValue() != null) {
                itemViewHolder.hwSwitch.setChecked(expansionBean.getSwitchValue().booleanValue());
            }
            // The listener is set after setChecked, so binding a holder posts nothing. A
            // reused holder has its earlier listener removed before setChecked runs.
            itemViewHolder.hwSwitch.setOnCheckedChangeListener(ExpansionDescriptionAdapter::onSwitchChanged);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.prpr_adapter_extend_item_switch, viewGroup, false));
    }

    public void updateData(List<ExpansionBean> list) {
        // Computed before the list is cleared because DiffCallBack reads this.data directly;
        // clearing first would compare the new list against an empty one.
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new DiffCallBack(this.data, list));
        this.data.clear();
        this.data.addAll(list);
        // Dispatched after the copy so getItemCount already reports the new size when RecyclerView
        // handles the notifications; a null argument throws as soon as the new list size is read.
        calculateDiff.dispatchUpdatesTo(this);
    }
}
