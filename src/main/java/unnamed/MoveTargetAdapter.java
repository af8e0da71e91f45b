/*
 * RecyclerView adapter that lists move targets as checkable rows, each showing the item's icon and
 * title. A row is checked when its id, or a fixed marker for type 3 rows, equals the stored
 * selection in subtitle. The item's type picks the click listener, and rows of types other than 2
 * to 4 also get a left icon margin. Position 0 reports view type 1 and every other position
 * reports 2, but the same layout and holder class serve both.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.export.OnActivityListener;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.uikit.hwresources.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MoveTargetAdapter extends RecyclerView.Adapter {
    public MoveMainActivity activity;
    /**
     * The rows, read as MoveItemInfo; getItemCount and onBindViewHolder use it directly, so it
     * must be set before the adapter is attached.
     */
    public ArrayList items;
    public String title;
    /** Id of the row picked as the target; empty while none is. */
    public String subtitle;
    public OnActivityListener listener;
    public HashMap groups;
    public List list;
    public Listener callback;
    public ContextThemeWrapper themeWrapper;
    public String titleReadyToShare;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The view type only marks out the first row; onCreateViewHolder ignores it.
        if (i == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CheckableItem checkableItem = (CheckableItem) viewHolder;
        MoveItemInfo moveItemInfo = (MoveItemInfo) this.items.get(position);
        checkableItem.itemImage.setBackgroundResource(moveItemInfo.iconRes);
        checkableItem.itemName.setText(moveItemInfo.title);
        int itemType = moveItemInfo.type;
        // The check follows the chosen id (the move-up row's marker for type 3), not the reused view.
        checkableItem.setChecked(TextUtils.equals(this.subtitle, 3 == itemType ? "CHECKED_ITEM_ID_MOVE_UP" : moveItemInfo.id));
        // The holder's existing params are given zero margins, so each bind starts from the same
        // state.
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) checkableItem.itemImage.getLayoutParams();
        iconParams.setMargins(0, 0, 0, 0);
        checkableItem.itemImage.setLayoutParams(iconParams);
        TextView textView = checkableItem.itemName;
        // Type 2 rows get the inverse functional blue text color and a listener built from the
        // adapter alone.
        if (2 == itemType) {
            textView.setTextColor(this.activity.getResources().getColor(R.color.magic_functional_blue_inverse));
            checkableItem.itemView.setOnClickListener(new ActionItemClickListener(this));
            return;
        }
        if (3 == itemType) {
            // Type 3 rows send clicks through ClickDispatcher2 with action 2, the adapter and this
            // holder.
            checkableItem.itemView.setOnClickListener(new ClickDispatcher2(2, this, checkableItem));
            return;
        }
        if (4 == itemType) {
            // Type 4 rows get a listener built from the adapter only.
            checkableItem.itemView.setOnClickListener(new NoOpClickListener(this));
            return;
        }
        // Only this branch gives the icon a left margin; the margins are cleared above, so a
        // recycled holder rebound as type 2 to 4 does not keep it.
        Context context = this.activity;
        // New wrap-content params replace the holder's params and add a left margin taken from the
        // 16dp dimension resource.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(context.getResources().getDimensionPixelSize(DimenIds.custom_dp_16), 0, 0, 0);
        checkableItem.itemImage.setLayoutParams(layoutParams);
        // The remaining types get a listener that knows both the holder and its item, so a click
        // can act on this particular target.
        checkableItem.itemView.setOnClickListener(new MoveSelectClickListener(this, checkableItem, moveItemInfo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same item layout without attaching it to the parent (false), as
        // RecyclerView expects.
        return new CheckableItem(LayoutInflater.from(this.activity).inflate(LayoutIds.move_to_item, viewGroup, false));
    }

    public void setCallback(Listener listener) {
        this.callback = listener;
    }
}
