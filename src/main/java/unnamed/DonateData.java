package unnamed;

/**
 * One memory handed on to the brain service: where it came from, what it is and what was done
 * with it (DataReportUtils.startDonateData reports these fields).
 */
public final class DonateData {
    public int fromOperation;
    public String fromPkg;
    public int type;
    public String memoryId;
    public int action;
    public String category;
    public String subcategory;
}
