/*
 * Base fragment activity that keeps the full-screen flag and the decor-fits-windows setting in
 * sync on creation and on each configuration change. It also hides the framework action bar and
 * plays a custom transition on finish. Subclasses call applyNavigationBarInsets to hand inset
 * handling of the content view to a NotchInsetsListener.
 */
package com.hihonor.collectcenter.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.CollectCenterApplication;

import unnamed.CollectCenterUtils;
import unnamed.NotchInsetsListener;
import unnamed.WindowWidthHelper;
import unnamed.SystemUtils;
import unnamed.Logger4;
import unnamed.CommonUtilMethod;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Landscape and multi-window state are sampled when this is called and passed to the listener
     * as plain values, together with the host view and the content view.
     */
    public final void applyNavigationBarInsets(View host) {
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            WindowWidthHelper helper = WindowWidthHelper.getInstance();

            Window window = getWindow();
            if (window != null) {
                // Turns off the contrast scrim the system can draw behind a transparent navigation
                // bar, so content beneath it is not tinted.
                window.setNavigationBarContrastEnforced(false);
            }

            Context context = CollectCenterApplication.baseInstance.getApplicationContext();
            boolean isLandscape = CommonUtilMethod.isLandscape(context);
            boolean isInMultiWindowMode = isInMultiWindowMode();
            content.setOnApplyWindowInsetsListener(new NotchInsetsListener(
                    helper, isLandscape, isInMultiWindowMode, this, host, content
            ));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the given animation resources replace the default closing
        // transition.
        overridePendingTransition(34209803, 34209805);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger4.info("BaseFragmentActivity", "onConfigurationChanged");
        CollectCenterUtils.updateFullScreenFlag(this);
        SystemUtils.updateDecorFitsWindows(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getActionBar() returns null for a window without an action bar, so it is checked before
        // hiding.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        CollectCenterUtils.updateFullScreenFlag(this);
        SystemUtils.updateDecorFitsWindows(this);
    }
}
