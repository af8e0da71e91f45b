/*
 * Keeps its own list of the latest tips and turns each one into a padded, full-width TextView
 * built in code. setData swaps in a new list and redraws every row. Each bind gives the row a new
 * click handler that carries the adapter and that row's tip. The adapter exposes the listener set
 * through setOnItemClickListener in its public field.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Input tips under the address search box, one row per tip showing its name and district. A row
 * click moves the map to the tip (ActionClickListener3 action 26).
 */
public final class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.TipHolder> {
    public AddressMapListener listener;

    /**
     * setData copies the caller's entries into this list, so later changes to the caller's list do
     * not reach the adapter.
     */
    public final List<Tip> tips = new ArrayList<>();

    public void setOnItemClickListener(AddressMapListener listener) {
        this.listener = listener;
    }

    public void setData(List<Tip> list) {
        // The old list is cleared first, so passing null leaves the suggestion list empty.
        tips.clear();
        if (list != null) {
            tips.addAll(list);
        }
        // Nothing is compared item by item, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public TipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = CollectCenterUtils.dipToPixels(parent.getContext(), 12.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TipHolder(textView);
    }

    @Override
    public void onBindViewHolder(TipHolder holder, int position) {
        Tip tip = tips.get(position);
        holder.textView.setText(tip.getName() + "  " + tip.getDistrict());
        // A new handler is made on each bind because recycled holders get rebound to other
        // positions, and a handler made once per holder would keep the wrong tip.
        holder.textView.setOnClickListener(new ActionClickListener3(26, this, tip));
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    public static final class TipHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TipHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
