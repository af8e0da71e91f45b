/*
 * Supplies Room's insertion adapter with the SQL and the argument binding for one of two tables,
 * chosen by kind. Room compiles the text from createQuery and calls bind once for each entity
 * inserted. Any kind other than 3 is treated as schedule_remind. The value is cast to that table's
 * entity, so passing the other entity type throws ClassCastException.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.db.entity.GuideDirectoryEntity;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;

/**
 * Insertion adapter of the guide_directory (kind 3) and schedule_remind (kind 4) tables, picked by
 * the number its DAO passes in.
 */
public final class ScheduleRemindInserter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public ScheduleRemindInserter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 3) {
            // A row id of 0 lets SQLite pick the next one.
            return "INSERT OR REPLACE INTO `guide_directory` (`_id`,`url`,`search_text`) VALUES (nullif(?, 0),?,?)";
        }
        // With OR REPLACE, a row that collides on a unique key is deleted and the new one is
        // inserted in its place.
        return "INSERT OR REPLACE INTO `schedule_remind` (`scheduleId`,`memoryId`,`scheduleTitle`,`scheduleTime`,"
                + "`scheduleUri`,`scheduleType`,`seatNo`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        if (kind == 3) {
            GuideDirectoryEntity entry = (GuideDirectoryEntity) value;
            // The id goes through nullif in the SQL, so an entry with id 0 gets a new row id.
            statement.bindLong(1, entry.id);
            bindText(statement, 2, entry.pageNum);
            bindText(statement, 3, entry.text);
            return;
        }
        ScheduleRemindEntity entity = (ScheduleRemindEntity) value;
        // Indices 1 to 9 follow the column list in createQuery; reordering one without the other
        // stores values in the wrong columns.
        bindText(statement, 1, entity.scheduleId);
        bindText(statement, 2, entity.memoryId);
        bindText(statement, 3, entity.scheduleTitle);
        statement.bindLong(4, entity.scheduleTime);
        bindText(statement, 5, entity.scheduleUri);
        bindText(statement, 6, entity.scheduleType);
        bindText(statement, 7, entity.seatNo);
        statement.bindLong(8, entity.createTime);
        statement.bindLong(9, entity.updateTime);
    }

    /**
     * The platform statement rejects a null string in bindString, so null fields are bound as SQL
     * NULL instead.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
