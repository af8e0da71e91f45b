package com.hihonor.collectcenter.filecollect;

import android.os.Bundle;

import d4.WorkSpaceManager;

import d5.ScreenShotEventDispatcher;

import h5.ViewStateUtils;

import l5.ProgressTracker;

/**
 * Keeps the bundle from saveRecentItem. When saving finishes, it resets progress, disables the
 * view state, then dispatches the bundle.
 */
public final class SaveDataCallback implements WorkSpaceManager.SaveDataListener {
    public final Bundle bundle;

    public SaveDataCallback(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void onSaveDataFinished() {
        ProgressTracker.getInstance().reset();
        ViewStateUtils.setEnabledState(false);
        ScreenShotEventDispatcher.getInstance().dispatch(bundle);
    }
}
