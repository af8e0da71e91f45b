/*
 * Reorders the edit list by dragging. Vertical moves swap entries in the adapter's items list, and
 * the zero swipe flag turns swiping off. The new order lives only in that list until the toolbar
 * save reads it and assigns sortOrder.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;

import java.util.Collections;

/**
 * Moves people up and down in the personal-info edit list; nothing is swiped away.
 */
public final class PersonalInfoDragCallback extends ItemTouchHelper.Callback {
    public final PersonalInfoEditListActivity activity;

    public PersonalInfoDragCallback(PersonalInfoEditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags of 0 are why onSwiped is never called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getBindingAdapterPosition();
        int toPosition = to.getBindingAdapterPosition();
        // A holder with no bound position, reported as -1, refuses the move.
        if (fromPosition < 0 || toPosition < 0) {
            return false;
        }
        // The data list is swapped before the adapter is notified, which keeps the shown order and
        // items in step.
        Collections.swap(activity.adapter.items, fromPosition, toPosition);
        activity.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
