/*
 * View binding for the item_ai_search_card_collect row, rooted at an ExposureLinearLayout. bind
 * resolves nine children by id, among them the icon frame and image, the tvCollectFrom,
 * tvCollectName and tvCollectTime texts, the action frame and the divider. It throws at the first
 * missing child and casts the root only once all nine are present. inflate always goes through
 * bind, so every binding it returns has all fields set.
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

public final class ItemAiSearchCardCollectBinding implements ViewBinding {
    public final FrameLayout flAction;
    public final FrameLayout iconParent;
    public final RelativeLayout itemView;
    public final HwImageView ivCardCollect;
    /**
     * Plain View, so bind accepts a view of any type with this id.
     */
    public final View lineView;
    public final LinearLayout llItem;
    /**
     * Root of the row, returned by getRoot with its concrete type.
     */
    private final ExposureLinearLayout rootView;
    public final MatchHighLightView tvCollectFrom;
    public final MatchHighLightView tvCollectName;
    public final HwTextView tvCollectTime;

    public static ItemAiSearchCardCollectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchCardCollectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached and added by hand only when attachToParent is set, which then requires
        // a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_card_collect, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ExposureLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private; bind is the only caller and passes the root followed by the children in field
     * order.
     */
    private ItemAiSearchCardCollectBinding(ExposureLinearLayout exposureLinearLayout, FrameLayout frameLayout, FrameLayout frameLayout2, RelativeLayout relativeLayout, HwImageView hwImageView, View view, LinearLayout linearLayout, MatchHighLightView matchHighLightView, MatchHighLightView matchHighLightView2, HwTextView hwTextView) {
        this.rootView = exposureLinearLayout;
        this.flAction = frameLayout;
        this.iconParent = frameLayout2;
        this.itemView = relativeLayout;
        this.ivCardCollect = hwImageView;
        this.lineView = view;
        this.llItem = linearLayout;
        this.tvCollectFrom = matchHighLightView;
        this.tvCollectName = matchHighLightView2;
        this.tvCollectTime = hwTextView;
    }

    /**
     * Lookups run in a fixed order, and id is set before each one so the error names the first
     * gap. For example, a row without icon_parent fails on the second lookup, and the message
     * names icon_parent.
     */
    public static ItemAiSearchCardCollectBinding bind(View view) {
        int id = R.id.fl_action;
        FrameLayout frameLayout = (FrameLayout) CoroutineResult.findChildViewById(id, view);
        if (frameLayout != null) {
            id = R.id.icon_parent;
            FrameLayout frameLayout2 = (FrameLayout) CoroutineResult.findChildViewById(id, view);
            if (frameLayout2 != null) {
                id = R.id.item_view;
                RelativeLayout relativeLayout = (RelativeLayout) CoroutineResult.findChildViewById(id, view);
                if (relativeLayout != null) {
                    id = R.id.ivCardCollect;
                    HwImageView hwImageView = (HwImageView) CoroutineResult.findChildViewById(id, view);
                    if (hwImageView != null) {
                        id = R.id.line_view;
                        // Not cast, so any view type with this id is accepted.
                        View lineView = CoroutineResult.findChildViewById(id, view);
                        if (lineView != null) {
                            id = R.id.ll_item;
                            LinearLayout linearLayout = (LinearLayout) CoroutineResult.findChildViewById(id, view);
                            if (linearLayout != null) {
                                id = R.id.tvCollectFrom;
                                MatchHighLightView matchHighLightView = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                if (matchHighLightView != null) {
                                    id = R.id.tvCollectName;
                                    MatchHighLightView matchHighLightView2 = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                    if (matchHighLightView2 != null) {
                                        id = R.id.tvCollectTime;
                                        HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
                                        if (hwTextView != null) {
                                            // The root cast happens last; a root that is not an
                                            // ExposureLinearLayout throws ClassCastException.
                                            return new ItemAiSearchCardCollectBinding((ExposureLinearLayout) view, frameLayout, frameLayout2, relativeLayout, hwImageView, lineView, linearLayout, matchHighLightView, matchHighLightView2, hwTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the message names the resource held in id at that
        // moment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
