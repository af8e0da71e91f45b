package com.hihonor.hmf.orb.dexload;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

import unnamed.MultiRoleHandler;

/**
 * Activity that serves assets, resources, theme and base context from a loaded plugin context.
 */
public class ExposedActivity extends Activity {
    public final MultiRoleHandler delegate = new MultiRoleHandler(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. Until the delegate is ready, every getter below falls back to
        // the activity's own value.
        delegate.parseIntent();
    }

    /**
     * Get the assets context when plugin loaded.
     */
    @Override
    public final AssetManager getAssets() {
        // super is always called first, even when the plugin's assets are returned instead.
        AssetManager assets = super.getAssets();
        return delegate.isReady() ? ((Context) delegate.target).getAssets() : assets;
    }

    /**
     * Get the resources context when plugin loaded.
     */
    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        return delegate.isReady() ? ((Context) delegate.target).getResources() : resources;
    }

    /**
     * Get the Theme context when plugin loaded.
     */
    @Override
    public final Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        return delegate.isReady() ? ((Context) delegate.target).getTheme() : theme;
    }

    @Override
    public final Context getBaseContext() {
        Context baseContext = super.getBaseContext();
        // Once ready, the plugin context replaces the base context itself, not just its assets,
        // resources or theme.
        return delegate.isReady() ? (Context) delegate.target : baseContext;
    }
}
