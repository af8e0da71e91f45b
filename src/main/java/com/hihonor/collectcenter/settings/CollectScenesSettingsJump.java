/*
 * Trampoline activity that turns a setting key from its caller into a scene type and opens
 * CollectScenesSettings for it. After the permission and null-intent checks it builds the target
 * intent, marks it with the WHERE_FROM extra and starts it. Whether the start succeeds or throws,
 * the activity then finishes at once without setting content of its own.
 */
package com.hihonor.collectcenter.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;

import unnamed.CollectCenterUtils;
import unnamed.AppUtils3;
import unnamed.StringUtils2;
import unnamed.Logger4;
import unnamed.CommonUtilMethod;

public class CollectScenesSettingsJump extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!CollectCenterUtils.hasCollectCenterPermission(this)) {
            Logger4.info("CollectScenesSettingsJump", "onCreate not allow");
            CommonUtilMethod.startAppSettingActivity(this);
            CollectCenterUtils.finishSafely(this, "CollectScenesSettingsJump");
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            Logger4.error("CollectScenesSettingsJump", "Intent is null");
            finish();
            return;
        } else {
            CollectCenterApplication.instance.startAppType(14);
            try {
                Intent settingsIntent = new Intent(this, CollectScenesSettings.class);
                settingsIntent.putExtra("WHERE_FROM", "com.hihonor.collectcenter.settings.CollectScenesSettingsJump");
                String extraSettingKey = AppUtils3.safeGetStringExtra(intent, "extra_setting_key");
                // 15 is used for an empty or unmatched key, so unknown keys open the clipboard
                // scene rather than failing.
                int tutorialType = 15;
                if (!StringUtils2.isEmpty(extraSettingKey)) {
                    Logger4.info("CollectScenesSettingsJump", "extraSettingKey= " + extraSettingKey);
                    // Key to type: drag start 13, file collect 11, global write 12,
                    // save-to-collect switch 16, sync data 14.
                    switch (extraSettingKey) {
                        case "collect_key_drag_start_collect":
                            tutorialType = 13;
                            break;
                        case "collect_key_file_collect":
                            tutorialType = 11;
                            break;
                        case "collect_key_global_write":
                            tutorialType = 12;
                            break;
                        case "collect_key_save_to_collect_switch":
                            tutorialType = 16;
                            break;
                        case "collect_key_sync_data_collect":
                            tutorialType = 14;
                            break;
                    }
                }
                settingsIntent.putExtra("collect_tutorial_type", tutorialType);
                // Start failures are logged and swallowed; the caller gets no result either way.
                CollectCenterUtils.startActivityWithOptions(this, settingsIntent, false);
            } catch (ActivityNotFoundException | BadParcelableException e) {
                Logger4.error("CollectScenesSettingsJump", "ActivityNotFoundException: start activity error");
            } catch (Exception e) {
                Logger4.error("CollectScenesSettingsJump", "Exception: start activity error");
            }
        }
        // Reached on success and after every caught failure; only the two early-return paths skip
        // it, and each calls its own finish routine.
        finish();
    }
}
