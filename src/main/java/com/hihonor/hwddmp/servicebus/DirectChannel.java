/*
 * A channel backed by a ParcelFileDescriptor, whose fd is written to through native code and
 * watched by the shared TriggerManager. The opened flag gates every operation; triggerEnabled
 * records whether the fd is registered with the trigger. getHeight registers it and getFormat
 * removes it, and each acts only when the flag actually changes. readInto sends bytes under
 * sendLock and records short sends in sendFailed. setMode performs the close: it removes the
 * trigger, closes the descriptor, clears pending packets, zeroes the session key, and for route
 * type 2 may ask the nearby service to close the p2p channel.
 */
package com.hihonor.hwddmp.servicebus;

import android.os.Binder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.CommonUtils4;
import unnamed.DataBus;
import unnamed.DataBusProxy;
import unnamed.EncryptedChannel;
import unnamed.GlLogger;
import unnamed.Logger3;
import unnamed.ModelParcelCreator;
import unnamed.NearbyInterface;
import unnamed.TransferSession;
import unnamed.TriggerManager;
import unnamed.Entities2;

public class DirectChannel extends EncryptedChannel implements Parcelable {

    public static final String TAG = "DirectChannel";
    public static final Parcelable.Creator<DirectChannel> CREATOR = new ModelParcelCreator(5);
    public final ReentrantLock sendLock = new ReentrantLock();
    public ParcelFileDescriptor pfd = null;
    public final AtomicBoolean opened = new AtomicBoolean(false);
    /**
     * 是否注册了回调
     */
    public final AtomicBoolean triggerEnabled = new AtomicBoolean(false);
    /**
     * Set when a native send returns a count other than the one requested; nothing in this class
     * resets it.
     */
    public final AtomicBoolean sendFailed = new AtomicBoolean(false);

    /**
     * Returns -1 instead of throwing once the descriptor is closed, so callers check fd >= 0
     * before using it.
     */
    public final int getFd() {
        try {
            return this.pfd.getFd();
        } catch (IllegalStateException e) {
            Log.e(TAG, "pfd has been closed");
            return -1;
        }
    }

    @Override
    public final long getMemorySize() {
        // The fd doubles as the channel's id: -1 when not opened, when there is no descriptor, or
        // when the descriptor is already closed.
        if (!this.opened.get()) {
            return -1; // 返回错误码-1
        }
        if (this.pfd == null) {
            return -1; // 返回错误码-1
        }
        return (long) getFd();
    }

    @Override
    public final int setMode(boolean debugInfo) {
        // The trigger must be removed before opened is cleared, because getFormat returns early
        // once opened is false.
        getFormat();
        // getAndSet lets only the first of several concurrent or repeated closes go on; later ones
        // return -1.
        if (!this.opened.getAndSet(false)) {
            Log.e(TAG, "already closed " + toString());
            return -1;
        }
        try {
            this.pfd.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed to close pfd");
        }
        clearPendingPackets();
        if (this.sessionKey != null) {
            Logger3.info("Channel", "clearSessionKey");
            Arrays.fill(this.sessionKey, (byte) 0);
        }
        // 路由类型为2且非服务端时，关闭p2p channel
        if (routeType == 2 && debugInfo && !ready) {
            // ret stays -1 when a bus name or peer id is missing or the binder is absent, and is
            // logged in every case.
            int ret = -1;
            final NearbyInterface nearbyInterface = NearbyInterface.getInstance();
            if (!TextUtils.isEmpty(myBusName) && !TextUtils.isEmpty(peerDeviceId)) {
                final DataBus binder = nearbyInterface.getBinder();
                if (binder == null) {
                    Logger3.info("NearbyInterface", "closeChannel: binder is null");
                } else {
                    // Clearing the calling identity makes the binder call run as this process
                    // rather than as the incoming caller; the finally block restores it even after
                    // a RemoteException.
                    final long identity = Binder.clearCallingIdentity();
                    try {
                        ret = ((DataBusProxy) binder).closeChannel(myBusName, peerDeviceId);
                        if (ret != 0) {
                            Logger3.info("NearbyInterface", "closeChannel: failed ret=" + ret);
                        }
                    } catch (RemoteException e) {
                        Logger3.info("NearbyInterface", "closeChannel: RemoteException:" + e.getMessage());
                    } finally {
                        Binder.restoreCallingIdentity(identity);
                    }
                }
            } else {
                Logger3.info("NearbyInterface", "closeChannel: invalid param");
            }

            GlLogger.logValue(ret, "close: close p2p channel ret=", TAG);
        }
        // Returns 0 whenever this call did the close, whatever the p2p close returned.
        return 0;
    }

    @Override
    public final int readInto(int aPosition, int aLength, byte[] response) {
        // aPosition is the number of bytes to send from the start of response and must lie in
        // 1..length; for a 10-byte buffer, 10 is accepted and 11 or 0 is rejected.
        if ((response.length == 0) || response.length < 0 || aPosition <= 0 || aPosition > response.length) {
            Log.e(TAG, "send: invalid param");
            return -1;
        }
        // Sending is refused unless the trigger is registered, which also means it is refused
        // after a close.
        if (!this.triggerEnabled.get()) {
            Log.e(TAG, "send: already disabled");
            return -1;
        }
        long ret;
        final int fd;
        // The lock keeps concurrent sends on the same fd from interleaving their bytes.
        this.sendLock.lock();
        try {
            fd = getFd();
            ret = DataBusSessionNative.sendDataNative(fd, response, 0, (long) aPosition, 0);
        } finally {
            this.sendLock.unlock();
        }
        // A short or negative native result marks sendFailed, and the raw count is still returned
        // to the caller.
        if (ret != (long) aPosition) {
            this.sendFailed.set(true);
        }

        return (int) ret;
    }

    @Override
    public final int writeFrom(TransferSession source, byte[] buffer) {
        Log.e(TAG, "onDataAvailable should not be called");
        return -1;
    }

    @Override
    public final int getStatus() {
        return 1;
    }

    @Override
    public final boolean isReady() {
        return this.opened.get();
    }

    @Override
    public final int getHeight() {
        if (!this.opened.get()) {
            return -1; // 返回错误码-1
        }
        // getAndSet(true) makes a second call return -1 instead of registering the fd twice; if
        // the fd is invalid, the flag stays set and 0 is still returned.
        final boolean enabled = this.triggerEnabled.getAndSet(true);
        if (enabled) {
            return -1; // 返回错误码-1
        }
        final TriggerManager trigger = TriggerManager.getInstance();
        final int fd = getFd();
        if (fd >= 0) {
            DataBusSessionNative.addTriggerNative(trigger.nativePtr, fd, 2);
        }
        return 0;
    }

    @Override
    public final int getFormat() {
        if (!this.opened.get()) {
            return -1; // 返回错误码-1
        }
        // Mirrors getHeight: only a call that finds the flag set removes the fd from the trigger
        // and returns 0.
        final boolean enabled = this.triggerEnabled.getAndSet(false);
        if (!enabled) {
            return -1;
        }
        final TriggerManager trigger = TriggerManager.getInstance();
        final int fd = getFd();
        if (fd >= 0) {
            DataBusSessionNative.delTriggerNative(trigger.nativePtr, fd);
        }
        return 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // The peer id is anonymized before logging, and the id shown is the fd from getMemorySize.
        final String deviceId = Entities2.anonymize(this.peerDeviceId);
        return "[DirectChannel]id=" + getMemorySize() + " serverSide=" + ready + " myBusName=" + myBusName +
                " busVersion=" + busVersion + " groupId=" + groupId + " routeType=" + routeType + " peerDeviceId=" +
                deviceId;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A 1/0 marker precedes the descriptor so the reader knows whether one follows; the fields
        // after it must be read in this same order.
        if (this.pfd != null) {
            dest.writeInt(1);
            this.pfd.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(this.ready ? 1 : 0);
        dest.writeByteArray(this.sessionKey);
        dest.writeString(this.channelProp);
        dest.writeInt(this.ackEnabled ? 1 : 0);
        dest.writeInt(this.connectionState);
    }
}
