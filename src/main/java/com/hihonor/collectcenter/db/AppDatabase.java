/*
 * Defines the app's RoomDatabase: abstract accessors for thirteen DAOs, each also reachable
 * through one or more alias methods, plus two ways to open it. getInstance lazily builds one
 * shared instance on collection.db under double-checked locking, while getAppDatabase opens a
 * fresh, uncached instance on a given path. Both builders share the same two four-thread pools,
 * set allowMainThreadQueries, and register the same chain of migrations from version 1 to 28.
 * columnExists is a standalone helper that reports whether a table has a named column.
 */
package com.hihonor.collectcenter.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppDatabaseMigration;
import unnamed.AttachDao;
import unnamed.CommonUtils3;
import unnamed.DatabaseBuilder;
import unnamed.DbSchema;
import unnamed.NoteDao;
import unnamed.DeviceSyncDao;
import unnamed.ItemSetUpdater;
import unnamed.GuideDirectoryDao_Impl;
import unnamed.Logger4;
import unnamed.MemoryAttachDao;
import unnamed.MemoryMappingUpdater;
import unnamed.PersonalInfoPropertyListener;
import unnamed.VersionMigration;
import unnamed.WorkSpaceUpdateCallback;
import unnamed.WorkSpaceItemDao;
import unnamed.PersonalInfoPropertyDao;
import unnamed.ScheduleRemindDao;
import androidx.room.RoomDatabase;
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Written once under the class lock in getInstance and read without it; volatile makes the
     * fully built instance visible to other threads' first, unlocked check.
     */
    public static volatile AppDatabase instance;
    /**
     * Fixed pool of four threads, shared by every database this class builds and set as their
     * query executor.
     */
    public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);
    /**
     * A second four-thread pool, set as the transaction executor for both the singleton and the
     * path-opened databases.
     */
    public static final ExecutorService dbExecutor = Executors.newFixedThreadPool(4);
    
    // 实现版本迁移所有的从1到28次迁移定义
    public static final AppDatabaseMigration migration27To28 = new AppDatabaseMigration(27, 28, 19);
    public static final AppDatabaseMigration migration26To27 = new AppDatabaseMigration(26, 27, 28);
    public static final AppDatabaseMigration migration25To26 = new AppDatabaseMigration(25, 26, 29);
    /**
     * The steps from 19 to 25 use VersionMigration; every other step uses AppDatabaseMigration.
     */
    public static final VersionMigration migration24To25 = new VersionMigration(24, 25, 0);
    public static final VersionMigration migration23To24 = new VersionMigration(23, 24, 1);
    public static final VersionMigration migration22To23 = new VersionMigration(22, 23, 2);
    public static final VersionMigration migration21To22 = new VersionMigration(21, 22, 3);
    public static final VersionMigration migration20To21 = new VersionMigration(20, 21, 4);
    public static final VersionMigration migration19To20 = new VersionMigration(19, 20, 5);
    public static final AppDatabaseMigration migration18To19 = new AppDatabaseMigration(18, 19, 9);
    public static final AppDatabaseMigration migration17To18 = new AppDatabaseMigration(17, 18, 10);
    public static final AppDatabaseMigration migration16To17 = new AppDatabaseMigration(16, 17, 11);
    public static final AppDatabaseMigration migration15To16 = new AppDatabaseMigration(15, 16, 12);
    /**
     * Declared ahead of the 14-to-15 step, but both builders pass the steps in ascending version
     * order regardless.
     */
    public static final AppDatabaseMigration migration13To14 = new AppDatabaseMigration(13, 14, 13);
    public static final AppDatabaseMigration migration14To15 = new AppDatabaseMigration(14, 15, 14);
    public static final AppDatabaseMigration migration12To13 = new AppDatabaseMigration(12, 13, 15);
    public static final AppDatabaseMigration migration11To12 = new AppDatabaseMigration(11, 12, 16);
    public static final AppDatabaseMigration migration10To11 = new AppDatabaseMigration(10, 11, 17);
    public static final AppDatabaseMigration migration9To10 = new AppDatabaseMigration(9, 10, 18);
    public static final AppDatabaseMigration migration8To9 = new AppDatabaseMigration(8, 9, 20);
    public static final AppDatabaseMigration migration7To8 = new AppDatabaseMigration(7, 8, 21);
    public static final AppDatabaseMigration migration6To7 = new AppDatabaseMigration(6, 7, 22);
    public static final AppDatabaseMigration migration5To6 = new AppDatabaseMigration(5, 6, 23);
    public static final AppDatabaseMigration migration4To5 = new AppDatabaseMigration(4, 5, 24);
    public static final AppDatabaseMigration migration3To4 = new AppDatabaseMigration(3, 4, 25);
    public static final AppDatabaseMigration migration2To3 = new AppDatabaseMigration(2, 3, 26);
    /**
     * Together with 27-to-28 above, these cover every consecutive pair from 1 to 28, each declared
     * exactly once, 27 steps in all.
     */
    public static final AppDatabaseMigration migration1To2 = new AppDatabaseMigration(1, 2, 27);


    // 检查列是否存在
    public static boolean columnExists(SupportSQLiteDatabase db, String tableName, String columnName) {
        // Kept outside the try so finally can close it; it stays null if the query throws.
        Cursor cursor = null;
        try {
            String query = "PRAGMA table_info(`" + tableName + "`)";
            cursor = db.query(query);
            int nameIndex = cursor.getColumnIndex("name");

            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                // Matching is exact and case-sensitive; the first hit returns true at once, and
                // finally still closes the cursor.
                if (columnName.equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, including a null columnName reaching equals, is logged and turned
            // into a false result instead of propagating.
            Logger4.d("AppDatabase", "columnExists check failed:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    // Each getDaoN is the same DAO as the accessor that AppDatabase_Impl implements under its
    // own name; callers use both.
    public abstract AttachDao attachmentDao();

    /**
     * Forwards straight to the abstract accessor and keeps no DAO of its own, so each call asks
     * the implementation.
     */
    public AttachDao getDao1() {
        return attachmentDao();
    }

    public abstract DeviceSyncDao deviceSyncDao();

    public DeviceSyncDao getDao2() {
        return deviceSyncDao();
    }

    public abstract GuideDirectoryDao_Impl guideDao();

    public GuideDirectoryDao_Impl getDao3() {
        return guideDao();
    }

    /**
     * A third name for guideDao, besides getDao3.
     */
    public GuideDirectoryDao_Impl guideDirectoryDao() {
        return guideDao();
    }

    public abstract ItemSetUpdater itemSetDao();

    public ItemSetUpdater getDao4() {
        return itemSetDao();
    }

    public abstract DbSchema itemSetMappingDao();

    public DbSchema getDao5() {
        return itemSetMappingDao();
    }

    public abstract MemoryAttachDao memoryAttachDao();

    public MemoryAttachDao getDao6() {
        return memoryAttachDao();
    }

    public abstract MemoryMappingUpdater relatedMemoryDao();

    public MemoryMappingUpdater getDao7() {
        return relatedMemoryDao();
    }

    public abstract NoteDao noteDao();

    public NoteDao getDao8() {
        return noteDao();
    }

    public abstract PersonalInfoPropertyDao personalInfoDao();

    public PersonalInfoPropertyDao getDao9() {
        return personalInfoDao();
    }

    public abstract PersonalInfoPropertyListener personalInfoPropertyDao();

    public PersonalInfoPropertyListener getDao10() {
        return personalInfoPropertyDao();
    }

    public abstract ScheduleRemindDao scheduleRemindDao();

    public ScheduleRemindDao getDao11() {
        return scheduleRemindDao();
    }

    public abstract WorkSpaceUpdateCallback workSpaceDao();

    public WorkSpaceUpdateCallback getDao12() {
        return workSpaceDao();
    }

    public abstract WorkSpaceItemDao workSpaceItemDao();

    public WorkSpaceItemDao getDao13() {
        return workSpaceItemDao();
    }

    // The same DAOs under the names most callers use.
    public WorkSpaceItemDao getWorkSpaceItemDao() {
        return workSpaceItemDao();
    }

    /**
     * This and the next two methods are all aliases for attachmentDao.
     */
    public AttachDao getAttachDao() {
        return attachmentDao();
    }

    public AttachDao attachDao() {
        return attachmentDao();
    }

    public AttachDao getAttachmentDao() {
        return attachmentDao();
    }

    public NoteDao getNoteDao() {
        return noteDao();
    }

    public WorkSpaceUpdateCallback getWorkSpaceDao() {
        return workSpaceDao();
    }

    /**
     * Opens the database file at path (a clone backup), upgraded by the same migrations as the
     * app's own database. It is not the singleton.
     */
    public static AppDatabase getAppDatabase(Context context, String path) {
        // Each call builds a new database on path; nothing is stored in a field, so the caller
        // alone holds the result.
        DatabaseBuilder<AppDatabase> databaseBuilder = new DatabaseBuilder<>(context, path, AppDatabase.class);
        databaseBuilder.allowMainThreadQueries = true;
        databaseBuilder.queryExecutor = ioExecutor;
        databaseBuilder.transactionExecutor = dbExecutor;
        // Registers all 27 steps, 1-to-2 through 27-to-28, in one call; getInstance adds the same
        // set one at a time, so a new version step must be added in both places.
        databaseBuilder.addMigrations(migration1To2, migration2To3, migration3To4, migration4To5, migration5To6,
                migration6To7, migration7To8, migration8To9, migration9To10, migration10To11, migration11To12,
                migration12To13, migration13To14, migration14To15, migration15To16, migration16To17,
                migration17To18, migration18To19, migration19To20, migration20To21, migration21To22,
                migration22To23, migration23To24, migration24To25, migration25To26, migration26To27,
                migration27To28);
        return databaseBuilder.build();
    }

    public static AppDatabase getInstance(Context context) {
        // Fast path: once the instance is built, callers skip the lock entirely.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Rechecked under the lock so that two threads racing past the first check build
                // only one database.
                if (instance == null) {
                    // The singleton always uses the file name collection.db, unlike
                    // getAppDatabase, which takes a path.
                    DatabaseBuilder<AppDatabase> databaseBuilder = new DatabaseBuilder<>(context, "collection.db", AppDatabase.class);
                    databaseBuilder.allowMainThreadQueries = true;
                    ExecutorService ioExecutorLocal = ioExecutor;
                    CommonUtils3.requireNonNullParameter(ioExecutorLocal, "executor");
                    {
                        databaseBuilder.queryExecutor = ioExecutorLocal;// 输入输出线程池
                        ExecutorService dbExecutorLocal = dbExecutor;
                        CommonUtils3.requireNonNullParameter(dbExecutorLocal, "executor");
                        databaseBuilder.transactionExecutor = dbExecutorLocal;// 数据库线程池

                            // 添加迁移策略
                            databaseBuilder.addMigration(migration1To2);
                            databaseBuilder.addMigration(migration2To3);
                            databaseBuilder.addMigration(migration3To4);
                            databaseBuilder.addMigration(migration4To5);
                            databaseBuilder.addMigration(migration5To6);
                            databaseBuilder.addMigration(migration6To7);
                            databaseBuilder.addMigration(migration7To8);
                            databaseBuilder.addMigration(migration8To9);
                            databaseBuilder.addMigration(migration9To10);
                            databaseBuilder.addMigration(migration10To11);
                            databaseBuilder.addMigration(migration11To12);
                            databaseBuilder.addMigration(migration12To13);
                            databaseBuilder.addMigration(migration13To14);
                            databaseBuilder.addMigration(migration14To15);
                            databaseBuilder.addMigration(migration15To16);
                            databaseBuilder.addMigration(migration16To17);
                            databaseBuilder.addMigration(migration17To18);
                            databaseBuilder.addMigration(migration18To19);
                            databaseBuilder.addMigration(migration19To20);
                            databaseBuilder.addMigration(migration20To21);
                            databaseBuilder.addMigration(migration21To22);
                            databaseBuilder.addMigration(migration22To23);
                            databaseBuilder.addMigration(migration23To24);
                            databaseBuilder.addMigration(migration24To25);
                            databaseBuilder.addMigration(migration25To26);
                            databaseBuilder.addMigration(migration26To27);
                            databaseBuilder.addMigration(migration27To28);

                            // Stored before returning so every later call takes the fast path; the
                            // volatile write publishes the built object.
                            instance = (AppDatabase) databaseBuilder.build();
                            return instance;
                        }
                    }


            }
            // Reached only when another thread built the instance while this one waited for the
            // lock.
            return instance;
        }

        return instance;
    }
}
