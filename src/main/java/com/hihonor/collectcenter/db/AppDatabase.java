package com.hihonor.collectcenter.db;

import android.content.Context;
import android.database.Cursor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppConfigDao;
import unnamed.AppDatabaseMigration;
import unnamed.AttachDao;
import unnamed.CommonUtils3;
import unnamed.DatabaseBuilder;
import unnamed.DbSchema;
import unnamed.DeleteRecordDao;
import unnamed.DeviceSyncDao;
import unnamed.EnhancedServiceUtil;
import unnamed.ItemSetUpdater;
import unnamed.KeyEventUtils;
import unnamed.Logger4;
import unnamed.MemoryAttachDao;
import unnamed.MemoryMappingUpdater;
import unnamed.PersonalInfoPropertyListener;
import unnamed.SupportSqlDatabase;
import unnamed.VersionMigration;
import unnamed.WorkSpaceUpdateCallback;
import unnamed.WorkspaceItemUpdater;
import unnamed.ce6;
import unnamed.y76;

/**
 * Process-wide singleton for collection.db, with shared thread pools and the full chain of schema
 * migrations.
 */
public abstract class AppDatabase extends y76 {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * database, not a partly set one.
     */
    public static volatile AppDatabase instance;
    /**
     * Static and shared by every caller, so the database never uses more than four query threads.
     */
    public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);
    /**
     * Second pool of four threads, handed to the builder for transactions.
     */
    public static final ExecutorService dbExecutor = Executors.newFixedThreadPool(4);
    
    // 实现版本迁移所有的从1到28次迁移定义
    public static final AppDatabaseMigration migration27To28 = new AppDatabaseMigration(27, 28, 19);
    /**
     * Each step moves the schema up exactly one version. Declaration order here does not matter;
     * what counts is the registration in getInstance.
     */
    public static final AppDatabaseMigration migration26To27 = new AppDatabaseMigration(26, 27, 28);
    public static final AppDatabaseMigration migration25To26 = new AppDatabaseMigration(25, 26, 29);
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
    public static final AppDatabaseMigration migration1To2 = new AppDatabaseMigration(1, 2, 27);


    // 检查列是否存在
    public static boolean columnExists(SupportSqlDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            String query = "PRAGMA table_info(`" + tableName + "`)";
            cursor = db.query(query);
            // If the result has no name column this index is -1, and reading it throws; the catch
            // below turns that into false.
            int nameIndex = cursor.getColumnIndex("name");

            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                if (columnName.equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, including a null columnName, is logged and ends as false rather than
            // being rethrown.
            Logger4.d("AppDatabase", "columnExists check failed:", e);
        } finally {
            // The cursor is closed on every path, including the early return true.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public abstract AttachDao getDao1();

    public abstract DeviceSyncDao getDao2();

    public abstract KeyEventUtils getDao3();

    public abstract ItemSetUpdater getDao4();

    public abstract DbSchema getDao5();

    public abstract MemoryAttachDao getDao6();

    public abstract MemoryMappingUpdater getDao7();

    public abstract DeleteRecordDao getDao8();

    public abstract AppConfigDao getDao9();

    public abstract PersonalInfoPropertyListener getDao10();

    public abstract ce6 getDao11();

    public abstract WorkSpaceUpdateCallback getDao12();

    public abstract WorkspaceItemUpdater getDao13();

    /**
     * Lazily builds the singleton with double-checked locking, so only the first caller pays for
     * building and running migrations.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Second check under the lock: another thread may have built the instance while
                // this one waited.
                if (instance == null) {
                    DatabaseBuilder databaseBuilder = EnhancedServiceUtil.buildDatabase(context,"collection.db", AppDatabase.class);
                    // Lets queries run on the UI thread without the builder rejecting them.
                    databaseBuilder.allowMainThreadQueries = true;
                    ExecutorService ioExecutorLocal = ioExecutor;
                    // Fails here with a clear message if the static pool is null, rather than
                    // later inside the builder.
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

                            instance = (AppDatabase) databaseBuilder.build();
                            return instance;
                        }
                    }


            }
            // Reached only when another thread built the instance between the two null checks.
            return instance;
        }

        return instance;
    }
}
