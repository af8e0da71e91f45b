package unnamed;

/**
 * Only onOpen must be implemented; onCreate and onDestructiveMigration do nothing by default.
 */
public abstract class DatabaseCallback {
    public void onCreate(DatabaseHandle db) {
    }

    public void onDestructiveMigration(DatabaseHandle db) {
    }

    public abstract void onOpen(DatabaseHandle db);
}
