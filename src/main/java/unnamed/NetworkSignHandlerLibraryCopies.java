package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

// Piece of library internals that was copied into NetworkSignHandler, moved here because it needs
// the library's internal open-helper classes, which the app's code does not build, and nothing in
// the app calls it: WorkManager's database open-helper factory (map; NetworkSignHandler no longer
// implements ResultMapper for it). This file stays out of the build (see README).

import android.content.Context;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class NetworkSignHandlerLibraryCopies implements ResultMapper {
    public Context context;

    @Override
    public ManagedResource map(OpenHelperConfig openHelperConfig) {
        DatabaseConfigBuilder builder = OpenHelperConfigFactory.newBuilder(context);
        builder.name = openHelperConfig.name;
        OpenHelperCallback callback = openHelperConfig.callback;
        builder.callback = callback;
        builder.noBackupDirectory = true;
        builder.allowDataLoss = true;
        OpenHelperConfig config = builder.build();
        boolean noBackupDirectory = config.noBackupDirectory;
        boolean allowDataLoss = config.allowDataLoss;
        Context configContext = config.context;
        String name = config.name;
        OpenHelperCallback configCallback = config.callback;
        return new FrameworkSQLiteOpenHelper(
            configContext,
            name,
            configCallback,
            noBackupDirectory, allowDataLoss);
    }
}
