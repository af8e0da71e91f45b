/*
 * Binds the item_ai_search_local_tips_view layout, a LinearLayout root with two required
 * HwTextView children for a title and a tip text. inflate inflates the layout detached, adds it to
 * the parent only when z is true, and passes the root to bind. bind finds tv_tips and then
 * tv_title and throws, naming the first missing id, if either is absent.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemAiSearchLocalTipsViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final HwTextView tvTips;
    public final HwTextView tvTitle;

    public static ItemAiSearchLocalTipsViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchLocalTipsViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the returned view is the layout root, which bind requires.
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_local_tips_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemAiSearchLocalTipsViewBinding(LinearLayout linearLayout, HwTextView hwTextView, HwTextView hwTextView2) {
        this.rootView = linearLayout;
        this.tvTips = hwTextView;
        this.tvTitle = hwTextView2;
    }

    public static ItemAiSearchLocalTipsViewBinding bind(View view) {
        // Lookups run tips first, then title; if both are missing, only R.id.tv_tips appears in
        // the exception.
        int id = R.id.tv_tips;
        HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
        if (hwTextView != null) {
            id = R.id.tv_title;
            HwTextView hwTextView2 = (HwTextView) CoroutineResult.findChildViewById(id, view);
            if (hwTextView2 != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return new ItemAiSearchLocalTipsViewBinding((LinearLayout) view, hwTextView, hwTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
