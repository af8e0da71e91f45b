/*
 * Grid layout manager that catches an IndexOutOfBoundsException thrown during child layout and
 * logs it instead of letting it crash the app.
 */
package com.hihonor.collectcenter.view.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger4;

public class CollectGridLayoutManager extends GridLayoutManager {
    public CollectGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CollectGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the exception is caught, that layout pass is dropped as it stands, and the next
        // layout request tries again.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger4.info("CollectGridLayoutManager", "onLayoutChildren: IndexOutOfBoundsException");
        }
    }
}
