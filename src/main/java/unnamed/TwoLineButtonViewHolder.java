/*
 * Looks up the row's five child views once, when the holder is built, so binding code can reuse
 * them through the public fields each time the row is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwlistpattern.R;

/**
 * Settings row with a title and a summary that ends either in a switch or in an action button.
 */
public final class TwoLineButtonViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final TextView titleView;
    public final TextView summaryView;
    public final Switch switchView;
    public final Button actionButton;

    public TwoLineButtonViewHolder(View view) {
        super(view);
        // If the inflated layout lacks one of these ids, findViewById leaves that field null.
        contentView = view.findViewById(com.hihonor.collectcenter.R.id.item_content);
        titleView = view.findViewById(com.hihonor.collectcenter.R.id.title);
        summaryView = view.findViewById(com.hihonor.collectcenter.R.id.subTitle);
        // This id comes from the imported list-pattern R class, while the other ids use the app's
        // own R.
        switchView = view.findViewById(R.id.hwlistpattern_switch);
        actionButton = view.findViewById(com.hihonor.collectcenter.R.id.action_button);
    }
}
