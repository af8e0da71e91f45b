// Stand-in for Tencent MMKV's ParcelableMMKV (com.tencent:mmkv, see MMKV.java here): the parcelled
// handle of an MMKV store, as the app's parcel creator rebuilds it.
package com.tencent.mmkv;

public final class ParcelableMMKV {
    private final String mmapID;
    private final int ashmemFD;
    private final int ashmemMetaFD;
    private final String cryptKey;

    public ParcelableMMKV(String mmapID, int ashmemFD, int ashmemMetaFD, String cryptKey) {
        this.mmapID = mmapID;
        this.ashmemFD = ashmemFD;
        this.ashmemMetaFD = ashmemMetaFD;
        this.cryptKey = cryptKey;
    }
}
