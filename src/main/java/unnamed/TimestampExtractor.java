/*
 * Reads a timestamp from one of three entity types, chosen by kind: 0 the attachment's update
 * time, 1 the schedule time, any other value the workspace item's creation time.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.function.ToLongFunction;

public final class TimestampExtractor implements ToLongFunction {
    public final int kind;

    public TimestampExtractor(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object object) {
        // The argument must be the entity type that matches kind, otherwise the cast throws a
        // ClassCastException.
        switch (kind) {
            case 0:
                return ((MemoryAttachEntity) object).updateTime;
            case 1:
                return ((ScheduleRemindEntity) object).scheduleTime;
            default:
                return ((WorkSpaceItemEntity) object).create_time;
        }
    }
}
