/*
 * Reacts to clicks on a settings item. Only the item named collect_key_create_shortcut triggers
 * shortcut creation, after which that item is hidden, given a success summary, and the adapter is
 * refreshed.
 */
package unnamed;

import android.view.View;

public final class ShortcutItemClickListener implements View.OnClickListener {
    public final CollectSettingAdapter adapter;
    public final ItemHolderInfo itemHolderInfo;

    public ShortcutItemClickListener(CollectSettingAdapter settingAdapter, ItemHolderInfo itemHolderInfo) {
        this.adapter = settingAdapter;
        this.itemHolderInfo = itemHolderInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Logger4.info("CollectSettingAdapter", "ItemTwoLineArrowOrButtonHolder onClick");
        ItemHolderInfo itemHolderInfo = this.itemHolderInfo;
        if ("collect_key_create_shortcut".equals(itemHolderInfo.name)) {
            CollectSettingAdapter settingAdapter = this.adapter;
            ShortCutUtils.createShortCut(settingAdapter.context);
            itemHolderInfo.visible = false;
            itemHolderInfo.setSummaryResId(StringResources2.card_operation_success);
            // The full refresh makes the adapter rebind, so the changed visibility and summary
            // show on screen.
            settingAdapter.notifyDataSetChanged();
        }
    }
}
