/*
 * Enumerates the outcomes the file service can report, each pairing a numeric code with a message.
 * A static map, built once from all constants, turns a number back into its constant, and
 * fromErrorCode falls back to FAIL for any number not in the map. Only the number is written to a
 * Parcel, so in parceled form a constant is identified by its number, not its ordinal.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import unnamed.ModelParcelCreator;

public enum ErrorCode implements Parcelable {
    /**
     * SUCCESS and FAIL use 0 and 1. Every constant's number is distinct, so codeMap gets one entry
     * per constant and no lookup is shadowed.
     */
    SUCCESS(0, "SUCCESS"),
    FAIL(1, "FAIL"),
    LOCAL_PROPERTY_SWITCH_IS_OFF(371002001, "local property switch is off"),
    REMOTE_PROPERTY_SWITCH_IS_OFF(371002002, "remote property switch is off"),
    VOLD_IS_NULL(371003001, "vold server is null"),
    MOUNT_FUSE_ERROR(371003002, "mount fuse error"),
    MOUNT_BIND_ERROR(371003003, "mount bind error"),
    UMOUNT_ERROR(371003004, "umount error"),
    LOCAL_SWITCH_OFF(371006001, "local switch off"),
    REMOTE_PATH_NOT_EXIST(371006002, "remote path not exist"),
    LOCAL_PATH_NOT_EXIST(371006003, "local path not exist"),
    REMOTE_SWITCH_OFF(371006004, "remote switch off"),
    NOT_MOUNTED(371006005, "not mounted"),
    MOUNT_POINT_HAS_BEEN_MOUNTED(371006006, "path has been mounted"),
    UMOUNT_INFO_NOT_EXIST(371006007, "umount info not exist"),
    LOCAL_PATH_NOT_ALLOW_MOUNT(371006008, "local path not allow mount"),
    MOUNTINFO_NOT_EXIST_IN_SERVER(371006009, "mountinfo not exist in server"),
    FILE_OPEN(371006010, "file is opening"),
    IT_PERMISSION_DENIED(371006012, "IT permissiond"),
    DETACH_OF_DEVICE_OFFLINE(371006015, "detach of device offline"),
    INVALID_NODEID(371011001, "invalid nodeId"),
    REMOTE_SERVICE_CONNECTION_FAILED(371011002, "remote service connection failed"),
    LOCAL_SERVICE_NOT_CONNECTED(371011003, "local service not connected"),
    SERVICE_NOT_INITIALIZED(371011004, "service initialization failed"),
    INVALID_PARAMS(371011005, "invalid params"),
    LOCAL_NODEID_NOT_EXIST(371011006, "local nodeId not exist"),
    REMOTE_EXCEPTION(371011007, "remote exception"),
    REMOTE_SERVICE_DIED(371011008, "remote service died"),
    SERVICE_RESPONSE_TIMEOUT(371011013, "wait for server response time out"),
    RMFS_FILE_SERVER_EXIST(371013001, "rmfs file server exist"),
    RMFS_FILE_SERVER_NOT_EXIST(371013002, "rmfs file server not exist"),
    RMFS_SERVER_NULL(371013003, "rmfs server null"),
    RMFS_FILE_EXIST(371013004, "rmfs file exist"),
    RMFS_FILE_NOT_EXIST(371013005, "rmfs file not exist"),
    RMFS_BAD_FD(371013006, "rmfs bad fd"),
    RMFS_MOUNTED_LIST_EMPTY(371013007, "rmfs mounted device list empty"),
    RMFS_OPEN_FILE_FAILED(371013008, "rmfs open file failed"),
    LINK_TO_COM_ERRCODE_FAIL_IN_SEND(373000001, "failed to send"),
    COMM_ERRCODE_FAIL(373000002, "communicator common error"),
    COMM_ERRCODE_INVALID_PARAM(373000003, "communicator invalid param"),
    COMM_ERRCODE_NO_INIT(373000004, "communicator no init"),
    COMM_ERRCODE_NO_MEMORY(373000005, "communicator no memory"),
    COMM_ERRCODE_CREATE_SESSION_SERVER_FAIL(373000006, "communicator create session server fail"),
    LINK_TO_COM_ERRCODE_DEVICE_OFFLINE(373001001, "device offline"),
    LINK_TO_COM_ERRCODE_UPGRADE_VERSION_PROMPT(373002001, "upgrade version prompt"),
    LINK_TO_COM_ERRCODE_CHANNEL_OPEN_FAIL(373003001, "channel open fail"),
    LINK_TO_COM_ERRCODE_CONNECT_ESTABLISHMENT_RETRY(373003002, "connect establishment retry"),
    LINK_TO_COMM_ERRCODE_SOFTBUS_P2P_OPEN_AUTHCONN_FAILED(373003003, "P2P_OPEN_AUTHCONN_FAILED"),
    LINK_TO_COMM_ERRCODE_SOFTBUS_P2P_ERROR_CONNECT_FAILED(373003004, "P2P_ERROR_CONNECT_FAILED"),
    LINK_TO_COMM_ERRCODE_SOFTBUS_P2P_ERROR_REUSE_GROUP_FAILED(373003005, "P2P_ERROR_REUSE_GROUP_FAILED"),
    LINK_TO_COMM_ERRCODE_P2P_IP_NULL(373003006, "P2P_IP_NULL"),
    LINK_TO_COMM_ERRCODE_SETTING_FRAME_NEGO_FAIL(373003007, "SETTING_FRAME_NEGO_FAIL"),
    LINK_TO_COMM_ERRCODE_SENDTO_FUNC_FAIL(373003008, "SENDTO_FUNC_FAIL"),
    LINK_TO_COM_ERRCODE_OPPOSITE_P2P_CAPABILITY_OCCUPIED(373004001, "p2p capability occupied"),
    LINK_TO_COM_ERRCODE_BOTH_P2P_CAPABILITY_OCCUPIED(373004002, "both p2p capability occupied"),
    LINK_TO_COM_ERRCODE_P2P_CAPABILITY_OCCUPIED_HOTSPOT(373004003, "hotspot on"),
    LINK_TO_COM_ERRCODE_PC_CONNECTED(373004004, "pc connected"),
    LINK_TO_COMM_ERRCODE_LOCAL_EXCEEDED_MAX_COUNT(373004005, "local session exceeded count"),
    LINK_TO_COMM_ERRCODE_PEER_EXCEEDED_MAX_COUNT(373004006, "peer session exceeded count"),
    LINK_TO_COMM_ERRCODE_RECONNECTION_ABNORMAL(373004007, "reconnection failed"),
    LINK_TO_COMM_ERRCODE_DYNAMIC_NETWORKING_IN_PROGRESS(373004008, "dynamic networking in progress"),
    LINK_TO_COMM_ERRCODE_DYNAMIC_NETWORKING_FAILURE(373004009, "dynamic networking failure"),
    LINK_TO_COM_ERRCODE_CONNECTION_DISCONNECT(373005001, "connection disconnect"),
    LINK_TO_COMM_ERRCODE_RECONNECT_BY_DYNAMIC(373005002, "reconnect by dynamic"),
    LINK_TO_COMM_ERRCODE_POWER_KIT_LIMIT(373007001, "power kit limit"),
    SESSION_RECONNECTING(373007002, "session reconnecting"),
    SESSION_RECONNECT_FAILED(373007003, "session reconnect failed"),
    /**
     * Constants are not listed in numeric order; lookups go through codeMap, so declaration order
     * affects only ordinal() and values().
     */
    LINK_TO_COM_ERRCODE_UNDEFINED_PROCESSING_ERRROR(373999999, "undefined processing error"),
    BUS_ERRCODE_NO_CONFIG_BUSINESS(373008001, "not config business"),
    BUS_ERRCODE_NO_CONFIG_PERMISSION(373008002, "not config permission"),
    DEVICEMANAGER_ERRCODE_NOT_SERVICEREADY(373006001, "devicemanager service not ready");

    /**
     * Numeric code, used as the codeMap key and as the parceled form.
     */
    private final int errorCode;
    private final String errorMsg;
    /**
     * Raw map from boxed Integer code to constant, filled once in the static block below.
     */
    public static final HashMap codeMap = new HashMap<>();
    public static final Parcelable.Creator<ErrorCode> CREATOR;

    static {
        // Enum constants are constructed before this block runs, so values() already holds all of
        // them here.
        for (ErrorCode code : values()) {
            codeMap.put(code.errorCode, code);
        }
        // CREATOR is assigned only after the map has been filled.
        CREATOR = new ModelParcelCreator(12);
    }

    ErrorCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Never returns null: fromErrorCode(371006005) gives NOT_MOUNTED, while an unlisted number
     * such as 42 gives FAIL, as does 1 itself.
     */
    public static ErrorCode fromErrorCode(int errorCode) {
        ErrorCode code = (ErrorCode) codeMap.get(errorCode);
        return code != null ? code : FAIL;
    }

    /**
     * The number from the constant's declaration, such as 371006005 for NOT_MOUNTED.
     */
    public final int getErrorCode() {
        return this.errorCode;
    }

    /**
     * The message from the declaration; SUCCESS and FAIL use their own names as messages.
     */
    public final String getErrorMsg() {
        return this.errorMsg;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the number is written; a reader can rebuild the constant with fromErrorCode, where
        // an unknown number becomes FAIL.
        parcel.writeInt(this.errorCode);
    }
}
