/*
 * Binds the item_ai_search_card_photo layout: an ExposureLinearLayout root holding a foreground
 * and a background image, a progress bar, three highlightable text views, a divider view and two
 * containers. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * on request, and return the result of bind. bind checks the nine children in sequence and
 * constructs the binding only after all of them resolve. A missing child ends the chain with an
 * exception carrying its resource name.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView;
import com.hihonor.aiso.ui.widget.exposure.view.ExposureLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemAiSearchCardPhotoBinding implements ViewBinding {
    public final FrameLayout flAction;
    public final RelativeLayout itemView;
    public final HwImageView ivPhoto;
    /**
     * A second HwImageView distinct from ivPhoto; both must exist in the layout for bind to
     * succeed.
     */
    public final HwImageView ivPhotoBg;
    public final View lineView;
    /**
     * The progress bar is a required child like the others, so a layout without R.id.loading
     * cannot be bound.
     */
    public final HwProgressBar loading;
    /**
     * Private root, exposed only by getRoot with its concrete ExposureLinearLayout type.
     */
    private final ExposureLinearLayout rootView;
    public final MatchHighLightView tvPhotoContent;
    public final MatchHighLightView tvPhotoDesc;
    public final MatchHighLightView tvPhotoName;

    public static ItemAiSearchCardPhotoBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and attach false, leaving the inflated root detached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchCardPhotoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here so inflate returns the new root; adding it to
        // viewGroup is a separate step controlled by z.
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_card_photo, viewGroup, false);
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
     * Private; bind is the only caller and supplies non-null references for every parameter.
     */
    private ItemAiSearchCardPhotoBinding(ExposureLinearLayout exposureLinearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout, HwImageView hwImageView, HwImageView hwImageView2, View view, HwProgressBar hwProgressBar, MatchHighLightView matchHighLightView, MatchHighLightView matchHighLightView2, MatchHighLightView matchHighLightView3) {
        this.rootView = exposureLinearLayout;
        this.flAction = frameLayout;
        this.itemView = relativeLayout;
        this.ivPhoto = hwImageView;
        this.ivPhotoBg = hwImageView2;
        this.lineView = view;
        this.loading = hwProgressBar;
        this.tvPhotoContent = matchHighLightView;
        this.tvPhotoDesc = matchHighLightView2;
        this.tvPhotoName = matchHighLightView3;
    }

    public static ItemAiSearchCardPhotoBinding bind(View view) {
        // Each lookup first stores its id in id, so the throw at the end reports whichever child
        // was missing first in this order.
        int id = R.id.fl_action;
        FrameLayout frameLayout = (FrameLayout) CoroutineResult.findChildViewById(id, view);
        if (frameLayout != null) {
            id = R.id.item_view;
            RelativeLayout relativeLayout = (RelativeLayout) CoroutineResult.findChildViewById(id, view);
            if (relativeLayout != null) {
                id = R.id.iv_photo;
                HwImageView hwImageView = (HwImageView) CoroutineResult.findChildViewById(id, view);
                if (hwImageView != null) {
                    id = R.id.iv_photo_bg;
                    HwImageView hwImageView2 = (HwImageView) CoroutineResult.findChildViewById(id, view);
                    if (hwImageView2 != null) {
                        id = R.id.line_view;
                        View lineView = CoroutineResult.findChildViewById(id, view);
                        if (lineView != null) {
                            id = R.id.loading;
                            HwProgressBar hwProgressBar = (HwProgressBar) CoroutineResult.findChildViewById(id, view);
                            if (hwProgressBar != null) {
                                // The id names here (tv_photo_Content, tv_photo_Desc) must match
                                // the layout resource exactly, including case.
                                id = R.id.tv_photo_Content;
                                MatchHighLightView matchHighLightView = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                if (matchHighLightView != null) {
                                    id = R.id.tv_photo_Desc;
                                    MatchHighLightView matchHighLightView2 = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                    if (matchHighLightView2 != null) {
                                        id = R.id.tv_photo_name;
                                        MatchHighLightView matchHighLightView3 = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                        if (matchHighLightView3 != null) {
                                            // Casting the root to ExposureLinearLayout means a
                                            // root of another class fails with ClassCastException
                                            // after all nine lookups succeed.
                                            return new ItemAiSearchCardPhotoBinding((ExposureLinearLayout) view, frameLayout, relativeLayout, hwImageView, hwImageView2, lineView, hwProgressBar, matchHighLightView, matchHighLightView2, matchHighLightView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; for example, if iv_photo_bg is missing, id holds
        // R.id.iv_photo_bg and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
