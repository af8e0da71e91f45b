/*
 * Gives every RecyclerView item a top gap of spacing and the last item an extra bottom gap of
 * twice spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = 0;
        rect.right = 0;
        rect.top = this.spacing;
        // Example: spacing 8 with 5 items gives position 4 a top of 8 and a bottom of 16.
        if (recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            rect.bottom = this.spacing * 2;
        } else {
            rect.bottom = 0;
        }
    }
}
