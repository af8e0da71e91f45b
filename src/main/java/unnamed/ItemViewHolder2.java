package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Item视图容器
public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Holds only the item view and adds no state.
     */
    public ItemViewHolder2(View view) {
        super(view);
    }
}
