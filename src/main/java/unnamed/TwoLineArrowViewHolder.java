package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Settings row with a title, a summary, the current value and a right arrow; the whole row takes
 * the click.
 */
public final class TwoLineArrowViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final TextView summaryView;
    public final TextView valueView;
    public final View arrowView;

    public TwoLineArrowViewHolder(View view) {
        super(view);
        itemLayout = view.findViewById(com.hihonor.collectcenter.R.id.item_motion_ll);
        titleView = view.findViewById(com.hihonor.collectcenter.R.id.title);
        summaryView = view.findViewById(com.hihonor.collectcenter.R.id.subTitle);
        valueView = view.findViewById(android.R.id.text1);
        arrowView = view.findViewById(com.hihonor.collectcenter.R.id.item_arrow);
    }
}
