/*
 * Keeps a process-wide cache of the remote devices reported by a device-manager client, and writes
 * the local device's sync switch and status properties back to it. connect binds the remote
 * service; once it is bound, DeviceConnectListener rebuilds the cache and registers the observers,
 * and later online, offline and property-change callbacks trigger refreshOnlineDevices again. The
 * refresh rebuilds mOnlineDeviceList and derives mOnlineSupportCCDeviceList, which holds the
 * devices whose sync switch reads "2". updateDeviceFilter turns that subset into filter items,
 * adds a trailing "LOCAL" entry and notifies the filter listener on the main thread.
 * refreshOnlineDevices, onDeviceOnline and updateDeviceState hold mRefreshOnlineDeviceLock while
 * they change the lists.
 */
package com.hihonor.collectcenter.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.OnlineType;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.Service;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import unnamed.AppUtils2;
import unnamed.CollectDispatcher;
import unnamed.DeviceConnectTask;
import unnamed.DeviceManagerCall;
import unnamed.DeviceServiceException;
import unnamed.DeviceStateListener;
import unnamed.DmLog;
import unnamed.DocTypes;
import unnamed.Entities2;
import unnamed.ErrorMessages;
import unnamed.FileTransferUtil;
import unnamed.FileUtils2;
import unnamed.Logger4;
import unnamed.MiscUtils2;
import unnamed.PropertyChangeListener;
import unnamed.ServiceConnectionHolder;
import unnamed.ServiceReadyListener;
import unnamed.SettingsWrapper;
import unnamed.StringResources2;
import unnamed.SystemUtils;
import unnamed.TaskExecutor;
import unnamed.WebCollectionTaskManager;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.DeviceManagerClient;
import unnamed.KeyValueHolder;

@SuppressLint("CheckResult")
public class ProfileDeviceManager {

    /**
     * Service and property ids on the device manager: GLOBAL_COLLECT_DEVICE_INFO with DEVICE_NAME
     * carries a device's name, and GLOBAL_COLLECT_SYNC_DATA holds SWITCH plus the three status
     * properties that updateLocalStatus writes.
     */
    public static final String DEVICE_NAME = "devName";
    public static final String PROFILE_DEVICE_LIST = "connectedDeviceList";
    public static final String PROFILE_STATUS = "status";
    public static final String PROFILE_CONNECT_TYPE = "physicalConnectType";
    public static final String GLOBAL_COLLECT_DEVICE_INFO = "deviceInfo";
    public static final String GLOBAL_COLLECT_SYNC_DATA = "hnCollectSync";
    /**
     * Switch value that, when it arrives through a property change, makes DistributedFilesManager
     * handle the other device closing sync.
     */
    public static final String GLOBAL_COLLECT_SYNC_CLOSE = "1";
    /**
     * Package-private so DeviceConnectListener logs under the same tag.
     */
    static final String TAG = ProfileDeviceManager.class.getSimpleName();
    public static final String SWITCH = "switch";
    private static final long GET_PROPERTY_MAX_TIME = 2000L;
    /**
     * Open the capability flag of dataflow
     */
    private static final boolean IS_SUPPORT_DATA_FLOW =
            SystemPropertiesEx.get("msc.super_device.capability_level", "0").contains("2");

    /**
     * hasSupportOnlineType accepts a device only if at least one of its online types is in this
     * list.
     */
    private static final List<OnlineType> SUPPORT_ONLINE_TYPE =
            Arrays.asList(OnlineType.BLE_ONLINE, OnlineType.BR_ONLINE, OnlineType.WIFI_ONLINE);
    private static final String HONOR_ACCOUNT_CHECKLOGIN_URI =
            "content://com.hihonor.id.api.provider/has_login";
    private static final String KEY_HAS_LOGIN = "hasLogin";
    private static final String KEY_SUPER_DEVICE_CAPABILITY_LEVEL = "msc.super_device.capability_level";
    /**
     * Settings key read by isSettingsSuperDeviceOpened, where only the value 1 counts as on.
     */
    public static final String SUPER_DEVICE_PROPERTY_ID = "super_device_agree_state";

    @SuppressLint("StaticFieldLeak")
    private static ProfileDeviceManager sInstance = null;
    /**
     * Serializes the list rebuilds in refreshOnlineDevices, onDeviceOnline and updateDeviceState,
     * so their remove-then-add sequences cannot interleave.
     */
    private final Object mRefreshOnlineDeviceLock = new Object();
    /**
     * Created only in the constructor and set to null by disconnect; after that, every method that
     * checks it returns early or returns its default.
     */
    public DeviceManagerClient mDeviceManager = null;
    /**
     * A single observer instance serves all devices, so register and unregister pass the same
     * object for each device.
     */
    public DevicePropertyObserverImpl mDevicePropertyObserver =
            new DevicePropertyObserverImpl();
    /**
     * Optional observer from setDeviceObserver; when it is set, registerDeviceObserver registers
     * it instead of building its own.
     */
    private DeviceStateListener mDevcieObserver;
    private OnFilterDeviceChangeListener mOnFilterDeviceChangeListener;
    private List<String> mNodeIdList = new ArrayList<>();
    /**
     * Package-private so DeviceConnectListener can iterate it. Being copy-on-write, each iteration
     * works on a snapshot, and callbacks may change the list meanwhile without a
     * ConcurrentModificationException.
     */
    List<DeviceInfo> mOnlineDeviceList = new CopyOnWriteArrayList<>();
    /**
     * Subset of mOnlineDeviceList that isSupportCollectCenter accepted, rebuilt on each full
     * refresh.
     */
    private List<DeviceInfo> mOnlineSupportCCDeviceList =
            new CopyOnWriteArrayList<>();
    /**
     * This field and the next are empty strings until refreshOnlineDevices obtains a local device.
     */
    private String localDeviceName = "";
    private String localDeviceUdid = "";
    /**
     * Rebuilt in place by updateDeviceFilter; getDeviceItems hands out this same live list.
     */
    private final List<KeyValueHolder> mFilterDeviceItem =
            new CopyOnWriteArrayList<>();

    /**
     * Bound to the main looper, so filter-change callbacks always run on the main thread.
     */
    private Handler mHandler;
    Context mContext;
    /**
     * Set true by DeviceConnectListener.onConnect and false by disconnect; a service disconnect
     * callback leaves it unchanged.
     */
    boolean isDeviceManagerConnected;
    private ServiceReadyListener
            mServiceReadyCallback = new ServiceReadyListener() {
        @Override
        public void onServiceReady() {
            Logger4.info(TAG, "ServiceReadyCallback onServiceReady begin...");
        }
    };


    /**
     * Stores an application-level context so the singleton holds no shorter-lived context: a null
     * argument falls back to the application base instance, an Application is kept as is, and
     * anything else is replaced by its getApplicationContext().
     */
    private ProfileDeviceManager(Context context) {
        if (context == null) {
            this.mContext = CollectCenterApplication.baseInstance.getApplicationContext();
        } else {
            if (context instanceof Application) {
                this.mContext = context;
            } else {
                this.mContext = context.getApplicationContext();
            }
        }
        mHandler = new Handler(Looper.getMainLooper());
        mDeviceManager = new DeviceManagerClient(mContext, 3);
    }

    /**
     * Synchronized so only one instance is created. The context argument is used only on the first
     * call; later calls ignore it.
     */
    public static synchronized ProfileDeviceManager getInstance(Context paramContext) {
        if (sInstance == null) {
            sInstance = new ProfileDeviceManager(paramContext);
        }
        return sInstance;
    }

    private static boolean isNotEmptyString(String target) {
        return !TextUtils.isEmpty(target);
    }

    /**
     * Joins the masked node ids with commas, for example ["a","b"] gives mask(a)+","+mask(b). An
     * empty list gives "".
     */
    private String getNodeIdListSafeString() {
        if (mNodeIdList == null) {
            Logger4.info(TAG, "getNodeIdListSafeString nodeIdList is null.");
            return "";
        }
        String buf = "";
        for (int i = 0; i < mNodeIdList.size(); i++) {
            if (i > 0) {
                buf = MiscUtils2.joinTwo(buf, ",");
            }
            buf = MiscUtils2.startBuilder(buf)
                    .append(Entities2.maskId(mNodeIdList.get(i)))
                    .toString();
        }
        return buf;
    }

    /**
     * Returns true on the first type found in SUPPORT_ONLINE_TYPE, for example [other,
     * WIFI_ONLINE] matches on the second element; a null or empty list gives false.
     */
    private boolean hasSupportOnlineType(List<OnlineType> onlineTypes) {
        if (onlineTypes == null || onlineTypes.isEmpty()) {
            Logger4.info(TAG, "hasSupportOnlineType, onlineTypes is null, return true");
            return false;
        }
        for (OnlineType onlineType : onlineTypes) {
            if (SUPPORT_ONLINE_TYPE.contains(onlineType)) {
                Logger4.debug(TAG, "hasSupportOnlineType, type=" + onlineType);
                return true;
            }
        }
        Logger4.info(TAG, "hasSupportOnlineType, not support online type");
        return false;
    }

    /**
     * Accepts only the type codes "0", "1", "2", "4" and "5"; any other code, such as "3", or a
     * null type is rejected.
     */
    private boolean isDeviceTypeSupport(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        return TextUtils.equals(deviceInfo.getDevType(), "2")
                || TextUtils.equals(deviceInfo.getDevType(), "1")
                || TextUtils.equals(deviceInfo.getDevType(), "0")
                || TextUtils.equals(deviceInfo.getDevType(), "4")
                || TextUtils.equals(deviceInfo.getDevType(), "5");
    }

    public void notifyFilterChangedListener() {
        if (mOnFilterDeviceChangeListener != null) {
            mOnFilterDeviceChangeListener.onChanged();
        }
    }

    /**
     * Calls the device manager once per cached device through isSupportCollectCenter, so its cost
     * grows with the size of the online list.
     */
    private void refreshOnlineSupportCCDevices() {
        mOnlineSupportCCDeviceList.clear();
        for (DeviceInfo deviceInfo : mOnlineDeviceList) {
            if (isSupportCollectCenter(deviceInfo)) {
                mOnlineSupportCCDeviceList.add(deviceInfo);
            }
        }
    }

    /**
     * Keeps only the entries whose udid is in the given list; a null list leaves the cache
     * untouched, and an empty list removes every entry.
     */
    private void removeOfflineDeviceInfo(List<String> udidList) {
        if (udidList == null) {
            Logger4.error(TAG, "device list is null");
            return;
        }
        mOnlineDeviceList.removeIf(deviceInfo -> !udidList.contains(deviceInfo.getUdidId()));
    }

    /**
     * Relies on DeviceInfo.equals: the argument, or any entry equal to it, survives, and only
     * unequal entries with the same udid are dropped.
     */
    private void removeOldDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUdidId() == null) {
            Logger4.error(TAG, "invalid udid");
            return;
        }
        // drop other cached entries of the same device
        mOnlineDeviceList.removeIf(item -> deviceInfo.getUdidId().equals(item.getUdidId())
                && !deviceInfo.equals(item));
    }

    /**
     * Does nothing unless the capability property enables data flow and the current user is
     * unlocked. It then resolves the target service and binds to it. The result arrives
     * asynchronously through DeviceConnectListener.onConnect.
     */
    public void connect(Context context) {
        if (!IS_SUPPORT_DATA_FLOW) {
            Logger4.debug(TAG, "not support st call, skip connect.");
            return;
        }
        Logger4.debug(TAG, "connect.");
        DeviceManagerClient deviceManager = mDeviceManager;
        DeviceConnectListener deviceConnectListener = new DeviceConnectListener(this);
        CollectDispatcher dispatcher = new CollectDispatcher(25);
        // A missing UserManager is treated as a locked user, so no bind is attempted.
        UserManager userManager = deviceManager.context.getSystemService(UserManager.class);
        boolean isUserUnlocked;
        if (userManager == null) {
            DmLog.warn("UserUtils", "UserManager service is null, cannot get status for user. return false");
            isUserUnlocked = false;
        } else {
            isUserUnlocked = userManager.isUserUnlocked(
                    UserHandle.getUserHandleForUid(android.os.Process.myUid()));
        }
        // connect returns here without binding, and nothing in this method retries later.
        if (!isUserUnlocked) {
            DmLog.warn("DevMgr", "user not unlock,reject");
            return;
        }
        // A new cached thread pool is assigned to the client on each connect call that gets this
        // far.
        deviceManager.executorService = Executors.newCachedThreadPool();
        ServiceConnectionHolder connection = deviceManager.remoteServiceConnection;
        DeviceConnectTask connectTask = new DeviceConnectTask(deviceManager, dispatcher, deviceConnectListener);
        if (connection.context == null) {
            DmLog.error("RmtSvcConn", "open, context is null.");
            return;
        }
        // The connect task is stored under the connection's lock before bindService is called, so
        // it is already in place when the bind completes.
        synchronized (connection.lock) {
            connection.streamReader = connectTask;
        }
        String packageName = connection.packageName;
        String action = connection.action;
        boolean isInDevice = TextUtils.equals("outDevice", "inDevice");
        Context serviceContext = connection.context;
        if (isInDevice && (packageName == null || packageName.isEmpty())) {
            packageName = SystemUtils.getServicePackageName(serviceContext, false);
        }
        // Resolves the action and package to an explicit component, which bindService needs for a
        // service intent; with no PackageManager or no match, the method logs and returns.
        PackageManager packageManager = serviceContext.getPackageManager();
        Intent intent = null;
        if (packageManager != null) {
            Intent serviceIntent = new Intent(action);
            serviceIntent.setPackage(packageName);
            ResolveInfo resolveInfo = packageManager.resolveService(serviceIntent, 131072);
            if (resolveInfo != null) {
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                serviceIntent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                intent = serviceIntent;
            }
        }
        if (intent == null) {
            DmLog.error("RmtSvcConn", "Failed to find the target service.");
            return;
        }
        DmLog.info("RmtSvcConn", connection.context.getPackageName() + ",bind service:"
                + intent.getComponent().toString());
        try {
            if (!TextUtils.isEmpty("")) {
                intent.putExtra("accountInfo", "");
            }
            // Extras handed to the bound service: the environment flag, the country code and the
            // caller's package name.
            intent.putExtra("envFlag", connection.envFlag);
            intent.putExtra("countryCode", connection.countryCode);
            intent.putExtra("pkgName", connection.context.getPackageName());
            // BIND_AUTO_CREATE starts the service if it is not running. A false result is only
            // logged, and no field is changed.
            if (!connection.context.bindService(intent, connection.connection, Context.BIND_AUTO_CREATE)) {
                DmLog.error("RmtSvcConn", "Failed to bind to the target service.");
            }
        } catch (RuntimeException e) {
            DmLog.error("RmtSvcConn", "Failed to bind service, error: " + e.getMessage());
        }
    }

    /**
     * Any exception from the client's disconnect is swallowed. In every case the client reference
     * is then dropped and the connected flag cleared.
     */
    public void disconnect(Context context) {
        if (mDeviceManager == null) {
            Logger4.info(TAG, "disconnect fail, no deviceManager.");
            return;
        }
        Logger4.debug(TAG, "disconnect.");
        try {
            mDeviceManager.disconnect();
        } catch (IllegalArgumentException e) {
            Logger4.info(TAG, "disconnect fail IllegalArgumentException.");
        } catch (IllegalStateException e) {
            Logger4.info(TAG, "disconnect fail IllegalStateException.");
        } catch (Exception e) {
            Logger4.info(TAG, "disconnect fail Exception.");
        }
        mDeviceManager = null;
        isDeviceManagerConnected = false;
    }

    /**
     * Scans the cache and returns the first entry whose nodeId matches. A null nodeId never
     * matches and gives null; unlike getOnlineDeviceInfoByNodeId, an empty string is still
     * compared.
     */
    public DeviceInfo getDeviceInfoByNodeId(String nodeId) {
        for (DeviceInfo deviceInfo : mOnlineDeviceList) {
            if (nodeId != null && nodeId.equals(deviceInfo.getNodeId())) {
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * An empty udid returns null without logging; only a real miss logs the masked id.
     */
    public DeviceInfo getDeviceInfoByUdid(String udid) {
        if (TextUtils.isEmpty(udid)) {
            return null;
        }
        for (DeviceInfo deviceInfo : mOnlineDeviceList) {
            if (udid.equals(deviceInfo.getUdidId())) {
                return deviceInfo;
            }
        }
        Logger4.info(TAG,
                "getDeviceInfoByUdid failed, can't find device for id:" + Entities2.maskId(udid));
        return null;
    }

    public List<KeyValueHolder> getDeviceItems() {
        return mFilterDeviceItem;
    }

    /**
     * Returns null when the client is missing or not connected, and when the read-locked call
     * throws DeviceServiceException.
     */
    public Device getLocalDevice() {
        if (mDeviceManager == null || !mDeviceManager.isConnected()) {
            Logger4.info(TAG, "isDCallOpened DeviceManager is disConnected");
            return null;
        }
        Device localDevice = null;
        try {
            localDevice = (Device) mDeviceManager.callWithReadLock(new DeviceManagerCall(mDeviceManager, 1));
        } catch (DeviceServiceException e) {
            Logger4.error(TAG, "getLocalDevice DeviceException");
        }
        return localDevice;
    }

    public String getLocalDeviceName() {
        return localDeviceName;
    }

    public String getLocalDeviceUdid() {
        return localDeviceUdid;
    }

    /**
     * Same lookup as getDeviceInfoByNodeId, except that a null or empty nodeId returns null up
     * front.
     */
    public DeviceInfo getOnlineDeviceInfoByNodeId(String nodeId) {
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        for (DeviceInfo deviceInfo : mOnlineDeviceList) {
            if (nodeId.equals(deviceInfo.getNodeId())) {
                return deviceInfo;
            }
        }
        return null;
    }

    public List<DeviceInfo> getOnlineDeviceInfoList() {
        return mOnlineDeviceList;
    }

    /**
     * Queries the client live rather than the cache; it yields an empty list when there is no
     * client or the call throws, and otherwise whatever getAllDevices returns.
     */
    public List<Device> getOnlineDevices() {
        List<Device> devices = new ArrayList<>();
        try {
            if (mDeviceManager != null) {
                devices = mDeviceManager.getAllDevices();
            }
        } catch (DeviceServiceException e) {
            Logger4.info(TAG, "getOnlineDevices fail DeviceException.");
        }
        return devices;
    }

    public List<DeviceInfo> getOnlineSupportCCDeviceList() {
        return mOnlineSupportCCDeviceList;
    }

    /**
     * Builds a new list on each call with the udids of the supported devices; null or empty udids
     * are dropped.
     */
    public List<String> getOnlineSupportCCdeviceuuidlist() {
        if (mOnlineSupportCCDeviceList == null) {
            return new ArrayList<>();
        }
        return mOnlineSupportCCDeviceList.stream()
                .map(DeviceInfo::getUdidId)
                .filter(ProfileDeviceManager::isNotEmptyString)
                .collect(Collectors.toList());
    }

    /**
     * Live lookup that passes the given id straight to getDevice; a disconnected client or a
     * DeviceServiceException gives null.
     */
    public Device getProfileDevice(String udid) {
        if (mDeviceManager == null || !mDeviceManager.isConnected()) {
            Logger4.info(TAG, "isDCallOpened DeviceManager is disConnected");
            return null;
        }
        Device profileDevice = null;
        try {
            profileDevice = mDeviceManager.getDevice(udid);
        } catch (DeviceServiceException e) {
            Logger4.error(TAG, "getLocalDevice DeviceException");
        }
        return profileDevice;
    }

    /**
     * judge whether user has logged in Honor Account .
     */
    public boolean hasLogged() {
        if (mContext == null) {
            return false;
        }
        Uri honorAccountProviderUri = Uri.parse(HONOR_ACCOUNT_CHECKLOGIN_URI);
        ContentResolver resolver = mContext.getContentResolver();

        int hasLoginState;
        Cursor cursor = null;

        try {
            cursor = resolver.query(honorAccountProviderUri, new String[]{KEY_HAS_LOGIN},
                    null, null, null);
            if (cursor != null) {
                int colIdx = cursor.getColumnIndex(KEY_HAS_LOGIN);
                if (colIdx < 0) {
                    Logger4.info(TAG, "hasLogin index error " + colIdx);
                    return false;
                }
                while (cursor.moveToNext()) {
                    hasLoginState = cursor.getInt(colIdx);
                    Logger4.debug(TAG, "hasLogin status " + hasLoginState);

                    if (hasLoginState == 1) {
                        return true;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            Logger4.error(TAG, "get Login Status error!");
        } catch (SQLException e) {
            // Uses a friendlier name from ErrorMessages when one exists, and falls back to the
            // literal exception name.
            String exceptionName = ErrorMessages.MESSAGES.get("SQLException");
            Logger4.error(TAG, "Failed hasLogged due to "
                    + (exceptionName != null ? exceptionName : "SQLException"));
        } catch (SecurityException e) {
            Logger4.error(TAG, "Failed hasLogged due to SecurityException.");
        } catch (Exception e) {
            Logger4.error(TAG, "hasLogged, exception occurred.");
        } finally {
            AppUtils2.closeCursor(cursor);
        }
        return false;
    }

    public boolean hasSupportCCDevice() {
        if (mOnlineSupportCCDeviceList == null) {
            return false;
        }
        return mOnlineSupportCCDeviceList.size() > 0;
    }

    /**
     * For each live device whose collect-sync service has a SWITCH property equal to "0", deletes
     * the workspace items stored in the local database under that device's udid. A device without
     * the service is skipped, and an empty or null device list ends the method at once.
     */
    public void initDeleteSwitchCloseData() {
        Logger4.debug(TAG, "initDeleteSwitchCloseData start");
        try {
            List<Device> deviceList = getOnlineDevices();
            if (deviceList == null || deviceList.size() == 0) {
                Logger4.debug(TAG, "initDeleteSwitchCloseData, invalid deviceList.");
                return;
            }
            Logger4.debug(TAG, "initDeleteSwitchCloseData, size:" + deviceList.size());
            for (Device devicelist : deviceList) {
                Logger4.debug(TAG,
                        "initDeleteSwitchCloseData device.getDeviceProductType():"
                                + devicelist.productType);
                String deviceUdid = devicelist.getRemoteDeviceId();
                Logger4.debug(TAG, "initDeleteSwitchCloseData udid:" + deviceUdid);
                Service dccService = devicelist.getService(GLOBAL_COLLECT_SYNC_DATA);
                if (dccService == null) {
                    Logger4.debug(TAG, "initDeleteSwitchCloseData, dccService is null.");
                    continue;
                }
                for (Map.Entry<String, Property> enrty :
                        dccService.getProperties().entrySet()) {
                    // Holds the same value as deviceUdid above; it is read again for each property
                    // entry.
                    String udid = devicelist.getRemoteDeviceId();
                    Logger4.debug(TAG, "initDeleteSwitchCloseData, dccService is PropertyId:"
                            + enrty.getValue().getPropertyId());
                    if (enrty.getValue().getPropertyId().equals(SWITCH)) {
                        String switchStatus = enrty.getValue().getPropertyValue().toString();
                        Logger4.debug(TAG, "initDeleteSwitchCloseData, switchStatus:"
                                + switchStatus);
                        if (isNotEmptyString(switchStatus)
                                && switchStatus.equals("0") && isNotEmptyString(udid)) {
                            WorkSpaceItemDaoImpl workSpaceItemDao =
                                    (WorkSpaceItemDaoImpl) AppDatabase.getInstance(mContext).workSpaceItemDao();
                            workSpaceItemDao.deleteByUuid(udid);
                        }
                        // Stops at the first SWITCH entry of a device, whether or not a delete
                        // happened.
                        break;
                    }
                }
            }
        } catch (DeviceServiceException e) {
            Logger4.info(TAG, "initDeleteSwitchCloseData fail DeviceException.");
        } catch (Exception e) {
            Logger4.error(TAG, "initDeleteSwitchCloseData, exception occurred.");
        }
    }

    public boolean isDeviceManagerConnected() {
        return isDeviceManagerConnected;
    }

    /**
     * Checks the type code, then the client, then matches the cached list by udid; it does not ask
     * the device manager whether the device is reachable now.
     */
    public boolean isDeviceOnline(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }

        if (!isDeviceTypeSupport(deviceInfo)) {
            Logger4.info(TAG, "isDeviceOnline not support type:" + deviceInfo.getDevType());
            return false;
        }

        if (mDeviceManager == null) {
            Logger4.debug(TAG, "mDeviceManager is null");
            return false;
        }
        for (DeviceInfo info : mOnlineDeviceList) {
            // TextUtils.equals treats two null udids as equal, so a null-udid argument matches a
            // cached entry that also has a null udid.
            if (info != null && TextUtils.equals(info.getUdidId(), deviceInfo.getUdidId())) {
                return true;
            }
        }
        Logger4.info(TAG, "device offline :" + deviceInfo.getSimpleString());
        return false;
    }

    /**
     * Searches only the supported subset, so a device that is online but has its switch off is
     * reported as not in the list.
     */
    public boolean isInSupportListByNodeId(String nodeId) {
        if (TextUtils.isEmpty(nodeId)) {
            Logger4.info(TAG, "isInSupportListByNodeId: nodeId is empty.");
            return false;
        }
        for (DeviceInfo deviceInfo : mOnlineSupportCCDeviceList) {
            if (deviceInfo == null) {
                continue;
            }
            if (TextUtils.equals(nodeId, deviceInfo.getNodeId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the same flag as isDeviceManagerConnected.
     */
    public boolean isServiceReady() {
        return isDeviceManagerConnected;
    }

    public boolean isSettingsSuperDeviceOpened(Context context) {
        if (context == null) {
            Logger4.info(TAG, "check settings SuperDevice opened failed,context is null");
            return false;
        }
        // Both conditions must hold, and the && short-circuit means the account provider is
        // queried only when the setting is 1.
        return SettingsWrapper.getInt(context.getContentResolver(),
                SUPER_DEVICE_PROPERTY_ID, 0) == 1 && hasLogged();
    }

    /**
     * Requires a supported type code, a live device found by nodeId, at least one supported online
     * type, and a SWITCH property with the value "2". For example "0" or "1" gives false. A
     * DeviceServiceException also gives false.
     */
    public boolean isSupportCollectCenter(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }

        if (!isDeviceTypeSupport(deviceInfo)) {
            Logger4.info(TAG, "isSupportCollectCenter not support type:" + deviceInfo.getDevType());
            return false;
        }
        try {
            if (mDeviceManager == null) {
                Logger4.debug(TAG, "mDeviceManager is null");
                return false;
            }
            Device device = mDeviceManager.getDevice(deviceInfo.getNodeId());
            if (device == null) {
                Logger4.info(TAG, "isSupportCollectCenter can't find device");
                return false;
            }
            if (!hasSupportOnlineType(device.onlineTypes)) {
                Logger4.info(TAG, "isSupportCollectCenter, has not support online type");
                return false;
            }
            Property property =
                    device.getProperty(GLOBAL_COLLECT_SYNC_DATA, SWITCH);
            if (property == null) {
                Logger4.info(TAG, "isSupportCollectCenter can't find property do not sync.");
                return false;
            }
            String switchStatus = property.getPropertyValue().toString();
            Logger4.debug(TAG, "isSupportCollectCenter,nodeId:"
                    + Entities2.maskId(deviceInfo.getNodeId())
                    + ", switchStatus:" + switchStatus);
            return !TextUtils.isEmpty(switchStatus)
                    && "2".equals(switchStatus);
        } catch (DeviceServiceException e) {
            Logger4.error(TAG, "isSupportCollectCenter error," + e.getMessage());
            return false;
        }
    }

    /**
     * Treats the switch as open unless proven closed: a null or empty nodeId gives false, a
     * missing device, service or SWITCH property gives true, and so does a DeviceServiceException.
     * A found switch is closed only when it reads "0", so "2" and an empty value both count as
     * open.
     */
    public boolean isSyncSwitchIsOpen(String nodeId) {
        try {
            if (TextUtils.isEmpty(nodeId)) {
                return false;
            }
            Device deviceTemp = mDeviceManager.getDevice(nodeId);
            if (deviceTemp == null) {
                Logger4.debug(TAG, "isSyncSwitchIsOpen, device is null.");
                return true;
            }
            Service dccService = deviceTemp.getService(GLOBAL_COLLECT_SYNC_DATA);
            if (dccService == null) {
                Logger4.debug(TAG, "isSyncSwitchIsOpen, dccService is null.");
                return true;
            }
            for (Map.Entry<String, Property> enrty : dccService.getProperties().entrySet()) {
                if (enrty.getValue().getPropertyId().equals(SWITCH)) {
                    String switchStatus = enrty.getValue().getPropertyValue().toString();
                    Logger4.debug(TAG, "isSyncSwitchIsOpen, switchStatus:" + switchStatus);
                    return TextUtils.isEmpty(switchStatus) || !switchStatus.equals("0");
                }
            }
            return true;
        } catch (DeviceServiceException e) {
            Logger4.info(TAG, "isSyncSwitchIsOpen fail DeviceException.");
            return true;
        }
    }

    /**
     * Finds the cached entry by nodeId, then removes every entry that shares its udid from both
     * lists and rebuilds the filter. It runs without mRefreshOnlineDeviceLock.
     */
    public void onDeviceOffline(String nodeId) {
        if (TextUtils.isEmpty(nodeId)) {
            Logger4.info(TAG, "onDeviceOffline, invalid nodeId.");
            return;
        }
        DeviceInfo deviceInfo = getDeviceInfoByNodeId(nodeId);
        if (deviceInfo == null) {
            Logger4.info(TAG, "onDeviceOffline, invalid deviceInfo.");
            return;
        }
        Logger4.debug(TAG, "onDeviceOffline Type():" + deviceInfo.getDevType()
                + ";nodeId:" + Entities2.maskId(deviceInfo.getNodeId()));
        // Removing by udid rather than by the entry itself also clears other cached entries of the
        // same device that have a different nodeId.
        mOnlineDeviceList.removeIf(item -> TextUtils.equals(deviceInfo.getUdidId(), item.getUdidId()));
        mOnlineSupportCCDeviceList.removeIf(item -> TextUtils.equals(deviceInfo.getUdidId(), item.getUdidId()));
        Logger4.debug(TAG,
                "onDeviceListChanged now:"
                        + FileTransferUtil.getDeviceListSimpleInfo(mOnlineDeviceList));
        updateDeviceFilter();
    }

    /**
     * Adds a single device without a full refresh. The lookup, the conversion and the list updates
     * all happen under the refresh lock, so they cannot interleave with refreshOnlineDevices. The
     * filter is rebuilt only when the device is supported. Failures are logged with refresh
     * messages and then swallowed.
     */
    public void onDeviceOnline(String nodeId) {
        if (TextUtils.isEmpty(nodeId)) {
            Logger4.info(TAG, "onDeviceOffline, invalid nodeId.");
            return;
        }
        try {
            if (mDeviceManager == null) {
                Logger4.debug(TAG, "onDeviceOnline, invalid deviceManager.");
                return;
            }
            synchronized (mRefreshOnlineDeviceLock) {
                Device device = mDeviceManager.getDevice(nodeId);
                if (device == null) {
                    Logger4.info(TAG, "onDeviceOnline, invalid device");
                    return;
                }
                Logger4.debug(TAG, "onDeviceOnline Type():" + device.productType
                        + ";nodeId:" + Entities2.maskId(device.nodeId));
                DeviceInfo deviceInfo = DeviceInfo.transferFromProfile(device);
                // Drops stale entries before the contains check. For example, if the cache holds A
                // (udid u, nodeId n1) and the new entry is B (udid u, nodeId n2) and A is not
                // equal to B, then A is removed and B is added.
                removeOldDeviceInfo(deviceInfo);
                if (!mOnlineDeviceList.contains(deviceInfo)) {
                    mOnlineDeviceList.add(deviceInfo);
                } else {
                    Logger4.debug(TAG, "already cache, no need to add:" +
                            deviceInfo.getSimpleString());
                }
                if (isSupportCollectCenter(deviceInfo)) {
                    // Removing by udid and then adding leaves one supported entry per udid, placed
                    // at the end of the list.
                    mOnlineSupportCCDeviceList.removeIf(
                            item -> TextUtils.equals(deviceInfo.getUdidId(), item.getUdidId()));
                    mOnlineSupportCCDeviceList.add(deviceInfo);
                    updateDeviceFilter();
                    Logger4.debug(TAG, "onDeviceOnline support device for" +
                            deviceInfo.getSimpleString());
                }
                Logger4.debug(TAG,
                        "onDeviceListChanged now:"
                                + FileTransferUtil.getDeviceListSimpleInfo(mOnlineDeviceList));
            }
        } catch (DeviceServiceException e) {
            Logger4.info(TAG, "refreshOnlineDevices fail DeviceException.");
        } catch (IllegalStateException e) {
            Logger4.info(TAG, "refreshOnlineDevices fail IllegalStateException.");
        } catch (IllegalArgumentException e) {
            Logger4.info(TAG, "refreshOnlineDevices fail IllegalArgumentException.");
        } catch (Exception e) {
            Logger4.info(TAG, "refreshOnlineDevices fail Exception.");
        }
    }

    /**
     * Full resync. It first records the local device's name and udid outside the lock. Under the
     * lock it fetches all devices, adds the new ones, drops stale and offline entries, rebuilds
     * the supported subset, lets DistributedFilesManager delete offline items and rebuilds the
     * filter. A null device list aborts and leaves the cache unchanged. All listed exceptions are
     * logged and swallowed.
     */
    public void refreshOnlineDevices() {
        try {
            if (mDeviceManager == null) {
                Logger4.debug(TAG, "refreshOnlineDevices, invalid deviceManager.");
                return;
            }
            Device localDevice = (Device) mDeviceManager.callWithReadLock(new DeviceManagerCall(mDeviceManager, 1));
            if (localDevice == null) {
                Logger4.info(TAG, "invalid local device.");
            } else {
                localDeviceName = localDevice.getDeviceName();
                localDeviceUdid = localDevice.getRemoteDeviceId();
                Logger4.debug(TAG, "localDevice id;" + Entities2.maskId(localDevice.nodeId));
            }
            synchronized (mRefreshOnlineDeviceLock) {
                List<Device> deviceList = mDeviceManager.getAllDevices();
                if (deviceList == null) {
                    Logger4.info(TAG, "refreshOnlineDevices, invalid deviceList.");
                    return;
                }
                Logger4.debug(TAG, "refreshOnlineDevices, size:" + deviceList.size());
                // With zero devices the web-collection cache directory on external storage is
                // deleted; removeOfflineDeviceInfo below then empties the cache as well.
                if (deviceList.size() == 0) {
                    FileUtils2.deleteRecursively(Environment.getExternalStorageDirectory() + File.separator
                            + WebCollectionTaskManager.CACHE_DIR_PATH);
                }
                List<String> udidList = new ArrayList<>();
                for (Device device : deviceList) {
                    Logger4.debug(TAG, "DistributedFilesManager Type():" + device.productType
                            + ";nodeId:" + Entities2.maskId(device.nodeId));
                    DeviceInfo deviceInfo = DeviceInfo.transferFromProfile(device);
                    udidList.add(deviceInfo.getUdidId());
                    if (!mOnlineDeviceList.contains(deviceInfo)) {
                        mOnlineDeviceList.add(deviceInfo);
                        // The entry is added first and then the cleanup runs; removeOldDeviceInfo
                        // spares entries equal to the one just added, so only older same-udid
                        // entries are dropped.
                        removeOldDeviceInfo(deviceInfo);
                    } else {
                        Logger4.debug(TAG, "already cache, no need to add:"
                                + deviceInfo.getSimpleString());
                    }
                }
                // Example: the cache holds u1 and u2 and the fresh list holds u1 and u3; u3 was
                // added above and u2 is removed here, which leaves u1 and u3.
                removeOfflineDeviceInfo(udidList);
                refreshOnlineSupportCCDevices();
                if (mContext != null) {
                    DistributedFilesManager.getInstance(mContext).deleteOfflineItems();
                }
                updateDeviceFilter();
            }
        } catch (DeviceServiceException e) {
            Logger4.info(TAG, "refreshOnlineDevices fail DeviceException.");
        } catch (IllegalStateException e) {
            Logger4.info(TAG, "refreshOnlineDevices fail IllegalStateException.");
        } catch (IllegalArgumentException e) {
            Logger4.info(TAG, "refreshOnlineDevices fail IllegalArgumentException.");
        } catch (Exception e) {
            Logger4.info(TAG, "refreshOnlineDevices fail Exception.");
        }
    }

    /**
     * Registers the observer from setDeviceObserver if there is one. Otherwise it builds an
     * observer that answers online and offline events with a full refresh, ignoring their udid and
     * type, and ignores the other events. The built observer is not stored, so each call without a
     * preset observer builds and registers a new one.
     */
    public void registerDeviceObserver() {
        DeviceStateListener deviceObserver = mDevcieObserver;
        if (deviceObserver == null) {
            deviceObserver = new DeviceStateListener() {
                @Override
                public void onDeviceOffline(String udid, String type) {
                    Logger4.debug(TAG, "onDeviceOffline");
                    refreshOnlineDevices();
                }

                @Override
                public void onDeviceOnline(String udid, String type) {
                    Logger4.debug(TAG, "onDeviceOnline");
                    refreshOnlineDevices();
                }

                @Override
                public void onDeviceRegistered(String udid, String type) {
                }

                @Override
                public void onDeviceUnregistered(String udid, String type) {
                }

                @Override
                public void onDeviceUpdated(String udid, String type) {
                }
            };
        }
        try {
            if (mDeviceManager == null) {
                Logger4.info(TAG, "fail to registerDeviceObserver deviceManager is null");
                return;
            }
            Logger4.debug(TAG, "registerDeviceObserver");
            mDeviceManager.registerDeviceObserver(deviceObserver);
        } catch (DeviceServiceException e) {
            Logger4.info(TAG, "registerDeviceObserver fail.");
        }
    }

    /**
     * Subscribes the shared observer to two properties of the device: its name and its sync
     * switch. An empty nodeId or an unknown device returns silently.
     */
    public void registerDevicePropertyObserver(DeviceInfo deviceInfo) {
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getNodeId())) {
            Logger4.info(TAG, "registerDevicePropertyObserver: deviceInfo or nodeId is empty");
            return;
        }
        try {
            Device device = mDeviceManager.getDevice(deviceInfo.getNodeId());
            if (device == null) {
                return;
            }
            device.registerDevPropObserver(GLOBAL_COLLECT_DEVICE_INFO, DEVICE_NAME,
                    mDevicePropertyObserver);
            device.registerDevPropObserver(GLOBAL_COLLECT_SYNC_DATA, SWITCH,
                    mDevicePropertyObserver);
            Logger4.debug(TAG, "registerDevicePropertyObserver:udid="
                    + Entities2.maskId(device.nodeId));
        } catch (DeviceServiceException e) {
            Logger4.error(TAG, "registerDevicePropertyObserver DeviceException " + e.getMessage());
        }
    }

    public void removeOnFilterDeviceChangeListener() {
        mOnFilterDeviceChangeListener = null;
    }

    /**
     * Takes effect only at the next registerDeviceObserver call.
     */
    public void setDeviceObserver(DeviceStateListener paramDevcieObserver) {
        this.mDevcieObserver = paramDevcieObserver;
    }

    public void setOnFilterDeviceChangeListener(OnFilterDeviceChangeListener paramListener) {
        this.mOnFilterDeviceChangeListener = paramListener;
    }

    /**
     * Derives the local switch value from FeatureConfigSetting and writes it into the local
     * device's SWITCH property, but only when it differs from the current value. A null current
     * value reads as -1, so the write happens unless the derived value is also -1.
     */
    public void setProperty() {
        Logger4.debug(TAG, "set local Property start");
        Device localDevice = getLocalDevice();
        if (localDevice == null) {
            Logger4.info(TAG, "localDevice is null");
            return;
        }
        try {
            Service service = localDevice.getService(GLOBAL_COLLECT_SYNC_DATA);
            int switchStatus = FeatureConfigSetting.getSwitchStatus();
            int syncSwitchStatus = FeatureConfigSetting.getPropertyValue(switchStatus);
            if (service == null) {
                Logger4.info(TAG, "service is null");
                return;
            }
            Property property = localDevice.getProperty(GLOBAL_COLLECT_SYNC_DATA, SWITCH);
            if (property == null) {
                Logger4.debug(TAG, "setProperty failed null: ");
                return;
            }
            String oldValue = null;
            if (null != property.getPropertyValue()) {
                oldValue = property.getPropertyValue().toString();
            }
            int syncSwitchStatusOld = -1;
            if (null != oldValue) {
                syncSwitchStatusOld = Integer.parseInt(oldValue);
            }

            if (syncSwitchStatusOld != syncSwitchStatus) {
                property.setPropertyValue(syncSwitchStatus);
                localDevice.syncCollectProperty(property);
                Logger4.debug(TAG, "setProperty syncSwitchStatus : " + syncSwitchStatus);
                Entities2.maskId(localDevice.getRemoteDeviceId());
            }
        } catch (DeviceServiceException e) {
            Logger4.error(TAG, "setProperty DeviceException + " + e.getMessage());
        }
    }

    public void unRegisterDevicePropertyObserver(DeviceInfo deviceInfo) {
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getNodeId())) {
            Logger4.info(TAG, "unRegisterDevicePropertyObserver: deviceInfo or nodeId is empty");
            return;
        }
        try {
            Device device = mDeviceManager.getDevice(deviceInfo.getNodeId());
            if (device == null) {
                return;
            }
            device.unregisterDevPropObserver(GLOBAL_COLLECT_DEVICE_INFO, DEVICE_NAME,
                    mDevicePropertyObserver);
            device.unregisterDevPropObserver(GLOBAL_COLLECT_SYNC_DATA, SWITCH,
                    mDevicePropertyObserver);
            Logger4.debug(TAG, "unRegisterDevicePropertyObserver:udid="
                    + Entities2.maskId(device.nodeId));
        } catch (DeviceServiceException e) {
            Logger4.error(TAG,
                    "unRegisterDevicePropertyObserver DeviceException " + e.getMessage());
        }
    }

    /**
     * Synchronized so concurrent rebuilds do not interleave their clear and add steps. It creates
     * one item per supported device (name, udid, and a selected flag from DocTypes), then a
     * trailing "LOCAL" item, added only when at least one supported device exists. For example,
     * two supported devices give three items with LOCAL last, and none gives an empty list.
     */
    public synchronized void updateDeviceFilter() {
        mFilterDeviceItem.clear();
        if (!getOnlineSupportCCDeviceList().isEmpty()) {
            for (int i = 0; i < getOnlineSupportCCDeviceList().size(); ++i) {
                DeviceInfo deviceInfo = getOnlineSupportCCDeviceList().get(i);
                KeyValueHolder keyValueItem = new KeyValueHolder();
                keyValueItem.name = deviceInfo.getDevName();
                keyValueItem.value = deviceInfo.getUdidId();
                keyValueItem.enabled = DocTypes.isFilterSelected(deviceInfo.getUdidId());
                mFilterDeviceItem.add(keyValueItem);
            }
            KeyValueHolder localItem = new KeyValueHolder();
            localItem.name = CollectCenterApplication.baseInstance.getApplicationContext().getString(StringResources2.this_device);
            localItem.value = "LOCAL";
            mFilterDeviceItem.size();
            localItem.enabled =
                    DocTypes.isFilterSelected("LOCAL");
            mFilterDeviceItem.add(localItem);
        }
        // The listener is posted even when the list ended empty; because the call is posted, it
        // may read the list after a later rebuild.
        if (mHandler != null) {
            mHandler.post(this::notifyFilterChangedListener);
        } else {
            Logger4.info(TAG, "Handler is null, cannot trigger callback");
        }
    }

    /**
     * Does nothing for an unknown nodeId. Otherwise it updates pcState on the shared entry, and
     * afterwards the entry sits last in the online list, and last in the support list if it was
     * there.
     */
    public void updateDeviceState(String nodeId, int pcState) {
        if (TextUtils.isEmpty(nodeId)) {
            return;
        }
        DeviceInfo deviceInfo = getDeviceInfoByNodeId(nodeId);
        if (deviceInfo == null) {
            return;
        }
        // Moving the entry to the end of both lists under the refresh lock keeps it from being
        // lost between the remove and the add during a concurrent refresh.
        synchronized (mRefreshOnlineDeviceLock) {
            mOnlineDeviceList.remove(deviceInfo);
            boolean isSupported = mOnlineSupportCCDeviceList.remove(deviceInfo);
            deviceInfo.setPcState(pcState);
            mOnlineDeviceList.add(deviceInfo);
            if (isSupported) {
                mOnlineSupportCCDeviceList.add(deviceInfo);
            }
        }
    }

    /**
     * this able to update local three property
     *
     * @param state value of the status property
     * @param mac   value of the connected device list property
     * @param type  value of the physical connect type property
     */
    public void updateLocalStatus(int state, String mac, int type) {
        Logger4.debug(TAG, "updateLocalStatus start");
        Device localDevice = getLocalDevice();
        if (localDevice == null) {
            Logger4.info(TAG, "updateLocalStatus localDevice is null");
            return;
        }
        try {
            Service service = localDevice.getService(GLOBAL_COLLECT_SYNC_DATA);
            if (service == null) {
                Logger4.info(TAG, "updateLocalStatus service is null");
                return;
            }
            // Each of the three properties is written and sent only if the local device exposes
            // it; the remaining ones are left out.
            ArrayList<Property> listOfProperty = new ArrayList<>();
            Property stateProperty = localDevice.getProperty(GLOBAL_COLLECT_SYNC_DATA,
                    PROFILE_STATUS);
            Property macProperty = localDevice.getProperty(GLOBAL_COLLECT_SYNC_DATA,
                    PROFILE_DEVICE_LIST);
            Property typeProperty = localDevice.getProperty(GLOBAL_COLLECT_SYNC_DATA,
                    PROFILE_CONNECT_TYPE);
            if (stateProperty != null) {
                stateProperty.setPropertyValue(state);
                listOfProperty.add(stateProperty);
            }
            if (macProperty != null) {
                macProperty.setPropertyValue(mac);
                listOfProperty.add(macProperty);
            }
            if (typeProperty != null) {
                typeProperty.setPropertyValue(type);
                listOfProperty.add(typeProperty);
            }
            // Sends every property that was found in one call, including an empty list when none
            // exist.
            localDevice.syncCollectList(listOfProperty);
            Logger4.debug(TAG,
                    "updateLocalStatus state: " + state + ";type:" + type + ";length:" + mac.length());
        } catch (DeviceServiceException e) {
            Logger4.error(TAG, "setProperty DeviceException " + e.getMessage());
        }
    }

    /**
     * Invoked on the main thread through mHandler after each filter rebuild.
     */
    @FunctionalInterface
    public interface OnFilterDeviceChangeListener {
        void onChanged();
    }

    /**
     * Inner class so it can call the enclosing manager's refresh and lookups. It drops events with
     * missing ids or from devices that are not cached, and does its work on TaskExecutor threads
     * instead of the callback thread.
     */
    public class DevicePropertyObserverImpl
            implements PropertyChangeListener {

        private void refreshDevices() {
            refreshOnlineDevices();
        }

        @Override
        public void onChanged(String nodeId, String svcId, Property property) {

            if (TextUtils.isEmpty(nodeId)
                    || TextUtils.isEmpty(svcId)
                    || property == null
                    || TextUtils.isEmpty(property.getPropertyId())) {
                Logger4.info(TAG, "DevicePropertyObserverImpl onChanged: param not right");
                return;
            }
            DeviceInfo deviceInfo = ProfileDeviceManager.this.getDeviceInfoByNodeId(nodeId);
            if (deviceInfo == null) {
                Logger4.info(TAG, "DevicePropertyObserverImpl onChanged: deviceInfo is null");
                return;
            }

            Logger4.debug(TAG, "DevicePropertyObserverImpl onChanged: , nodeId="
                    + Entities2.maskId(nodeId) + " svcId: " + svcId);
            //devName attr changed
            if (TextUtils.equals(svcId, GLOBAL_COLLECT_DEVICE_INFO)
                    && TextUtils.equals(property.getPropertyId(), DEVICE_NAME)) {
                // A name change triggers a full refresh so the cached DeviceInfo and the filter
                // labels pick up the new name.
                TaskExecutor.getInstance().execute(this::refreshDevices);
            } else if (TextUtils.equals(svcId, GLOBAL_COLLECT_SYNC_DATA)
                    && TextUtils.equals(property.getPropertyId(), SWITCH)) {
                // A switch change refreshes first so the supported subset is recomputed.
                // deviceInfo is the entry found before that refresh, not any entry the refresh
                // inserts.
                TaskExecutor.getInstance().execute(
                        () -> {
                            if (mContext == null) {
                                Logger4.info(TAG,
                                        "DevicePropertyObserverImpl onChanged: mContext is null");
                                return;
                            }
                            refreshOnlineDevices();
                            // String.valueOf turns a null value into the string "null", which
                            // never equals the close value.
                            if (TextUtils.equals(String.valueOf(property.getPropertyValue()),
                                    GLOBAL_COLLECT_SYNC_CLOSE)) {
                                DistributedFilesManager.getInstance(mContext)
                                        .handleOtherDevicesSyncSwitchClose(deviceInfo);
                            }
                        });
            } else {
                Logger4.info(TAG, "DevicePropertyObserverImpl onChanged fail, not has this svcId: "
                        + svcId + ", propertyId: " + property.getPropertyId());
            }
        }
    }
}
