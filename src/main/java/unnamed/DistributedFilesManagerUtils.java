/*
 * Static helpers for reading device facts, building paths and content URIs for items from other
 * devices, and small settings and preference checks. The static block fills brand, manufacturer
 * and deviceType once, when the class loads. getFilePathUdid shortens a device udid into a folder
 * name under the attach cache, and both path-remapping methods depend on it. Most methods work on
 * their arguments alone; the others read system settings, system properties or app preferences.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.android.os.Build;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.SyncTaskEntity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class DistributedFilesManagerUtils {

    /**
     * Set once at class load to the version code looked up for the fixed package name.
     */
    public static final long collectCenterAppId = AppUtils3.getPackageVersionCode("com.hihonor.collectcenter");
    public static String romVersion;
    /**
     * brand内容
     */
    public static final String brand;
    /**
     * manufacturer内容
     */
    public static final String manufacturer;
    public static String deviceType;
    /**
     * The device udid once read, so later requests skip the lookup.
     */
    public static String cachedUdid;

    static {
        // Both properties are read through a reflective static call with an empty default; a
        // result that is not a String, null included, leaves the field as an empty string.
        Object brandValue = HaReportUtil.invokeStaticGet("android.os.SystemProperties",
                new Class[]{String.class, String.class}, "ro.product.brand", "");
        brand = brandValue instanceof String ? (String) brandValue : "";
        Object manufacturerValue = HaReportUtil.invokeStaticGet("android.os.SystemProperties",
                new Class[]{String.class, String.class}, "ro.product.manufacturer", "");
        manufacturer = manufacturerValue instanceof String ? (String) manufacturerValue : "";
        // Matching is case-insensitive: default becomes Phone, tablet becomes Pad and TV stays TV.
        // Any other value is kept as read, including the Phone default passed here.
        String profile = SystemPropertiesEx.get("ro.build.characteristics", "Phone");
        if ("default".equalsIgnoreCase(profile)) {
            deviceType = "Phone";
        } else if ("tablet".equalsIgnoreCase(profile)) {
            deviceType = "Pad";
        } else if ("TV".equalsIgnoreCase(profile)) {
            deviceType = "TV";
        } else {
            deviceType = profile;
        }
    }

    /**
     * Moves non-empty HTML and search text from the entity into the two maps under its uuid and
     * blanks the entity field. Empty values stay on the entity, and a repeated uuid overwrites the
     * earlier map entry.
     */
    public static void cacheNoteContent(NoteEntity noteEntity1, String htmlContent, String searchContent,
                                 HashMap<String, String> htmlContentMap, HashMap<String, String> searchContentMap) {
        if (!TextUtils.isEmpty(htmlContent)) {
            htmlContentMap.put(noteEntity1.uuid, htmlContent);
            noteEntity1.htmlContent = "";
        }
        if (!TextUtils.isEmpty(searchContent)) {
            searchContentMap.put(noteEntity1.uuid, searchContent);
            noteEntity1.searchContent = "";
        }
    }

    /**
     * Linear scan that returns the first mini whose item_uuid matches, or null when none does.
     * TextUtils.equals treats two nulls as equal, so a null uuid matches the first mini that also
     * has a null uuid.
     */
    public static WorkSpaceItemEntityMini findWorkSpaceItemMini(WorkSpaceItemEntity inItem, ArrayList<WorkSpaceItemEntityMini> allItemMiniList) {
        Iterator<WorkSpaceItemEntityMini> it = allItemMiniList.iterator();
        while (it.hasNext()) {
            WorkSpaceItemEntityMini itemMini = it.next();
            if (TextUtils.equals(inItem.item_uuid, itemMini.item_uuid)) {
                return itemMini;
            }
        }
        return null;
    }

    // 判断source从右往左第shift位是否为1
    public static boolean isAgreementFlagSet(int source, int shift) {
        // A negative source or shift is logged and gives false; otherwise bit number shift is
        // tested. Example: source 5 (binary 101) gives true for shift 0 and shift 2, and false for
        // shift 1.
        if ((source < 0) | (shift < 0)) {
            MiscUtils2.logInfoWithCount(shift, "getAgreementFlag invalid shift:",
                    "DistributedFilesManagerUtils");
            return false;
        }
        if ((source & (1 << shift)) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Writes one entry per device as name, comma, the udid after Entities2.anonymize, then a
     * semicolon, so two devices give "A,x;B,y;" with a trailing semicolon. Null or empty input
     * gives an empty string.
     */
    public static String getDeviceListSimpleInfo(List<DeviceInfo> deviceInfoList) {
        if (deviceInfoList == null || deviceInfoList.isEmpty()) {
            Logger4.info("DistributedFilesManagerUtils", "getDeviceListSimpleInfo deviceInfoList is null");
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            builder.append(deviceInfo.getDevName());
            builder.append(',');
            builder.append(Entities2.anonymize(deviceInfo.getUdidId()));
            builder.append(";");
        }
        return builder.toString();
    }

    /**
     * Rewrites entity.path in place and returns the same object; null arguments or an empty path
     * return the entity untouched.
     */
    public static WorkSpaceItemEntity remapEntityPathForDevice(WorkSpaceItemEntity entity, DeviceInfo deviceInfo) {
        if (entity == null || deviceInfo == null) {
            return entity;
        }
        if (TextUtils.isEmpty(entity.path)) {
            return entity;
        }
        // Dev type 0 is the same test isLocalDevice uses. A path of two characters or fewer is
        // only logged and kept as it is.
        if ("0".equals(deviceInfo.getDevType())) {
            if (entity.path.length() > 2) {
                StringBuilder builder = new StringBuilder("/sdcard/.com.hihonor.collectcenter/cache/data/attach/")
                        .append(DistributedFilesManagerUtils.getFilePathUdid(deviceInfo.getUdidId())).append(File
                        .separator).append(entity.path.charAt(0));
                // 保留首字符，拼接从第3个字符起的路径
                entity.path = MiscUtils.appendSuffix(entity.path, 2, builder);
                entity.path = entity.path.replace("\\", "/");
            } else {
                Logger4.info("DistributedFilesManagerUtils", "getFilePathBySync but path invalid");
            }
        } else {
            // Other device types swap a storage root for that device's attach cache folder,
            // checking emulated storage before /sdcard/ and replacing every occurrence. A path
            // under neither root stays unchanged here, whereas getFilePathBySync clears it.
            if (entity.path.contains("/storage/emulated/0/")) {
                entity.path = entity.path.replace("/storage/emulated/0/", "/sdcard/.com.hihonor.collectcenter/cache/data/attach/"
                        + DistributedFilesManagerUtils.getFilePathUdid(deviceInfo.getUdidId()) + "/");
            } else if (entity.path.contains("/sdcard/")) {
                entity.path = entity.path.replace("/sdcard/", "/sdcard/.com.hihonor.collectcenter/cache/data/attach/"
                        + DistributedFilesManagerUtils.getFilePathUdid(deviceInfo.getUdidId()) + "/");
            }
        }
        return entity;
    }

    /**
     * Same mapping as remapEntityPathForDevice, but on a bare string, returning the new path.
     * Example for dev type 0 and udid ABCDEFGHIJKLMNO: D:\docs\a.txt becomes the attach folder
     * plus abcdeklmno/D/docs/a.txt, since the first character is kept, substring(2) drops the
     * colon and backslashes become slashes.
     */
    public static String getFilePathBySync(String path, DeviceInfo deviceInfo) {
        if (path == null || deviceInfo == null) {
            return path;
        }
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if ("0".equals(deviceInfo.getDevType())) {
            if (path.length() > 2) {
                path = "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils
                        .getFilePathUdid(deviceInfo.getUdidId()) + File.separator + path.charAt(0)
                        + path.substring(2);
                path = path.replace("\\", "/");
            } else {
                Logger4.info("DistributedFilesManagerUtils", "getFilePathBySync but path invalid");
            }
        } else {
            if (path.contains("/storage/emulated/0/")) {
                path = path.replace("/storage/emulated/0/", "/sdcard/.com.hihonor.collectcenter/cache/data/attach/"
                        + DistributedFilesManagerUtils.getFilePathUdid(deviceInfo.getUdidId()) + "/");
            } else if (path.contains("/sdcard/")) {
                path = path.replace("/sdcard/", "/sdcard/.com.hihonor.collectcenter/cache/data/attach/"
                        + DistributedFilesManagerUtils.getFilePathUdid(deviceInfo.getUdidId()) + "/");
            } else {
                // A path under neither storage root gives an empty string rather than the input.
                path = "";
            }
        }
        return path;
    }

    // 根据udid获取路径使用的udid
    public static String getFilePathUdid(String udid) {
        // A null, empty or shorter-than-ten udid is logged and returned unchanged.
        if (TextUtils.isEmpty(udid) || udid.length() < 10) {
            Logger4.info("DistributedFilesManagerUtils", "getFilePathUdid failed error udid:" + udid);
            return udid;
        }
        // Keeps the first five and last five characters in lower case, so ABCDEFGHIJKLMNO gives
        // abcdeklmno, and a ten-character udid comes back whole in lower case.
        return (udid.substring(0, 5)
                + udid.substring(udid.length() - 5, udid.length()))
                .toLowerCase();
    }

    /**
     * The task is stamped with the current version and the wall-clock time, with save-note support
     * set to 1; the caller supplies the node, the sync code and the index out of total.
     */
    public static SyncTaskEntity createSyncTask(String nodeId, int syncCode, int index, int total) {
        SyncTaskEntity syncTaskEntity = new SyncTaskEntity(SyncTaskEntity.getNowVersion());
        syncTaskEntity.setIsSupportSaveNote(1);
        syncTaskEntity.setSyncCode(syncCode);
        syncTaskEntity.setIndex(index);
        syncTaskEntity.setSyncTime(System.currentTimeMillis());
        syncTaskEntity.setTotal(total);
        syncTaskEntity.setNodeId(nodeId);
        return syncTaskEntity;
    }

    /**
     * Prefers DISPLAY from the imported vendor Build class. When that is empty or the literal
     * unknown, it falls back to android.os.Build.DISPLAY, which is returned without further
     * checks.
     */
    public static String getRomVersion() {
        String romVsersion = Build.DISPLAY;
        if (!TextUtils.isEmpty(romVsersion) && !"unknown".equals(romVsersion)) {
            Logger4.debug("DistributedFilesManagerUtils", StringHelpers.concatTwo("final rom version ", romVsersion));
            return romVsersion;
        }
        romVsersion = android.os.Build.DISPLAY;
        Logger4.debug("DistributedFilesManagerUtils", StringHelpers.concatTwo("DISPLAY ", romVsersion));
        return romVsersion;
    }

    /**
     * 拼装附件uri
     */
    public static String buildAttachUri(String uuid, String attachName) {
        // An empty or null uuid gives an empty string; otherwise the result is the attach provider
        // base, then the uuid, a slash and attachName.
        if (TextUtils.isEmpty(uuid)) {
            Logger4.error("DistributedFilesManagerUtils", "uuid is empty");
            return "";
        }
        String content = "content://com.hihonor.collectcenter.distributedfileprovider/attach/";
        return StringHelpers.concatFour(content, uuid, "/", attachName);
    }

    public static String getDeviceUdid() {
        // The secure android_id setting is the fallback. The reflective getUDID result replaces it
        // only when that result is a String, and any exception is logged and keeps the fallback.
        // The lookup runs on every call and never touches cachedUdid.
        String deviceId = Settings.Secure.getString(CollectCenterApplication.baseInstance
                .getApplicationContext().getContentResolver(), "android_id");
        // get UDID
        try {
            Class<?> buildClass = Class.forName("com.hihonor.android.os.Build");
            Method method = buildClass.getDeclaredMethod("getUDID");
            Object udid = method.invoke(buildClass);
            if (udid instanceof String) {
                deviceId = (String) udid;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException | SecurityException exception) {
            Logger4.error("DistributedFilesManagerUtils", "method getUdid, get uid failed");
        } catch (Exception tx) {
            Logger4.error("DistributedFilesManagerUtils", "method getUdid, get Other Exception");
        }
        return deviceId;
    }

    /**
     * 获取条目的uri
     *
     * @param entity 条目
     * @return uri
     */
    public static String getItemUri(WorkSpaceItemEntity entity) {
        if (entity == null) {
            return "";
        }
        // Type 12 items return their stored uri as is, even if it is empty or null, before the
        // path check. Other items need a non-empty path and get the provider base followed by
        // item_uuid.
        if (entity.item_type == 12) {
            return entity.uri;
        }
        if (TextUtils.isEmpty(entity.path)) {
            return "";
        }
        return "content://com.hihonor.collectcenter.distributedfileprovider/" + entity.item_uuid;
    }

    public static boolean isInStartUpGuide(Context context) {
        // Returns true while either user_setup_complete or device_provisioned is 0. A null
        // context, a null resolver or a missing setting returns false.
        if (context == null) {
            Logger4.info("DistributedFilesManagerUtils", "isInStartUpGuide context is null");
            return false;
        }
        try {
            ContentResolver resolve = context.getContentResolver();
            if (resolve == null) {
                return false;
            }
            int xySetupComplete = Settings.Secure.getInt(resolve, "user_setup_complete");
            int isProvision = Settings.Secure.getInt(resolve, "device_provisioned");
            return xySetupComplete == 0 || isProvision == 0;
        } catch (Settings.SettingNotFoundException e) {
            Logger4.error("DistributedFilesManagerUtils", "SettingNotFoundException");
            return false;
        }
    }

    public static boolean isTargetVersionCode(int versionCode) {
        // True only for the three listed version codes.
        switch (versionCode) {
            case 630005:
            case 610005:
            case 620005:
                return true;
            default:
                return false;
        }
    }
    public static boolean isNotChinaRegion() {
        // Locale.CHINA.getCountry() is CN, so this returns false only when
        // ro.product.locale.region equals CN, ignoring case; any other value, an empty one
        // included, returns true.
        String timeRegion = SystemPropertiesEx.get("ro.product.locale.region");
        return !Locale.CHINA.getCountry().equalsIgnoreCase(timeRegion);
    }

    public static boolean isLocalDevice(DeviceInfo mInfo) {
        // Needs a non-null info; dev type 0 counts as local, the same test both path mappers
        // branch on.
        return "0".equals(mInfo.getDevType());
    }

    /**
     * Whether the default guide item has been put into the list: GuidelinesUtils records it once
     * the item exists.
     */
    public static boolean hasDefaultGuideItem() {
        // Any stored value other than 1 counts as absent.
        return AppUtils2.getPrefInt(CollectCenterApplication.baseInstance, "collectcenter", "display_default_guide") == 1;
    }
}
