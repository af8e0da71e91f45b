/*
 * Moves byte arrays through Android SharedMemory using a length-prefixed layout: a 4-byte int
 * length, then the bytes. putBytesToSharedMemory sizes the region with spare bytes, fills it via
 * writeToMemo and returns it; putBytesToBundle stores that region in a Bundle under a key.
 * getBytesFromSharedMemory reads it back through readMemo and always closes the region afterwards
 * in releaseMemory, so a region handed to it is closed once the call returns. On write failure the
 * region is closed and null returned; on success the caller holds the open region.
 */
package com.hihonor.mcs.intelligence.vision.utils;

import android.os.Bundle;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.text.TextUtils;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

public class SharedMemoryUtil {
    private static final String TAG = "SharedMemoryUtil";

    /**
     * The spare bytes hold the 4-byte length header; for a 100-byte payload the region is 108
     * bytes and writing ends at position 104.
     */
    private static final int REDUNDANT_SHARE_MEM_SIZE = 8;

    /**
     * 128 MiB, 134,217,728 bytes, is the largest length readMemo accepts from a header before
     * allocating the array.
     */
    private static final int MAX_INPUT_DATA_SIZE = 128 * 1024 * 1024;

    private SharedMemoryUtil() {
    }

    /**
     * get bytes from sharedMemory
     * @param sharedMemory sharedMemory
     * @return bytes
     */
    public static byte[] getBytesFromSharedMemory(SharedMemory sharedMemory) {
        // The finally block runs after readMemo has produced its result or thrown, so the region
        // is closed either way.
        try {
            return readMemo(sharedMemory);
        } catch (ErrnoException | BufferUnderflowException e) {
            RunLog.e(TAG, "getBytesFromSharedMemory failed! exception:" + e.getMessage());
        } finally {
            releaseMemory(sharedMemory);
        }
        // Reached only when one of the caught exceptions was thrown.
        return null;
    }

    /**
     * put bytes to sharedMemory then to bundle
     * @param bundle bundle
     * @param bytesKey bytesKey
     * @param sourceBytes sourceBytes
     */
    public static void putBytesToBundle(Bundle bundle, String bytesKey, byte[] sourceBytes) {
        // A null bundle or empty key leaves the bundle untouched; null or empty sourceBytes also
        // adds nothing, since putBytesToSharedMemory then returns null.
        if (bundle == null || TextUtils.isEmpty(bytesKey)) {
            RunLog.e(TAG, "putBytesToBundle failed! illegal args");
            return;
        }
        SharedMemory sharedMemory = putBytesToSharedMemory(sourceBytes);
        if (sharedMemory != null) {
            bundle.putParcelable(bytesKey, sharedMemory);
        }
    }

    /**
     * put bytes to sharedMemory
     * @param sourceBytes sourceBytes
     * @return SharedMemory
     */
    public static SharedMemory putBytesToSharedMemory(byte[] sourceBytes) {
        if (sourceBytes == null || sourceBytes.length == 0) {
            RunLog.e(TAG, "putBytesToSharedMemory failed! illegal args");
            return null;
        }
        int originBytesSize = sourceBytes.length;
        int shareMemorySize = originBytesSize + REDUNDANT_SHARE_MEM_SIZE;
        SharedMemory sharedMemory = null;
        try {
            sharedMemory = SharedMemory.create("SharedMemoryUtil", shareMemorySize);
            int writeToMemoPosition = writeToMemo(sourceBytes, sharedMemory);
            // writeToMemo ends at the header plus payload length, 4 bytes below shareMemorySize,
            // so this guard trips only if more was written than the region holds.
            if (shareMemorySize < writeToMemoPosition) {
                RunLog.e(TAG, "shareMemorySize should not less than writeToMemoPosition!");
                releaseMemory(sharedMemory);
                return null;
            }
            RunLog.d(TAG, "putBytesToSharedMemory done. " + originBytesSize);
        } catch (ErrnoException | BufferOverflowException | ReadOnlyBufferException e) {
            RunLog.e(TAG, "putBytesToSharedMemory exception: " + e.getMessage());
            // sharedMemory is still null if create threw; releaseMemory returns at once for null.
            releaseMemory(sharedMemory);
            return null;
        }
        return sharedMemory;
    }

    private static int writeToMemo(byte[] bytesToShare, SharedMemory sharedMemory) throws ErrnoException {
        if (bytesToShare == null || bytesToShare.length == 0 || sharedMemory == null) {
            RunLog.e(TAG, "write person graph or sharedMemory is null.");
            return 0;
        }
        ByteBuffer byteBuffer = sharedMemory.mapReadWrite();
        byteBuffer.position(0);
        // The length is written in the buffer's default big-endian order, the same order getInt
        // uses in readMemo.
        byteBuffer.putInt(bytesToShare.length);
        byteBuffer.put(bytesToShare);
        return byteBuffer.position();
    }

    private static byte[] readMemo(SharedMemory shareMemory) throws ErrnoException {
        if (shareMemory == null) {
            RunLog.e(TAG, "read person graph failed: sharedMemory is null");
            return null;
        }
        ByteBuffer buffer = shareMemory.mapReadOnly();
        // A region shorter than 4 bytes makes getInt throw BufferUnderflowException, which
        // getBytesFromSharedMemory catches.
        int len = buffer.getInt();
        // Negative or oversized lengths are rejected before any array is allocated, so a bad
        // header cannot request a huge allocation.
        if (len < 0 || len > MAX_INPUT_DATA_SIZE) {
            RunLog.e(TAG, "readMemo len exceed max! size: " + len);
            return null;
        }
        byte[] bytesToRead = new byte[len];
        RunLog.d(TAG, "readMemo get size: " + len);
        // If the header claims more bytes than the region holds past it, this throws
        // BufferUnderflowException instead of returning a short array.
        buffer.get(bytesToRead, 0, len);
        RunLog.d(TAG, "readMemo done");
        return bytesToRead;
    }

    private static void releaseMemory(SharedMemory sharedMemory) {
        if (sharedMemory == null) {
            return;
        }
        try {
            ByteBuffer writableBuffer = sharedMemory.mapReadOnly();
            SharedMemory.unmap(writableBuffer);
        } catch (ErrnoException e) {
            RunLog.e(TAG, "release sharedMemory failure." + e.getMessage());
        } finally {
            // close runs even when mapping throws ErrnoException, so the region is released on
            // every path.
            sharedMemory.close();
        }
    }
}
