/*
 * Turns the positions a list diff reports into adapter positions by adding one fixed offset to
 * each, so rows placed above the data are never touched; ListDiffHelper builds one with offset 2.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands list updates to an adapter whose data rows start at offset.
 */
public final class ListUpdateToAdapter implements ListUpdateCallback {
    public final RecyclerView.Adapter adapter;
    public final int offset;

    public ListUpdateToAdapter(RecyclerView.Adapter adapter, int offset) {
        this.adapter = adapter;
        this.offset = offset;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position + offset, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position + offset, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Both ends of a move are shifted: a move from 0 to 3 with offset 2 reaches the adapter as
        // 2 to 5.
        adapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position + offset, count, payload);
    }
}
