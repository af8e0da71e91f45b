package unnamed;

/**
 * Stored columns of a memory_attach row (MemoryAttachEntity); list and object values are kept as
 * strings here.
 */
public abstract class InformationRecord {
    public long memoryId;
    public String dataId;
    public String category;
    public String cardContent;
    public String imgPathStr;
    public String filePathStr;
    public String informationExtractionStr;
    /** 1 when the memory still exists; stored in the isExist column. */
    public int isExistValue;
    public String knowledge;
    public String searchQuery;
    public String subCategory;
    public String title;
    public long updateTime;
    public Integer confidence;
    public String source;
    public String relatedQuery;
    public String missingSlots;
    public String invalidSlots;
    public Integer modelExist;
    public String modelVersonId;
    /** Stored in the modifySource column. */
    public String moidifySource;
    public String description;
    public String rawUserData;
}
