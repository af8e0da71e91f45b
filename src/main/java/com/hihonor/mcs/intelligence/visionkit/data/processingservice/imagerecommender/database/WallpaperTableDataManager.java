/*
 * Keeps a single shared database in the file "wallpaperAnalyse.db" and hands out its WallpaperDao.
 * getInstance builds it on the first call: it registers a callback that logs open and create
 * events, sets the builder options, adds the version 1 to 2 migration and stores the result in a
 * volatile static field. Every later call returns that same instance. The subclass
 * WallpaperTableDataManager_Impl defines the WallPaper table, checks its schema and creates the
 * DAO.
 */
package com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.database;

import android.content.Context;

import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;

import unnamed.DatabaseBuilder;
import unnamed.DatabaseCallback;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.DatabaseMigration;
import unnamed.EnhancedServiceUtil;
import unnamed.CommonUtils3;
import androidx.room.RoomDatabase;

public abstract class WallpaperTableDataManager extends RoomDatabase {
    private static final String TAG = "WallpaperDbManager";
    private static volatile WallpaperTableDataManager wallpaperTableDataManager;

    // Renames dofCompLabelUnInFoldState and swaps the names of two nDof columns through a temporary name
    static final DatabaseMigration MIGRATION_1_TO_2 = new DatabaseMigration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE WallPaper RENAME dofCompLabelUnInFoldState TO dofCompLabelInUnFoldState");
            db.execSQL("ALTER TABLE WallPaper RENAME nDofCompClipVtrInFoldState TO tempName");
            db.execSQL("ALTER TABLE WallPaper RENAME nDofCompLabelInFoldState TO nDofCompClipVtrInFoldState");
            db.execSQL("ALTER TABLE WallPaper RENAME tempName TO nDofCompLabelInFoldState");
        }
    };

    public static WallpaperTableDataManager getInstance(Context context) {
        // The lock is taken on every call, so the null check and the build happen together and
        // concurrent first callers still share one instance. The context passed on any later call
        // is ignored.
        synchronized (WallpaperTableDataManager.class) {
            if (wallpaperTableDataManager == null) {
                DatabaseBuilder<WallpaperTableDataManager> databaseBuilder =
                        EnhancedServiceUtil.buildDatabase(context, "wallpaperAnalyse.db", WallpaperTableDataManager.class);
                DatabaseCallback callback = new DatabaseCallback() {
                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        CommonUtils3.requireNonNullParameter(db, "db");
                        VisionLog.info(TAG, "wallpaperDbManager.getInstance().onOpen()");
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        VisionLog.info(TAG, "wallpaperDbManager.getInstance().onCreate()");
                    }
                };
                databaseBuilder.callbacks.add(callback);
                databaseBuilder.journalMode = 1;
                databaseBuilder.allowMainThreadQueries = false;
                databaseBuilder.multiInstanceInvalidation = true;
                // Registers the path from version 1 to version 2, so existing version 1 files are
                // renamed in place when they are opened.
                databaseBuilder.addMigrations(MIGRATION_1_TO_2);
                wallpaperTableDataManager = databaseBuilder.build();
            }
        }
        return wallpaperTableDataManager;
    }

    public abstract WallpaperDao getWallpaperDao();
}
