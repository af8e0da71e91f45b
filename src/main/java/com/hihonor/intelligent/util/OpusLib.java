/*
 * Singleton wrapper around native Opus calls loaded from the "opus" library, with the init, encode
 * and destroy calls synchronized on the shared instance. It also offers helpers that turn an int
 * into four big-endian bytes and concatenate byte arrays.
 */
package com.hihonor.intelligent.util;

import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;

/**
 * OpusLib
 */
public class OpusLib {

    private static final Logger LOG = LoggerFactoryImpl.getLogger(OpusLib.class);

    private static OpusLib sInstance = null;

    static {
        // A load failure is only logged, so the class still initializes; the native methods then
        // throw UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("opus");
        } catch (UnsatisfiedLinkError err) {
            LOG.error("loadLibary err: " + err.getMessage());
        }
    }

    private static final int BIT_8 = 8;

    private static final int BIT_16 = 16;

    private static final int BIT_24 = 24;

    private static final int MASK = 255;

    /**
     * Lazily creates the one instance; synchronized so concurrent first calls cannot create two.
     */
    public static synchronized OpusLib getInstance() {
        if (sInstance == null) {
            sInstance = new OpusLib();
        }
        return sInstance;
    }

    private native int nativeOpusInit();

    private native byte[] nativeOpusEnc(byte[] data);

    private native int nativeOpusDestroy();

    /**
     * These three methods lock the same instance, so their native calls never overlap.
     */
    public synchronized int destoryLibary() {
        return nativeOpusDestroy();
    }

    public synchronized byte[] encodeAudio(byte[] data) {
        return nativeOpusEnc(data);
    }

    public synchronized int initLibrary() {
        return nativeOpusInit();
    }

    public byte[] intToByteArray(int value) {
        // Most significant byte first: 258 gives {0, 0, 1, 2}, and -1 gives four bytes of 0xFF.
        byte[] b = new byte[4];
        b[0] = (byte)((value >> BIT_24) & MASK);
        b[1] = (byte)((value >> BIT_16) & MASK);
        b[2] = (byte)((value >> BIT_8) & MASK);
        b[3] = (byte)(value & MASK);  //低位
        return b;
    }

    /**
     * Concatenates the arrays in argument order; no arguments give an empty array, and a null
     * element throws NullPointerException.
     */
    public byte[] byteMergerAll(byte[]... values) {
        int length = 0;
        for (byte[] value : values) {
            length += value.length;
        }
        byte[] all = new byte[length];
        int countLength = 0;
        for (byte[] bytes : values) {
            System.arraycopy(bytes, 0, all , countLength, bytes.length);
            countLength += bytes.length;
        }
        return all;
    }
}
