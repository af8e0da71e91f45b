/*
 * Binds the AI search result rows: each bind wraps the entity at its position in a fresh UiItem
 * and passes the holder the shared listener and the current row count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the AI search sheet, one per item in entityList.
 */
public final class AiSearchAdapter extends RecyclerView.Adapter<AiSearchViewHolder> {
    public final AiSearchItemListener listener;

    /**
     * Each element must be a WorkSpaceItemEntity, since binding casts it; a null list counts as no
     * rows.
     */
    public List entityList = new ArrayList<>();

    public AiSearchAdapter(AiSearchItemListener listener) {
        this.listener = listener;
    }

    @Override
    public AiSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_ai_search, parent, false);
        return new AiSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AiSearchViewHolder holder, int position) {
        holder.bind(new UiItem((WorkSpaceItemEntity) entityList.get(position)), listener, getItemCount());
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }
}
