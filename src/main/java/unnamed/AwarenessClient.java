/*
 * Keeps one process-wide client that binds to the awareness service package and sends requests to
 * it from a background handler thread. When the awareness property is on, the constructor decides
 * whether the caller counts as a system app, from a permission or from its application flags, and
 * posts message 4 or 6 to EventHandler. Each of the two ServiceConnection objects fills its own
 * service field on connect, clears it on disconnect, and posts message 1 or 5. dispatchRequest
 * only posts message 1 with the request. dispatchOneRequest does the actual sending and uses
 * requestMap and cacheMap, keyed by fence id, to hold back repeat fence requests while one is
 * outstanding.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.util.Log;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.WorkingEvent;

import java.util.HashMap;
import java.util.LinkedList;

public class AwarenessClient {
    private static final String TAG = "AwarenessClient";
    /**
     * Stays null when the awareness property is off; the constructor, the connection callbacks and
     * dispatchRequest check it before posting.
     */
    public EventHandler clientHandler = null;
    /**
     * Receives results for fence requests because dispatchOneRequest attaches it to what it sends;
     * a non-null event goes to the client thread as message 2, and a null event is only logged.
     */
    public final WorkingEventCallback workingEventCallback = new WorkingEventCallback() {
        @Override
        public void onResult(WorkingEvent workingEvent) {
            if (workingEvent != null) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = workingEvent;
                clientHandler.sendMessage(msg);
            } else {
                Log.e(TAG, "event is null");
            }
        }
    };
    /**
     * Read in the constructor from msc.bind_awareness_service.enable with default true; when
     * false, dispatchRequest refuses every request.
     */
    public boolean awarenessEnabled = true;
    /**
     * Service used when isSystemApp is true; set by serviceConnection, and null until connected
     * and again after a disconnect.
     */
    public AwarenessServiceInterface awarenessService = null;
    /**
     * Service used for callers that are not system apps; filled and cleared by
     * noSignedServiceConnection.
     */
    public AwarenessServiceInterface noSignedAwarenessService = null;
    /**
     * Chooses which of the two services dispatchOneRequest uses, and whether the constructor posts
     * message 4 or message 6.
     */
    public boolean isSystemApp;

    /**
     * Created lazily and written only inside the synchronized getInstance.
     */
    public static AwarenessClient instance = null;
    public Context context;
    /**
     * Maps a fence id to the PendingRequest that was sent and is awaiting a result.
     */
    public HashMap requestMap;
    /**
     * Maps a fence id to a LinkedList of PendingRequests held back because that fence already had
     * a request outstanding or queued.
     */
    public HashMap cacheMap;
    public LinkedList pendingList;
    public final ServiceConnection serviceConnection;
    public final ServiceConnection noSignedServiceConnection;

    private AwarenessClient(Context appContext) {
        // Connection for the signed service; Android delivers these callbacks on the main thread,
        // and follow-up work is handed to clientHandler.
        this.serviceConnection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName className, IBinder service) {
                Log.i(TAG, "onServiceConnected");
                int i = AwarenessServiceStub.INTERFACE_VERSION;
                AwarenessServiceInterface awarenessServiceInterface = null;
                // A null binder leaves the service field null, but message 1 is still posted.
                if (service != null) {
                    // queryLocalInterface returns the implementation itself only when the service
                    // runs in this process; otherwise a new AwarenessServiceProxy receives the raw
                    // binder as remote.
                    IInterface iInterface =
                                service.queryLocalInterface("com.hihonor.awareness.client.serviceInterface.IAwarenessService");
                    if (iInterface != null && iInterface instanceof AwarenessServiceInterface) {
                        awarenessServiceInterface = (AwarenessServiceInterface) iInterface;
                    } else {
                        AwarenessServiceProxy proxy = new AwarenessServiceProxy();
                        proxy.remote = service;
                        awarenessServiceInterface = proxy;
                    }

                }

                awarenessService = awarenessServiceInterface;
                if (clientHandler != null) {
                    clientHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                Log.e(TAG, "onServiceDisconnected conn unbindService");
                // Unbinding here drops the binding entirely, so Android will not re-create the
                // service automatically; only another bind restores it.
                unbindConnection(AwarenessClient.this, serviceConnection);
                // Clearing the field lets connectService bind again, and makes dispatchOneRequest
                // drop system-app requests until it does.
                awarenessService = null;
                if (clientHandler != null) {
                    clientHandler.sendEmptyMessage(5);
                }
            }
        };
        // Handled like serviceConnection, but it fills noSignedAwarenessService, the service used
        // for callers that are not system apps.
        this.noSignedServiceConnection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName className, IBinder service) {
                Log.i(TAG, "onServiceNoSignedConnected");
                int i = AwarenessServiceStub.INTERFACE_VERSION;
                AwarenessServiceInterface awarenessServiceInterface = null;
                if (service != null) {
                    IInterface iInterface = service.queryLocalInterface("com.hihonor.awareness.client.serviceInterface.IAwarenessService");
                    if (iInterface != null && iInterface instanceof AwarenessServiceInterface) {
                        awarenessServiceInterface = (AwarenessServiceInterface) iInterface;
                    } else {
                        AwarenessServiceProxy proxy = new AwarenessServiceProxy();
                        proxy.remote = service;
                        awarenessServiceInterface = proxy;
                    }

                }

                noSignedAwarenessService = awarenessServiceInterface;
                if (clientHandler != null) {
                    clientHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                Log.e(TAG, "onServiceNoSignedDisconnected connNoSigned unbindService");
                unbindConnection(AwarenessClient.this, noSignedServiceConnection);
                noSignedAwarenessService = null;
                if (clientHandler != null) {
                    clientHandler.sendEmptyMessage(5);
                }

            }
        };
        Log.i(TAG, "AwarenessClient created");
        boolean enabled = SystemPropertiesEx.getBoolean("msc.bind_awareness_service.enable", true);
        awarenessEnabled = enabled;
        Log.i(TAG, "isAwarenessEnable:" + enabled);
        // When disabled, context, the maps and clientHandler stay null, so connectService only
        // logs and dispatchRequest returns false.
        if (!awarenessEnabled) {
            return;
        } else {
            this.context = appContext;
            this.requestMap = new HashMap();
            this.cacheMap = new HashMap();
            this.pendingList = new LinkedList();
            // EventHandler is bound to this thread's looper, so every message posted below is
            // handled on that thread and not on the caller's.
            HandlerThread handlerThread = GlLogger.createHandlerThread("honor_awareness_client_thread");
            this.clientHandler = new EventHandler(this, handlerThread.getLooper(), 0);
            String mPackageName = this.context.getPackageName();
            Log.d("AwarenessClient", "packageName: " + mPackageName);
            boolean i_from_sys_app;
            boolean systemFlagMatch = true;
            PackageManager packageManager = context.getPackageManager();
            // First test: holding the awareness BASE permission is enough to count as a system
            // app.
            i_from_sys_app = packageManager != null
                    && packageManager.checkPermission("com.hihonor.awareness.permission.BASE", mPackageName)
                    == PackageManager.PERMISSION_GRANTED;

            if (!i_from_sys_app) {
                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
                    Log.d(TAG, "app flags:" + applicationInfo.flags);
                    // Since + binds tighter than &, this is flags & 129, which is nonzero when
                    // FLAG_SYSTEM (1) or FLAG_UPDATED_SYSTEM_APP (128) is set; for example flags
                    // 136 gives 128 (system), while flags 8 gives 0.
                    int sysFlagMatch = applicationInfo.flags & 1 + 128;
                    Log.d(TAG, "system flag match" + sysFlagMatch);
                    if (sysFlagMatch != 0) {

                    } else {
                        systemFlagMatch = false;
                    }

                    i_from_sys_app = systemFlagMatch;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e(TAG, "exception in getting applicationinfo");
                    i_from_sys_app = false;
                }
            }

            this.isSystemApp = i_from_sys_app;
            if (clientHandler != null) {
                if (i_from_sys_app) {
                    clientHandler.sendEmptyMessage(4);
                } else {
                    clientHandler.sendEmptyMessage(6);
                }

            } else {
                Log.e(TAG, "clientThreadHandler is null");
            }

        }
    }

    /**
     * Static bridge that lets the anonymous connections reach the private unbindAwarenessService.
     */
    public static void unbindConnection(AwarenessClient client, ServiceConnection connection) {
        client.unbindAwarenessService(connection);
    }

    /**
     * Drops every outstanding and queued fence request without sending any of them; needs the
     * maps, which exist only when awareness is enabled.
     */
    public static void releaseRequest(AwarenessClient client) {
        Log.d(TAG, "releaseRequest");
        HashMap requests = client.requestMap;
        if (!requests.isEmpty()) {
            requests.clear();
        }
        HashMap cached = client.cacheMap;
        if (!cached.isEmpty()) {
            cached.clear();
        }
    }

    /**
     * Binds the signed service unless there is no context, the awareness package is not installed,
     * or the service is already connected; the outcome arrives later in
     * serviceConnection.onServiceConnected.
     */
    public static void connectService(AwarenessClient client) {
        Context context = client.context;
        if (context == null) {
            Log.e(TAG, "connectService: context is null");
        } else if (!CommonUtilMethod.isPackageInstalled(context, "com.hihonor.awareness")) {
            Log.e(TAG, "connectService: awareness apk is not installed");
        } else if (client.awarenessService != null) {
            Log.e(TAG, "connectService: Service is already connected.");
        } else {
            Intent intent = new Intent();
            intent.setAction("com.hihonor.awareness.connect");
            intent.setPackage("com.hihonor.awareness");
            try {
                Log.i(TAG, "begin connectService");
                // BIND_AUTO_CREATE starts the service if it is not running; a SecurityException,
                // for example when binding is not permitted, is only logged.
                context.bindService(intent, client.serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                Log.e(TAG, "connectService: bindService fail,error is " + e.toString());
            }
        }
    }

    /**
     * Same checks and binding as connectService, but for the nosigned action and
     * noSignedServiceConnection.
     */
    public static void connectServiceNoSigned(AwarenessClient client) {
        Context context = client.context;
        if (context == null) {
            Log.e(TAG, "connectServiceNoSigned: context is null");
        } else if (!CommonUtilMethod.isPackageInstalled(context, "com.hihonor.awareness")) {
            Log.e(TAG, "connectServiceNoSigned: awareness apk is not installed");
        } else if (client.noSignedAwarenessService != null) {
            Log.e(TAG, "connectServiceNoSigned: ServiceNoSigned is already connected.");
        } else {
            Intent intent = new Intent();
            intent.setAction("com.hihonor.awarenessnosigned.connect");
            intent.setPackage("com.hihonor.awareness");
            try {
                Log.i(TAG, "begin connectServiceNoSigned");
                context.bindService(intent, client.noSignedServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                Log.e(TAG, "connectServiceNoSigned: bindService fail,error is " + e.toString());
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one client; the first caller's
     * context is kept and later contexts are ignored.
     */
    public static synchronized AwarenessClient getInstance(Context context) {
        if (instance == null) {
            instance = new AwarenessClient(context);
        }
        return instance;
    }

    /**
     * Needs a context, which is null when awareness is disabled; unbindService failures, such as a
     * connection that is not registered, are caught and logged so disconnect handling goes on.
     */
    private void unbindAwarenessService(ServiceConnection conn) {
        if (context == null) {
            Log.e(TAG, "context == null");
            return;
        }

        try {
            context.unbindService(conn);
        } catch (Throwable t) {
            Log.e(TAG, "unbindService err:" + t.getMessage());
        }
    }

    /**
     * Sends one request to the service that matches isSystemApp, and sends nothing if that service
     * is not connected. Fence requests are tracked by fence_id: with needCache, a request for a
     * fence that already has one outstanding or queued goes into cacheMap and is not sent;
     * otherwise it becomes that fence's requestMap entry, and a request carrying
     * workingEventCallback is sent.
     */
    public final void dispatchOneRequest(AwarenessRequest awarenessRequest, boolean needCache) {
        if (awarenessRequest == null) {
            Log.e(TAG, "dispatchOneRequest: request is null");
            return;
        }
        boolean sysApp = this.isSystemApp;
        if (sysApp) {
            if (awarenessService == null) {
                Log.e(TAG, "dispatchOneRequest: awarenessService is null");
                return;
            }
        } else if (noSignedAwarenessService == null) {
            Log.e(TAG, "dispatchOneRequest: awarenessServiceNoSigned is null");
            return;
        }
        String type = awarenessRequest.envelopeName;
        String requestId = awarenessRequest.requestId;
        // Only the four fence-type envelopes are tracked and get the result callback; any other
        // type is logged and sent unchanged.
        if (!"register_fence_by_intent".equals(type) && !"register_fence_by_pending_intent".equals(type)
                && !"register_fence_by_listener".equals(type) && !"unregister_fence".equals(type)) {
            Log.i(TAG,
                    new StringBuilder("dispatch{").append(requestId).append(",").append(type).append(",")
                    .append(awarenessRequest.parameters.getString("fence_id")).append(",needCache=")
                    .append(needCache).append(",sysApp=").append(sysApp).append("}").toString());
        } else {
            String fenceId = awarenessRequest.parameters.getString("fence_id");
            System.currentTimeMillis();
            PendingRequest pendingRequest = new PendingRequest();
            pendingRequest.request = awarenessRequest;
            // Example: a register for fence A is sent and stored in requestMap. A second call for
            // A with needCache=true is queued in cacheMap[A] and nothing is sent. With
            // needCache=false it replaces requestMap[A] and is sent.
            if (needCache && (requestMap.containsKey(fenceId) || cacheMap.containsKey(fenceId))) {
                // A request for this fence is still waiting for its result, so queue this one
                if (cacheMap.containsKey(fenceId)) {
                    ((LinkedList) cacheMap.get(fenceId)).add(pendingRequest);
                } else {
                    LinkedList list = new LinkedList();
                    list.add(pendingRequest);
                    cacheMap.put(fenceId, list);
                }
                Log.i(TAG,
                        new StringBuilder("cache request,type=").append(type).append(",rId=").append(requestId).append(",key=").append(fenceId)
                        .append(",sysApp=").append(sysApp).toString());
                return;
            }
            requestMap.put(fenceId, pendingRequest);
            StringBuilder builder = new StringBuilder("wait result,type=");
            builder.append(type);
            InlineHelpers.appendFour(builder, ",rId=", requestId, ",key=", fenceId);
            Log.i(TAG, builder.append(",isNeedCache=").append(needCache).append(",sysApp=").append(sysApp).toString());
            // The listener is set on a new AwarenessRequest built from the original, and that new
            // object is the one sent.
            AwarenessRequest request = new AwarenessRequest(awarenessRequest);
            request.setWorkingEventListener(workingEventCallback);
            awarenessRequest = request;
        }
        // An exception from sending is logged and not rethrown; the requestMap entry added above
        // stays in place.
        try {
            if (sysApp) {
                ((AwarenessServiceProxy) awarenessService).sendRequest(awarenessRequest);
            } else {
                ((AwarenessServiceProxy) noSignedAwarenessService).sendRequest(awarenessRequest);
            }
        } catch (Exception e) {
            Log.e(TAG, "dispatchOneRequest exception:" + e);
        }
    }

    /**
     * Entry point for callers. It returns true once the request is queued as message 1 on the
     * client thread, not when it is delivered, and false when awareness is disabled or there is no
     * handler.
     */
    public final boolean dispatchRequest(AwarenessRequest awarenessRequest) {
        if (!awarenessEnabled) {
            Log.i(TAG, "dispatchRequest.isAwarenessEnable false");
            return false;
        } else if (clientHandler == null) {
            Log.e(TAG, "dispatchRequest: clientThreadHandler is null");
            return false;
        } else {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = awarenessRequest;
            clientHandler.sendMessage(msg);
            return true;
        }
    }

}
