package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;

/**
 * Reads on the thread pool whether the auto memory page was ever opened; until it is, the global
 * memory switch row shows its red dot.
 */
public final class RedDotCheckTask implements ValueHolder5 {
    public final CollectSettingFragment fragment;

    public RedDotCheckTask(CollectSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.ValueHolder5
    public final Object getValue() {
        return !AppUtils2.getPrefBoolean(CollectCenterApplication.baseInstance,
                "first_open_auto_memory_page_show_red_dot");
    }

    @Override // unnamed.ValueHolder5
    public final void setValue(Object value) {
        CollectSettingAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.showMemorySwitch = Boolean.TRUE.equals(value);
            adapter.notifyDataSetChanged();
        }
    }
}
