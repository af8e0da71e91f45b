/*
 * Click handler for one settings row, bound to a holder and position when it is created. The first
 * time the row named set_global_memory_switch is clicked, it stores a preference flag and
 * refreshes the whole list. Every click is then forwarded to the adapter's item listener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;

public final class MemoryItemClickListener implements View.OnClickListener {
    public final CollectSettingAdapter adapter;
    public final ItemHolderInfo item;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public MemoryItemClickListener(CollectSettingAdapter collectSettingAdapter, ItemHolderInfo itemHolderInfo, RecyclerView.ViewHolder viewHolder, int position) {
        this.adapter = collectSettingAdapter;
        this.item = itemHolderInfo;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CollectSettingAdapter collectSettingAdapter = this.adapter;
        ItemHolderInfo itemHolderInfo = this.item;
        // The flag is read on every click, but once it has been stored as true, the block below
        // never runs again.
        boolean prefBoolean = AppUtils2.getPrefBoolean(CollectCenterApplication.baseInstance, "first_open_auto_memory_page_show_red_dot");
        // TextUtils.isEmpty is true for both null and empty names, so such rows skip straight to
        // forwarding the click.
        if (!TextUtils.isEmpty(itemHolderInfo.name) && !prefBoolean && itemHolderInfo.name.equals("set_global_memory_switch")) {
            AppUtils2.putPrefBoolean(CollectCenterApplication.baseInstance, "collectcenter", "first_open_auto_memory_page_show_red_dot", true);
            // Rebinds every row after the flag changes, rather than just this one.
            collectSettingAdapter.notifyDataSetChanged();
        }
        // This runs on every click whether or not the flag was written, and it passes the position
        // captured at creation rather than a fresh adapter position.
        collectSettingAdapter.itemClickListener.onItemClick(this.holder, this.position);
    }
}
