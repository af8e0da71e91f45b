/*
 * Holds a device service instance: its id, title and error code, plus maps of properties, events
 * and actions keyed by their ids. Properties enter through setProperty, which rejects null or
 * empty ids and logs, or through addProperty, which accepts any non-null property. Either path
 * overwrites an existing entry with the same id. The maps are final, and readMap fills them in
 * place when unparceling.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseModel;
import unnamed.DmLog;
import unnamed.ParcelableCreatorByType;

public class Service extends BaseModel implements Parcelable {
    /**
     * getProperties returns this map itself, so a caller that changes it changes the service.
     */
    @JSONField(name = "properties")
    private final Map<String, Property> properties = new HashMap<>();

    @JSONField(name = "events")
    private final Map<String, Event> events = new HashMap<>();

    @JSONField(name = "actions")
    private final Map<String, Action> actions = new HashMap<>();

    @JSONField(name = "serviceId")
    private String serviceId;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "errorCode")
    private int errorCode;

    /**
     * Delegates to putProperty on the given service. A null service throws NullPointerException,
     * while a null property is ignored without a log.
     */
    public static void addProperty(Service service, Property property) {
        service.putProperty(property);
    }

    /**
     * Reads id, title, the three maps and the error code in writeToParcel's order. Each map gets
     * its value class's loader so entries come back as Property, Event and Action.
     */
    public Service(Parcel parcel) {
        this.serviceId = parcel.readString();
        this.title = parcel.readString();
        parcel.readMap(this.properties, Property.class.getClassLoader());
        parcel.readMap(this.events, Event.class.getClassLoader());
        parcel.readMap(this.actions, Action.class.getClassLoader());
        this.errorCode = parcel.readInt();
    }

    private void putProperty(Property property) {
        if (property != null) {
            this.properties.put(property.getPropertyId(), property);
        }
    }

    private void putEvent(Event event) {
        if (event != null) {
            this.events.put(event.getEventId(), event);
        }
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final Map<String, Property> getProperties() {
        return this.properties;
    }

    /**
     * Leaves title null, errorCode 0 and all three maps empty.
     */
    public Service(String serviceId) {
        this.serviceId = serviceId;
    }

    public static final Parcelable.Creator<Service> CREATOR = new ParcelableCreatorByType(0);

    public final void setProperty(Property property) {
        // Unlike putProperty, this refuses an empty id as well as a null property.
        if (property != null && !TextUtils.isEmpty(property.getPropertyId())) {
            this.properties.put(property.getPropertyId(), property);
        } else {
            DmLog.error("Service", "setProperty: invalid args");
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{svcId=");
        sb.append(this.serviceId);
        sb.append(", properties=");
        sb.append(this.properties);
        sb.append(", evnts=");
        sb.append(this.events);
        sb.append(", acts=");
        sb.append(this.actions);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", errCode=");
        sb.append(this.errorCode);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.serviceId);
        dest.writeString(this.title);
        dest.writeMap(this.properties);
        dest.writeMap(this.events);
        dest.writeMap(this.actions);
        dest.writeInt(this.errorCode);
    }
}
