/*
 * Binds the layout_ai_loading layout, exposing its ConstraintLayout root, a LottieAnimationView
 * and an HwImageView as final fields. inflate builds the view tree and passes it to bind. bind
 * looks up both children by id and constructs the binding only when neither is missing.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class LayoutAiLoadingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView ivAnimStar;

    public final HwImageView ivStar;

    public static LayoutAiLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutAiLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params without adding
        // the view. The view is added only when attachToParent is true, which then needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_ai_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private LayoutAiLoadingBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView,
        HwImageView hwImageView) {
        this.rootView = constraintLayout;
        this.ivAnimStar = lottieAnimationView;
        this.ivStar = hwImageView;
    }

    public static LayoutAiLoadingBinding bind(View view) {
        // iv_anim_star is looked up before iv_star. id holds the id of the latest lookup, so if
        // only iv_star is missing the message names iv_star, not iv_anim_star.
        int id = R.id.iv_anim_star;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) CoroutineResult.findChildViewById(id, view);
        if (lottieAnimationView != null) {
            id = R.id.iv_star;
            HwImageView hwImageView = (HwImageView) CoroutineResult.findChildViewById(id, view);
            if (hwImageView != null) {
                return new LayoutAiLoadingBinding((ConstraintLayout) view, lottieAnimationView, hwImageView);
            }
        }
        // Reached only when a lookup returned null, so a binding is never built with a null child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
