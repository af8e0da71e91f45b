/*
 * Opens the database file "storyRecommendationData.db" as a single shared instance and hands out
 * the StoryItemResultDao for it. getInstance builds it on the first call, with logging callbacks
 * and fixed settings, and returns the cached object after that.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.manager;

import android.content.Context;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.StoryItemResultDao;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;

import unnamed.DatabaseBuilder;
import unnamed.DatabaseCallback;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.EnhancedServiceUtil;
import androidx.room.RoomDatabase;

public abstract class OldStoryDatabaseManager extends RoomDatabase {

    private static final String TAG = "OldStoryDatabaseManager";

    /**
     * Written only inside the class lock, and volatile so that other threads see the fully built
     * object.
     */
    private static volatile OldStoryDatabaseManager oldStoryDatabaseManager;

    /**
     * Every call takes the class lock, even after creation, so two threads can never build two
     * instances. Only the first call's context is used.
     */
    public static OldStoryDatabaseManager getInstance(Context context) {
        synchronized (OldStoryDatabaseManager.class) {
            if (oldStoryDatabaseManager == null) {
                DatabaseBuilder databaseBuilderBuildDatabase = EnhancedServiceUtil.buildDatabase(context, "storyRecommendationData.db", OldStoryDatabaseManager.class);
                DatabaseCallback callback = new DatabaseCallback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        VisionLog.info(TAG, "OldStoryDatabaseManager.getInstance().onCreate()");
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        VisionLog.info(TAG, "OldStoryDatabaseManager.getInstance().onOpen()");
                    }
                };
                databaseBuilderBuildDatabase.callbacks.add(callback);
                databaseBuilderBuildDatabase.version = 1;
                // Allows blocking DAO calls from the main thread, which Room otherwise rejects.
                // Write-ahead logging lets reads proceed while a write is in progress.
                databaseBuilderBuildDatabase.allowMainThreadQueries = true;
                databaseBuilderBuildDatabase.enableMultiInstance = false;
                databaseBuilderBuildDatabase.enableWriteAheadLogging = true;
                oldStoryDatabaseManager = (OldStoryDatabaseManager) databaseBuilderBuildDatabase.build();
            }
        }
        return oldStoryDatabaseManager;
    }

    public abstract StoryItemResultDao getStoryItemResultDao();
}
