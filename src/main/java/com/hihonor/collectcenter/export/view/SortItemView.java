/*
 * A row view that keeps its own selected flag. It shows that state through a background drawable
 * on one child text view and a 1-based order number in another. Both children are looked up by id
 * on first use, so the layout must be inflated before any setter runs.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.DrawableResourceIds;
import unnamed.ViewIds;

public class SortItemView extends LinearLayout {
    private static final String TAG = "SortItemView";

    private final Context mContext;

    private HwTextView mSelectIndex;

    private HwTextView mSelectIcon;

    /**
     * This flag is separate from the framework's selected state. isSelected reads it, but
     * View.setSelected(boolean) is not overridden and leaves it unchanged.
     */
    private boolean mIsSelected;

    public SortItemView(Context context) {
        super(context);
        mContext = context;
    }

    public SortItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public SortItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelectIcon(Drawable drawable) {
        // The lookup runs once and is cached. A call before the child with this id exists finds
        // nothing to set.
        if (mSelectIcon == null) {
            mSelectIcon = findViewById(ViewIds.selected_view);
        }
        mSelectIcon.setBackground(drawable);
    }

    public void setSelectIndex(String index) {
        if (mSelectIndex == null) {
            mSelectIndex = findViewById(ViewIds.selected_index);
        }
        mSelectIndex.setText(index);
    }

    /**
     * Selected rows show their order, so setSelected(true, 3) shows "3". Deselecting clears the
     * text and swaps the drawable.
     */
    public void setSelected(boolean selected, int index) {
        mIsSelected = selected;
        if (selected) {
            setSelectIcon(ContextCompat.getDrawable(mContext, DrawableResourceIds.bg_round_rectangle_right_bottom));
            setSelectIndex(String.valueOf(index));
        } else {
            setSelectIcon(ContextCompat.getDrawable(mContext, DrawableResourceIds.bg_select_index_ex));
            setSelectIndex("");
        }
    }
}
