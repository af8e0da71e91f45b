// Stand-in for the distributed device (hwddmp) SDK's discovered DeviceInfo (outside code, no registry serves it): a
// device found nearby, with its addresses and capabilities. Field names a to g are the ones its callers use.
package com.hihonor.hwddmp.discover;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DeviceTypeCode;

public class DeviceInfo implements Parcelable {
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            DeviceInfo obj = new DeviceInfo();
            obj.a = source.readString();
            obj.b = source.readString();
            int type = source.readInt();
            obj.c = type == -1 ? null : DeviceTypeCode.fromByte((byte) type);
            obj.d = source.readString();
            source.readList(obj.e, ConnectAddr.class.getClassLoader());
            source.readList(obj.f, DeviceInfo.class.getClassLoader());
            source.readInt();
            return obj;
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /** Hash of the device id. */
    public String a;
    /** Device name. */
    public String b;
    public DeviceTypeCode c;
    public String d;
    public List<ConnectAddr> e = new ArrayList<>();
    /** Capabilities. */
    public List<Object> f = new ArrayList<>();
    public Map<Object, byte[]> g;

    public String getDevIdHash() {
        return a;
    }

    public String getDeviceName() {
        return b;
    }

    public DeviceTypeCode getDeviceType() {
        return c;
    }

    public List getConnectAddrs() {
        return e;
    }

    public void addConnectAddr(ConnectAddr connectAddr) {
        e.add(connectAddr);
    }

    public List getCapabilityList() {
        return f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Capabilities and extra data go as empty. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeInt(c == null ? -1 : c.code & 0xff);
        dest.writeString(d);
        dest.writeList(e);
        dest.writeList(new ArrayList<>());
        dest.writeInt(0);
    }
}
