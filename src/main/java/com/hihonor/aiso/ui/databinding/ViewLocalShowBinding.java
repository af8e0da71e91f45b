/*
 * Binds view_local_show, an ExposureLinearLayout root with a single HwRecyclerView exposed as
 * rcyLocalShow. inflate creates and optionally attaches the tree, then bind looks up the recycler
 * view and builds the binding only when it is found.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.widget.exposure.view.ExposureLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ViewLocalShowBinding implements ViewBinding {
    private final ExposureLinearLayout rootView;

    public final HwRecyclerView rcyLocalShow;

    /**
     * No parent is given, so the root gets no container layout params and is not attached
     * anywhere.
     */
    public static ViewLocalShowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewLocalShowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // The parent lends layout params only; adding it happens next and needs a non-null
        // viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_local_show, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ExposureLinearLayout getRoot() {
        return this.rootView;
    }

    private ViewLocalShowBinding(ExposureLinearLayout exposureLinearLayout, HwRecyclerView hwRecyclerView) {
        this.rootView = exposureLinearLayout;
        this.rcyLocalShow = hwRecyclerView;
    }

    public static ViewLocalShowBinding bind(View view) {
        // rcy_local_show is the only required child, so it is the only id the exception can name.
        int id = R.id.rcy_local_show;
        HwRecyclerView hwRecyclerView = (HwRecyclerView) CoroutineResult.findChildViewById(id, view);
        if (hwRecyclerView != null) {
            // The root must be an ExposureLinearLayout, otherwise this cast throws
            // ClassCastException.
            return new ViewLocalShowBinding((ExposureLinearLayout) view, hwRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
