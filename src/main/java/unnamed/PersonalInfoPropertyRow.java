package unnamed;

/**
 * Columns of a personal_info_property row: one property (key and value) of a person.
 */
public abstract class PersonalInfoPropertyRow {
    public long id;
    public String udid;
    public String propertyKey;
    public String propertyValue;
    public String personalUuid;
    public long updateTime;
    public String updateFrom;
    public String referenceId;
    public int relatedBy;
}
