/*
 * Runs one shared, precompiled update or delete statement for a single entity or a batch: the
 * subclass's bind fills the statement for each entity, the statement is executed, and the
 * changed-row counts are returned or summed. The statement is taken from the shared pool and
 * released in finally, so it goes back even when bind or execution throws.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityBatchHandler extends SharedSQLiteStatement {
    public abstract void bind(SupportSQLiteStatement statement, Object entity);

    /**
     * Returns the number of rows this entity changed, for example 1 when one row matched and 0
     * when none did.
     */
    public final int handle(Object entity) {
        SupportSQLiteStatement acquire = acquire();
        try {
            bind(acquire, entity);
            return acquire.executeUpdateDelete();
        } finally {
            release(acquire);
        }
    }

    public final int handleMultiple(Iterable<Object> entities) {
        NullChecks.requireNonNullParameter(entities, "entities");
        SupportSQLiteStatement acquire = acquire();
        try {
            // The same statement is bound again for each entity, and an empty input returns 0 and
            // still releases the statement.
            int i = 0;
            for (Object obj : entities) {
                bind(acquire, obj);
                i += acquire.executeUpdateDelete();
            }
            return i;
        } finally {
            release(acquire);
        }
    }

    public EntityBatchHandler(RoomDatabase database) {
        super(database);
        NullChecks.requireNonNullParameter(database, "database");
    }

    public EntityBatchHandler(RoomDatabase database, int flags) {
        super(database);
    }

    public final int handleMultiple(Object[] entities) {
        NullChecks.requireNonNullParameter(entities, "entities");
        SupportSQLiteStatement acquire = acquire();
        try {
            int i = 0;
            for (Object obj : entities) {
                bind(acquire, obj);
                i += acquire.executeUpdateDelete();
            }
            return i;
        } finally {
            release(acquire);
        }
    }
}
