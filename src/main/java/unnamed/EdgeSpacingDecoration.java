/*
 * Gives each RecyclerView item equal left and right offsets of `spacing` pixels, and can leave the
 * adapter's first item without them.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public boolean skipFirst;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean isFirst = parent.getChildAdapterPosition(view) == 0;
        // Only position 0 with skipFirst set is left untouched; top and bottom offsets are never
        // changed.
        if (!isFirst || !this.skipFirst) {
            int value = this.spacing;
            outRect.right = value;
            outRect.left = value;
        }
    }
}
