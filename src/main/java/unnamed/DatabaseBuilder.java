package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import java.util.concurrent.Executor;

/**
 * Room's database builder, set through fields as the app's databases set it; build hands the
 * fields to Room's builder.
 */
public class DatabaseBuilder<T extends RoomDatabase> extends RoomDatabase.Builder<T> {
    /** Lets queries run on the main thread. */
    public boolean allowMainThreadQueries;
    /** Runs the queries; Room's default pool when null. */
    public Executor queryExecutor;
    /** Runs the transactions; Room's default pool when null. */
    public Executor transactionExecutor;

    public DatabaseBuilder(Context context, String name, Class<T> databaseClass) {
        super(context, databaseClass, name);
    }

    public DatabaseBuilder<T> addMigration(Migration migration) {
        addMigrations(migration);
        return this;
    }

    @Override
    public T build() {
        if (allowMainThreadQueries) {
            allowMainThreadQueries();
        }
        if (queryExecutor != null) {
            setQueryExecutor(queryExecutor);
        }
        if (transactionExecutor != null) {
            setTransactionExecutor(transactionExecutor);
        }
        return super.build();
    }
}
