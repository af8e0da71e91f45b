/*
 * Connects an AppDatabase23 instance to SQLite storage and change tracking. createOpenHelper puts
 * a SchemaDelegate for this instance inside a SchemaOpenHelper, then lets the DatabaseSettings
 * factory create the helper under the configured name. The tracker and clearAllTables work over
 * the same ten tables. Empty converter, spec and migration results mean the base class applies
 * none of those.
 */
package com.hihonor.collectcenter.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.SchemaOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.CollectPreferenceLogger;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.ManagedResource;
import unnamed.SupportSqlDatabase;
import unnamed.SchemaDelegate;
import unnamed.TableChangeTracker;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import unnamed.DatabaseMigration;
import unnamed.DatabaseSettings;

public final class AppDatabase23_Impl extends AppDatabase23 {
	/**
	 * The nine getCallbacks methods are interchangeable; each returns the inherited mCallbacks
	 * list object rather than a new list.
	 */
	public static java.util.List getCallbacks(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	public static java.util.List getCallbacks2(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	public static java.util.List getCallbacks3(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	public static java.util.List getCallbacks4(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	public static java.util.List getCallbacks5(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	public static java.util.List getCallbacks6(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	public static java.util.List getCallbacks7(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	/**
	 * Writes the inherited mDatabase field directly, replacing the current value.
	 */
	public static void setDatabase(AppDatabase23_Impl impl, SupportSqlDatabase database) {
		impl.mDatabase = database;
	}

	public static java.util.List getCallbacks8(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	public static java.util.List getCallbacks9(AppDatabase23_Impl impl) {
		return impl.mCallbacks;
	}

	@Override
	public final ManagedResource createOpenHelper(DatabaseSettings config) {
		// Only the SchemaDelegate ties this helper to the instance; the two fixed strings are
		// passed through unchanged.
		SchemaOpenHelper openHelper = new SchemaOpenHelper(config,
			new SchemaDelegate(this),
			"97b1d971a9fdabec15d198841435ab1b",
			"e75c12ef84136cc92989d3aa6cb67749");

		SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
		builder.name(config.name);
		builder.callback(openHelper);
		SupportSQLiteOpenHelper.Configuration ohConfig = builder.build();

		ManagedResource helper = config.helperFactory.create(ohConfig);
		return helper;
	}

	@Override
	public final TableChangeTracker createInvalidationTracker() {
		// The tracked tables are exactly those deleted in clearAllTables, in the same order; both
		// maps start with capacity zero.
		return new TableChangeTracker(this,
			new HashMap(0),
			new HashMap(0),
			"workspace", "workspace_item", "device_sync", "attachment", "note", "guide_directory", "annotation", "item_set", "item_set_mapping", "memory_attach");
	}

	@Override
	public final void clearAllTables() {
		// Called first so a main-thread call fails before any database is opened.
		super.assertNotMainThread();
		// The cast succeeds only when the open helper is a FrameworkSQLiteOpenHelper; otherwise
		// ClassCastException is thrown.
		SupportSQLiteDatabase db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
		try {
			// Starting the transaction through the base class pairs with the endTransaction in
			// finally, so all ten DELETEs commit or none do.
			super.beginTransaction();
			db.execSQL("DELETE FROM `workspace`");
			db.execSQL("DELETE FROM `workspace_item`");
			db.execSQL("DELETE FROM `device_sync`");
			db.execSQL("DELETE FROM `attachment`");
			db.execSQL("DELETE FROM `note`");
			db.execSQL("DELETE FROM `guide_directory`");
			db.execSQL("DELETE FROM `annotation`");
			db.execSQL("DELETE FROM `item_set`");
			db.execSQL("DELETE FROM `item_set_mapping`");
			db.execSQL("DELETE FROM `memory_attach`");
			super.setTransactionSuccessful();
		} finally {
			// Runs even when a DELETE threw, so the checkpoint step below is attempted after a
			// rollback as well.
			super.endTransaction();
			// Checkpoint the WAL, then vacuum only when no transaction is still open
			if (!CollectPreferenceLogger.queryInTransaction(db, "PRAGMA wal_checkpoint(FULL)")) {
				db.execSQL("VACUUM");
			}
		}

	}

	@Override
	public final Map getRequiredTypeConverters() {
		return new HashMap();
	}

	@Override
	public final Set getRequiredAutoMigrationSpecs() {
		return new HashSet();
	}

	@Override
	public final List getAutoMigrations(Map autoMigrationSpecs) {
		// The zero-length array gives an empty list of fixed size; calling add on it throws
		// UnsupportedOperationException.
		List autoMigrations = Arrays.asList(new DatabaseMigration[0]);
		return autoMigrations;
	}
}
