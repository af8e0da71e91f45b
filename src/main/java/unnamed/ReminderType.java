/*
 * Two reminder kinds, each pairing a numeric type code with a display description.
 */
package unnamed;

/**
 * 提醒类型枚举
 */
public enum ReminderType {
    /**
     * 名称(类型 ，描述)
     */
    AI_ACCOUNTING(1, "AI记账"),
    SCHEDULE_REMIND(2, "日程提醒");
    public final int type;
    public final String desc;

    ReminderType(int i, String s) {
        this.type = i;
        this.desc = s;
    }
}
