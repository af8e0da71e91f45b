/*
 * Turns story results received as JSON into StoryItemResult rows in the StoryDatabaseManager
 * database, marking recommended stories with "1" and non-recommended ones with "0" in
 * isRecommendation. It also prunes old non-recommended rows. Both save methods parse with GsonUtil
 * and then call writeToDb. When the parsed info already carries an isRecommendation value,
 * writeToDb first deletes that story's earlier row, then inserts a freshly stamped copy built by
 * transInfoToDb.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.manager;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.bean.StoryItemResultInfo;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.StoryItemResultDb;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;
import com.hihonor.mcs.intelligence.visionkit.utils.GsonUtil;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.FunctionDispatcher2;

public class StoryResultItemHelper {

    private static final String TAG = "StoryItemResultHelper";

    /**
     * Deletes only rows marked "0" that were stored strictly before time j; rows marked "1" are
     * kept whatever their age. storageTime comes from System.currentTimeMillis, so j is compared
     * in epoch milliseconds.
     */
    public static void checkResultValid(long j, Context context) {
        StoryDatabaseManager.getInstance(context).getStoryItemResultDao().deleteInvalidData(j, "0");
        VisionLog.info(TAG, "check result valid finish");
    }

    /**
     * Builds a new row without setting _id and stamps storageTime with the current time, so a
     * re-saved story counts as fresh for checkResultValid.
     */
    private static StoryItemResultDb transInfoToDb(StoryItemResultInfo storyItemResultInfo, String str) {
        StoryItemResultDb storyItemResultDb = new StoryItemResultDb();
        storyItemResultDb.resultId = storyItemResultInfo.getResultId();
        storyItemResultDb.storageTime = System.currentTimeMillis();
        storyItemResultDb.storyType = storyItemResultInfo.getStoryType();
        storyItemResultDb.coverId = storyItemResultInfo.getCoverId();
        storyItemResultDb.coverPath = storyItemResultInfo.getCoverPath();
        storyItemResultDb.isRecommendation = str;
        storyItemResultDb.title = storyItemResultInfo.getTitle();
        // Photo ids and photo paths are each mapped element by element and joined into one
        // comma-separated string, so a story with three photos stores three entries separated by
        // two commas.
        storyItemResultDb.photoId = storyItemResultInfo.getPhotoIds().stream().map(new FunctionDispatcher2(14)).collect(Collectors.joining(","));
        storyItemResultDb.photoPath = storyItemResultInfo.getPhotoPaths().stream().map(new FunctionDispatcher2(14)).collect(Collectors.joining(","));
        storyItemResultDb.localeCountry = storyItemResultInfo.getLocaleCountry();
        storyItemResultDb.localeLanguage = storyItemResultInfo.getLocaleLanguage();
        storyItemResultDb.titleVariable = storyItemResultInfo.getTitleVariable();
        return storyItemResultDb;
    }

    private static void writeToDb(StoryItemResultInfo storyItemResultInfo, String str, Context context) {
        VisionLog.info(TAG, "start write data to Db");
        // A non-null isRecommendation marks a story that is already stored, so its old row is
        // removed by getId first. The insert below happens whether or not that delete removed
        // anything.
        if (storyItemResultInfo.getIsRecommendation() != null) {
            VisionLog.info(TAG, "current save recommend is old & non-recommend");
            if (StoryDatabaseManager.getInstance(context).getStoryItemResultDao().deleteDataWithId(storyItemResultInfo.getId()) != 0) {
                VisionLog.info(TAG, "current non-recommend story delete success");
            } else {
                VisionLog.info(TAG, "current non-recommend story delete fail");
            }
        } else {
            VisionLog.info(TAG, "current save recommend is new");
        }
        VisionLog.info(TAG, "current story insert");
        StoryDatabaseManager.getInstance(context).getStoryItemResultDao().insertStoryItemResult(transInfoToDb(storyItemResultInfo, str));
    }

    public static void saveNonRecommendStory(List<String> list, Context context) {
        // Null or empty input writes nothing.
        if (list == null || list.size() == 0) {
            VisionLog.info(TAG, "the be written is null");
            return;
        }
        for (String str : list) {
            StoryItemResultInfo storyItemResultInfo = GsonUtil.getInstance().fromJson(str, StoryItemResultInfo.class);
            if (storyItemResultInfo == null) {
                VisionLog.debug(TAG, "cur save storyItemResult is null");
                // A null parse result ends the whole method, so the remaining JSON strings in the
                // list are not saved.
                return;
            }
            writeToDb(storyItemResultInfo, "0", context);
        }
    }

    /**
     * Saves one recommended story; an empty or null string, or JSON that parses to null, writes
     * nothing.
     */
    public static void saveRecommendStory(String str, Context context) {
        if (TextUtils.isEmpty(str)) {
            VisionLog.info(TAG, "save recommend story is null");
            return;
        }
        StoryItemResultInfo storyItemResultInfo = GsonUtil.getInstance().fromJson(str, StoryItemResultInfo.class);
        if (storyItemResultInfo == null) {
            VisionLog.debug(TAG, "cur save storyItemResult is null");
        } else {
            writeToDb(storyItemResultInfo, "1", context);
        }
    }
}
