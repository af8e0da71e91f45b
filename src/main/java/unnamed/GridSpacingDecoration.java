/*
 * Adds vertical spacing between rows of a RecyclerView grid whose column count is fixed at 2. Only
 * the top offset is ever set.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spanCount = 2;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int count = spanCount;
        int column = pos % count;
        // Every row but the first gets the top spacing.
        if (pos >= count) {
            outRect.top = spacing;
        }
    }
}
