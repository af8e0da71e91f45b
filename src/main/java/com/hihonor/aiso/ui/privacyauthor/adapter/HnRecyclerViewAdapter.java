/*
 * Adapter base that forwards RecyclerView's attach, detach and recycle events to matching hooks on
 * each HnRecyclerViewHolder, always after the superclass call. Holders can therefore react to
 * these events without every adapter overriding the three methods.
 */
package com.hihonor.aiso.ui.privacyauthor.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HnRecyclerViewAdapter<H extends HnRecyclerViewHolder> extends RecyclerView.Adapter<H> {
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(H holder) {
        super.onViewAttachedToWindow(holder);
        holder.onHolderAttachedToWindow();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewDetachedFromWindow(H holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onHolderDetachedFromWindow();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(H holder) {
        super.onViewRecycled(holder);
        holder.onHolderRecycled();
    }
}
