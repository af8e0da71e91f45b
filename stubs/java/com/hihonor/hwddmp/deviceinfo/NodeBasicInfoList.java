// Stand-in for the distributed device (hwddmp) SDK's NodeBasicInfoList (outside code, no registry serves it): a list
// of NodeBasicInfo.
package com.hihonor.hwddmp.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NodeBasicInfoList implements Parcelable {
    public static final Parcelable.Creator<NodeBasicInfoList> CREATOR = new Parcelable.Creator<NodeBasicInfoList>() {
        @Override
        public NodeBasicInfoList createFromParcel(Parcel source) {
            NodeBasicInfoList obj = new NodeBasicInfoList();
            source.readTypedList(obj.nodeInfos, NodeBasicInfo.CREATOR);
            return obj;
        }

        @Override
        public NodeBasicInfoList[] newArray(int size) {
            return new NodeBasicInfoList[size];
        }
    };

    public List<NodeBasicInfo> nodeInfos = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(nodeInfos);
    }
}
