package com.hihonor.honorid;

import android.os.Parcelable;

/**
 * Data passed to a request.
 */
public abstract class UseCase$RequestValues implements Parcelable {

    /**
     * Data passed to a request.
     */
    public UseCase$RequestValues() {
    }
}
