/*
 * View binding for dialog_ai_search_auth_content, whose whole layout is a single HwRecyclerView.
 * bind casts the root and stores it twice, as rootView and as rvContent, without any child
 * lookups.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DialogAiSearchAuthContentBinding implements ViewBinding {
    public final HwRecyclerView rvContent;
    private final HwRecyclerView rootView;

    public static DialogAiSearchAuthContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogAiSearchAuthContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the parent must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_ai_search_auth_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public HwRecyclerView getRoot() {
        return this.rootView;
    }

    private DialogAiSearchAuthContentBinding(HwRecyclerView hwRecyclerView, HwRecyclerView hwRecyclerView2) {
        this.rootView = hwRecyclerView;
        this.rvContent = hwRecyclerView2;
    }

    public static DialogAiSearchAuthContentBinding bind(View view) {
        if (view != null) {
            HwRecyclerView hwRecyclerView = (HwRecyclerView) view;
            return new DialogAiSearchAuthContentBinding(hwRecyclerView, hwRecyclerView);
        }
        // A null view fails here with "rootView" as the message; a non-null root of another type
        // fails the cast above instead.
        throw new NullPointerException("rootView");
    }
}
