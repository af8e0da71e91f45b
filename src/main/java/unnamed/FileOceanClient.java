/*
 * Client for a file service bound through the com.hihonor.ddmp.file.FILE intent. connect, or init
 * with a fresh LogPrinter, validates the business id and stores the listener. Unless the client is
 * already initialized, it also installs a TaggedHolder on the ServiceBinderHolder and binds the
 * resolved service. attachVolume, getAttachablePaths and setVisibleWhitelist each check the node
 * key and read the FileService in service under lock. Each of them turns a null service into a
 * LOCAL_SERVICE_NOT_CONNECTED FileOceanException. Remote and IllegalStateException failures are
 * logged and then mapped to ErrorCode values, returned as null, or rethrown as FileOceanException,
 * depending on the method.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.ArrayMap;

import com.hihonor.ddmp.file.entity.BatchAttachVolumeInfo;
import com.hihonor.ddmp.file.entity.ErrorCode;
import com.hihonor.ddmp.file.entity.FSType;
import com.hihonor.ddmp.file.entity.GetAttachablePathsInfo;
import com.hihonor.ddmp.file.entity.Strategy;
import com.hihonor.ddmp.file.entity.VisibleWhitelistInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class FileOceanClient {
    public final String businessId;
    /**
     * setVisibleWhitelist compares this with minVersion. While it holds its starting value 1,
     * which is below 6, that call returns FAIL without contacting the service.
     */
    public final AtomicInteger connectionVersion = new AtomicInteger(1);
    public final ServiceBinderHolder connection;
    public final int majorVersion = 2;
    public final int minVersion = 6;
    public final String packageName;
    /**
     * Replaced on each valid connect call, even when the client is already initialized. Volatile
     * makes the new value visible across threads.
     */
    public volatile FileOceanConnectionListener listener;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String lastError;
    /**
     * Guards the read of service and the remote call made with it in all three request methods, so
     * those calls run one at a time.
     */
    public final Object lock = new Object();
    public final FileClientRegistry registry;
    /**
     * Each request method throws LOCAL_SERVICE_NOT_CONNECTED while this is null.
     */
    public FileService service;

    public FileOceanClient(Context context) {
        // The watcher stub is given this client and passed to FileClientRegistry together with the
        // context.
        FileOceanClientWatcherStub watcher = new FileOceanClientWatcherStub(this);
        // Fixed business id. connect validates it before binding, and attachVolume sends it as the
        // volume name.
        this.businessId = "HnCollectCenter";
        this.connection = new ServiceBinderHolder(context);
        this.packageName = context.getPackageName();
        this.registry = new FileClientRegistry(context, watcher);
    }

    /**
     * Attaches one local path under a node key and returns the service's answer for that path. An
     * empty or null path, or one that fails absolutePathPattern, throws FileOceanException. For a
     * path p with keyInfo k, the request carries the single extras entry {p: k} with ATOM strategy
     * and RDFS type. The method returns the value under p in the returned map, or "" when the
     * service returns no map.
     */
    public final String attachVolume(String key, String localPath, String keyInfo, FileLakeCallback callback) throws FileOceanException {
        FSType type = FSType.RDFS;
        NodeParamUtils.checkNodeId(key);
        if (localPath == null || localPath.length() == 0) {
            ErrorCode code = ErrorCode.SUCCESS;
            throw new FileOceanException("path is null or empty.");
        } else if (NodeParamUtils.absolutePathPattern.matcher(localPath).matches()) {
            ArrayMap arrayMap = new ArrayMap(1);
            arrayMap.put(localPath, keyInfo);
            // The binder stub sent with the request carries the caller's callback and this client.
            BatchVolumeCallback downloadInstallCallback = new BatchVolumeCallback();
            downloadInstallCallback.attachInterface(downloadInstallCallback, BatchVolumeCallback.DESCRIPTOR);
            downloadInstallCallback.callback = callback;
            downloadInstallCallback.client = this;
            new HashMap();
            Map map = null;
            Strategy strategy = Strategy.ATOM;
            // The request is built and sent while holding lock, which serialises it with the other
            // remote calls of this client.
            synchronized (this.lock) {
                BatchAttachVolumeInfo batchAttachVolumeInfo = new BatchAttachVolumeInfo();
                batchAttachVolumeInfo.strategy = strategy;
                batchAttachVolumeInfo.volumeName = this.businessId;
                batchAttachVolumeInfo.sourcePath = key;
                batchAttachVolumeInfo.targetPath = this.packageName;
                HashMap hashMap = new HashMap();
                hashMap.putAll(arrayMap);
                batchAttachVolumeInfo.extras = hashMap;
                batchAttachVolumeInfo.fsType = type;
                batchAttachVolumeInfo.strategy = strategy;
                batchAttachVolumeInfo.binder = downloadInstallCallback;
                batchAttachVolumeInfo.remotePath = "";
                try {
                    FileService currentService = this.service;
                    if (currentService != null) {
                        map = currentService.attachVolumes(batchAttachVolumeInfo);
                    } else {
                        throw new FileOceanException(ErrorCode.LOCAL_SERVICE_NOT_CONNECTED);
                    }
                } catch (RemoteException e) {
                    FileUtils3.logError("FileOcean", "remote exception: " + e.getMessage());
                    throw new FileOceanException(ErrorCode.REMOTE_EXCEPTION);
                }
            }
            // Map.get gives null if the service's map has no entry for localPath.
            return map == null ? "" : (String) map.get(localPath);
        } else {
            ErrorCode code = ErrorCode.SUCCESS;
            throw new FileOceanException(MiscUtils.concat3("<", localPath, "> is not a valid path."));
        }
    }

    /**
     * Asks the service which paths this package can attach under a node key. A RemoteException
     * yields null. An IllegalStateException's message is parsed as an integer error code: message
     * "3" becomes ErrorCode.fromErrorCode(3), and a missing message becomes FAIL. The result is
     * rethrown as FileOceanException.
     */
    public final ArrayList getAttachablePaths(String key) throws FileOceanException {
        FileService currentService;
        NodeParamUtils.checkNodeId(key);
        try {
            synchronized (this.lock) {
                currentService = this.service;
                if (currentService == null) {
                    throw new FileOceanException(ErrorCode.LOCAL_SERVICE_NOT_CONNECTED);
                }
                return currentService.getAttachablePaths(new GetAttachablePathsInfo(key, this.packageName));
            }
        } catch (RemoteException e) {
            FileUtils3.logError("FileOcean", "get attachable paths exception, " + e.getMessage());
            return null;
        } catch (IllegalStateException e2) {
            ErrorCode fromErrorCode;
            if (e2.getMessage() == null) {
                fromErrorCode = ErrorCode.FAIL;
            } else {
                fromErrorCode = ErrorCode.fromErrorCode(Integer.parseInt(e2.getMessage()));
            }
            FileUtils3.logError("FileOcean", "get attachable paths exception, " + fromErrorCode);
            throw new FileOceanException(fromErrorCode);
        }
    }

    /**
     * businessId must be 1 to 64 characters and match alnumPattern. The listener is replaced
     * on every valid call. If already initialized, the callback fires at once and nothing is
     * rebound. Bind failures are only logged: nothing is thrown and the callback is not called.
     */
    public final void connect(FileOceanConnectionListener callback, LogPrinter logHandler) throws FileOceanException {
        String businessId = this.businessId;
        Pattern pathPattern = NodeParamUtils.absolutePathPattern;
        if (businessId == null || businessId.length() == 0) {
            ErrorCode code = ErrorCode.SUCCESS;
            throw new FileOceanException("businessId is empty");
        }
        if (businessId.length() > 64 || !NodeParamUtils.alnumPattern.matcher(businessId).matches()) {
            ErrorCode code = ErrorCode.SUCCESS;
            throw new FileOceanException(MiscUtils.concat3("<", businessId, "> is not valid businessId"));
        }
        this.listener = callback;
        if (this.initialized.get()) {
            FileUtils3.warn("FileOcean", "FileOcean has already been initialized.");
            if (callback != null) {
                callback.onConnect();
                return;
            }
            return;
        }
        ServiceBinderHolder serviceBinderHolder = this.connection;
        // The TaggedHolder, with tag 4, is stored as the holder's serviceProxy under the holder's
        // own lock before bindService is called.
        TaggedHolder serviceCallback = new TaggedHolder(4, this, logHandler);
        Context context = serviceBinderHolder.context;
        if (context == null) {
            FileUtils3.logError("RemoteServiceConnection", "open, context is null.");
            return;
        }
        synchronized (serviceBinderHolder.lock) {
            serviceBinderHolder.serviceProxy = serviceCallback;
        }
        Context context2 = serviceBinderHolder.context;
        String servicePackage = serviceBinderHolder.servicePackage;
        PackageManager packageManager = context2.getPackageManager();
        Intent intent = null;
        if (packageManager != null) {
            // The intent is limited to servicePackage. Setting the resolved component afterwards
            // makes it fully explicit for bindService.
            Intent intent2 = new Intent("com.hihonor.ddmp.file.FILE");
            intent2.setPackage(servicePackage);
            ResolveInfo resolveService = packageManager.resolveService(intent2, 131072);
            if (resolveService != null) {
                intent2.setComponent(new ComponentName(resolveService.serviceInfo.packageName, resolveService.serviceInfo.name));
                intent = intent2;
            }
        }
        // The intent is null when there is no PackageManager or the service does not resolve. Both
        // cases end in a logged return.
        if (intent == null) {
            FileUtils3.logError("RemoteServiceConnection", "Failed to find the target service.");
            return;
        }
        FileUtils3.info("RemoteServiceConnection", "begin to bind service:" + intent.getComponent().toString());
        try {
            // A false result is logged and not retried.
            if (!serviceBinderHolder.context.bindService(intent, serviceBinderHolder.connection, Context.BIND_AUTO_CREATE)) {
                FileUtils3.logError("RemoteServiceConnection", "Failed to bind to the target service.");
            }
        } catch (RuntimeException e) {
            FileUtils3.logError("RemoteServiceConnection", "Failed to bind service, error: " + e.getMessage());
        }
    }

    /**
     * Sends a visibility whitelist for a node key and maps the service's int result through
     * ErrorCode.fromErrorCode. It returns FAIL without a remote call when connectionVersion is
     * below minVersion, and also on a RemoteException. An IllegalStateException becomes a thrown
     * FileOceanException, as in getAttachablePaths.
     */
    public final ErrorCode setVisibleWhitelist(VisibleWhitelistInfo visibleWhitelistInfo) throws FileOceanException {
        Pattern pathPattern = NodeParamUtils.absolutePathPattern;
        NodeParamUtils.checkNodeId(visibleWhitelistInfo.key);
        if (this.connectionVersion.get() < this.minVersion) {
            return ErrorCode.FAIL;
        }
        try {
            synchronized (this.lock) {
                FileService currentService = this.service;
                if (currentService != null) {
                    return ErrorCode.fromErrorCode(currentService.setVisibleWhitelist(visibleWhitelistInfo));
                }
                throw new FileOceanException(ErrorCode.LOCAL_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException e) {
            FileUtils3.logError("FileOcean", "set visible whitelist exception, " + e.getMessage());
            return ErrorCode.FAIL;
        } catch (IllegalStateException e2) {
            ErrorCode fromErrorCode;
            if (e2.getMessage() == null) {
                fromErrorCode = ErrorCode.FAIL;
            } else {
                fromErrorCode = ErrorCode.fromErrorCode(Integer.parseInt(e2.getMessage()));
            }
            FileUtils3.logError("FileOcean", "set visible whitelist exception, " + fromErrorCode);
            throw new FileOceanException(fromErrorCode);
        }
    }

    /**
     * Delegates to connect with a new LogPrinter as the log handler.
     */
    public void init(FileOceanConnectionListener connectionListener) throws FileOceanException {
        connect(connectionListener, new LogPrinter());
    }
}
