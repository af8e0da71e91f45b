/*
 * Holder base whose three lifecycle hooks do nothing by default; subclasses override the ones they
 * need, and HnRecyclerViewAdapter calls them.
 */
package com.hihonor.aiso.ui.privacyauthor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HnRecyclerViewHolder extends RecyclerView.ViewHolder {
    public void onHolderAttachedToWindow() {
    }

    public void onHolderDetachedFromWindow() {
    }

    public void onHolderRecycled() {
    }

    public HnRecyclerViewHolder(View view) {
        super(view);
    }
}
