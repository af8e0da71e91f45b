/*
 * Wraps another DeviceInfo and adds three product identifiers to it. Capability, address, hash,
 * type and name queries are passed to the wrapped deviceInfo, so that field must be set before any
 * of them is used. When parcelled, the three identifiers are packed into one JSON string, followed
 * by the wrapped device in a one-element list.
 */
package com.hihonor.hwddmp.discover.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hwddmp.discover.ConnectAddr;
import com.hihonor.hwddmp.discover.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceTypeCode;
import unnamed.Logger3;
import unnamed.ParcelCreator;

public class ManuDeviceInfo extends DeviceInfo implements Parcelable {
    public static final Parcelable.Creator<ManuDeviceInfo> CREATOR = new ParcelCreator(5);
    /**
     * Every delegated getter and toString read through this instance, so a null value fails on
     * first use; it is written to the parcel after the identifier JSON.
     */
    public DeviceInfo deviceInfo;
    public String manuProductId;
    public String productId;
    public String subProductId;

    @Override
    public final List getCapabilityList() {
        return deviceInfo.getCapabilityList();
    }

    @Override
    @Deprecated
    public void addConnectAddr(ConnectAddr connectAddr) {
        deviceInfo.addConnectAddr(connectAddr);
    }

    @Override
    public final List getConnectAddrs() {
        return deviceInfo.getConnectAddrs();
    }

    @Override
    public final String getDevIdHash() {
        return deviceInfo.getDevIdHash();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final DeviceTypeCode getDeviceType() {
        return deviceInfo.getDeviceType();
    }

    @Override
    public final String getDeviceName() {
        return deviceInfo.getDeviceName();
    }

    @Override
    public final String toString() {
        // Only the length of the device name is logged, not its text: a name "abc" appears as 3,
        // and a missing name as null.
        return "DeviceInfo{mDevIdHash='" + deviceInfo.getDevIdHash() + '\'' + ", mDeviceType=" + deviceInfo.getDeviceType() + ", mDeviceName='" +
                (deviceInfo.getDeviceName() == null ? "null" : deviceInfo.getDeviceName().length()) + '\'' + ", mProductId=" + this.productId + ", mSubProductId=" + this.subProductId + ", mManuProductId=" + this.manuProductId + ", mConnectAddrs=" + deviceInfo.getConnectAddrs() + ", mCapabilityList=" + deviceInfo.getCapabilityList() + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        try {
            // The three identifiers travel as one JSON string; JSONObject.put drops a key whose
            // value is null, so the reader must accept missing keys.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId", this.productId);
            jsonObject.put("SubProductId", this.subProductId);
            jsonObject.put("ManuProductId", this.manuProductId);
            dest.writeString(jsonObject.toString());
        } catch (JSONException e) {
            Logger3.info("ManuDeviceInfo", "writeToParcel: failed");
            // An empty string takes the JSON's place on failure, so the wrapped device list still
            // follows at the expected position.
            dest.writeString("");
        }
        // The wrapped device goes in a one-element list after the string, and reading must keep
        // that same order.
        List<DeviceInfo> deviceInfos = new ArrayList<>(1);
        deviceInfos.add(this.deviceInfo);
        dest.writeList(deviceInfos);
    }
}
