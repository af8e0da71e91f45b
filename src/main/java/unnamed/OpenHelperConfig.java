package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Configuration used to create an open helper. */
public final class OpenHelperConfig {
    /** The context to use while connecting to the database. */
    public final Context context;
    /** The name to use while connecting to the database. */
    public final String name;
    /** Callback of the open helper. */
    public final ResultCallback3 callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLoss;

    public static final SupportSQLiteOpenHelper.Configuration.Companion factory = SupportSQLiteOpenHelper.Configuration.Companion;

    public OpenHelperConfig(
            Context context,
            String name,
            ResultCallback3 callback,
            boolean useNoBackupDirectory,
            boolean allowDataLoss) {
        // context and callback are required. name is stored without any check.
        CommonUtils3.requireNonNullParameter(context, "context");
        CommonUtils3.requireNonNullParameter(callback, "callback");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLoss = allowDataLoss;
    }
}
