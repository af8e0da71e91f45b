/*
 * Keys for session event fields. Each key carries its string form, which can differ from the
 * constant name: NODE_ID maps to NODEID and UNIQUE_ID maps to SessionId.
 */
package unnamed;

public enum SessionKey {
    ERROR_TYPE("ERROR_TYPE"),
    SERVICE_NAME("SERVICE_NAME"),
    ERROR_CODE("ErrorCode"),
    PACKAGE_NAME("PackageName"),
    NODE_ID("NODEID"),
    MY_SESSION_NAME("MySessionName"),
    PEER_SESSION_NAME("PeerSessionName"),
    PARAM("Param"),
    SESSION_TYPE("SessionType"),
    DEV_ID("Dev"),
    BUS_NAME("Bus"),
    LINK("Link"),
    ERR("Err"),
    DELAY_TIME("Delay"),
    UNIQUE_ID("SessionId");
    
    private String key;

    private SessionKey(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
