/*
 * Enumerates item kinds, each pairing a numeric type code with a display description.
 */
package unnamed;

public enum ItemType {
    PARKING_SPACE(1, "停车位"),
    BILL(2, "账单"),
    SCHEDULE_REMIND(3, "日程提醒");

    public final int type;
    public final String desc;

    ItemType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
