/*
 * Answers a caller's request for the files currently open in a given activity. getCurrentFiles
 * checks the bundle, resolves the activity's collection type and tests that type's bit in the
 * caller's fileScope mask. It then asks ActivityManagerEx for the activity's content node and
 * passes a Messenger backed by a lazily started HandlerThread. The reply intent comes back through
 * notifyGetCurrentFilesResult, which builds the result bundle. Both paths report to one stored
 * callback field, so a newer request replaces the callback an older reply would use.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Messenger;
import android.os.RemoteException;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.collector.CollectHandler;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.IFilesRequestCallback;
import unnamed.IFilesRequestCallbackProxy;
import unnamed.Logger4;
import unnamed.MiscUtils2;

/**
 * 给collectcenter 提供的获取当前打开的卡片文件接口类
 *
 */
public class RequestFileManager {
    private static final String TAG = "RequestFileManager";

    private static volatile RequestFileManager mInstance = null;

    // 请求成功
    public static final int RES_CODE_SUCCESS = 0;

    // 请求失败，请求的app不在支持范围内
    public static final int RES_CODE_ERROR_NOT_IN_WHITE_LIST = -1;

    // 请求失败，未成功获取到文件数据
    public static final int RES_CODE_ERROR_GET_FILE = -2;

    // 请求失败，文件范围不满足要求或请求内容失败
    public static final int RES_CODE_ERROR_FILE_SCOPE = -3;

    /**
     * Holds the callback of the latest request and is shared by finishService and
     * notifyGetCurrentFilesResult; it stays null until getCurrentFiles gets past its first null
     * check.
     */
    private IFilesRequestCallback mFilesRequestCallback = null;

    /**
     * Created on first use and then reused, so all reply Messengers run their CollectHandler on
     * the same looper.
     */
    private HandlerThread mHandlerThread = null;

    private static Context mContext;

    // 文件类型
    public static final int FILE_TYPE_URL = 1 << 0;

    /**
     * Value for "filesType" when the result carries a base64 bitmap instead of a path list;
     * FILE_TYPE_URL is used for path lists.
     */
    public static final int FILE_TYPE_CONTENT = 1 << 1;

    //是否支持文件接力
    public static final int FILE_SCOPE_SUPPORT = 1 << 0;

    /**
     * 获取单例实例
     *
     * @return 单例对象
     */
    public static RequestFileManager getInstance() {
        // Double-checked creation; the application context is captured once, inside the lock, at
        // the moment the instance is built.
        if (mInstance == null) {
            synchronized (RequestFileManager.class) {
                if (mInstance == null) {
                    mInstance = new RequestFileManager();
                    mContext = CollectCenterApplication.instance.getApplicationContext();
                }
            }
        }
        return mInstance;
    }

    /**
     * Synchronized so that concurrent callers cannot start two threads; start() must run before
     * getLooper() can return a looper.
     */
    private synchronized HandlerThread getHandlerThread() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
        }
        return mHandlerThread;
    }

    /**
     * 结束服务，返回当前错误码
     * @param errorCode 错误码
     *
     */
    public void finishService(int errorCode) {
        // Sends only the error code with a null bundle, and returns silently when no callback has
        // been stored yet.
        try {
            if (mFilesRequestCallback == null) {
                Logger4.error(TAG, "mFilesRequestCallback is null,return");
                return;
            }
            ((IFilesRequestCallbackProxy) mFilesRequestCallback).onResult(errorCode, null);
        } catch (RemoteException e) {
            Logger4.error(TAG, "finishService RE");
        } catch (IllegalArgumentException e) {
            Logger4.error(TAG, "notifyGetCurrentFilesResult IllegalArgumentException occurred.");
        }
    }

    /**
     * 获取当前卡片的文件
     *
     * @param bundle                请求参数
     * @param filesRequestCallback callback回调
     */
    public void getCurrentFiles(Bundle bundle, IFilesRequestCallback filesRequestCallback) {
        // With no bundle or no callback nothing can be reported, so this path returns without any
        // callback.
        if (bundle == null || filesRequestCallback == null) {
            Logger4.info(TAG, "bundle or IFilesRequestCallback is null,return");
            return;
        }
        String pkgName = bundle.getString("pkgName");
        String activityName = bundle.getString("activityName");
        // The callback is stored before finishService so that this error reaches the caller.
        if (pkgName == null || activityName == null) {
            Logger4.info(TAG, "pkgName or activityName is null,return");
            mFilesRequestCallback = filesRequestCallback;
            finishService(RES_CODE_ERROR_FILE_SCOPE);
            return;
        }
        mFilesRequestCallback = filesRequestCallback;
        List<Integer> typeList = GestureRequestWorker.getsInstance()
                .getCollectionType(pkgName, activityName, false);
        // An empty or missing type list falls back to screenshot, type 8.
        if (typeList == null || typeList.isEmpty()) {
            typeList = new ArrayList<>(1);
            typeList.add(CollectionType.TYPE_SCREENSHOT);
        }
        Logger4.info(TAG, "cur type" + typeList.get(0));
        int type = typeList.get(0);
        // Type 0 means the app is not supported, which gives code -1.
        if (type == CollectionType.TYPE_UNKNOWN) {
            Logger4.info(TAG, "white list not support,return");
            finishService(RES_CODE_ERROR_NOT_IN_WHITE_LIST);
            return;
        }
        // fileScope 对应位为1，该文件能被接力，对应位为0，不支持接力
        String numBinaryStr = Integer.toBinaryString(bundle.getInt("fileScope"));
        // The type value picks a bit of fileScope counted from the least significant end. For
        // fileScope 64, the string is "1000000" (length 7), and type 6 gives position 7-6-1=0, the
        // leading '1', so the request is supported. Type 8 gives -2, which is out of range.
        int scopePosition = numBinaryStr.length() - type - 1;
        if (scopePosition < 0) {
            // Only activities in the multi-file set get past an out-of-range bit; they are
            // re-checked against the document bit, and type 6 is sent on.
            if (!CollectContentResolver.SUPPORT_MULTI_FILES_SET.contains(activityName)) {
                Logger4.info(TAG, "fileScope error,return");
                finishService(RES_CODE_ERROR_FILE_SCOPE);
                return;
            } else {
                // 多文件接力时按照文档类型处理
                scopePosition = numBinaryStr.length() -
                        CollectionType.TYPE_DOCUMENT_COLLECT - 1;
                type = CollectionType.TYPE_DOCUMENT_COLLECT;
                MiscUtils2.logWithValue(scopePosition, "fileScope ignore,support muti files,continue",
                        TAG);
            }
        }
        // A '0' digit gives 0, which fails the FILE_SCOPE_SUPPORT check and yields code -3.
        int isSupport = Character.getNumericValue(numBinaryStr.charAt(scopePosition));
        if (FILE_SCOPE_SUPPORT != isSupport) {
            Logger4.info(TAG, "fileScope not support,return");
            finishService(RES_CODE_ERROR_FILE_SCOPE);
            return;
        }
        // The option bundle tells the target activity that this is a collect-center file request,
        // with the resolved type and its customize string.
        ComponentName componentName = new ComponentName(pkgName, activityName);
        Bundle option = new Bundle();
        option.putBoolean("isCollectCenter", true);
        option.putInt("collectType", type);
        option.putString("customize",
                GestureRequestWorker.getsInstance().getCustomize(type));
        option.putBoolean("isFileCirculation", true);
        // A random non-negative token is saved under "picture_collect"/"token" and is also passed
        // to requestContentNode, so the same value is known on both sides of the request.
        int token = new SecureRandom().nextInt(Integer.MAX_VALUE);
        AppUtils2.putPrefInt(mContext,
                "picture_collect", "token", token);
        // Replies to the content-node request go to a CollectHandler on the shared thread's
        // looper.
        HandlerThread handlerThread = getHandlerThread();
        final Messenger replyMessenger = new Messenger(new CollectHandler(
                handlerThread.getLooper()));
        option.putParcelable("messenger", replyMessenger);
        // Only a refused request is reported here; on success the result arrives later through the
        // messenger.
        if (!ActivityManagerEx.requestContentNode(componentName, option, token)) {
            Logger4.info(TAG, "requestContentNode fail,return");
            finishService(RES_CODE_ERROR_FILE_SCOPE);
        }

    }

    /**
     * notifyGetCurrentFilesResult
     *
     * @param intent result information
     */
    public void notifyGetCurrentFilesResult(Intent intent) {
        // Turns a reply intent into the result bundle. A null intent, or a file-collect intent
        // with no paths, gives code -2.
        try {
            if (mFilesRequestCallback == null) {
                Logger4.error(TAG, "mFilesRequestCallback is null,return");
                return;
            }
            if (intent == null) {
                Logger4.error(TAG, "intent is null,return");
                finishService(RES_CODE_ERROR_GET_FILE);
                return;
            }
            Bundle cardInfoBundle = new Bundle();
            // 文件路径
            ArrayList<String> fileList = new ArrayList<>();
            String base64String = AppUtils3.safeGetStringExtra(intent, "bitmap");
            // A file-collect reply must carry a non-empty "file_path" list; only the first
            // mimeType entry is kept.
            if ("com.hihonor.collectcenter.action.FILE_COLLECT".equals(AppUtils3.safeGetAction(intent))) {
                // 文件
                ArrayList<String> fileModels = AppUtils3.safeGetStringArrayListExtra(intent,
                        "file_path");
                if (fileModels == null || fileModels.size() == 0) {
                    Logger4.error(TAG, "fileList is null,return");
                    finishService(RES_CODE_ERROR_GET_FILE);
                    return;
                }
                fileList.addAll(fileModels);
                ArrayList<String> mimeType = AppUtils3.safeGetStringArrayListExtra(intent,
                        "mimeType");
                if (mimeType != null && mimeType.size() > 0) {
                    cardInfoBundle.putString("mimetype", mimeType.get(0));
                }
            } else {
                // Other replies carry at most one path and one mimetype; a missing path leaves the
                // list empty, and no error is sent.
                String mimeType = AppUtils3.safeGetStringExtra(intent, "mimetype");
                if (mimeType != null) {
                    cardInfoBundle.putString("mimetype", mimeType);
                }
                String filePath = AppUtils3.safeGetStringExtra(intent, "file_path");
                if (filePath != null) {
                    fileList.add(filePath);
                }
            }
            // A bitmap takes precedence: when present, the path list is left out and filesType is
            // FILE_TYPE_CONTENT.
            if (base64String != null) {
                cardInfoBundle.putString("bitmap", base64String);
                cardInfoBundle.putInt("filesType", FILE_TYPE_CONTENT);
            } else {
                cardInfoBundle.putStringArrayList("filePathList", fileList);
                cardInfoBundle.putInt("filesType", FILE_TYPE_URL);
            }
            // exceedLimit defaults to false when the intent does not carry it.
            cardInfoBundle.putBoolean("exceedLimit", AppUtils3.safeGetBooleanExtra(intent,
                    "exceedLimit", false));
            ((IFilesRequestCallbackProxy) mFilesRequestCallback).onResult(RES_CODE_SUCCESS, cardInfoBundle);
        } catch (RemoteException e) {
            Logger4.error(TAG, "callbackFinished RE");
        } catch (IllegalArgumentException e) {
            Logger4.error(TAG, "notifyGetCurrentFilesResult IllegalArgumentException occurred.");
        }
    }
}
