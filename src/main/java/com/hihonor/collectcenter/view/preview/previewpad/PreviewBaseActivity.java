/*
 * Shared start-up and teardown for the numbered preview activities. onCreate takes the uuid of the
 * first item in the launching intent's list and wraps this activity, previewIndex, the task id and
 * that uuid in a PreviewContext. It then binds the context to PreviewActivityManagerService, and
 * onDestroy reverses this. Subclasses must set previewIndex before calling onCreate.
 */
package com.hihonor.collectcenter.view.preview.previewpad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivityManagerService;

import java.util.ArrayList;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.PreviewContext;
import unnamed.PreviewServiceConnection;
import unnamed.RemoteService;
import unnamed.ScreenUtils;

public class PreviewBaseActivity extends PreviewActivity {

    /**
     * Stays null when the intent carries no "click_list_data" list.
     */
    public String itemUuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<WorkSpaceItemEntity> mIntentList =
                AppUtils3.safeGetParcelableArrayListExtra(getIntent(), "click_list_data");
        if (mIntentList != null) {
            itemUuid = mIntentList.get(0).getItemUuid();
        }

        PreviewContext helper = new PreviewContext(this, previewIndex, getTaskId(), itemUuid);
        previewContext = helper;
        // bindService's result becomes isBound, and onDestroy relies on that flag to decide
        // whether there is anything to unbind.
        if (!helper.isBound) {
            Intent intent = new Intent(helper, PreviewActivityManagerService.class);
            PreviewServiceConnection connection = helper.serviceConnection;
            helper.isBound = helper.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        // The runtime class name addresses the concrete numbered subclass, not this base class.
        String className = this.getClass().getName();
        if (ScreenUtils.isLargeScreen(this)) {
            CollectCenterUtils.setExcludeFromRecents(this, className, false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PreviewContext helper = this.previewContext;
        if (helper != null) {
            // The flag is cleared before unbinding. The remote list entry for port and tag is
            // removed first, and a RemoteException is only logged, so unbinding still happens.
            if (helper.isBound) {
                helper.isBound = false;
                RemoteService remoteService = helper.remoteService;
                if (remoteService != null) {
                    try {
                        remoteService.removeFromList(helper.port, helper.tag);
                    } catch (RemoteException e) {
                        Logger4.error("PreViewActivityHelper", "removeActivity Exception");
                    }
                }
                PreviewServiceConnection connection = helper.serviceConnection;
                helper.context.unbindService(connection);
            }
            this.previewContext = null;
        }
    }
}
