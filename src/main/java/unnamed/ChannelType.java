/*
 * Enum of channel kinds, each carrying a fixed text label that toString returns in place of the
 * constant name.
 */
package unnamed;

public enum ChannelType {
    HEART_BEAT("HeartBeat"),
    CAST_PLUS("castPlus"),
    DVKIT("dvKit"),
    PC_COLLABORATION("pc_collaboration"),
    RESERVED1("reserved1"),
    RESERVED2("reserved2"),
    /**
     * Shares its label with PC_COLLABORATION, so both constants give the same toString text.
     */
    PC_COLLABORATION2("pc_collaboration"),
    MLINK_BIND("mlink_bind"),
    MLINK_NET("mlink_net"),
    MLINK_ALL_STATUS("mlink_all_status"),
    MBB("mbb");

    private String mValue;

    ChannelType(String value) {
        mValue = value;
    }

    @Override
    public final String toString() {
        return mValue;
    }
}
