/*
 * A list row that keeps its own selected flag and mirrors it onto a child checkbox. The adapter
 * sets the flag while binding, and the owning recycler view reads the row's tag to track
 * selection.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;

import unnamed.ViewIds;

public class ShareExportItemView extends LinearLayout {
    private final static String TAG = "ShareExportItemView";
    private final Context mContext;
    private HwCheckBox itemCheckbox;
    /**
     * Backs isSelected instead of View's built-in selected state, so calling
     * View.setSelected(boolean) does not change what isSelected returns.
     */
    private boolean mIsSelected;

    public ShareExportItemView(Context context) {
        super(context);
        mContext = context;
    }

    public ShareExportItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ShareExportItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * isSelected
     *
     * @return TRUE IF SELECTED
     */
    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Updates the selection state and its checkbox
     *
     * @param selected {@code boolean} true to select an item, false to deselect it.
     */
    public void setSelected(final boolean selected, int currNum) {
        mIsSelected = selected;
        // The checkbox is looked up once and cached; the inflated layout must contain
        // item_checkbox.
        if (itemCheckbox == null) {
            itemCheckbox = findViewById(ViewIds.item_checkbox);
        }
        itemCheckbox.setChecked(selected);
    }

}
