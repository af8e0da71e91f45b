/*
 * Enumerates how a device is connected, from AP and COAP through BLE, WiFi and BR to Matter,
 * printer TCP, app proxy and TWS links, and parcels a value as its ordinal.
 */
package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public enum OnlineType implements android.os.Parcelable {
    /**
     * 新AP
     */
    AP_ONLINE,

    /**
     * P2P COAP
     */
    COAP_ONLINE,

    /**
     * P2P MQTT
     */
    MQTT_ONLINE,

    /**
     * BLE
     */
    BLE_ONLINE,

    /**
     * WiFi
     */
    WIFI_ONLINE,

    /**
     * BR
     */
    BR_ONLINE,

    /**
     * 云端M2M连接方式
     */
    MQTT_THIRD_ONLINE,

    /**
     * Matter连接方式
     */
    MATTER_ONLINE,

    /**
     * MOPRIA连接方式
     */
    MOPRIA_ONLINE,

    /**
     * 打印机TCP通道
     */
    PRINTER_TCP_ONLINE,

    /**
     * 代理中枢设备于APP的连接方式，比如普通APP与跨端APP建立连接
     */
    PROXY_APP_ONLINE,

    /**
     * 表示TWS设备间直接连接
     */
    TWS_DIRECT,

    /**
     * 表示TWS设备间广播连接
     */
    TWS_BROADCAST,

    /**
     * 表示TWS通过请求帧直接代理连接设备
     */
    TWS_PROXY;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writing the ordinal makes declaration order the wire format: BLE_ONLINE goes out as 3 and
     * TWS_PROXY as 13. Inserting a constant shifts every later value.
     */
    @Override
    public final void writeToParcel(@androidx.annotation.NonNull Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<OnlineType> CREATOR = new ParcelCreator(22);
}
