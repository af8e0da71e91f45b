/*
 * Plain fields, one for each schedule_remind column; the DAO fills them from a cursor and the
 * inserter binds them.
 */
package unnamed;

/**
 * Columns of a schedule_remind row (ScheduleRemindEntity).
 */
public abstract class ScheduleRemindEntityBase {
    public String scheduleId;
    public String memoryId;
    public String scheduleTitle;
    public long scheduleTime;
    public String scheduleUri;
    public String scheduleType;
    public String seatNo;
    public long createTime;
    public long updateTime;
}
