package unnamed;

/**
 * Moves a database from startVersion to endVersion; subclasses supply the steps.
 */
public abstract class DatabaseMigration {
    public final int endVersion;
    public final int startVersion;

    public DatabaseMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(DatabaseHandle databaseHandle);
}
