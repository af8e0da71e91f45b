// Stand-in for the voice engine's capability update request (outside code, no registry serves
// it): a Parcelable with the field order that the app's own binder code reads it in.
package com.hihonor.voiceengine.base.request;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateCapabilityResRequest implements Parcelable {
    public static final Creator<UpdateCapabilityResRequest> CREATOR = new Creator<UpdateCapabilityResRequest>() {
        @Override
        public UpdateCapabilityResRequest createFromParcel(Parcel in) {
            UpdateCapabilityResRequest request = new UpdateCapabilityResRequest();
            request.forceUpdate = in.readBoolean();
            request.checkOnly = in.readBoolean();
            request.allowMobileData = in.readBoolean();
            request.capability = in.readString();
            return request;
        }

        @Override
        public UpdateCapabilityResRequest[] newArray(int size) {
            return new UpdateCapabilityResRequest[size];
        }
    };

    public boolean forceUpdate;
    public boolean checkOnly;
    public boolean allowMobileData;
    public String capability;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBoolean(forceUpdate);
        dest.writeBoolean(checkOnly);
        dest.writeBoolean(allowMobileData);
        dest.writeString(capability);
    }
}
