/*
 * RecyclerView holder that caches child views by id in a SparseArray, pre-filled with five common
 * ids and extended as findCachedView looks up others.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CachedViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray views;

    public CachedViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray(4);
        // findViewById can return null here, and that null is stored; findCachedView treats a
        // stored null as a miss and searches again.
        views.put(android.R.id.title, itemView.findViewById(android.R.id.title));
        views.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        views.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        views.put(ViewIds2.icon_frame, itemView.findViewById(ViewIds2.icon_frame));
        views.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));
    }

    public final View findCachedView(int i) {
        SparseArray sparseArray = this.views;
        View view = (View) sparseArray.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = this.itemView.findViewById(i);
        // Only found views are cached, so an id missing from the item view is searched again on
        // every call.
        if (findViewById != null) {
            sparseArray.put(i, findViewById);
        }
        return findViewById;
    }
}
