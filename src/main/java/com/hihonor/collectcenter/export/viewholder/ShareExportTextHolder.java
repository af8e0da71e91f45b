/*
 * Binds a workspace item as a text card, showing plain text directly and, for item type 14, text
 * taken from HTML parsed with Jsoup.
 */
package com.hihonor.collectcenter.export.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwcardview.widget.HwCardView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import org.jsoup.helper.Validate;
import unnamed.DrawableIds;
import unnamed.DrawableResourceIds;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;
import unnamed.ViewIds;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;

public class ShareExportTextHolder extends RecyclerView.ViewHolder {
    private final String TAG = "SortTextHolder";
    private final HwTextView primary_title;
    private final HwCardView mCardView;
    private WorkSpaceItemEntity mEntity;

    public ShareExportTextHolder(View view) {
        super(view);
        HwCardView hwCardView = (HwCardView) view.findViewById(ViewIds.item_layout);
        this.mCardView = hwCardView;
        // With the blur feature off the card gets a border background.
        if (!WindowManagerEx.getBlurFeatureEnabled()) {
            hwCardView.setBackgroundResource(DrawableResourceIds.bg_cardview_border);
        }
        this.primary_title = (HwTextView) view.findViewById(ViewIds.holder_primary_title);
    }

    /**
     * A null item returns without touching the view, so a recycled holder keeps its previous text.
     * Types other than 14 show text unchanged.
     */
    public void setContent(WorkSpaceItemEntity workSpaceItemEntity) {
        if (workSpaceItemEntity == null) {
            return;
        }
        this.mEntity = workSpaceItemEntity;
        if (workSpaceItemEntity.item_type != 14) {
            this.primary_title.setText(workSpaceItemEntity.text);
            return;
        }
        TextView textView = this.primary_title;
        // Rich text: show the text of the first "h-text" element.
        Document document = Jsoup.parse(workSpaceItemEntity.text);
        Validate.notEmpty("h-text");
        // The selector matches elements whose tag name is h-text. findFirst returns the first
        // match in document order or null, and text gives the combined text of that element and
        // its children, or an empty string when none matches.
        Evaluator matcher = QueryParser.parse("h-text");
        Element element = Collector.findFirst(matcher, document);
        textView.setText(element != null ? element.text() : "");
    }
}
