package unnamed;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwlistpattern.R;

/**
 * The "all apps" row that opens a card of app switches: a title and a switch, with a status view
 * shown in place of the switch while a change is pending.
 */
public final class SingleLineAllViewHolder extends RecyclerView.ViewHolder {
    public final View contentLayout;
    public final TextView titleView;
    public final Switch switchView;
    public final View statusView;

    public SingleLineAllViewHolder(View view) {
        super(view);
        contentLayout = view.findViewById(com.hihonor.collectcenter.R.id.item_motion_ll);
        titleView = view.findViewById(com.hihonor.collectcenter.R.id.title);
        switchView = view.findViewById(R.id.hwlistpattern_switch);
        statusView = view.findViewById(com.hihonor.collectcenter.R.id.pb_switch);
    }
}
