/*
 * Holds session settings plus a map from integer keys to integer arrays, and flattens both into a
 * Parcel. setAttribute boxes an array into the map. getAttributeArray unboxes the array stored
 * under key 7. writeToParcel emits the version, then the map entries, then the scalar fields in a
 * fixed order that a matching reader has to follow.
 */
package com.hihonor.hwddmp.servicebus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Logger3;
import unnamed.ParcelableCreatorByType;

public class SessionAttribute implements Parcelable
{
    public static final Creator<SessionAttribute> CREATOR = new ParcelableCreatorByType(3);
    public boolean enabled;
    public boolean encrypted;
    public int priority;
    public String attrName;
    public int qos;
    public int retryCount;
    public int timeout;
    public int version;
    /**
     * Keys are Integer and values are Integer[], both boxed by setAttribute and unboxed again on
     * read and on parceling.
     */
    public ConcurrentHashMap attributes;

    public final int[] getAttributeArray()
    {
        // Returns null both when key 7 is absent and when its array is empty, so a caller cannot
        // tell these two cases apart.
        Integer boxed[] = (Integer[])attributes.get(Integer.valueOf(7));
        if(boxed == null || boxed.length == 0)
            return null;
        int values[] = new int[boxed.length];
        for(int i = 0; i < boxed.length; i++)
            values[i] = boxed[i].intValue();
        return values;
    }

    public final void setAttribute(int key, int values[])
    {
        if(values == null)
            return;
        ConcurrentHashMap map = attributes;
        // The cap is checked before put, so once 64 keys exist even overwriting an existing key is
        // refused and only logged.
        if(map.size() >= 64) {
            Logger3.log("SessionAttribute", "setAttribute error");
            return;
        }
        Integer boxed[] = new Integer[values.length];
        for(int i = 0; i < values.length; i++)
            boxed[i] = Integer.valueOf(values[i]);
        map.put(Integer.valueOf(key), boxed);
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(version);
        ConcurrentHashMap map = attributes;
        // The entry count is written first so the reader knows how many key/array pairs follow;
        // each array goes out through writeIntArray, which carries its own length.
        parcel.writeInt(map.size());
        for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            parcel.writeInt(((Integer)entry.getKey()).intValue());
            Integer boxed[] = (Integer[])entry.getValue();
            int values[] = new int[boxed.length];
            for(int j = 0; j < boxed.length; j++)
                values[j] = boxed[j].intValue();

            parcel.writeIntArray(values);
        }

        int k;
        // encrypted is sent as the int 1 or 0, while enabled at the end uses writeBoolean.
        if(encrypted)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        parcel.writeInt(qos);
        parcel.writeInt(priority);
        parcel.writeInt(timeout);
        parcel.writeInt(retryCount);
        parcel.writeString(attrName);
        parcel.writeBoolean(enabled);
    }

    public SessionAttribute()
    {
        qos = 0;
        priority = 0;
        timeout = 0;
        retryCount = 0;
        enabled = false;
        // The default version is 2, and it is the first value written to the parcel.
        version = 2;
        encrypted = false;
        attrName = "";
        attributes = new ConcurrentHashMap();
    }

    public SessionAttribute(int i)
    {
    }
}
