/*
 * Holds the identity and sync state of one peer device: udid, node id, type code and name, plus
 * sync, operation and PC-state values. transferFromProfile builds one from a device-manager
 * Device, turning its fold feature or product type into a string type code. Equality and hashing
 * both go through toString, so only the fields that method prints take part.
 */
package com.hihonor.collectcenter.device;

import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.DeviceFeature;
import com.hihonor.devicemanager.DeviceProductType;

import unnamed.DeviceServiceException;
import unnamed.DistributedFilesManagerUtils;
import unnamed.Entities2;
import unnamed.MiscUtils;
import unnamed.Logger4;
import unnamed.StringHelpers;

public class DeviceInfo {
    private String devName;

    private String devType;

    private boolean isSynced;

    private String nodeId;

    /**
     * Neither operation nor pcState appears in toString, so neither affects equals or hashCode.
     */
    private int operation = 0;

    private int pcState = 0;

    private String udidId;

    public DeviceInfo() {
        this.pcState = 0;
    }

    public DeviceInfo(String udidId, String nodeId, String devType, String devName) {
        this.udidId = udidId;
        this.nodeId = nodeId;
        this.devType = devType;
        this.devName = devName;
        this.isSynced = false;
        this.pcState = 0;
    }

    /**
     * A null device gives an instance with null strings, isSynced false and pcState 0. If a
     * profile call throws DeviceServiceException, fields set before the throw keep their values
     * and the rest stay null.
     */
    public static DeviceInfo transferFromProfile(Device device) {
        DeviceInfo deviceInfo = new DeviceInfo();
        if (device == null)
            return deviceInfo;
        try {
            deviceInfo.udidId = device.getRemoteDeviceId();
            deviceInfo.nodeId = device.nodeId;
            // Fold screens are typed by shape alone: shape feature 2 gives "5" and any other gives
            // "4", and the product type is not consulted.
            if (device.getDeviceFeature().equals(DeviceFeature.FOLD_SCREEN)) {
                if (device.getShapeFeature() == 2) {
                    deviceInfo.devType = "5";
                } else {
                    deviceInfo.devType = "4";
                }
            } else {
                DeviceProductType deviceProductType = device.productType;
                String romVersion = DistributedFilesManagerUtils.romVersion;
                String deviceType = "-1";
                // Type code by enum ordinal: 1 gives "1", 3 gives "0", 4 gives "2"; every other
                // ordinal and a null product type give "-1". Reordering the DeviceProductType
                // constants would change these codes.
                if (deviceProductType != null)
                    switch (deviceProductType.ordinal()) {
                        case 0:
                            deviceType = "-1";
                            break;
                        case 1:
                            deviceType = "1";
                            break;
                        case 2:
                            deviceType = "-1";
                            break;
                        case 3:
                            deviceType = "0";
                            break;
                        case 4:
                            deviceType = "2";
                            break;
                        case 5:
                            deviceType = "-1";
                            break;
                        default:
                            deviceType = "-1";
                            break;
                    }
                deviceInfo.devType = deviceType;
            }
            deviceInfo.devName = device.getDeviceName();
        } catch (DeviceServiceException e) {
            Logger4.logError("DeviceInfo", "transferFromProfile error" + e.getMessage());
        }
        return deviceInfo;
    }

    /**
     * Two instances are equal when their toString texts match; for example, two that differ only
     * in pcState or operation are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return !(obj instanceof DeviceInfo) ? false : toString().equals(obj.toString());
    }

    /**
     * Hashes the same string that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public String getDevName() {
        return this.devName;
    }

    public String getDevType() {
        return this.devType;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public int getOperation() {
        return this.operation;
    }

    public int getPcState() {
        return this.pcState;
    }

    /**
     * Shorter log text with name, udid and node id only, without the type code or the sync flag.
     */
    public String getSimpleString() {
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("devName='");
        stringBuilder1.append(this.devName);
        stringBuilder1.append("', udid='");
        MiscUtils.appendEncoded(this.udidId, "', nodeid:", stringBuilder1);
        stringBuilder1.append(Entities2.toLogString(this.nodeId));
        return stringBuilder1.toString();
    }

    public String getUdidId() {
        return this.udidId;
    }

    public boolean isSynced() {
        return this.isSynced;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setPcState(int pcState) {
        this.pcState = pcState;
    }

    public void setSynced(boolean synced) {
        this.isSynced = synced;
    }

    public void setUdidId(String udidId) {
        this.udidId = udidId;
    }

    /**
     * This text is also the equality and hash key, so adding, removing or reformatting a field
     * here changes equals and hashCode.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("DeviceInfo{devName='");
        stringBuilder1.append(this.devName);
        stringBuilder1.append("', Id='");
        MiscUtils.appendEncoded(this.udidId, "', nodeId='", stringBuilder1);
        MiscUtils.appendEncoded(this.nodeId, "', devType='", stringBuilder1);
        stringBuilder1.append(this.devType);
        stringBuilder1.append("', isSynced=");
        return StringHelpers.appendBoolAndChar(stringBuilder1, this.isSynced, '}');
    }
}
