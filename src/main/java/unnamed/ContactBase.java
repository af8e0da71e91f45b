/*
 * Mutable fields shared by contact records: timestamps, sort order, display data, origin, status
 * and a personal UUID.
 */
package unnamed;

public abstract class ContactBase {

    public long createTime;

    public long updateTime;

    public int sortOrder;

    public String avatar;

    public String name;

    public String relation;

    public String createFrom;

    public int propertyStatus;

    public String personalUuid;
}
