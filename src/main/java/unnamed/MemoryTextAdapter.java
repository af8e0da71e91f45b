package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The text lines of a YOYO dialogue memory, one item_preview_memory_yoyo row each. The fragment
 * fills dataSet and notifies the adapter itself.
 */
public final class MemoryTextAdapter extends RecyclerView.Adapter<PreviewViewHolder> {
    public ArrayList<String> dataSet = new ArrayList<>();

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_preview_memory_yoyo, parent, false);
        return new PreviewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        holder.memoryMsgView.setText(dataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }
}
