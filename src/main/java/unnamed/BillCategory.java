package unnamed;

/**
 * One wallet bill category: the string id of its name and the drawable id of its icon.
 */
public final class BillCategory {
    public final int nameRes;
    public final int iconRes;

    public BillCategory(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
}
