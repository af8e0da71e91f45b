/*
 * Models a device as a parcelable value object and serves as the entry point for querying and
 * watching it through an attached DeviceManagerClient. Identity fields (nodeId, cloudId, prodId)
 * come from constructor defaults or a JSON object, and later calls pass them to the client.
 * Getters either build DeviceFeatureTask or DeviceQueryTask objects and run them with
 * callWithReadLock, or call getDeviceProperties. isStandardProfileDevice resolves cmdEncodeType
 * from the product id on demand, can rewrite productType, and gates most property and observer
 * calls. Observer calls walk the client's deviceObserverRegistry: register creates missing watcher
 * entries, while unregister only looks them up.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceEarphoneCfgObserver;
import unnamed.CoroutineResult;
import unnamed.DeviceServiceException;
import unnamed.DeviceFeatureTask;
import unnamed.DeviceQueryTask;
import unnamed.DeviceWatcher;
import unnamed.DmLog;
import unnamed.DispatchConsumer;
import unnamed.AppUtils3;
import unnamed.DeviceManagerClient;
import unnamed.ParcelFactory;
import unnamed.DeviceOnlineStatusObserver;
import unnamed.TripartiteBleDevObserver;
import unnamed.DeviceProfileObserver;
import unnamed.PropertyChangeListener;
import unnamed.DeviceServiceWatcher;
import unnamed.StringUtils3;
import unnamed.DeviceDetailWatcher;

/**
 * Represents a device that can connect to phone.
 */
public class Device implements Parcelable {
    /**
     * Create device instance
     */
    public static final Creator<Device> CREATOR = new ParcelFactory(
            7);

    /**
     * Device name
     */
    public String deviceName;

    /**
     * Device type
     */
    public int devType;

    /**
     * Cloud's device id
     */
    public String cloudId;

    /**
     * Bluetooth pair info
     */
    public String blePairInfo;

    /**
     * Online status
     */
    public OnlineStatus onlineStatus;

    /**
     * Device's product type
     */
    public DeviceProductType productType;

    /**
     * Device manager client instance
     */
    public DeviceManagerClient manager;

    /**
     * Device network node id
     */
    public String nodeId;

    /**
     * Device product id
     */
    public String prodId;

    /**
     * Command encoding type
     */
    public int cmdEncodeType;

    /**
     * Online type list
     */
    public ArrayList onlineTypes;

    /**
     * Security level
     */
    public SecurityLevel securityLevel;

    /**
     * Partner ID
     */
    public String partnerId;

    /**
     * Device constructor
     */
    public Device() {
        // 4 is the unresolved encoding: isStandardProfileDevice asks the service only while the
        // value is 4. writeToParcel does not write cmdEncodeType or manager.
        cmdEncodeType = 4;
        nodeId = "";
        cloudId = "";
        prodId = "";
        partnerId = "";
        deviceName = "";
        devType = 0;
        // Starts empty so the JSON constructor can append parsed entries; productType is not set
        // here and stays null until JSON or isStandardProfileDevice assigns it.
        onlineTypes = new ArrayList();
        // Until the JSON constructor or the service changes them, a device counts as Offline at
        // security level SL3.
        onlineStatus = OnlineStatus.Offline;
        blePairInfo = "";
        securityLevel = SecurityLevel.SL3;
    }

    /**
     * Device constructor
     *
     * @param jsonObj device json object
     * @throws JSONException catch json exceptions
     */
    public Device(JSONObject jsonObj) throws JSONException {
        // Runs the defaults first, so any key that is absent or JSON null keeps its default value
        // instead of becoming null.
        this();
        // A null object is logged and reported as a JSONException, which keeps callers on a single
        // checked exception type.
        if (jsonObj == null) {
            DmLog.error("Device", "jsonObj is null");
            throw new JSONException("jsonObj is null");
        }
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so both cases
            // skip the assignment.
            if (!jsonObj.isNull("nodeId")) {
                nodeId = jsonObj.getString("nodeId");
            }
            if (!jsonObj.isNull("cloudId")) {
                cloudId = jsonObj.getString("cloudId");
            }

            if (!jsonObj.isNull("prodId")) {
                prodId = jsonObj.getString("prodId");
            }

            if (!jsonObj.isNull("deviceName")) {
                deviceName = jsonObj.getString("deviceName");
            }

            if (!jsonObj.isNull("blePairInfo")) {
                blePairInfo = jsonObj.getString("blePairInfo");
            }

            if (!jsonObj.isNull("partnerId")) {
                partnerId = jsonObj.getString("partnerId");
            }

            if (!jsonObj.isNull("role")) {
                jsonObj.getInt("role");
            }

            if (!jsonObj.isNull("deviceProductType")) {
                // valueOf needs the exact enum constant name; any other string throws
                // IllegalArgumentException, which reaches the catch below and aborts construction.
                productType = DeviceProductType.valueOf(jsonObj.getString("deviceProductType"));
            }

            if (!jsonObj.isNull("onlineStatus")) {
                onlineStatus = OnlineStatus.valueOf(jsonObj.getString("onlineStatus"));
            }

            if (!jsonObj.isNull("onlineTypes")) {
                // Each array element must name an OnlineType. One bad element aborts the
                // constructor, even if earlier elements were already added, because the exception
                // is rethrown.
                JSONArray jsonArray = jsonObj.getJSONArray("onlineTypes");
                for (int i = 0; i < jsonArray.length(); i++) {
                    OnlineType onlineType = OnlineType.valueOf(jsonArray.getString(i));
                    onlineTypes.add(onlineType);
                }
            }

            if (!jsonObj.isNull("devType")) {
                devType = jsonObj.getInt("devType");
            }

            if (!jsonObj.isNull("securityLevel")) {
                securityLevel = SecurityLevel.valueOf(jsonObj.getString("securityLevel"));
            }
        } catch (Exception exp) {
            // Logs and rethrows the same object. Precise rethrow means callers receive either a
            // JSONException or the original unchecked exception, such as IllegalArgumentException
            // from valueOf, unwrapped.
            DmLog.error("Device", "catch Exception, e: " + exp.getMessage());
            throw exp;
        }
    }

    /**
     * Describe the contents of the parcel.
     *
     * @return always 0
     */
    @Override
    public final int describeContents() {
        // No file descriptors are written, so 0 is the only flag value.
        return 0;
    }

    /**
     * Write the data to parcel
     *
     * @param parcel parcel instance
     * @param flags flags
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // These writes define the parcel layout: nodeId, cloudId, devType, prodId, deviceName,
        // productType, onlineTypes, onlineStatus, blePairInfo, securityLevel, partnerId. The
        // reading side must read them in the same order, so adding or reordering a write needs a
        // matching change there.
        parcel.writeString(nodeId);
        parcel.writeString(cloudId);
        parcel.writeInt(devType);
        parcel.writeString(prodId);
        parcel.writeString(deviceName);
        // productType may still be null here; writeParcelable accepts null and records it as
        // absent.
        parcel.writeParcelable(productType, 0);
        parcel.writeList(onlineTypes);
        parcel.writeParcelable(onlineStatus, 0);
        parcel.writeString(blePairInfo);
        parcel.writeParcelable(securityLevel, 0);
        parcel.writeString(partnerId);
    }

    /**
     * Get device feature bits
     *
     * @return device feature with bits info
     */
    public final DeviceFeature getDeviceFeature() {
        // NONE is returned when both ids are empty and also when the service call throws, so
        // callers cannot tell these cases apart.
        DeviceFeature retFeature = DeviceFeature.NONE;
        DeviceManagerClient deviceManagerClient = manager;

        // Dereferences manager up front, so a device with no client fails with
        // NullPointerException before any id checks.
        deviceManagerClient.getClass();
        String nodeId = this.nodeId;
        String cloudId = this.cloudId;
        // The early return needs both ids empty; one non-empty id is enough to query, and both are
        // handed to the task.
        if (TextUtils.isEmpty(nodeId) && TextUtils.isEmpty(cloudId)) {
            DmLog.warn("DevMgr", "getDeviceFeature: node id and cloud id are empty");
            return retFeature;
        }

        try {
            // The final argument picks the query. With 1 the result is cast to DeviceFeature;
            // getShapeFeature passes 0 and casts the result to Integer.
            DeviceFeatureTask task = new DeviceFeatureTask(deviceManagerClient, nodeId, cloudId, 1);
            // Runs under the client's read lock. A DeviceServiceException is logged and turned
            // into the NONE default rather than propagated.
            retFeature = (DeviceFeature) deviceManagerClient.callWithReadLock(task);
        } catch (DeviceServiceException exp) {
            DmLog.error("DevMgr", "getDeviceFeature: remote exception: " + exp.getMessage());
        }
        return retFeature;
    }

    /**
     * Get device name
     *
     * @return device name
     */
    public final String getDeviceName() {
        String deviceName;
        String name = "";
        // This is the only service-facing method that tolerates a null manager: it returns the
        // cached name without any lookup.
        if (manager == null) {
            DmLog.info("Device", "manager is null,return deviceName directly");
            return this.deviceName;
        }

        String nodeId = this.nodeId;
        // Precedence is node id first, then cloud id for watches, then the cached field. When a
        // node id exists, the result is whatever the property lookup yields, so a failed lookup
        // returns "" rather than the cached name.
        if (!TextUtils.isEmpty(nodeId)) {
            DeviceManagerClient deviceManagerClient = manager;
            deviceManagerClient.getClass();
            try {
                // Requests a single property, devName, in the deviceInfo service. Only the first
                // returned element is used.
                List properties = deviceManagerClient.getDeviceProperties(nodeId, "deviceInfo",
                        Collections.singletonList("devName"));
                Property firstProp = null;
                if (properties != null && !properties.isEmpty()) {
                    firstProp = (Property) properties.get(0);
                }
                // A value that is missing or not a String is logged as invalid and leaves name as
                // "".
                if (firstProp != null && (firstProp.getPropertyValue() instanceof String)) {
                    // The node id is masked before logging; only its masked form reaches the log.
                    String maskedNodeId = AppUtils3.maskFirstFourChars(nodeId);
                    String devName = (String) firstProp.getPropertyValue();
                    DmLog.info("DevMgr", "getDeviceName, nodeId:" + maskedNodeId + ", get name:" + devName);
                    name = (String) firstProp.getPropertyValue();
                } else {
                    DmLog.error("DevMgr", "getDeviceName: invalid device name property");
                }
            } catch (DeviceServiceException exp) {
                DmLog.error("DevMgr", "getDeviceName: catch exception: " + exp.getLocalizedMessage());
            }
            return name;
        } else {
            String cloudId = this.cloudId;
            // The cloud-id path runs only for Watch products with a non-empty cloud id. Every
            // other product without a node id falls through to the cached field.
            if (!TextUtils.isEmpty(cloudId) && productType == DeviceProductType.Watch) {
                DeviceManagerClient deviceManagerClient = manager;
                deviceManagerClient.getClass();
                if (!CoroutineResult.isValidId(cloudId)) {
                    DmLog.error("DevMgr", "cloudId is null");
                } else {
                    try {
                        // Query kind 0 on the cloud id. The result is cast to String, and a
                        // service failure is logged and leaves name as "".
                        DeviceQueryTask task = new DeviceQueryTask(deviceManagerClient, cloudId, 0);
                        name = (String) deviceManagerClient.callWithReadLock(task);
                    } catch (DeviceServiceException exp) {
                        DmLog.error("DevMgr", "getDevNameByCloudId: remote exception: " + exp.getMessage());
                    }
                }
                // An empty or null result falls through to the cached field. deviceName here is
                // the local variable, so the device's field is never overwritten by a lookup.
                if (!TextUtils.isEmpty(name)) {
                    deviceName = name;
                    return deviceName;
                }
            }
        }
        DmLog.info("Device", "return deviceName directly");
        deviceName = this.deviceName;
        return deviceName;
    }

    /**
     * Get device property by it's property id
     *
     * @param serviceId property's service id
     * @param propertyId property's property id
     * @return property's details
     * @throws DeviceServiceException catch device service exception
     */
    public final Property getProperty(String serviceId, String propertyId) throws DeviceServiceException {
        // The gate may itself query the service to resolve the encoding; raw BLE devices are
        // refused before any argument is checked.
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        String nodeId = this.nodeId;

        // nodeId must be non-empty, and both ids must be 1 to 64 ASCII letters or digits. For
        // example "battery01" passes, while "bat-tery" (hyphen) and any 65-character id are
        // rejected with INVALID_ARGUMENT.
        if (!TextUtils.isEmpty(nodeId) && !TextUtils.isEmpty(serviceId) && ((serviceId.length() <= 64) && Pattern.matches("[A-Za-z0-9]*", serviceId)) &&
                (!TextUtils.isEmpty(propertyId) && ((propertyId.length() <= 64) && Pattern.matches("[A-Za-z0-9]*", propertyId)))) {
            DeviceManagerClient deviceManagerClient = manager;
            deviceManagerClient.getClass();
            List properties = deviceManagerClient.getDeviceProperties(nodeId, serviceId, Collections.singletonList(propertyId));
            // A null or empty result means not found and returns null; only invalid arguments or
            // service errors throw.
            if (properties == null || properties.isEmpty()) {
                return null;
            }
            // Requesting a single id means at most the first element matters; any further elements
            // are ignored.
            return (Property) properties.get(0);
        } else {
            DmLog.error("Device", "getProperty, invalid argument.");
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
    }

    /**
     * Get device service together with its properties.
     *
     * @param serviceId service id
     * @return Service instance
     * @throws DeviceServiceException catch device service exception
     */
    public final Service getService(String serviceId) throws DeviceServiceException {
        // Same standard-profile gate as getProperty, throwing UNSUPPORT_ERROR for raw BLE devices.
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        DmLog.info("Device", "getService:" + serviceId);
        DeviceManagerClient deviceManagerClient = manager;
        // An empty id list is passed here, where getProperty passes one id; whatever list comes
        // back is treated as the service's properties.
        ArrayList queryDef = new ArrayList();
        List properties = deviceManagerClient.getDeviceProperties(nodeId, serviceId, queryDef);
        // A null list yields no Service at all, while an empty list still yields a Service with no
        // properties, after a log line.
        if (properties == null) {
            DmLog.error("Device", "properties is null");
            return null;
        } else {
            Service service = new Service(serviceId);
            if (properties.isEmpty()) {
                DmLog.error("Service", "setProperties: invalid property list args");
            } else {
                // Each returned element is passed to a DispatchConsumer bound to the new Service,
                // which fills it before it is returned.
                properties.forEach(new DispatchConsumer(service, 15));
            }
            return service;
        }
    }

    /**
     * Get device shape feature
     *
     * @return feature of shape
     */
    public final int getShapeFeature() {
        // -1 is the sentinel for both empty ids and a service failure.
        int shape = -1;
        DeviceManagerClient deviceManagerClient = manager;

        deviceManagerClient.getClass();
        String nodeId = this.nodeId;
        String cloudId = this.cloudId;
        if (TextUtils.isEmpty(nodeId) && TextUtils.isEmpty(cloudId)) {
            DmLog.warn("DevMgr", "getShapeFeature: node id and cloud id are empty");
            return shape;
        }

        try {
            // Query kind 0 selects the shape result, which is auto-unboxed from Integer.
            DeviceFeatureTask task = new DeviceFeatureTask(deviceManagerClient, nodeId, cloudId, 0);
            shape = (Integer) deviceManagerClient.callWithReadLock(task);
        } catch (DeviceServiceException exp) {
            DmLog.error("DevMgr", "getShapeFeature: remote exception: " + exp.getMessage());
        }
        return shape;
    }

    /**
     * Get remote device's RemoteDeviceId
     *
     * @return remote device id
     * @throws DeviceServiceException catch device service exception
     */
    public final String getRemoteDeviceId() throws DeviceServiceException {
        // Unlike the feature and shape getters, nothing is caught here: an empty node id throws
        // INVALID_ARGUMENT, and service errors propagate to the caller.
        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        String nodeId = this.nodeId;
        if (TextUtils.isEmpty(nodeId)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        // Query kind 2 on the node id; the service's String result is returned as is.
        DeviceQueryTask task = new DeviceQueryTask(deviceManagerClient, nodeId, 2);
        return (String) deviceManagerClient.callWithReadLock(task);
    }

    /**
     * The device whether is standard profile device
     *
     * @return <code>true</code> or <code>false</code>
     */
    public final boolean isStandardProfileDevice() {
        // Starts true, and only a resolved BLE_RAW encoding (3) sets it false. An encoding still
        // unresolved (4) therefore counts as standard.
        boolean isStandard = true;
        int encodeType = cmdEncodeType;
        // The service is consulted only while unresolved. Once any code other than -1 has been
        // stored, later calls skip the remote query, which makes this cheap to call as a gate.
        if (encodeType == 4) {
            try {
                DeviceManagerClient deviceManagerClient = manager;
                String prodId = this.prodId;
                deviceManagerClient.getClass();
                // Query kind 1 on the product id. Note that manager is dereferenced only on this
                // path.
                DeviceQueryTask task = new DeviceQueryTask(deviceManagerClient, prodId, 1);
                int encodeCode = (Integer) deviceManagerClient.callWithReadLock(task);
                // Mapping of service codes: -1 keeps 4; 0 sets 1 (PROFILE_JSON); 1 sets 2
                // (PROFILE_TLV) and SelfProducedBleDevice; 2 sets 3 (BLE_RAW) and
                // TripartiteBleDevice. Any other code leaves 4. For example, a code of 2 makes
                // this return false, so the property methods throw UNSUPPORT_ERROR and the BLE
                // observer methods proceed.
                if (encodeCode == -1) {
                    cmdEncodeType = 4;
                } else if (encodeCode != 0) {
                    if (encodeCode != 1) {
                        if (encodeCode == 2) {
                            cmdEncodeType = 3;
                            productType = DeviceProductType.TripartiteBleDevice;
                        }
                    } else {
                        cmdEncodeType = 2;
                        productType = DeviceProductType.SelfProducedBleDevice;
                    }
                } else {
                    cmdEncodeType = 1;
                }
            } catch (DeviceServiceException exp) {
                // A failed query leaves the value at 4, so the device is treated as standard now
                // and the query is retried on the next call.
                DmLog.error("Device", "isStandardProfileDev: catch exception: " + exp.getMessage());
            }
        }

        // Builds a log line only; the label chosen below has no effect on the return value.
        StringBuilder prefixStr = new StringBuilder("cmdEncodeType: ");
        int i = cmdEncodeType;

        String cmdEncodeTypeStr;
        if (i == 1) {
            cmdEncodeTypeStr = "PROFILE_JSON";
        } else if (i == 2) {
            cmdEncodeTypeStr = "PROFILE_TLV";
        } else if (i == 3) {
            cmdEncodeTypeStr = "BLE_RAW";
        } else if (i == 4) {
            cmdEncodeTypeStr = "UNKNOWN";
        } else {
            // Labels any value outside 1 to 4, which the resolution above never assigns.
            cmdEncodeTypeStr = "null";
        }
        prefixStr.append(cmdEncodeTypeStr);
        prefixStr.append(", prodType: ").append(productType);
        DmLog.info("Device", prefixStr.toString());
        if (cmdEncodeType == 3) {
            isStandard = false;
        }
        return isStandard;
    }

    /**
     * Register a listener to monitor the event when the attribute of a device is changed.
     *
     * @param serviceId service id
     * @param propertyId property id
     * @param listener property change listener
     * @throws DeviceServiceException catch device service exception
     */
    public final void registerDevPropObserver(String serviceId, String propertyId, PropertyChangeListener listener) throws DeviceServiceException {
        // The gate runs before argument checks, so a call with bad arguments may still trigger the
        // encoding query.
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }

        // A null listener is rejected here, before any registry state is touched.
        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(propertyId) || listener == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        String nid = this.nodeId;
        // The node id must pass CoroutineResult.isValidId; otherwise the else branch throws
        // INVALID_ARGUMENT.
        if (CoroutineResult.isValidId(nid) && !TextUtils.isEmpty(serviceId) && !TextUtils.isEmpty(propertyId)) {
            DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
            deviceWatcher.getClass();
            if (!CoroutineResult.isValidId(nid) || TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(propertyId)) {
                throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT);
            }
            // First registry level, keyed by node id, holds one DeviceDetailWatcher per device,
            // shared across all Device instances that use the same client.
            HashMap globalWatchers = deviceWatcher.detailWatchers;

            // Created lazily on the first registration for this node id, using the registry's
            // executor. Later calls reuse the same watcher.
            if (!globalWatchers.containsKey(nid)) {
                DeviceDetailWatcher deviceDetailWatcher = new DeviceDetailWatcher(nid, deviceWatcher.executorService);
                globalWatchers.put(nid, deviceDetailWatcher);
            }

            DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
            // A null entry logs and returns silently, without registering and without an
            // exception.
            if (detailWatcher == null) {
                String errMsg = "registerDevPropObs: can not find the target watcher, nid: ";
                DmLog.error("Watcher", errMsg + AppUtils3.maskFirstFourChars(nid));
                return;
            }

            if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(propertyId)) {
                throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT);
            }
            {
                // Second level, keyed by service id. A new service watcher receives the detail
                // watcher's node id and executor.
                HashMap foundServices = detailWatcher.svcWatchers;
                if (!foundServices.containsKey(serviceId)) {
                    DeviceServiceWatcher serviceWatcher = new DeviceServiceWatcher(detailWatcher.nid, serviceId, detailWatcher.executorSvc);
                    foundServices.put(serviceId, serviceWatcher);
                }

                DeviceServiceWatcher serviceWatcher = (DeviceServiceWatcher) foundServices.get(serviceId);
                if (serviceWatcher == null) {
                    String errMsg = "registerDevPropObs: can not find the target service watcher, svcId:";
                    DmLog.error("DetailWatcher", errMsg.concat(serviceId));
                    return;
                }
                if (TextUtils.isEmpty(propertyId)) {
                    throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT);
                }
                {
                    // Third level, keyed by property id, maps to the set of listeners for that
                    // property.
                    HashMap foundProperties = serviceWatcher.observersByKey;
                    if (!foundProperties.containsKey(propertyId)) {
                        // A synchronized set, so additions and removals of listeners are
                        // serialized. Because it is a set, adding the same listener twice keeps a
                        // single entry.
                        Set propertyObservers = Collections.synchronizedSet(new HashSet());
                        foundProperties.put(propertyId, propertyObservers);
                    }

                    Set propertyObservers = (Set) foundProperties.get(propertyId);
                    if (propertyObservers == null) {
                        String errMsg = "registerDevPropObs: can not find target registerDevPropObs set, propId: ";
                        DmLog.error("SvcWatcher", errMsg.concat(propertyId));
                        return;
                    }
                    // Duplicate adds are ignored by the set, so the logged total count reports
                    // distinct listeners.
                    propertyObservers.add(listener);
                    // Logs the masked node id, the ids, the resulting listener count and the
                    // listener's identity hash, which lets the matching unregister be found in the
                    // log.
                    StringBuilder sb = new StringBuilder("registerDevPropObs: register an registerDevPropObs, nid: ");
                    sb.append(AppUtils3.maskFirstFourChars(serviceWatcher.nid));
                    sb.append(", svcId: ");
                    StringUtils3.appendFour(sb, serviceWatcher.svcId, ", propId: ", propertyId, ", total count: ");
                    sb.append(propertyObservers.size());
                    sb.append(", observer:").append(System.identityHashCode(listener));
                    DmLog.info("SvcWatcher", sb.toString());
                }
            }
            return;
        } else {
            // Reached when the node id fails isValidId.
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
    }

    /**
     * Synchronize a collection property list.
     *
     * @param propertyList collection property list
     * @throws DeviceServiceException catch device service exception
     */
    public final void syncCollectList(ArrayList propertyList) throws DeviceServiceException {
        // Requires a standard-profile device; raw BLE devices get UNSUPPORT_ERROR.
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        String nodeId = this.nodeId;

        // An empty list throws INVALID_ARGUMENT. A null list fails with NullPointerException on
        // isEmpty.
        if (TextUtils.isEmpty("hnCollectSync") || propertyList.isEmpty()) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
        // Hands the node id and the whole list to the client in one call.
        manager.setSyncProperties(nodeId, propertyList);
    }

    /**
     * Synchronize a collection property.
     *
     * @param property property instance
     * @throws DeviceServiceException catch device service exception
     */
    public final void syncCollectProperty(Property property) throws DeviceServiceException {
        // Same gate as syncCollectList, applied to a single property.
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        String nodeId = this.nodeId;

        if (TextUtils.isEmpty("hnCollectSync")) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
        // Passes the single property and the node id to the client.
        manager.setSyncProperty(nodeId, property);
    }

    /**
     * Unregister property change listener
     *
     * @param serviceId service id
     * @param propertyId property id
     * @param observer property observer
     * @throws DeviceServiceException catch device service exception
     */
    public final void unregisterDevPropObserver(String serviceId, String propertyId,
                                                PropertyChangeListener observer) throws DeviceServiceException {
        // Symmetric with registerDevPropObserver: the same gate and argument rules apply, so a
        // listener is removed under the same conditions it was added.
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }

        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(propertyId) || observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        String nid = this.nodeId;
        if (!CoroutineResult.isValidId(nid) || TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(propertyId)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
        deviceWatcher.getClass();
        if (!CoroutineResult.isValidId(nid) || TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(propertyId)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT);
        }

        // Unlike registration, every level here is only read. A missing watcher at any level logs
        // and returns without throwing.
        HashMap globalWatchers = deviceWatcher.detailWatchers;
        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
        if (detailWatcher == null) {
            DmLog.error("Watcher", "unregisterDevPropObs: can not find the target watcher, nid: " + AppUtils3.maskFirstFourChars(nid));
            return;
        }

        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(propertyId)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT);
        }

        HashMap serviceWatchers = detailWatcher.svcWatchers;
        DeviceServiceWatcher serviceWatcher = (DeviceServiceWatcher) serviceWatchers.get(serviceId);
        if (serviceWatcher == null) {
            DmLog.error("DetailWatcher", "unregisterDevPropObs: can not find the target service watcher, svcId: ".concat(serviceId));
            return;
        }

        if (TextUtils.isEmpty(propertyId)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT);
        }

        HashMap propertyWatchers = serviceWatcher.observersByKey;
        Set propertyObservers = (Set) propertyWatchers.get(propertyId);
        // A missing or already empty listener set only logs a warning, so a repeated unregister is
        // harmless.
        if (propertyObservers == null || propertyObservers.isEmpty()) {
            String errMsg = "unregisterDevPropObs: propObs is null, propId: ";
            DmLog.warn("SvcWatcher", errMsg.concat(propertyId));
            return;
        }

        // Removes the listener only; empty sets and watcher entries are left in place in the maps.
        propertyObservers.remove(observer);
        // Logs the remaining count and the identity hash so it can be matched with the
        // registration log line.
        StringBuilder sb = new StringBuilder("unregisterDevPropObs: unregister an DevPropObs, nid: ");
        sb.append(AppUtils3.maskFirstFourChars(serviceWatcher.nid));
        sb.append(", svcId: ");
        StringUtils3.appendFour(sb, serviceWatcher.svcId, ",propId: ", propertyId, ", total count: ");
        sb.append(propertyObservers.size());
        sb.append(", observer:").append(System.identityHashCode(observer));
        DmLog.info("SvcWatcher", sb.toString());
    }

    /**
     * Register a Ble device observer
     *
     * @param observer tripartite device observer
     * @throws DeviceServiceException catch device service exception
     */
    public void registerBleObserver(TripartiteBleDevObserver observer) throws DeviceServiceException {
        // Inverted gate: only a non-standard device (resolved BLE_RAW) may register. Standard and
        // still-unresolved devices get UNSUPPORT_ERROR.
        if (isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not tripartite ble device.");
        }
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        // Keyed by node id in the same map as the property observers, so both share one
        // DeviceDetailWatcher.
        String nid = nodeId;
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
        deviceWatcher.getClass();
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        HashMap globalWatchers = deviceWatcher.detailWatchers;
        // Lazily creates the per-node watcher, just as property registration does.
        if (!globalWatchers.containsKey(nid)) {
            DeviceDetailWatcher detailWatcher = new DeviceDetailWatcher(nid, deviceWatcher.executorService);
            globalWatchers.put(nid, detailWatcher);
        }

        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
        if (detailWatcher == null) {
            String errMsg = "registerTripartiteBleDevObs: can not find the target watcher, nid: ";
            DmLog.error("Watcher", errMsg + AppUtils3.maskFirstFourChars(nid));
        } else {
            // The detail watcher owns the observer from here; removal goes through
            // unregisterBleObserver.
            detailWatcher.registerTripartiteBleDevObserver(observer);
        }
    }

    /**
     * Register a device earphone config observer
     *
     * @param observer earphone config observer
     * @throws DeviceServiceException catch device service exception
     */
    public void registerDeviceEarphoneCfgObserver(DeviceEarphoneCfgObserver observer) throws DeviceServiceException {
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        // Keyed by cloud id, not node id, so the earphone observer lives under a different entry
        // of the same detailWatchers map.
        String nid = cloudId;
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
        deviceWatcher.getClass();
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "nid or observer is invalid");
        }

        HashMap globalWatchers = deviceWatcher.detailWatchers;
        if (!globalWatchers.containsKey(nid)) {
            // Uses the three-argument constructor here, whereas the node-id paths use the
            // two-argument one.
            DeviceDetailWatcher detailWatcher = new DeviceDetailWatcher(nid, deviceWatcher.executorService, 0);
            globalWatchers.put(nid, detailWatcher);
        }

        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
        if (detailWatcher == null) {
            String errMsg = "registerDevEarphoneCfgObs: can not find the target watcher, cid: ";
            DmLog.error("Watcher", errMsg + AppUtils3.maskFirstFourChars(nid));
        } else {
            // Unregistration must use the same cloud id to reach this watcher.
            detailWatcher.registerDeviceEarphoneCfgObserver(observer);
        }
    }

    /**
     * Register a device profile observer
     *
     * @param observer device profile observer
     * @throws DeviceServiceException catch device service exception
     */
    public void registerDeviceProfileObserver(DeviceProfileObserver observer) throws DeviceServiceException {
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        // Profile observers are keyed by node id and share the detail watcher used by property and
        // BLE observers.
        String nid = nodeId;
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
        deviceWatcher.getClass();
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "nid or observer is invalid");
        }

        HashMap globalWatchers = deviceWatcher.detailWatchers;
        if (!globalWatchers.containsKey(nid)) {
            DeviceDetailWatcher detailWatcher = new DeviceDetailWatcher(nid, deviceWatcher.executorService);
            globalWatchers.put(nid, detailWatcher);
        }

        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
        if (detailWatcher == null) {
            String errMsg = "registerDevProfObs: can not find the target watcher, nid: ";
            DmLog.error("Watcher", errMsg + AppUtils3.maskFirstFourChars(nid));
        } else {
            // Delegates storage of the observer to the detail watcher.
            detailWatcher.registerDeviceProfileObserver(observer);
        }
    }

    /**
     * Set the delay time to offline status
     *
     * @param delayTime delay time
     * @throws DeviceServiceException catch device service exception
     */
    public void setOfflineDelayTime(long delayTime) throws DeviceServiceException {
        // Forwards delayTime and the node id to the client's setLastSyncTime. Nothing is gated or
        // validated in this method.
        manager.setLastSyncTime(delayTime, nodeId);
    }

    /**
     * Unregister a tripartite ble device observer
     *
     * @param observer tripartite device observer
     * @throws DeviceServiceException catch device service exception
     */
    public void unregisterBleObserver(TripartiteBleDevObserver observer) throws DeviceServiceException {
        // Same inverted gate as registerBleObserver, so the encoding rules match on both sides.
        if (isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not tripartite ble device.");
        }
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        String nid = nodeId;
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
        deviceWatcher.getClass();
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        HashMap globalWatchers = deviceWatcher.detailWatchers;
        // A plain lookup that never creates an entry; a missing watcher only logs.
        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
        if (detailWatcher == null) {
            String errMsg = "unregisterTripartiteBleDevObs: can not find the target watcher, nid: ";
            DmLog.error("Watcher", errMsg + AppUtils3.maskFirstFourChars(nid));
        } else {
            detailWatcher.unregisterTripartiteBleDevObserver(observer);
        }
    }

    /**
     * Unregister a device earphone config observer
     *
     * @param observer device earphone config observer
     * @throws DeviceServiceException catch device service exception
     */
    public void unregisterDeviceEarphoneCfgObserver(DeviceEarphoneCfgObserver observer) throws DeviceServiceException {
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        // Must use the cloud id, matching registerDeviceEarphoneCfgObserver, or the lookup misses
        // the watcher.
        String nid = cloudId;
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
        deviceWatcher.getClass();
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "nodeId or observer is invalid");
        }

        HashMap globalWatchers = deviceWatcher.detailWatchers;
        // No entry is created; a missing watcher only logs.
        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
        if (detailWatcher == null) {
            String errMsg = "unregisterDevEarphoneCfgObs: can not find the target watcher, nid: ";
            DmLog.error("Watcher", errMsg + AppUtils3.maskFirstFourChars(nid));
        } else {
            detailWatcher.unregisterDeviceEarphoneCfgObserver(observer);
        }
    }

    /**
     * Unregister a device online status observer
     *
     * @param observer device online status observer
     * @throws DeviceServiceException catch device service exception
     */
    public void unregisterDeviceOnlineStatusObserver(DeviceOnlineStatusObserver observer) throws DeviceServiceException {
        // Has no profile gate, so it never triggers the encoding query and works for any encoding
        // type.
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        String nid = nodeId;
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
        deviceWatcher.getClass();
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "nid or observer is invalid");
        }

        // Logged before the lookup, so it appears even when no watcher exists for this node id.
        DmLog.info("Watcher", "unregisterDevOnlineStatusObs");
        HashMap globalWatchers = deviceWatcher.detailWatchers;
        // A plain lookup; a missing watcher logs and returns silently.
        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
        if (detailWatcher == null) {
            String errMsg = "can not find the target watcher, nid: ";
            DmLog.error("Watcher", errMsg + AppUtils3.maskFirstFourChars(nid));
        } else {
            detailWatcher.unregisterDeviceOnlineStatusObserver(observer);
        }
    }

    /**
     * Unregister a device profile observer
     *
     * @param observer device profile observer
     * @throws DeviceServiceException catch device service exception
     */
    public void unregisterDeviceProfileObserver(DeviceProfileObserver observer) throws DeviceServiceException {
        // Same gate as registerDeviceProfileObserver; both sides must pass it for a registered
        // observer to be removable.
        if (!isStandardProfileDevice()) {
            throw new DeviceServiceException(ErrorCode.UNSUPPORT_ERROR, "device is not standard profile device");
        }
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
        DeviceManagerClient deviceManagerClient = manager;
        deviceManagerClient.getClass();
        String nid = nodeId;
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }

        DeviceWatcher deviceWatcher = deviceManagerClient.deviceObserverRegistry;
        deviceWatcher.getClass();
        if (!CoroutineResult.isValidId(nid)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "nodeId or observer is invalid");
        }

        HashMap globalWatchers = deviceWatcher.detailWatchers;
        // A plain lookup by node id, matching the key used at registration; a missing watcher only
        // logs.
        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) globalWatchers.get(nid);
        if (detailWatcher == null) {
            String errMsg = "unregisterDevProfObs: can not find the target watcher, nid: ";
            DmLog.error("Watcher", errMsg + AppUtils3.maskFirstFourChars(nid));
        } else {
            detailWatcher.unregisterDeviceProfileObserver(observer);
        }
    }
}
