package com.hihonor.android.app;

import java.util.Arrays;

/** Stand-in for the system's trace id: the bytes of one distributed trace id. */
public class HiTraceId {
    private final byte[] bytes;

    public HiTraceId(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    @Override
    public String toString() {
        return Arrays.toString(bytes);
    }
}
