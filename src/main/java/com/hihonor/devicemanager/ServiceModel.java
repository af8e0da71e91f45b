/*
 * Describes one service in a product model: id, index, title, description, and typed lists of
 * PropertyModel, EventModel and ActionModel entries. It parcels the lists as typed lists, so each
 * element goes through its own writeToParcel and comes back through the matching CREATOR, with no
 * class name in the parcel.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.BaseModel;
import unnamed.ParcelableCreatorByType;

public class ServiceModel extends BaseModel implements Parcelable {
    @JSONField(name = "id")
    private String serviceId;

    @JSONField(name = "index")
    private int index;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "propertyList")
    private List<PropertyModel> propertyModelList;

    @JSONField(name = "eventList")
    private List<EventModel> eventModelList;

    @JSONField(name = "actionList")
    private List<ActionModel> actionModelList;

    /**
     * Reads in writeToParcel's order. createTypedArrayList uses each element type's CREATOR and
     * returns null where a null list was written, since writeTypedList marks null with -1.
     */
    public ServiceModel(Parcel parcel) {
        this.serviceId = parcel.readString();
        this.index = parcel.readInt();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.propertyModelList = parcel.createTypedArrayList(PropertyModel.CREATOR);
        this.eventModelList = parcel.createTypedArrayList(EventModel.CREATOR);
        this.actionModelList = parcel.createTypedArrayList(ActionModel.CREATOR);
    }

    public static final Creator<ServiceModel> CREATOR = new ParcelableCreatorByType(2);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "{svcId=" + this.serviceId + ", idx=" + this.index + ", title=" + this.title + ", des="
                + this.description + ", pModList=" + this.propertyModelList + ", evntModList=" + this.eventModelList
                + ", actModList=" + this.actionModelList + "}";
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.serviceId);
        dest.writeInt(this.index);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // The three typed lists must stay in this order to match the constructor. writeTypedList
        // writes no class name, so the reader must know each element type.
        dest.writeTypedList(this.propertyModelList);
        dest.writeTypedList(this.eventModelList);
        dest.writeTypedList(this.actionModelList);
    }
}
