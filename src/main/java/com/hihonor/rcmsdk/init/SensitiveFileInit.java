/*
 * Keeps the on-device sensitive word list in step with the server. updateSensitiveWords reads the
 * last full-sync time, last delta-sync time and server version from stored strings, then asks the
 * server for words. It then builds either a complete set from every page or applies add/remove
 * deltas to the current file. The resulting set goes to saveSensitiveWords, which serializes it to
 * JSON, encrypts it with the configured AES key and rewrites the file under fileLock. Sync times,
 * the server version and the close-check flag are written back to stored strings so the next
 * request can ask only for changes.
 */
package com.hihonor.rcmsdk.init;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hihonor.rcmsdk.base.ServerWordPolicy;
import com.hihonor.rcmsdk.client.ScasCheckClient;
import com.hihonor.rcmsdk.client.SensitiveWordRequestRiskApi;
import com.hihonor.rcmsdk.domain.ITRiskDeltaResult;
import com.hihonor.rcmsdk.domain.ITRiskSensitiveWordResponse;
import com.hihonor.rcmsdk.domain.RiskConfig;
import com.hihonor.rcmsdk.utils.AppKeyUtil;
import com.hihonor.rcmsdk.utils.CodeUtil;
import com.hihonor.rcmsdk.utils.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sensitive file init class.
 */
public class SensitiveFileInit {
    /**
     * IS_ClOSE_SENSITIVE_CHECK
     */
    public static final String IS_ClOSE_SENSITIVE_CHECK = "isCloseSensitiveCheck";

    /**
     * Public shared monitor: saveSensitiveWords holds it for its whole delete-and-write, and other
     * code can reach it through getFileLock.
     */
    public static final Object fileLock = new Object();

    /**
     * get file lock
     *
     * @return object
     */
    public static Object getFileLock() {
        return fileLock;
    }

    /**
     * Replaces the stored sensitive word file with the encrypted word set,
     * written in lines of 500 characters.
     *
     * @param riskConfig riskConfig
     * @param sensitiveWordsSet sensitiveWordsSet
     */
    public static void saveSensitiveWords(RiskConfig riskConfig, Set<String> sensitiveWordsSet) {
        synchronized (fileLock) {
            String fileToDelete = riskConfig.getSensitiveFilePath();
            try {
                File file = new File(fileToDelete, "sensitive_file_name.txt");
                // A failed delete is only logged, and the write below still runs.
                if (file.exists()) {
                    if (file.delete()) {
                        Log.w("FileUtils", "文件删除成功");
                    } else {
                        Log.w("FileUtils", "文件删除失败");
                    }
                }
            } catch (Exception e) {
                CodeUtil.log("deleteInnerFile", e);
            }

            // 保存
            final String sensitiveWordsStr = new Gson().toJson(sensitiveWordsSet);
            String againEnData = AppKeyUtil.encrypt(
                    sensitiveWordsStr,
                    riskConfig.getAesKey().getBytes(StandardCharsets.UTF_8));

            StringBuilder encryText = new StringBuilder();
            // The ciphertext is cut into 500-character lines joined by CRLF, with no trailing
            // break. A 1200-character text becomes lines of 500, 500 and 200. An empty ciphertext
            // skips the loop and writes an empty string.
            int k = 500;
            int j = 0;
            while (j < againEnData
                    .length()) {
                String str = againEnData
                        .substring(j, Math.min(j + k, againEnData.length()));
                if (encryText.length() > 0) {
                    encryText.append("\r\n");
                }
                encryText.append(str);
                j = j + k;
            }

            FileUtil.writeFile(riskConfig.getSensitiveFilePath()
                            + "sensitive_file_name.txt",
                    encryText.toString());
        }
    }

    /**
     * save server version
     *
     * @param entity entity
     * @param riskConfig riskConfig
     */
    public static void saveServerVersion(ITRiskSensitiveWordResponse entity, RiskConfig riskConfig) {
        // Only a positive version is stored. A response version of 0 or less leaves the previously
        // saved value in place.
        if (entity.getVersion() > 0) {
            CodeUtil.setString((Context) riskConfig.getContext().get(),
                    "serverVersionCode", "" + entity.getVersion());
        }
    }

    /**
     * getSensitiveWordFilePath
     *
     * @return String
     */
    public static String getSensitiveWordFilePath() {
        return ScasCheckClient.getRiskConfig().getSensitiveFilePath() + "sensitive_file_name.txt";
    }

    /**
     * Returns true only when a new word file was written. It returns false when network use is not
     * granted, when the first response is null, when a delta response carries no updates, or when
     * any exception is thrown.
     */
    public static boolean updateSensitiveWords() {
        try {
            RiskConfig riskConfig = ScasCheckClient.getRiskConfig();

            if (!riskConfig.isNetworkGranted()) {
                return false;
            }

            final long lastSyncTime = CodeUtil.parseLong(CodeUtil.getString(
                    (Context) riskConfig.getContext().get(),
                    "lastSyncTime"));
            final long lastDeltaSyncTime = CodeUtil.parseLong(CodeUtil.getString(
                    (Context) riskConfig.getContext().get(),
                    "lastDeltaSyncTime"));

            final long serverVersion = CodeUtil.parseLong(
                    CodeUtil.getString((Context) riskConfig.getContext().get(),
                            "serverVersionCode"));
            final int pageSize = 10000;

            ITRiskSensitiveWordResponse response = SensitiveWordRequestRiskApi.requestUpdateSensitiveWordsNew(
                    lastSyncTime, lastDeltaSyncTime, serverVersion, 1, pageSize);

            if (response == null) {
                CodeUtil.log("加载失败", "response null");
                return false;
            }
            CodeUtil.log("response_start=", response.toString());

            // The close-check flag is stored as "1" or "0" before either update path runs, so it
            // is kept even if the update later fails.
            final String isClose = response.isCloseSensitiveCheck() ? "1" : "0";
            CodeUtil.setString((Context) riskConfig.getContext().get(), IS_ClOSE_SENSITIVE_CHECK, isClose);

            if (!CodeUtil.collectIsEmpty(response.getTotalData()) && response.getTotalData().size() > 0) {
                CodeUtil.log("全量更新", "" + response.getTotalData().size());

                Set<String> totalWordSet = new HashSet<>();
                totalWordSet.addAll(response.getTotalData());
                // The size is divided as a double so the page count rounds up. A total of 25000
                // gives 2.5, then 3, so pages 2 and 3 are fetched after page 1. A total of 10000
                // or less fetches nothing more.
                final double pageCount = Math.ceil(response.getTotalSize() / (double) pageSize);

                // A null page response throws inside this loop and is caught at the end of the
                // method. Nothing is saved and no sync time changes.
                for (int i = 2; i <= pageCount; i++) {
                    ITRiskSensitiveWordResponse sonResponse = SensitiveWordRequestRiskApi.requestUpdateSensitiveWordsNew(
                            lastSyncTime, lastDeltaSyncTime, serverVersion, i, pageSize);

                    CodeUtil.log("全量更新_子任务_结束", i + ";size=" + totalWordSet.size()
                            + ";cursize=" + sonResponse.getTotalData().size());

                    // The HashSet drops words repeated across pages.
                    totalWordSet.addAll(sonResponse.getTotalData());
                }

                // Under the merge policy, words from the local file are added to the full server
                // set rather than being discarded.
                if (riskConfig.getServerWordPolicy() == ServerWordPolicy.MERGE_POLICE) {
                    String sensitiveFileContent = FileUtil.readLocalFile();
                    totalWordSet.addAll(FileUtil.toWordSet(sensitiveFileContent));
                }

                saveSensitiveWords(riskConfig, totalWordSet);
                final long currentTime = System.currentTimeMillis();
                CodeUtil.setString((Context) riskConfig.getContext().get(),
                        "lastSyncTime", "" + currentTime);
                // A full sync records lastSyncTime, while both delta paths record
                // lastDeltaSyncTime instead.
                saveServerVersion(response, riskConfig);
                return true;
            } else {
                CodeUtil.log("增量更新", "" + (response.getUpdateDatas() == null ? 0 : response.getUpdateDatas().size()));
                if (!CodeUtil.collectIsEmpty(response.getUpdateDatas())) {

                    List<ITRiskDeltaResult> updateEntities = new ArrayList<>();
                    updateEntities.addAll(response.getUpdateDatas());

                    // The delta is applied to the words currently stored in the inner file. Under
                    // the merge policy, when that set is null or empty, the local file's words are
                    // used as the starting set instead.
                    Set<String> totalWordSet = FileUtil.toWordSet(FileUtil.readInnerFile());

                    if (riskConfig.getServerWordPolicy() == ServerWordPolicy.MERGE_POLICE) {
                        if (totalWordSet == null || totalWordSet.isEmpty()) {
                            String sensitiveFileContent = FileUtil.readLocalFile();
                            totalWordSet = FileUtil.toWordSet(sensitiveFileContent);
                        }
                    }

                    if (!CodeUtil.collectIsEmpty(updateEntities)) {
                        for (int i = 0; i < updateEntities.size(); i++) {
                            ITRiskDeltaResult updateEntity = updateEntities.get(i);
                            // Operate type 1 adds the word and type 2 removes it. Any other type
                            // leaves the set unchanged.
                            if (updateEntity.getOperateType() == 1) {
                                totalWordSet.add(updateEntity.getWord());
                            }
                            if (updateEntity.getOperateType() == 2) {
                                totalWordSet.remove(updateEntity.getWord());
                            }
                        }
                    }

                    saveSensitiveWords(riskConfig, totalWordSet);
                    final long currentTime = System.currentTimeMillis();
                    CodeUtil.setString((Context) riskConfig.getContext().get(),
                            "lastDeltaSyncTime",
                            "" + currentTime);
                    saveServerVersion(response, riskConfig);
                    return true;
                } else {
                    // With no updates, the delta time and version are still refreshed, but the
                    // method falls through and returns false because no file was written.
                    final long currentTime = System.currentTimeMillis();
                    CodeUtil.setString((Context) riskConfig.getContext().get(),
                            "lastDeltaSyncTime",
                            "" + currentTime);
                    saveServerVersion(response, riskConfig);
                }
            }
        } catch (Exception mye) {
            CodeUtil.log("Start sensitive exception", mye);
        }
        return false;
    }
}
