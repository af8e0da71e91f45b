/*
 * RecyclerView row holder that finds its image, name text and move layout once at construction,
 * and shows the checked state by swapping the move layout's background between a selected and an
 * unselected drawable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class CheckableItem extends RecyclerView.ViewHolder {
    public final HwImageView itemImage;

    public final HwTextView itemName;

    public final LinearLayout moveLayout;

    public CheckableItem(View view) {
        super(view);
        this.itemImage = (HwImageView) view.findViewById(ViewIds.item_image);
        this.itemName = (HwTextView) view.findViewById(ViewIds.item_name_text);
        this.moveLayout = (LinearLayout) view.findViewById(ViewIds.move_linear_layout);
    }

    public final void setChecked(boolean z) {
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        LinearLayout linearLayout = this.moveLayout;
        // A row layout without the move layout leaves this field null, and then the call changes
        // nothing.
        if (linearLayout != null) {
            linearLayout.setBackground(z ? context.getDrawable(ColorRes.list_selected_color)
                    : context.getDrawable(ColorRes.list_unselected_color));
        }
    }
}
