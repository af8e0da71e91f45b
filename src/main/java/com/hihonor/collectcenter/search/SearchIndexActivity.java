/*
 * Opens the workspace item chosen from a search result and then closes, since the activity has no
 * screen of its own. It does nothing while the keyguard is locked, when there is no intent, or
 * when the data URI fails the current-user check. Otherwise it reads the item uuid from the
 * "param" query parameter and looks the item up. Depending on what it finds, it shows a toast for
 * a missing or deleted item, opens the guidelines web page or guide page, or starts a preview
 * chosen by item type. Each of these paths ends with finish().
 */
package com.hihonor.collectcenter.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import unnamed.CollectCenterUtils;
import unnamed.ConfigStore;
import unnamed.GuidelinesUtils;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.SystemUtils;
import unnamed.ToastUtils2;
import unnamed.UiUtils;
import unnamed.AppUtils3;
import unnamed.WorkSpaceItemDaoImpl;

public class SearchIndexActivity extends Activity {

    private final static String TAG = "SearchIndexActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.logDebug(TAG, "onCreate");
        // Nothing is opened over the lock screen; the activity closes before touching the
        // database.
        if (SystemUtils.isKeyguardLocked(this)) {
            Logger4.logInfo(TAG, "screen in locked");
            finish();
            return;
        }
        Intent intent = getIntent();
        if (null == intent) {
            Logger4.logInfo(TAG, "intent == null");
            finish();
            return;
        } else {
            Uri uri = AppUtils3.safeGetData(intent);
            // The URI must pass the current-user check before any of its parameters are read.
            if (!CollectCenterUtils.isUriFromCurrentUser(uri)) {
                Logger4.logInfo(TAG, "isCurrentUserUri error");
                finish();
                return;
            }
            if (uri != null) {
                String uuid = uri.getQueryParameter("param");
                if (TextUtils.isEmpty(uuid)) {
                    Logger4.logError(TAG, "parameter is null");
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(uuid)) {
                    Logger4.logError(TAG, "skipItem param is null");
                } else {
                    AppDatabase appDatabase = AppDatabase.getInstance(this);
                    WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao();
                    // Soft-deleted rows are still returned by this lookup, so a missing row and a
                    // row with is_delete == 1 get different toasts below.
                    WorkSpaceItemEntity workSpaceItem = itemDao.findByUuid(uuid);
                    if (workSpaceItem == null) {
                        ToastUtils2.showToast(StringResources2.delete_item_from_search);
                    } else if (workSpaceItem.is_delete == 1) {
                        ToastUtils2.showToast(StringResources2.delete_item_in_from_search);
                    } else if (workSpaceItem.item_uuid.equals("default-guide-item-01")) {
                        String url = GuidelinesUtils.buildGuidelinesUrl(this, "1000");
                        UiUtils.openGuidelinesWebPage(this, url, false);
                    } else {
                        // The default guide page item opens the guide page and then still falls
                        // through to the type-based preview below, so both run.
                        if (workSpaceItem.item_uuid.equals("default-guide-page-item-01")) {
                            GuidelinesUtils.previewGuidePage(this, false);
                        }
                        int type = workSpaceItem.item_type;
                        // Types 8 and 14 use the video excerpt preview. Every other type goes
                        // through buildPreviewIntent, with a flag taken from
                        // ConfigStore.isPreviewType.
                        if (type == 8 || type == 14) {
                            UiUtils.previewVideoExcerpt(workSpaceItem, this);
                        } else {
                            UiUtils.buildPreviewIntent(workSpaceItem, ConfigStore.isPreviewType(type), this, false, false);
                        }
                    }
                }
            }
        }
        // Also reached when the URI is null or a toast was shown, so the activity always closes
        // after handling.
        finish();
    }
}
