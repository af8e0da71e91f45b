/*
 * View binding for the item_ai_search_card_calendar row, whose root is an ExposureLinearLayout.
 * inflate creates the row detached and passes it to bind. bind fetches ten child views by id in a
 * fixed order, stops at the first one not found, and only then casts the root and builds the
 * binding. Callers reach the title, position, time, day and week texts, the action frame and the
 * divider line through the public fields.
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
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemAiSearchCardCalendarBinding implements ViewBinding {
    public final FrameLayout flAction;
    public final RelativeLayout itemView;
    public final RelativeLayout ivCardCalendar;
    public final LinearLayout ivrelativelayout;
    /**
     * Typed as plain View, so bind does no cast for it.
     */
    public final View lineView;
    /**
     * Root of the row; getRoot returns it with its concrete type.
     */
    private final ExposureLinearLayout rootView;
    public final MatchHighLightView tvCalendarPos;
    public final HwTextView tvCalendarTime;
    public final MatchHighLightView tvCalendarTitle;
    public final HwTextView tvdaytext;
    public final HwTextView tvweektext;

    public static ItemAiSearchCardCalendarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAiSearchCardCalendarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached and attached through addView, so bind always receives the row's own
        // root; a true attachToParent needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_ai_search_card_calendar, viewGroup, false);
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
     * Private; instances come only from bind, which passes the root first and then the children in
     * field order.
     */
    private ItemAiSearchCardCalendarBinding(ExposureLinearLayout exposureLinearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout, View view, MatchHighLightView matchHighLightView, HwTextView hwTextView, MatchHighLightView matchHighLightView2, HwTextView hwTextView2, HwTextView hwTextView3) {
        this.rootView = exposureLinearLayout;
        this.flAction = frameLayout;
        this.itemView = relativeLayout;
        this.ivCardCalendar = relativeLayout2;
        this.ivrelativelayout = linearLayout;
        this.lineView = view;
        this.tvCalendarPos = matchHighLightView;
        this.tvCalendarTime = hwTextView;
        this.tvCalendarTitle = matchHighLightView2;
        this.tvdaytext = hwTextView2;
        this.tvweektext = hwTextView3;
    }

    /**
     * Each lookup checks for null before moving on, and id is updated before each lookup so the
     * exception names whichever view was missing. For example, if tvCalendarTime is absent, the
     * message names that id, and the later title, day and week lookups never run.
     */
    public static ItemAiSearchCardCalendarBinding bind(View view) {
        int id = R.id.fl_action;
        FrameLayout frameLayout = (FrameLayout) CoroutineResult.findChildViewById(id, view);
        if (frameLayout != null) {
            id = R.id.item_view;
            RelativeLayout relativeLayout = (RelativeLayout) CoroutineResult.findChildViewById(id, view);
            if (relativeLayout != null) {
                id = R.id.ivCardCalendar;
                RelativeLayout relativeLayout2 = (RelativeLayout) CoroutineResult.findChildViewById(id, view);
                if (relativeLayout2 != null) {
                    id = R.id.ivrelativelayout;
                    LinearLayout linearLayout = (LinearLayout) CoroutineResult.findChildViewById(id, view);
                    if (linearLayout != null) {
                        id = R.id.line_view;
                        // Not cast, so a view of any type with this id satisfies the lookup.
                        View lineView = CoroutineResult.findChildViewById(id, view);
                        if (lineView != null) {
                            id = R.id.tvCalendarPos;
                            MatchHighLightView matchHighLightView = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                            if (matchHighLightView != null) {
                                id = R.id.tvCalendarTime;
                                HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
                                if (hwTextView != null) {
                                    id = R.id.tvCalendarTitle;
                                    MatchHighLightView matchHighLightView2 = (MatchHighLightView) CoroutineResult.findChildViewById(id, view);
                                    if (matchHighLightView2 != null) {
                                        id = R.id.tvdaytext;
                                        HwTextView hwTextView2 = (HwTextView) CoroutineResult.findChildViewById(id, view);
                                        if (hwTextView2 != null) {
                                            id = R.id.tvweektext;
                                            HwTextView hwTextView3 = (HwTextView) CoroutineResult.findChildViewById(id, view);
                                            if (hwTextView3 != null) {
                                                // The root is cast only after every child is found;
                                                // a root that is not an ExposureLinearLayout throws
                                                // ClassCastException here.
                                                return new ItemAiSearchCardCalendarBinding((ExposureLinearLayout) view, frameLayout, relativeLayout, relativeLayout2, linearLayout, lineView, matchHighLightView, hwTextView, matchHighLightView2, hwTextView2, hwTextView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the message gives the resource name of the id held at
        // that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
