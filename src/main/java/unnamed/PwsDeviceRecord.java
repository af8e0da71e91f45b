/*
 * Mutable holder for one device entry's ids, names, flags, timestamps and owner; it has no
 * behavior.
 */
package unnamed;

/**
 * 设备实体类
 *
 */
public abstract class PwsDeviceRecord {
    public String device_udid;
    public String name;
    public int is_current;
    public String status;
    public long create_time;
    public long update_time;
    public long id;
    public String pws_uuid;
    public int is_remote;
    public long position;
    public String owner;
    public String recent_time_desc;
}
