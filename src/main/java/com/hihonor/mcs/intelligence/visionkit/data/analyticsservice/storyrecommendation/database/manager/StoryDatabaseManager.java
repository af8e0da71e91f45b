/*
 * Holds the database file "visionAnalyse.db" as a single shared instance and exposes one accessor
 * per DAO, covering faces, persons, relations, photos, labels, social groups and story results.
 * getInstance builds the database on the first call under a class-wide lock and returns the same
 * object on every later call. The build uses logging callbacks, schema version 1, main-thread
 * queries, single-instance mode and write-ahead logging. The abstract accessors are filled in by
 * the concrete subclass that build() returns, which the cast to this type requires.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.manager;

import android.content.Context;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.CentralPersonDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceTagInfoDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.LabelDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonRelationDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoBehaviorDataDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoDataDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoLabelConnectDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.SocialGroupDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.StoryItemResultDao;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;

import unnamed.DatabaseBuilder;
import unnamed.DatabaseCallback;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.EnhancedServiceUtil;
import androidx.room.RoomDatabase;

public abstract class StoryDatabaseManager extends RoomDatabase {

    private static final String TAG = "StoryDatabaseManager";

    /**
     * Cached database; set only inside the synchronized block in getInstance, and volatile so
     * readers see a completely built object.
     */
    private static volatile StoryDatabaseManager storyDatabaseManager;

    /**
     * The null check and the build both sit inside the synchronized block, so at most one database
     * object is created even under concurrent first calls. The context given on later calls is
     * ignored.
     */
    public static StoryDatabaseManager getInstance(Context context) {
        synchronized (StoryDatabaseManager.class) {
            if (storyDatabaseManager == null) {
                DatabaseBuilder databaseBuilderBuildDatabase = EnhancedServiceUtil.buildDatabase(context, "visionAnalyse.db", StoryDatabaseManager.class);
                // The callbacks only log. onCreate runs the base behaviour before logging, while
                // onOpen logs without calling the base method.
                DatabaseCallback callback = new DatabaseCallback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        VisionLog.info(TAG, "StoryDatabaseManager.getInstance().onCreate()");
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        VisionLog.info(TAG, "StoryDatabaseManager.getInstance().onOpen()");
                    }
                };
                databaseBuilderBuildDatabase.callbacks.add(callback);
                databaseBuilderBuildDatabase.version = 1;
                // Permits queries on the main thread; the DAO methods are plain blocking calls, so
                // without this setting Room would refuse them there.
                databaseBuilderBuildDatabase.allowMainThreadQueries = true;
                databaseBuilderBuildDatabase.enableMultiInstance = false;
                // Write-ahead logging lets readers keep going while a transaction writes.
                databaseBuilderBuildDatabase.enableWriteAheadLogging = true;
                storyDatabaseManager = (StoryDatabaseManager) databaseBuilderBuildDatabase.build();
            }
        }
        return storyDatabaseManager;
    }

    public abstract CentralPersonDao getCentralPersonDao();

    public abstract FaceDao getFaceDao();

    public abstract FaceTagInfoDao getFaceTagInfoDao();

    public abstract LabelDao getLabelDao();

    public abstract PersonConcurrentDao getPersonConcurrentDao();

    public abstract PersonDao getPersonDao();

    public abstract PersonRelationDao getPersonRelationDao();

    public abstract PhotoBehaviorDataDao getPhotoBehaviorDataDao();

    public abstract PhotoDataDao getPhotoDataDao();

    public abstract PhotoLabelConnectDao getPhotoLabelConnectDao();

    public abstract SocialGroupDao getSocialGroupDao();

    /**
     * Same DAO type that OldStoryDatabaseManager exposes, but bound to this database's own file,
     * so rows written through one are not seen through the other.
     */
    public abstract StoryItemResultDao getStoryItemResultDao();
}
