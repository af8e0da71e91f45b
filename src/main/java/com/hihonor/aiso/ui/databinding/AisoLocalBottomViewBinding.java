/*
 * View binding for the aiso_local_bottom_view layout, whose root is an HwBottomSheet. inflate
 * always inflates without attaching, optionally adds the view to the parent itself, and then hands
 * it to bind. bind looks up the aiso_rv list, drag_view, main_centent and tv_title by id and
 * builds the binding only when all four are found. The root is stored as both rootView and
 * sheetView.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class AisoLocalBottomViewBinding implements ViewBinding {
    public final RecyclerView aisoRv;
    public final FrameLayout dragView;
    public final FrameLayout mainCentent;
    private final HwBottomSheet rootView;
    public final HwBottomSheet sheetView;
    public final HwTextView tvTitle;

    public static AisoLocalBottomViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AisoLocalBottomViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached and added afterwards; when attachToParent is true the parent must be
        // non-null, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.aiso_local_bottom_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public HwBottomSheet getRoot() {
        return this.rootView;
    }

    private AisoLocalBottomViewBinding(HwBottomSheet hwBottomSheet, RecyclerView recyclerView, FrameLayout frameLayout, FrameLayout frameLayout2, HwBottomSheet hwBottomSheet2, HwTextView hwTextView) {
        this.rootView = hwBottomSheet;
        this.aisoRv = recyclerView;
        this.dragView = frameLayout;
        this.mainCentent = frameLayout2;
        this.sheetView = hwBottomSheet2;
        this.tvTitle = hwTextView;
    }

    public static AisoLocalBottomViewBinding bind(View view) {
        // id always holds the lookup in progress, so the exception at the end names the first view
        // that came back null; for example, a missing drag_view stops there, and tv_title is never
        // looked up.
        int id = R.id.aiso_rv;
        RecyclerView recyclerView = (RecyclerView) CoroutineResult.findChildViewById(id, view);
        if (recyclerView != null) {
            id = R.id.drag_view;
            FrameLayout frameLayout = (FrameLayout) CoroutineResult.findChildViewById(id, view);
            if (frameLayout != null) {
                id = R.id.main_centent;
                FrameLayout frameLayout2 = (FrameLayout) CoroutineResult.findChildViewById(id, view);
                if (frameLayout2 != null) {
                    // The root itself is the sheet; a root of any other type fails this cast with
                    // ClassCastException.
                    HwBottomSheet hwBottomSheet = (HwBottomSheet) view;
                    id = R.id.tv_title;
                    HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
                    if (hwTextView != null) {
                        return new AisoLocalBottomViewBinding(hwBottomSheet, recyclerView, frameLayout, frameLayout2, hwBottomSheet, hwTextView);
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
