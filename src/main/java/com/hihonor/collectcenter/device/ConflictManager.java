/*
 * Detects whether a distributed business, such as collaboration, casting or sharing, occupies the
 * local device or a remote one, and records that case as a failed sync entry. The isMultiCastMode
 * overloads walk a fixed list of business service ids and ask isOnehopConnect or isBusinessConnect
 * about each one. Those two read the "status" and "businessConnectType" properties through
 * getLocalDevProperty or getDevProperty from ProfileDeviceManager. isLocalConflict and
 * isRemoteConflict turn a non-empty name into a SyncFailedMsg handed to SyncFailedManager.
 * Separate helpers wait on a Future with a short or long timeout and probe whether a file yields
 * any bytes; all fields and methods are static and no state is kept.
 */
package com.hihonor.collectcenter.device;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.android.pc.HwPCManagerEx;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.Service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.DeviceServiceException;
import unnamed.Entities2;
import unnamed.CollectPreferenceLogger;
import unnamed.MessageFormats;
import unnamed.Logger4;
import unnamed.StringResources2;

public class ConflictManager {
    /**
     * Business service ids, each used as a serviceId when reading device profile properties and as
     * the name returned by isMultiCastMode.
     */
    public static final String BID_ASYN_CAST = "DccSuperNotificationOsdCast";

    public static final String BID_ASYN_CAST_FOR_PAD = "DccPadOsdCast";

    public static final String BID_HONOR_SHARE = "DccHonorShare";

    public static final String BID_PC_PAD_ACCOMPANYING = "DccPcPadAccompanying";

    public static final String BID_PHONE_PAD_CAST_PLUS = "DccPhoneOrPadCastPlus";

    public static final String BID_PHONE_PAD_COLLABORATION = "DccPhonePadCollaboration";

    public static final String BID_PHONE_PAD_MIRACAST = "DccPhoneOrPadMiracast";

    public static final String BID_PHONE_PC_COLLABORATION = "DccPhonePcCollaboration";

    /**
     * The only connect type isOnehopConnect accepts; any other type makes it return false even
     * when the status is on.
     */
    public static final int BUSINESS_CONNECT_TYPE_ONEHOP = 0;

    /**
     * A status of 0 means not connected in every connection check here, and a missing or
     * non-Integer status is read as 0 too.
     */
    public static final int CONNECT_STATUS_OFF = 0;

    /**
     * Wait in milliseconds, the same value as the literal used in isFileReadableByLoading.
     */
    private static final int PRE_READ_LOADING_TIMEOUT = 20000;

    /**
     * Wait in milliseconds, the same value as the literal used in getFileReadable.
     */
    private static final int PRE_READ_TIMEOUT = 500;

    /**
     * Property keys, the same strings as the literals passed to the property lookups below.
     */
    public static final String PROPERTY_BUSINESS_CONNECT_TYPE = "businessConnectType";

    public static final String PROPERTY_CONNECT_STATUS = "status";

    private static final String TAG = ConflictManager.class.getSimpleName();

    /**
     * Counts the service as occupied on any non-zero local status, whatever its connect type; the
     * type is read only for the log line. A missing property or a non-Integer value counts as 0,
     * so a failed lookup reads as not connected.
     */
    private static boolean isBusinessConnect(Context context, String businessServiceId) {
        int connectStatus = 0;
        int businessConnectType = 0;
        Property connectStatusProp = getLocalDevProperty(context, businessServiceId, "status");
        if (connectStatusProp != null && (connectStatusProp.getPropertyValue() instanceof Integer)) {
            connectStatus = ((Integer)connectStatusProp.getPropertyValue()).intValue();
        }
        Property businessConnectTypeProp = getLocalDevProperty(context, businessServiceId, "businessConnectType");
        if (businessConnectTypeProp != null && businessConnectTypeProp.getPropertyValue() instanceof Integer)
            businessConnectType = ((Integer)businessConnectTypeProp.getPropertyValue()).intValue();
        Logger4.logInfo(TAG, businessServiceId + "connectStatue:" + connectStatus + ", businessType:" + businessConnectType);
        return (connectStatus != 0);
    }

    /**
     * When isMultiCastMode(context) names a service, stores a failure under the key "local" and
     * returns true; an empty name leaves SyncFailedManager untouched and returns false.
     */
    public static boolean isLocalConflict(Context context) {
        String businessName = isMultiCastMode(context);
        if (!TextUtils.isEmpty(businessName)) {
            Logger4.logInfo(TAG, "sync work space end occupied:" + businessName);
            // The error message carries the raw service id, not the display name from
            // getBusinessName.
            SyncFailedMsg failedMsg = new SyncFailedMsg(0, 300003, false, "local");
            failedMsg.setErrorMsg(businessName);
            SyncFailedManager.getInstance().addFailedMsg(context, "local", failedMsg);
            return true;
        }
        return false;
    }

    /**
     * True only when the local status is non-zero and the connect type is 0. Example: status 1 and
     * type 0 give true; status 1 and type 2 give false; an absent status reads as 0 and gives
     * false whatever the type.
     */
    public static boolean isOnehopConnect(Context context, String businessServiceId) {
        int connectStatusProp, businessConnectType = 0;
        Property connectStatus = getLocalDevProperty(context, businessServiceId, "status");
        if (connectStatus != null && connectStatus.getPropertyValue() instanceof Integer) {
            connectStatusProp = ((Integer)connectStatus.getPropertyValue()).intValue();
        } else {
            connectStatusProp = 0;
        } 
        Property businessConnectTypeProp = getLocalDevProperty(context, businessServiceId, "businessConnectType");
        if (businessConnectTypeProp != null && businessConnectTypeProp.getPropertyValue() instanceof Integer)
            businessConnectType = ((Integer)businessConnectTypeProp.getPropertyValue()).intValue();
        Logger4.logInfo(TAG, businessServiceId + "connectStatue:" + connectStatusProp + ", businessType:" + businessConnectType);
        return (connectStatusProp != 0 && businessConnectType == 0);
    }

    /**
     * Same rule as the local isBusinessConnect, but it reads the profile of the device with this
     * udid through getDevProperty.
     */
    private static boolean isBusinessConnect(Context context, String businessServiceId, String udid) {
        int connectStatus = 0;
        int businessConnectType = 0;
        Property connectStatusProp = getDevProperty(context, businessServiceId, "status", udid);
        if (connectStatusProp != null && (connectStatusProp.getPropertyValue() instanceof Integer))
            connectStatus = ((Integer)connectStatusProp.getPropertyValue()).intValue();
        Property businessConnectTypeProp = getDevProperty(context, businessServiceId, "businessConnectType", udid);
        if (businessConnectTypeProp != null && businessConnectTypeProp.getPropertyValue() instanceof Integer)
            businessConnectType = ((Integer)businessConnectTypeProp.getPropertyValue()).intValue();
        Logger4.logInfo(TAG, businessServiceId + "connectStatue:" + connectStatus + ", businessType:" + businessConnectType);
        return (connectStatus != 0);
    }

    /**
     * Remote form of isOnehopConnect, applying the same status and type rule to the udid's profile
     * properties.
     */
    public static boolean isOnehopConnect(Context context, String businessServiceId, String udid) {
        int connectStatusProp, businessConnectType = 0;
        Property connectStatus = getDevProperty(context, businessServiceId, "status", udid);
        if (connectStatus != null && (connectStatus.getPropertyValue() instanceof Integer)) {
            connectStatusProp = ((Integer)connectStatus.getPropertyValue()).intValue();
        } else {
            connectStatusProp = 0;
        }
        Property businessConnectTypeProp = getDevProperty(context, businessServiceId, "businessConnectType", udid);
        if (businessConnectTypeProp != null && businessConnectTypeProp.getPropertyValue() instanceof Integer)
            businessConnectType = ((Integer)businessConnectTypeProp.getPropertyValue()).intValue();
        MessageFormats.logInfoFormatted(connectStatusProp, "connectStatue:", businessConnectType, ", businessType:", TAG);
        return (connectStatusProp != 0 && businessConnectType == 0);
    }

    /**
     * Remote counterpart of isLocalConflict; the failure is keyed by the udid itself, so each
     * remote device gets its own entry.
     */
    public static boolean isRemoteConflict(Context context, String udid) {
        String businessName = isMultiCastMode(context, udid);
        if (!TextUtils.isEmpty(businessName)) {
            Logger4.logInfo(TAG, "sync work space end occupied:" + businessName);
            SyncFailedMsg failedMsg = new SyncFailedMsg(0, 300003, false, udid);
            failedMsg.setErrorMsg(businessName);
            SyncFailedManager.getInstance().addFailedMsg(context, udid, failedMsg);
            return true;
        }
        return false;
    }

    /**
     * Checks the remote device's services in a fixed order and returns the first occupied id, or
     * "" if none is. The three cast flags only feed the log line here, and unlike the local
     * overload no check depends on them.
     */
    public static String isMultiCastMode(Context context, String udid) {
        boolean isPadInCast = HwPCManagerEx.isInSinkWindowsCastMode();
        boolean isPhoneInCast = HwPCManagerEx.isInWindowsCastMode();
        boolean isAsyncCast = isAsyncCastMode();
        Logger4.logInfo(TAG, "device:" + Entities2.toLogString(udid) + "isPadInCast = " + isPadInCast + ", isPhoneInCast = " + isPhoneInCast + ", isAsyncCast = " + isAsyncCast);
        // The order sets priority: if several services are connected, the one checked earliest is
        // reported.
        if (isOnehopConnect(context, "DccPcPadAccompanying", udid))
            return "DccPcPadAccompanying";
        if (isOnehopConnect(context, "DccPhonePadCollaboration", udid))
            return "DccPhonePadCollaboration";
        if (isOnehopConnect(context, "DccPhonePcCollaboration", udid))
            return "DccPhonePcCollaboration";
        if (isOnehopConnect(context, "DccPhonePadCollaboration", udid))
            return "DccPhonePadCollaboration";
        if (isOnehopConnect(context, "DccSuperNotificationOsdCast", udid))
            return "DccSuperNotificationOsdCast";
        if (isOnehopConnect(context, "DccPadOsdCast", udid))
            return "DccPadOsdCast";
        if (isOnehopConnect(context, "DccPhoneOrPadCastPlus", udid))
            return "DccPhoneOrPadCastPlus";
        if (isOnehopConnect(context, "DccPhoneOrPadMiracast", udid))
            return "DccPhoneOrPadMiracast";
        // HonorShare uses the looser isBusinessConnect, so any non-zero status counts even when
        // the connect type is not 0.
        if (isBusinessConnect(context, "DccHonorShare", udid))
            return "DccHonorShare";
        return "";
    }

    /**
     * Maps a business service id to a localized display name. Both async cast ids share one label,
     * as do Cast+ and Miracast, and any other id falls through to the default label; a null id
     * throws NullPointerException from the string switch.
     */
    public static String getBusinessName(Context context, String businessServiceId) {
        switch (businessServiceId) {
            case BID_PHONE_PAD_COLLABORATION:
                return context.getString(StringResources2.phone_pad_collaboration);
            case BID_PC_PAD_ACCOMPANYING:
                return context.getString(StringResources2.pc_pad_accompanying);
            case BID_ASYN_CAST:
            case BID_ASYN_CAST_FOR_PAD:
                return context.getString(StringResources2.super_notification_cast);
            case BID_PHONE_PC_COLLABORATION:
                return context.getString(StringResources2.phone_pc_collabration);
            case BID_PHONE_PAD_CAST_PLUS:
            case BID_PHONE_PAD_MIRACAST:
                return context.getString(StringResources2.phone_or_pad_miracast);
            case BID_HONOR_SHARE:
                return context.getString(StringResources2.honor_share);
        }
        return context.getString(StringResources2.default_business);
    }

    /**
     * Reads one service property from the profile of the device with this udid. An empty key
     * returns null before the manager is touched; a missing manager or device, or a
     * DeviceServiceException, also gives null, so callers cannot tell a failure from an absent
     * property.
     */
    public static Property getDevProperty(Context context, String serviceId, String key, String udid) {
        if (TextUtils.isEmpty(key)) {
            Logger4.logError(TAG, "getLocalDevProperty: key is empty.");
            return null;
        }
        ProfileDeviceManager mDeviceManager = ProfileDeviceManager.getInstance(context);
        if (mDeviceManager == null) {
            Logger4.logError(TAG, "getLocalDevProperty: mDeviceManager is null.");
            return null;
        }
        Device device = null;
        try {
            device = mDeviceManager.getProfileDevice(udid);
            if (device == null) {
                Logger4.logError(TAG, "getLocalDevProperty: local device is null");
                return null;
            }
            return device.getProperty(serviceId, key);
        } catch (DeviceServiceException e) {
            Logger4.logError(TAG, "getLocalDevProperty: catch DeviceException.");
            return null;
        }
    }

    /**
     * Same device lookup as getDevProperty, but it returns the whole service and has no key to
     * check.
     */
    public static Service getDevService(Context context, String serviceId, String udid) {
        ProfileDeviceManager mDeviceManager = ProfileDeviceManager.getInstance(context);
        if (mDeviceManager == null) {
            Logger4.logError(TAG, "getLocalDevProperty: mDeviceManager is null.");
            return null;
        }
        Device device = null;
        try {
            device = mDeviceManager.getProfileDevice(udid);
            if (device == null) {
                Logger4.logError(TAG, "getLocalDevProperty: local device is null");
                return null;
            }
            return device.getService(serviceId);
        } catch (DeviceServiceException e) {
            Logger4.logError(TAG, "getLocalDevProperty: catch DeviceException.");
            return null;
        }
    }

    // Returns the task's result, 0 on failure, -1 when the wait times out.
    public static int getFileReadable(Future<Integer> future) {
        // A null future gives 0 like any other failure, so only a timeout yields -1.
        if (future == null) {
            Logger4.logWarning(TAG, "isFileReadable future init fail");
            return 0;
        }
        try {
            // Waits at most 500 ms and maps a null result to 0; on timeout the task is not
            // cancelled and keeps running.
            Integer result = future.get(500L, TimeUnit.MILLISECONDS);
            return (result != null) ? result.intValue() : 0;
        } catch (InterruptedException e) {
            Logger4.logWarning(TAG, "getAccountState thread interrupted.");
            return 0;
        } catch (ExecutionException e) {
            Logger4.logWarning(TAG, "getAccountState retrieve the result of a task fail.");
            return 0;
        } catch (TimeoutException e) {
            Logger4.logWarning(TAG, "getAccountState timeout.");
            return -1;
        }
    }

    /**
     * Local-device form of getDevProperty with the same null returns; the device comes from
     * getLocalDevice instead of a udid lookup.
     */
    public static Property getLocalDevProperty(Context context, String serviceId, String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.logError(TAG, "getLocalDevProperty: key is empty.");
            return null;
        }
        ProfileDeviceManager mDeviceManager = ProfileDeviceManager.getInstance(context);
        if (mDeviceManager == null) {
            Logger4.logError(TAG, "getLocalDevProperty: mDeviceManager is null.");
            return null;
        }
        try {
            Device device = mDeviceManager.getLocalDevice();
            if (device == null) {
                Logger4.logError(TAG, "getLocalDevProperty: local device is null");
                return null;
            }
            return device.getProperty(serviceId, key);
        } catch (DeviceServiceException e) {
            Logger4.logError(TAG, "getLocalDevProperty: catch DeviceException.");
            return null;
        }
    }

    /**
     * Reads a boolean system property; when it is unset the result is false.
     */
    public static boolean isAsyncCastMode() {
        boolean result = SystemPropertiesEx.getBoolean("mscw.pc.projection.mode", false);
        return result;
    }

    /**
     * Same result mapping as getFileReadable (0 for a null future, a null result or a failure, -1
     * on timeout) but waits up to 20000 ms.
     */
    public static int isFileReadableByLoading(Future<Integer> future) {
        if (future == null) {
            Logger4.logWarning(TAG, "isFileReadable future init fail");
            return 0;
        }
        try {
            Integer result = future.get(20000L, TimeUnit.MILLISECONDS);
            return (result != null) ? result.intValue() : 0;
        } catch (InterruptedException e) {
            Logger4.logWarning(TAG, "getAccountState thread interrupted.");
            return 0;
        } catch (ExecutionException e) {
            Logger4.logWarning(TAG, "getAccountState retrieve the result of a task fail.");
            return 0;
        } catch (TimeoutException e) {
            Logger4.logWarning(TAG, "getAccountState timeout.");
            return -1;
        }
    }

    /**
     * Each cast flag gates its own pair of checks. For example, with the pad in sink cast mode and
     * DccPcPadAccompanying at status 1 and type 0, it returns "DccPcPadAccompanying"; with type 1
     * that check fails and the scan moves on. Cast+, Miracast and HonorShare are checked whatever
     * the flags are, and "" means nothing is occupied.
     */
    public static String isMultiCastMode(Context context) {
        boolean isPadInCast = HwPCManagerEx.isInSinkWindowsCastMode();
        boolean isPhoneInCast = HwPCManagerEx.isInWindowsCastMode();
        boolean isAsyncCast = isAsyncCastMode();
        CollectPreferenceLogger.logWithFlag(TAG, new StringBuilder("isPadInCast = ").append(isPadInCast).append(", isPhoneInCast = ").append(isPhoneInCast).append(", isAsyncCast = "), isAsyncCast);
        if (isPadInCast) {
            if (isOnehopConnect(context, "DccPcPadAccompanying"))
                return "DccPcPadAccompanying";
            if (isOnehopConnect(context, "DccPhonePadCollaboration"))
                return "DccPhonePadCollaboration";
        }
        // DccPhonePadCollaboration can be found through either the pad flag or the phone flag.
        if (isPhoneInCast) {
            if (isOnehopConnect(context, "DccPhonePcCollaboration"))
                return "DccPhonePcCollaboration";
            if (isOnehopConnect(context, "DccPhonePadCollaboration"))
                return "DccPhonePadCollaboration";
        }
        if (isAsyncCast) {
            if (isOnehopConnect(context, "DccSuperNotificationOsdCast"))
                return "DccSuperNotificationOsdCast";
            if (isOnehopConnect(context, "DccPadOsdCast"))
                return "DccPadOsdCast";
        }
        if (isOnehopConnect(context, "DccPhoneOrPadCastPlus"))
            return "DccPhoneOrPadCastPlus";
        if (isOnehopConnect(context, "DccPhoneOrPadMiracast"))
            return "DccPhoneOrPadMiracast";
        if (isBusinessConnect(context, "DccHonorShare"))
            return "DccHonorShare";
        return "";
    }

    // Returns 1 if the file could be opened and read, otherwise 0.
    public static int readFile(String path) {
        // An empty path or a missing file returns 0 before any stream is opened.
        if (TextUtils.isEmpty(path)) {
            Logger4.logWarning(TAG, "readFile failed, path is empty");
            return 0;
        }
        File file = new File(path);
        if (!file.exists()) {
            Logger4.logWarning(TAG, "readFile failed, get file failed for path:" + path);
            return 0;
        }
        InputStream fis = null;
        // One read into this 1 MiB buffer decides the result; content beyond the first read is
        // never looked at.
        byte[] buffer = new byte[1048576];
        try {
            int size;
            fis = new FileInputStream(file);
            // read returns -1 only at end of stream, so an empty file gives 0 and at least one
            // byte is needed for 1.
            return ((size = fis.read(buffer)) != -1) ? 1 : 0;
        } catch (FileNotFoundException e) {
            Logger4.logError(TAG, "readFile is FileNotFoundException");
        } catch (IOException e) {
            Logger4.logError(TAG, "readFile is IOException");
        } finally {
            // The stream is closed on every path, including the return from inside the try; a
            // failed close is only logged and the chosen result stands.
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger4.logError(TAG, "readFile close is IOException");
                }
        }
        // Reached only after an open or read exception.
        return 0;
    }
}
