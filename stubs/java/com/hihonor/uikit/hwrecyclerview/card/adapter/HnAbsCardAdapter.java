package com.hihonor.uikit.hwrecyclerview.card.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwrecyclerview.card.drawable.HnCardDrawable;

/**
 * Stand-in for the UI kit's card list adapter: binding gives each item a card background, rounded
 * at the ends of its group of items.
 */
public abstract class HnAbsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The group of an item; items of one group share a card. All items form one group unless overridden. */
    public int getGroupId(int position) {
        return 0;
    }

    /** The group of an item, or -1 outside the list. */
    public int getCardGroupId(int position) {
        return position >= 0 && position < getItemCount() ? getGroupId(position) : -1;
    }

    /** Where the kit's divider below an item starts; the stand-in draws no dividers. */
    public int getDividerPaddingStart(int position) {
        return 0;
    }

    /** Where the kit's divider below an item ends; the stand-in draws no dividers. */
    public int getDividerPaddingEnd(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int group = getCardGroupId(position);
        boolean first = getCardGroupId(position - 1) != group;
        boolean last = getCardGroupId(position + 1) != group;
        int type = first && last ? HnCardDrawable.TYPE_SINGLE : first ? HnCardDrawable.TYPE_TOP
                : last ? HnCardDrawable.TYPE_BOTTOM : HnCardDrawable.TYPE_MIDDLE;
        View view = holder.itemView;
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                view.getResources().getDisplayMetrics());
        view.setBackground(new HnCardDrawable(Color.WHITE, radius, type));
    }
}
