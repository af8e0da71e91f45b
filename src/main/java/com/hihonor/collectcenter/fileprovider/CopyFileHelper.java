/*
 * Copies a list of files to paired destinations through the platform file manager and returns the
 * per-file results as JSON in a Bundle. copyPrivateFiles first validates the extras. It then
 * builds a JSON copy rule of source and destination pairs, creating each destination folder on the
 * way, and starts the copy with a callback. After that it blocks the calling thread, polling until
 * the callback fires or a 20-second timer expires. The callback merges reported items into a map
 * keyed by source path, and createResult serialises a snapshot of that map.
 */
package com.hihonor.collectcenter.fileprovider;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.android.filemanager.HnFileManagerEx;
import com.hihonor.android.filemanager.HnFileOperationCallback;
import com.hihonor.android.libcore.io.ExternalStorageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import unnamed.Logger4;

public class CopyFileHelper {
    private static final String TAG = "FileDataHelper";

    private static final String COLLECTION_CENTER_PKG = "com.hihonor.collectcenter";

    /**
     * Timeout for the blocking wait in milliseconds: 20000 ms is 20 s.
     */
    private static final int COPY_TIME_MAX = 20000;

    /**
     * Static and overwritten on every call, so concurrent calls share it; it only carries the
     * timeout into schedule.
     */
    private static int mCopyFileTime;

    private static boolean checkParamForPrivateFiles(Bundle extras) {
        if (extras == null) {
            Logger4.warn(TAG, "extras is null");
            return false;
        }

        List<String> oriFilePathList = extras.getStringArrayList("oriFilePathList");
        List<String> destFilePathList = extras.getStringArrayList("destFilePathList");
        if (oriFilePathList == null || destFilePathList == null) {
            Logger4.warn(TAG, "oriFilePathList or destFilePathList are null");
            return false;
        }

        // Both lists must be non-empty and of equal length because paths are paired by index:
        // source 0 copies to destination 0.
        if (oriFilePathList.isEmpty() || destFilePathList.isEmpty() || oriFilePathList.size() != destFilePathList.size()) {
            Logger4.warn(TAG, "oriFilePathList not match destFilePathList");
            return false;
        }
        return true;
    }

    private static File newFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Logger4.error(TAG, "newFile Parameters error");
        }
        return new ExternalStorageFile(filePath);
    }

    private static void createFolder(String destFilePath) {
        if (destFilePath == null) {
            return;
        }
        File destFile = newFile(destFilePath);
        // mkdirs runs when the path is missing or is not a directory; its boolean result is not
        // checked.
        if (!destFile.exists() || !destFile.isDirectory()) {
            destFile.mkdirs();
        }
    }

    private static Bundle createResult(Map<String, CopyResultBean.ResultItem> results) {
        List<CopyResultBean.ResultItem> oldMapList;
        // The snapshot is taken under the map's lock because the callback may still be writing
        // after a timeout.
        synchronized (results) {
            oldMapList = results.values().stream().collect(Collectors.toList());
        }
        CopyResultBean copyResultBean = new CopyResultBean();
        copyResultBean.setResult(oldMapList);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Bundle bundle = new Bundle();
        bundle.putString("result", gson.toJson(copyResultBean));
        return bundle;
    }

    private static void setCopyRule(List<CopyRuleBean.RuleItem> ruleListTmp, String src, String dest,
        String pkgName) {
        CopyRuleBean.RuleItem ruleItem = new CopyRuleBean.RuleItem();
        ruleItem.setSrc(src);
        ruleItem.setDest(dest);
        // Each destination is treated as a folder and created before the rule is sent.
        createFolder(dest);
        ruleItem.setPkgName(pkgName);
        ruleListTmp.add(ruleItem);
    }

    private static String createCopyRuleForPrivate(List<String> oriFilePathList,
        List<String> destFilePathList) {
        List<CopyRuleBean.RuleItem> ruleListTmp = new ArrayList<CopyRuleBean.RuleItem>();

        int count = oriFilePathList.size();
        for (int i = 0; i < count; i++) {
            // pkgName is left null for every rule, and the calling package goes separately to
            // copyFile.
            setCopyRule(ruleListTmp, oriFilePathList.get(i), destFilePathList.get(i), null);
        }

        // checkParamForPrivateFiles already rejects empty lists, so this branch is reached only if
        // that check is bypassed.
        if (ruleListTmp.size() <= 0) {
            return null;
        }

        CopyRuleBean copyRule = new CopyRuleBean();
        copyRule.setRule(ruleListTmp);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(copyRule);
    }

    public static Bundle copyPrivateFiles(Context context, Bundle extras) {
        if (context == null || !checkParamForPrivateFiles(extras)) {
            return null;
        }

        // Set by either the callback or the timeout task and polled by the waiting thread;
        // AtomicBoolean makes the write visible across threads.
        final AtomicBoolean isFinished = new AtomicBoolean(false);
        final Timer timer = new Timer();

        // Keyed by source path and guarded by synchronizing on the map itself, in both the
        // callback and createResult.
        Map<String, CopyResultBean.ResultItem> resultMap = new HashMap<String, CopyResultBean.ResultItem>();
        HnFileOperationCallback callback = new HnFileOperationCallback() {
            @Override
            public void onFileCopyEvent(int state, String msg) {
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    // msg is parsed as a JSON array of result items, and state is not used.
                    List<CopyResultBean.ResultItem> newResults = gson.fromJson(msg,
                        new TypeToken<List<CopyResultBean.ResultItem>>() {
                    }.getType());
                    // The binder caller identity is cleared while results are merged and restored
                    // in finally, so it comes back even if merging throws.
                    long identity = Binder.clearCallingIdentity();
                    try {
                        synchronized (resultMap) {
                            if (newResults != null && !newResults.isEmpty()) {
                                for (CopyResultBean.ResultItem tempResultItem : newResults) {
                                    CopyResultBean.ResultItem oldResultItem =
                                        resultMap.get(tempResultItem.getSrcPath());
                                    // The first report for a source is stored as it is. A later
                                    // report updates the stored item, replacing its destination
                                    // only when the status is 0, so a failure report does not
                                    // erase an earlier destination.
                                    if (oldResultItem == null) {
                                        // fileType is forced to "1" on every stored item.
                                        tempResultItem.setFileType("1");
                                        resultMap.put(tempResultItem.getSrcPath(), tempResultItem);
                                    } else {
                                        oldResultItem.setPkgName(tempResultItem.getPkgName());
                                        oldResultItem.setFileType("1");
                                        if (tempResultItem.getStatus() == 0) {
                                            oldResultItem.setDestPath(tempResultItem.getDestPath());
                                        }
                                        oldResultItem.setStatus(tempResultItem.getStatus());
                                        oldResultItem.setFailDesc(tempResultItem.getFailDesc());
                                    }

                                }
                            }
                        }
                    } finally {
                        Binder.restoreCallingIdentity(identity);
                    }
                } catch (ClassCastException e) {
                    Logger4.error(TAG, "onFileCopyEvent occurs ClassCastException");
                } catch (JsonSyntaxException e) {
                    Logger4.error(TAG, "onFileCopyEvent occurs JsonSyntaxException");
                } catch (Exception e) {
                    Logger4.error(TAG, "onFileCopyEvent occurs Exception");
                }
                // The first callback ends the wait, even one that failed to parse. Later events
                // still merge into the map but may arrive after the result has been built.
                timer.cancel();
                isFinished.set(true);
            }
        };

        List<String> oriFilePathList = extras.getStringArrayList("oriFilePathList");
        List<String> destFilePathList = extras.getStringArrayList("destFilePathList");

        String copyRule = createCopyRuleForPrivate(oriFilePathList, destFilePathList);
        Logger4.info(TAG, "createCopyRuleForPrivate rule : " + copyRule);
        if (TextUtils.isEmpty(copyRule)) {
            timer.cancel();
            return createResult(resultMap);
        }

        mCopyFileTime = COPY_TIME_MAX;
        timer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    Logger4.warn(TAG, "copy file time out");
                    // On timeout the method returns whatever results have arrived, possibly an
                    // empty list.
                    isFinished.set(true);
                }
            },
            mCopyFileTime);
        // Passes this app's package and the rule; the callback may arrive on another thread while
        // this one polls.
        HnFileManagerEx.copyFile(COLLECTION_CENTER_PKG, copyRule, callback);
        // Polling every 100 ms adds up to 100 ms of delay after completion and blocks the caller
        // for about 20 s at most.
        while (!isFinished.get()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Logger4.warn(TAG, "Thread.sleep occurs InterruptedException");
                // Restores the interrupt flag and stops waiting, and the partial result is
                // returned.
                Thread.currentThread().interrupt();
                break;
            }
        }

        // Cancelling again covers the timeout and interrupt paths; Timer.cancel has no effect if
        // the timer was already cancelled.
        timer.cancel();
        return createResult(resultMap);
    }
}
