/*
 * Indexes DatabaseMigration objects by start version and then by end version. The outer
 * LinkedHashMap keeps start versions in the order they were first seen, and each inner TreeMap
 * keeps end versions sorted. Adding a second migration for the same start and end pair replaces
 * the first, after a warning logged under the tag "ROOM".
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationRegistry {
    public final LinkedHashMap<Integer, TreeMap<Integer, DatabaseMigration>> migrationMap = new LinkedHashMap<>();

    private final void addMigration(DatabaseMigration migration) {
        int startVersion = migration.startVersion;
        int endVersion = migration.endVersion;
        // The inner map for a start version is created on first use.
        TreeMap<Integer, DatabaseMigration> endVersionMap = this.migrationMap.get(Integer.valueOf(startVersion));
        if (endVersionMap == null) {
            endVersionMap = new TreeMap<>();
            this.migrationMap.put(Integer.valueOf(startVersion), endVersionMap);
        }
        if (endVersionMap.containsKey(Integer.valueOf(endVersion))) {
            StringBuilder message = new StringBuilder("Overriding migration ");
            message.append(endVersionMap.get(Integer.valueOf(endVersion)));
            message.append(" with ");
            message.append(migration);
            Log.w("ROOM", message.toString());
        }
        endVersionMap.put(Integer.valueOf(endVersion), migration);
    }

    public final void addMigrations(DatabaseMigration... migrations) {
        CommonUtils3.requireNonNullParameter(migrations, "migrations");
        // Migrations are added in array order, so a later duplicate pair wins.
        for (DatabaseMigration migration : migrations) {
            addMigration(migration);
        }
    }
}
