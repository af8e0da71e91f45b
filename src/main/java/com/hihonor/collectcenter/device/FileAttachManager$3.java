/*
 * Receives the outcome of every volume attach that FileAttachManager starts with this callback and
 * turns it into attach-state changes on that manager. A failure is logged and passed to
 * retryAndReportAttach with its error code and node id. A success is logged on the calling thread,
 * and the slower follow-up work then runs on the shared task executor: the device is marked
 * attached, missing attachment files are copied, the device's udid is added to the sync white list
 * and the sync is reported.
 */
package com.hihonor.collectcenter.device;

import com.hihonor.ddmp.file.FileLake;
import com.hihonor.ddmp.file.entity.ErrorCode;

import unnamed.Entities2;
import unnamed.FileLakeCallback;
import unnamed.FileLakeEvent;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.TaskExecutor;

class FileAttachManager$3 implements FileLakeCallback {
    final FileAttachManager this$0;

    public FileAttachManager$3(FileAttachManager manager) {
        this.this$0 = manager;
    }

    private void dispatchOnSuccess(FileLake lake) {
        // Status 3 is ATTACH_STATUS_SUCCESS. It is set before the attachment files are copied, so
        // listeners hear of success while the copy is still pending.
        FileAttachManager.access$600(this.this$0, 3, lake.b);
        this.this$0.updateNoteAttachData(lake.b);
        DeviceInfo deviceInfo = this.this$0.mDeviceManager.getDeviceInfoByNodeId(lake.b);
        if(deviceInfo != null) {
            FileSyncWhiteListHelper.getInstance().setWhiteListByUdid(deviceInfo.getUdidId());
        }

        ReportHelper.reportDistributedSync(4, 0, 0L);
        Logger4.info("FileAttachManager", "listFiles finish in thread");
    }

    @Override
    public void onEvent(FileLakeEvent event) {
        Logger4.info("FileAttachManager", "onEvent");
    }

    @Override
    public void onFailure(ErrorCode code, String volumeId, String nodeId) {
        Logger4.info("FileAttachManager", "attachVolume onFailure " + code.getErrorCode() + ";msg:" + code.getErrorMsg() + ";nodeId:" + Entities2.anonymize(nodeId));
        this.this$0.retryAndReportAttach(nodeId, code);
    }

    @Override
    public void onSuccess(FileLake lake) {
        Logger4.info("FileAttachManager", "attachVolume onAttachSuccess path:" + lake.e + ",id:" + Entities2.anonymize(lake.b));
        // execute returns at once, so the "listFiles finish" log below is normally written before
        // dispatchOnSuccess has run.
        TaskExecutor.getInstance().execute(() -> dispatchOnSuccess(lake));
        Logger4.info("FileAttachManager", "listFiles finish");
    }
}
