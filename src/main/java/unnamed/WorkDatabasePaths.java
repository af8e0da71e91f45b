package unnamed;

/** Names used for the work database files. */
public abstract class WorkDatabasePaths {
  /**
   * Log tag for this helper, built with CollectItemHelper.makeTag.
   */
  public static final String TAG = CollectItemHelper.makeTag("WrkDbPathHelper");
  // Suffixes for database files.
  public static final String[] SUFFIXES = new String[]{"-journal", "-shm", "-wal"};
}
