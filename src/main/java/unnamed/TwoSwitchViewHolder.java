package unnamed;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Settings row with a title and two switches on the right, and a status view shown in place of
 * the first switch while a change is pending.
 */
public final class TwoSwitchViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final Switch primarySwitch;
    public final Switch secondarySwitch;
    public final View statusView;

    public TwoSwitchViewHolder(View view) {
        super(view);
        titleView = view.findViewById(com.hihonor.collectcenter.R.id.title);
        primarySwitch = view.findViewById(com.hihonor.collectcenter.R.id.primary_switch);
        secondarySwitch = view.findViewById(com.hihonor.collectcenter.R.id.secondary_switch);
        statusView = view.findViewById(com.hihonor.collectcenter.R.id.pb_switch);
    }
}
