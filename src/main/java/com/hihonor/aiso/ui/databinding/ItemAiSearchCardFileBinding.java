/*
 * Gives typed access to the views of the item_ai_search_card_file layout, whose root is an
 * ExposureLinearLayout. Both inflate overloads inflate that layout and hand the root to bind, and
 * a caller holding an already inflated root can call bind directly. bind looks up eight required
 * children by id in a fixed order and builds the binding only when every one is found. The first
 * missing child stops the search and raises an exception that names its id.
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

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemAiSearchCardFileBinding implements ViewBinding {
    public final FrameLayout flAction;
    public final RelativeLayout itemView;
    public final HwImageView ivCardMessage;
    public final View lineView;
    /**
     * Private so the root is reached only through getRoot, which returns it with its concrete
     * type.
     */
    private final ExposureLinearLayout rootView;
    public final MatchHighLightView tvFileContent;
    public final MatchHighLightView tvFileDesc;
    public final MatchHighLightView tvFileDescTime;
    public final MatchHighLightView tvfilename;

    public static ItemAiSearchCardFileBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root gets no layout parameters from a parent and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchCardFileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, inflate returns the layout root itself rather than the parent,
        // and bind needs that root; attaching is done separately below when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_card_file, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the interface's return type to ExposureLinearLayout, so callers need no cast.
     */
    @Override // unnamed.ViewBinding
    public ExposureLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, and only after every child lookup returned non-null, so no public
     * field of a built binding is null.
     */
    private ItemAiSearchCardFileBinding(ExposureLinearLayout exposureLinearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout, HwImageView hwImageView, View view, MatchHighLightView matchHighLightView, MatchHighLightView matchHighLightView2, MatchHighLightView matchHighLightView3, MatchHighLightView matchHighLightView4) {
        this.rootView = exposureLinearLayout;
        this.flAction = frameLayout;
        this.itemView = relativeLayout;
        this.ivCardMessage = hwImageView;
        this.lineView = view;
        this.tvFileContent = matchHighLightView;
        this.tvFileDesc = matchHighLightView2;
        this.tvFileDescTime = matchHighLightView3;
        this.tvfilename = matchHighLightView4;
    }

    public static ItemAiSearchCardFileBinding bind(View view) {
        // id is reassigned before each lookup so that it still holds the failing id when the chain
        // breaks; for example, if fl_action is found but item_view is not, id equals
        // R.id.item_view at the throw.
        int id = R.id.fl_action;
        FrameLayout frameLayout = (FrameLayout) CoroutineResult.findChildViewById(id, view);
        if (frameLayout != null) {
            id = R.id.item_view;
            RelativeLayout relativeLayout = (RelativeLayout) CoroutineResult.findChildViewById(id, view);
            if (relativeLayout != null) {
                id = R.id.ivCardMessage;
                HwImageView hwImageView = (HwImageView) CoroutineResult.findChildViewById(id, view);
                if (hwImageView != null) {
                    id = R.id.line_view;
                    View lineView = CoroutineResult.findChildViewById(id, view);
                    if (lineView != null) {
                        id = R.id.tvFileContent;
                        MatchHighLightView matchHighLightView = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                        if (matchHighLightView != null) {
                            id = R.id.tvFileDesc;
                            MatchHighLightView matchHighLightView2 = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                            if (matchHighLightView2 != null) {
                                id = R.id.tvFileDescTime;
                                MatchHighLightView matchHighLightView3 = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                if (matchHighLightView3 != null) {
                                    id = R.id.tvfilename;
                                    MatchHighLightView matchHighLightView4 = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                    if (matchHighLightView4 != null) {
                                        // The root is cast to ExposureLinearLayout, so a root of
                                        // another type throws ClassCastException even when all
                                        // eight children exist.
                                        return new ItemAiSearchCardFileBinding((ExposureLinearLayout) view, frameLayout, relativeLayout, hwImageView, lineView, matchHighLightView, matchHighLightView2, matchHighLightView3, matchHighLightView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
