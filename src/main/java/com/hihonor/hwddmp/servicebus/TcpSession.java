/*
 * Holds one connection's descriptor, addresses and session parameters, and can be passed between
 * processes as a Parcelable. Access to the descriptor is reference-counted: each successful
 * acquireFd must be matched by a releaseFd given the same returned value. The release that brings
 * the count to zero closes the descriptor, clears it and zeroes the key bytes. fdLock serialises
 * these calls, so they can run from different threads.
 */
package com.hihonor.hwddmp.servicebus;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.DataCacheStore;
import unnamed.DataCacheAware2;
import unnamed.MessageFormats;
import unnamed.ParcelableCreatorByType;

public class TcpSession implements Parcelable, DataCacheAware2 {
    public ParcelFileDescriptor pfd;

    public String busName;
    public String remoteAddress;
    public String localAddress;

    public int protocolVersion;
    public byte[] sessionKey;
    public boolean encrypted;
    public int state;
    public int channelId;
    public int sequenceId;

    /**
     * Number of acquireFd calls not yet released; it changes only while fdLock is held.
     */
    public final AtomicInteger refCount;

    public final Object cacheLock;

    /**
     * Guards pfd and refCount so that a release on one thread cannot close the descriptor between
     * another thread's null check and its getFd call.
     */
    public final ReentrantLock fdLock;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TcpSession [fd=");
        int fd = acquireFd();
        releaseFd(fd);
        Object fdText;
        if (fd < 0) {
            fdText = "null";
        } else {
            int currentFd = acquireFd();
            releaseFd(currentFd);
            fdText = currentFd;
        }
        builder.append(fdText).append(", busName=");
        return MessageFormats.appendPair(busName, "]", builder);
    }

    public TcpSession()
    {
        new ReentrantLock();
        this.fdLock = new ReentrantLock();
        this.cacheLock = new Object();
        this.pfd = null;
        this.busName = "";
        this.remoteAddress = "";
        this.localAddress = "";
        this.sessionKey = null;
        this.encrypted = false;
        this.state = 0;
        this.channelId = -1;
        this.sequenceId = -1;
        new AtomicBoolean(false);
        this.refCount = new AtomicInteger();
        new AtomicBoolean(false);
    }

    /**
     * Returns the raw descriptor number and increments refCount. It returns -1 without touching
     * the count when pfd is null, when getFd reports a negative number, or when getFd throws
     * IllegalStateException because the descriptor is already closed.
     */
    public final int acquireFd() {
        int fd;
        this.fdLock.lock();
        try {
            if (this.pfd == null) {
                Log.e("TcpSession", "get pfd failed, pfd is null");
                return -1;
            }
            if ((fd = this.pfd.getFd()) < 0) {
                Log.e("TcpSession", "get pfd failed");
                return -1;
            }
            // Counted only after a valid number is obtained, so every failure path leaves refCount
            // unchanged.
            this.refCount.getAndIncrement();
        } catch (IllegalStateException unused) {
            Log.e("TcpSession", "fd has been already closed");
            return -1;
        } finally {
            this.fdLock.unlock();
        }
        return fd;
    }

    // Drops one reference; the last release closes the descriptor and wipes the session key.
    public final void releaseFd(int i) {
        this.fdLock.lock();
        // Failed acquires return -1, so passing that value back here does nothing and keeps the
        // count balanced.
        if (i < 0) {
            this.fdLock.unlock();
            return;
        }
        try {
            this.refCount.getAndDecrement();
            // For example, two acquires give a count of 2. The first release leaves 1 and closes
            // nothing; the second reaches 0 and runs the cleanup below.
            if (this.refCount.get() <= 0) {
                try {
                    if (this.pfd != null) {
                        this.pfd.close();
                        this.pfd = null;
                    }
                } catch (IOException unused) {
                    // A failed close is only logged, and the key is still wiped afterwards.
                    Log.e("TcpSession", "Failed to close pfd");
                }
                if (this.sessionKey != null) {
                    Arrays.fill(this.sessionKey, (byte) 0);
                }
            }
        } finally {
            this.fdLock.unlock();
        }
    }

    @Override
    public void setDataCache(DataCacheStore dataCache) {
        synchronized (this.cacheLock) {
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A 1 or 0 marker comes before the descriptor so the reader knows whether one follows; the
        // remaining fields must be read back in exactly this order.
        if (this.pfd != null) {
            parcel.writeInt(1);
            this.pfd.writeToParcel(parcel, i);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.busName);
        parcel.writeString(this.remoteAddress);
        parcel.writeString(this.localAddress);
        parcel.writeInt(this.protocolVersion);
        parcel.writeByteArray(this.sessionKey);
        parcel.writeInt(this.encrypted ? 1 : 0);
        parcel.writeInt(this.state);
        parcel.writeInt(this.channelId);
        parcel.writeInt(this.sequenceId);
    }

    public static final Parcelable.Creator<TcpSession> CREATOR = new ParcelableCreatorByType(15);


}
