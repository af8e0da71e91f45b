package unnamed;

/**
 * One row of the move-to list: its kind (1 a folder, 3 back to the top level, 4 the top level
 * itself), the id it stands for, the title shown and its icon.
 */
public final class MoveItemInfo {
    public final int type;
    public final String id;
    public final String title;
    public final int iconRes;

    public MoveItemInfo(int type, String id, String title, int iconRes) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }
}
