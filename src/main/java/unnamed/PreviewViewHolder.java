/*
 * RecyclerView holder for a preview item. It looks up the root layout and the memory-message text
 * view once, at construction, so binding does not search the view tree again.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout yoyoRoot;
    public final HwTextView memoryMsgView;

    public PreviewViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the id is not in this item's layout, so both fields
        // depend on the inflated layout.
        this.yoyoRoot = itemView.findViewById(ViewIds.yoyo_root);
        this.memoryMsgView = itemView.findViewById(ViewIds.preview_memory_msg_view);
    }
}
