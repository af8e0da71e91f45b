package com.hihonor.collectcenter.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.Logger4;

/**
 * The staggered grid of the memory lists. A layout pass that meets an adapter changed under it
 * (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException) is logged and skipped
 * instead of ending the app; the next pass lays the list out again.
 */
public class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public SafeStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger4.error("SafeStaggeredGridLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
