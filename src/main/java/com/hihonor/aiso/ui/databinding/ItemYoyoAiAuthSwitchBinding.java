/*
 * Wraps the item_yoyo_ai_auth_switch layout, holding its root ConstraintLayout and three
 * HwTextView children so callers reach them as fields instead of repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves each child by id and is the
 * only caller of the private constructor.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemYoyoAiAuthSwitchBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final HwTextView tvDesc;

    public final HwTextView tvFirstDesc;

    public final HwTextView tvSubTitle;

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    public static ItemYoyoAiAuthSwitchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemYoyoAiAuthSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // attachToRoot is always false here, so the inflated view itself is returned and bound.
        // Attaching happens in the next step, and with attachToParent true a null viewGroup makes
        // addView throw NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.item_yoyo_ai_auth_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemYoyoAiAuthSwitchBinding(ConstraintLayout constraintLayout, HwTextView hwTextView, HwTextView hwTextView2,
        HwTextView hwTextView3) {
        this.rootView = constraintLayout;
        this.tvDesc = hwTextView;
        this.tvFirstDesc = hwTextView2;
        this.tvSubTitle = hwTextView3;
    }

    public static ItemYoyoAiAuthSwitchBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names that child. For example, a missing tv_first_desc leaves id at R.id.tv_first_desc.
        // Lookups run tv_desc, tv_first_desc, tv_sub_title, and the first null ends the chain.
        int id = R.id.tv_desc;
        HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
        if (hwTextView != null) {
            id = R.id.tv_first_desc;
            HwTextView hwTextView2 = (HwTextView) CoroutineResult.findChildViewById(id, view);
            if (hwTextView2 != null) {
                id = R.id.tv_sub_title;
                HwTextView hwTextView3 = (HwTextView) CoroutineResult.findChildViewById(id, view);
                if (hwTextView3 != null) {
                    // The passed view itself becomes the root, so a view that is not a
                    // ConstraintLayout fails this cast with ClassCastException.
                    return new ItemYoyoAiAuthSwitchBinding((ConstraintLayout) view, hwTextView, hwTextView2,
                        hwTextView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
