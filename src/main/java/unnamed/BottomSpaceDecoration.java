/*
 * Adds bottomSpace below only the last adapter item of a RecyclerView and zero below every other
 * item.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int bottomSpace;

    public BottomSpaceDecoration(int i) {
        this.bottomSpace = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // With 10 items, position 9 gets the space; with 0 items the target is -1, which matches a
        // view with no adapter position.
        if (recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            rect.bottom = this.bottomSpace;
        } else {
            rect.bottom = 0;
        }
    }
}
