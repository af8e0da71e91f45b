/*
 * Collects settings for a database open-helper configuration and checks them in build before
 * creating an OpenHelperConfig. A callback is always required; a non-empty name is required only
 * when noBackupDirectory is set, and otherwise a null name is passed through.
 */
package unnamed;

import android.content.Context;

public class DatabaseConfigBuilder {
  public DatabaseConfigBuilder(Context context) {
    CommonUtils3.requireNonNullParameter(context, "context");
    this.context = context;
  }

  public final OpenHelperConfig build() {
    ResultCallback3 callbackCopy = this.callback;
    if(callbackCopy == null) {
      throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }

    // Example: noBackupDirectory true with name "" throws, while noBackupDirectory false accepts
    // the same empty name.
    if(noBackupDirectory) {
        String dbNameCopy = this.name;
        if(dbNameCopy == null || dbNameCopy.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
    }

    Context contextCopy = this.context;
    String dbNameCopy = this.name;
    ResultCallback3 callbackCopy2 = this.callback;
    final boolean noBackupDirectoryCopy = this.noBackupDirectory;
    final boolean multiInstanceCopy = this.multiInstance;
    return new OpenHelperConfig(contextCopy, dbNameCopy, callbackCopy2, noBackupDirectoryCopy, multiInstanceCopy);
  }

  public final Context context;
  public String name;
    public boolean noBackupDirectory;
    public ResultCallback3 callback;
    public boolean multiInstance;
}
