/*
 * Binds the item_ai_search_cross_tips_view layout, an ExposureConstraintLayout root with three
 * required HwTextView children for a message, a confirm action and a cancel action. inflate builds
 * the layout detached, attaches it to the parent only when asked, and passes the root to bind.
 * bind looks up the three text views in order and throws, naming the first missing id, if any is
 * absent.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.bottomsheet.view.ExposureConstraintLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemAiSearchCrossTipsViewBinding implements ViewBinding {
    private final ExposureConstraintLayout rootView;
    public final HwTextView tvCancel;
    public final HwTextView tvConfirm;
    public final HwTextView tvMsg;

    public static ItemAiSearchCrossTipsViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchCrossTipsViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attach false, inflate returns the layout root that bind expects; the later addView
        // handles attaching.
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_cross_tips_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    public ExposureConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemAiSearchCrossTipsViewBinding(ExposureConstraintLayout exposureConstraintLayout, HwTextView hwTextView, HwTextView hwTextView2, HwTextView hwTextView3) {
        this.rootView = exposureConstraintLayout;
        this.tvCancel = hwTextView;
        this.tvConfirm = hwTextView2;
        this.tvMsg = hwTextView3;
    }

    public static ItemAiSearchCrossTipsViewBinding bind(View view) {
        // id is updated before every lookup, so after a failed lookup it names the missing child;
        // for example, with tv_cancel present and tv_confirm absent the message names
        // R.id.tv_confirm.
        int id = R.id.tv_cancel;
        HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
        if (hwTextView != null) {
            id = R.id.tv_confirm;
            HwTextView hwTextView2 = (HwTextView) CoroutineResult.findChildViewById(id, view);
            if (hwTextView2 != null) {
                id = R.id.tv_msg;
                HwTextView hwTextView3 = (HwTextView) CoroutineResult.findChildViewById(id, view);
                if (hwTextView3 != null) {
                    // The root must be an ExposureConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new ItemAiSearchCrossTipsViewBinding((ExposureConstraintLayout) view, hwTextView, hwTextView2, hwTextView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
