package unnamed;

/**
 * One stored personal-info property shown as an entry of a section: its title and shown content,
 * where it came from, and the property row it stands for.
 */
public final class InfoEntry {
    /** Ticked in selection mode. */
    public boolean selected;
    public String title;
    public String content;
    /** The add-card type this entry belongs to (see the card types of PersonalInfoListBuilder). */
    public int type;
    /** 0 entered by hand, 1 from Memory, 2 learned. */
    public int source;
    /** The property row id, as text. */
    public String entityId;
    public String udid;
    public String propertyKey;
    public String propertyValue;
    public String referenceId;
}
