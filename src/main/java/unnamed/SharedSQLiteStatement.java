package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
/**
 * Shares a single compiled statement. While the shared statement is locked, {@link #acquire()}
 * compiles a new statement instead.
 */
public abstract class SharedSQLiteStatement {
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private final RoomDatabase database;
    private final Lazy stmtDelegate;

    public SharedSQLiteStatement(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        // The shared statement is compiled once, on first use, from createQuery.
        stmtDelegate = LazyKt.lazy(new StatementInitializer(this));
    }

    /**
     * Compiles a new statement from {@link #createQuery()}; used to initialize the shared statement.
     */
    public static final SupportSQLiteStatement createNewStatement(SharedSQLiteStatement sharedStatement) {
        return sharedStatement.database.compileStatement(sharedStatement.createQuery());
    }

    /**
     * Creates the SQL query.
     * @return The query used to compile the statement.
     */
    public abstract String createQuery();

    /**
     * Delegates the main-thread check to the database.
     */
    public void assertNotMainThread() {
        database.assertNotMainThread();
    }

    /**
     * Call this method to lock the shared statement when a compiled query is needed. It should be
     * accompanied by a call to [.release] to release the lock.
     * @return The shared SQLite statement instance.
     */
    public SupportSQLiteStatement acquire() {
        SupportSQLiteStatement mSupportSQLiteStatement;
        assertNotMainThread();
        // Only the caller that takes the free flag gets the shared statement; others get a fresh
        // one that release will not unlock.
        if (lock.compareAndSet(false, true)) {
            mSupportSQLiteStatement = (SupportSQLiteStatement) stmtDelegate.getValue();
        } else {
            mSupportSQLiteStatement = database.compileStatement(createQuery());
        }
        return mSupportSQLiteStatement;
    }

    /**
     * 释放共享语句的锁（仅当传入的是共享语句时）。
     */
    public void release(SupportSQLiteStatement statement) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        // This is an identity check, so releasing a fresh statement leaves the flag alone. Reading
        // the lazy here compiles the shared statement if it never was.
        if (statement == stmtDelegate.getValue()) {
            lock.set(false);
        }
    }
}
