/*
 * A file-transfer channel that carries ids, bus names and a session key but does not send bytes
 * itself; write and writeFrom always refuse. It records content Uris granted per file path in
 * fileUris, and both cancelFile and setMode revoke those grants through the context, so setContext
 * must be called first. The opened and enabled flags are flipped with getAndSet, so repeated open,
 * enable or close calls return -1. setMode revokes grants even on a repeated close; only a live
 * close goes on to ask the nearby service to drop the channel and wipe the session key.
 */
package com.hihonor.hwddmp.servicebus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DataBus;
import unnamed.DataBusProxy;
import unnamed.Logger3;
import unnamed.ModelParcelCreator;
import unnamed.NearbyInterface;
import unnamed.SharedBuffer;
import unnamed.StringHelpers;
import unnamed.TransferSession;

public class FileChannel implements Parcelable, SharedBuffer {
    public static final Parcelable.Creator<FileChannel> CREATOR = new ModelParcelCreator(20);
    public static final String TAG = "FileChannel";
    public static final String AUTHORITY = "com.hihonor.nearby";
    public static final int STATUS_FILE = 3;
    /**
     * Maps a file path to the Uri whose read/write permission was granted to the package named by
     * AUTHORITY; an entry is removed once its grant is revoked.
     */
    public final HashMap fileUris = new HashMap();
    /**
     * -1 means no channel; it is reset to -1 after a close that contacts the service.
     */
    public long channelId = -1;
    public String busName = null;
    public String peerDeviceId = null;
    public String myBusName = null;
    public String peerBusName = null;
    public String groupId = null;
    public byte[] sessionKey = null;
    public boolean serverSide = false;
    public int routeType = 0;
    public Context context;
    public final AtomicBoolean opened = new AtomicBoolean(false);
    /**
     * 是否注册了回调
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    public FileChannel() {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new ConditionVariable(false);
        new ConditionVariable(false);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final long getMemorySize() {
        return channelId;
    }

    @Override
    public final boolean isReady() {
        return this.opened.get();
    }

    @Override
    public final int setMode(boolean debugInfo) {
        Log.i(TAG, "close " + this.channelId);
        // Revocation below runs before the isAlive check, so grants are cleared even when the
        // channel was already closed.
        final boolean isAlive = this.opened.getAndSet(false);
        // 清理file权限
        for (final Iterator<String> iter = fileUris.keySet().iterator(); iter.hasNext(); ) {
            final String fp = iter.next();
            final Uri uri = (Uri) fileUris.get(fp);
            if (uri != null) {
                this.context.revokeUriPermission(AUTHORITY, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                        .FLAG_GRANT_WRITE_URI_PERMISSION);
                iter.remove();
                Logger3.debug(TAG, StringHelpers.concat("cancel file: ", fp));
            }
        }
        if (!isAlive) {
            Log.i(TAG, "already closed");
            return -1;
        }
        this.enabled.set(false);
        // Only when debugInfo is true is the service asked to close the channel and channelId
        // reset; otherwise the id stays as it was.
        if (debugInfo) {
            final NearbyInterface nearbyInterface = NearbyInterface.getInstance();
            if (nearbyInterface != null) {
                final DataBus binder = nearbyInterface.getBinder();
                if (binder == null) {
                    Logger3.info("NearbyInterface", "closeFileChannel: binder is null");
                } else {
                    // The binder call runs under this process's identity, and the caller's
                    // identity is restored in finally even if the call throws.
                    final long identity = Binder.clearCallingIdentity();
                    try {
                        final int ret = ((DataBusProxy) binder).closeFileChannel(this);
                        // Only a negative result counts as failure; zero and positive results pass
                        // silently.
                        if (ret < 0) {
                            Logger3.info("NearbyInterface", "closeFileChannel failed ret=" + ret);
                        }
                    } catch (RemoteException e) {
                        Logger3.info("NearbyInterface", "closeFileChannel RemoteException:" + e.getMessage());
                    } finally {
                        Binder.restoreCallingIdentity(identity);
                    }
                }
            } else {
                Log.e(TAG, "close: get serverManager failed");
            }
            this.channelId = -1;
        }
        // The key is zeroed before the reference is dropped, so a later writeToParcel writes a
        // null array.
        if (this.sessionKey != null) {
            Arrays.fill(this.sessionKey, (byte) 0);
            this.sessionKey = null;
        }
        return 0;
    }

    @Override
    public final int writeFrom(TransferSession source, byte[] buffer) {
        Log.e(TAG, "sendBytes: Unsupported Operation");
        return -1;
    }

    @Override
    public final int write(byte[] data) {
        Log.e(TAG, "sendBytes: Unsupported Operation");
        return -1;
    }

    /**
     * 获取BUS名称
     */
    @Override
    public final String getName() {
        return this.myBusName;
    }

    /**
     * 获取分组名称
     */
    @Override
    public final String getGroupId() {
        return this.groupId;
    }

    /**
     * 对端的BUS Name
     */
    @Override
    public final String getDeviceId() {
        return this.peerBusName;
    }

    @Override
    public final int getStatus() {
        return STATUS_FILE;
    }

    @Override
    public final int getWidth() {
        return this.routeType;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getPath() {
        return this.peerDeviceId;
    }

    @Override
    public final boolean isClosed() {
        // Returns the serverSide flag; closing the channel does not change it.
        return this.serverSide;
    }

    public void setChannelId(long uri) {
        this.channelId = uri;
    }

    public void setPeerChannelId(long packageName) {
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public final int getHeight() {
        // Unlike a descriptor-backed channel, enabling here only flips the flag and registers
        // nothing with a trigger.
        if (!this.opened.get()) {
            Logger3.debug(TAG, "is not alive");
            return -1; // 返回错误码-1
        }
        final boolean enabled = this.enabled.getAndSet(true);
        Logger3.debug(TAG, "enabled: " + enabled);
        if (enabled) {
            return -1; // 返回错误码-1
        }
        // 返回写返回码0
        return 0;
    }

    @Override
    public final int getFormat() {
        if (!this.opened.get()) {
            return -1; // 返回错误码-1
        }
        final boolean enabled = this.enabled.getAndSet(false);
        if (!enabled) {
            return -1; // 返回错误码-1
        }
        // 返回写返回码0
        return 0;
    }

    @Override
    public final String toString() {
        return "[FileChannel]channelId=" + this.channelId + " serverSide=" + this.serverSide;
    }

    public final void cancelFile(String filePath) {
        final Uri uri = (Uri) this.fileUris.get(filePath);
        // An unknown path, or one mapped to a null Uri, is ignored; a known path is revoked and
        // forgotten, so a second cancel does nothing.
        if (uri != null) {
            this.context.revokeUriPermission(AUTHORITY, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                    .FLAG_GRANT_WRITE_URI_PERMISSION);
            this.fileUris.remove(filePath);
            Logger3.debug(TAG, "cancel file: " + filePath);
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A null destination is skipped without writing anything.
        if (dest == null) {
            return;
        }
        // Field order is channelId, serverSide as 1/0, sessionKey, then busName, and the reader
        // must follow that order.
        dest.writeLong(this.channelId);
        dest.writeInt(this.serverSide ? 1 : 0);
        dest.writeByteArray(this.sessionKey);
        dest.writeString(this.busName);
    }
}
