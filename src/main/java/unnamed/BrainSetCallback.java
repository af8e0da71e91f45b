/*
 * Handles the brain service's reply to a set request for the shared LabelAndSetTaskManager. A
 * non-empty reply map is copied key by key into a LabelSetBaseResponse, and a valid response is
 * passed to dispatchSetResult. An empty or invalid reply calls finishSetRequest directly, and so
 * does a timeout.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.collect.memory.BrainResultHelper;
import com.hihonor.collectcenter.labelandsetmanager.SetResponseEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 大脑设置请求结果回调处理器.
 */
public class BrainSetCallback implements BrainCallback {
    public final LabelAndSetTaskManager taskManager;

    public BrainSetCallback(LabelAndSetTaskManager taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public final void onResult(HashMap map) {
        Logger4.logDebug("LabelAndSetTaskManager", "requestSet start brain response");
        LabelAndSetTaskManager taskManager2 = this.taskManager;
        // A null or empty map only finishes the request; unlike the invalid and timeout paths, it
        // does not add setUuid to failedSetUuids.
        if (map == null || map.isEmpty()) {
            Logger4.logWarn("LabelAndSetTaskManager", "mBrainSetCallback map is null");
            taskManager2.finishSetRequest();
            return;
        }
        LabelSetBaseResponse baseResponseEntity = new LabelSetBaseResponse();
        for (Map.Entry next : (Set<Map.Entry>) map.entrySet()) {
            Object key = next.getKey();
            Object value = next.getValue();
            // Each key is converted to text, and entries whose key text is empty are skipped; the
            // rest are copied into the response by name.
            String asString = (String) BrainResultHelper.asString(key);
            if (!TextUtils.isEmpty(asString)) {
                SetResponseEntity.setBrainExecuteResult(asString, value, baseResponseEntity);
            }
        }
        if (!SetResponseEntity.isSetResponseValid(baseResponseEntity)) {
            Logger4.logWarn("LabelAndSetTaskManager", "mBrainSetCallback baseResponseEntity not valid");
            // An invalid response reports code "-100" for the current setUuid and records it as
            // failed, but only when a uuid is set.
            if (!TextUtils.isEmpty(taskManager2.setUuid)) {
                ReportHelper.postBackgroundTask(2, taskManager2.setUuid, "-100", "");
                taskManager2.failedSetUuids.add(taskManager2.setUuid);
            }
            taskManager2.finishSetRequest();
            return;
        }
        LabelAndSetTaskManager.dispatchSetResult(taskManager2, baseResponseEntity);
    }

    @Override
    public final void onTimeout() {
        Logger4.logDebug("LabelAndSetTaskManager", "mBrainSetCallback onTimeout");
        LabelAndSetTaskManager taskManager2 = this.taskManager;
        // A timeout records the uuid as failed without sending a report, then finishes the request
        // like the other failure paths.
        if (!TextUtils.isEmpty(taskManager2.setUuid)) {
            taskManager2.failedSetUuids.add(taskManager2.setUuid);
        }
        taskManager2.finishSetRequest();
        Logger4.logInfo("LabelAndSetTaskManager", "requestSet end timeout");
    }
}
