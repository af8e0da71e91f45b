package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwlistpattern.R;

/**
 * Settings row with a title, a summary and a tips icon that anchors its help bubble. The right
 * side holds a switch, which a loading view replaces while the switch state is being fetched, and
 * a hint under it.
 */
public final class SwitchViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final TextView summaryView;
    public final HwImageView tipsIcon;
    public final View anchorView;
    public final View switchContainer;
    public final Switch switchView;
    public final View loadingView;
    public final View hintView;

    public SwitchViewHolder(View view) {
        super(view);
        itemLayout = view.findViewById(com.hihonor.collectcenter.R.id.item_motion_ll);
        titleView = view.findViewById(com.hihonor.collectcenter.R.id.title);
        summaryView = view.findViewById(com.hihonor.collectcenter.R.id.subTitle);
        tipsIcon = view.findViewById(com.hihonor.collectcenter.R.id.tips_icon);
        anchorView = tipsIcon;
        switchContainer = view.findViewById(com.hihonor.collectcenter.R.id.rl_switch);
        switchView = view.findViewById(R.id.hwlistpattern_switch);
        loadingView = view.findViewById(com.hihonor.collectcenter.R.id.pb_switch);
        hintView = view.findViewById(com.hihonor.collectcenter.R.id.hint_view);
    }
}
