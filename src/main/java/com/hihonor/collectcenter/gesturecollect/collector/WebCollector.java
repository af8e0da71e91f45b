/*
 * Runs a gesture-triggered web, content-extract or trigger collection by binding to the notes
 * app's collection service and passing it the screenshot and an argument bundle. performCollect
 * validates the input, tags the bundle with a type and binds. onServiceConnected turns the binder
 * into a service interface, adds parse rules as JSON and calls startCollect with a binder
 * callback. The caller learns the outcome only through handleOldCollectFinished. That can be
 * triggered by a bind timeout, a delay after the remote reports finish, a remote hand-off, a
 * failed start or a lost connection. Each performCollect overwrites the shared fields, and the
 * completed flag lets only the first outcome through.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.collect.webcollect.AppParseRuleInfo;
import com.hihonor.collectcenter.collect.webcollect.CollectionConfigManager;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;

import unnamed.CollectCenterUtils;
import unnamed.CollectionUtils;
import unnamed.GestureCollectionCallback;
import unnamed.GestureCollectionConstants;
import unnamed.GestureCollectionCallbackStub;
import unnamed.GestureCollectionService;
import unnamed.GestureCollectionServiceProxy;
import unnamed.Logger;
import unnamed.SnackBarFloatWindow;

public class WebCollector implements Collector {
    /**
     * Extra key put on the bind intent; this class always sets it to false.
     */
    public static final String IS_SHOW_GESTURE_NOTE_PAD_SNACK_BAR = "is_show_gesture_note_pad_snack_bar";
    private final static String TAG = "WebCollector";

    private final static String OLD_COLLECT_PACKAGE = "com.hihonor.notepad";
    private final static String OLD_COLLECT_SERVICE = "com.hihonor.notes.offlinecollect.sensor.CollectionService";

    /**
     * Milliseconds between the remote reporting finish and status 1 being reported to the caller.
     */
    private final static int DELAY_FINISH_NEW_COLLECTION = 3500;
    /**
     * Milliseconds the bind may take to connect before status 0 is reported.
     */
    private final static int WEB_COLLECT_TIME_OUT = 5000;

    private final static String TYPE_KEY = "type";

    /**
     * Values written under the "type" key of the argument bundle for the remote service.
     */
    public static final int WEB_TYPE = 1;
    public static final int CONTENT_EXTRACT = 3;
    public static final int TRIGGER_COLLECT = 4;

    private Context mContext;
    private GestureCollectionService mOldCollectionService;
    private Bitmap mScreenShot;
    private Bundle mArguments;
    private CollectCallback mCollectCallback;
    /**
     * Set once a status has been delivered. Later timeouts, delayed finishes and late connections
     * check it, so the caller gets one outcome per collection.
     */
    private boolean mIsCollectCompleted;

    private static final int MSG_OLD_COLLECTION_FINISHED = 1;
    private static final int MSG_NEW_COLLECTION_FINISHED = 2;

    /**
     * Runs on the main looper. The first message is the bind timeout and reports 0; the second is
     * the delayed finish and reports 1.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OLD_COLLECTION_FINISHED:
                    Logger.warn(TAG, "handleMessage,bind service time out");
                    handleOldCollectFinished(0);
                    break;
                case MSG_NEW_COLLECTION_FINISHED:
                    Logger.warn(TAG, "handleMessage,delay finish collect");
                    handleOldCollectFinished(1);
                    break;
                default:
                    Logger.warn(TAG, "handleMessage,unsupported message");
            }
        }
    };

    public WebCollector(Context context) {
        mContext = context;
    }

    @Override
    public void performCollect(Bitmap screenShot, Bundle arguments, CollectCallback callback) {
        // Missing arguments or callback end the request without any callback.
        if (arguments == null || callback == null) {
            Logger.error(TAG, "performCollect,arguments not all valida,return");
            return;
        }
        if (!CollectCenterUtils.isAppAvailable(mContext, OLD_COLLECT_PACKAGE)) {
            Logger.error(TAG, "performCollect,notes app not available");
            callback.onCollectCompleted(0);
            return;
        }

        int contentRequestType = arguments.getInt("contentRequestType");
        // Outside content extraction, a request with no link URL, collect_type 0 and no screenshot
        // has nothing to collect. It is dropped without calling back.
        if (contentRequestType != ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            String url = arguments.getString("link_url");
            if (TextUtils.isEmpty(url) && arguments.getInt("collect_type") == 0 && screenShot == null) {
                Logger.error(TAG, "performCollect,screenshot not valida,return");
                return;
            }
        }
        CollectionUtils.updateSupportToSaveInCollectCenter(mContext);
        // Reset before binding so the outcome of this request is not swallowed by the previous
        // one's flag.
        mIsCollectCompleted = false;
        mScreenShot = screenShot;
        mArguments = arguments;
        // Type mapping: content extraction wins over collect_type. collect_type 1 or 2 gives
        // TRIGGER_COLLECT (4), and anything else, such as 0, gives WEB_TYPE (1). The key is
        // written into the caller's own bundle, since mArguments is the same object.
        int collectType = arguments.getInt("collect_type", 0);
        if (arguments.getInt("contentRequestType") == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            mArguments.putInt(TYPE_KEY, CONTENT_EXTRACT);
        } else if (collectType == 1 || collectType == 2) {
            mArguments.putInt(TYPE_KEY, TRIGGER_COLLECT);
        } else {
            mArguments.putInt(TYPE_KEY, WEB_TYPE);
        }

        mCollectCallback = callback;
        // Binding also arms the timeout; the rest of the flow continues in
        // mOldCollectionConnection.
        bindOldCollectService();

        // For collect_type 2, local feedback starts while the bind is still pending. The light
        // animation plays outside the hidden space with notepad support level 1 or more; otherwise
        // the snack bar float window is shown with code 105.
        if (collectType == 2) {
            if (CollectCenterUtils.isNotInHiddenSpace(mContext) &&
                    CollectCenterUtils.getNotePadSupportLevel(mContext) >= 1) {
                LightAnimationManager.getInstance().startAnimation(screenShot, true);
            } else {
                SnackBarFloatWindow.getInstance().showFloatWindow(105, null);
            }
        }
    }

    private void bindOldCollectService() {
        Logger.info(TAG, "bindOldCollectService");
        // An earlier pending timeout is cleared first so only one 5000 ms timer runs. If no
        // connection arrives in time, the handler reports 0 and sets the completed flag.
        mHandler.removeMessages(MSG_OLD_COLLECTION_FINISHED);
        mHandler.sendEmptyMessageDelayed(MSG_OLD_COLLECTION_FINISHED, WEB_COLLECT_TIME_OUT);
        Intent intent = new Intent();
        intent.setClassName(OLD_COLLECT_PACKAGE, OLD_COLLECT_SERVICE);
        intent.putExtra(IS_SHOW_GESTURE_NOTE_PAD_SNACK_BAR, false);
        // BIND_AUTO_CREATE creates the service if it is not running. Connection events arrive on
        // mOldCollectionConnection.
        mContext.bindService(intent, mOldCollectionConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mOldCollectionConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info(TAG, "mOldCollectionConnection,onServiceConnected");
            // A connection that arrives after the timeout or another outcome finds the flag set
            // and only unbinds itself.
            if (mIsCollectCompleted) {
                Logger.warn(TAG, "onServiceConnected, bind service exceed limit time");
                mContext.unbindService(this);
                return;
            }

            // Connected in time, so the bind timeout must not fire and report 0.
            mHandler.removeMessages(MSG_OLD_COLLECTION_FINISHED);
            int constantValue = GestureCollectionConstants.VALUE;
            // Use the local binder interface if present, otherwise wrap the remote binder in a proxy
            GestureCollectionService collectionService;
            if (service == null) {
                collectionService = null;
            } else {
                IInterface localInterface =
                        service.queryLocalInterface("com.hihonor.android.app.IGestureCollectionService");
                if (localInterface != null && localInterface instanceof GestureCollectionService) {
                    collectionService = (GestureCollectionService) localInterface;
                } else {
                    GestureCollectionServiceProxy proxy = new GestureCollectionServiceProxy();
                    proxy.mRemote = service;
                    collectionService = proxy;
                }
            }
            // Kept so handleOldCollectFinished knows a binding exists to unbind.
            mOldCollectionService = collectionService;

            boolean isStarted = false;
            try {
                String activityname = mArguments.getString("activityname");
                String packagename = mArguments.getString("packagename");
                // Parse rules are looked up by the activity and package names in the arguments.
                // They are serialized with Gson and sent as a JSON string under
                // app_parse_rule_info.
                AppParseRuleInfo appParseRuleInfo = CollectionConfigManager.getInstance()
                        .getAppParseRuleInfoObj(activityname,packagename);
                String jsonObject = new Gson().toJson(appParseRuleInfo);
                mArguments.putString("app_parse_rule_info", jsonObject);

                // Outside the hidden space with notepad support level 1 or higher, the remote
                // animation is turned off. For web collection the light animation is prepared
                // locally instead.
                if (CollectCenterUtils.isNotInHiddenSpace(mContext)
                        && CollectCenterUtils.getNotePadSupportLevel(mContext) >= 1) {
                    mArguments.putBoolean("need_animation", false);
                    // Reads the type written by performCollect, so only web collections prepare
                    // the light animation here.
                    int collectType = mArguments.getInt(TYPE_KEY, 0);
                    if (collectType == WEB_TYPE) {
                        LightAnimationManager.getInstance().setIsPrepareAnimation(Boolean.TRUE);
                    }
                }

                // Any exception while building the arguments or during the remote call leaves
                // isStarted false.
                mOldCollectionService.startCollect(mScreenShot, mArguments, mOldRequestCallback);
                isStarted = true;
            } catch (RemoteException e) {
                Logger.info(TAG, "RemoteException");
            } catch (BadParcelableException e) {
                Logger.info(TAG, "BadParcelableException");
            } catch (JsonSyntaxException e) {
                Logger.error(TAG, "JsonSyntaxException");
            } catch (Exception e) {
                Logger.info(TAG, "Exception");
            }
            if (!isStarted) {
                // The service field is cleared before reporting 0, so handleOldCollectFinished
                // does not unbind a second time.
                mContext.unbindService(this);
                mOldCollectionService = null;
                handleOldCollectFinished(0);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info(TAG, "mOldCollectionConnection,onServiceDisconnected");
            // Losing the connection or having the binding die reports 2; this is ignored if an
            // outcome was already delivered.
            handleOldCollectFinished(2);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Logger.info(TAG, "mOldCollectionConnection,onBindingDied");
            handleOldCollectFinished(2);
        }
    };

    /**
     * Binder callback handed to the remote service. The instance initializer attaches this object
     * under the callback interface descriptor.
     */
    private final GestureCollectionCallback mOldRequestCallback = new GestureCollectionCallbackStub() {
        {
            attachInterface(this, "com.hihonor.android.app.IGestureCollectionCallback");
        }

        @Override
        public void onCollectionFinished() {
            Logger.info(TAG, "Collection finish");
            // The remote's finish is not reported at once. Status 1 follows 3500 ms later, the
            // timer restarts on each repeat call, and any earlier outcome wins.
            mHandler.removeMessages(MSG_NEW_COLLECTION_FINISHED);
            mHandler.sendEmptyMessageDelayed(MSG_NEW_COLLECTION_FINISHED, DELAY_FINISH_NEW_COLLECTION);
        }

        @Override
        public void startServiceAndFinish(ComponentName componentName, Bundle args) {
            Logger.info(TAG, "startCollectAndFinish");
            // Forwards the remote's service start to the caller, then reports 1 immediately.
            mCollectCallback.startServiceAndFinish(componentName, args);
            handleOldCollectFinished(1);
        }
    };

    /**
     * Unbinds only when a service was obtained. The callback is invoked once per collection, and
     * the flag is set so that a later connection unbinds itself.
     */
    private void handleOldCollectFinished(int collectStatus) {
        if (mIsCollectCompleted) {
            return;
        }
        // A pending delayed finish is dropped because this outcome supersedes it.
        mHandler.removeMessages(MSG_NEW_COLLECTION_FINISHED);
        if (mOldCollectionService != null) {
            mContext.unbindService(mOldCollectionConnection);
            mOldCollectionService = null;
        }
        // Status values reported here: 0 for a timeout or failed start, 1 after the delayed finish
        // or a hand-off, and 2 when the connection is lost or dies.
        mCollectCallback.onCollectCompleted(collectStatus);
        mIsCollectCompleted = true;
    }
}
