/*
 * RecyclerView holder that adds nothing to the base ViewHolder and only keeps the item view it is
 * given.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Item视图容器
public final class EmptyItemViewHolder extends RecyclerView.ViewHolder {
    public EmptyItemViewHolder(View view) {
        super(view);
    }
}
