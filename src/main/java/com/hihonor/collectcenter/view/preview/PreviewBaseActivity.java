/*
 * Base class for the numbered preview activities. onCreate takes the uuid of the first item in the
 * "click_list_data" extra. init then builds a PreViewActivityHelper from activityIndex, the task
 * id and that uuid, and binds it to PreviewActivityManagerService. Subclasses set activityIndex
 * before calling onCreate because init reads it there. onDestroy undoes this: it removes the
 * helper's activityId through its activityManager, unbinds, and drops the helper.
 */
package com.hihonor.collectcenter.view.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;


import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import unnamed.DimenParser;

import unnamed.FoldUtils;

import java.util.ArrayList;

import unnamed.AppLogger;

import unnamed.PreViewActivityHelper;

import unnamed.IActivityManager;
import unnamed.IntentUtils;

public class PreviewBaseActivity extends PreviewActivity {
    /**
     * Stays null when the intent carries no click_list_data list.
     */
    public String itemUuid;

    public final void init()
    {
        PreViewActivityHelper helper = new PreViewActivityHelper(this.activityIndex, getTaskId(), this, this.itemUuid);
        this.previewHelper = helper;
        // 未绑定时绑定预览管理服务
        if (!helper.isBound)
        {
            // The helper itself serves as the Context for this intent.
            Intent intent = new Intent(helper, PreviewActivityManagerService.class);
            // The result of bindService becomes isBound, so a failed bind leaves it false and
            // onDestroy then skips both removal and unbinding.
            helper.isBound = helper.context.bindService(intent, helper.connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ArrayList<WorkSpaceItemEntity> arrayList = IntentUtils.getParcelableArrayListExtra(getIntent(), "click_list_data");
        if (arrayList != null) {
            this.itemUuid = arrayList.get(0).getItemUuid();
        }
        init();
        if (FoldUtils.isFoldScreen(this)) {
            // Runs only on fold screens, and passes the class name of PreviewActivity, not of this
            // subclass.
            DimenParser.updateActivity(this, PreviewActivity.class.getName(), false);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        PreViewActivityHelper preViewActivityHelper = this.previewHelper;
        if (preViewActivityHelper != null)
        {
            if (preViewActivityHelper.isBound)
            {
                // Cleared before the remote call, so the helper no longer reads as bound even if
                // the removal throws.
                preViewActivityHelper.isBound = false;
                IActivityManager activityManager = preViewActivityHelper.activityManager;
                if (activityManager != null)
                {
                    try
                    {
                        activityManager.removeActivity(preViewActivityHelper.activityId);
                    }
                    catch (RemoteException e)
                    {
                        // A failed remote removal is only logged; unbinding still follows.
                        AppLogger.error("PreViewActivityHelper", "removeActivity Exception");
                    }
                }
                preViewActivityHelper.context.unbindService(preViewActivityHelper.connection);
            }
            this.previewHelper = null;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }
}
