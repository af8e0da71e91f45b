/*
 * Binds the item_bubble_pop layout, whose root is an HnBubblePop holding a background LinearLayout
 * and a text view. inflate inflates detached, optionally attaches, and calls bind. bind casts the
 * root, finds the two required children, and reuses the root as bubbleLayoutTop. bubbleLayoutTop
 * and getRoot therefore return the same object.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemBubblePopBinding implements ViewBinding {
    /**
     * Always the same instance as rootView, since bind passes the root for both constructor
     * arguments.
     */
    public final HnBubblePop bubbleLayoutTop;
    public final LinearLayout popopBackground;
    public final HwTextView popupText;
    private final HnBubblePop rootView;

    public static ItemBubblePopBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemBubblePopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attach false yields the bubble root itself for bind; attaching, if
        // requested, follows separately.
        View inflate = layoutInflater.inflate(R.layout.item_bubble_pop, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    public HnBubblePop getRoot() {
        return this.rootView;
    }

    private ItemBubblePopBinding(HnBubblePop hnBubblePop, HnBubblePop hnBubblePop2, LinearLayout linearLayout, HwTextView hwTextView) {
        this.rootView = hnBubblePop;
        this.bubbleLayoutTop = hnBubblePop2;
        this.popopBackground = linearLayout;
        this.popupText = hwTextView;
    }

    public static ItemBubblePopBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not an HnBubblePop fails with
        // ClassCastException before any child is checked.
        HnBubblePop hnBubblePop = (HnBubblePop) view;
        // id tracks the current lookup so a failure reports popop_background or popup_text,
        // whichever is missing first.
        int id = R.id.popop_background;
        LinearLayout linearLayout = (LinearLayout) CoroutineResult.findChildViewById(id, view);
        if (linearLayout != null) {
            id = R.id.popup_text;
            HwTextView hwTextView = (HwTextView) CoroutineResult.findChildViewById(id, view);
            if (hwTextView != null) {
                // The root is passed twice: once as the private root and once as the public
                // bubbleLayoutTop field.
                return new ItemBubblePopBinding(hnBubblePop, hnBubblePop, linearLayout, hwTextView);
            }
        }
        // Reached only when one of the two child lookups returned null; the message carries that
        // child's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
