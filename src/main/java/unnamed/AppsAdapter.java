/*
 * Binds a list of AutoCollectAppInfo entries to rows that each show an icon, a label and a toggle
 * switch, and reports each row's card position and divider inset through HnCardTypeCallback.
 * getCount, getItem and getView all read the apps field rather than the list handed to the
 * ArrayAdapter constructor, so apps must be assigned before the adapter is attached. The
 * adapter-wide enabled field greys out every row at once, while each entry's own enabled flag only
 * sets whether its toggle is checked.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.widget.card.HnCardTypeCallback;

import java.util.ArrayList;
import java.util.List;

public final class AppsAdapter extends ArrayAdapter implements HnCardTypeCallback {
    public int layoutResId;
    public FragmentActivity activity;
    public ArrayList<AutoCollectAppInfo> apps;
    public boolean enabled;

    // Card position: 0 single card, 1 first, 3 last, 2 in between.
    public final int getCardType(int position) {
        // With three apps, positions 0, 1 and 2 give 1, 2 and 3; a list of one app gives 0 so it
        // is drawn as a single standalone card.
        if (this.apps.size() == 1 && position == 0) {
            return 0;
        } else if (position == 0) {
            return 1;
        } else if (position == this.apps.size() - 1) {
            return 3;
        } else {
            return 2;
        }
    }

    public final int getCount() {
        return this.apps.size();
    }

    public final Object getItem(int i) {
        // An out-of-range index yields null instead of throwing.
        if (i >= 0 && i < this.apps.size()) {
            return this.apps.get(i);
        }
        return null;
    }

    public final long getItemId(int i) {
        // The id is just the position, so it changes whenever the list is reordered.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        SwitchItemViewHolder switchItemViewHolder;
        AutoCollectAppInfo itemObject = null;
        if (i >= 0 && i < this.apps.size()) {
            itemObject = this.apps.get(i);
        }
        // A recycled view is only reused when there is no item to bind.
        if (view == null || itemObject != null) {
            // The row is inflated without attaching it to the parent, and the holder caches the
            // three child views in the view's tag so later binds skip findViewById.
            view = LayoutInflater.from(getContext()).inflate(this.layoutResId, viewGroup, false);
            switchItemViewHolder = new SwitchItemViewHolder();
            switchItemViewHolder.icon = view.findViewById(ViewIds.icon);
            switchItemViewHolder.title = view.findViewById(ViewIds.label);
            switchItemViewHolder.toggle = view.findViewById(ViewIds.app_switch);
            view.setTag(switchItemViewHolder);
        } else {
            // Only reached for an out-of-range index with a recycled view, so the cached holder is
            // fetched but not bound.
            switchItemViewHolder = (SwitchItemViewHolder) view.getTag();
        }
        if (itemObject != null) {
            switchItemViewHolder.icon.setImageDrawable(itemObject.icon);
            switchItemViewHolder.title.setText(itemObject.label);
            // Clears any compound drawables left on the label.
            switchItemViewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            switchItemViewHolder.toggle.setChecked(itemObject.enabled);
            switchItemViewHolder.icon.setEnabled(this.enabled);
            switchItemViewHolder.icon.setVisibility(View.VISIBLE);
            switchItemViewHolder.title.setEnabled(this.enabled);
            switchItemViewHolder.title.setVisibility(View.VISIBLE);
            // The "full_handover_system" entry's switch stays disabled even when the adapter is
            // enabled, so that entry cannot be toggled here.
            if ("full_handover_system".equals(itemObject.packageName)) {
                switchItemViewHolder.toggle.setEnabled(false);
            } else {
                switchItemViewHolder.toggle.setEnabled(this.enabled);
            }
            switchItemViewHolder.toggle.setVisibility(View.VISIBLE);
        } else {
            // The view is returned unbound in this case.
            Log.e("AppsAdapter", "the appInfo is null !");
        }
        return view;
    }

    public final int getDividerPaddingEnd(int i) {
        return -1;
    }

    public final int getDividerPaddingStart(int i) {
        return this.activity.getResources().getDimensionPixelOffset(DimenIds.custom_dp_80);
    }

    /**
     * The list given here goes to ArrayAdapter, but the rows shown come from apps.
     */
    public AppsAdapter(Context context, int textViewResId, List list) {
        super(context, textViewResId, list);
    }
}
