/*
 * Binds the item_ai_search_card_memo layout, an ExposureLinearLayout root with nine required
 * children: two highlightable text views, one plain HwTextView for the time, an image, a divider
 * view and several containers. inflate inflates the layout detached, optionally adds it to the
 * given parent, then delegates to bind. bind resolves each child by id, nesting every lookup
 * inside the null check of the one before. It returns a binding only if all nine are present and
 * otherwise throws, naming the first absent id.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView;
import com.hihonor.aiso.ui.widget.exposure.view.ExposureLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemAiSearchCardMemoBinding implements ViewBinding {
    public final FrameLayout flAction;
    public final FrameLayout iconParent;
    public final RelativeLayout itemView;
    public final HwImageView ivCardMemo;
    public final View lineView;
    public final LinearLayout llContainer;
    /**
     * Root of the inflated layout; kept private and handed out through getRoot.
     */
    private final ExposureLinearLayout rootView;
    public final MatchHighLightView tvMemoDesc;
    public final MatchHighLightView tvMemoName;
    /**
     * Unlike the name and description fields, the time is a plain HwTextView rather than a
     * MatchHighLightView.
     */
    public final HwTextView tvMemoTime;

    public static ItemAiSearchCardMemoBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and attach false, so the returned root is not yet in any
        // view hierarchy.
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchCardMemoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, if any, supplies layout parameters during inflation, but the view is not
        // attached here; that happens only through the explicit addView when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_card_memo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    public ExposureLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private; reached only from bind after all lookups succeeded, so every assigned reference is
     * non-null.
     */
    private ItemAiSearchCardMemoBinding(ExposureLinearLayout exposureLinearLayout, FrameLayout frameLayout, FrameLayout frameLayout2, RelativeLayout relativeLayout, HwImageView hwImageView, View view, LinearLayout linearLayout, MatchHighLightView matchHighLightView, MatchHighLightView matchHighLightView2, HwTextView hwTextView) {
        this.rootView = exposureLinearLayout;
        this.flAction = frameLayout;
        this.iconParent = frameLayout2;
        this.itemView = relativeLayout;
        this.ivCardMemo = hwImageView;
        this.lineView = view;
        this.llContainer = linearLayout;
        this.tvMemoDesc = matchHighLightView;
        this.tvMemoName = matchHighLightView2;
        this.tvMemoTime = hwTextView;
    }

    public static ItemAiSearchCardMemoBinding bind(View view) {
        // The order of lookups decides which id the exception reports when more than one child is
        // missing: the earliest in this chain wins.
        int id = R.id.fl_action;
        FrameLayout frameLayout = (FrameLayout) CoroutineResult.findChildViewById(id, view);
        if (frameLayout != null) {
            id = R.id.icon_parent;
            FrameLayout frameLayout2 = (FrameLayout) CoroutineResult.findChildViewById(id, view);
            if (frameLayout2 != null) {
                id = R.id.item_view;
                RelativeLayout relativeLayout = (RelativeLayout) CoroutineResult.findChildViewById(id, view);
                if (relativeLayout != null) {
                    id = R.id.ivCardMemo;
                    HwImageView hwImageView = (HwImageView) CoroutineResult.findChildViewById(id, view);
                    if (hwImageView != null) {
                        id = R.id.line_view;
                        // Looked up as a plain View with no cast, since line_view is used only as
                        // a generic view.
                        View lineView = CoroutineResult.findChildViewById(id, view);
                        if (lineView != null) {
                            id = R.id.ll_container;
                            LinearLayout linearLayout = (LinearLayout) CoroutineResult.findChildViewById(id, view);
                            if (linearLayout != null) {
                                id = R.id.tvMemoDesc;
                                MatchHighLightView matchHighLightView = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                if (matchHighLightView != null) {
                                    id = R.id.tvMemoName;
                                    MatchHighLightView matchHighLightView2 = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                    if (matchHighLightView2 != null) {
                                        id = R.id.tvMemoTime;
                                        HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
                                        if (hwTextView != null) {
                                            // The root view is cast to ExposureLinearLayout; a
                                            // root of a different class fails with
                                            // ClassCastException here.
                                            return new ItemAiSearchCardMemoBinding((ExposureLinearLayout) view, frameLayout, frameLayout2, relativeLayout, hwImageView, lineView, linearLayout, matchHighLightView, matchHighLightView2, hwTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup returned null; for example, if only tvMemoTime is
        // absent, the message names R.id.tvMemoTime.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
