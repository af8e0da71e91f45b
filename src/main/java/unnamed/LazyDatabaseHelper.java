/*
 * Builds the SQLite open helper for a FrameworkSQLiteOpenHelper on demand, reading the name,
 * context, callback and recovery flag from that owner. Where the database lives depends on the
 * owner's settings, and write-ahead logging is applied to whichever helper gets built.
 */
package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public final class LazyDatabaseHelper extends LambdaBase implements ValueProvider3 {
    final FrameworkSQLiteOpenHelper owner;

    public LazyDatabaseHelper(FrameworkSQLiteOpenHelper sessionImpl) {
        super(0);
        this.owner = sessionImpl;
    }

    @Override // unnamed.ValueProvider3
    public final Object getValue2() {
        SQLiteOpenHelper helper;
        // A null name, or a named database without the no-backup setting, passes the name through
        // unchanged; on Android's SQLiteOpenHelper a null name means an in-memory database.
        if (this.owner.name == null || !this.owner.useNoBackupDirectory) {
            FrameworkSQLiteOpenHelper sessionImpl = this.owner;
            Context context = sessionImpl.context;
            ComprehensionCallback comprehensionCallback = new ComprehensionCallback(9);
            ResultCallback3 resultCallback3 = this.owner.callback;
            boolean configFlag = this.owner.allowDataLossOnRecovery;
            String databaseName = this.owner.name;
            helper = new DatabaseOpenHelper(context, databaseName, comprehensionCallback, resultCallback3, configFlag);
        } else {
            Context context2 = this.owner.context;
            CommonUtils3.requireNonNullParameter(context2, "context");
            File noBackupFilesDir = context2.getNoBackupFilesDir();
            CommonUtils3.requireNonNullNamed(noBackupFilesDir, "context.noBackupFilesDir");
            String databaseName = this.owner.name;
            // For example, a name of notes.db becomes the absolute path of notes.db inside the
            // app's no-backup files directory, which keeps the file out of backups.
            File file = new File(noBackupFilesDir, databaseName);
            Context context3 = this.owner.context;
            String absolutePath = file.getAbsolutePath();
            ComprehensionCallback comprehensionCallback2 = new ComprehensionCallback(9);
            ResultCallback3 resultCallback32 = this.owner.callback;
            boolean configFlag = this.owner.allowDataLossOnRecovery;
            helper = new DatabaseOpenHelper(context3, absolutePath, comprehensionCallback2, resultCallback32, configFlag);
        }
        // Set before the helper is returned, so the logging mode is in place before any database
        // is opened.
        helper.setWriteAheadLoggingEnabled(this.owner.writeAheadLoggingEnabled);
        return helper;
    }
}
