/*
 * Holds the views of one settings-style list row, looked up once by id from the row view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView primaryText;
    public final TextView text;
    public final TextView secondaryText;
    public final View arrowView;
    public final LinearLayout motionLayout;

    public ItemViewHolder(View view) {
        super(view);
        primaryText = (TextView) view.findViewById(com.hihonor.collectcenter.R.id.title);
        // The title and subtitle are allowed to wrap. A layout without either id throws
        // NullPointerException here or below, while the text1, arrow and motion views may be null
        // because they are not used here.
        primaryText.setSingleLine(false);
        text = (TextView) view.findViewById(android.R.id.text1);
        secondaryText = (TextView) view.findViewById(com.hihonor.collectcenter.R.id.subTitle);
        arrowView = view.findViewById(com.hihonor.collectcenter.R.id.item_arrow);
        motionLayout = (LinearLayout) view.findViewById(com.hihonor.collectcenter.R.id.item_motion_ll);
        secondaryText.setSingleLine(false);
    }
}
