package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view holder that looks up the two standard platform text views once, when built; either
 * one is null if the layout lacks that id.
 */
public final class TwoLineViewHolder extends RecyclerView.ViewHolder {
  public final TextView text1View;
  public final TextView text2View;

  public TwoLineViewHolder(View layout) {
    super(layout);
    text1View = layout.findViewById(android.R.id.text1);
    text2View = layout.findViewById(android.R.id.text2);
  }
}
