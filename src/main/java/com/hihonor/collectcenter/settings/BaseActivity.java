/*
 * Base class for screens that share a toolbar-as-action-bar setup. Subclasses supply the layout,
 * toolbar id and title, and onCreate applies them after a reflective window flag and an ability
 * check through SystemUtils, followed by several window adjustments. Back navigation from the home
 * button is shared by all subclasses, as are two activity-launch helpers that log rather than
 * throw when the target is missing.
 */
package com.hihonor.collectcenter.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.android.widget.HwToolbar;

import java.lang.reflect.InvocationTargetException;

import unnamed.ActivityWindowUtil;
import unnamed.Logger4;
import unnamed.SystemUtils;
import unnamed.SideRegionWindowInsetsListener;

public abstract class BaseActivity extends Activity {
    public HwToolbar toolbar;
    /**
     * Holds the simple name of the runtime subclass, so log lines identify the concrete screen.
     */
    public final String tag = getClass().getSimpleName();

    public abstract int getLayoutResId();

    public abstract int getToolbarId();

    public abstract String getTitleText();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the window flag is applied before any other setup touches
        // the window.
        preCreateInit();
        // When the ability is off, the agreement preview screen is started and finish() is
        // requested, but finish() does not return from this method, so the layout and window setup
        // below still run.
        if (!SystemUtils.isIntelliAbilityOn(getApplicationContext())) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.hihonor.aipluginengine.statement.AgreementPreviewActivity");
            startActivity(intent);
            finish();
        }
        super.onCreate(savedInstanceState);
        // Subclasses must return a layout that contains the toolbar id, because the toolbar found
        // here becomes the action bar.
        setContentView(getLayoutResId());
        toolbar = findViewById(getToolbarId());
        setActionBar(toolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        setTitle(getTitleText());

        // Set the display side mode of this window.
        new WindowManagerEx.LayoutParamsEx(getWindow().getAttributes())
                .setDisplaySideMode(1);
        // Listen to window insets.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(
                new SideRegionWindowInsetsListener(this, 2));
        // Applied again on every configuration change.
        ActivityWindowUtil.updateFullscreenFlag(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // Short-edges cutout mode lets the window lay out into the display cutout on the
                // short edges of the screen.
                layoutParams.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
        }
        Window tempWindow = this.getWindow();
        if (tempWindow != null) {
            // Hides non-system overlay windows while this window is shown.
            tempWindow.setHideOverlayWindows(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityWindowUtil.updateFullscreenFlag(this);
    }

    @Override
    final public boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed here with the base back handling; the method is final, so subclasses
        // cannot change this path.
        if (item != null && android.R.id.home == item.getItemId()) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls Window.addPrivateFlags by reflection with a fixed flag value; if the method is absent
     * or fails, the error is only logged at debug level and creation continues.
     */
    private void preCreateInit() {
        Window window = this.getWindow();
        try {
            // do not check the return value.
            Class.forName("android.view.Window").getMethod(
                    "addPrivateFlags", new Class[]{int.class}).invoke(
                    window, 524288);
        } catch (ClassNotFoundException | InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
            Logger4.d("FloatingWindowUtil", "forbidFloatingWindow " + e.getClass().getSimpleName(), e);
        }
    }

    /**
     * Ends the activity when called; the dialog argument is not read.
     */
    private void onNotSupportDialogDismissed(DialogInterface dialog) {
        finish();
    }

    /**
     * launch the specified activity
     *
     * @param intent activity intent
     */
    public void startupActivity(Intent intent) {
        // A null intent is logged and ignored; an ActivityNotFoundException is logged at debug
        // level and swallowed, while other exceptions propagate.
        if (intent == null) {
            Logger4.e(tag, "startupActivity: intent is null.");
            return;
        }
        try {
            final String action = intent.getAction();
            Logger4.iTag(tag, "startupActivity intent:" + action);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger4.d(tag, "Failed to startup activity.", e);
        }
    }

    /**
     * launch the specified activity with application
     *
     * @param intent activity intent
     */
    public void startupActivityByAppContext(Intent intent) {
        if (intent == null) {
            Logger4.e(tag, "startupActivity: intent is null.");
            return;
        }
        try {
            // setFlags replaces any flags the caller set with FLAG_ACTIVITY_NEW_TASK, which a
            // launch from the application context needs because that context has no task of its
            // own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String action = intent.getAction();
            Logger4.iTag(tag, "startupActivity intent:" + action);
            this.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger4.d(tag, "Failed to startup activity.", e);
        }
    }
}
