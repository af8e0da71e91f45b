/*
 * Holds one list row's condition text, app icon and item count views, looked up once when the
 * holder is created, plus a slot for the row's card observer.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ConditionViewHolder extends RecyclerView.ViewHolder {
    public CallbackObserver cardInfo = null;
    /** The app icon's load, kept beside cardInfo so that a rebind or recycle can dispose it. */
    public CallbackObserver iconLoad = null;
    public final HwTextView conditionText;
    public final HwImageView appIcon;
    public final HwTextView itemCount;

    public ConditionViewHolder(View view) {
        super(view);
        // findViewById returns null for an absent id, and each result is cast to its widget type.
        this.conditionText = (HwTextView) view.findViewById(ViewIds.search_condition_text);
        this.appIcon = (HwImageView) view.findViewById(ViewIds.app_icon_view);
        this.itemCount = (HwTextView) view.findViewById(ViewIds.item_count);
    }
}
