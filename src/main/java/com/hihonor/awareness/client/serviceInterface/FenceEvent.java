/*
 * Builds an event record from an AwarenessFence and sends it across a Parcel. It copies the
 * fence's key, type and parameters and takes the extras of the fence's state. content is those
 * extras rendered as text, kept beside the bundle itself.
 */
package com.hihonor.awareness.client.serviceInterface;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;
import unnamed.MessageFormats;

/**
 * 围栏事件
 */
public class FenceEvent implements Parcelable {
    public static final Creator<FenceEvent> CREATOR = new ModelParcelCreator(18);

    public String key;
    public String type;
    public Bundle parameters;
    public Bundle extras;
    public String content;

    /**
     * The fence's state must be set, because its extras are read directly. parameters and extras
     * are shared with the fence rather than copied.
     */
    public FenceEvent(AwarenessFence awarenessFence) {
        this.key = awarenessFence.key;
        this.type = awarenessFence.type;
        this.parameters = awarenessFence.parameters;

        Bundle stateExtras = awarenessFence.state.extras;
        this.extras = stateExtras;
        // With no extras, content stays null.
        if (stateExtras != null) {
            this.content = stateExtras.toString();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FenceEvent{key='");
        stringBuilder.append(this.key);
        stringBuilder.append('\'');
        stringBuilder.append(", type='");
        stringBuilder.append(this.type);
        stringBuilder.append('\'');
        stringBuilder.append(", parameters=");
        stringBuilder.append(this.parameters);
        stringBuilder.append(", extras=");
        stringBuilder.append(this.extras);
        stringBuilder.append(", content='");
        return MessageFormats.appendPair(this.content, "'}", stringBuilder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.type);
        parcel.writeBundle(this.parameters);
        // content is written before extras, the reverse of their declaration order, and any reader
        // must follow this order.
        parcel.writeString(this.content);
        parcel.writeBundle(this.extras);
    }

    public FenceEvent() {
    }
}
