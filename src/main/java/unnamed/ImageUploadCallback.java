/*
 * Handles the result of an image upload. On success, the returned resource ids drive both a
 * contact extraction request and a comprehension task for the workspace item. On error, on failure
 * or on a null list, the task is recorded through callback with null data and a true flag, and
 * taskId ties every one of these outcomes to the same record.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.util.List;

public final class ImageUploadCallback implements MultimodalExtractionClient.ImageUrlCallback {
    public final WorkSpaceItemEntity item;
    public final String taskId;
    public final StreamReader callback;

    public ImageUploadCallback(WorkSpaceItemEntity workSpaceItemEntity, String str, StreamReader streamReader) {
        this.item = workSpaceItemEntity;
        this.taskId = str;
        this.callback = streamReader;
    }

    @Override
    public final void onError(int i) {
        MiscUtils2.logInfoWithCount(i, "uploadFileForVLM Error: ", "CommonUtilMethod");
        this.callback.saveRecord(this.taskId, null, null, true);
    }

    @Override
    public final void onFailure() {
        Logger4.info("CommonUtilMethod", "uploadFileForVLM Failure");
        this.callback.saveRecord(this.taskId, null, null, true);
    }

    @Override
    public final void onSuccess(List list) {
        Logger4.debug("CommonUtilMethod", "uploadFileForVLM IMAGE success");
        // A null list is reported back the same way as a failure.
        if (list != null) {
            WorkSpaceItemEntity workSpaceItemEntity = this.item;
            // Contact extraction results go to a callback keyed by the item's uuid, not by taskId.
            ContactRequestCallback contactRequestCallback = new ContactRequestCallback(workSpaceItemEntity.item_uuid);
            MultiModalExtractionManager.getInstance().getClass();
            MultimodalExtractionClient client = new MultimodalExtractionClient();
            MultimodalExtractionClient.ExtractionRequest request = new MultimodalExtractionClient.ExtractionRequest();
            request.resourceIds = list;
            request.type = "CONTACT_V1";
            request.text = "";
            client.extractContact(request, contactRequestCallback);
            ActiveServiceManager serviceManager = CommonUtilMethod.sharedHelper;
            // The comprehension task carries this callback wrapped with tag 2, along with code 4,
            // the item's source package and activity, taskId and the same id list, and it is
            // submitted under that list.
            TaggedHolder taggedHolder = new TaggedHolder(2, this, list);
            serviceManager.getClass();
            Logger4.log("ActiveServiceManager", "doComprehensionWithPic");
            ComprehensionDispatcher dispatcher = ComprehensionDispatcher.getInstance();
            ComprehensionTask task = new ComprehensionTask(serviceManager, taggedHolder, 4, workSpaceItemEntity.from_pkg, workSpaceItemEntity, workSpaceItemEntity.from_activity, this.taskId, "", list);
            dispatcher.getClass();
            ComprehensionDispatcher.submit(list, task);
        } else {
            this.callback.saveRecord(this.taskId, null, null, true);
        }
    }
}
