/*
 * Binds to a fixed KitAssistantService component in package com.hihonor.id and forwards permission
 * and app-info queries to the IKitAssistant proxy it receives. The class is its own
 * ServiceConnection: onServiceConnected stores the proxy and reports to the registered
 * IKitServiceBindCallback, and unbinding clears the proxy and context and reports a status code.
 * Each bind and each proxied call cancels the pending mUnbindRunnable and reposts it DELAY_TIME
 * later on the main looper. Calls made while no proxy is held return null or false, or reply
 * through their callback, without reaching the service.
 */
package com.hihonor.kitassistant.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.hihonor.kitassistant.service.ICheckPermissionsCallback;
import com.hihonor.kitassistant.service.IKitAssistant;
import com.hihonor.kitassistant.service.IKitAssistantCallback;
import com.hihonor.kitassistant.service.result.AppInfoEntity;
import com.hihonor.kitassistant.service.result.ResultCode;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.EndCallbackFactory;

public class KitAssistantSDK implements ServiceConnection {
    /**
     * Milliseconds, so 30 seconds between the last bind or call and the run of mUnbindRunnable.
     */
    private static final long DELAY_TIME = 30000;
    /**
     * Bound to the main looper, so mUnbindRunnable runs on the main thread whichever thread posted
     * it.
     */
    private final Handler mHandler;
    private final Runnable mUnbindRunnable;
    /**
     * Weak reference to the application context; once it is cleared or collected,
     * unBindKitAssistantService(int) does nothing and reports nothing.
     */
    private WeakReference<Context> mContext;
    /**
     * Non-null only from onServiceConnected until an unbind or disconnect; every query method
     * tests it first.
     */
    private IKitAssistant mKitServiceProxy;
    /**
     * Replaced on every bindKitAssistantService(Context, callback) call with a non-null context,
     * even by null, so only the latest callback hears connect and unbind reports.
     */
    private IKitServiceBindCallback bindCallback;

    private KitAssistantSDK() {
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mUnbindRunnable = new EndCallbackFactory(this, 7);
    }

    /**
     * The token is not used; KitAssistantSdkHolder passes null.
     */
    public KitAssistantSDK(KitSdkAccessToken token) {
        this();
    }

    /**
     * Needs a live stored context; before any bind or after it is cleared, the request is dropped
     * silently.
     */
    private void unBindKitAssistantService(int reason) {
        if (this.mContext == null || this.mContext.get() == null) {
            return;
        }
        this.unBindKitAssistantService(this.mContext.get(), reason);
    }

    /**
     * A null context fails at once with onKitServiceBind(false) and STATUS_BIND_FAIL. An existing
     * proxy is reused, and otherwise a new bind is started. A true return from the Android bind
     * only means the request was accepted; the status code arrives later through
     * onServiceConnected.
     */
    public void bindKitAssistantService(Context context, IKitServiceBindCallback callback) {
        if (context == null) {
            LogUtil.log("bindKitAssistantService--->context is null, bind kit assistant service fail.");
            if (callback != null) {
                callback.onKitServiceBind(false);
                callback.onKitServiceBindStatus(IKitServiceBindCallback.STATUS_BIND_FAIL);
            }
            return;
        } else {
            this.mContext = new WeakReference<>(context.getApplicationContext());
            this.bindCallback = callback;
            // Already-connected path: reports onKitServiceBind(true) without a status code and
            // restarts the 30-second timer.
            if (this.mKitServiceProxy != null) {
                this.mHandler.removeCallbacks(mUnbindRunnable);
                if (callback != null) {
                    callback.onKitServiceBind(true);
                }
                this.mHandler.postDelayed(mUnbindRunnable, DELAY_TIME);
                return;
            }
            boolean isBind = this.bindKitAssistantService(context.getApplicationContext());
            if (!isBind) {
                LogUtil.log("bindKitAssistantService--->The kit assistant service does not exist, or cannot be bind.");
                if (callback != null) {
                    callback.onKitServiceBind(false);
                    callback.onKitServiceBindStatus(IKitServiceBindCallback.STATUS_BIND_FAIL);
                }
                return;
            }
            LogUtil.log("bindKitAssistantService--->bind kit assistant service success.");
            return;
        }
    }

    public void unBindKitAssistantService(Context context) {
        this.unBindKitAssistantService(context, IKitServiceBindCallback.STATUS_KIT_UNBIND);
    }

    /**
     * The unbind runs on the application context. An exception at any step is logged and
     * swallowed, and the steps after it are skipped, so in that case the callback hears nothing.
     */
    private void unBindKitAssistantService(Context context, int bindStatus) {
        try {
            context.getApplicationContext().unbindService(this);
            this.mKitServiceProxy = null;
            this.mContext.clear();
            if (this.bindCallback != null) {
                this.bindCallback.onKitServiceBind(false);
                this.bindCallback.onKitServiceBindStatus(bindStatus);
            }
            LogUtil.log("unBindKitAssistantServic--->success");
        } catch (Exception e) {
            LogUtil.log( "unBindKitAssistantService error--->" + e);
        }
    }

    /**
     * The pending runnable is removed first and reposted in finally, so the timer restarts whether
     * bindService returns true, returns false or throws. For example, a bind at t=0 with no later
     * calls leaves mUnbindRunnable due at t=30 s.
     */
    private boolean bindKitAssistantService(Context context) {
        this.mHandler.removeCallbacks(mUnbindRunnable);
        try {
            Intent intent = new Intent();
            // Explicit component; BIND_AUTO_CREATE makes Android create the service if it is not
            // running.
            intent.setComponent(new ComponentName("com.hihonor.id", "com.hihonor.kitassistant.service.KitAssistantService"));
            LogUtil.log( "bindKitAssistantService component--->" + intent.getComponent());
            return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            LogUtil.log( "bindKitAssistantService error--->" + e);
            return false;
        } finally {
            this.mHandler.postDelayed(mUnbindRunnable, DELAY_TIME);
        }
    }

    /**
     * Static entry point that unbinds the given instance as a timeout.
     */
    public static void runUnbindTimeout(KitAssistantSDK sdk) {
        sdk.unbindOnTimeout();
    }

    public static KitAssistantSDK getInstance() {
        return KitAssistantSdkHolder.instance;
    }

    /**
     * 3 is STATUS_SDK_AUTO_UNBIND, the code the callback receives for this unbind.
     */
    private void unbindOnTimeout() {
        unBindKitAssistantService(3);
    }

    /**
     * Returns null when unbound or when the remote call throws. The timer is paused during the
     * call and reposted after it, so each call keeps the binding 30 s past its end: a call ending
     * at t=26 s makes the runnable due at t=56 s.
     */
    public ResultCode checkPermission(int tokenId, String permitCode) {
        if (this.mKitServiceProxy == null) {
            LogUtil.log( "checkPermission--->please bind service first then use Api: checkPermission.");
            return null;
        }
        this.mHandler.removeCallbacks(this.mUnbindRunnable);
        try {
            return this.mKitServiceProxy.checkPermission(tokenId, permitCode);
        } catch (Exception e) {
            LogUtil.log( "checkPermission--->error: " + e);
            return null;
        } finally {
            this.mHandler.postDelayed(this.mUnbindRunnable, DELAY_TIME);
        }
    }

    /**
     * When unbound, the callback is answered synchronously with ERROR_SERVICE_UNAVAILABLE. When
     * bound, the result comes from the service, and the timer restarts after dispatch, not after
     * the result arrives.
     */
    public void checkPermissionAsync(int tokenId, String permitCode, IKitAssistantCallback callBack) {
        if (this.mKitServiceProxy == null) {
            LogUtil.log("checkPermissionAsync--->please bind service first then use Api: checkPermissionAsync.");
            if (callBack != null) {
                try {
                    callBack.onPermissionResult(tokenId, permitCode, ResultCode.ERROR_SERVICE_UNAVAILABLE);
                } catch (Exception ex) {
                    LogUtil.log("checkPermissionAsync--->mKitServiceProxy is null and error: " + ex);
                }
            }
        } else {
            this.mHandler.removeCallbacks(this.mUnbindRunnable);
            try {
                this.mKitServiceProxy.checkPermissionAsync(tokenId, permitCode, callBack);
            } catch (Exception e) {
                LogUtil.log("checkPermissionAsync--->error: " + e);
            } finally {
                this.mHandler.postDelayed(this.mUnbindRunnable, DELAY_TIME);
            }
        }
    }

    /**
     * Returns null when unbound or when the remote call throws, so null does not mean an empty
     * result.
     */
    public List<String> checkPermissions(int tokenId, List<String> permitCode) {
        if (this.mKitServiceProxy == null) {
            LogUtil.log("checkPermissions--->please bind service first then use Api: checkPermissions.");
            return null;
        }
        this.mHandler.removeCallbacks(this.mUnbindRunnable);
        try {
            return this.mKitServiceProxy.checkPermissions(tokenId, permitCode);
        } catch (Exception e) {
            LogUtil.log( "checkPermissions--->error: " + e);
            return null;
        } finally {
            this.mHandler.postDelayed(this.mUnbindRunnable, DELAY_TIME);
        }
    }

    /**
     * When unbound, the callback receives a null list for tokenId instead of a result.
     */
    public void checkPermissionsAsync(int tokenId, List<String> permitCodeList, ICheckPermissionsCallback callBack) {
        if (this.mKitServiceProxy == null) {
            LogUtil.log( "checkPermissionsAsync--->please bind service first then use Api: checkPermissionsAsync.");
            if (callBack != null) {
                try {
                    callBack.onCheckPermissionsResult(tokenId, null);
                } catch (Exception ex) {
                    LogUtil.log( "checkPermissionsAsync--->mKitServiceProxy is null and error: " + ex);
                }
            }
        } else {
            this.mHandler.removeCallbacks(this.mUnbindRunnable);
            try {
                this.mKitServiceProxy.checkPermissionsAsync(tokenId, permitCodeList, callBack);
            } catch (Exception e) {
                LogUtil.log( "checkPermissionsAsync--->error: " + e);
            } finally {
                this.mHandler.postDelayed(this.mUnbindRunnable, DELAY_TIME);
            }
        }
    }

    /**
     * Null when unbound or on a remote failure; otherwise the service's entity is returned as
     * given.
     */
    public AppInfoEntity getAppInfoWithScope(int tokenId, String permitCode) {
        if (this.mKitServiceProxy == null) {
            LogUtil.log("getAppInfoWithScope--->please bind service first then use Api: getAppInfoWithScope.");
            return null;
        }
        this.mHandler.removeCallbacks(this.mUnbindRunnable);
        try {
            return this.mKitServiceProxy.getAppInfoWithScope(tokenId, permitCode);
        } catch (Exception e) {
            LogUtil.log( "getAppInfoWithScope--->error: " + e);
            return null;
        } finally {
            this.mHandler.postDelayed(this.mUnbindRunnable, DELAY_TIME);
        }
    }

    /**
     * false covers denial, no binding and remote failure alike; isServiceBind tells the no-binding
     * case apart.
     */
    public boolean hasPermission(int tokenId, String permitCode) {
        if (this.mKitServiceProxy == null) {
            LogUtil.log("hasPermission--->please bind service first then use Api: hasPermission.");
            return false;
        }
        this.mHandler.removeCallbacks(this.mUnbindRunnable);
        try {
            return this.mKitServiceProxy.hasPermission(tokenId, permitCode);
        } catch (Exception e) {
            LogUtil.log( "hasPermission--->hasPermission error: " + e);
            return false;
        } finally {
            this.mHandler.postDelayed(this.mUnbindRunnable, DELAY_TIME);
        }
    }

    /**
     * Reflects only whether a proxy is held, not whether a bind request is still pending.
     */
    public boolean isServiceBind() {
        return this.mKitServiceProxy != null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.log( "service connected: " + name);
        // A null binder gives a null proxy and a STATUS_BIND_FAIL report. Connecting does not
        // repost the timer; the last bind call has already scheduled it.
        this.mKitServiceProxy = IKitAssistant.Stub.asInterface(service);
        if (this.bindCallback != null) {
            this.bindCallback.onKitServiceBind(this.mKitServiceProxy != null);
            if (this.mKitServiceProxy != null) {
                this.bindCallback.onKitServiceBindStatus(IKitServiceBindCallback.STATUS_BIND_SUCCESS);
            } else {
                this.bindCallback.onKitServiceBindStatus(IKitServiceBindCallback.STATUS_BIND_FAIL);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.log( "service disConnected: " + name);
        this.mKitServiceProxy = null;
        this.unBindKitAssistantService(IKitServiceBindCallback.STATUS_SERVICE_DISCONNECT);
    }

}
