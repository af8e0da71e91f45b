/*
 * Base activity that reapplies the full-screen flag through a shared utility on creation and again
 * after every configuration change. It also offers an optional step that pads the window content
 * for edge-to-edge display.
 */
package com.hihonor.collectcenter.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import unnamed.CollectCenterUtils;
import unnamed.ViewPaddingHelper;
import unnamed.WindowWidthHelper;
import unnamed.Logger4;

public class BaseActivity extends Activity {
    private static final String TAG = "baseActivity";

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger4.info(TAG, "onConfigurationChanged");
        CollectCenterUtils.updateFullScreenFlag(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CollectCenterUtils.updateFullScreenFlag(this);
    }

    /**
     * Does nothing if the content view is missing. Otherwise the width helper singleton receives a
     * padding helper that wraps the content view and this activity.
     */
    public void updateNavigationBarForE2E() {
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            ViewPaddingHelper viewPaddingHelper = new ViewPaddingHelper(content, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(viewPaddingHelper);
        }
    }
}
