/*
 * Opens a transparent activity that acts as a relay. When started with type_tag 101, it launches
 * an external path-picker activity for the given file paths. When the picker returns, the result
 * is posted to the "event_save_file" EventBus channel and DispatchRunnable6 work 27 is scheduled
 * 50 ms later.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.base.BaseActivity;

import java.util.ArrayList;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.DispatchRunnable6;
import unnamed.EventBus;
import unnamed.LayoutIds;

public class TransparentActivity extends BaseActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 101 is forwarded, but any result still schedules the delayed runnable.
        if (requestCode == 101) {
            EventBus.getEvent("event_save_file").post(new ActivityResult(resultCode, intent));
        }
        this.handler.postDelayed(new DispatchRunnable6(this, 27), 50L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_transparent);
        if (getIntent().hasExtra("type_tag")) {
            // A missing or unreadable tag reads as -1, so only an explicit 101 starts the picker.
            int typeTag = AppUtils3.safeGetIntExtra(getIntent(), "type_tag", -1);
            ArrayList filePathList = AppUtils3.safeGetStringArrayListExtra(getIntent(), "filePathList");
            if (typeTag == 101) {
                Intent intent = new Intent();
                intent.setClassName("com.hihonor.filemanager", "com.hihonor.honorcloud.view.activity.category.PickPathActivity");
                intent.setClassName("com.hihonor.filemanager", "com.hihonor.honorcloud.view.activity.category.PickPathActivity");
                intent.setType("*/*");
                intent.putExtra("filePathList", filePathList);
                // Gives the picker its starting directory, caller marker, operation and title
                // types, and default expanded path.
                intent.putExtra("curr_dir", "/storage/emulated/0/HiHonor/MyDocuments");
                intent.putExtra("key_from", "isFromGlobalCollection");
                intent.putExtra("PICK_PATH_OPERATION_TYPE", 0);
                intent.putExtra("PICK_PATH_TITLE_TYPE", 1);
                intent.putExtra("EXPAND_DEFAULT_PATH", "/ui_storage_root");
                // Request code 101 matches the check in onActivityResult.
                CollectCenterUtils.startActivityForResultSafely(this, intent, 101);
            }
        }
    }
}
