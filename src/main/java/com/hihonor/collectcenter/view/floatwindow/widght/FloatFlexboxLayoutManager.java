/*
 * Flexbox layout manager whose generateLayoutParams wraps any incoming params in
 * FlexboxLayoutManager.LayoutParams, copying as much of the source as its type allows.
 */
package com.hihonor.collectcenter.view.floatwindow.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 生成Flexbox LayoutParams的布局管理器
 *
 */
public class FloatFlexboxLayoutManager extends FlexboxLayoutManager {
    public FloatFlexboxLayoutManager(Context context) {
        super(context);
    }


    public FloatFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // RecyclerView.LayoutParams is checked before MarginLayoutParams because it is a subclass
        // of it; this order picks the most specific copy constructor, so margins are kept.
        if (lp instanceof RecyclerView.LayoutParams) {
            return new FlexboxLayoutManager.LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new FlexboxLayoutManager.LayoutParams(lp);
        }
    }
}
