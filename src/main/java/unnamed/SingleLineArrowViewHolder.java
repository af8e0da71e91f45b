package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Settings row with a title, the current value and a right arrow; the whole row takes the click.
 */
public final class SingleLineArrowViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final TextView valueView;
    public final View arrowView;

    public SingleLineArrowViewHolder(View view) {
        super(view);
        itemLayout = view.findViewById(com.hihonor.collectcenter.R.id.item_motion_ll);
        titleView = view.findViewById(com.hihonor.collectcenter.R.id.title);
        valueView = view.findViewById(android.R.id.text1);
        arrowView = view.findViewById(com.hihonor.collectcenter.R.id.item_arrow);
    }
}
