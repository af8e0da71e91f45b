/*
 * Binds prpr_adapter_extend_item_switch, a LinearLayout root containing an HwColumnLinearLayout,
 * an HnListCardLayout, two HwTextViews and an HwSwitch. inflate creates the tree, and bind fills
 * the binding. Five children are found by id, while extendUserPlanRl is simply the root itself.
 * The switch id comes from the platform's android.R rather than the app's R, so the layout must
 * declare that platform id.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.hwcardview.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class PrprAdapterExtendItemSwitchBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Holds the HwColumnLinearLayout found under R.id.LinearLayout, not the root LinearLayout.
     */
    public final HwColumnLinearLayout LinearLayout;

    public final HnListCardLayout crossDevicesCl;

    /**
     * Same object as rootView, because bind passes the root for both constructor arguments.
     */
    public final LinearLayout extendUserPlanRl;

    public final HwTextView patternText1;

    public final HwTextView patternText2;

    public final HwSwitch switchWidget;

    public static PrprAdapterExtendItemSwitchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PrprAdapterExtendItemSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // With attachToParent true, viewGroup must be non-null or addView throws
        // NullPointerException; otherwise the parent only lends layout params.
        View inflate = layoutInflater.inflate(R.layout.prpr_adapter_extend_item_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private PrprAdapterExtendItemSwitchBinding(LinearLayout linearLayout, HwColumnLinearLayout hwColumnLinearLayout,
        HnListCardLayout hnListCardLayout, LinearLayout linearLayout2, HwTextView hwTextView, HwTextView hwTextView2,
        HwSwitch hwSwitch) {
        this.rootView = linearLayout;
        this.LinearLayout = hwColumnLinearLayout;
        this.crossDevicesCl = hnListCardLayout;
        this.extendUserPlanRl = linearLayout2;
        this.patternText1 = hwTextView;
        this.patternText2 = hwTextView2;
        this.switchWidget = hwSwitch;
    }

    public static PrprAdapterExtendItemSwitchBinding bind(View view) {
        // Lookups run LinearLayout, cross_devices_cl, pattern_text1, pattern_text2, then the
        // switch. id tracks the current lookup, so the exception names the first missing child,
        // for example pattern_text2 when only that one is absent.
        int id = R.id.LinearLayout;
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) CoroutineResult.findChildViewById(id, view);
        if (hwColumnLinearLayout != null) {
            id = R.id.cross_devices_cl;
            HnListCardLayout hnListCardLayout = (HnListCardLayout) CoroutineResult.findChildViewById(id, view);
            if (hnListCardLayout != null) {
                // The root is cast between lookups, so a root that is not a LinearLayout throws
                // ClassCastException here even if later children are missing.
                LinearLayout linearLayout = (LinearLayout) view;
                id = R.id.pattern_text1;
                HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
                if (hwTextView != null) {
                    id = R.id.pattern_text2;
                    HwTextView hwTextView2 = (HwTextView) CoroutineResult.findChildViewById(id, view);
                    if (hwTextView2 != null) {
                        // A platform resource id, so if the switch is missing, getResourceName
                        // reports it under the android package rather than the app's.
                        id = android.R.id.switch_widget;
                        HwSwitch hwSwitch = (HwSwitch) CoroutineResult.findChildViewById(id, view);
                        if (hwSwitch != null) {
                            return new PrprAdapterExtendItemSwitchBinding(linearLayout, hwColumnLinearLayout,
                                hnListCardLayout, linearLayout, hwTextView, hwTextView2, hwSwitch);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
