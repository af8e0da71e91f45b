/*
 * Wraps one BroadcastReceiver that turns system broadcasts into SystemKeyListener callbacks. A
 * close-system-dialogs broadcast is mapped by its reason extra to a home or recent-apps key press.
 * The dock operation broadcast triggers onDockShow only when its isShow flag is true. Callers pair
 * registerReceiver with unregisterReceiver; a flag makes repeated calls harmless, and the intent
 * filter is built once and reused.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.IntentUtils;

import unnamed.AppLogger;

/**
 * 处理home system home按键监听业务；
 *
 */
public class SystemEventReceiverManager {

    private static final String TAG = "SystemEventReceiverManager";

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

    private static final String REASON_RECENT_APPS = "recentapps";

    private static final String REASON_HOME_KEY = "homekey";

    private static final String ACTION_DOCK_SHOW_CLOSE = "com.hihonor.hndockbar.dock.operation.action";

    private static final String KEY_IS_SHOW = "isShow";

    /**
     * Used both to register and to unregister; a null context makes registerReceiver do nothing.
     */
    private Context mContext;
    /**
     * May be null; every callback call checks it first.
     */
    private SystemKeyListener mListener;
    private IntentFilter mIntentFilter;
    /**
     * Tracks registration so repeated register or unregister calls do nothing extra.
     */
    private boolean mIsReceiverRegistered;

    public SystemEventReceiverManager(Context context, SystemKeyListener listener) {
        mContext = context;
        mListener = listener;
    }

    private BroadcastReceiver mSystemEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                AppLogger.warn(TAG, "mSystemEventReceiver, received intent is null");
                return;
            }
            String action = IntentUtils.getAction(intent);
            // Only the two actions added to the filter are expected; anything else is logged as an
            // error.
            switch (action) {
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    handleCloseSystemDialogAction(intent);
                    break;
                case ACTION_DOCK_SHOW_CLOSE:
                    handleDockShowStateChanged(intent);
                    break;
                default:
                    AppLogger.error(TAG, "mSystemEventReceiver.onReceive,unsupported action:" + action);
                    break;
            }
        }
    };

    public void registerReceiver() {
        AppLogger.info(TAG, "registerReceiver");
        if (mContext == null) {
            AppLogger.warn(TAG, "registerReceiver, mContext is null");
            return;
        }
        if (mIsReceiverRegistered) {
            AppLogger.info(TAG, "receiver has registered");
            return;
        }
        if (mIntentFilter == null) {
            mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            mIntentFilter.addAction(ACTION_DOCK_SHOW_CLOSE);
        }
        // RECEIVER_EXPORTED lets broadcasts sent from other packages reach this receiver.
        mContext.registerReceiver(mSystemEventReceiver, mIntentFilter, Context.RECEIVER_EXPORTED);
        mIsReceiverRegistered = true;
    }

    public void unregisterReceiver() {
        AppLogger.info(TAG, "unregisterReceiver");
        if (mIsReceiverRegistered) {
            // Unregistering only while the flag is set avoids the IllegalArgumentException Android
            // throws for a receiver that is not registered.
            mContext.unregisterReceiver(mSystemEventReceiver);
            mIsReceiverRegistered = false;
        }
    }

    private void handleCloseSystemDialogAction(Intent intent) {
        String reason = IntentUtils.getStringExtra(intent, SYSTEM_DIALOG_REASON_KEY);
        AppLogger.info(TAG, "handleCloseSystemDialogAction,reason:" + reason);
        // Reasons other than homekey and recentapps, including a missing reason, trigger no
        // callback.
        if (REASON_HOME_KEY.equals(reason)) {
            if (mListener != null) {
                mListener.onHomeKeyPressed();
            }
        } else if (REASON_RECENT_APPS.equals(reason)) {
            if (mListener != null) {
                mListener.onRecentKeyPressed();
            }
        } else {
            AppLogger.debug(TAG, "onReceive,unsupported reason");
        }
    }

    private void handleDockShowStateChanged(Intent intent) {
        // A missing isShow extra counts as false.
        boolean isShow = IntentUtils.getBooleanExtra(intent, KEY_IS_SHOW, false);
        AppLogger.info(TAG, "handleDockShowClose,isShow:" + isShow);
        // Only a show event notifies the listener; a hide event is ignored.
        if (isShow) {
            if (mListener != null) {
                mListener.onDockShow();
            }
        }
    }

    /**
     * Implemented by the owner; with no handler given at registration, its callbacks run on the
     * main thread.
     */
    public interface SystemKeyListener {
        void onHomeKeyPressed();

        void onRecentKeyPressed();

        void onDockShow();
    }
}
