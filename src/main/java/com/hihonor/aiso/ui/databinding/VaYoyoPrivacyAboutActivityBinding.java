/*
 * Binds va_yoyo_privacy_about_activity, a LinearLayout root holding a WebView and a StateView.
 * bind looks up those two children by id and reuses the root for privacyRootView, so no separate
 * lookup is made for it.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.privacyauthor.viewstate.StateView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class VaYoyoPrivacyAboutActivityBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WebView contentWebView;

    /**
     * Same object as rootView and getRoot(), since bind passes the root for both.
     */
    public final LinearLayout privacyRootView;

    public final StateView stateView;

    public static VaYoyoPrivacyAboutActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static VaYoyoPrivacyAboutActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToParent) {
        // attachToRoot is false, so the inflated view is what gets bound; with attachToParent true
        // a null viewGroup makes addView throw.
        View inflate = layoutInflater.inflate(R.layout.va_yoyo_privacy_about_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private VaYoyoPrivacyAboutActivityBinding(LinearLayout linearLayout, WebView webView,
        LinearLayout linearLayout2, StateView stateView) {
        this.rootView = linearLayout;
        this.contentWebView = webView;
        this.privacyRootView = linearLayout2;
        this.stateView = stateView;
    }

    public static VaYoyoPrivacyAboutActivityBinding bind(View view) {
        // content_webView is looked up first, then the root is cast, then state_view is looked up.
        // id always names the latest lookup, so the message matches whichever child was missing.
        int id = R.id.content_webView;
        WebView webView = (WebView) CoroutineResult.findChildViewById(id, view);
        if (webView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.state_view;
            StateView stateView = (StateView) CoroutineResult.findChildViewById(id, view);
            if (stateView != null) {
                // linearLayout is passed twice, filling both rootView and privacyRootView.
                return new VaYoyoPrivacyAboutActivityBinding(linearLayout, webView, linearLayout, stateView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
