/*
 * Collects whatever the current foreground Activity shows (a picture, video, document path, URL or
 * edited text), packs it into an Intent aimed at the collect-center package, and hands that Intent
 * to a remote Messenger. A single shared instance keeps the target Activity, the Messenger, an
 * optional picture Uri with its source package, an optional screenshot, and a file-circulation
 * flag. setTargetActivity and setParameter must run before any collect call, because the collect
 * paths read mActivity directly and startSendMessenger drops the Intent when mActivity is null or
 * no Messenger is set. Document paths are found through per-app rules read from a JSON config,
 * Activity methods called by reflection, Intent extras, Intent data, or field scanning. An empty
 * path falls back to changeCollectType 8.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.CollectCenterUtils;
import unnamed.DebugLog;
import unnamed.BitmapUtils2;
import unnamed.CommonUtils;
import unnamed.AppUtils3;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.MiscUtils2;
import unnamed.StringHelpers;
import unnamed.CommonUtilMethod;

/**
 * 负责解析当前的Activity，并做回调给collectCenter的工具类
 */
public class CollectContentResolver {
    private static final String TAG = "CollectContentResolver";
    private static final String PACKAGE_NAME = "com.hihonor.collectcenter";
    private static final String HNOFFICE_PACKAGE_NAME = "com.hihonor.hnoffice";
    private static final String HNPHOTOS_PACKAGE_NAME = "com.hihonor.photos";
    private static final String FILEMANAGER_PACKAGE_NAME = "com.hihonor.filemanager";
    /**
     * Picture Uris containing this authority are flagged in savePic with changeCollectType 8, even
     * when they start with the media prefix below.
     */
    private static final String HNPHOTOS_CLOUD_PHOTO_PROVIDER = "com.android.gallery3d.provider";
    /**
     * savePic flags a picture Uri with changeCollectType 8 unless it starts with this prefix.
     */
    private static final String MEDIA_CONTENT = "content://media/";
    public static final int URL_COLLECT_CARD_TEXT_BY_DEFAULT = 1;
    public static final int ONLINE_DOC_COLLECT_CARD_TEXT_BY_DEFAULT = 2;
    /**
     * Option codes come from the first rule in the JSON config and choose the branch in
     * processLocalDocCollect. -1 means no rule was found, and then only file circulation is
     * handled.
     */
    private static final int UNINITIAL_OPTION = -1;
    private static final int GET_FILEPATH_FROM_INTENT = 0;
    private static final int HNOFFICE_PACKAGE_OPTION = 1;
    private static final int TENCENT_WEWORK_FILE_OPTION = 2;
    private static final int WEIXIN_FILE_OPTION = 3;
    private static final int GET_URI_FROM_INTENT_DATA = 4;
    private static final int QQ_FILE_OPTION = 5;
    private static final int GET_FILEPATH_FROM_FIELD = 6;

    /**
     * saveBundleData rejects selections larger than this: 100 paths pass and 101 are refused.
     */
    private static final int FILE_COLLECT_LIMIT = 100;

    /**
     * Activity class names whose pages allow several files to be selected. processDocCollect sends
     * these to processFileManagerCollect instead of the single-path lookup. The set is built in an
     * instance initializer of an anonymous HashSet subclass.
     */
    public static final HashSet<String> SUPPORT_MULTI_FILES_SET = new HashSet<String>(){
        {
            add("com.yozo.office.MainActivity");
            add("com.yozo.office.launcher.subpage.PageActivity");
            add("com.yozo.office.launcher.search.SearchActivity");
            add("com.hihonor.honorcloud.view.activity.file.FileViewerActivity");
            add("com.hihonor.honorcloud.view.activity.category.CategoryFileListActivity");
            add("com.hihonor.honorcloud.filemanager.FileManager");
            add("com.hihonor.honorcloud.view.activity.recent.quickaccess.QuickAccessDetailActivity");
            add("com.hihonor.honorcloud.view.activity.category.StorageActivity");
            add("com.hihonor.honorcloud.view.activity.search.SearchActivity");
            add("com.hihonor.honorcloud.view.activity.search.SearchRecentActivity");
            add("com.hihonor.honorcloud.view.activity.search.SearchTabActivity");
            add("com.hihonor.honorcloud.view.activity.label.LabelActivity");
            add("com.hihonor.honorcloud.view.activity.file.FileViewerAnimationActivity");
        }
    };

    public static final String CHANGE_COLLECT_CARD = "changeCollectCard";
    public static final String ACTIVITY_RIMET_COMMON_WEB_ACTIVITY = "com.alibaba.lightapp.runtime.activity"
            + ".CommonWebViewActivity";

    /**
     * Every collect path reads the Activity set by setTargetActivity. Its package name and class
     * name go into every outgoing Intent.
     */
    private Activity mActivity;
    private int mToken;

    // 是否为文件流转收藏
    private boolean isFileCirculation = false;

    /**
     * Receiver for all results. When it is null, startSendMessenger and copyNodeFailed build their
     * Intent but send nothing.
     */
    private Messenger mMessenger;
    private Bitmap mScreenShot;
    /**
     * When set, startSendMessenger and copyNodeFailed revoke write permission on this Uri from
     * mFromPackageName once a result or failure has been handled.
     */
    private String mPictureUri;
    private String mFromPackageName;

    /**
     * volatile so that the double-checked lock in getInstance cannot publish a partly built
     * instance to another thread.
     */
    private static volatile CollectContentResolver sInstance;

    private CollectContentResolver() {
    }

    /**
     * 设置当前容器的Token和需要采集的Activity
     *
     * @param token    当前Container的Token
     * @param activity 需要采集的Activity
     */
    public void setTargetActivity(int token, Activity activity) {
        // The singleton keeps this Activity until the next call. A caller that skips this call
        // collects from whichever Activity was set last.
        mActivity = activity;
        mToken = token;
    }

    /**
     * 设置发送采集结果的Messenger、图片Uri和来源包名
     *
     * @param messenger     当前Container的Messenger
     * @param pictureUri    发起图片收藏的图片Uri
     * @param fromPackageName 收藏的包名
     */
    public void setParameter(Messenger messenger, String pictureUri, String fromPackageName) {
        // All three values persist across collects. A null pictureUri turns off the permission
        // revoke that follows each send.
        mMessenger = messenger;
        mPictureUri = pictureUri;
        mFromPackageName = fromPackageName;
    }

    /**
     * 设置当前页面的截图
     *
     * @param view 当前页面的截图
     */
    public void setScreenShot(Bitmap view) {
        mScreenShot = view;
    }

    /**
     * 获取当前CollectContentResolver的单例对象
     *
     * @return 当前CollectContentResolver的单例对象
     */
    public static CollectContentResolver getInstance() {
        // The first check avoids locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (CollectContentResolver.class) {
                if (sInstance == null) {
                    sInstance = new CollectContentResolver();
                }
            }
        }
        return sInstance;
    }

    /**
     * 处理图片收藏逻辑
     *
     * @param data 图片信息
     * @return 处理成功返回true, 否则返回false
     */
    public boolean canProcessPicCollect(Bundle data) {
        Logger4.info(TAG, "processPicCollect");
        // Returning false here tells the caller that nothing was sent and no picture collect took
        // place.
        if (mActivity == null || data == null) {
            Logger4.error(TAG, "processPicCollect mActivity or data is null");
            return false;
        }

        // The flag is stored on the shared instance, so savePic and any later send reuse this
        // value until the next entry point reads it again.
        isFileCirculation = data.getBoolean("isFileCirculation", false);

        Class clazz = mActivity.getClass();
        try {
            // For these two viewer activities the picture comes from the first selected item of
            // getCurrentContent instead of a getCurrentPhoto method.
            if ("com.hihonor.honorcloud.view.activity.file.FileViewerActivity".equals(clazz.getName())
                    || "com.hihonor.honorcloud.view.activity.file.FileViewerAnimationActivity"
                    .equals(clazz.getName())) {
                Bundle imageBundle = getPictureBundleFromFileManager();
                savePic(imageBundle, data);
                return true;
            }

            // getMethod finds only public methods. It throws NoSuchMethodException rather than
            // returning null, so pages without getCurrentPhoto end up in the catch below and the
            // method returns false.
            Method method = clazz.getMethod("getCurrentPhoto");
            if (method != null) {
                method.setAccessible(true);
                // Only a Bundle result is accepted. Any other return value falls through to false
                // without sending anything.
                Object result = method.invoke(mActivity);
                if (result instanceof Bundle) {
                    Bundle bundle = (Bundle) result;
                    savePic(bundle, data);
                    return true;
                }
            }
        } catch (InvocationTargetException e) {
            Logger4.info(TAG, "InvocationTargetException");
        } catch (NoSuchMethodException e) {
            Logger4.info(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger4.info(TAG, "IllegalAccessException");
        }
        // true is returned once savePic has run, even when savePic ended in copyNodeFailed because
        // of an unsupported MIME type.
        return false;
    }

    /**
     * 按收藏配置处理本地文档收藏
     *
     * @param data       需要采集的资源内容
     * @param jsonConfig 收藏规则的json配置
     */
    public void processLocalDocCollect(Bundle data, String jsonConfig) {
        if (mActivity == null) {
            Logger4.warn(TAG, "mActivity is null");
            return;
        }
        if (data == null) {
            Logger4.warn(TAG, "data is null");
            return;
        }

        // Stays -1 when the config is null or holds an empty list. Gson returns null for a null
        // JSON string, so a missing config leads to the -1 branch.
        int options = UNINITIAL_OPTION;
        String filePathKey = "";
        Type collectConfig = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
        // Only element 0 of the parsed rule list is used, and any further rules are ignored.
        List<CollectParseJson.CollectCustomizeRules> collectConfigList = new Gson().fromJson(jsonConfig, collectConfig);
        CollectParseJson.CollectCustomizeRules customizeRules;
        CollectParseJson.CustomizeInfo customizeInfo = null;
        // filePathKey stays "" when the rule has no customize block. The key-based branches then
        // receive an empty key.
        if (collectConfigList != null && !collectConfigList.isEmpty()) {
            customizeRules = collectConfigList.get(0);
            options = customizeRules.getOptions();
            customizeInfo = customizeRules.getCustomize();
        }
        if (customizeInfo != null) {
            filePathKey = customizeInfo.getFilePathKey();
        }

        // Read before the switch, so every branch and the Intent it builds carry the same
        // circulation flag.
        isFileCirculation = data.getBoolean("isFileCirculation", false);

        MessageFormats.logInfoInt(options, "resolveContent, options is ", TAG);

        // Example: options 0 with an empty filePathKey reads the Intent extra named "FILEPATH".
        // Options 6 with key "mPath" reads a declared String field named mPath from the Activity.
        switch (options) {
            case UNINITIAL_OPTION:
                if (isFileCirculation) {
                    processForFileCirculation(data);
                }
                break;
            case GET_FILEPATH_FROM_INTENT:
                // Default extra key for option 0 when the config supplies none.
                if (TextUtils.isEmpty(filePathKey)) {
                    filePathKey = "FILEPATH";
                }
                processDocCollectByIntent(data, filePathKey);
                break;
            case HNOFFICE_PACKAGE_OPTION:
                processDocCollect(data);
                break;
            case TENCENT_WEWORK_FILE_OPTION:
                processWeworkDocCollect(data);
                break;
            case GET_URI_FROM_INTENT_DATA:
                processDocCollectByUriInData(data);
                break;
            case QQ_FILE_OPTION:
                processQQFileCollect(filePathKey, data);
                break;
            case GET_FILEPATH_FROM_FIELD:
                processDocCollectByField(filePathKey, data);
                break;
            // Option 3 and any unknown code send no path, so saveDocWithScreenShot marks the
            // collect with changeCollectType 8.
            case WEIXIN_FILE_OPTION:
            default:
                saveDocWithScreenShot(null, data);
                Logger4.info(TAG, "other options, do not resolve");
                break;
        }
    }

    /**
     * 处理文件流转收藏逻辑
     *
     * @param data 需要采集的资源内容
    **/
    private void processForFileCirculation(Bundle data) {
        // The variable holds the package name, not the Activity name. Only the two listed packages
        // are collected during circulation, and any other package sends nothing.
        String activityName = mActivity.getPackageName();
        switch (activityName) {
            case HNOFFICE_PACKAGE_NAME:
            case FILEMANAGER_PACKAGE_NAME:
                processDocCollect(data);
                break;
            default:
                Logger4.info(TAG, "fileCirculation, other activity, do not resolve");
                break;
        }
    }

    /**
     * 处理WEWORK 下文档采集
     *
     * @param data 需要采集的内容
    **/
    private void processWeworkDocCollect(Bundle data) {
        Logger4.info(TAG, "processWeworkDocCollect");
        String docPath = "";
        if (mActivity != null && mActivity.getIntent() != null) {
            // Takes the extras object stored under "data" and scans its public String fields for
            // the first value that starts with the app-data storage prefix. If nothing matches,
            // docPath stays "" and the screenshot fallback is used.
            Bundle bundle = AppUtils3.safeGetExtras(mActivity.getIntent());

            if (bundle != null) {
                Object object = AppUtils3.safeGetBundleObject(bundle, "data");
                if (object != null) {
                    docPath = getReflexFieldValueAndStartWithStr(object.getClass(), object,
                            "/storage/emulated/0/Android/data/");
                }
            }

            // Runs only when an Activity with an Intent is present, so a missing Intent sends
            // nothing at all.
            saveDocWithScreenShot(docPath, data);
        }
    }

    /**
     * 处理QQ下文档采集
     *
     * @param key  反射取值的key
     * @param data 收藏的资源内容
    **/
    private void processQQFileCollect(String key, Bundle data) {
        MessageFormats.logInfoPair("processQQFileCollect, filePathKey is ", key, TAG);
        String docPath = "";

        if (mActivity != null && mActivity.getIntent() != null) {
            // getDeclaredFields covers only fields declared on the Activity's own class, not
            // inherited ones.
            Field[] fields = mActivity.getClass().getDeclaredFields();

            try {
                for (Field field : fields) {
                    // Matching is done on Field.toString(), which starts with the modifiers and
                    // type, not the bare name. A key of "private java.util.List" therefore matches
                    // a field declared as private List, whatever its name.
                    if (field == null || !field.toString().startsWith(key)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object filesObj = field.get(mActivity);
                    if (filesObj != null) {
                        try {
                            // Each matching field's object must expose a public getFilePath
                            // returning a String. The first one that does ends the loop, and
                            // objects without that method are skipped.
                            Method method = filesObj.getClass().getMethod("getFilePath");
                            method.setAccessible(true);
                            Object result = method.invoke(filesObj);
                            if (result instanceof String) {
                                docPath = (String) result;
                                break;
                            }
                        } catch (NoSuchMethodException e) {
                            Logger4.error(TAG, "processQQFileCollect,NoSuchMethodException continue");
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                Logger4.error(TAG, "processQQFileCollect,IllegalAccessException");
            } catch (Throwable e) {
                Logger4.error(TAG, "processQQFileCollect,Throwable catch");
            }
        }

        // Runs even when reflection failed or found nothing. docPath is then "", which triggers
        // the screenshot fallback.
        saveDocWithScreenShot(docPath, data);
    }

    /**
     * 处理 intent中取路径
     *
     * @param data 需要采集的资源内容
     * @param key  反射取值的key
    **/
    private void processDocCollectByIntent(Bundle data, String key) {
        Logger4.info(TAG, "processDocCollectByIntent");
        if (mActivity != null && mActivity.getIntent() != null) {
            // A missing or non-String extra is expected to yield an empty value, which
            // saveDocWithScreenShot turns into the screenshot fallback.
            String docPath = AppUtils3.safeGetStringExtra(mActivity.getIntent(), key);
            saveDocWithScreenShot(docPath, data);
        }
    }

    /**
     * 处理 通过intent 的data 获取uri
     * @param data 需要采集的资源内容
     **/
    private void processDocCollectByUriInData(Bundle data) {
        Logger4.info(TAG, "processDocCollectByUriInData");
        String filePath = "";
        String uri = "";
        // The Intent data Uri is first resolved to a file path. If resolution yields nothing, the
        // raw Uri string is sent instead.
        if (mActivity != null && mActivity.getIntent() != null && mActivity.getIntent().getData() != null) {
            Uri resourceUri = mActivity.getIntent().getData();
            uri = resourceUri.toString();
            if (!TextUtils.isEmpty(uri)) {
                filePath = CommonUtilMethod.getFilePathFromUri(mActivity.getApplicationContext(), uri);
            }
        }
        if (TextUtils.isEmpty(filePath)) {
            Logger4.info(TAG, "processDocCollectByUriInData, use uri as filepath");
            filePath = uri;
        }

        saveDocWithScreenShot(filePath, data);
    }

    /**
     * 处理 反射取field
     *
     * @param key  反射取值的key
     * @param data 收藏的信息
    **/
    private void processDocCollectByField(String key, Bundle data) {
        Class clazz = mActivity.getClass();
        // Looks up a declared String field whose name equals key exactly. Returns "" when there is
        // no such field or its value is null.
        String docPath = getReflexFieldValue(clazz, mActivity, key);

        saveDocWithScreenShot(docPath, data);
    }

    /**
     * 文档采集
     *
     * @param data 需要采集的内容
     **/
    private void processDocCollect(Bundle data) {
        Logger4.info(TAG, "processDocCollect");
        if (mActivity == null) {
            Logger4.warn(TAG, "processDocCollect activity is null.");
            return;
        }
        // 支持多文件选择的界面的采集逻辑
        if (SUPPORT_MULTI_FILES_SET.contains(mActivity.getClass().getName())) {
            processFileManagerCollect(data);
        } else {
            // Only a non-empty path gets the trailing-dot repair. An empty result goes straight to
            // the screenshot fallback.
            String hnOfficePath = getFilePathForHnOffice();
            if (!TextUtils.isEmpty(hnOfficePath)) {
                hnOfficePath = checkFilePathIsValid(hnOfficePath);
            }
            saveDocWithScreenShot(hnOfficePath, data);
        }
    }

    // 路径以'.'结尾时按intent的MimeType补全扩展名并重命名文件
    private String checkFilePathIsValid(String originPath) {
        String filepath = originPath;
        // Repair applies only when '.' is the last character. For example, "/a/report." qualifies,
        // while "/a/report.pdf" and "/a/report" are returned unchanged.
        if (originPath.lastIndexOf('.') == originPath.length() - 1 && mActivity != null) {
            Logger4.error(TAG, "file path is not valid");
            String mimeType = mActivity.getIntent().getType();
            String newPath = originPath;
            if (mimeType != null && !mimeType.isEmpty()) {
                // Takes the MIME subtype after the last '/'. "application/pdf" gives "pdf", which
                // is joined to the original path by MiscUtils2.join.
                String extensionName = mimeType.substring(mimeType.lastIndexOf('/') + 1);
                newPath = MiscUtils2.join(originPath, extensionName);
            }
            // The file on disk is renamed, not just the string. If the rename fails, the original
            // path is returned so the sent path still points at an existing file.
            if (!newPath.equals(originPath)) {
                Logger4.error(TAG, "rename invalid filepath");
                File originFile = new File(originPath);
                File renameFile = new File(newPath);
                if (originFile.renameTo(renameFile)) {
                    filepath = newPath;
                }
            }
        }
        return filepath;
    }

    /**
     * FileManager 选择文档后采集
     *
     * @param data 需要采集的内容
     **/
    private void processFileManagerCollect(Bundle data) {
        if (mActivity == null) {
            Logger4.warn(TAG, "processFileManagerCollect activity is null.");
            return;
        }
        Bundle bundle;
        // The Activity is expected to expose getCurrentContent returning a Bundle with "support",
        // "exceedLimit", "pathList" and "mimeTypeList".
        Object result = CommonUtils.callMethod(mActivity, "getCurrentContent").get();
        if (result instanceof Bundle) {
            bundle = (Bundle) result;
            // The content-request keys are copied from the caller's data into the page Bundle,
            // because saveBundleData builds its Intent only from the page Bundle.
            bundle.putString("contentRequestPackage", data.getString("contentRequestPackage"));
            bundle.putBoolean("needCheckContentRequestEnd",
                    data.getBoolean("needCheckContentRequestEnd"));
            bundle.putBoolean("contentRequestEnd", data.getBoolean("contentRequestEnd"));
            saveBundleData(bundle);
        } else {
            // A non-Bundle result is treated as nothing selected: a toast is shown, report code
            // 180 is sent, and no message goes to the Messenger.
            Toast.makeText(mActivity, StringResources2.not_selected_file, Toast.LENGTH_SHORT).show();
            ReportHelper.reportUserCollecting(mActivity, new ArrayList<>(),
                    mActivity.getPackageName(), 180, mActivity.getClass().getName());
        }

    }

    private String getFilePathForHnOffice() {
        String path = getPathByReflect("getOpenFilePathForHonor");
        if (TextUtils.isEmpty(path) || path.startsWith("content://")) {
            path = getPathByReflect("getOpenFilePath");
        }
        if (TextUtils.isEmpty(path)) {
            if (mActivity != null) {
                Intent intent = mActivity.getIntent();
                if (intent != null) {
                    Uri uri = AppUtils3.safeGetData(intent);
                    path = uri == null ? "" : uri.toString();
                }
            }
        }
        DebugLog.print(TAG, StringHelpers.concat("path=", path));
        return path;
    }

    private String getPathByReflect(String methodName) {
        String path = "";
        if (mActivity == null) {
            return path;
        }
        Class clazz = mActivity.getClass();
        try {
            // A missing method, a thrown exception or a non-String result all leave the path as
            // "".
            Method method = clazz.getMethod(methodName);
            if (method != null) {
                method.setAccessible(true);
                Object result = method.invoke(mActivity);
                if (result instanceof String) {
                    path = (String) result;
                }
            }
        } catch (InvocationTargetException e) {
            Logger4.info(TAG, "InvocationTargetException");
        } catch (NoSuchMethodException e) {
            Logger4.info(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger4.info(TAG, "IllegalAccessException");
        }
        return path;
    }

    /**
     * 保存图片相关内容
     *
     * @param bundle 需要采集的内容 bundle
     * @param data   其他需要提供的信息，bundle
     **/
    private void savePic(Bundle bundle, Bundle data) {
        int contentType;
        // The MIME type defaults to image/jpeg when the picture Bundle does not name one.
        String mimeType = bundle.getString("photo_mimetype_to_collection");
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "image/jpeg";
        }

        String photoUri = bundle.getString("photo_uri_to_collection");
        Intent intent = new Intent();
        // With no picture Uri, the current screen is collected instead. Report code 13044 is sent
        // only outside file circulation.
        if (TextUtils.isEmpty(photoUri)) {
            // 没有图片Uri时按jpeg图片收藏
            mimeType = "image/jpeg";
            if (!isFileCirculation) {
                ReportHelper.reportCollectError(mActivity, mActivity.getPackageName(),
                        mActivity.getClass().getName(), 13044);
            }
            // Without a stored screenshot, changeCollectType 8 is set. With one, the bitmap is
            // saved through CommonUtilMethod.saveBitmap and its Uri becomes both the stream extra
            // and file_path.
            if (mScreenShot == null) {
                getScreenShot();
                intent.putExtra("changeCollectType", 8);
            } else {
                mActivity.getContentResolver();
                Uri uri = CommonUtilMethod.saveBitmap(mScreenShot);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra("file_path", uri != null ? uri.toString() : null);
            }
        } else {
            // A video Uri is not put in EXTRA_STREAM and travels only as file_path.
            if (mimeType.contains("image")) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(photoUri));
            }
            if (!photoUri.startsWith(MEDIA_CONTENT)
                    || photoUri.contains(HNPHOTOS_CLOUD_PHOTO_PROVIDER)) {
                Logger4.warn(TAG, "photo uri is not belong media or is cloud, screenshot");
                intent.putExtra("changeCollectType", 8);
            }
            intent.putExtra("file_path", photoUri);
        }

        // The contentType is derived from the MIME type: any "image" type gives 1, any "video"
        // type gives 6, and anything else aborts through copyNodeFailed without sending a collect
        // Intent.
        if (mimeType.contains("image")) {
            contentType = 1;
            intent.putExtra("type", "picture");
        } else if (mimeType.contains("video")) {
            contentType = 6;
            intent.putExtra("type", "video");
        } else {
            Logger4.info(TAG, "cur mimetype not support");
            copyNodeFailed();
            return;
        }

        intent.setPackage(PACKAGE_NAME);
        intent.setAction("com.hihonor.collectcenter.action.GESTURE_COLLECTION");
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        intent.putExtra("isFileCirculation", isFileCirculation);
        intent.putExtra("mimetype", mimeType);
        intent.putExtra("posX", 0);
        intent.putExtra("posY", 0);
        // The caller's data is merged after the fixed extras and can override keys such as
        // packagename. contentType is written after the merge, so data cannot change it.
        intent.putExtras(data);
        intent.putExtra("contentType", contentType);

        startSendMessenger(intent);
    }

    /**
     * 添加微信小程序的packageName，并添加图标icon
     * @param intent 收藏的intent
    **/
    private void insertWechatAppBrandNameAndIcon(Intent intent) {
        Logger4.info(TAG, "insertWechatAppBrandNameAndIcon");
        ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the label and icon of the single top running task. No extras are changed when no
        // task or task description is available.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
        if (taskInfos != null && taskInfos.size() > 0) {
            ActivityManager.RunningTaskInfo taskInfo = taskInfos.get(0);
            ActivityManager.TaskDescription taskDescription = taskInfo.taskDescription;
            if (taskDescription != null) {
                String appName = taskDescription.getLabel();
                Bitmap bitmap = taskDescription.getIcon();
                // The task label is appended directly to the package name. Because this runs after
                // data was merged in collectUrl, these values replace any same-named keys from
                // data.
                intent.putExtra("packagename", mActivity.getPackageName() + appName);
                intent.putExtra("activityname", "com.tencent.mm.plugin.appbrand.ui.AppBrandUI");
                intent.putExtra("appuid", Process.myUid());
                intent.putExtra("customIconBitmap", BitmapUtils2.iconToString(bitmap));
                intent.putExtra("subTitle", appName);
            }
        }
    }

    /**
     * 从文件管理器当前页面获取第一个文件的Uri和MimeType
     *
     * @return 包含图片Uri和MimeType的Bundle
     */
    private Bundle getPictureBundleFromFileManager() {
        // Only the first path and the first MIME type are used. The keys are the same ones savePic
        // reads, so an empty selection leads savePic into its screenshot path.
        Object result = CommonUtils.callMethod(mActivity, "getCurrentContent").get();
        Bundle bundle = new Bundle();
        if (result instanceof Bundle) {
            Bundle contentBundle = (Bundle) result;
            ArrayList<String> pathList = contentBundle.getStringArrayList("pathList");
            ArrayList<String> mimeList = contentBundle.getStringArrayList("mimeTypeList");
            // Either list being null or empty returns an empty Bundle, with no Uri and no MIME
            // type.
            if (pathList == null || mimeList == null || pathList.size() == 0 || mimeList.size() == 0) {
                return bundle;
            }
            String uri = pathList.get(0);
            String mimetype = mimeList.get(0);
            Uri fileUri = Uri.parse(uri);
            if (fileUri == null) {
                return bundle;
            }
            bundle.putString("photo_uri_to_collection", fileUri.toString());
            bundle.putString("photo_mimetype_to_collection", mimetype);
        }
        return bundle;
    }

    /**
     * 反射获取类中的第一个正则匹配的String变量
     */
    private String getReflexFieldValueAndMatchRex(Class clazz, Object object, String rex) {
        Field[] fields;
        String result = "";

        // getFields returns only public fields, including inherited ones. Private fields are never
        // examined here.
        fields = clazz.getFields();
        try {
            for (Field field : fields) {
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                Object val = field.get(object);
                if (val != null && val instanceof String) {
                    String value = val.toString();
                    // The whole value must match the pattern. With the 32-hex-digit pattern used
                    // by collectUrl, "d41d8cd98f00b204e9800998ecf8427e" matches, while the same
                    // text followed by ".txt" does not.
                    if (Pattern.matches(rex, value)) {
                        Logger4.error(TAG, "getReflexFieldValueAndMatchRex match value: " + value);
                        return value;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Logger4.error(TAG, "getReflexFieldValueAndMatchRex,IllegalAccessException");
        } catch (Throwable e) {
            Logger4.error(TAG, "getReflexFieldValueAndMatchRex,Throwable catch");
        }
        return result;
    }

    /**
     * 反射获取类中的以特定str开头的String变量
     */
    private String getReflexFieldValueAndStartWithStr(Class clazz, Object object, String str) {
        Field[] fields;
        String result = "";
        // Like the regex variant, this scans public fields only and returns the first String value
        // that starts with the prefix, or "" when none does.
        fields = clazz.getFields();
        try {
            for (Field field : fields) {
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                Object val = field.get(object);
                if (val != null && val instanceof String && val.toString().startsWith(str)) {
                    result = val.toString();
                    Logger4.info(TAG, "getReflexFieldValueAndStartWithStr match value: " + result);
                    return result;
                }
            }
        } catch (IllegalAccessException e) {
            Logger4.error(TAG, "getReflexFieldValueAndStartWithStr,IllegalAccessException");
        } catch (Throwable e) {
            Logger4.error(TAG, "getReflexFieldValueAndStartWithStr,Throwable catch");
        }
        return result;
    }

    /**
     * 反射获取class中的对应字符串的名称
     */
    public String getReflexFieldValue(Class clazz, Object object, String key) {
        Field[] fields;
        String result = "";

        // Declared fields include private ones, but inherited fields are not searched.
        fields = clazz.getDeclaredFields();
        try {
            for (Field field : fields) {
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                Object val = field.get(object);
                if (val != null && val instanceof String) {
                    String value = val.toString();
                    // A field whose name matches but whose value is null or not a String is
                    // skipped, so the result stays "".
                    if (key != null && key.equals(field.getName())) {
                        Logger4.info(TAG, "getReflexFieldValue match key");
                        return value;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Logger4.error(TAG, "getReflexFieldValue, IllegalAccessException");
        } catch (Throwable e) {
            Logger4.error(TAG, "getReflexFieldValue, Throwable catch");
        }
        return result;
    }

    /**
     * 采集文字
     *
     * @param data 需要采集的资源内容
     **/
    public void collectEditText(String data, Bundle bundle) {
        Intent intent = new Intent();
        intent.setPackage(PACKAGE_NAME);
        intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
        intent.putExtra("EditText", data);
        // Text collects are always sent with contentType 2 and the COLLECT_FINISH action, unlike
        // the other paths, which use GESTURE_COLLECTION or URL_COLLECT.
        intent.putExtra("contentType", ONLINE_DOC_COLLECT_CARD_TEXT_BY_DEFAULT);
        intent.putExtra("appuid", Process.myUid());
        // The bundle is merged last, so its keys override EditText, contentType and appuid.
        intent.putExtras(bundle);
        startSendMessenger(intent);
    }

    /**
     * 采集链接
     *
     * @param intent         外部传入的Intent
     * @param data           外部传入的附加信息
     * @param changeCardType 修改卡片类型
     * @param url            网页链接
     **/
    public void collectUrl(Intent intent, Bundle data, int changeCardType, String url) {
        MessageFormats.logInfoInt(changeCardType, "collectUrl: changeCollectType = ", TAG);
        if (intent == null) {
            Logger4.error(TAG, "collectUrl: intent is null");
            return;
        }
        String newUrl = url;
        if (TextUtils.isEmpty(url)) {
            Logger4.error(TAG, "collectUrl: url is empty");
            newUrl = "";
        }

        intent.setPackage(PACKAGE_NAME);
        intent.setAction("com.hihonor.collectcenter.action.URL_COLLECT");
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        intent.putExtra("type", "url");
        intent.putExtra("contentType", 5);
        intent.putExtra("posX", 0);
        intent.putExtra("posY", 0);
        intent.putExtra("changeCollectType", changeCardType);
        // Caller data is merged before the special cases below, so the mini-program extras and the
        // url written at the end take precedence over it.
        if (data != null) {
            intent.putExtras(data);
        }

        // For the mini-program page, the top task's label and icon replace the package and
        // activity extras.
        if (CollectCenterUtils.isWechatAppBrandUi(mActivity.getPackageName(), mActivity.getClass().getName())) {
            insertWechatAppBrandNameAndIcon(intent);
        }
        if (CommonUtilMethod.isWechatFileActivity(mActivity.getPackageName(), mActivity.getClass().getName())) {
            // On the file page of that app, the rollback flag comes from data (false when data is
            // null), and the page's first public 32-hex-digit String field is sent as fileMD5. An
            // empty string is sent when none matches.
            boolean isRollBack = data != null && data.getBoolean("collect_rollback", false);
            intent.putExtra("collect_rollback", isRollBack);
            Logger4.info(TAG, "collectUrl, wechat file collect.");
            intent.putExtra("isFileCirculation", isFileCirculation);
            String fileMd5 = getReflexFieldValueAndMatchRex(mActivity.getClass(), mActivity, "^[a-fA-F0-9]{32}$");
            intent.putExtra("fileMD5", fileMd5);
            // 微信文件收藏不携带链接
            newUrl = "";
        } else if ("com.ss.android.lark.honorelink"
                .equals(mActivity.getPackageName()) && !TextUtils.isEmpty(newUrl)) {
            // For this one package, a non-empty URL gets a prefix from a string resource. An empty
            // URL is left empty.
            String urlHead = mActivity.getString(StringResources2.url_key_for_honorlink);
            newUrl = urlHead + newUrl;
        } else {
            Logger4.info(TAG, "collectUrl: normal branch, do nothing");
        }
        // Written last, so a "url" key in data never reaches the receiver.
        intent.putExtra("url", newUrl);

        startSendMessenger(intent);
    }

    /**
     * 通知收藏失败
     */
    public void copyNodeFailed() {
        // 撤销授予来源应用的图片Uri权限
        if (mPictureUri != null && mActivity != null && mFromPackageName != null) {
            // The revoke runs only when the picture Uri, the Activity and the source package are
            // all set.
            mActivity.revokeUriPermission(mFromPackageName, Uri.parse(mPictureUri),
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // 采集失败，不携带数据回调
        Intent callbackIntent = new Intent();
        callbackIntent.setAction("com.hihonor.collectcenter.action.COLLECT_FAILED");
        // Unlike startSendMessenger, the failure message is sent even when mActivity is null, as
        // long as a Messenger exists.
        if (mMessenger != null) {
            // 发送Message
            Message serviceMessage = new Message();
            // 当前恒为1
            serviceMessage.what = 1;
            serviceMessage.obj = callbackIntent;
            try {
                mMessenger.send(serviceMessage);
            } catch (RemoteException remoteException) {
                Logger4.error(TAG, "startSendAnimationBroadcast  error");
            }
        }
    }

    private void saveBundleData(Bundle bundle) {
        // A missing "support" key reads as false, so a Bundle without it is refused as an
        // unsupported page with report code 140.
        boolean isSupport = bundle.getBoolean("support");
        boolean exceedLimit = bundle.getBoolean("exceedLimit");
        if (!isSupport) {
            Logger4.info(TAG, "unsupport page.");
            Toast.makeText(mActivity, StringResources2.page_not_support, Toast.LENGTH_SHORT).show();
            ReportHelper.reportUserCollecting(mActivity, new ArrayList<>(),
                    mActivity.getPackageName(), 140, mActivity.getClass().getName());
            return;
        }
        ArrayList<String> uriList = bundle.getStringArrayList("pathList");
        ArrayList<String> mimeTypeList = bundle.getStringArrayList("mimeTypeList");
        ArrayList<Bitmap> bitmapList = bundle.getParcelableArrayList("bitMapList");
        // Each rejection shows a toast and reports a distinct code (140, 180 or 190) instead of
        // sending a message.
        if (uriList == null || uriList.size() == 0) {
            Logger4.warn(TAG, "no item select.");
            Toast.makeText(mActivity, StringResources2.not_selected_file, Toast.LENGTH_SHORT).show();
            ReportHelper.reportUserCollecting(mActivity, new ArrayList<>(),
                    mActivity.getPackageName(), 180, mActivity.getClass().getName());
            return;
        } else if (uriList.size() > FILE_COLLECT_LIMIT) {
            Logger4.warn(TAG, "select more than " + FILE_COLLECT_LIMIT + " files.");
            Toast.makeText(mActivity, mActivity.getString(StringResources2.up_to_100_files, FILE_COLLECT_LIMIT),
                    Toast.LENGTH_SHORT).show();
            ReportHelper.reportUserCollecting(mActivity, new ArrayList<>(),
                    mActivity.getPackageName(), 190, mActivity.getClass().getName());
            return;
        }

        Intent intent = new Intent();
        intent.setPackage(PACKAGE_NAME);
        intent.setAction("com.hihonor.collectcenter.action.FILE_COLLECT");
        intent.putExtra("isFileCirculation", isFileCirculation);
        intent.putExtra("exceedLimit", exceedLimit);
        intent.putExtra("type", "doc");
        // Paths and MIME types go as parallel lists under file_path and mimeType. Their lengths
        // are not checked against each other.
        intent.putStringArrayListExtra("file_path", uriList);
        intent.putStringArrayListExtra("mimeType", mimeTypeList);
        intent.putExtra("contentRequestPackage", bundle.getString("contentRequestPackage"));
        intent.putExtra("needCheckContentRequestEnd",
                bundle.getBoolean("needCheckContentRequestEnd"));
        intent.putExtra("contentRequestEnd", bundle.getBoolean("contentRequestEnd"));

        startSendMessenger(intent);
    }

    /**
     * 收藏文档，路径为空时改为截图收藏
     *
     * @param filePath 文档路径
     * @param data     其他需要提供的信息
     */
    public void saveDocWithScreenShot(String filePath, Bundle data) {
        Logger4.info(TAG, "saveDocWithScreenShot:");
        Intent intent = new Intent();
        intent.setPackage(PACKAGE_NAME);
        intent.setAction("com.hihonor.collectcenter.action.GESTURE_COLLECTION");
        intent.putExtra("isFileCirculation", isFileCirculation);
        // A null or empty path sends changeCollectType 8 and no file_path extra.
        if (TextUtils.isEmpty(filePath)) {
            intent.putExtra("changeCollectType", 8);
            Logger4.error(TAG, "saveDocWithScreenShot: collect doc fail, change to screenshot");
        } else {
            intent.putExtra("file_path", filePath);
        }
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        intent.putExtra("type", "doc");
        intent.putExtra("posX", 0);
        intent.putExtra("posY", 0);
        intent.putExtra("contentType", 3);
        // Data is merged last here, so any of its keys, including contentType and type, override
        // the values set above.
        intent.putExtras(data);
        startSendMessenger(intent);
    }

    private Bitmap getScreenShot() {
        if (mActivity == null) {
            return null;
        }
        // The whole window's decor view is drawn, not just the content area.
        View decorView = mActivity.getWindow().getDecorView();
        if (decorView == null) {
            return null;
        }
        // Uses the measured size. A view that has not been measured has width or height 0, which
        // Bitmap.createBitmap rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getMeasuredWidth(),
                decorView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decorView.draw(canvas);
        return bitmap;
    }

    /**
     * 将采集信息发送给Messenger对侧
     *
     * @param intent 需要发送过去的Intent
     */
    private void startSendMessenger(Intent intent) {
        // The Activity check comes first because the revoke below needs it. The Intent is dropped
        // even if a Messenger is set.
        if (mActivity == null) {
            Logger4.warn(TAG, "startSendAnimationBroadcast return, mActivity is null.");
            return;
        }
        // Every collect Intent is sent as message code 1 with the Intent as obj. A RemoteException
        // is only logged, and the revoke still runs.
        if (mMessenger != null) {
            // 发送Message
            Message serviceMessage = new Message();
            // 当前恒为1
            serviceMessage.what = 1;
            serviceMessage.obj = intent;
            try {
                mMessenger.send(serviceMessage);
            } catch (RemoteException remoteException) {
                Logger4.error(TAG, "startSendAnimationBroadcast  error");
            }
        }
        // The revoke is tied to mPictureUri alone, so it runs after every send, not just after
        // picture collects.
        if (mPictureUri != null) {
            mActivity.revokeUriPermission(mFromPackageName, Uri.parse(mPictureUri),
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * 按当前所在用户发送广播
     *
     * @param activity 需要传进来的Activity
     * @param intent   需要广播的Intent
     */
    private void sendBroadcast(Activity activity, Intent intent) {
        if (activity == null || activity.getApplicationContext() == null || intent == null) {
            return;
        }
        // Example: uid 1010123 / 100000 = 10 is in the 10..126 range, so the handle is derived
        // from the full uid. uid 10123 gives 0, so the handle for uid 0 is used.
        int uid = Process.myUid() / 100000;
        int otherUserId = 0;
        if (uid <= 126 && uid >= 10) {
            otherUserId = Process.myUid();
            Logger4.info(TAG, "In other user.");
        } else {
            Logger4.info(TAG, "In main user.");
        }
        // Outside the range, otherUserId stays 0 and the handle comes from uid 0 rather than from
        // this process's uid.
        UserHandle userHandle = UserHandle.getUserHandleForUid(otherUserId);
        activity.getApplicationContext().sendBroadcastAsUser(intent, userHandle);
    }

}
