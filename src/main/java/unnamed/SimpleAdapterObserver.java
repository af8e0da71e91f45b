/*
 * Reduces each of RecyclerView's range-level change notifications to one onChanged call, so a
 * subclass handles every insert, remove, move or update in a single method. Positions, counts and
 * payloads are dropped, and because the range methods are final, a subclass cannot handle them
 * separately.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleAdapterObserver extends RecyclerView.AdapterDataObserver {
  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public abstract void onChanged();

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeChanged(int positionStart, int itemCount) {
    onChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    onChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeInserted(int positionStart, int itemCount) {
    onChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    onChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeRemoved(int positionStart, int itemCount) {
    onChanged();
  }
}
