/*
 * Receives gesture-collection broadcasts and forwards the results to the GestureRequestWorker
 * singleton. Intents flagged with the "isFileCirculation" extra go to RequestFileManager before
 * any action is checked. Both the collection and animation actions read "changeCollectType". A
 * positive value reports a selected collect type, with a code derived from the "type" extra.
 * Otherwise the intent is retargeted to CapsuleProcessActivity, the receiver is unregistered and
 * completion is reported. On that completion path, doc and url collections also run a card
 * animation whose screenshot listener shows the collected snack bar float window.
 */
package com.hihonor.collectcenter.gesturecollect;

import unnamed.IntentUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.gesturecollect.animation.CollectAnimationManager;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;

import unnamed.LogUtils;

import unnamed.BitmapUtils2;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtilMethod;
import unnamed.FileUtils2;
import unnamed.MimeTypeUtils;
import unnamed.SnackBarFloatWindow;

public class CollectionReceiver extends BroadcastReceiver {
    /**
     * gesture collection action
     */
    public static final String ACTION_GESTURE_COLLECTION = "com.hihonor.collectcenter.action.GESTURE_COLLECTION";

    /**
     * gesture animation action
     */
    public static final String ACTION_GESTURE_ANIMATION = "com.hihonor.collectcenter.action.GESTURE_ANIMATION";

    public static final String ACTION_GESTURE_FILE_COLLECT = "com.hihonor.collectcenter.action.FILE_COLLECT";

    public static final String ACTION_GESTURE_URL_COLLECT = "com.hihonor.collectcenter.action.URL_COLLECT";

    public static final String ACTION_GESTURE_COMPOSITE_COLLECT = "com.hihonor.collectcenter.action.COMPOSITE_COLLECT";

    private static final String TAG = "CollectionReceiver";

    /**
     * Holds the context of the latest onReceive call that got past the file-circulation check;
     * checkToShowAnimation uses it to build the animation and read resources.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.info(TAG, "onReceive");
        if (intent == null || context == null) {
            return;
        }

        // Checked before the action, so circulation intents are handled whatever their action and
        // never reach the collection handlers.
        boolean isFileCirculation = IntentUtils.getBooleanExtra(intent,
            "isFileCirculation", false);
        if (isFileCirculation) {
            LogUtils.info(TAG, "isFileCirculation,start notify get files result");
            RequestFileManager.getInstance().notifyGetCurrentFilesResult(intent);
            return;
        }

        mContext = context;
        String action = IntentUtils.getAction(intent);
        if (TextUtils.isEmpty(action)) {
            LogUtils.error(TAG, "onReceive : action is null");
            return;
        }

        // The four collection actions share one handler; empty actions return earlier and unknown
        // actions are ignored.
        switch (action) {
            case ACTION_GESTURE_COLLECTION:
            case ACTION_GESTURE_COMPOSITE_COLLECT:
            case ACTION_GESTURE_FILE_COLLECT:
            case ACTION_GESTURE_URL_COLLECT:
                handleGestureCollection(intent);
                break;
            case ACTION_GESTURE_ANIMATION:
                handleAnimation(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike handleGestureCollection, this always passes the picture code 5 and never runs the
     * card animation.
     */
    private void handleAnimation(Intent intent) {
        int actionType = IntentUtils.getIntExtra(intent,
                "changeCollectType", 0);
        // A missing extra defaults to 0 and therefore takes the completion branch.
        if (actionType > 0) {
            GestureRequestWorker.getsInstance().onCollectTypeSelected(
                    actionType, 5);
        } else {
            // 通知采集完成
            intent.setClass(CollectCenterApplication.baseInstance, CapsuleProcessActivity.class);
            CollectCenterUtils.startActivitySafely(CollectCenterApplication.baseInstance, intent, false);
            GestureRequestWorker.getsInstance().unregisterGestureCollectionReceiver();
            GestureRequestWorker.getsInstance().handleCollectCompleted(2);
        }
    }

    private void handleGestureCollection(Intent intent) {
        LogUtils.info(TAG, "handleGestureCollection");
        int actionType = IntentUtils.getIntExtra(intent,
                "changeCollectType", 0);
        if (actionType > 0) {
            String oriType = IntentUtils.getStringExtra(intent, "type");
            LogUtils.info(TAG, "handleGestureCollection ori collect type is " + oriType);
            // A null "type" is mapped to "" because a Java switch on a null String throws
            // NullPointerException. For example, "doc" is sent with code 6, while a missing or
            // unknown type is sent with 0.
            switch (oriType == null ? "" : oriType) {
                case "picture":
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(
                            actionType, 5);
                    break;
                case "doc":
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(
                            actionType, 6);
                    break;
                case "url":
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(
                            actionType, 10);
                    break;
                case "composite":
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(
                            actionType, 100);
                    break;
                default:
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(
                            actionType, 0);
            }
        } else {
            // 通知采集完成
            intent.setClass(CollectCenterApplication.baseInstance, CapsuleProcessActivity.class);
            CollectCenterUtils.startActivitySafely(CollectCenterApplication.baseInstance, intent, false);
            // Runs after the activity start and before unregistering, and reads the same intent's
            // extras.
            checkToShowAnimation(intent);
            GestureRequestWorker.getsInstance().unregisterGestureCollectionReceiver();
            GestureRequestWorker.getsInstance().handleCollectCompleted(2);
        }
    }

    private void checkToShowAnimation(Intent intent) {
        String type = IntentUtils.getStringExtra(intent, "type");
        String subType = IntentUtils.getStringExtra(intent, "subType");

        // Stays null, and nothing is shown, for any type other than "doc" or "url", such as
        // "picture".
        CollectAnimationManager lovCollectCardManager = null;

        if ("doc".equals(type) || "url".equals(type)) {
            lovCollectCardManager = new CollectAnimationManager(mContext);
            GestureRequestWorker requestWorker = GestureRequestWorker.getsInstance();
            lovCollectCardManager.setStatusBarHeight(requestWorker.getStatusBarHeight());
            lovCollectCardManager.setNavigationBarHeight(requestWorker.getNavBarHeight());
            // When a secure layer is present, no screenshot is given to the animation.
            lovCollectCardManager.setScreenshotImage(requestWorker.isContainSecureLayer()
                ? null : requestWorker.getScreenShot());
            String text = "";
            // Icon priority: a bitmap encoded in the "customIconBitmap" string comes first; for
            // url, an icon is chosen from the title, the collecting package and whether subType is
            // "onlineDoc"; otherwise the collecting app's icon is used if found.
            if (!TextUtils.isEmpty(intent.getStringExtra("customIconBitmap"))) {
                Bitmap cardIconBitmap = BitmapUtils2.stringToBitmap(intent.getStringExtra("customIconBitmap"));
                lovCollectCardManager.setCardIcon(new BitmapDrawable(cardIconBitmap));
            } else if ("url".equals(type)) {
                lovCollectCardManager.setCardIcon(MimeTypeUtils.getFileIcon(
                    IntentUtils.getStringExtra(intent, "url_title"),
                    requestWorker.getCollectionPackageName(),
                    "onlineDoc".equals(subType)));
            } else {
                Drawable cardIconDrawable = CommonUtilMethod.getPackageIcon(requestWorker.getCollectionPackageName());
                if (cardIconDrawable != null) {
                    lovCollectCardManager.setCardIcon((cardIconDrawable));
                }
            }

            if ("url".equals(type)) {
                String title = IntentUtils.getStringExtra(intent, "url_title");
                text = title;
                // For a url with no title, the text becomes the app label inserted into the
                // default online-doc title; if that lookup throws, text keeps the null or empty
                // title.
                if (title == null || title.isEmpty()) {
                    try {
                        String packageLabel = mContext.getPackageManager().getApplicationInfo(
                            requestWorker.getCollectionPackageName(), 0)
                            .loadLabel(mContext.getPackageManager())
                            .toString();
                        text = mContext.getString(R.string.online_doc_default_title, packageLabel);
                    } catch (Exception e) {
                        LogUtils.info(TAG, "get doc package name exception");
                    }
                }
            } else {
                String filePath = IntentUtils.getStringExtra(intent, "file_path");
                // For a doc, the card text is the file name taken from "file_path"; an empty path
                // leaves the text as "".
                if (!TextUtils.isEmpty(filePath)) {
                    text = FileUtils2.getFileName(filePath);
                }
            }

            lovCollectCardManager.setCardText(text);
            // The snack bar is triggered by this listener rather than by startCollectionAnimation
            // returning.
            lovCollectCardManager.setScreenshotListener(() -> {
                notifyCollectionDone();
            });
            lovCollectCardManager.startCollectionAnimation();
        }
    }

    /**
     * Shows the collected snack bar (message 103, no payload) once the animation is done.
     */
    private static void notifyCollectionDone() {
        SnackBarFloatWindow.getInstance().showFloatWindow(103, null);
    }
}
