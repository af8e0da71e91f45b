/*
 * Fills a single title line for a text item, taking the text from the WorkSpaceItemEntity or, when
 * that is null, from the ExportData.
 */
package com.hihonor.collectcenter.export.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.ExportData;
import unnamed.ViewIds;

public class SortTextHolder extends RecyclerView.ViewHolder {
    private final String TAG = "SortTextHolder";
    private final HwTextView primary_title;
    private WorkSpaceItemEntity mEntity;

    public SortTextHolder(View itemView) {
        super(itemView);
        this.primary_title = itemView.findViewById(ViewIds.holder_primary_title);
    }

    private void handleSpecialType(ExportData exportData) {
        if (exportData == null) {
            return;
        }
        // An empty or null ExportData text leaves whatever text the title view already shows.
        if (!TextUtils.isEmpty(exportData.text)) {
            primary_title.setText(exportData.text);
        }
    }

    public void setContent(WorkSpaceItemEntity mEntity, ExportData exportData) {
        this.mEntity = mEntity;

        if (mEntity == null) {
            handleSpecialType(exportData);
            return;
        }
        // Item type 16 shows the item name and its uri joined by one space. Every other type shows
        // the entity's text field.
        if (mEntity.item_type == 16) {
            primary_title.setText(mEntity.item_name + " " + mEntity.uri);
        } else {
            primary_title.setText(mEntity.text);
        }
    }
}
