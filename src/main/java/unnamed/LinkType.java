/*
 * Link types, each holding a lowercase name that toString returns, so MAGICLINK_BLE prints as
 * magiclink_ble.
 */
package unnamed;

public enum  LinkType {
    P2P("p2p"),
    LAN("lan"),
    BLE("ble"),
    BR("br"),
    COAP("coap"),
    MAGICLINK_AP("magiclink_ap"),
    MQTT("mqtt"),
    MAGICLINK_COAP("magiclink_coap"),
    MAGICLINK_BLE("magiclink_ble"),
    MAGICLINK_BLE_PROXY("magiclink_ble_proxy"),
    MAGICRING_BLE_PROXY("magicring_ble_proxy"),
    ERROR("error");

    private String mValue;

    private LinkType(String value){
        this.mValue = value;
    }

    /**
     * valueOf still expects the constant names, so passing it this string, such as coap, throws
     * IllegalArgumentException.
     */
    @Override
    public String toString() {
        return this.mValue;
    }

}
