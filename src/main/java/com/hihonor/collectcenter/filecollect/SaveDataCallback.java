/*
 * Holds a prepared event bundle and, when WorkSpaceManager reports that saving has finished,
 * resets progress tracking, sets the view-state flag to disabled, then dispatches the bundle to
 * ScreenShotEventDispatcher.
 */
package com.hihonor.collectcenter.filecollect;

import android.os.Bundle;

import unnamed.WorkSpaceManager;

import unnamed.ScreenShotEventDispatcher;

import unnamed.ViewStateUtils;

import unnamed.ProgressTracker;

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
