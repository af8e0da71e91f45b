package com.hihonor.android.kvdb;

/** Stand-in for the system's key-value record: the bytes of one value. */
public class KvData {
    private final byte[] bytes;

    public KvData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toBytes() {
        return bytes;
    }
}
