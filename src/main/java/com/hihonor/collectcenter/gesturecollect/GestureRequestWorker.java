/*
 * Coordinates collect requests for the collect center. handleCollectionInvoke copies a task bean's
 * screenshot, arguments, callbacks and request type into fields and checks permissions.
 * handleCollection then picks a collect type from config and the request type, and
 * onCollectTypeSelected builds a Collector and runs it. Collectors answer through
 * mCollectCallback, which routes into handleCollectCompleted or handleStartServiceAndFinish; these
 * turn results into LoadContentCallback codes, may retry with ScreenshotCollector, and then clear
 * the request with resetState before handleCollectCompleteEnd requests a content node for the last
 * page. All per-request state lives in fields of the single instance, so a new invoke replaces
 * whatever the previous request left.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.collector.CollectCallback;
import com.hihonor.collectcenter.gesturecollect.collector.Collector;
import com.hihonor.collectcenter.gesturecollect.collector.CollectorCreator;
import com.hihonor.collectcenter.gesturecollect.collector.ScreenshotCollector;
import com.hihonor.collectcenter.gesturecollect.config.CollectConfigManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentExtractTaskBean;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;
import com.hihonor.collectcenter.gesturecollect.contentextract.LoadContentCallback;
import com.hihonor.collectcenter.gesturecollect.json.OutputRule;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import unnamed.GestureCollectionCallback;
import unnamed.AppUtils2;
import unnamed.CollectCenterUtils;
import unnamed.PendingIntentHolder;
import unnamed.ReportHelper;
import unnamed.PermissionUtils;
import unnamed.Logger5;
import unnamed.AppUtils4;
import unnamed.CallbackRegistry3;
import unnamed.AppInfoUtils;

public class GestureRequestWorker {
    private static final String COLLECT_DATA = "collect_data";
    public static final String KEY_ACTIVITY_NAME = "activityname";
    private static final String KEY_PACKAGE_NAME = "packagename";
    private static final String TAG = "GestureRequestWorker";
    /**
     * Copy of the arguments, stored only when AppInfoUtils.isWechatFileActivity matches the page,
     * so processCollectByDefault can replay that request; it is static, survives resetState, and
     * processCollectByDefault sets it back to null after one replay.
     */
    private static Bundle mArgumentsBackup;
    /**
     * Volatile so the double-checked locking in getsInstance never publishes a partly built
     * worker.
     */
    private static volatile GestureRequestWorker sInstance;
    private Context mContext;
    private Bundle mArguments;
    /**
     * Uid of the collected app; onCollectTypeSelected only overwrites it with a non-zero value, so
     * a later call without a uid keeps the last one.
     */
    private int mCurrentAppUid;
    /**
     * Package and activity of the last page handled; set at the end of handleCollection, left
     * alone by resetState, and read by handleCollectCompleteEnd after the other request fields are
     * cleared.
     */
    private String mCurrentWebActivityName;
    private String mCurrentWebPackageName;
    /**
     * Rule JSON per collect type for the current request, filled by getCollectionType,
     * processMultiImgTypes or the trigger rules; onCollectTypeSelected passes the entry for the
     * chosen type as the customize argument, and resetState empties it.
     */
    private final Map<Integer, String> mCustomize;
    private GestureCollectionCallback mRequestCallback;
    private Bitmap mScreenShot;
    /**
     * Type last passed to onCollectTypeSelected; handleCollectCompleted compares it with 1 when
     * result 1 arrives on a content-extract request.
     */
    private int mSelectedType;
    /**
     * Raw collect_type argument; a value of 2 makes getOperationType report 104 for trigger
     * collects.
     */
    private int mTriggerCollectType;
    /**
     * Guards mCollectionReceiver so register and unregister calls from different threads never
     * both act on it.
     */
    private Object mRegisterReceiverLock;
    private CollectionReceiver mCollectionReceiver;
    private LoadContentCallback mLoadContentCallback;
    private ContentExtractTaskBean mTaskBean;
    private ContentRequestType mCollectType;
    /**
     * True when the task bean's filters have image position 3; changes how types and the content
     * intersection are chosen.
     */
    private boolean isMultiImg;
    /**
     * Service starts are posted here, onto the worker's own handler thread.
     */
    private Handler mHandler;
    private static final int DEFAULT_COLLECT_TYPE_COUNT = 2;
    /**
     * The is_cancel_auto_collect argument; 1 means cancel, as read by isCancelAutoCollect.
     */
    private int mIsCancelAutoCollect;
    /**
     * True when the collect_type argument is 1.
     */
    private boolean mIsAutoCollect;
    private static final String KEY_STATUS_BAR_HEIGHT = "status_bar_height";
    private static final String KEY_NAV_BAR_HEIGHT = "navigation_bar_height";
    private static final String IS_SECURE_LAYER = "is_secure_layer";
    private static final String EXTRA_COLLECT_TYPE = "type";
    private static final String HNPHOTOS_PACKAGE_NAME = "com.hihonor.photos";
    /**
     * Default photo extraction rule that getCollectionType and processMultiImgTypes store under
     * type 1000.
     */
    private static final String HN_PHOTOS_INFO_EXTRACT_JSON_STR =
            "[{\"options\":0,\"rules\":[{\"options\":0,\"rules\":[{\"options\":0,\"scene\":0,"
                    + "\"subType\":0}],\"scene\":0,\"subType\":1}],\"scene\":1,\"subType\":0}]";
    /**
     * Single callback handed to every collector; it forwards results into handleCollectCompleted
     * and service hand-offs into handleStartServiceAndFinish.
     */
    private CollectCallback mCollectCallback;
    private static final long STOP_GUARD_SERVICE_DELAY = 1000;

    /**
     * Starts the handler thread here, so the one instance owns one looper for its lifetime; the
     * context is the application context, so it does not depend on any activity.
     */
    private GestureRequestWorker() {
        this.mRegisterReceiverLock = new Object();
        this.mCustomize = new HashMap<>();
        this.mCurrentWebActivityName = "";
        this.mCurrentWebPackageName = "";
        this.mCurrentAppUid = 0;
        this.mIsCancelAutoCollect = 0;
        this.mIsAutoCollect = false;
        this.mCollectCallback = new CollectCallback() {
            @Override
            public void onCollectCompleted(int isSuccessful) {
                Logger5.info(TAG, "onCollectCompleted,isSuccessful:" + isSuccessful);
                handleCollectCompleted(isSuccessful);
            }

            @Override
            public void startServiceAndFinish(ComponentName componentName, Bundle bundle) {
                Logger5.info(TAG, "startCollectAndFinish");
                handleStartServiceAndFinish(componentName, bundle);
            }
        };
        mContext = CollectCenterApplication.baseInstance.getApplicationContext();
        HandlerThread handlerThread = CallbackRegistry3.startHandlerThread("GestureRequestWorker");
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Lazy singleton with double-checked locking: the outer check skips the lock once the worker
     * exists, and the inner check keeps two racing threads from each creating one.
     */
    public static GestureRequestWorker getsInstance() {
        if (sInstance == null) {
            synchronized (GestureRequestWorker.class) {
                if (sInstance == null) {
                    sInstance = new GestureRequestWorker();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the rule used when replaying a file collect: a one-element array whose object has
     * empty componentId and componentName, options 3, subType 0, and a customize object pointing
     * filePathKey at file_name.
     */
    private String collectWechatFileByDefault() {
        Gson gson = new Gson();
        JsonObject collectArgObject = new JsonObject();
        collectArgObject.addProperty("filePathKey", "file_name");
        collectArgObject.addProperty("subType", 0);
        collectArgObject.addProperty("urlTitleOptions", 0);
        JsonObject operationObject = new JsonObject();
        operationObject.addProperty("componentId", "");
        operationObject.addProperty("componentName", "");
        operationObject.add("customize", collectArgObject);
        operationObject.addProperty("options", 3);
        operationObject.addProperty("subType", 0);
        JsonArray operationArray = new JsonArray();
        operationArray.add(operationObject);
        return gson.toJson(operationArray);
    }

    /**
     * Maps an operation code to the type reported in statistics. Only trigger collects are
     * changed: auto collect gives 103 when cancelling and 102 otherwise, a collect_type of 2 gives
     * 104, and anything else gives 100. Other request types return the input unchanged, so
     * getOperationType(10) on a gesture collect gives 10.
     */
    private int getOperationType(int operationCode) {
        int operationType = operationCode;
        final int autoCollectOperationType = 102;
        final int autoCancelCollectOperationType = 103;
        final int aiSceneCollectOperationType = 104;
        if (mCollectType != null && mCollectType == ContentRequestType.TRIGGER_COLLECT) {
            if (mIsAutoCollect) {
                operationType = isCancelAutoCollect() ? autoCancelCollectOperationType : autoCollectOperationType;
            } else if (mTriggerCollectType == 2) {
                operationType = aiSceneCollectOperationType;
            } else {
                operationType = 100;
            }
        }
        return operationType;
    }

    /**
     * Chooses the collect type for the stored request and hands it to onCollectTypeSelected. It
     * needs mCollectType, mTaskBean and isMultiImg to have been set by handleCollectionInvoke;
     * early exits either report through mLoadContentCallback and call resetState, or go through
     * handleCollectCompleted(0).
     */
    private void handleCollection(final Bundle arguments) {
        if (arguments == null || mContext == null) {
            Logger5.warn(TAG, "handleCollectionInvoke, incoming arguments not all valid,return");
            handleCollectCompleted(0);
            return;
        }
        String packageName = arguments.getString(KEY_PACKAGE_NAME, "");
        String activityName = arguments.getString(KEY_ACTIVITY_NAME, "");
        int defaultFailToScreenShotCode = 13036;
        // This call clears mCustomize and refills it from config, so rules from an earlier request
        // are gone from here on.
        List<Integer> types = getCollectionType(packageName, activityName, isMultiImg);
        // keep the arguments so that a rollback collect can reuse them
        if (AppInfoUtils.isWechatFileActivity(packageName, activityName)) {
            mArgumentsBackup = arguments;
        }
        int type;
        // No configured types: content extraction ends with 1003, while other requests fall back
        // to type 8, switched to 14 for ai_key_event_type 2 or to 15 for express collects, after
        // reporting code 13036 and stamping it with a fresh uuid into the arguments.
        if (types == null || types.isEmpty()) {
            Logger5.info(TAG, "types is null");
            if (mCollectType == ContentRequestType.CONTENT_EXTRACT) {
                // Without a callback, content extraction does not return here and continues into
                // the fallback type below.
                if (mLoadContentCallback != null) {
                    mLoadContentCallback.onRequestCollectFinished(1003, mTaskBean);
                    resetState(false, true);
                    return;
                }
            }
            final int DEFAULT_COLLECT_TYPE = 8;
            List<Integer> collectTypeList = new ArrayList<Integer>(1);
            collectTypeList.add(DEFAULT_COLLECT_TYPE);
            int operationType = getOperationType(10);
            if (mCollectType == ContentRequestType.GESTURE_COLLECT) {
                ReportHelper.reportFingerSlide(11, packageName, activityName);
            }
            final String eventId = AppUtils4.randomUuid();
            if (mCollectType != ContentRequestType.CONTENT_EXTRACT) {
                ReportHelper.reportUserCollectingWithWorkSpace(mContext, getCollectionPackageName(), defaultFailToScreenShotCode,
                        getCollectionActivityName(), operationType, eventId);
            }
            // The same uuid goes into the arguments the collector later receives, so the report
            // and the collect carry one event id.
            if (mArguments != null) {
                mArguments.putString("uuid", eventId);
                mArguments.putInt("failToScreenShotCode", defaultFailToScreenShotCode);
            }
            final int aiTextForkMenuInt = 2;
            if (arguments.getInt("ai_key_event_type", 0) == aiTextForkMenuInt) {
                final int TYPE_TEXT_COLLECT = 14;
                type = TYPE_TEXT_COLLECT;
            } else {
                type = DEFAULT_COLLECT_TYPE;
            }
            if (mCollectType == ContentRequestType.EXPRESS_COLLECT) {
                final int TYPE_FILE_COLLECT = 15;
                type = TYPE_FILE_COLLECT;
            }
        } else {
            // With types available the request type decides; a null request type is treated as a
            // failure.
            if (mCollectType == null) {
                handleCollectCompleted(0);
                Logger5.warn(TAG, "handleCollection, mCollectType is null,return");
                return;
            }
            switch (mCollectType) {
                case EXPRESS_COLLECT:
                    final int TYPE_FILE_COLLECT = 15;
                    type = TYPE_FILE_COLLECT;
                    break;
                case TRIGGER_COLLECT:

                    final int defaultType = 8;
                    Map<Integer, String> typeAndRules;
                    // The trigger kind comes from the task bean here, not from
                    // mTriggerCollectType, so a missing bean counts as 0 and takes the
                    // types.get(0) path.
                    int triggerCollectType = mTaskBean == null ? 0 : mTaskBean.getTriggerCollectType();
                    if (triggerCollectType == 1) {
                        // For the photos package, the list built by getCollectionType starts with
                        // 5, so 5 becomes the type.
                        if (TextUtils.equals(packageName, HNPHOTOS_PACKAGE_NAME)) {
                            type = types.get(0);
                        } else {
                            // Otherwise the trigger rules decide: the first entry in the returned
                            // map's iteration order gives the type, and all its rules replace
                            // mCustomize; without rules, trigger kind 1 fails.
                            typeAndRules = CollectConfigManager.getInstance().getTriggerCollectTypeAndRules(packageName,
                                    activityName);
                            if (typeAndRules != null) {
                                Optional<Map.Entry<Integer, String>> typeInfo = typeAndRules.entrySet().stream()
                                        .findFirst();
                                type = typeInfo.get().getKey();
                                mCustomize.clear();
                                mCustomize.putAll(typeAndRules);
                            } else {
                                Logger5.info(TAG, "typeAndRules is null.");
                                handleCollectCompleted(0);
                                return;
                            }
                        }
                    } else if (triggerCollectType == 2) {
                        final int INT0 = 0;
                        if (TextUtils.equals(packageName, HNPHOTOS_PACKAGE_NAME)) {
                            type = types.get(INT0);
                        } else {
                            // Kind 2 uses the same rules but falls back to the first configured
                            // type instead of failing.
                            typeAndRules = CollectConfigManager.getInstance().getTriggerCollectTypeAndRules(
                                    packageName, activityName);
                            if (typeAndRules != null) {
                                Optional<Map.Entry<Integer, String>> typeSubs = typeAndRules.entrySet().stream()
                                        .findFirst();
                                type = typeSubs.get().getKey();
                                mCustomize.clear();
                                mCustomize.putAll(typeAndRules);
                            } else {
                                type = types.get(INT0);
                                Logger5.info(TAG,
                                        "getTriggerCollectTypeAndRules typeAndRules is null. type = " + type);
                            }
                            final int typeVideoCollect = 2;
                            // A type of 2 is swapped for the default 8, and ai_key_event_type 2
                            // then overrides either with 14.
                            if (type == typeVideoCollect) {
                                Logger5.info(TAG,
                                        "magic key collect, type is TYPE_VIDEO_COLLECT");
                                type = defaultType;
                            }
                            final int aiTextForkMenuInt = 2;
                            final int typeText = 14;
                            if (arguments.getInt("ai_key_event_type", 0) == aiTextForkMenuInt) {
                                type = typeText;
                            }
                        }
                    } else {
                        type = types.get(0);
                    }
                    break;
                case CONTENT_EXTRACT:
                    Logger5.info(TAG, "start content extract.");

                    final int TYPE_PHOTO_COLLECT = 1000;
                    final int TYPE_PHOTO_TO_TEXT = 1;
                    // Content extraction looks for type 1000: types [5, 1000] give index 1 and
                    // type 1000, while [5, 10] give index -1 and type 8. Single-image requests
                    // without 1000, or without a rule stored for it, end with 1004.
                    int photoContentType = types.indexOf(TYPE_PHOTO_COLLECT);
                    type = photoContentType >= 0 ? types.get(photoContentType) : 8;
                    Logger5.info(TAG,
                            "handleCollection: CONTENT_EXTRACT index = " + photoContentType
                            + ", type = " + type);
                    if (!isMultiImg && (photoContentType < 0
                            || TextUtils.isEmpty(mCustomize.get(type)))) {
                        Logger5.info(TAG, "not isMultiImg & mCustomize is null");
                        if (mLoadContentCallback != null) {
                            mLoadContentCallback.onRequestCollectFinished(1004, mTaskBean);
                        }
                        resetState(false, true);
                        return;
                    }
                    // getSubTypes parses the rule; its second list holds the content kinds the
                    // page supports. The intersection keeps those the task bean also asks for, so
                    // config [1, 4] with bean contents [4] gives [4].
                    Pair<List<Integer>, List<Integer>> typeAndContent = CollectConfigManager.getInstance().getSubTypes(
                            mCustomize.get(type));
                    if (typeAndContent != null && mTaskBean != null) {
                        List<Integer> contents = typeAndContent.second;
                        if (contents != null) {
                            List<Integer> intersection = Optional.of(contents)
                                    .orElse(Collections.emptyList())
                                    .stream()
                                    .filter(this::containsContentType)
                                    .collect(Collectors.toList());
                            Logger5.info(TAG,"handleCollection: CONTENT_EXTRACT " +
                                    "intersection = " + Arrays.toString(intersection.toArray()));
                            // Multi-image requests never keep an empty intersection: empty becomes
                            // [1], and an intersection of exactly [4] switches the type to 1.
                            if (isMultiImg && intersection.isEmpty()) {
                                intersection.add(1);
                            }
                            if (isMultiImg && intersection.size() == 1
                                    && intersection.contains(4)) {
                                type = 1;
                            }
                            // Only a single-image request can still be empty here; it ends with
                            // 1004 when a callback is set, otherwise the empty list is stored and
                            // collection continues.
                            if (intersection.isEmpty()) {
                                if (mLoadContentCallback != null) {
                                    mLoadContentCallback.onRequestCollectFinished(1004, mTaskBean);
                                    resetState(false, true);
                                    return;
                                }
                            }
                            mTaskBean.setIntersectionContent(intersection);
                        }
                    } else if (typeAndContent == null && mTaskBean != null && isMultiImg) {
                        List<Integer> intersection = new ArrayList<>();
                        intersection.add(TYPE_PHOTO_TO_TEXT);
                        mTaskBean.setIntersectionContent(intersection);
                        Logger5.info(TAG,
                                "isMultiImg: page on the configuration. add intersection "
                                        + TYPE_PHOTO_TO_TEXT);
                    }
                    if (!isMultiImg && type != TYPE_PHOTO_COLLECT) {
                        if (mLoadContentCallback != null) {
                            mLoadContentCallback.onRequestCollectFinished(1003, mTaskBean);
                            resetState(false, true);
                            return;
                        }
                    }
                    break;
                case GESTURE_COLLECT:
                    // Gesture collects take the first configured type and report it as the finger
                    // slide.
                    type = types.get(0);
                    ReportHelper.reportFingerSlide(type, packageName, activityName);
                    break;
                default:
                    type = 8;
                    break;
            }
        }
        // The log shows the previous page's names; they are replaced right after, and
        // handleCollectCompleteEnd later reads the new ones.
        StringBuilder typeDescription = new StringBuilder ("type is ");
        typeDescription.append(type).append(" pkg is ")
                .append(mCurrentWebPackageName).append(" act is ");
        typeDescription.append(mCurrentWebActivityName);
        Logger5.info(TAG, typeDescription.toString());
        mCurrentWebActivityName = activityName;
        mCurrentWebPackageName = packageName;
        onCollectTypeSelected(type);
    }

    /**
     * True when the task bean's requested contents include the value; a null list counts as empty.
     * mTaskBean must be non-null.
     */
    private boolean containsContentType(Integer integer) {
        return Optional.ofNullable(mTaskBean.getContents())
                .orElse(Collections.emptyList())
                .contains(integer);
    }

    /**
     * Entry point for a request. Both collect flags come from one argument: collect_type 1 sets
     * auto collect and trigger kind 1, while 2 sets only trigger kind 2. A null bean or callback
     * returns without any callback and leaves the previous fields in place.
     */
    public void handleCollectionInvoke(ContentExtractTaskBean bean, LoadContentCallback callback) {
        Logger5.info(TAG, "handleCollectionInvoke");
        if (bean == null || callback == null || mContext == null) {
            Logger5.info(TAG, "task bean or listener is null");
            return;
        }
        mTaskBean = bean;
        isMultiImg = Optional.ofNullable(mTaskBean.getFilters())
                .map(filters -> filters.getImagePosition()).orElse(0) == 3;
        mScreenShot = bean.getBitmap();
        mArguments = bean.getArgs();
        if (mArguments == null) {
            mIsCancelAutoCollect = 0;
        } else {
            mIsCancelAutoCollect = mArguments.getInt("is_cancel_auto_collect", 0);
        }
        mRequestCallback = bean.getGestureCollectionCallback();
        mLoadContentCallback = callback;
        mCollectType = bean.getContentRequestType();
        mIsAutoCollect = mArguments == null ? false
                : mArguments.getInt("collect_type", 0) == 1;
        mTriggerCollectType = mArguments == null ? 0
                : mArguments.getInt("collect_type", 0);
        // Gesture collects stop until PermissionUtils.hasPermission passes; the guide flag is set,
        // and handleAfterFirstDialog later clears it and reruns handleCollection with the stored
        // arguments.
        if (mCollectType != null && mCollectType == ContentRequestType.GESTURE_COLLECT) {
            boolean canDrawOverlays = PermissionUtils.hasPermission(mContext);
            if (!canDrawOverlays) {
                PermissionUtils.requestPermission(mContext);
                PendingIntentHolder.getInstance().isShowingGuide = true;
                return;
            }
        }
        // Auto collects show a first-use guide while the show_first_auto_collect preference reads
        // 0, and stop without a callback when the collect center permission is off.
        if (mCollectType != null && mCollectType == ContentRequestType.TRIGGER_COLLECT && mIsAutoCollect) {
            int showAutoCollectGuide = AppUtils2.getPrefInt(mContext, "collectcenter",
                    "show_first_auto_collect");
            if (showAutoCollectGuide == 0) {
                PermissionUtils.startAutoCollectGuide(mContext);
                return;
            }
            boolean isStarted = CollectCenterUtils.hasCollectCenterPermission(mContext);
            if (!isStarted) {
                Logger5.info(TAG, "collect service permission close, auto collect return");
                return;
            }
        } else {
            // Without the permission, content extraction proceeds anyway; trigger collects launch
            // the tips dialog and stop; other types report 1006 and then still continue to
            // handleCollection.
            boolean isCollectServiceStarted = CollectCenterUtils.hasCollectCenterPermission(mContext);
            if (!isCollectServiceStarted) {
                boolean isExtractInfo = mCollectType != null && mCollectType == ContentRequestType.CONTENT_EXTRACT;
                if (!isExtractInfo) {
                    Logger5.warn(TAG, "CollectCenterServicePermission not allow.");
                    if (mCollectType != null && mCollectType == ContentRequestType.TRIGGER_COLLECT) {
                        FirstUseDialogActivity.checkPermissionOrLaunchTips(mContext);
                        PendingIntentHolder.getInstance().isShowingGuide = true;
                        return;
                    }
                    if (mLoadContentCallback != null) {
                        mLoadContentCallback.onRequestCollectFinished(1006, mTaskBean);
                    }
                }
            }
        }
        handleCollection(mArguments);
    }

    /**
     * Resumes a paused request using the fields stored by handleCollectionInvoke; if resetState
     * ran in between, mArguments is null and handleCollection ends with handleCollectCompleted(0).
     */
    public void handleAfterFirstDialog() {
        Logger5.info(TAG, "handleAfterFirstDialog");
        PendingIntentHolder.getInstance().isShowingGuide = false;
        handleCollection(mArguments);
    }

    /**
     * Maps the operation to a code: 5 to 13031, 6 to 13030, 10 to 13032, 1 to 13033 and 100 to
     * 13034. Only when a code was found and the type is 8 is that code reported and stamped into
     * the arguments with a new uuid; content extraction skips both.
     */
    public void onCollectTypeSelected(int type, int operateType, int appUid) {
        if (appUid != 0) {
            mCurrentAppUid = appUid;
        }
        int code = -1;
        final int doubleArrowsType = 5;
        final int lpuCardType = 6;
        final int cardType = 10;
        final int supperButtonType = 100;

        switch (operateType) {
            case doubleArrowsType:
                code = 13031;
                break;
            case lpuCardType:
                code = 13030;
                break;
            case cardType:
                code = 13032;
                break;
            case 1:
                code = 13033;
                break;
            case supperButtonType:
                code = 13034;
                break;
            default:
        }

        if (code != -1 && type == 8) {//截屏失败
            if (mArguments != null) {
                if (mContext != null) {
                    if (mCollectType != ContentRequestType.CONTENT_EXTRACT) {
                        int operationType = getOperationType(10);
                        final String eventId = AppUtils4.randomUuid();
                        ReportHelper.reportUserCollectingWithWorkSpace(
                                mContext,
                                getCollectionPackageName(),
                                code,
                                getCollectionActivityName(),
                                operationType,
                                eventId);
                        mArguments.putString("uuid", eventId);
                        mArguments.putInt("failToScreenShotCode", code);
                    }
                }
            }
        }
        // A non-zero uid is also passed to the collector through the appuid argument.
        if (mArguments != null && appUid != 0) {
            mArguments.putInt("appuid", appUid);
        }
        onCollectTypeSelected(type);
    }

    public void onCollectTypeSelected(int type, int operateType) {
        onCollectTypeSelected(type, operateType, 0);
    }

    /**
     * Type 0 ends the request as a failure; a rollback replays the saved arguments through
     * processCollectByDefault instead of the current ones.
     */
    public void onCollectTypeSelected(int type, boolean isCollectRollback) {
        Logger5.info(TAG, "onCollectTypeSelected, type:" + type +
                "isCollectRollback:" + isCollectRollback);
        if (type == 0) {
            handleCollectCompleted(0);
            return;
        }
        if (isCollectRollback) {
            processCollectByDefault(type);
        } else {
            onCollectTypeSelected(type);
        }
    }

    /**
     * Builds the collector for the type and starts it with the stored screenshot and arguments.
     * The arguments are filled and the receiver registered before performCollect, so the collector
     * sees the final bundle and the receiver is already listening when it runs.
     */
    public void onCollectTypeSelected(int type) {
        Logger5.info(TAG, "onCollectTypeSelected, type:" + type +
                ",mCollectType=" + mCollectType);
        mSelectedType = type;
        if (type == 0 || mContext == null) {
            handleCollectCompleted(0);
            return;
        }
        // Trigger kind 1 never proceeds with type 8; it fails instead.
        if (mTaskBean != null && mTaskBean.getTriggerCollectType()
                == 1 && type == 8) {
            handleCollectCompleted(0);
            Logger5.info(TAG, "auto collect, no use screenshot");
            return;
        }
        Collector collector = CollectorCreator.createCollector(mContext, type);
        if (collector == null || mArguments == null) {
            handleCollectCompleted(0);
            Logger5.error(TAG, "onCollectTypeSelected,create collector or mArguments is null");
            return;
        }
        // Puts null when no rule was stored for this type.
        mArguments.putString("customize", mCustomize.get(type));
        // Type 1000 also gets the scenes, the content intersection and the image filters as
        // arguments, with an empty size and position 0 when the bean has no filters.
        if (1000 == type) {
            mArguments.putString("scenes", BeanJsonUtils.getJsonString(mTaskBean.getScenes()));
            mArguments.putString("contents", BeanJsonUtils.getJsonString(mTaskBean.getIntersection()));
            if (mTaskBean.getFilters() != null) {
                mArguments.putString("imageSize", mTaskBean.getFilters().getImageSize());
                mArguments.putInt("imagePosition", mTaskBean.getFilters().getImagePosition());
            } else {
                mArguments.putString("imageSize", "");
                mArguments.putInt("imagePosition", 0);
            }
        }
        if (mCollectType == null) {
            handleCollectCompleted(0);
            Logger5.warn(TAG, "onCollectTypeSelected, mCollectType is null.");
            return;
        }
        // The request type travels as its enum ordinal, so reordering ContentRequestType changes
        // the value written here.
        mArguments.putInt("contentRequestType", mCollectType.ordinal());
        if (mTaskBean != null) {
            mArguments.putInt("triggerCollectType", mTaskBean.getTriggerCollectType());
            mArguments.putString("contentRequestPackage", mTaskBean.getCallingId());
        }
        // Does nothing when a receiver is already held, so repeated collects in one request
        // register once.
        registerGestureCollectionReceiver();
        collector.performCollect(mScreenShot, mArguments, mCollectCallback);
    }

    /**
     * The collected page answers a request with one of CollectionReceiver's actions; the receiver
     * is registered once per request and unregistered by it when the collect completes.
     */
    private void registerGestureCollectionReceiver() {
        // Holding the lock makes the null check and the assignment one step, so concurrent calls
        // register a single receiver.
        synchronized (mRegisterReceiverLock) {
            if (mCollectionReceiver != null) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(CollectionReceiver.ACTION_GESTURE_COLLECTION);
            filter.addAction(CollectionReceiver.ACTION_GESTURE_ANIMATION);
            filter.addAction(CollectionReceiver.ACTION_GESTURE_FILE_COLLECT);
            filter.addAction(CollectionReceiver.ACTION_GESTURE_URL_COLLECT);
            filter.addAction(CollectionReceiver.ACTION_GESTURE_COMPOSITE_COLLECT);
            mCollectionReceiver = new CollectionReceiver();
            mContext.registerReceiver(mCollectionReceiver, filter, Context.RECEIVER_EXPORTED);
        }
    }

    /**
     * Does nothing when no receiver is held, so repeated calls unregister at most once.
     */
    public void unregisterGestureCollectionReceiver() {
        synchronized (mRegisterReceiverLock) {
            if (mCollectionReceiver != null) {
                mContext.unregisterReceiver(mCollectionReceiver);
                mCollectionReceiver = null;
            }
        }
    }

    /**
     * Replays the request saved in mArgumentsBackup with a freshly created collector, marking it
     * collect_rollback and, for the file activity, replacing its rule with
     * collectWechatFileByDefault. Without a saved request it only logs and gives no completion
     * callback.
     */
    private void processCollectByDefault(int type) {
        if (mContext == null) {
            Logger5.error(TAG, "processCollectByDefault,mContext is null");
            return;
        }
        Collector collector = CollectorCreator.createCollector(mContext, type);
        if (collector == null) {
            handleCollectCompleted(0);
            Logger5.error(TAG, "processCollectByDefault,create collector is null");
            return;
        }
        if (mArgumentsBackup == null) {
            Logger5.error(TAG, "processCollectByDefault,mArgumentsBackup is null");
            return;
        }
        String packageName = mArgumentsBackup.getString(KEY_PACKAGE_NAME);
        String activityName = mArgumentsBackup.getString(KEY_ACTIVITY_NAME);
        mArgumentsBackup.putBoolean("collect_rollback", true);
        if (AppInfoUtils.isWechatFileActivity(packageName, activityName)) {
            mArgumentsBackup.putString("customize", collectWechatFileByDefault());
        }
        collector.performCollect(mScreenShot, mArgumentsBackup, mCollectCallback);
        // Cleared after starting, so a second rollback for the same request finds nothing.
        mArgumentsBackup = null;
    }

    /**
     * For multi-image extraction, keeps the configured types only when a type-1000 rule exists and
     * either its content kinds overlap the bean's contents or they could not be checked; otherwise
     * it stores the default photo rule and returns [1000]. Null types, or rules without 1000,
     * become [1000].
     */
    private List<Integer> processMultiImgTypes(List<Integer> types) {
        boolean isNeedSetDefaultJson = true;
        final int photoContentType = 1000;
        if (types != null && !types.isEmpty()) {
            if (!mCustomize.isEmpty()) {
                if (mCustomize.containsKey(photoContentType)) {
                    Pair<List<Integer>, List<Integer>> typeAndContent = CollectConfigManager.getInstance().getSubTypes(
                            mCustomize.get(photoContentType));
                    isNeedSetDefaultJson = false;
                    if (typeAndContent != null && mTaskBean != null) {
                        List<Integer> contents = typeAndContent.second;
                        if (contents != null && !contents.isEmpty()) {
                            isNeedSetDefaultJson = contents.stream().noneMatch(this::containsContentType);
                        }
                    }
                }
            }
        }
        Logger5.info(TAG, "processMultiImgTypes: isNeedSetDefaultJson = "
                + isNeedSetDefaultJson);
        if (isNeedSetDefaultJson) {
            mCustomize.put(photoContentType, HN_PHOTOS_INFO_EXTRACT_JSON_STR);
            types = new ArrayList<>(1);
            types.add(photoContentType);
        }
        return types;
    }

    /**
     * Reports a web or video collect for the last page, skipping content extraction. appUid is
     * passed as the operation code, so outside trigger collects it is reported unchanged as the
     * operation type.
     */
    public void reportUserWebOrVideoCollecting(List<WorkSpaceItemEntity> listAllShortcutInfo,
                                               int videoCount, int appUid, int packageNameErrorNum) {
        if (mContext == null || mCollectType == ContentRequestType.CONTENT_EXTRACT) {
            return;
        }
        int operationType = getOperationType(appUid);
        ReportHelper.reportUserCollectingNoSize(videoCount, operationType, packageNameErrorNum,
                mCurrentWebPackageName, mCurrentWebActivityName, listAllShortcutInfo);
    }

    /**
     * Routes a collector's service request: express collects hand the bundle back in the bean with
     * 1001, gesture collects pass it to the remote callback, and trigger or content-extract
     * collects start it on the handler thread. Except for a null type or a missing handler, it
     * then completes with result 1, even after a RemoteException.
     */
    private void handleStartServiceAndFinish(ComponentName cn, Bundle bundle) {
        try {
            if (mCollectType == null) {
                Logger5.warn(TAG, "mCollectType is null");
                return;
            }
            switch (mCollectType) {
                case EXPRESS_COLLECT:
                    Logger5.info(TAG, "handleStartServiceAndFinish ");
                    mTaskBean.setArgs(bundle);
                    mLoadContentCallback.onRequestCollectFinished(1001, mTaskBean);
                    break;
                case GESTURE_COLLECT:
                    if (mRequestCallback != null) {
                        mRequestCallback.startServiceAndFinish(cn, bundle);
                    }
                    break;
                case TRIGGER_COLLECT:
                case CONTENT_EXTRACT:
                    if (mHandler == null) {
                        return;
                    }
                    // The posted task captures the component and bundle parameters, so resetState
                    // clearing fields afterwards does not change what it starts.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                startIndicatedService(cn, bundle);
                            } catch (Exception e) {
                                Logger5.info(TAG,
                                        "startCollect error:" + e.getMessage());
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (RemoteException e) {
            Logger5.error(TAG,
                    "mOldRequestCallback,call mRequestCallback.startServiceAndFinish,RemoteException");
        }
        handleCollectCompleted(1);
    }

    /**
     * The arguments travel as one extra under collect_data; with startForegroundService, Android
     * expects the started service to call startForeground promptly.
     */
    private void startIndicatedService(ComponentName component, Bundle args) {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setComponent(component);
            if (args != null) {
                intent.putExtra(COLLECT_DATA, args);
            }
            mContext.startForegroundService(intent);
        }
    }

    /**
     * Attaches the output items to the bean before the usual completion, so the callback receives
     * them with the bean.
     */
    public void handleCollectCompleted(int result, List<OutputRule.OutputItem> outputItems) {
        if (mTaskBean != null && outputItems != null) {
            mTaskBean.setOutPutRules(outputItems);
        }
        handleCollectCompleted(result);
    }

    /**
     * Turns a collector result into a callback code, then always calls handleCollectCompleteEnd
     * unless a screenshot retry returns early. Results 0 and 3 report 1001, and 1 and 2 report
     * 1000; any other value only calls handleCollectCompleteEnd. Result 1 on a content extraction
     * whose selected type is 1 skips the callback and the reset.
     */
    public void handleCollectCompleted(int result) {
        Logger5.info(TAG, "handleCollectCompleted,result=" + result);
        int code;
        switch (result) {
            case 0: {
                // On failure with a screenshot, except for trigger kind 1, it reports 13035 and
                // collects the screenshot instead; this returns early, and that collector's result
                // comes back to this method through mCollectCallback.
                if (mScreenShot != null && mTaskBean != null) {
                    int triggerType = mTaskBean.getTriggerCollectType();
                    if (triggerType != 1) {
                        Logger5.info(TAG,
                                "handleCollectCompleted,collect failed,and screenshot not null,save screen shot");

                        final String eventId = AppUtils4.randomUuid();
                        code = 13035;
                        if (mContext != null) {
                            if (mCollectType != ContentRequestType.CONTENT_EXTRACT) {
                                int operationType = getOperationType(10);
                                ReportHelper.reportUserCollectingWithWorkSpace(
                                        mContext,
                                        getCollectionPackageName(),
                                        code,
                                        getCollectionActivityName(),
                                        operationType,
                                        eventId);
                            }
                        }
                        Collector collector = new ScreenshotCollector();

                        if (mArguments != null) {
                            mArguments.putString("uuid", eventId);
                            mArguments.putInt("failToScreenShotCode", code);
                        }
                        collector.performCollect(mScreenShot, mArguments, mCollectCallback);
                        return;
                    }
                }
                if (mLoadContentCallback != null) {
                    mLoadContentCallback.onRequestCollectFinished(1001, mTaskBean);
                }
                resetState(false, true);
                break;
            }
            case 1:
                Logger5.info(TAG, "handleCollectCompleted,wait for callback");
                if (ContentRequestType.CONTENT_EXTRACT == mCollectType && 1 == mSelectedType) {
                    break;
                }
                // fall through
            case 2:
                if (mLoadContentCallback != null) {
                    mLoadContentCallback.onRequestCollectFinished(1000, mTaskBean);
                }
                resetState(true, true);
                break;
            case 3:
                if (mLoadContentCallback != null) {
                    mLoadContentCallback.onRequestCollectFinished(1001, mTaskBean);
                }
                resetState(false, true);
                break;
            default:
                break;
        }
        handleCollectCompleteEnd();
    }

    /**
     * Sends a content-node request for the last page with end-of-collection flags and a random
     * session id in [0, Integer.MAX_VALUE). It reads the current page names, which resetState
     * leaves intact, so it still has them after the reset.
     */
    private void handleCollectCompleteEnd() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCollectCenter", true);
        bundle.putBoolean("isGlobalCollectionEnd", true);
        bundle.putBoolean("requestTargetActivity", true);
        int sessionId = new SecureRandom().nextInt(Integer.MAX_VALUE);
        boolean result = ActivityManagerEx.requestContentNode(
                new ComponentName(mCurrentWebPackageName, mCurrentWebActivityName), bundle,
                sessionId);
        Logger5.info(TAG, "handleCollectCompleted requestContentNode = " + result);
    }

    /**
     * Drops the per-request fields. The screenshot is recycled unless
     * checkIsWechatMmuiActivityAndLimited matches the current activity, in which case
     * clearScreenShot frees it. mLoadContentCallback, the page names, the uid and the collect
     * flags survive; the two parameters are only logged, and every call clears the same fields.
     */
    private void resetState(boolean isKeepTaskBean, boolean isClearCustomize) {
        Logger5.info(TAG, "resetState,isSuccess :" + isKeepTaskBean + ", isEnd:" + isClearCustomize);
        if (mScreenShot != null && !checkIsWechatMmuiActivityAndLimited(mCurrentWebActivityName)) {
            if (!mScreenShot.isRecycled()) {
                mScreenShot.recycle();
            }
            mScreenShot = null;
        }
        mRequestCallback = null;
        mArguments = null;
        mTaskBean = null;
        mCollectType = null;
        if (mCustomize != null) {
            mCustomize.clear();
        }
    }

    /**
     * True only for a non-empty name, when isWeChatMmuiActivityLimited returns true and the name
     * equals the constant below.
     */
    public boolean checkIsWechatMmuiActivityAndLimited(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        boolean isLimit = isWeChatMmuiActivityLimited();
        if (!isLimit) {
            return false;
        }
        final String wechatMmuiActivityName =
                "com.tencent.mm.plugin.brandservice.ui.timeline.preload.ui.TmplWebViewMMUI";
        boolean isWeChatMmui = TextUtils.equals(activityName, wechatMmuiActivityName);
        if (isWeChatMmui) {
            return true;
        }
        return false;
    }

    private boolean isWeChatMmuiActivityLimited() {
        return false;
    }

    /**
     * Ends a request stopped while tips were shown: clears the guide flag and completes with 3,
     * which reports 1001 and resets.
     */
    public void handelTaskEndWhileJumpTips() {
        Logger5.info(TAG, "handelTaskEndWhileJumpTips");
        PendingIntentHolder.getInstance().isShowingGuide = false;
        int status = 3;
        handleCollectCompleted(status);
    }

    /**
     * Empty string when no request is active.
     */
    public String getCallingPackage() {
        return mTaskBean != null ? mTaskBean.getCallingId() : "";
    }

    public int getTriggerCollectType() {
        return mTriggerCollectType;
    }

    public String getCustomize(int type) {
        if (mCustomize != null) {
            return mCustomize.get(type);
        }
        return null;
    }

    /**
     * Clears mCustomize, then builds the type list. The photos package gets [5, 1000] with the
     * default photo rule under 1000 and skips multi-image processing. Other pages take the config
     * map's keys in its iteration order and store rules only for types 5, 10, 100, 6, 13 and 1000;
     * a missing config leaves null, which multi-image processing turns into [1000].
     */
    public List<Integer> getCollectionType(String packageName, String activityName, boolean isMultiImageExtract) {
        if (mContext == null) {
            Logger5.warn(TAG, "getCollectionType context is null");
            return null;
        }
        if (mCustomize != null) {
            mCustomize.clear();
        }
        if (TextUtils.equals(packageName, HNPHOTOS_PACKAGE_NAME)) {

            final int lpuCardType = 5;
            final int photoContent = 1000;
            final int DEFAULT_COLLECT_TYPE_COUNT = 2;
            List<Integer> collectTypeList = new ArrayList<>(DEFAULT_COLLECT_TYPE_COUNT);
            collectTypeList.add(lpuCardType);
            collectTypeList.add(photoContent);

            if (mCustomize != null) {
                mCustomize.put(photoContent, HN_PHOTOS_INFO_EXTRACT_JSON_STR);
            }

            Logger5.info(TAG, String.format("getCollectionType photo,%s#%s,type:%s",
                    packageName, activityName, collectTypeList));
            return collectTypeList;
        }
        Map<Integer, String> types = CollectConfigManager.getInstance().getCollectType(packageName, activityName);
        List<Integer> typeList = null;
        if (types != null && !types.isEmpty()) {
            typeList = new ArrayList<>(types.size());
            for (Map.Entry<Integer, String> entry : types.entrySet()) {
                typeList.add(entry.getKey());

                final int lpuCardType = 5;
                final int cardType = 10;
                final int supperButtonType = 100;
                final int pictureType = 6;
                final int covenientCardType = 13;
                final int photoInfoExtract = 1000;
                if (entry.getKey() == lpuCardType || entry.getKey() == cardType || entry.getKey() == supperButtonType
                        || entry.getKey() == pictureType || entry.getKey() == covenientCardType
                        || entry.getKey() == photoInfoExtract) {
                    if (mCustomize != null) {
                        mCustomize.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        if (isMultiImageExtract) {
            typeList = processMultiImgTypes(typeList);
        }
        Logger5.info(TAG, String.format("getCollectionType,%s#%s,type:%s",
                packageName, activityName, typeList));
        return typeList;
    }

    /**
     * Counterpart of resetState: frees the screenshot only when the current activity matches
     * checkIsWechatMmuiActivityAndLimited, the case resetState leaves alone.
     */
    public void clearScreenShot() {
        if (mScreenShot != null && checkIsWechatMmuiActivityAndLimited(mCurrentWebActivityName)) {
            if (!mScreenShot.isRecycled()) {
                mScreenShot.recycle();
            }
            mScreenShot = null;
        }
    }

    public Bitmap getScreenShot() {
        return mScreenShot;
    }

    /**
     * These read the stored arguments, so they return an empty string once resetState has run, but
     * null when the key is missing from a live bundle.
     */
    public String getCollectionPackageName() {
        return mArguments != null ? mArguments.getString(KEY_PACKAGE_NAME) : "";
    }

    public String getCollectionActivityName() {
        return mArguments != null ? mArguments.getString(KEY_ACTIVITY_NAME) : "";
    }

    public String getCurrentWebPackageName() {
        return mCurrentWebPackageName;
    }

    public int getCurrentAppUid() {
        return mCurrentAppUid;
    }

    public String getCurrentWebActivityName() {
        return mCurrentWebActivityName;
    }

    /**
     * Returns 0 both after resetState and when the key is absent, since Bundle.getInt defaults to
     * 0.
     */
    public int getStatusBarHeight() {
        return mArguments != null ? mArguments.getInt(KEY_STATUS_BAR_HEIGHT) : 0;
    }

    public int getNavBarHeight() {
        return mArguments != null ? mArguments.getInt(KEY_NAV_BAR_HEIGHT) : 0;
    }

    public Boolean isContainSecureLayer() {
        if (mArguments != null) {
            return mArguments.getBoolean(IS_SECURE_LAYER, false);
        }
        return false;
    }

    /**
     * True only when is_cancel_auto_collect was 1.
     */
    public Boolean isCancelAutoCollect() {
        final int cancelAutoCollect = 1;
        return mIsCancelAutoCollect == cancelAutoCollect;
    }

    public boolean isAutoCollect() {
        return mIsAutoCollect;
    }

    /**
     * Collects a shared link with collector type 1. When a request is active it writes into
     * mArguments, so the link and names replace that request's values; otherwise a new bundle is
     * used. Empty names become NA, and a null collector does nothing.
     */
    public void processWebCollectForShareUrl(String url, String packageName, String activityName) {
        Logger5.info(TAG, "webCollectForLinkUrlByNotePad, package is: " + packageName);
        if (TextUtils.isEmpty(packageName)) {
            packageName = "NA";
        }
        if (TextUtils.isEmpty(activityName)) {
            activityName = "NA";
        }
        final int screenShotShareType = 1;
        final int shareUrlType = screenShotShareType;
        Collector collector = CollectorCreator.createCollector(mContext, shareUrlType);
        Bundle bundle = Optional.ofNullable(mArguments).orElse(new Bundle());
        bundle.putString(KEY_PACKAGE_NAME, packageName);
        bundle.putString(KEY_ACTIVITY_NAME, activityName);
        bundle.putString("link_url", url);
        if (collector != null) {
            collector.performCollect(mScreenShot, bundle, mCollectCallback);
        }
    }

    /**
     * Plain field holder for a collected video and the page it came from.
     */
    public static class VideoCollectData {

        public String videoId;
        public long timestamp;
        public List<String> videoUrls;
        public String pictureUri;
        public String packageName;
        public String activityName;

    }
}
