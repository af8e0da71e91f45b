/*
 * Rebuilds one of thirty kinds of object from a Parcel, with the type code given at construction
 * choosing which one. createFromParcel and newArray switch on the same codes, so each code yields
 * objects and arrays of one class. A Parcel holds no field names, so each case must read values in
 * exactly the order and width its writer used; one misplaced read shifts every later value. Most
 * cases fill a fresh object field by field. Some pass the parcel to the model's own constructor,
 * and some map a stored int to an enum constant. Any code outside 0 to 28 falls through to
 * InfoSourceBean.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.awareness.client.serviceInterface.FenceEvent;
import com.hihonor.awareness.client.serviceInterface.FenceState;
import com.hihonor.cloudservice.honorid.usecase.GetUserInfoUseCase$RequestValues;
import com.hihonor.collectcenter.db.downgrarde.EntityVersion14;
import com.hihonor.collectcenter.db.downgrarde.EntityVersion15;
import com.hihonor.collectcenter.db.downgrarde.EntityVersion16;
import com.hihonor.collectcenter.db.downgrarde.EntityVersion18;
import com.hihonor.collectcenter.db.downgrarde.EntityVersion20;
import com.hihonor.collectcenter.db.entity.AnnotationEntity;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.collectcenter.view.preview.webview.FirstElementBean;
import com.hihonor.ddmp.file.FileLake;
import com.hihonor.ddmp.file.entity.FSType;
import com.hihonor.ddmp.file.entity.GetAttachablePathsInfo;
import com.hihonor.ddmp.file.entity.GetFileLakeInfo;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.Event;
import com.hihonor.devicemanager.EventModel;
import com.hihonor.devicemanager.GetPropertyConfig;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.device.DeviceUnwatchRequest;
import com.hihonor.devicemanager.device.DeviceUpdateRequest;
import com.hihonor.devicemanager.device.DeviceWakeUpRequest;
import com.hihonor.devicemanager.device.DeviceWatchRequest;
import com.hihonor.devicemanager.device.EventGetRequest;
import com.hihonor.devicemanager.ota.DeviceVersion;
import com.hihonor.hmf.orb.aidl.impl.GetServiceRequest;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.hwddmp.servicebus.DirectChannel;
import com.hihonor.hwddmp.servicebus.FileChannel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 模块名称: Parcelable.Creator的通用重构类
 功能描述: 作用于Modle反序列化, 仅限于固定格式实现
 实现模块: 数据模块
 */
public final class ModelParcelCreator implements Parcelable.Creator {

    /**
     * Selects the model built by both createFromParcel and newArray; it is fixed per instance, so
     * one creator handles exactly one model class.
     */
    public final int type;

    public ModelParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads must mirror the writer field for field: for example, if a writer puts a long and
        // then a string, reading the string first would consume the wrong bytes and corrupt every
        // field after it.
        switch (type) {
            case 0: {
                DeviceUnwatchRequest request = new DeviceUnwatchRequest();
                // Only cases 0, 4 and 20 check for a null parcel; here a null parcel gives a
                // request with all fields left at their defaults.
                if (parcel != null) {
                    request.deviceId = parcel.readString();
                    request.listenerKey = parcel.readString();
                    request.callback = parcel.readStrongBinder();
                    request.watchType = parcel.readInt();
                }
                return request;
            }

            case 1: {
                DeviceUpdateRequest request = new DeviceUpdateRequest();
                request.deviceId = parcel.readString();
                // The map is created first and filled in place by readMap, so the request keeps
                // this same instance; Property's class loader lets the map values be rebuilt as
                // Property objects.
                Map<String, Property> properties = request.properties = new HashMap();
                parcel.readMap(properties, Property.class.getClassLoader());
                request.deviceName = parcel.readString();
                // A binder slot sits between the device name and the error code; a null binder is
                // consumed and ignored, while any non-null binder ends the read with
                // ClassCastException.
                if (parcel.readStrongBinder() != null) {
                    throw new ClassCastException();
                }
                // readParcelable gives null when no error code was written, and errorCode is then
                // left null.
                request.errorCode = (ErrorCode) parcel.readParcelable(
                        DeviceUpdateRequest.class.getClassLoader());
                return request;
            }

            case 2: {
                DeviceVersion deviceVersion = new DeviceVersion();
                deviceVersion.a = parcel.readString();
                deviceVersion.b = parcel.readString();
                return deviceVersion;
            }

            case 3: {
                // A wake-up carries only the device id and the callback binder.
                DeviceWakeUpRequest wakeUpRequest = new DeviceWakeUpRequest();
                wakeUpRequest.deviceId = parcel.readString();
                wakeUpRequest.callback = parcel.readStrongBinder();
                return wakeUpRequest;
            }

            case 4: {
                // Same wire layout and null-parcel handling as case 0: id, listener key, callback
                // binder, then watch type.
                DeviceWatchRequest request = new DeviceWatchRequest();
                if (parcel != null) {
                    request.deviceId = parcel.readString();
                    request.listenerKey = parcel.readString();
                    request.callback = parcel.readStrongBinder();
                    request.watchType = parcel.readInt();
                }
                return request;
            }
            case 5: {
                DirectChannel channel = new DirectChannel();
                channel.pfd = null;
                // The ack flag defaults to true and is cleared only when the writer stored 0 for
                // it.
                boolean secondFlag = true;
                try {
                    // A leading int says whether a file descriptor follows; 0 means none was
                    // written, so the descriptor read is skipped and the channel stays unopened.
                    if (parcel.readInt() != 0) {
                        ParcelFileDescriptor descriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                        // The received descriptor is duplicated and the original is closed, so the
                        // channel holds its own copy; opened is set only after both steps succeed.
                        channel.pfd = descriptor.dup();
                        Log.v("DirectChannel",
                                "dupfd=" + channel.pfd.getFd() + ", closing readfd=" + descriptor.getFd());
                        descriptor.close();
                        channel.opened.set(true);
                    }
                } catch (IllegalStateException | IOException e) {
                    Log.e("DirectChannel", "read or dup pfd failed");
                }
                // The remaining layout is a ready flag int, session key bytes, the channel
                // property string, an ack flag int and a connection state int; they are read into
                // locals first and assigned afterwards.
                boolean firstFlag = parcel.readInt() != 0;
                byte[] sessionKey = parcel.createByteArray();
                String channelName = parcel.readString();
                if (parcel.readInt() == 0) {
                    secondFlag = false;
                }
                int extraValue = parcel.readInt();
                channel.ready = firstFlag;
                // A null key leaves sessionKey unset; otherwise a new array of the same length
                // receives a copy, e.g. a 16-byte key gives a separate 16-byte array.
                if (sessionKey == null) {
                    Logger3.log("Channel", "setSessionKey null");
                } else {
                    System.arraycopy(sessionKey, 0, channel.sessionKey = new byte[sessionKey.length], 0, sessionKey.length);
                }
                channel.channelProp = channelName;
                channel.unpackChannelProp();
                channel.ackEnabled = secondFlag;
                channel.connectionState = extraValue;
                return channel;
            }
            case 6: {
                // Version 14 row layout. Its only boolean, isFlagged, is a byte in which any
                // non-zero value, e.g. 2, counts as true.
                EntityVersion14 version = new EntityVersion14();
                version.rowId = parcel.readLong();
                version.itemUuid = parcel.readString();
                version.pwsUuid = parcel.readString();
                version.itemType = parcel.readInt();
                version.subItemType = parcel.readInt();
                version.itemName = parcel.readString();
                version.parentUuid = parcel.readString();
                version.position = parcel.readLong();
                version.folderCount = parcel.readInt();
                version.path = parcel.readString();
                version.uri = parcel.readString();
                version.text = parcel.readString();
                version.updateTime = parcel.readLong();
                version.fromType = parcel.readInt();
                version.fromPkg = parcel.readString();
                version.fromDesc = parcel.readString();
                version.hashcode = parcel.readString();
                version.exist = parcel.readInt();
                version.mark = parcel.readString();
                version.isDelete = parcel.readInt();
                version.status = parcel.readInt();
                version.deviceUdid = parcel.readString();
                version.thumbnail = parcel.readString();
                version.mDirty = parcel.readInt();
                version.mIndexTime = parcel.readLong();
                version.mPinnedTop = parcel.readLong();
                version.mHide = parcel.readLong();
                version.noteUuid = parcel.readString();
                version.deviceType = parcel.readString();
                version.isFlagged = parcel.readByte() != 0;
                // Child items are read recursively as a typed list through this same version's
                // CREATOR; a list written as null comes back null.
                version.childItemList = parcel.createTypedArrayList(EntityVersion14.CREATOR);
                version.fileSize = parcel.readString();
                version.hasNote = parcel.readInt();
                return version;
            }
            case 7: {
                // Version 15 shares version 14's layout field for field, then carries two more
                // values at the end.
                EntityVersion15 version = new EntityVersion15();
                version.rowId = parcel.readLong();
                version.itemUuid = parcel.readString();
                version.pwsUuid = parcel.readString();
                version.itemType = parcel.readInt();
                version.subItemType = parcel.readInt();
                version.itemName = parcel.readString();
                version.parentUuid = parcel.readString();
                version.position = parcel.readLong();
                version.folderCount = parcel.readInt();
                version.path = parcel.readString();
                version.uri = parcel.readString();
                version.text = parcel.readString();
                version.updateTime = parcel.readLong();
                version.fromType = parcel.readInt();
                version.fromPkg = parcel.readString();
                version.fromDesc = parcel.readString();
                version.hashcode = parcel.readString();
                version.exist = parcel.readInt();
                version.mark = parcel.readString();
                version.isDelete = parcel.readInt();
                version.status = parcel.readInt();
                version.deviceUdid = parcel.readString();
                version.thumbnail = parcel.readString();
                version.mDirty = parcel.readInt();
                version.mIndexTime = parcel.readLong();
                version.mPinnedTop = parcel.readLong();
                version.mHide = parcel.readLong();
                version.noteUuid = parcel.readString();
                version.deviceType = parcel.readString();
                version.isFlagged = parcel.readByte() != 0;
                // Children use EntityVersion15.CREATOR, so each nested record also carries the two
                // trailing values and skips them.
                version.childItemList = parcel.createTypedArrayList(EntityVersion15.CREATOR);
                version.fileSize = parcel.readString();
                version.hasNote = parcel.readInt();
                // skip the two trailing values that this version does not keep
                parcel.readFloat();
                // Reading these values moves the parcel past the end of the record, which matters
                // when records are read back to back, as in the child list above.
                parcel.readString();
                return version;
            }
            case 8: {
                EntityVersion16 version = new EntityVersion16();
                version.rowId = parcel.readLong();
                version.itemUuid = parcel.readString();
                version.pwsUuid = parcel.readString();
                version.itemType = parcel.readInt();
                version.subItemType = parcel.readInt();
                version.itemName = parcel.readString();
                version.parentUuid = parcel.readString();
                version.position = parcel.readLong();
                version.folderCount = parcel.readInt();
                version.path = parcel.readString();
                version.uri = parcel.readString();
                version.text = parcel.readString();
                version.updateTime = parcel.readLong();
                version.fromType = parcel.readInt();
                version.fromPkg = parcel.readString();
                version.fromDesc = parcel.readString();
                version.hashcode = parcel.readString();
                version.exist = parcel.readInt();
                version.mark = parcel.readString();
                version.isDelete = parcel.readInt();
                version.status = parcel.readInt();
                version.deviceUdid = parcel.readString();
                version.thumbnail = parcel.readString();
                version.mDirty = parcel.readInt();
                version.mIndexTime = parcel.readLong();
                version.mPinnedTop = parcel.readLong();
                version.mHide = parcel.readLong();
                version.noteUuid = parcel.readString();
                version.deviceType = parcel.readString();
                // From version 16 on, the byte after deviceType fills hasOtherDevice, and the two
                // trailing values that version 15 skips are kept as ratio and mExtraJson, followed
                // by thumbnail2 and hasThumbnail.
                version.hasOtherDevice = parcel.readByte() != 0;
                version.childItemList = parcel.createTypedArrayList(EntityVersion16.CREATOR);
                version.fileSize = parcel.readString();
                version.hasNote = parcel.readInt();
                version.ratio = parcel.readFloat();
                version.mExtraJson = parcel.readString();
                version.thumbnail2 = parcel.readString();
                // hasThumbnail is read with readBoolean rather than as a byte, so the writer must
                // use the matching writeBoolean.
                version.hasThumbnail = parcel.readBoolean();
                return version;
            }
            case 9: {
                // Version 18 keeps version 16's order with renamed fields (id, dirty, indexTime,
                // pinnedTop, hide, childItems, extraJson) and adds a trailing list of annotation
                // entities.
                EntityVersion18 version = new EntityVersion18();
                version.id = parcel.readLong();
                version.itemUuid = parcel.readString();
                version.pwsUuid = parcel.readString();
                version.itemType = parcel.readInt();
                version.subItemType = parcel.readInt();
                version.itemName = parcel.readString();
                version.parentUuid = parcel.readString();
                version.position = parcel.readLong();
                version.folderCount = parcel.readInt();
                version.path = parcel.readString();
                version.uri = parcel.readString();
                version.text = parcel.readString();
                version.updateTime = parcel.readLong();
                version.fromType = parcel.readInt();
                version.fromPkg = parcel.readString();
                version.fromDesc = parcel.readString();
                version.hashcode = parcel.readString();
                version.exist = parcel.readInt();
                version.mark = parcel.readString();
                version.isDelete = parcel.readInt();
                version.status = parcel.readInt();
                version.deviceUdid = parcel.readString();
                version.thumbnail = parcel.readString();
                version.dirty = parcel.readInt();
                version.indexTime = parcel.readLong();
                version.pinnedTop = parcel.readLong();
                version.hide = parcel.readLong();
                version.noteUuid = parcel.readString();
                version.deviceType = parcel.readString();
                version.hasOtherDevice = parcel.readByte() != 0;
                version.childItems = parcel.createTypedArrayList(EntityVersion18.CREATOR);
                version.fileSize = parcel.readString();
                version.hasNote = parcel.readInt();
                version.ratio = parcel.readFloat();
                version.extraJson = parcel.readString();
                version.thumbnail2 = parcel.readString();
                version.hasThumbnail = parcel.readBoolean();
                // Annotation entities come last and are built with their own CREATOR, not this
                // version's.
                version.annotationEntities = parcel.createTypedArrayList(AnnotationEntity.CREATOR);
                return version;
            }
            case 10: {
                // Version 20 is version 18's layout with a create time long and a fromActivity
                // string added at the end.
                EntityVersion20 version = new EntityVersion20();
                version.id = parcel.readLong();
                version.itemUuid = parcel.readString();
                version.pwsUuid = parcel.readString();
                version.itemType = parcel.readInt();
                version.subItemType = parcel.readInt();
                version.itemName = parcel.readString();
                version.parentUuid = parcel.readString();
                version.position = parcel.readLong();
                version.folderCount = parcel.readInt();
                version.path = parcel.readString();
                version.uri = parcel.readString();
                version.text = parcel.readString();
                version.updateTime = parcel.readLong();
                version.fromType = parcel.readInt();
                version.fromPkg = parcel.readString();
                version.fromDesc = parcel.readString();
                version.hashcode = parcel.readString();
                version.exist = parcel.readInt();
                version.mark = parcel.readString();
                version.isDelete = parcel.readInt();
                version.status = parcel.readInt();
                version.deviceUdid = parcel.readString();
                version.thumbnail = parcel.readString();
                version.dirty = parcel.readInt();
                version.indexTime = parcel.readLong();
                version.pinnedTop = parcel.readLong();
                version.hide = parcel.readLong();
                version.noteUuid = parcel.readString();
                version.deviceType = parcel.readString();
                version.hasOtherDevice = parcel.readByte() != 0;
                // Children are read with the version 20 creator, so each nested record includes
                // createTime and fromActivity too.
                version.childItems = parcel.createTypedArrayList(EntityVersion20.CREATOR);
                version.fileSize = parcel.readString();
                version.hasNote = parcel.readInt();
                version.ratio = parcel.readFloat();
                version.extraJson = parcel.readString();
                version.thumbnail2 = parcel.readString();
                version.hasThumbnail = parcel.readBoolean();
                version.annotationEntities = parcel.createTypedArrayList(AnnotationEntity.CREATOR);
                version.createTime = parcel.readLong();
                version.fromActivity = parcel.readString();
                return version;
            }
            case 11: {
                int ordinal = parcel.readInt();
                // Ordinals at or past the end of ErrorCode.values() map to UNKNOWN_ERROR instead
                // of failing; e.g. with four constants, ordinal 4 or 9 gives UNKNOWN_ERROR, while
                // ordinal 2 gives the third constant.
                return ordinal >= ErrorCode.values().length ? ErrorCode.UNKNOWN_ERROR : ErrorCode.values()[ordinal];
            }
            case 12: {
                // The stored int goes through the file entity ErrorCode's own lookup; this is a
                // different enum from the one in case 11.
                return com.hihonor.ddmp.file.entity.ErrorCode.fromErrorCode(parcel.readInt());
            }
            case 13: {
                ErrorStatus errorStatus = new ErrorStatus();
                errorStatus.a = parcel.readInt();
                errorStatus.b = parcel.readString();
                return errorStatus;
            }
            case 14: {
                // Event, EventModel, FileLake, FirstElementBean and GetAttachablePathsInfo read
                // themselves from the parcel in their constructors, so their layouts are defined
                // there.
                return new Event(parcel);
            }
            case 15: {
                EventGetRequest request = new EventGetRequest();
                // params starts as an empty map but is then replaced by the map that readHashMap
                // returns, while events is filled in place; the reads go id, params, events.
                request.params = new HashMap();
                HashMap eventMap = request.events = new HashMap();
                request.deviceId = parcel.readString();
                request.params = parcel.readHashMap(null);
                // Event's class loader lets the map values come back as Event objects.
                parcel.readMap(eventMap, Event.class.getClassLoader());
                return request;
            }
            case 16: {
                return new EventModel(parcel);
            }
            case 17: {
                int ordinal = parcel.readInt();
                FSType[] values = FSType.values();
                // Out-of-range ordinals on either side fall back to RDFS; e.g. -1 or values.length
                // gives RDFS, while 0 gives the first constant.
                return (ordinal < 0 || ordinal >= values.length) ? FSType.RDFS
                        : values[ordinal];
            }
            case 18: {
                FenceEvent event = new FenceEvent();
                // Fields are read as key, type, parameters, content, extras: content comes before extras in the
                // wire order.
                event.key = null;
                event.type = null;
                event.parameters = null;
                event.extras = null;
                event.content = null;
                event.key = parcel.readString();
                event.type = parcel.readString();
                // Both bundles come from readBundle, so a bundle written as null is read back as
                // null.
                event.parameters = parcel.readBundle();
                event.content = parcel.readString();
                event.extras = parcel.readBundle();
                return event;
            }
            case 19: {
                FenceState state = new FenceState();
                state.currentState = parcel.readInt();
                state.previousState = parcel.readInt();
                state.lastUpdateTime = parcel.readLong();
                // A non-null extras bundle is passed to a DispatchConsumer built over this state
                // with the argument 8; a null bundle skips that step and leaves extras null.
                Optional.ofNullable(state.extras = parcel.readBundle()).ifPresent(new DispatchConsumer(state, 8));
                return state;
            }
            case 20: {
                FileChannel channel = new FileChannel();
                // A null parcel returns an unopened channel with default fields.
                if (parcel != null) {
                    channel.channelId = parcel.readLong();
                    channel.serverSide = parcel.readInt() != 0;
                    channel.sessionKey = parcel.createByteArray();
                    // The bus name string also serves as the JSON channel property; an empty or
                    // null value is logged and the channel is returned unopened.
                    if (TextUtils.isEmpty(channel.busName = parcel.readString())) {
                        Log.e("FileChannel", "unpackChannelProp: invalid channelProp");
                    } else {
                        try {
                            String channelProp = channel.busName;
                            JSONObject object = new JSONObject(channelProp);
                            // Keys fetched without keeping the result must still be present with a
                            // usable type, because each getter throws JSONException otherwise;
                            // only PEER_CERT, read with optString, may be missing.
                            object.getLong("PEER_CHANNEL_ID");
                            channel.peerDeviceId = object.getString("PEER_DEVICE_ID");
                            object.getString("PEER_PKG_NAME");
                            channel.peerBusName = object.getString("PEER_BUS_NAME");
                            object.getInt("PEER_UID");
                            object.getInt("PEER_PID");
                            object.optString("PEER_CERT", "");
                            channel.myBusName = object.getString("MY_BUS_NAME");
                            channel.groupId = object.getString("GROUP_ID");
                            object.getInt("BUS_VERSION");
                            channel.routeType = object.getInt("ROUTE_TYPE");
                            object.getString("PEER_IP");
                            object.getInt("PEER_PORT");
                            object.getString("MY_IP");
                        } catch (JSONException e) {
                            Log.e("FileChannel", "unpackChannelProp:" + e.getMessage());
                            return channel;
                        }
                        // Reached only when every required key has parsed.
                        channel.opened.set(true);
                    }
                }
                return channel;
            }
            case 21: {
                return new FileLake(parcel);
            }
            case 22: {
                return new FirstElementBean(parcel);
            }
            case 23: {
                return new GetAttachablePathsInfo(parcel);
            }
            case 24: {
                GetFileLakeInfo getFileLakeInfo = new GetFileLakeInfo();
                getFileLakeInfo.key = parcel.readString();
                getFileLakeInfo.packageName = parcel.readString();
                getFileLakeInfo.volumeName = parcel.readString();
                getFileLakeInfo.path = parcel.readString();
                // A null result from readParcelable is replaced by RDFS, so fsType is never null
                // after this case.
                FSType fileStoreType = (FSType) parcel.readParcelable(
                        FSType.class.getClassLoader());
                if (fileStoreType == null) {
                    fileStoreType = FSType.RDFS;
                }
                getFileLakeInfo.fsType = fileStoreType;
                return getFileLakeInfo;
            }
            case 25: {
                GetPropertyConfig config = new GetPropertyConfig();
                // The zero defaults are overwritten at once; on the wire the flag is a single byte
                // that follows the long wait time.
                config.propertyGetMaxWaitingTime = 0;
                config.propertyFlag = 0;
                config.propertyGetMaxWaitingTime = parcel.readLong();
                config.propertyFlag = parcel.readByte();
                return config;
            }
            case 26: {
                GetServiceRequest getServiceRequest = new GetServiceRequest();
                // Only an Intent is carried; it is rebuilt with Intent's class loader and is null
                // if none was written.
                getServiceRequest.intent = parcel.readParcelable(Intent.class.getClassLoader());
                return getServiceRequest;
            }
            case 27: {
                GetUserInfoUseCase$RequestValues values = new GetUserInfoUseCase$RequestValues();
                values.queryRange = parcel.readString();
                return values;
            }
            case 28: {
                // In wire order: five strings, one int, sixteen strings, a byte flag, then two
                // final strings.
                HonorAccount account = new HonorAccount();
                account.a = parcel.readString();
                account.b = parcel.readString();
                account.c = parcel.readString();
                account.d = parcel.readString();
                account.e = parcel.readString();
                account.f = parcel.readInt();
                account.g = parcel.readString();
                account.h = parcel.readString();
                account.i = parcel.readString();
                account.j = parcel.readString();
                account.k = parcel.readString();
                account.l = parcel.readString();
                account.m = parcel.readString();
                account.n = parcel.readString();
                account.o = parcel.readString();
                account.p = parcel.readString();
                account.q = parcel.readString();
                account.r = parcel.readString();
                account.s = parcel.readString();
                account.t = parcel.readString();
                account.u = parcel.readString();
                account.v = parcel.readString();
                // Only a byte equal to 1 sets this flag; e.g. 2 reads as false here, unlike the
                // non-zero tests used for flags elsewhere in this class.
                account.y = parcel.readByte() == 1;
                account.z = parcel.readString();
                account.A = parcel.readString();
                return account;
            }
            default: {
                // InfoSourceBean reads its own fields, in the order its writeToParcel writes them.
                return new InfoSourceBean(parcel);
            }
        }
    }

    @Override
    public final Object[] newArray(int length) {
        // Each type code must map to the same class as in createFromParcel, including the
        // InfoSourceBean default, so that the returned arrays hold the type this creator produces.
        switch (type) {
            case 0:
                return new DeviceUnwatchRequest[length];
            case 1:
                return new DeviceUpdateRequest[length];
            case 2:
                return new DeviceVersion[length];
            case 3:
                return new DeviceWakeUpRequest[length];
            case 4:
                return new DeviceWatchRequest[length];
            case 5:
                return new DirectChannel[length];
            case 6:
                return new EntityVersion14[length];
            case 7:
                return new EntityVersion15[length];
            case 8:
                return new EntityVersion16[length];
            case 9:
                return new EntityVersion18[length];
            case 10:
                return new EntityVersion20[length];
            case 11:
                return new ErrorCode[length];
            case 12:
                return new com.hihonor.ddmp.file.entity.ErrorCode[length];
            case 13:
                return new ErrorStatus[length];
            case 14:
                return new Event[length];
            case 15:
                return new EventGetRequest[length];
            case 16:
                return new EventModel[length];
            case 17:
                return new FSType[length];
            case 18:
                return new FenceEvent[length];
            case 19:
                return new FenceState[length];
            case 20:
                return new FileChannel[length];
            case 21:
                return new FileLake[length];
            case 22:
                return new FirstElementBean[length];
            case 23:
                return new GetAttachablePathsInfo[length];
            case 24:
                return new GetFileLakeInfo[length];
            case 25:
                return new GetPropertyConfig[length];
            case 26:
                return new GetServiceRequest[length];
            case 27:
                return new GetUserInfoUseCase$RequestValues[length];
            case 28:
                return new HonorAccount[length];
            default:
                return new InfoSourceBean[length];
        }
    }
}
