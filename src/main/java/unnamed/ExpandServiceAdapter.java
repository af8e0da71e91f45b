package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The rows of the expanded-services screen: each ItemHolderInfo is one switch row with a title and
 * a summary. A switch change goes to SwitchCheckedListener, which applies it by the row's name for
 * the screen set as switchListener.
 */
public final class ExpandServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The screen whose rows this adapter shows; SwitchCheckedListener works on it. */
    public interface SwitchListener {
    }

    public final Context context;
    /** Filled by the screen (cleared and refilled), never replaced. */
    public final ArrayList<ItemHolderInfo> mItems = new ArrayList<>();
    public SwitchListener switchListener;

    public ExpandServiceAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(SwitchListener listener) {
        this.switchListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_two_line_right_arrow_prompt, parent, false);
        return new SwitchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SwitchViewHolder holder = (SwitchViewHolder) viewHolder;
        ItemHolderInfo info = mItems.get(position);
        if (holder.titleView != null) {
            holder.titleView.setText(info.title);
        }
        if (holder.summaryView != null) {
            holder.summaryView.setText(info.text);
        }
        if (holder.switchView != null) {
            // The listener is detached first so a recycled row does not report the rebind.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(info.selected);
            holder.switchView.setOnCheckedChangeListener(new SwitchCheckedListener(this, holder));
        }
    }
}
