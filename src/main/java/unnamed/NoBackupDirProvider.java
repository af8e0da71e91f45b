/*
 * Singleton that returns the context's no-backup files directory, the app-private folder Android
 * leaves out of automatic backups.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class NoBackupDirProvider {
    public static final NoBackupDirProvider INSTANCE = new NoBackupDirProvider();

    public final File getNoBackupDir(Context context) {
        File noBackupFilesDir = context.getNoBackupFilesDir();
        return noBackupFilesDir;
    }
}
