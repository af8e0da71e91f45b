/*
 * Applies the answer to a global memory switch prompt. On approval the item takes the requested
 * state and the activity applies it in bulk; on refusal the item is reverted and each filtered
 * item is visited.
 */
package unnamed;

import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

import java.util.function.Consumer;

/// 内存页全局开关许可回调
public final class MemorySwitchListener implements Consumer<Boolean> {
    public final SetGlobalMemorySwitchActivity mActivity;
    public final ItemHolderInfo mItem;
    public final boolean mAllow;
    public final boolean mOnline;

    public MemorySwitchListener(SetGlobalMemorySwitchActivity activity, ItemHolderInfo item, boolean allow, boolean online) {
        mActivity = activity;
        mItem = item;
        mAllow = allow;
        mOnline = online;
    }

    @Override
    public void accept(Boolean ok) {
        if (ok) {
            mItem.selected = mAllow;
            mActivity.applyBulkSwitch(mOnline, true);
        } else {
            mItem.selected = !mAllow;
            mActivity.filterItems(mOnline, true).forEach(new MemorySwitchItemConsumer(this));
        }
        // Either way the item collapses and a refresh is posted to the recycler view's queue.
        mItem.expanded = false;
        mActivity.recyclerView.post(new MemorySwitchRunnable(mActivity, 1));
    }
}
