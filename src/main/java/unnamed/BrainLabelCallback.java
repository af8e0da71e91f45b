/*
 * Receives the outcome of a label request and reports it back to a LabelAndSetTaskManager. A
 * timeout, an empty result and a result that fails validation each end with finishLabelRequest.
 * Timeouts and invalid results also add the manager's current labelUuid, when it is non-empty, to
 * failedLabelUuids. A valid result is built from the map's entries and passed to
 * dispatchLabelResult.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.collect.memory.BrainResultHelper;
import com.hihonor.collectcenter.labelandsetmanager.LabelResponseEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BrainLabelCallback implements BrainCallback {
    public final LabelAndSetTaskManager manager;

    public BrainLabelCallback(LabelAndSetTaskManager labelAndSetTaskManager) {
        this.manager = labelAndSetTaskManager;
    }

    @Override 
    public final void onTimeout() {
        Logger4.error("LabelAndSetTaskManager", "mBrainLabelCallback onTimeout");
        if (!TextUtils.isEmpty(this.manager.labelUuid)) {
            this.manager.failedLabelUuids.add(this.manager.labelUuid);
        }
        this.manager.finishLabelRequest();
    }

    @Override 
    public final void onResult(HashMap hashMap) {
        // A null or empty map only finishes the request; unlike a timeout or an invalid result, it
        // does not mark the uuid as failed.
        if (hashMap == null || hashMap.isEmpty()) {
            Logger4.info("LabelAndSetTaskManager", "mBrainLabelCallback map is null");
            this.manager.finishLabelRequest();
            return;
        }
        LabelSetBaseResponse baseResponseEntity = new LabelSetBaseResponse();
        // Each entry whose key converts to a non-empty string is written into the response by
        // setBrainExecuteResult; entries with empty keys are skipped.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String asString = (String) BrainResultHelper.asString(entry.getKey());
            if (!TextUtils.isEmpty(asString)) {
                LabelResponseEntity.setBrainExecuteResult(asString, entry.getValue(), baseResponseEntity);
            }
        }
        if (!LabelResponseEntity.isLabelResponseValid(baseResponseEntity)) {
            Logger4.info("LabelAndSetTaskManager", "mBrainLabelCallback baseResponseEntity not valid");
            if (!TextUtils.isEmpty(this.manager.labelUuid)) {
                // An invalid response is also reported with the code "-100" before its uuid is
                // recorded as failed.
                ReportHelper.postBackgroundTask(1, this.manager.labelUuid, "-100", "");
                this.manager.failedLabelUuids.add(this.manager.labelUuid);
            }
            this.manager.finishLabelRequest();
            return;
        }
        // The valid path does not call finishLabelRequest here; the manager and the filled
        // response go to dispatchLabelResult together.
        LabelAndSetTaskManager.dispatchLabelResult(this.manager, baseResponseEntity);
    }
}
