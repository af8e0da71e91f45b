/*
 * Routes collection result intents to the step that finishes each collection. onReceive sends
 * file-circulation intents to RequestFileManager. Otherwise it stores the application as mContext
 * and dispatches by action. Gesture actions go through handleGestureCollection, which picks one of
 * three paths: share-URL collection, a change of collect type mapped from the "type" extra, or
 * delivery of the collected content. Every delivery ends in handleContentRequestSuccess, which
 * hands content-extract requests to ContentRequestManager and everything else to the collect
 * animation. The URL action may save a screenshot and crop or download an image on a pool thread,
 * then posts back to the main looper before delivering.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.gesturecollect.RequestFileManager;
import com.hihonor.collectcenter.gesturecollect.WebSourceLinkConfigParser;
import com.hihonor.collectcenter.gesturecollect.animation.CollectAnimationManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;
import com.hihonor.collectcenter.gesturecollect.view.BitmapProcessor;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.CapsuleNotificationManager;
import unnamed.CommonUtilMethod;
import unnamed.CollectCenterUtils;
import unnamed.CollectManager2;
import unnamed.CursorUtils;
import unnamed.DeviceUtils;
import unnamed.IntentUtils;
import unnamed.LogHelper;
import unnamed.LogUtils;
import unnamed.MessageFormats;
import unnamed.NoteUtils;
import unnamed.ThreadPoolManager;
import unnamed.WorkSpaceItemDaoImpl;

public class RequestCopyNodeCallback {
    public static final String ACTION_GESTURE_URL_COLLECT = "com.hihonor.collectcenter.action.URL_COLLECT";
    public static final String ACTION_GESTURE_FILE_COLLECT = "com.hihonor.collectcenter.action.FILE_COLLECT";
    public static final String ACTION_GESTURE_COMPOSITE_COLLECT = "com.hihonor.collectcenter.action.COMPOSITE_COLLECT";
    public static final String ACTION_GESTURE_COLLECTION = "com.hihonor.collectcenter.action.GESTURE_COLLECTION";
    public static final String ACTION_NOTE_COLLECT = "com.hihonor.collectcenter.action.NOTE_COLLECT";
    public static final String ACTION_GESTURE_NOTE_COLLECT = "com.hihonor.collectcenter.action.NOTE_COLLECT";
    public static final String ACTION_COLLECT_FAILED = "com.hihonor.collectcenter.action.COLLECT_FAILED";
    public static final String ACTION_COLLECT_FINISH = "com.hihonor.collectcenter.action.COLLECT_FINISH";
    private static final String TAG = "RequestCopyNodeCallback";
    private static final String COLLECT_EMPTY_ACTIVITY = "com.hihonor.collectcenter.collect.webcollect.CollectionEmptyActivity";
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a reference to
     * a half-built instance.
     */
    private static volatile RequestCopyNodeCallback sInstance;
    /**
     * Set to the application instance by onReceive; until the first onReceive it is null, and
     * handleGestureCollection, handleNoteCollect and the animation call all read it.
     */
    Context mContext;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static RequestCopyNodeCallback getInstance() {
        if (sInstance == null) {
            synchronized (RequestCopyNodeCallback.class) {
                if (sInstance == null) {
                    sInstance = new RequestCopyNodeCallback();
                }
            }
        }
        return sInstance;
    }

    /**
     * The parameter is a content request type compared by enum ordinal, so reordering
     * ContentRequestType changes what values stored in intents mean; any value other than the
     * CONTENT_EXTRACT ordinal, including a missing extra read as 0, goes to the animation.
     */
    final void handleContentRequestSuccess(int mRequestTypeUrl, Intent resultIntent) {
        if (mRequestTypeUrl == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            LogUtils.info(TAG, "contentRequestType :" + mRequestTypeUrl + ",start notify get files result");
            // Event 1 carries the result intent to whoever waits on the content extract request.
            ContentRequestManager.getInstance().notifyEvent(
                    1, resultIntent);
        } else {
            CollectAnimationManager.handleAnimation(mContext, resultIntent);
        }
    }

    private void handleGestureCollection(Intent intent, String action) {
        String packagename = intent.getStringExtra("packagename");
        String activityname = intent.getStringExtra("activityname");
        // String concatenation turns missing extras into "null", so an intent without them gives
        // the key "null/null".
        String resId = packagename + "/" + activityname;
        // A parse failure is only logged so that the collection itself still goes on.
        try {
            WebSourceLinkConfigParser.getInstance().parseJson(resId);
        } catch (Exception e) {
            LogUtils.error(TAG, MessageFormats.appendMessage(e, new StringBuilder("parseJson: ")));
        }

        // 0 means no type change; with 0 the method skips both branches below and falls through to
        // content delivery at the end.
        int changeCollectType = IntentUtils.getIntExtra(intent, "changeCollectType", 0);
        int triggerCollectType = IntentUtils.getIntExtra(intent, "triggerCollectType", 0);
        // Only trigger type 1 counts as a background collect here.
        boolean isBgCollect = triggerCollectType == 1;
        String url = IntentUtils.getStringExtra(intent, "url");


        // 101 takes the share-URL path only when the note app supports URL collection; otherwise
        // 101 falls into the generic type-change switch below.
        if (101 == changeCollectType && CollectCenterUtils.isNotePadSupportCollectUrl(mContext)) {
            boolean isCancel = IntentUtils.getIntExtra(intent, "is_cancel_auto_collect", 0) == 1;
            LogHelper.logBoolean("handleGestureCollection isCancel=", TAG, isCancel);
            // A background trigger that cancels auto collect saves nothing. A URL that is already
            // stored (web collect, from_type 13) is removed again, as WebCollectionProvider does. Otherwise only a capsule that is already
            // showing gets refreshed. Both branches end the collection with code 2.
            if (isBgCollect && isCancel) {
                // Looks up the uuid of an item already saved under this URL; an empty result means
                // nothing is stored.
                String existContentId = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(mContext).getWorkSpaceItemDao()).getUuidByUri(url);
                if (!TextUtils.isEmpty(existContentId)) {
                    LogUtils.info(TAG, " handleGestureCollection url exist, do not save");
                    ArrayList<String> contentIdList = new ArrayList<>();
                    contentIdList.add(existContentId);
                    // The single stored uuid is submitted as a one-element list.
                    CollectManager2.instance.submitItems((ArrayList) contentIdList);
                    if (DeviceUtils.isLightEffectEnabled(mContext)) {
                        CapsuleNotificationManager.getInstance().showSuccessCapsule(null);
                    }
                    GestureRequestWorker.getsInstance().reportUserWebOrVideoCollecting(new ArrayList<>(), 0, 103, 5);
                } else {
                    // With no stored item, only the light-effect capsule that is still in its
                    // analyzing state is switched to success.
                    if (DeviceUtils.isLightEffectEnabled(mContext)) {
                        if (CapsuleNotificationManager.getInstance().analyzing) {
                            CapsuleNotificationManager.getInstance().showSuccessCapsule(null);
                        }
                    }
                }
                GestureRequestWorker.getsInstance().handleCollectCompleted(2);
                return;
            }
            // Any 101 request that is not a background cancel is handed over with its URL, package
            // and activity, and no content is delivered from here.
            GestureRequestWorker.getsInstance().processWebCollectForShareUrl(
                    IntentUtils.getStringExtra(intent, "url"),
                    IntentUtils.getStringExtra(intent, "packagename"),
                    IntentUtils.getStringExtra(intent, "activityname"));
            return;
        }

        // A non-zero change type maps the original "type" extra to a content code: doc 6, url 10,
        // picture 5, composite 100, anything else 0. For example "url" with change type 8 calls
        // onCollectTypeSelected(8, 10, appuid).
        if (changeCollectType != 0) {
            String collectType = IntentUtils.getStringExtra(intent, "type");
            LogUtils.info(TAG, "handleGestureCollection ori collect type is " + collectType);
            switch (collectType) {
                case "doc"
                        :
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(changeCollectType, 6
                            , intent.getIntExtra("appuid", 0));
                    break;
                case "url"
                        :
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(changeCollectType, 10
                            , intent.getIntExtra("appuid", 0));
                    break;
                case "picture"
                        :
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(changeCollectType, 5
                            , intent.getIntExtra("appuid", 0));
                    break;
                case "note"
                        :
                    handleNoteCollect(changeCollectType, intent);
                    break;
                case "composite"
                        :
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(changeCollectType, 100
                            , intent.getIntExtra("appuid", 0));
                    break;
                default:
                    GestureRequestWorker.getsInstance().onCollectTypeSelected(changeCollectType, 0
                            , intent.getIntExtra("appuid", 0));
                    break;
            }
            return;
        }

        int contentRequestType = IntentUtils.getIntExtra(intent, "contentRequestType", 0);
        // Only the URL action does screenshot and image work; the other gesture actions deliver
        // the intent unchanged.
        if (ACTION_GESTURE_URL_COLLECT.equals(action)) {
            CollectCenterApplication.instance.getContentResolver();
            // The current screenshot is saved, and its URI is attached only when saving returned
            // one.
            Uri uri = CommonUtilMethod.saveBitmap(GestureRequestWorker.getsInstance().getScreenShot());
            if (uri != null) {
                intent.putExtra("uri_collect_screenshot_uri", uri.toString());
            }
            String urlCollectUri = IntentUtils.getStringExtra(intent, "uri_collect_image_uri");
            Boolean needDownloadImage = IntentUtils.getBooleanExtra(intent, "need_download_image", false);
            // Fast path on the current thread: there is no context, or there is neither a download
            // request nor an image URI to process.
            if (mContext == null || (!needDownloadImage && urlCollectUri == null)) {
                handleContentRequestSuccess(contentRequestType, intent);
                return;
            }

            // Image loading, cropping and saving run on the pool, and every outcome is posted to
            // the main looper so that delivery always happens on the main thread.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // For a download the empty activity is started with the URL. NEW_TASK is
                    // needed because mContext is the application and not an activity. Delivery is
                    // posted at once, without waiting for that activity.
                    if (needDownloadImage) {
                        String url = IntentUtils.getStringExtra(intent, "url");
                        Intent emptyIntent = new Intent();
                        emptyIntent.setClassName("com.hihonor.collectcenter", COLLECT_EMPTY_ACTIVITY);
                        emptyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        emptyIntent.putExtra("url", url);
                        mContext.startActivity(emptyIntent);
                        new Handler(Looper.getMainLooper()).post(
                                () -> handleContentSuccess(contentRequestType, intent));
                    } else {
                        // Otherwise the image at urlCollectUri is decoded and its border cropped;
                        // a null or recycled result delivers the intent with its original image
                        // URI.
                        Bitmap bitmap = CommonUtilMethod.getBitmapByUri(mContext, Uri.parse(urlCollectUri));
                        Bitmap croppedBitmap = BitmapProcessor.getInstance().autoCropBorder(bitmap);
                        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                            // The cropped bitmap is saved using the original URI; handleUriResult
                            // replaces the extra only when the save returned a URI.
                            Uri uri = CommonUtilMethod.saveBitmapToUri(mContext.getContentResolver(), croppedBitmap, urlCollectUri);
                            new Handler(Looper.getMainLooper()).post(
                                    () -> handleUriResult(uri, intent, contentRequestType));
                        } else {
                            LogUtils.error(TAG, "Bitmap is null or recycled before compress");
                            new Handler(Looper.getMainLooper()).post(
                                    () -> handleContentSuccessSecond(contentRequestType, intent));
                        }
                    }
                }

                private void handleContentSuccess(int contentRequestType, Intent intent) {
                    handleContentRequestSuccess(contentRequestType, intent);
                }

                private void handleContentSuccessSecond(int contentRequestType, Intent intent) {
                    handleContentRequestSuccess(contentRequestType, intent);
                }

                private void handleUriResult(Uri uri, Intent intent, int contentRequestType) {
                    if (uri != null) {
                        intent.putExtra("uri_collect_image_uri", uri.toString());
                    }
                    handleContentRequestSuccess(contentRequestType, intent);
                }
            });
        } else {
            handleContentRequestSuccess(contentRequestType, intent);
        }
    }

    private void handleNoteCollect(int changeCollectType, Intent intent) {
        if (changeCollectType == 8) {
            // Change type 8 switches this note collection to a screenshot through the
            // single-argument call, and no note content is delivered.
            GestureRequestWorker.getsInstance().onCollectTypeSelected(changeCollectType);
            LogUtils.warn(TAG, "handleNoteCollect, change to screenshot");
            return;
        }
        Bundle bundle = IntentUtils.getExtras(intent);
        // Without extras there is no uuid, so nothing is delivered.
        if (bundle == null) {
            LogUtils.warn(TAG, "handleNoteCollect, bundle is null, return");
            return;
        }
        String uuid = bundle.getString("uuid");
        String title = bundle.getString("title");
        // A missing or empty title is read from the notes provider by uuid; it can come back null
        // or empty.
        if (TextUtils.isEmpty(title)) {
            title = getNoteTitle(this.mContext, uuid);
        }
        // The intent is rewritten as a note collection carrying the uuid and title before
        // delivery.
        intent.setAction(ACTION_GESTURE_NOTE_COLLECT);
        intent.putExtra("is_hi_note_type", true);
        intent.putExtra("note_uuid", uuid);
        intent.putExtra("note_title", title);
        int contentRequestType = IntentUtils.getIntExtra(intent, "contentRequestType", 0);

        // Only a content-extract request gets the note's search text as webText with contentType
        // 7; putExtras writes the edited bundle back into the intent.
        if (contentRequestType == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            bundle.putString("webText", getNoteSearchContent(this.mContext, uuid));
            bundle.putInt("contentType", 7);
            intent.putExtras(bundle);
        }

        handleContentRequestSuccess(contentRequestType, intent);
    }

    // Reads the note title by uuid; null when nothing is found, empty when the query fails.
    private static String getNoteTitle(Context context, String uuid) {
        // A null context or empty uuid returns null without querying.
        if (context == null || TextUtils.isEmpty(uuid)) {
            LogUtils.warn("NoteUtils", " getNoteTitle context or uuid is null.");
            return null;
        }
        // try-with-resources closes the cursor on every exit; a null cursor is allowed there and
        // is handled by the check below.
        try (Cursor cursor = context.getContentResolver()
                .query(NoteUtils.NOTES_URI, new String[]{"title"}, "uuid = ?", new String[]{uuid}, null)) {
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            String title = "";
            // If several rows share the uuid, the title of the last row wins.
            while (cursor.moveToNext()) {
                title = CursorUtils.getString(cursor, "title");
            }
            return title;
        } catch (SQLException | SecurityException | IllegalArgumentException e) {
            LogUtils.error("NoteUtils", "getNoteTitle cursor exception");
            return "";
        } catch (Exception e) {
            LogUtils.error("NoteUtils", "getNoteTitle cursor other exception");
            return "";
        }
    }

    // Reads the note's search content by uuid; null when nothing is found.
    private static String getNoteSearchContent(Context context, String uuid) {
        // A null context or empty uuid returns null, the same as a note that is not found.
        if (context == null || TextUtils.isEmpty(uuid)) {
            LogUtils.warn("NoteUtils", " getNoteEntityAndAttach context or uuid is null.");
            return null;
        }
        // This initial empty string is what is returned when the query throws before any row has
        // been read.
        String searchContent = "";
        try (Cursor cursor = context.getContentResolver()
                .query(NoteUtils.NOTES_URI, new String[]{"search_content"}, "uuid = ?", new String[]{uuid},
                        null)) {
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            // The last matching row's content wins; an exception part way through returns the last
            // value read.
            while (cursor.moveToNext()) {
                searchContent = CursorUtils.getString(cursor, "search_content");
            }
        } catch (SQLException | SecurityException | IllegalArgumentException e) {
            LogUtils.error("NoteUtils", "getNotes cursor exception");
        } catch (Exception e) {
            LogUtils.error("NoteUtils", "getNotes cursor other exception");
        }
        return searchContent;
    }

    /**
     * Single entry point for result intents; mContext must be set here before any handler below
     * runs.
     */
    public void onReceive(Intent intent) {
        CollectCenterApplication context = CollectCenterApplication.instance;

        if (intent == null || context == null) {
            LogUtils.error(TAG, "intent == null or context == null, onReceive return");
            return;
        }

        boolean isFileCirculation = IntentUtils.getBooleanExtra(intent, "isFileCirculation", false);
        // File-circulation results skip the action dispatch entirely and do not update mContext.
        if (isFileCirculation) {
            LogUtils.info(TAG, "isFileCirculation,start notify get files result");
            RequestFileManager.getInstance().notifyGetCurrentFilesResult(intent);
            return;
        }

        int contentRequestType = IntentUtils.getIntExtra(intent, "contentRequestType", 0);
        // Assigned only after the null checks, so later handlers never see a null application
        // context from this call.
        mContext = context;

        String action = IntentUtils.getAction(intent);
        LogUtils.error(TAG, "intent action == " + action);
        // An intent without an action cannot be routed and is dropped.
        if (TextUtils.isEmpty(action)) {
            LogUtils.error(TAG, "onReceive : action is null");
            return;
        }

        switch (action) {
            case ACTION_GESTURE_COLLECTION:
            case ACTION_GESTURE_FILE_COLLECT:
            case ACTION_GESTURE_URL_COLLECT:
            case ACTION_GESTURE_COMPOSITE_COLLECT:
            case ACTION_GESTURE_NOTE_COLLECT:
                handleGestureCollection(intent, action);
                break;
            case ACTION_COLLECT_FINISH:
                // A finish result is delivered directly, without the gesture handling.
                handleContentRequestSuccess(contentRequestType, intent);
                break;
            case ACTION_COLLECT_FAILED:
                // A failed collection completes with code 0, unlike the code 2 used by the
                // background-cancel path.
                GestureRequestWorker.getsInstance().handleCollectCompleted(0);
                break;
            // Unknown actions are ignored.
            default:
                break;
        }
    }
}
