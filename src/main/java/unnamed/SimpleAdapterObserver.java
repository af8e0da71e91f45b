package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns every range notification into onChanged, so subclasses do one full refresh and never see
 * positions, counts or payloads. The range overrides are final.
 */
public abstract class SimpleAdapterObserver extends RecyclerView.AdapterDataObserver {
  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public abstract void onChanged();

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeChanged(int i, int i2) {
    onChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeChanged(int i, int i2, Object obj) {
    onChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeInserted(int i, int i2) {
    onChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeMoved(int i, int i2, int i3) {
    onChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
  public final void onItemRangeRemoved(int i, int i2) {
    onChanged();
  }
}
