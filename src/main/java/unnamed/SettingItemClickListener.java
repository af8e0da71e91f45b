/*
 * Click handler for one settings row that reports its row position to the adapter's
 * singleLineClickListener when clicked. The position is fixed when the handler is constructed, so
 * the handler keeps reporting that value until it is rebuilt.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingItemClickListener implements View.OnClickListener {
    public final CollectSettingAdapter owner;
    public final int position;

    public SettingItemClickListener(
            CollectSettingAdapter collectSettingAdapter,
            RecyclerView.ViewHolder viewHolder,
            int position) {
        this.owner = collectSettingAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.singleLineClickListener.onIndexChanged(this.position);
    }
}
