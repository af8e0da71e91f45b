/*
 * Manages a bound connection from a client app to the remote search service and runs remote calls
 * through it, turning failures into client error codes. connect() resolves the service by an
 * intent action, binds (optionally as another user) up to three times, and waits up to 5 seconds
 * each time for onServiceConnected to signal the Waiter. binderDied and onServiceDisconnected
 * clear the shared searchService field, so the next call rebinds. Every remote call holds the read
 * lock, reconnects through ensureOpen and restarts a 20-second idle timer whose message calls
 * released() when autoUnbind is set. releaseConnection takes the write lock, and static bridge
 * methods expose the private invoke and error-mapping steps to helper task classes.
 */
package com.hihonor.searchservice.kit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.nfc.FormatException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.UserHandle;
import android.system.ErrnoException;
import android.text.TextUtils;

import com.hihonor.android.os.UserHandleEx;
import com.hihonor.searchservice.ISearchService;
import com.hihonor.searchservice.basic.kit.SearchServiceClientBase;
import com.hihonor.searchservice.common.errorcode.ClientErrorCode;
import com.hihonor.searchservice.common.errorcode.ServerErrorCode;
import com.hihonor.searchservice.common.exception.ConnectFailException;
import com.hihonor.searchservice.common.exception.FileSizeOverflowException;
import com.hihonor.searchservice.common.exception.PermissionException;
import com.hihonor.searchservice.common.exception.ReceiveFileException;
import com.hihonor.searchservice.common.model.ClientInfo;
import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.RunnableEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.listener.ISearchResultCallback;
import com.hihonor.searchservice.listener.OnConnectListener;
import com.hihonor.searchservice.tools.AndroidLogAdapter;
import com.hihonor.searchservice.tools.DeviceUtil;
import com.hihonor.searchservice.tools.Waiter;
import com.hihonor.searchservice.transport.AndroidFile;
import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.smartsearch.dev.util.LockHolder;
import com.hihonor.smartsearch.dev.util.TimeTracker;
import com.hihonor.smartsearch.dev.util.json.GsonEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Function;

import unnamed.DeviceServiceException;
import unnamed.TaskHolder;
import unnamed.DeferredUiAction;
import unnamed.ErrorMapper;
import unnamed.SearchKitLogger;
import unnamed.RemoteCallTask;
import unnamed.MessageFormats;
import unnamed.CheckEventsTask;
import unnamed.SearchKitLogUtil;
import unnamed.DispatchRunnable6;
import unnamed.GlLogger;
import unnamed.MiscUtils2;
import unnamed.LogHelper;
import unnamed.StringHelpers;

/**
 * Registered as the binder's death recipient, so binderDied runs when the service process dies.
 */
public abstract class SearchServiceConnection extends SearchServiceClientBase implements IBinder.DeathRecipient {
    /**
     * Message id that triggers the automatic unbind
     */
    public static final int MSG_UNBOUND = 1002;

    /**
     * The maximum size of a file that can be transferred to the service
     */
    private static final long MAX_TRANSPORT_FILE_SIZE = 200 * 1024 * 1024L;

    /**
     * The retry time for successive bindService failures
     */
    private static final int CONNECT_RETRY_TIMES = 3;

    /**
     * Idle delay in milliseconds (20 s) before MSG_UNBOUND fires. Each successful connect or
     * ensureOpen removes the pending message and posts it again, so the timer restarts on every
     * use.
     */
    private static final int UNBOUND_DELAY_TIME = 20000;

    /**
     * Log tag.
     */
    protected static final String TAG = "SearchServiceClient";

    /**
     * ExecutorService
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadScheduledExecutor();

    /**
     * remote search service
     */
    protected ISearchService searchService;

    /**
     * context used to bind the service
     */
    protected final Context context;

    /**
     * package name of invoker
     */
    private final String callingPkg;

    /**
     * client information of the invoker
     */
    protected ClientInfo clientInfo;

    /**
     * version of the installed search service, -1 if it is not installed
     */
    protected long serverVersion;

    /**
     * whether the service is unbound automatically when idle
     */
    private final boolean autoUnbind;

    /**
     * Transfer service version.
     */
    private static final int SAFE_TRANSFER_VERSION = 1401000000;

    /**
     * Optional; when null, invokeConnectCallback skips notification. The three-argument
     * constructor sets it only after the delegating constructor has finished, so it is null during
     * construction.
     */
    protected OnConnectListener connectListener;

    /**
     * user to bind the service as, or null for the current user
     */
    private Integer userId;

    /**
     * Replaced by a fresh Waiter on each connect() attempt sequence; onServiceConnected signals
     * whichever instance is current at that moment.
     */
    private Waiter waiter;

    /**
     * Calls hold the read lock and so can run concurrently with each other; releaseConnection
     * takes the write lock and must wait until no call holds the read lock.
     */
    protected final ReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * Its callback runs on a dedicated HandlerThread, not on the caller's thread, and releases the
     * connection when MSG_UNBOUND arrives and autoUnbind is true.
     */
    private final Handler unBindHandler;

    /**
     * Guards searchService, clientInfo and listener notification across the binder callbacks,
     * binderDied and releaseConnection.
     */
    private final Object lock = new Object();

    static {
        // AIDL proxies fall back to this default implementation when the remote side does not
        // handle a transaction.
        ISearchService.Stub.setDefaultImpl(new DefaultSearchServiceProxy());
    }

    public SearchServiceConnection(Context context, boolean autoUnbind) {
        // Binds as the current user, with no connect listener.
        this(context, autoUnbind, null);
    }

    /**
     * constructor
     *
     * @param context applicationContext
     * @param autoUnbind should Unbind
     * @param userId userId
     */
    public SearchServiceConnection(Context context, boolean autoUnbind, Integer userId) {
        // Fails fast because the context supplies the package manager, the calling package name
        // and the binding itself.
        if (context == null) {
            throw new NullPointerException("context not as empty");
        }
        this.userId = userId;
        this.context = context;
        this.callingPkg = context.getPackageName();
        String logTag = StringHelpers.concatTwo("HnSearchService:kit-", callingPkg);
        AndroidLogAdapter adapter = new AndroidLogAdapter();
        // initialize the log-system configuration
        synchronized (LogHelper.initLock) {
            // Only the first instance in the process configures logging; later instances, whatever
            // their package, keep the first tag and adapter.
            if (!LogHelper.initialized) {
                LogHelper.initialized = true;
                LogHelper.debugEnabled = false;
                SearchKitLogger config = SearchKitLogUtil.logger;
                // A null or blank tag is ignored and the logger keeps its existing tag.
                if (logTag != null && logTag.trim().length() > 0) {
                    config.tag = logTag;
                }
                SearchKitLogger.Settings logSettings = config.delegate;
                logSettings.adapter = adapter;
                logSettings.debugEnabled = false;
            }
        }
        // The server version is also read here, at construction, so versionCheck works before the
        // first bind; it is -1 when the service package is not installed.
        this.waiter = new Waiter();
        // get version of server
        this.serverVersion = refreshServerVersion();
        this.autoUnbind = autoUnbind;
        // Unbind messages are handled on this thread rather than on the main looper.
        HandlerThread handlerThread = GlLogger.createHandlerThread("unBindHandler");
        unBindHandler = new Handler(handlerThread.getLooper(), msg -> {
            // Messages are ignored when autoUnbind is false; returning true marks every message as
            // handled.
            if (msg.what == MSG_UNBOUND && autoUnbind) {
                LogHelper.info(TAG, "auto unbind");
                released();
            }
            return true;
        });
    }

    /**
     * Chains through the two-argument constructor, so the listener is still null while that
     * constructor runs.
     */
    public SearchServiceConnection(Context context, OnConnectListener connectListener, boolean autoUnbind) {
        this(context, autoUnbind);
        this.connectListener = connectListener;
    }

    /**
     * Resolves the service by action and copies the match's package and class into the intent,
     * making it explicit. Returns null when nothing resolves; connect() passes the result on
     * unchecked, and any exception from binding with it is caught per attempt.
     */
    private Intent createImplicitIntent() {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            // this should not happen
            return null;
        }
        Intent intent = new Intent("com.hihonor.nb.searchmanager.service.SearchService.START_APP");
        // MATCH_ALL widens resolution to components that the default filtering would skip.
        ResolveInfo resolveInfo = packageManager.resolveService(intent, PackageManager.MATCH_ALL);
        if (resolveInfo == null || resolveInfo.serviceInfo == null) {
            // this should not happen
            return null;
        }
        ServiceInfo serviceInfo = resolveInfo.serviceInfo;
        ComponentName componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
        intent.setComponent(componentName);
        return intent;
    }

    /**
     * The single ServiceConnection used for both bind and unbind; unbindService must receive this
     * same object.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                // The proxy is published first, so hasConnected() is already true when the waiter
                // is signalled.
                searchService = ISearchService.Stub.asInterface(service);
                LogHelper.info(TAG, "searchservice on connected");
                // Client info carries the calling package and a client id derived from it;
                // getToken serialises it to JSON.
                clientInfo = new ClientInfo("localDevice", 0, callingPkg,
                        DeviceUtil.getClientId(callingPkg), 0, false);
                try {
                    // Registering the death recipient lets binderDied clear the field if the
                    // service dies. A failure here is only logged, and the connection is still
                    // used without that registration.
                    searchService.asBinder().linkToDeath(SearchServiceConnection.this, 0);
                } catch (RemoteException ex) {
                    LogHelper.error(TAG, "client registerClientDeathBinder is exception message is :%s",
                            ex.getMessage());
                }
                // get the version of searchservice
                serverVersion = refreshServerVersion();
                // Wakes the connect() call blocked in await; the version was refreshed just
                // before, so the caller sees the new value once connect returns.
                if (waiter != null) {
                    waiter.signal();
                }
                invokeConnectCallback(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                LogHelper.warn(TAG, "service disconnected");
                // Clearing the proxy makes the next ensureOpen rebind; pending synchronous
                // callbacks are released through interruptedAllWaiting.
                searchService = null;
                SyncSearchServiceCallback.interruptedAllWaiting();
                invokeConnectCallback(false);
            }
        }
    };

    /**
     * Returns the installed package's long version code, or -1 when the package is absent;
     * versionCheck turns -1 into a NameNotFoundException.
     */
    private long refreshServerVersion() {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.hihonor.searchservice", 0);
            return packageInfo.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    @Override
    public void binderDied() {
        synchronized (lock) {
            LogHelper.warn(TAG, "binder died");
            searchService = null;
            SyncSearchServiceCallback.interruptedAllWaiting();
            invokeConnectCallback(false);
        }
    }

    @Override
    public synchronized boolean connect() {
        try (LockHolder sl = new LockHolder(rwLock.readLock())) {
            if (searchService != null) {
                return true;
            }
            Intent intent = createImplicitIntent();
            waiter = new Waiter();
            // Three attempts: the check turns 3 into 2 before the first pass, so the passes log 2,
            // 1 and 0 remaining, and the check against 0 ends the loop.
            int retryTimes = CONNECT_RETRY_TIMES;
            while (retryTimes-- > 0) {
                try {
                    boolean result;
                    if (userId != null) {
                        UserHandle userHandle = UserHandleEx.getUserHandle(userId);
                        result = context.bindServiceAsUser(intent, connection, Context.BIND_AUTO_CREATE, userHandle);
                    } else {
                        result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    }
                    LogHelper.info(TAG, "bind result " + result);
                    // Success needs both a true bind result and a signal within 5000 ms. A bind
                    // that returns true but never connects counts as a failed attempt, and the
                    // next pass binds again with the same connection object.
                    if (result && waiter.await(5000)) {
                        // Starts the idle timer as soon as the connection is up.
                        unBindHandler.removeMessages(MSG_UNBOUND);
                        unBindHandler.sendEmptyMessageDelayed(MSG_UNBOUND, UNBOUND_DELAY_TIME);
                        return true;
                    }
                } catch (Exception ex) {
                    LogHelper.error(TAG, "bind error " + ex.getMessage());
                }
                LogHelper.warn(TAG, "retry open " + retryTimes);
            }
        } catch (Exception ex) {
            LogHelper.error(TAG, "connect error " + ex.getMessage());
        }
        return false;
    }

    /**
     * Check whether the connection between the client and the service is valid.
     * If the connection does not exist, try to connect again. Once connected,
     * the delayed automatic unbind is scheduled again.
     *
     * @return A Boolean value indicating whether the client has connected to the service
     */
    public boolean ensureOpen() {
        // The return value of connect() is ignored; the final hasConnected() decides the result.
        if (!hasConnected()) {
            LogHelper.info(TAG, "connect is not open, run open");
            connect();
        } else {
            LogHelper.info(TAG, "connect is already open");
        }
        if (hasConnected()) {
            // Because the timer restarts on every call, the binding drops only after 20 s without
            // a call.
            unBindHandler.removeMessages(MSG_UNBOUND);
            unBindHandler.sendEmptyMessageDelayed(MSG_UNBOUND, UNBOUND_DELAY_TIME);
        }
        return hasConnected();
    }

    /**
     * Get connection token information.
     *
     * @return Token
     */
    public String getToken() {
        // clientInfo stays null until the first onServiceConnected, so a token taken before
        // connecting carries no client data.
        return GsonEx.getGson().toJson(clientInfo);
    }

    /**
     * Check whether the client is connected to the service
     *
     * @return A value of type Boolean
     */
    public boolean hasConnected() {
        // Reflects only the last binder event; it becomes false after a disconnect, binder death
        // or release.
        return searchService != null;
    }

    /**
     * released the service
     */
    @Override
    public void released() {
        // Queues a task on the shared single-thread executor, the same one that delivers listener
        // notifications, so releases and notifications run in submission order.
        EXECUTOR_SERVICE.execute(new DispatchRunnable6(this, 10));
    }

    /**
     * The write lock waits for every call that holds the read lock, so the binding is not removed
     * in the middle of a call.
     */
    private void releaseConnection() {
        try (LockHolder sl = new LockHolder(rwLock.writeLock())) {
            synchronized (lock) {
                if (searchService != null) {
                    try {
                        // Unlinking first keeps binderDied from firing for a binding this client
                        // is tearing down itself.
                        searchService.asBinder().unlinkToDeath(this, 0);
                        context.unbindService(connection);
                        LogHelper.info(TAG, "succeed close search service connection.");
                    } catch (Exception ex) {
                        LogHelper.error(TAG, ex.getMessage());
                    } finally {
                        // Cleared in finally, so a failed unbind still leaves the client
                        // disconnected and notifies the listener.
                        searchService = null;
                        invokeConnectCallback(false);
                    }
                } else {
                    try {
                        // The binding may outlive a dead service process, so it is still removed.
                        context.unbindService(connection);
                    } catch (IllegalArgumentException ex) {
                        // Unbinding a connection that is not registered throws
                        // IllegalArgumentException; that case is expected here and only logged.
                        LogHelper.info(TAG, "service connection not registered.");
                    }
                    LogHelper.info(TAG, "search service connection has been closed already.");
                }
            }
        } catch (Exception ex) {
            LogHelper.error(TAG, MessageFormats.appendMessage(ex, new StringBuilder("connect error ")));
        }
    }

    /**
     * rollbackTransportFile
     *
     * @param token client token
     * @param fileId batch
     * @param uniqueNames uniquename list
     * @throws RemoteMethodNotImplementedException if the server does not support the transfer service
     */
    public void rollbackTransportFile(String token, String fileId, List<String> uniqueNames)
            throws RemoteException {
        // Skips the remote call when there is nothing to roll back. searchService is not checked
        // here, so the caller must already be connected.
        if (fileId != null && uniqueNames != null && !uniqueNames.isEmpty()) {
            searchService.rollbackTransfersFiles(token, fileId, uniqueNames);
        }
    }

    /**
     * The server version check
     *
     * @return Satisfies true
     */
    public boolean versionCheck() {
        // A missing package surfaces as a NameNotFoundException rethrown unchecked, which
        // handleException maps to COMMON_CODE_VERSION_NOT_MATCH. Otherwise version 1400999999
        // gives false and 1401000000 gives true.
        try {
            if (serverVersion == -1) {
                throw new PackageManager.NameNotFoundException();
            }
            return serverVersion >= SAFE_TRANSFER_VERSION;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * transport object to file
     *
     * @param token client token
     * @param fileId batch
     * @param indexData index data
     * @param uniqueNames uniquename list
     * @throws FileNotFoundException if can't create file
     */
    public void transportFile(String token, String fileId, List<IndexData> indexData, List<String> uniqueNames)
            throws FileNotFoundException {
        // Walks every value array of each IndexData, sends each AndroidFile that is not yet
        // accessible as a read-only descriptor, and recurses into nested IndexData. The first
        // failure stops the walk, and names already sent stay in uniqueNames for
        // rollbackTransportFile.
        try {
            for (IndexData data : indexData) {
                for (Object values : data.getValues().values()) {
                    // Each map value must be an Object[]; any other type throws
                    // ClassCastException, which is rethrown unchecked.
                    for (Object object : (Object[]) values) {
                        if (object instanceof AndroidFile) {
                            AndroidFile androidFile = (AndroidFile) object;
                            if (androidFile.isAccess()) {
                                // already accessible, nothing to transfer
                                continue;
                            }
                            // check file size,the limited file size is 200M.
                            File sourceFile = new File(androidFile.getFilePath());
                            // The limit is 209715200 bytes; a file of exactly that size passes.
                            // length() is 0 for a missing file, so that case fails later, when
                            // open throws FileNotFoundException.
                            if (sourceFile.length() > MAX_TRANSPORT_FILE_SIZE) {
                                throw new FileSizeOverflowException("file: " + androidFile.getFilePath()
                                        + " size over limit: " + MAX_TRANSPORT_FILE_SIZE);
                            }
                            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor
                                    .open(new File(androidFile.getFilePath()), ParcelFileDescriptor.MODE_READ_ONLY);
                            int resultCode;
                            try {
                                resultCode = searchService.transfersFileDescriptor(token, parcelFileDescriptor,
                                        androidFile.getUniqueFileName(), fileId);
                            } finally {
                                // The local descriptor is closed right after the call, whether or
                                // not the call succeeded.
                                parcelFileDescriptor.close();
                            }
                            // SERVER_INDEX_UPDATES_FAIL is reported as a permission error; any
                            // other non-success code is reported as a receive error for this file.
                            if (resultCode == ServerErrorCode.SERVER_INDEX_UPDATES_FAIL.getCode()) {
                                throw new PermissionException(ServerErrorCode.SERVER_INDEX_UPDATES_FAIL.getMessage());
                            }
                            if (resultCode != ServerErrorCode.SUCCESS.getCode()) {
                                throw new ReceiveFileException(
                                        androidFile.getFilePath() + " server receive file write error");
                            }
                            // A name is recorded only after the server has accepted the file; a
                            // null list skips recording.
                            if (uniqueNames != null) {
                                uniqueNames.add(androidFile.getUniqueFileName());
                            }
                        } else if (object instanceof IndexData) {
                            // Nested index data is sent with the same token, batch id and name
                            // list.
                            transportFile(token, fileId, Collections.singletonList((IndexData) object), uniqueNames);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Rethrows checked and unchecked exceptions alike without wrapping, so callers see the
            // original type although only FileNotFoundException is declared.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Wraps the callback-style request in a task and a mapper that turns any exception into
     * errorBuilder's value; the cast to T is unchecked.
     */
    public <T> T safeInvokeRemoteResult(String methodName, ConsumerEx<ISearchResultCallback> request,
            Function<ClientErrorCode, T> errorBuilder) {
        return (T) safeInvokeRemoteMethod(methodName,
                new RemoteCallTask(this, methodName, errorBuilder, request, 0),
                new ErrorMapper(this, errorBuilder, methodName, 2));
    }

    /**
     * Runs the supplier directly under the connection guard; any exception it throws becomes
     * errorBuilder's response.
     */
    public <T extends Response> T safeInvokeRemoteResponse(String methodName, SupplierEx<T> requestTask,
            Function<ClientErrorCode, T> errorBuilder) {
        return (T) safeInvokeRemoteMethod(methodName, requestTask,
                new ErrorMapper(this, errorBuilder, methodName, 1));
    }

    public <T extends Response> T safeInvokeRemoteResponse(String methodName,
            ConsumerEx<ISearchResultCallback> request, Function<ClientErrorCode, T> errorBuilder) {
        return (T) safeInvokeRemoteMethod(methodName,
                new RemoteCallTask(this, methodName, errorBuilder, request, 1),
                new ErrorMapper(this, errorBuilder, methodName, 3));
    }

    /**
     * Hands both the callback-based request and the direct supplier to one task object; failures
     * still map through errorBuilder.
     */
    public <T extends Response> T safeInvokeRemoteResponse(String methodName,
            ConsumerEx<ISearchResultCallback> request, SupplierEx<T> requestTask,
            Function<ClientErrorCode, T> errorBuilder) {
        return (T) safeInvokeRemoteMethod(methodName,
                new CheckEventsTask(this,
                        methodName, errorBuilder, request, requestTask, 4),
                new ErrorMapper(this, errorBuilder, methodName, 0));
    }

    /**
     * Unlike the other variants, this one declares checked exceptions and has no exception
     * handler; a task holder does the work, timed under the method name.
     */
    public void safeInvokeRemoteMethod(String methodName, RunnableEx task)
            throws RemoteException, DeviceServiceException {
        TimeTracker.ofMillis(new TaskHolder(this, methodName, task, 10), TAG, methodName);
    }

    /**
     * Each call logs its start, takes the read lock, ensures the binding (which also restarts the
     * idle timer) and runs the supplier. Any Exception, including a failed connect, is logged and
     * turned into exceptionHandler's value instead of being thrown, and TimeTracker times the
     * whole block.
     */
    public <T> T safeInvokeRemoteMethod(String methodName, SupplierEx<T> supplier,
            Function<Exception, T> exceptionHandler) {
        return TimeTracker.ofMillis(() -> {
            LogHelper.info(TAG, MiscUtils2.concat(methodName, " start"));
            try (LockHolder il = new LockHolder(rwLock.readLock())) {
                if (!ensureOpen()) {
                    throw new ConnectFailException("connect fail!");
                }
                return supplier.get();
            } catch (Exception error) {
                LogHelper.error(TAG, "invoke method %s %s: %s", methodName, error.getClass().getName(),
                        error.getMessage());
                return exceptionHandler.apply(error);
            }
        }, TAG, methodName);
    }

    /**
     * Void counterpart of the guarded call: exceptions are only logged, so the caller gets no sign
     * of failure.
     */
    private void runRemoteMethod(String methodName, RunnableEx task) {
        LogHelper.info(TAG, MiscUtils2.concat(methodName, " start"));
        try (LockHolder il = new LockHolder(rwLock.readLock())) {
            if (!ensureOpen()) {
                throw new ConnectFailException("connect fail!");
            }
            task.run();
        } catch (Exception error) {
            LogHelper.error(TAG, "invoke method %s %s: %s", methodName, error.getClass().getName(),
                    error.getMessage());
        }
    }

    /**
     * The checks run in order and the first match wins. For methodName "search" a
     * ConnectFailException gives SEARCH_CODE_CONNECT_FAILED, while for any other name it gives
     * TRANSMIT_CODE_CONNECT_FAILED; a TimeoutException gives SEARCH_CODE_TIME_OUT for any method,
     * and unmatched types give TRANSMIT_CODE_UNDEFINE_ERR.
     */
    private ClientErrorCode handleException(String methodName, Exception exception) {
        if (TextUtils.equals(methodName, "search") && exception instanceof ConnectFailException) {
            return ClientErrorCode.SEARCH_CODE_CONNECT_FAILED;
        }
        if (TextUtils.equals(methodName, "search") && exception instanceof NullPointerException) {
            return ClientErrorCode.SEARCH_CODE_INVALID_PARAMS;
        }
        if (exception instanceof ConnectFailException) {
            return ClientErrorCode.TRANSMIT_CODE_CONNECT_FAILED;
        }
        if (exception instanceof NullPointerException) {
            return ClientErrorCode.TRANSMIT_CODE_INVALID_PARAMS;
        }
        if (exception instanceof TimeoutException) {
            return ClientErrorCode.SEARCH_CODE_TIME_OUT;
        }
        if (exception instanceof FormatException) {
            return ClientErrorCode.TRANSMIT_CODE_INVALID_FORMAT;
        }
        if (exception instanceof NoSuchAlgorithmException) {
            return ClientErrorCode.TRANSMIT_CODE_HASH_EXCEPTION;
        }
        if (exception instanceof FileNotFoundException) {
            return ClientErrorCode.TRANSMIT_CODE_FILE_READ_ERR;
        }
        if (exception instanceof ReceiveFileException) {
            return ClientErrorCode.TRANSMIT_CODE_RECEIVE_FILE_ERR;
        }
        if (exception instanceof BufferOverflowException) {
            return ClientErrorCode.TRANSMIT_CODE_SHARE_MEMORY_WRITE_ERR;
        }
        if (exception instanceof FileSizeOverflowException) {
            return ClientErrorCode.TRANSMIT_CODE_SIZE_OVER_FLOW;
        }
        // Raised by versionCheck when the service package is not installed.
        if (exception instanceof PackageManager.NameNotFoundException) {
            return ClientErrorCode.COMMON_CODE_VERSION_NOT_MATCH;
        }
        if (exception instanceof RemoteMethodNotImplementedException) {
            return ClientErrorCode.REMOTE_METHOD_NOT_IMPLEMENTED;
        }
        return ClientErrorCode.TRANSMIT_CODE_UNDEFINE_ERR;
    }

    /**
     * Notification runs asynchronously on the shared executor; events that arrive while
     * connectListener is null are dropped, not queued.
     */
    private void invokeConnectCallback(boolean flag) {
        if (connectListener != null) {
            EXECUTOR_SERVICE.execute(new DeferredUiAction(this, flag, 5));
        }
    }

    /**
     * Relies on the null check done before the notification was queued.
     */
    private void notifyConnectListener(boolean flag) {
        if (flag) {
            connectListener.onConnect();
        } else {
            connectListener.onDisconnect();
        }
    }

    /**
     * errorBuild method
     *
     * @param errorBuilder builds the result from the error code
     * @param methodName the name of which the problem occurred
     * @param exception java exception
     * @return errorBuilder
     */
    private Object buildErrorResult(Function errorBuilder, String methodName, Exception exception) {
        // Maps the exception to a client error code and lets the caller's builder shape the
        // result.
        return errorBuilder.apply(handleException(methodName, exception));
    }

    /**
     * errorBuild method
     *
     * @param errorBuilder builds the response from the error code
     * @param methodName the name of which the problem occurred
     * @param exception java exception
     * @return errorBuilder
     */
    private Response buildErrorResponse(Function errorBuilder, String methodName, Exception exception) {
        // Same mapping as buildErrorResult, with the result cast to Response; a builder that
        // returns another type fails with ClassCastException.
        return (Response) errorBuilder.apply(handleException(methodName, exception));
    }

    private Response buildVersionedErrorResponse(Function errorBuilder, String methodName, Exception exception) {
        return (Response) errorBuilder.apply(handleException(methodName, exception));
    }

    private Response buildCallbackErrorResponse(Function errorBuilder, String methodName, Exception exception) {
        return (Response) errorBuilder.apply(handleException(methodName, exception));
    }

    /**
     * Creates a callback whose exceptions map through handleException, hands it to the request,
     * and then returns the outcome read from callback.get().
     */
    private Object invokeSyncResult(String methodName, Function errorBuilder, ConsumerEx request)
            throws RemoteException, FileNotFoundException {
        SyncSearchServiceCallback callback = new SyncSearchServiceCallback(methodName) {
            @Override
            public Object onException(Exception exception) {
                return errorBuilder.apply(SearchServiceConnection.this.handleException(methodName, exception));
            }
        };
        request.accept(callback);
        return callback.get();
    }

    private Response invokeSyncResponse(String methodName, Function errorBuilder, ConsumerEx request)
            throws RemoteException, FileNotFoundException {
        SyncSearchServiceCallback callback = new SyncSearchServiceCallback(methodName) {
            @Override
            public Response onException(Exception exception) {
                return (Response) errorBuilder.apply(SearchServiceConnection.this.handleException(methodName,
                        exception));
            }
        };
        request.accept(callback);
        return (Response) callback.get();
    }

    /**
     * Servers at or above SAFE_TRANSFER_VERSION use the callback path, and older ones run
     * requestTask directly; a missing service package throws from versionCheck instead.
     */
    private Response invokeVersionedResponse(String methodName, Function errorBuilder, ConsumerEx request,
            SupplierEx requestTask) throws RemoteException, ErrnoException, IOException, ClassNotFoundException {
        if (versionCheck()) {
            return invokeSyncResponse(methodName, errorBuilder, request);
        }
        return (Response) requestTask.get();
    }

    // entry points used by the task and callback helper classes

    public static void runRemoteTask(SearchServiceConnection connection, String methodName, RunnableEx task) {
        connection.runRemoteMethod(methodName, task);
    }

    public static Object callSyncResult(SearchServiceConnection connection, String methodName,
            Function errorBuilder, ConsumerEx request) throws RemoteException, FileNotFoundException {
        return connection.invokeSyncResult(methodName, errorBuilder, request);
    }

    public static Object mapResultError(SearchServiceConnection connection, Function errorBuilder,
            String methodName, Exception exception) {
        return connection.buildErrorResult(errorBuilder, methodName, exception);
    }

    public static Response callSyncResponse(SearchServiceConnection connection, String methodName,
            Function errorBuilder, ConsumerEx request) throws RemoteException, FileNotFoundException {
        return connection.invokeSyncResponse(methodName, errorBuilder, request);
    }

    public static void releaseNow(SearchServiceConnection connection) {
        // Runs the write-locked teardown on the calling thread, unlike released().
        connection.releaseConnection();
    }

    public static Response mapResponseError(SearchServiceConnection connection, Function errorBuilder,
            String methodName, Exception exception) {
        return connection.buildErrorResponse(errorBuilder, methodName, exception);
    }

    public static void notifyConnect(SearchServiceConnection connection, boolean flag) {
        connection.notifyConnectListener(flag);
    }

    public static Response mapVersionedResponseError(SearchServiceConnection connection, Function errorBuilder,
            String methodName, Exception exception) {
        return connection.buildVersionedErrorResponse(errorBuilder, methodName, exception);
    }

    public static Response mapCallbackResponseError(SearchServiceConnection connection, Function errorBuilder,
            String methodName, Exception exception) {
        return connection.buildCallbackErrorResponse(errorBuilder, methodName, exception);
    }

    public static Response callVersionedResponse(SearchServiceConnection connection, String methodName,
            Function errorBuilder, ConsumerEx request, SupplierEx requestTask)
            throws RemoteException, ErrnoException, IOException, ClassNotFoundException {
        return connection.invokeVersionedResponse(methodName, errorBuilder, request, requestTask);
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw", and that statement is
        // never reached.
        throw (T) throwable;
    }
}
