// Stand-in for the distributed device (hwddmp) SDK's NodeBasicInfo (outside code, no registry serves it): the network
// id, type and name of a node.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DeviceTypeCode;

public class NodeBasicInfo implements Parcelable {
    public static final Parcelable.Creator<NodeBasicInfo> CREATOR = new Parcelable.Creator<NodeBasicInfo>() {
        @Override
        public NodeBasicInfo createFromParcel(Parcel source) {
            NodeBasicInfo obj = new NodeBasicInfo();
            obj.networkId = source.readString();
            int type = source.readInt();
            obj.deviceType = type == -1 ? null : DeviceTypeCode.fromByte((byte) type);
            obj.deviceName = source.readString();
            return obj;
        }

        @Override
        public NodeBasicInfo[] newArray(int size) {
            return new NodeBasicInfo[size];
        }
    };

    public String networkId;
    public DeviceTypeCode deviceType;
    public String deviceName;

    @Override
    public int describeContents() {
        return 0;
    }

    /** -1 marks no device type. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(networkId);
        dest.writeInt(deviceType == null ? -1 : deviceType.code & 0xff);
        dest.writeString(deviceName);
    }
}
