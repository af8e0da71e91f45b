/*
 * Binds multi_lines_toast, a LinearLayout root with one TextView child exposed as toastText.
 * inflate creates the tree, and bind checks that the text view is present before building the
 * binding.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.aiso.ui.R;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class MultiLinesToastBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView toastText;

    public static MultiLinesToastBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MultiLinesToastBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // attachToRoot stays false; the later addView needs a non-null viewGroup whenever
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.multi_lines_toast, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private MultiLinesToastBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.toastText = textView;
    }

    public static MultiLinesToastBinding bind(View view) {
        // Single lookup: a null result for toast_text goes straight to the exception, which then
        // names toast_text.
        int id = R.id.toast_text;
        TextView textView = (TextView) CoroutineResult.findChildViewById(id, view);
        if (textView != null) {
            // A root that is not a LinearLayout throws ClassCastException here instead of the
            // missing-view exception.
            return new MultiLinesToastBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
