/*
 * Binds local_ai_auth, whose root is an ExposureFrameLayout holding an auth button, a container
 * ConstraintLayout, an image, a ShimmerFrameLayout and two text views. inflate produces the tree
 * and defers to bind. bind resolves all six children by id in a fixed order and builds the binding
 * only when every one is found. Callers then reach the children as public final fields and the
 * root through getRoot.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.widget.exposure.view.ExposureFrameLayout;
import com.hihonor.aiso.ui.widget.shimmerview.ShimmerFrameLayout;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class LocalAiAuthBinding implements ViewBinding {
    private final ExposureFrameLayout rootView;

    public final HwButton btnAuth;

    public final ConstraintLayout clContainer;

    public final HwImageView ivAiso;

    public final ShimmerFrameLayout shimmerLayout;

    public final HwTextView tvContent;

    public final HwTextView tvTitle;

    public static LocalAiAuthBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LocalAiAuthBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // The parent is used only for layout params; with attachToParent true, a null viewGroup
        // makes addView throw NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.local_ai_auth, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ExposureFrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Argument order must match what bind passes: the first HwTextView is tv_content and the
     * second is tv_title. Both have the same type, so swapping them in bind would silently swap
     * the fields.
     */
    private LocalAiAuthBinding(ExposureFrameLayout exposureFrameLayout, HwButton hwButton,
        ConstraintLayout constraintLayout, HwImageView hwImageView, ShimmerFrameLayout shimmerFrameLayout,
        HwTextView hwTextView, HwTextView hwTextView2) {
        this.rootView = exposureFrameLayout;
        this.btnAuth = hwButton;
        this.clContainer = constraintLayout;
        this.ivAiso = hwImageView;
        this.shimmerLayout = shimmerFrameLayout;
        this.tvContent = hwTextView;
        this.tvTitle = hwTextView2;
    }

    public static LocalAiAuthBinding bind(View view) {
        // Lookups run btn_auth, cl_container, iv_aiso, shimmer_layout, tv_content, tv_title, and
        // id is updated before each one. So the exception names the first missing child. For
        // example, a layout with the first three but without shimmer_layout reports
        // shimmer_layout, even if tv_content is also absent.
        int id = R.id.btn_auth;
        HwButton hwButton = (HwButton) CoroutineResult.findChildViewById(id, view);
        if (hwButton != null) {
            id = R.id.cl_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) CoroutineResult.findChildViewById(id, view);
            if (constraintLayout != null) {
                id = R.id.iv_aiso;
                HwImageView hwImageView = (HwImageView) CoroutineResult.findChildViewById(id, view);
                if (hwImageView != null) {
                    id = R.id.shimmer_layout;
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) CoroutineResult.findChildViewById(id,
                        view);
                    if (shimmerFrameLayout != null) {
                        id = R.id.tv_content;
                        HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
                        if (hwTextView != null) {
                            id = R.id.tv_title;
                            HwTextView hwTextView2 = (HwTextView) CoroutineResult.findChildViewById(id, view);
                            if (hwTextView2 != null) {
                                // The root must be an ExposureFrameLayout, otherwise this cast
                                // throws ClassCastException even after all six lookups succeeded.
                                return new LocalAiAuthBinding((ExposureFrameLayout) view, hwButton, constraintLayout,
                                    hwImageView, shimmerFrameLayout, hwTextView, hwTextView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
