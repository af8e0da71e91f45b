/*
 * Holds the "all supported apps" row of a RecyclerView list. The constructor looks up a label, a
 * switch, a progress bar and a divider in the row view, and wires the switch to the adapter's
 * shared checked-change listener. bindData forwards to setData, which shows either the progress
 * bar or the switch, depending on the item data.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwTextView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

public final class AllAppsViewHolder extends RecyclerView.ViewHolder {
    public final HwSwitch switchAllApps;
    public final HwProgressBar progressBar;
    public final View divider;
    public final AppSwitchAdapter adapter;

    public AllAppsViewHolder(AppSwitchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ((HwTextView) view.findViewById(ViewIds.all_app)).setText(adapter.context.getString(StringResources2.all_supported_apps));
        this.switchAllApps = (HwSwitch) view.findViewById(ViewIds.switch_all_apps);
        this.switchAllApps.setTextOn("Enable");
        this.switchAllApps.setTextOff("Disable");

        this.switchAllApps.setOnCheckedChangeListener(adapter.checkedChangeListener);

        this.progressBar = (HwProgressBar) view.findViewById(ViewIds.pb_all_switch);
        this.divider = view.findViewById(ViewIds.divider);
    }

    public static void bindData(AllAppsViewHolder holder, ItemHolderInfo data) {
        holder.setData(data);
    }

    private void setData(ItemHolderInfo data) {
        // The listener is detached first so that setChecked below does not report a change made in
        // code to the adapter as a user toggle. It is attached again at the end, whichever branch
        // runs.
        this.switchAllApps.setOnCheckedChangeListener(null);
        // While checked, the progress bar replaces the switch, and the
        // switch state is left as it was.
        if (data.checked) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.switchAllApps.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.GONE);
            this.switchAllApps.setChecked(data.selected);
            this.switchAllApps.setVisibility(View.VISIBLE);
        }
        this.switchAllApps.setOnCheckedChangeListener(adapter.checkedChangeListener);
    }
}
