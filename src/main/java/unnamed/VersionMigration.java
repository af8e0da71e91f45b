package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VersionMigration extends DatabaseMigration {
    public final int step;

    public VersionMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
