/*
 * Binds to an external agent service, sends it one-way binder transactions, and checks through
 * package metadata and resource folders whether features are available. connect or retryConnect
 * call bindBrainService, whose ServiceConnection fills brainApi and reports to the stored
 * callback. ask and executeTrigger need brainApi set first and otherwise return early. Each
 * connect, retry, ask and executeTrigger call reposts timeoutTask, so the service is unbound after
 * timeoutMillis without such a call. brainApi and connected are volatile because the connection
 * callbacks also write them outside the lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import com.hihonor.android.os.SystemPropertiesEx;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class BrainAgentClient {
    /**
     * Bounds in milliseconds for the idle timeout, 20000 (20 s) to 900000 (15 min); the
     * constructor falls back to the lower bound outside them.
     */
    private static final long MAX_TIMEOUT_MILLIS = 900000;
    private static final long MIN_TIMEOUT_MILLIS = 20000;
    /**
     * Transaction codes passed to transact; they select which remote method the service runs.
     */
    private static final int TRANSACTION_ASK = 1;
    private static final int TRANSACTION_EXECUTE_TRIGGER = 2;
    /**
     * Package name of the given context, checked against the allow list and written to call logs;
     * stays null when the context was null.
     */
    public String callerPackage;
    public BrainConnectionCallback callback;
    /**
     * True once bindService returned true or the service connected; cleared by disconnect and
     * onServiceDisconnected.
     */
    public volatile boolean connected;
    public Context context;
    /**
     * Posts and removes timeoutTask; stays null when the client is built with a null context.
     */
    public Handler handler;
    /**
     * Guards connected together with the removal and reposting of timeoutTask.
     */
    public final Object lock;
    /**
     * Set by onServiceConnected; null before that and after a disconnect. ask and executeTrigger
     * cast it to AgentServiceProxy.
     */
    public volatile RemoteInterface brainApi;
    /**
     * Idle timer body: unbinds and notifies the callback, so the binding does not outlive a pause
     * in use.
     */
    public final Runnable timeoutTask;
    public final long timeoutMillis;
    /**
     * Result of LiveDataTransforms.isWhitelisted(), taken once at construction; true skips the
     * package allow list in bindBrainService.
     */
    public final boolean whitelisted;
    public final ServiceConnection serviceConnection;

    public BrainAgentClient(Context context) {
        // Uses the context's main looper and the minimum 20 s timeout.
        this(context, null, MIN_TIMEOUT_MILLIS);
    }

    /**
     * A null handler means the context's main looper is used. A timeout outside [20000, 900000] ms
     * becomes 20000: 5000 and 1000000 both give 20000, while 60000 is kept. With a null context,
     * context and handler stay null, so connect, retryConnect and disconnect only log.
     */
    public BrainAgentClient(Context context, Handler handler, long timeoutMillis) {
        this.lock = new Object();
        this.handler = null;
        this.brainApi = null;
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                DeviceIdUtils.logInfo("BrainAgentClient", "run");
                // No call reset the timer in time. disconnect unbinds only if still connected, but
                // the callback hears onDisconnect either way.
                disconnect();
                if (callback != null) {
                    callback.onDisconnect();
                }
            }

            @Override
            public String toString() {
                return "disconnect";
            }
        };
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                DeviceIdUtils.logInfo("BrainAgentClient", "connected.");
                connected = true;
                RemoteInterface service;
                // A null binder leaves brainApi null, so ask and executeTrigger keep returning
                // early.
                if (iBinder == null) {
                    service = null;
                } else {
                    // use the local implementation when in the same process, otherwise wrap the binder
                    IInterface localInterface = iBinder.queryLocalInterface("com.hihonor.library.agent.IAgentService");
                    if (localInterface instanceof RemoteInterface) {
                        service = (RemoteInterface) localInterface;
                    } else {
                        // The proxy sends calls through the raw binder held in remote.
                        AgentServiceProxy proxy = new AgentServiceProxy();
                        proxy.remote = iBinder;
                        service = proxy;
                    }
                }
                brainApi = service;
                if (callback != null) {
                    callback.onConnect();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                DeviceIdUtils.logInfo("BrainAgentClient", "disconnect.");
                // Clearing brainApi makes later ask calls return false until a reconnect sets it
                // again.
                brainApi = null;
                connected = false;
                if (callback != null) {
                    callback.onDisconnect();
                }
            }
        };
        if (timeoutMillis >= MIN_TIMEOUT_MILLIS && timeoutMillis <= MAX_TIMEOUT_MILLIS) {
            this.timeoutMillis = timeoutMillis;
        } else {
            this.timeoutMillis = MIN_TIMEOUT_MILLIS;
        }

        if (context == null) {
            DeviceIdUtils.logWarning("BrainAgentClient", "context is null in construct method");
        } else {
            this.context = context;
            this.callerPackage = context.getPackageName();
            if (handler == null) {
                this.handler = new Handler(context.getMainLooper());
            } else {
                this.handler = handler;
            }

            DeviceIdUtils.logInfo("BrainAgentClient", "version is 6.0.0.212");
        }

        this.whitelisted = LiveDataTransforms.isWhitelisted();
    }

    /**
     * Sends module and params to the service in a one-way call and returns true once the
     * transaction is handed off. The answer arrives later through listener, wrapped in
     * AbilityCallbackWrapper. Returns false for an empty module, when not connected, or when
     * sending throws. An integrationType entry is added to params, so the caller's Bundle is
     * changed.
     */
    public boolean ask(String module, Bundle params, AbilityCallback listener) {
        if (!TextUtils.isEmpty(module)) {
            this.logCall("ask " + this.timeoutMillis);
            if (this.brainApi == null) {
                DeviceIdUtils.logError("BrainAgentClient", "brainApi is null");
                return false;
            } else {
                // Resets the idle timer by dropping any pending timeout and posting a new one, so
                // the binding lasts at least timeoutMillis after this call.
                synchronized (this.lock) {
                    this.handler.removeCallbacks(this.timeoutTask);
                    this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
                }

                AbilityCallbackWrapper wrapper = new AbilityCallbackWrapper(listener);

                // Any failure while building or sending the transaction is logged and the method
                // returns false.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("integrationType", "brain_sdk");
                    // putAll replaces any value the caller already had under integrationType.
                    params.putAll(bundle);
                    AgentServiceProxy proxy = (AgentServiceProxy) this.brainApi;
                    Parcel parcel = Parcel.obtain();
                    try {
                        // one-way binder call to the agent service
                        parcel.writeInterfaceToken("com.hihonor.library.agent.IAgentService");
                        parcel.writeString(module);
                        // The 1 before the Bundle marks it as present, following the AIDL layout
                        // for non-null Parcelable arguments; the service reads the fields in this
                        // exact order.
                        parcel.writeInt(1);
                        params.writeToParcel(parcel, 0);
                        // The callback binder lets the service answer later even though the call
                        // itself is one-way.
                        parcel.writeStrongInterface(wrapper);
                        proxy.remote.transact(TRANSACTION_ASK, parcel, null, 1);
                    } finally {
                        // Recycled even when transact throws, so the parcel goes back to the pool.
                        parcel.recycle();
                    }
                } catch (Exception e) {
                    DeviceIdUtils.logError("BrainAgentClient", "Exception in execute ask");
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Binds only if whitelisted is set or the caller is one of the two package names below;
     * otherwise returns false without storing the callback. Returns bindService's result, or false
     * if it throws. True means the bind was started; brainApi is set only later, in
     * onServiceConnected.
     */
    public boolean bindBrainService(BrainConnectionCallback callback) {
        String packageName = this.callerPackage;
        boolean isWhiteListed;
        if (!this.whitelisted) {
            ArrayList<String> whitelistPackages = new ArrayList<>();
            whitelistPackages.add("com.hihonor.android.launcher");
            whitelistPackages.add("com.hihonor.assistant");
            isWhiteListed = whitelistPackages.contains(packageName);
        } else {
            isWhiteListed = true;
        }

        if (!isWhiteListed) {
            DeviceIdUtils.logWarning("BrainAgentClient", packageName + " is not in brainWhitelistPkgs");
            return false;
        } else {
            // Stored before binding so the connection callbacks can report to it.
            this.callback = callback;
            // Package, action and component are all set explicitly, so only that one service can
            // match.
            Intent intent = new Intent();
            intent.setPackage("com.hihonor.brain");
            intent.setAction("com.hihonor.brain.action.BIND_BRAIN_AGENT_SERVICE");
            StringHelpers.setComponentByName(intent, "com.hihonor.brain", "com.hihonor.brain.BrainAgentService");

            try {
                // BIND_AUTO_CREATE starts the service if it is not already running.
                return this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                DeviceIdUtils.logError("BrainAgentClient", e.getClass().getSimpleName() + " in bindService");
                return false;
            }
        }
    }

    /**
     * Works like ask, but params is the string written first and module is the Bundle, and no
     * reply callback is sent. Nothing is returned, so an empty params, a missing connection or a
     * send failure shows only in the log.
     */
    public void executeTrigger(Bundle module, String params) {
        if (!TextUtils.isEmpty(params)) {
            this.logCall("executeTrigger " + this.timeoutMillis);
            if (this.brainApi == null) {
                DeviceIdUtils.logError("BrainAgentClient", "brainApi is null");
                return;
            }

            synchronized (this.lock) {
                this.handler.removeCallbacks(this.timeoutTask);
                this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
            }

            try {
                Bundle bundle = new Bundle();
                bundle.putString("integrationType", "brain_sdk");
                // As in ask, this changes the caller's Bundle.
                module.putAll(bundle);
                AgentServiceProxy proxy = (AgentServiceProxy) this.brainApi;
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.hihonor.library.agent.IAgentService");
                    parcel.writeString(params);
                    parcel.writeInt(1);
                    module.writeToParcel(parcel, 0);
                    proxy.remote.transact(TRANSACTION_EXECUTE_TRIGGER, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            } catch (Exception e) {
                DeviceIdUtils.logError("BrainAgentClient", "Exception in execute cancel");
            }
        }
    }

    /**
     * Turns a Bundle entry into its string form for String, Float, Integer and Boolean values;
     * other types or a missing key give empty. Integer 1 gives "1", Boolean true gives "true" and
     * Float 1 gives "1.0". Callers compare with "1", so only a String "1" or an Integer 1 matches.
     */
    public static Optional getBundleValue(Bundle bundle, String key) {
        Object value = bundle.get(key);
        if (value instanceof String) {
            return Optional.ofNullable(bundle.getString(key));
        } else if (value instanceof Float) {
            return Optional.of(String.valueOf(bundle.getFloat(key)));
        } else if (value instanceof Integer) {
            return Optional.of(String.valueOf(bundle.getInt(key)));
        } else {
            return value instanceof Boolean ? Optional.of(String.valueOf(bundle.getBoolean(key))) : Optional.empty();
        }
    }

    /**
     * Binds only when a context exists and brainApi is still null. If already connected it returns
     * true without binding again, and a client that already holds brainApi gets false. The bind
     * result is stored in connected and returned, and the idle timer starts here.
     */
    public boolean connect(BrainConnectionCallback callback) {
        this.logCall("connect");
        boolean result = false;
        if (this.context != null && this.brainApi == null) {
            synchronized (this.lock) {
                if (this.connected) {
                    DeviceIdUtils.logWarning("BrainAgentClient", "Brain service has been bound, no need to rebind");
                } else {
                    // Records whether the bind request started, before the service has actually
                    // connected.
                    this.connected = this.bindBrainService(callback);
                    DeviceIdUtils.logInfo("BrainAgentClient", "ret = " + this.connected);
                    this.handler.removeCallbacks(this.timeoutTask);
                    this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
                }

                result = this.connected;
            }
        } else {
            DeviceIdUtils.logWarning("BrainAgentClient", "context is null or brainApi is not null");
        }

        return result;
    }

    /**
     * Unbinds, clears brainApi and cancels the timer only when connected is set. If unbindService
     * throws, all three are left as they were and the error is only logged.
     */
    public void disconnect() {
        this.logCall("disconnect");
        if (this.context == null) {
            DeviceIdUtils.logWarning("BrainAgentClient", "context is null");
        } else {
            synchronized (this.lock) {
                if (this.connected) {
                    try {
                        this.context.unbindService(this.serviceConnection);
                        this.connected = false;
                        this.brainApi = null;
                        this.handler.removeCallbacks(this.timeoutTask);
                    } catch (Exception e) {
                        DeviceIdUtils.logError("BrainAgentClient", e.getClass().getSimpleName() + " in disconnect");
                    }
                } else {
                    DeviceIdUtils.logWarning("BrainAgentClient", "Brain service is not connecting with the current process in disconnect");
                }
            }
        }
    }

    /**
     * Returns true only if every package in abilityMap has the value "1" under its mapped metadata
     * key and the plugin engine package then passes one of two checks. An empty package or key, a
     * missing package, or any other value returns false at the first failing entry. An empty map
     * gives false at once. This method uses the context argument, not the stored one.
     */
    public boolean isAbilitySupported(Context context, HashMap abilityMap) {
        if (context != null && !abilityMap.isEmpty()) {
            Iterator iterator = abilityMap.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String packageName = (String)entry.getKey();
                String metaDataKey = (String)entry.getValue();
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(metaDataKey)) {
                    DeviceIdUtils.logWarning("BrainAgentClient", "abilityMap is invalid");
                    return false;
                }

                Optional<String> metaDataValue = Optional.empty();
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo info = null;

                    try {
                        // GET_META_DATA is needed for info.metaData to be filled.
                        info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        DeviceIdUtils.logError("BrainAgentClient", "getAppMetaData not found");
                    }

                    // A package that was not found leaves info null, so the Optional stays empty;
                    // the key lookup goes through BundleKeyExtractor with this client.
                    metaDataValue = Optional.ofNullable(info)
                            .map(new ExtractorFunction(6))
                            .flatMap(new BundleKeyExtractor(this, metaDataKey));
                }

                if (!metaDataValue.isPresent()) {
                    DeviceIdUtils.logWarning("BrainAgentClient", "metaDataValue is null, metaDataKey: " + metaDataKey);
                    return false;
                }

                DeviceIdUtils.logInfo(
                    "BrainAgentClient",
                    StringFormatter.concatThree("isSupportSearchAbility metaDataKey: ", metaDataKey, "; metaDataValue: ")
                    .append(metaDataValue.get())
                    .toString()
                );

                // Only exactly "1" passes; "true", "1.0" or "01" fail.
                if (!TextUtils.equals("1", (CharSequence)metaDataValue.get())) {
                    return false;
                }
            }

            // Reached only after every entry passed; the result now depends on the engine
            // package's own metadata.
            PackageManager pm = context.getPackageManager();
            Bundle metaData = null;

            try {
                metaData = pm.getApplicationInfo("com.hihonor.aipluginengine", PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                DeviceIdUtils.logWarning("BrainAgentClient", "isEmbeddingSupport err");
            }

            if (metaData == null) {
                DeviceIdUtils.logWarning("BrainAgentClient", "isEmbeddingSupport metaData is null");
                return false;
            } else {
                // A support_default of "1" returns true without looking at tsm_version or the file
                // system.
                Optional<String> tsmVersionOpt = getBundleValue(metaData, "support_default");
                if (tsmVersionOpt.isPresent() && TextUtils.equals("1", (CharSequence)tsmVersionOpt.get())) {
                    DeviceIdUtils.logInfo("BrainAgentClient", "isEmbeddingSupport support_default, result is true");
                    return true;
                } else {
                    tsmVersionOpt = getBundleValue(metaData, "tsm_version");
                    if (!tsmVersionOpt.isPresent()) {
                        DeviceIdUtils.logWarning("BrainAgentClient", "isEmbeddingSupport tsm_version is null");
                        return false;
                    } else {
                        String versionInfo = tsmVersionOpt.get();
                        // The placeholder "platform" is replaced by the ro.soc.model system
                        // property, or by an empty string when it is unset.
                        if (versionInfo.contains("platform")) {
                            versionInfo = versionInfo.replace("platform", SystemPropertiesEx.get("ro.soc.model", ""));
                        }

                        // The text before the first dash names a folder in /data/res/. With
                        // "platform-v2 " and a property of "ABC", the value becomes "ABC-v2 " and
                        // the folder is /data/res/ABC.
                        int dashIndex = versionInfo.indexOf("-");
                        if (dashIndex == -1) {
                            DeviceIdUtils.logWarning("BrainAgentClient", "tsm_version format error");
                            return false;
                        } else {
                            String resDirName = versionInfo.substring(0, dashIndex);
                            File resDir = new File("/data/res/", resDirName);
                            if (resDir.exists() && resDir.isDirectory()) {
                                File[] files = resDir.listFiles();
                                // Whitespace is removed from both sides before the prefix test, so
                                // "ABC-v2 " matches a subfolder named "ABC-v2.1" or "ABC - v2".
                                String targetVersion = versionInfo.replaceAll("\\s+", "");
                                if (files == null) {
                                    DeviceIdUtils.logWarning("BrainAgentClient", "isEmbeddingSupport files is null");
                                    return false;
                                }
                                for (final File file : files) {
                                    // Plain files are skipped; only subfolders count.
                                    if (file == null || !file.isDirectory()) {
                                        continue;
                                    }

                                    String fileName = file.getName().replaceAll("\\s+", "");
                                    if (fileName.startsWith(targetVersion)) {
                                        DeviceIdUtils.logInfo("BrainAgentClient", "isEmbeddingSupport files is exist, result is true");
                                        return true;
                                    }
                                }
                            }

                            // Reached when the folder is missing, is not a directory, or has no
                            // matching subfolder.
                            DeviceIdUtils.logWarning("BrainAgentClient", "isEmbeddingSupport support is false");
                            return false;
                        }
                    }
                }
            }
        } else {
            DeviceIdUtils.logWarning("BrainAgentClient", "context or abilityMap is null or empty");
            return false;
        }
    }

    public void logCall(String action) {
        Locale locale = Locale.ENGLISH;
        DeviceIdUtils.logDebug("BrainAgentClient", "call " + action + ", caller is " + this.callerPackage);
    }

    /**
     * Unlike connect, this binds even when already connected or when brainApi is set, overwrites
     * connected with the new result, and restarts the idle timer either way.
     */
    public void retryConnect(BrainConnectionCallback callback) {
        this.logCall("retry connect");
        if (this.context != null) {
            synchronized (this.lock) {
                this.connected = this.bindBrainService(callback);
                DeviceIdUtils.logInfo("BrainAgentClient", "ret = " + this.connected);
                this.handler.removeCallbacks(this.timeoutTask);
                this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
            }

        } else {
            DeviceIdUtils.logWarning("BrainAgentClient", "context is null");
        }
    }
}
