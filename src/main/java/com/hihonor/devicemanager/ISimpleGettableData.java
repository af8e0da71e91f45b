package com.hihonor.devicemanager;

import android.os.Parcelable;

/**
 * A device data item with a plain id and value (a property or an event), sent through binder
 * calls as a Parcelable.
 */
public interface ISimpleGettableData extends Parcelable {
}
