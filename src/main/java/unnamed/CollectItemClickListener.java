package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Clicks and switch changes on the rows of the collect settings list (CollectSettingAdapter).
 */
public interface CollectItemClickListener {
    void onItemClick(RecyclerView.ViewHolder viewHolder, int position);

    /** A row's switch was turned on or off; rows without a switch leave this alone. */
    default void onCheckedChanged(RecyclerView.ViewHolder viewHolder, int position, boolean isChecked) {
    }
}
