/*
 * Enumerates result codes, each pairing an int errorCode with the message that getErrorMsg
 * returns, and lets a code cross a Parcel. The static block builds errorCodeMap from errorCode to
 * constant. The codes are not contiguous: they run 0 to 34, 48 to 54, 100, 1001 to 1004 and 3001
 * to 3006, and also include 201011, 201013, 202003, -1 and -2. No code repeats, so each constant
 * gets its own map entry. writeToParcel sends the ordinal instead, so the parcel value and
 * errorCode diverge once declaration order and codes part ways.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;

import unnamed.ModelParcelCreator;

/**
 * Declaration order is not numeric order: OPEN_SESSION_ERROR through OTA_CHECKVERSION_STOP use
 * codes 25 to 34 but are declared after the 3001 to 3006 group.
 */
public enum ErrorCode implements Parcelable {

    /**
     * 操作成功
     */
    SUCCESS(0, "SUCCESS"),

    /**
     * 操作失败
     */
    FAIL(1, "FAIL"),

    /**
     * 参数非法
     */
    INVALID_ARGUMENT(2, "INVALID_ARGUMENT"),

    /**
     * Permission denied
     * 权限不足
     */
    PERMISSION_DENIED(3, "PERMISSION_DENIED"),

    /**
     * Already registered
     * 设备已注册
     */
    ALREADY_REGISTERED(4, "ALREADY_REGISTERED"),

    /**
     * No devices were connected
     * 无设备连接
     */
    NO_DEVICE_CONNECTED_ERROR(5, "NO_DEVICE_CONNECTED_ERROR"),

    /**
     * Callback not registered
     * 监听器未注册
     */
    CALLBACK_NOT_REGISTERED(6, "CALLBACK_NOT_REGISTERED"),

    /**
     * Remote exception
     * 远程服务异常
     */
    REMOTE_EXCEPTION(7, "REMOTE_EXCEPTION"),

    /**
     * the device is removed
     * 设备不存在
     */
    NO_DEVICE_EXCEPTION(8, "NO_DEVICE_EXCEPTION"),

    /**
     * https client has not been initialized
     * https服务未初始化
     */
    NOT_INITIALIZED(9, "NOT_INITIALIZED"),

    /**
     * https connect has not been initialized
     * https连接未初始化
     */
    HTTPS_NOT_INITIALIZED(10, "HTTPS_NOT_INITIALIZED"),

    /**
     * https connect failed
     * 网络异常
     */
    NETWORK_ERROR(11, "NETWORK_ERROR"),

    /**
     * https client can't open or close stream
     * 本地IO读写异常
     */
    IO_EXCEPTION(12, "IO_EXCEPTION"),

    /**
     * Json解析异常
     */
    JSON_EXCEPTION(13, "JSON_EXCEPTION"),

    /**
     * 设备名字重复
     */
    DUPLICATED_DEV_NAME(14, "DUPLICATED_DEV_NAME"),

    /**
     * 数据库异常
     */
    DATABASE_EXCEPTION(15, "DATABASE_EXCEPTION"),

    /**
     * https请求错误，主要是网络请求超时等errorCode及相关描述信息
     */
    HTTPS_ERROR(16, "HTTPS_ERROR"),

    /**
     * 无在线设备
     */
    NO_DEVICE_ONLINE_ERROR(17, "NO_DEVICE_ONLINE_ERROR"),

    /**
     * 接口不支持
     */
    UNSUPPORT_ERROR(18, "UNSUPPORT_ERROR"),

    /**
     * 通讯异常
     */
    COMMUNICATION_ERROR(19, "COMMUNICATION_ERROR"),

    /**
     * 通讯协议异常
     */
    COMMUNICATION_PROTOCOL_ERROR(20, "COMMUNICATION_PROTOCOL_ERROR"),

    /**
     * DeviceHandler not found
     * 未找到DeviceHandler实例
     */
    HANDLER_NOT_EXIST_ERROR(21, "HANDLER_NOT_EXIST_ERROR"),

    /**
     * Execution timeout
     * 调用超时
     */
    TIMEOUT(22, "TIMEOUT"),

    /**
     * 运行时异常
     */
    RUN_TIME_ERROR(23, "RUN_TIME_ERROR"),

    /**
     * 过期设备
     */
    OUTDATED_DEVICE_EXCEPTION(24, "OUTDATED_DEVICE_EXCEPTION"),

    /**
     * 设备正在升级中
     */
    DEVICE_IS_UPGRADING_NOW(3 << 4, "DEVICE_IS_UPGRADING_NOW"),

    /**
     *  不允许在UI线程中执行异常
     */
    NOT_ALLOW_IN_MAIN_THREAD_ERROR(49, "NOT_ALLOW_IN_MAIN_THREAD_ERROR"),

    /**
     * 蓝牙连接跌落
     */
    BLE_CONNECTION_LOST(50, "BLE_CONNECTION_LOST_ERROR"),

    /**
     * 云端接口返回产品型号为空，异常错误码
     */
    NO_PRODUCT_MODEL(51, "NO_PRODUCT_MODEL"),

    /**
     * 账号未登录
     */
    ACCOUNT_NOT_LOGIN(52, "ACCOUNT_NOT_LOGIN"),

    /**
     * 尚未打开ST协助开关
     */
    ST_SWITCH_NOT_OPEN(53, "ST_SWITCH_NOT_OPEN"),

    /**
     * 从云端获取产品型号信息
     */
    FETCH_PRODUCT_MODEL_FROM_CLOUD(54, "FETCH_PRODUCT_MODEL_FROM_CLOUD"),

    /**
     * 未知错误
     */
    UNKNOWN_ERROR(100, "UNKNOWN_ERROR"),

    /**
     * 厂商Token过期
     */
    RT_OVERDUE(201011, "RT_OVERDUE"),

    /**
     * 厂商AccessToken过期或无效
     */
    AT_INVALID(201013, "AT_INVALID"),

    /**
     * 厂商反授权失败
     */
    CANCEL_GRANT_FAILURE(202003, "CANCEL_GRANT_FAILURE"),

    /**
     * ST服务连接失败
     */
    SERVICE_NOT_CONNECT(-1, "SERVICE_NOT_CONNECT"),

    /**
     * ota升级异常，设备不支持大包
     */
    OTA_NOT_UPGRADABLE_TOO_LARGE(1001, "OTA_NOT_UPGRADABLE_TOO_LARGE"),

    /**
     * ota升级异常，升级包异常
     */
    OTA_NOT_UPGRADABLE_ILLEGAL(1002, "OTA_NOT_UPGRADABLE_ILLEGAL"),

    /**
     * ota升级异常，设备电量不足
     */
    OTA_NOT_UPGRADABLE_LOW_POWER(1003, "OTA_NOT_UPGRADABLE_LOW_POWER"),

    /**
     * ota升级异常，设备烧录版本异常
     */
    OTA_NOT_UPGRADABLE_FIRMWARE_EXCEPTION(1004, "OTA_NOT_UPGRADABLE_FIRMWARE_EXCEPTION"),

    /**
     * 本端作为ST设备注册
     */
    SELF_REGISTER_AS_ST_DEV_ERROR(3001, "SELF_REGISTER_AS_ST_DEV_ERROR"),

    /**
     * 从ST设备注销
     */
    SELF_UNREGISTER_FROM_ST_DEV_ERROR(3002, "SELF_UNREGISTER_FROM_ST_DEV_ERROR"),

    /**
     * 本端作为主控设备注册
     */
    SELF_REGISTER_AS_MASTER_DEV_ERROR(3003, "SELF_REGISTER_AS_MASTER_DEV_ERROR"),

    /**
     * 从主控设备注销
     */
    SELF_UNREGISTER_FROM_MASTER_DEV_ERROR(3004, "SELF_UNREGISTER_FROM_MASTER_DEV_ERROR"),

    /**
     * MQTT连接失败
     */
    MQTT_CONNECT_ERROR(3005, "MQTT_CONNECT_ERROR"),

    /**
     * 无需DFX
     */
    NO_NEED_DFX(3006, "NO_NEED_DFX"),

    /**
     * open session error
     */
    OPEN_SESSION_ERROR(25, "OPEN_SESSION_ERROR"),

    /**
     * 消息发送失败
     */
    SEND_MESSAGE_FAIL(26, "SEND_MESSAGE_FAIL"),

    /**
     * 关闭session失败
     */
    CLOSE_SESSION_ERROR(27, "CLOSE_SESSION_ERROR"),

    /**
     * 通道为空 CHANNEL_IS_NULL_ERROR
     */
    CHANNEL_IS_NULL_ERROR(28, "CHANNEL_IS_NULL_ERROR"),

    /**
     * ble验证鉴权码下发后设备应答鉴权无效
     */
    BLE_DEVICE_AUTH_CODE_INVALID(29, "BLE_DEVICE_AUTH_CODE_INVALID"),

    /**
     *  手机没有打开蓝牙开关
     */
    BLUETOOTH_STATE_IS_NOT_ON_ERROR(30, "BLUETOOTH_STATE_IS_NOT_ON_ERROR"),

    /**
     *  手机没有授予应用蓝牙权限
     */
    APP_NOT_HAVE_BLUETOOTH_PERMISSION(31, "APP_NOT_HAVE_BLUETOOTH_PERMISSION"),

    /**
     *  nearby opensession超时失败
     */
    NEARBY_OPENSESSION_TIMEOUT(32, "NEARBY_OPENSESSION_TIMEOUT"),

    /**
     *  ota升级被强制中断
     */
    OTA_UPGRADE_STOP(33, "OTA_UPGRADE_STOP"),

    /**
     *  ota版本检测被强制中断
     */
    OTA_CHECKVERSION_STOP(34, "OTA_CHECKVERSION_STOP"),

    /**
     * 空;用于无意义的场景流程，不影响业务正常处理流程
     */
    EMPTY_ERROR_CODE(-2, "EMPTY_ERROR_CODE");

    /**
     * Numeric code used as the errorCodeMap key; it is not the parceled value.
     * DEVICE_IS_UPGRADING_NOW, for example, has code 3 << 4 = 48 but ordinal 25, because the 25
     * constants before it use codes 0 to 24.
     */
    private int errorCode;

    /**
     * Message text, usually the constant's name; BLE_CONNECTION_LOST, however, carries
     * BLE_CONNECTION_LOST_ERROR, so this is not interchangeable with name().
     */
    private String errorMsg;

    ErrorCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    /**
     * Raw map from boxed Integer errorCode to constant, filled when the enum class initialises. A
     * key of another type, such as Long 0L, matches no entry, because Integer.equals requires an
     * Integer.
     */
    public static final HashMap errorCodeMap = new HashMap();

    /**
     * Used by Parcel readers; it has to turn the ordinal that writeToParcel writes back into a
     * constant.
     */
    public static final Creator<ErrorCode> CREATOR = new ModelParcelCreator(11);

    @Override
    public final int describeContents() {
        // No file descriptors are parceled, so the content flags are 0.
        return 0;
    }

    /**
     * Writes only the ordinal, so adding, removing or reordering constants changes what existing
     * readers decode; neither errorCode nor the message is sent.
     */
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    static {
        // Runs once, after every constant exists; since no two constants share a code, no put
        // overwrites another.
        for (ErrorCode errorCode : ErrorCode.values()) {
            errorCodeMap.put(errorCode.errorCode, errorCode);
        }
    }
}
