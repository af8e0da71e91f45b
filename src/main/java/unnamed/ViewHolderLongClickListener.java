package unnamed;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;

/**
 * A long press on a list row; kind 2 starts dragging the row of the personal-info edit list
 * through that screen's ItemTouchHelper.
 */
public final class ViewHolderLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ViewHolderLongClickListener(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        ItemTouchHelper itemTouchHelper = PersonalInfoEditListActivity.itemTouchHelper;
        if (itemTouchHelper == null) {
            return false;
        }
        itemTouchHelper.startDrag(holder);
        return true;
    }
}
