/*
 * Receives share, drag, TransGate and scrolling-screenshot intents in a one-pixel window that
 * sends its task to the back. Each intent is routed to a handler that grants read access to the
 * URIs it carries and passes it on through CommonUtilMethod. onCreate and onNewIntent hand the
 * intent to a CapsuleActionTask on TaskExecutor unless startBackActivity is set. The static
 * dispatch methods give code outside the class a way into init. The drag, TransGate and share
 * handlers check PermissionUtils first; when that check fails, they park the intent in
 * PendingIntentHolder instead of processing it.
 */
package com.hihonor.collectcenter.view.capsulewindow.view;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.ArrayList;

import unnamed.AppUtils3;
import unnamed.BackgroundTask4;
import unnamed.CallbackDispatcher;
import unnamed.CallbackObserver;
import unnamed.CapsuleActionTask;
import unnamed.CollectDispatcher;
import unnamed.CommonUtilMethod;
import unnamed.FieldElement;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MainScheduler;
import unnamed.Observable;
import unnamed.PendingIntentHolder;
import unnamed.PermissionUtils;
import unnamed.ReportHelper;
import unnamed.Schedulers;
import unnamed.SystemUtils;
import unnamed.TaskExecutor;
import unnamed.UriPermissionUtils;

/**
 * Invisible activity that dispatches shared, drag and screenshot intents.
 */
public class CapsuleProcessActivity extends FragmentActivity {
    public static final int DEFAULT_FLAG = 0;
    private static final String TAG_CAPSULE_PROCESS = "CapsuleProcessActivity";

    /**
     * Both static entry points behave the same way: each one calls init on the given activity.
     */
    public static void dispatchNewIntent(CapsuleProcessActivity activity, Intent intent) {
        activity.handleNewIntent(intent);
    }

    public static void dispatchCreateIntent(CapsuleProcessActivity activity, Intent intent) {
        activity.handleCreateIntent(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.info(TAG_CAPSULE_PROCESS, "onCreate");
        Intent intent = getIntent();
        // A search launch skips all processing: the full-screen activity is started from the
        // application context and this one finishes.
        if ("fromSearch".equals(AppUtils3.safeGetStringExtra(intent, "targetname"))) {
            CommonUtilMethod.startFullScreenActivityDefault(CollectCenterApplication.baseInstance);
            finish();
            return;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Shrinks the window to one pixel square so the activity stays effectively invisible while
        // it works.
        params.height = 1;
        params.width = 1;
        getWindow().setAttributes(params);
        setContentView(LayoutIds.capsule_view_process_activity);
        if (!AppUtils3.safeGetBooleanExtra(intent, "startBackActivity", false)) {
            // The work runs on the executor; the trailing argument is 1 here and 0 in onNewIntent,
            // the only difference between the two submissions.
            TaskExecutor.getInstance().execute(new CapsuleActionTask(this, intent, 1));
        }
        // Sends the task to the back without finishing the activity.
        moveTaskToBack(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger4.info(TAG_CAPSULE_PROCESS, "onNewIntent");
        if (!AppUtils3.safeGetBooleanExtra(intent, "startBackActivity", false)) {
            TaskExecutor.getInstance().execute(new CapsuleActionTask(this, intent, 0));
        }
        moveTaskToBack(false);
    }

    private void handleCreateIntent(Intent intent) {
        init(intent);
    }

    private void handleNewIntent(Intent intent) {
        init(intent);
    }

    private void init(Intent intent) {
        Logger4.info(TAG_CAPSULE_PROCESS, "init");
        // Nothing is dispatched while the keyguard is locked, and startAppType is skipped as well.
        if (SystemUtils.isKeyguardLocked(this)) {
            Logger4.warn(TAG_CAPSULE_PROCESS, "screen in locked");
            return;
        }

        String action = AppUtils3.safeGetAction(intent);
        // Order matters: a share action wins over any scene extra, and both scene checks come
        // before the screenshot check.
        if (action != null && (action.equals("com.hihonor.android.intent.action.ATOMIC_CAPABILITY")
                || action.equals("android.intent.action.SEND") || action.equals("android.intent.action.SEND_MULTIPLE"))) {
            processShared(intent);
        } else if (TextUtils.equals("TransGate", AppUtils3.safeGetStringExtra(intent, "scene"))) {
            processTransGate(intent);
        } else if (TextUtils.equals("dragScene", AppUtils3.safeGetStringExtra(intent, "scene"))) {
            processDragScene(intent);
        } else if (intent != null
                && TextUtils.equals(AppUtils3.safeGetAction(intent), "com.hihonor.HnMultiScreenShot.action.START_OUTTER_PREVIEW")
                && AppUtils3.safeGetData(intent) != null
                && AppUtils3.safeGetData(intent).getHost() != null
                && AppUtils3.safeGetData(intent).getHost().contains("com.hihonor.HnMultiScreenShot")) {
            // Reached only for the multi-screenshot preview action whose data URI host contains
            // that package name.
            processScrollScreenshot(intent);
        } else {
            String scene = AppUtils3.safeGetStringExtra(intent, "scene");
            // A non-empty but unrecognised scene returns before startAppType; only intents with no
            // scene fall through to generic processing.
            if (!TextUtils.isEmpty(scene)) {
                Logger4.info(TAG_CAPSULE_PROCESS, "init param not right");
                return;
            }
            CommonUtilMethod.processIntent(this, intent);
        }
        // Runs after every dispatched branch, including a handler that returned early inside
        // itself.
        CollectCenterApplication.baseInstance.startAppType(9);
    }

    private void processDragScene(Intent intent) {
        Logger4.info(TAG_CAPSULE_PROCESS, "processDragScene");
        // The drag event arrives as a parcelable extra; any other value leaves clipData null.
        Parcelable parcelableExtra = AppUtils3.safeGetParcelableExtra(intent, "dragEvent", DragEvent.class);
        ClipData clipData = null;
        if (parcelableExtra instanceof DragEvent) {
            DragEvent obj = (DragEvent) parcelableExtra;
            try {
                // Failures to obtain drag permissions are only logged; the clip data is still
                // copied and its URIs granted below.
                requestDragAndDropPermissions(obj);
            } catch (SecurityException unused) {
                Logger4.warn(TAG_CAPSULE_PROCESS, "processDragScene failed by SecurityException.");
            } catch (Exception unused) {
                Logger4.warn(TAG_CAPSULE_PROCESS, "processDragScene failed by Exception.");
            }
            if (obj.getClipData() == null) {
                Logger4.warn(TAG_CAPSULE_PROCESS, "ClipData is null return");
                return;
            }
            // Copies the event's ClipData, then grants read access to each item's URI; items
            // without a URI are skipped.
            clipData = new ClipData(obj.getClipData());
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item itemAt = clipData.getItemAt(i);
                if (itemAt.getUri() != null) {
                    UriPermissionUtils.grantReadPermission(this, itemAt.getUri());
                }
            }
            intent.putExtra("clipData", clipData);
        }

        if (PermissionUtils.checkTipsAndAllPermission(this)) {
            // Writes the key again, with null when no DragEvent was found.
            intent.putExtra("clipData", clipData);
            if (clipData != null) {
                // The clip data is handled on the IO scheduler and delivered on the main thread,
                // while processIntent below runs at once without waiting for it.
                Observable.fromCallable(new BackgroundTask4(this, clipData, intent, 1))
                        .subscribeOn(Schedulers.IO)
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(new CallbackObserver(new CallbackDispatcher(clipData, 10),
                                new CollectDispatcher(14),
                                FieldElement.cacheC));
            }
            CommonUtilMethod.processIntent(this, intent);
        } else {
            // Without permissions the guide is shown and the intent is stored in
            // PendingIntentHolder instead of being processed.
            PermissionUtils.checkFirstUseGuide(this);
            PendingIntentHolder.getInstance().setIntent(intent);
        }
    }

    private void processScrollScreenshot(Intent intent) {
        Logger4.info(TAG_CAPSULE_PROCESS, "processScrollScreenshot");
        // The image at the intent's data URI is decoded and saved, and the new URI becomes the
        // stream extra, tagged with type screenshot; this path does no permission check.
        Bitmap bitmapByUri = CommonUtilMethod.getBitmapByUri(this, AppUtils3.safeGetData(intent));
        Uri saveScreenshotToUri = CommonUtilMethod.saveScreenshotToUri(bitmapByUri);
        getContentResolver();
        intent.putExtra("android.intent.extra.STREAM", saveScreenshotToUri);
        intent.putExtra("type", "screenshot");
        CommonUtilMethod.processIntent(this, intent);
    }

    private void processShared(Intent intent) {
        Logger4.info(TAG_CAPSULE_PROCESS, "processShared");
        Bundle bundle = AppUtils3.safeGetExtras(intent);
        // Null extras are logged but still reach the guide check below.
        if (bundle == null) {
            Logger4.error("lr2", "grantReadPermissionForIntent extras is null, return");
        } else if (bundle.containsKey("android.intent.extra.STREAM")
                && bundle.get("android.intent.extra.STREAM") instanceof Uri) {
            // A single stream Uri is granted directly; otherwise the extra is read as a list and
            // each entry is granted.
            UriPermissionUtils.grantReadPermission(this, (Uri) bundle.get("android.intent.extra.STREAM"));
        } else {
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("android.intent.extra.STREAM");
            if (parcelableArrayList != null) {
                for (int i = 0; i < parcelableArrayList.size(); i++) {
                    UriPermissionUtils.grantReadPermission(this, (Uri) parcelableArrayList.get(i));
                }
            }
        }
        // Here the guide check's result decides between processing with a start report and parking
        // the intent.
        if (PermissionUtils.checkFirstUseGuide(getApplicationContext())) {
            CommonUtilMethod.processIntent(this, intent);
            ReportHelper.reportStartCollectCenter(20, 0);
        } else {
            PendingIntentHolder.getInstance().setIntent(intent);
        }
    }

    private void processTransGate(Intent intent) {
        Logger4.info(TAG_CAPSULE_PROCESS, "processTransGate");
        ArrayList safeGetParcelableArrayListExtra = null;
        if (PermissionUtils.checkTipsAndAllPermission(this)) {
            String safeGetStringExtra = AppUtils3.safeGetStringExtra(intent, "content");
            String safeGetStringExtra2 = AppUtils3.safeGetStringExtra(intent, "content_type");
            String safeGetStringExtra3 = AppUtils3.safeGetStringExtra(intent, "packagename");
            // The intent is forwarded only when the uri list is present; without it nothing is
            // processed, but the report below still runs.
            safeGetParcelableArrayListExtra = AppUtils3.safeGetParcelableArrayListExtra(intent, "uri");
            if (safeGetParcelableArrayListExtra != null) {
                for (int i = 0; i < safeGetParcelableArrayListExtra.size(); i++) {
                    UriPermissionUtils.grantReadPermission(this, (Uri) safeGetParcelableArrayListExtra.get(i));
                }
                // A missing or empty package name is passed on as an empty string.
                CommonUtilMethod.processTransGateIntent(this, intent, safeGetStringExtra, safeGetStringExtra2,
                        TextUtils.isEmpty(safeGetStringExtra3) ? "" : safeGetStringExtra3, safeGetParcelableArrayListExtra);
            }
        } else {
            PermissionUtils.checkFirstUseGuide(this);
            PendingIntentHolder.getInstance().setIntent(intent);
        }
        // Reported whether or not permissions were granted or anything was forwarded.
        ReportHelper.reportStartCollectCenter(18, 0);
    }

}
