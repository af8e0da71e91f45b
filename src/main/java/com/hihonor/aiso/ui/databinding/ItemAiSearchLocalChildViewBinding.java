/*
 * Binds the item_ai_search_local_child_view layout: an ExposureLinearLayout root with a title, a
 * "more" image inside an expandable area, two LinearLayout containers, and a ViewStub for cross
 * tips. inflate inflates without attaching, attaches on request, and delegates to bind. bind
 * resolves the six children in a fixed order and builds the binding only when all six are found.
 * Otherwise it throws with the resource name of the first missing id.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.widget.exposure.view.ExposureLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemAiSearchLocalChildViewBinding implements ViewBinding {
    /**
     * Holds the ViewStub object found at bind time; Android's ViewStub can be inflated only once,
     * after which it is replaced in the hierarchy by its inflated layout.
     */
    public final ViewStub crossTipsViewStub;
    public final LinearLayout itemColumn;
    public final LinearLayout localDataChild;
    public final HwImageView localDataChildMore;
    /**
     * The container around localDataChildMore; both are required children.
     */
    public final RelativeLayout localDataChildMoreExpendArea;
    public final HwTextView localDataChildTitle;
    private final ExposureLinearLayout rootView;

    public static ItemAiSearchLocalChildViewBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and attach false: the root is inflated without parent layout parameters and
        // not attached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchLocalChildViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Returning the layout root instead of the parent depends on attachToRoot being false; z
        // alone decides whether addView runs.
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_local_child_view, viewGroup, false);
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
     * Private; bind calls it only after all lookups succeed, so none of these fields is null.
     */
    private ItemAiSearchLocalChildViewBinding(ExposureLinearLayout exposureLinearLayout, ViewStub viewStub, LinearLayout linearLayout, LinearLayout linearLayout2, HwImageView hwImageView, RelativeLayout relativeLayout, HwTextView hwTextView) {
        this.rootView = exposureLinearLayout;
        this.crossTipsViewStub = viewStub;
        this.itemColumn = linearLayout;
        this.localDataChild = linearLayout2;
        this.localDataChildMore = hwImageView;
        this.localDataChildMoreExpendArea = relativeLayout;
        this.localDataChildTitle = hwTextView;
    }

    public static ItemAiSearchLocalChildViewBinding bind(View view) {
        // The stub must still be present when bind runs; if it has already been inflated and
        // replaced, this lookup fails and bind throws naming cross_tips_view_stub.
        int id = R.id.cross_tips_view_stub;
        ViewStub viewStub = (ViewStub) CoroutineResult.findChildViewById(id, view);
        if (viewStub != null) {
            id = R.id.item_column;
            LinearLayout linearLayout = (LinearLayout) CoroutineResult.findChildViewById(id, view);
            if (linearLayout != null) {
                id = R.id.local_data_child;
                LinearLayout linearLayout2 = (LinearLayout) CoroutineResult.findChildViewById(id, view);
                if (linearLayout2 != null) {
                    id = R.id.local_data_child_more;
                    HwImageView hwImageView = (HwImageView) CoroutineResult.findChildViewById(id, view);
                    if (hwImageView != null) {
                        id = R.id.local_data_child_more_expend_area;
                        RelativeLayout relativeLayout = (RelativeLayout) CoroutineResult.findChildViewById(id, view);
                        if (relativeLayout != null) {
                            id = R.id.local_data_child_title;
                            HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
                            if (hwTextView != null) {
                                // The root is cast to ExposureLinearLayout; any other root class
                                // throws ClassCastException.
                                return new ItemAiSearchLocalChildViewBinding((ExposureLinearLayout) view, viewStub, linearLayout, linearLayout2, hwImageView, relativeLayout, hwTextView);
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever id's lookup returned null first, so only that one is reported even if
        // later children are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
