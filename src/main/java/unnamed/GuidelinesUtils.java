/*
 * Seeds user-guide content into the local database and builds the guide page URL. There are two
 * seeds: a default guide item in the current workspace, and a per-language list of guide directory
 * entries. The methods ending in Now run on the caller's thread. insertDefaultGuideItem and
 * insertGuideDirectory instead hand an InitTask, with code 12 or 11, to the shared TaskExecutor.
 * Each seed is guarded by an int flag in the "collectcenter" preferences and sets that flag to 1
 * once it finishes, so a repeat call returns early.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.GuideDirectoryEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.userGuidance.GuidePageActivity;

import java.util.ArrayList;

public abstract class GuidelinesUtils {
    public static void insertDefaultGuideItemNow(Context context) {
        runDefaultGuideItemInsert(context);
    }

    public static void insertGuideDirectoryNow(Context context) {
        runGuideDirectoryInsert(context);
    }

    /**
     * Result has the form "<url_guidelines>?id=<id>&version=<versionCode>&parameter=<0|1>", e.g.
     * "...?id=7&version=1203&parameter=1". The id is appended as given.
     */
    public static String buildGuidelinesUrl(Context context, String id) {
        StringBuilder stringBuilder = new StringBuilder();
        String DEFAULT_GUIDE_ITEM_URI = context.getString(StringResources2.url_guidelines);
        stringBuilder.append(DEFAULT_GUIDE_ITEM_URI).append("?id=").append(id).append("&version=");
        String deviceVersion = CollectCenterUtils.MAGIC_OS_VERSION;
        // The version comes from the application's own package, not from the context argument.
        String pkgName = CollectCenterApplication.baseInstance.getPackageName();
        // Stays 0 if the package lookup throws, which yields "...&version=0&parameter=...".
        long versionCode = 0L;
        try {
            long versionCode2 = CollectCenterApplication.baseInstance.getPackageManager().getPackageInfo(pkgName, 0).getLongVersionCode();
            Logger4.info("Utils", "getPackageVersionCode versionCode: " + versionCode2);
            versionCode = versionCode2;
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error("Utils", "getPackageVersionCode NameNotFoundException exception");
        } catch (Exception e2) {
            Logger4.error("Utils", "getPackageVersionCode exception");
        }
        stringBuilder.append(versionCode).append("&parameter=");
        // The parameter is 1 only when this check on the two package strings returns true, and 0
        // otherwise.
        boolean v2 = CollectSettingInfoUtils.isPicSaveSettingSupported(context, "com.hihonor.photos", "com.hihonor.gallery.feturelist");
        stringBuilder.append(v2 ? 1 : 0);
        String urlLink = stringBuilder.toString();
        return urlLink;
    }

    public static void clickGuidelines(Context context) {
        // Only sets the boolean flag to true; nothing here ever resets it.
        AppUtils2.putPrefBoolean(context, "collectcenter", "clicked_guide_popup_menu", true);
    }

    /**
     * TextUtils.equals returns false for a null uuid, so null is never a default item.
     */
    public static boolean isDefaultGuideItem(String uuid) {
        if (TextUtils.equals(uuid, "default-guide-item-01")) {
            return true;
        }
        if (TextUtils.equals(uuid, "default-guide-page-item-01")) {
            return true;
        }
        return false;
    }

    /**
     * Full-screen preview is the inverse of isStartAuth, and the same flag is passed on to the
     * activity-start helper.
     */
    public static void previewGuidePage(Context context, boolean isStartAuth) {
        if (context == null) {
            Logger4.error("GuidelinesUtils", "previewGuidePage context is null.");
            return;
        }
        Intent intent = new Intent(context, GuidePageActivity.class);
        // For example, isStartAuth = true gives isFullScreenPreview = false.
        intent.putExtra("isFullScreenPreview", !isStartAuth);
        Logger4.info("GuidelinesUtils", "on DEFAULT_GUIDE_ITEM clicked.");
        CollectCenterUtils.startActivityWithOptions(context, intent, isStartAuth);
    }

    public static void insertDefaultGuideItem(Context context) {
        TaskExecutor.getInstance().execute(new InitTask(context, 12));
    }

    public static void insertGuideDirectory(Context context) {
        TaskExecutor.getInstance().execute(new InitTask(context, 11));
    }

    /**
     * If the item already exists but the flag is unset, it only sets the flag, so the row is never
     * inserted twice.
     */
    private static void runDefaultGuideItemInsert(Context context) {
        if (1 == AppUtils2.getPrefInt(context, "collectcenter", "display_default_guide")) {
            return;
        }
        AppDatabase database = AppDatabase.getInstance(context);
        WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).findByUuid("default-guide-item-01");
        if (entity != null) {
            AppUtils2.putPrefInt(context, "collectcenter", "display_default_guide", 1);
            return;
        }
        WorkSpaceEntity mWorkSpaceEntity = ((WorkSpaceDao_Impl) database.workSpaceDao()).getCurrentWorkSpace();
        // With no current workspace, a new one marked current is inserted first, so the item
        // always has a workspace entity to hang from.
        if (mWorkSpaceEntity == null) {
            Logger4.warn("GuidelinesUtils", "CurrentWorkSpace is null, insert fail");
            mWorkSpaceEntity = new WorkSpaceEntity();
            mWorkSpaceEntity.is_current = 1;
            long num = ((WorkSpaceDao_Impl) database.workSpaceDao()).insert(mWorkSpaceEntity);
            MessageFormats.logInfoLong(num, "createItemsFromSendData to Create Current WorkSpace number :", "GuidelinesUtils");
        }
        // Read from whichever entity was found or just created.
        String wsUuid = mWorkSpaceEntity.pws_uuid;
        WorkSpaceItemEntity insertWorkSpaceItem = new WorkSpaceItemEntity();
        insertWorkSpaceItem.item_uuid = "default-guide-item-01";
        insertWorkSpaceItem.pws_uuid = wsUuid;
        insertWorkSpaceItem.item_name = CollectCenterApplication.baseInstance.getString(StringResources2.default_guide_title);
        insertWorkSpaceItem.item_type = 16;
        insertWorkSpaceItem.sub_item_type = 100;
        // The uri is the plain guidelines URL, without the query that buildGuidelinesUrl appends.
        insertWorkSpaceItem.uri = context.getString(StringResources2.url_guidelines);
        insertWorkSpaceItem.text = context.getString(StringResources2.default_guide_subtitle);
        insertWorkSpaceItem.is_delete = 0;
        WorkSpaceItemRepository.Companion.insertItem(insertWorkSpaceItem);
        // The flag is set only after insertItem returns; if any earlier step throws, the next call
        // tries again.
        AppUtils2.putPrefInt(context, "collectcenter", "display_default_guide", 1);
    }

    private static void runGuideDirectoryInsert(Context context) {
        if (context == null) {
            Logger4.info("GuidelinesUtils", "insertGuideDirectory failed, context is null.");
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        LocaleList localeList = configuration.getLocales();
        // Stays "" when the locale list is empty or its first entry is null, which gives the key
        // "guide_search_text_".
        String languageCode = "";
        if (localeList != null && localeList.size() > 0 && localeList.get(0) != null) {
            languageCode = localeList.get(0).getLanguage();
        }
        // The flag is kept per language, for example "guide_search_text_en", so a new first locale
        // inserts another set of entries in that language.
        String spStr = "guide_search_text_" + languageCode;
        if (1 == AppUtils2.getPrefInt(context, "collectcenter", spStr)) {
            return;
        }
        GuideDirectoryDao_Impl guideDao = AppDatabase.getInstance(context).guideDirectoryDao();
        // Ten entries in five pairs; each title and its subtitle share one group code, for example
        // "1000".
        ArrayList<GuideDirectoryEntity> guideItemList = new ArrayList<>();
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.what_is_collectcenter), "1000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.subtitle_what_is_collectcenter), "1000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.elements_collection), "4000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.subtitle_elements_collection), "4000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.use_of_elements), "7000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.subtitle_use_of_elements_new), "7000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.devices_sharing), "8000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.subtitle_devices_sharing), "8000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.common_questions), "9000"));
        guideItemList.add(new GuideDirectoryEntity(context.getString(StringResources2.common_questions_faq), "9000"));
        AppDatabase_Impl database = (AppDatabase_Impl) guideDao.database;
        // All ten rows go in one transaction. If the insert throws, setTransactionSuccessful is
        // skipped, endTransaction in the finally block rolls back, and the exception leaves before
        // the flag is set.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            guideDao.insertionAdapter.insertAndReturnIdsArray(guideItemList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        AppUtils2.putPrefInt(context, "collectcenter", spStr, 1);
    }
}
