/*
 * Keeps a single process-wide binding that sends a "supportFeature" request to the assistant's
 * message service. Each request first stores a fresh YoyoCallback. Then one of three things
 * happens: if the service is already connected the request goes out at once, if a bind is still
 * pending nothing more is done, and otherwise a new bind starts. The pending case is left to
 * YoyoServiceConnection, which receives this instance. unBindCollectService drops the connection,
 * so the next request binds again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hihonor.collectcenter.CollectCenterApplication;

/**
 * Asks the YOYO assistant (com.hihonor.magicvoice) whether it supports the auto-memory feature.
 * The first request binds its message service; the connection sends the request once it is
 * connected, and later requests go over the same connection. The answer reaches the callback of
 * the latest request.
 */
public final class YoyoBinding {
    private static final String SERVICE_ACTION = "com.hihonor.magicvoice.IMessageService";
    private static final String SERVICE_PACKAGE = "com.hihonor.magicvoice";
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile YoyoBinding instance;

    public YoyoServiceConnection yoyoConnection;
    public YoyoCallback callback;

    private YoyoBinding() {
    }

    public static YoyoBinding getInstance() {
        if (instance == null) {
            synchronized (YoyoBinding.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new YoyoBinding();
                }
            }
        }
        return instance;
    }

    public void sendRequestToYOYOService(MessageResultCallback resultCallback) {
        // The callback is replaced on every call, including calls that send nothing now, so
        // anything that reads this.callback later gets the latest one.
        this.callback = new YoyoCallback(resultCallback);
        YoyoServiceConnection connection = this.yoyoConnection;
        if (connection != null && connection.messageService != null) {
            try {
                connection.messageService.sendRequest(
                        MessageFormats.createBundle("businessType", "supportFeature"), this.callback);
            } catch (Exception e) {
                // A failed send is only logged, and the callback is never called for it.
                Logger4.error("BinderYOYOServiceUtil", "sendRequestToYOYO failed: " + e.getMessage());
            }
            return;
        }
        // A connection with no service yet means a bind is in progress; returning here avoids
        // binding a second time.
        if (connection != null) {
            return;
        }
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        YoyoServiceConnection newConnection = new YoyoServiceConnection(this);
        // The field is set before bindService, so a call that arrives during the bind stops at the
        // pending check above.
        this.yoyoConnection = newConnection;
        boolean bound;
        try {
            bound = context.bindService(intent, newConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            // A denied bind is handled the same way as bindService returning false.
            bound = false;
        }
        if (!bound) {
            Logger4.warn("BinderYOYOServiceUtil", "bind YOYO message service failed");
            // Clearing the connection lets the next request try the bind again.
            this.yoyoConnection = null;
        }
    }

    public void unBindCollectService(Context context) {
        YoyoServiceConnection connection = this.yoyoConnection;
        if (connection == null) {
            return;
        }
        // The field is cleared before unbinding, so even a failed unbind leaves the next request
        // free to bind again.
        this.yoyoConnection = null;
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered.
            Logger4.warn("BinderYOYOServiceUtil", "unbind YOYO message service: not bound");
        }
    }
}
