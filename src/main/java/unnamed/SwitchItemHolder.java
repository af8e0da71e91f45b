package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

/**
 * One switch row of SwitchItemAdapter. A click on the switch goes to ClickDispatcher2 mode 1,
 * which shows progressBar in its place while the new state is submitted.
 */
public final class SwitchItemHolder extends RecyclerView.ViewHolder {
    public final SwitchItemAdapter adapter;
    public final HwSwitch switchView;
    public final HwProgressBar progressBar;
    public final TextView titleView;
    public final TextView descView;
    public final ImageView logoView;

    public SwitchItemHolder(SwitchItemAdapter adapter, View view, int switchId, int progressId) {
        super(view);
        this.adapter = adapter;
        this.switchView = (HwSwitch) view.findViewById(switchId);
        this.progressBar = (HwProgressBar) view.findViewById(progressId);
        this.titleView = (TextView) view.findViewById(ViewIds.info_source_title);
        this.descView = (TextView) view.findViewById(ViewIds.info_source_desc);
        this.logoView = (ImageView) view.findViewById(ViewIds.info_source_logo);
    }

    public void bind(ItemHolderInfo info) {
        if (titleView != null && info.title != null) {
            titleView.setText(info.title);
        }
        if (descView != null && info.summary != null) {
            descView.setText(info.summary);
        }
        if (logoView != null && info.icon != null) {
            logoView.setImageDrawable(info.icon);
        }
        switchView.setChecked(info.selected);
        // The all-apps row (index 4) only shows its state; each source row submits its own.
        if (info.index != 4) {
            switchView.setOnClickListener(new ClickDispatcher2(1, this, info));
        }
    }
}
