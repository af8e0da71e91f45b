/*
 * Gives every RecyclerView child the same padding on all sides: mColSpace on the left and right,
 * mRowSpace on the top and bottom. Neighbouring items are therefore separated by twice each value.
 */
package com.hihonor.collectcenter.export.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MergeSortItemDecoration extends RecyclerView.ItemDecoration {
    private final int mColSpace;
    private final int mRowSpace;

    /**
     * The arguments are row spacing first and then column spacing.
     */
    public MergeSortItemDecoration(int rowSpace, int colSpace) {
        mRowSpace = rowSpace;
        mColSpace = colSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mColSpace;
        outRect.right = mColSpace;
        outRect.top = mRowSpace;
        outRect.bottom = mRowSpace;
    }
}
