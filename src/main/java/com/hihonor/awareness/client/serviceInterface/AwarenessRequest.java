/*
 * Wraps an envelope name, a parameter bundle and a request id for sending across a Parcel. A
 * request built from a snapshot request takes that request's action and extras and gets a fresh
 * random UUID as its id. The copy constructor keeps the source's id, so a copy still names the
 * same request. A listener is attached by storing its binder inside the parameters.
 */
package com.hihonor.awareness.client.serviceInterface;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.UUID;

import unnamed.AwarenessParcelCreator;
import unnamed.AwarenessSnapshotRequest;
import unnamed.MessageFormats;
import unnamed.WorkingEventListener;

public class AwarenessRequest implements Parcelable {

    public static final Creator<AwarenessRequest> CREATOR = new AwarenessParcelCreator(13);

    public String envelopeName;  // 信封名称
    public Bundle parameters;    // 参数
    public String requestId;

    /**
     * The int argument is unused; it only opens a public route to the private snapshot
     * constructor.
     */
    public AwarenessRequest(AwarenessSnapshotRequest awarenessSnapshotRequest, int ignored) {
        this(awarenessSnapshotRequest);
    }

    public AwarenessRequest(AwarenessRequest awarenessRequest) {
        this.envelopeName = awarenessRequest.envelopeName;
        // A new Bundle is made so that later puts on the copy, such as a listener binder, do not
        // reach the source's bundle.
        this.parameters = new Bundle(awarenessRequest.parameters);
        this.requestId = awarenessRequest.requestId;
    }

    private AwarenessRequest(AwarenessSnapshotRequest awarenessSnapshotRequest) {
        this.envelopeName = awarenessSnapshotRequest.action;
        this.parameters = new Bundle(awarenessSnapshotRequest.extras);
        this.requestId = UUID.randomUUID().toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * parameters must already be set. The binder is stored under working_event_listener and
     * replaces any earlier one.
     */
    public void setWorkingEventListener(WorkingEventListener listener) {
        IBinder asBinder = listener.asBinder();
        parameters.putBinder("working_event_listener", asBinder);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ENGLISH;
        StringBuilder builder = new StringBuilder("AwarenessEnvelope(");
        return MessageFormats.appendPair(this.envelopeName, ")", builder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.envelopeName);
        parcel.writeBundle(this.parameters);
        parcel.writeString(this.requestId);
    }

    public AwarenessRequest() {
    }
}
