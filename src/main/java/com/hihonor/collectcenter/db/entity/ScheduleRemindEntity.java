/*
 * Holds a schedule reminder whose scheduleId is random on every construction, while equality
 * depends only on its title and time.
 */
package com.hihonor.collectcenter.db.entity;

import java.util.Objects;
import java.util.UUID;

import unnamed.ScheduleRemindEntityBase;

public class ScheduleRemindEntity extends ScheduleRemindEntityBase {

    /**
     * Delegates with an empty title and time 0, so even a blank reminder gets its own random
     * scheduleId.
     */
    public ScheduleRemindEntity() {
        this("", 0L);
    }

    /**
     * 以随机ID创建日程提醒
     *
     * @param title 日程标题
     * @param time 日程时间
     */
    public ScheduleRemindEntity(String title, long time) {
        this.scheduleId = UUID.randomUUID().toString();
        this.scheduleTitle = title;
        this.scheduleTime = time;
    }

    /**
     * scheduleId is not compared: two reminders created separately with the same title and time
     * are equal and, through hashCode, hash alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleRemindEntity)) {
            return false;
        }
        ScheduleRemindEntityBase entity = (ScheduleRemindEntity) obj;
        if (!Objects.equals(this.scheduleTitle, entity.scheduleTitle) || !Long.valueOf(this.scheduleTime).equals(Long.valueOf(entity.scheduleTime))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.scheduleTitle, Long.valueOf(this.scheduleTime)});
    }
}
