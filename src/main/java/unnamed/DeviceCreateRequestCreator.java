/*
 * Rebuilds a DeviceCreateRequest from a Parcel and supplies typed arrays for the Parcelable
 * framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.device.DeviceCreateRequest;

public final class DeviceCreateRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        DeviceCreateRequest deviceCreateRequest = new DeviceCreateRequest();
        // Parcel values are read back in the order they were written, so the writer must write
        // these four strings in exactly this order.
        deviceCreateRequest.deviceId = parcel.readString();
        deviceCreateRequest.deviceName = parcel.readString();
        deviceCreateRequest.deviceType = parcel.readString();
        deviceCreateRequest.extraInfo = parcel.readString();
        return deviceCreateRequest;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DeviceCreateRequest[i];
    }
}
