/*
 * Receives the outcome of uploading an attachment image. On success, the returned resource ids
 * feed two jobs. One is a CONTACT_V1 extraction whose ContactRequestCallback is keyed by the
 * item's uuid. The other is a comprehension run whose CalendarItemStyle task carries the item,
 * picture index, attachment, ids, context and pending list. Errors and failures are only logged.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.util.ArrayList;
import java.util.List;

public final class ContactPicsCallback implements MultimodalExtractionClient.ImageUrlCallback {
    public final Context context;
    public final EntityAttach attach;
    public final WorkSpaceItemEntity workSpaceItem;
    public final int picIndex;
    public final ArrayList pendingItems;

    public ContactPicsCallback(WorkSpaceItemEntity workSpaceItemEntity, Context context, EntityAttach entityAttach, int i, ArrayList list) {
        this.workSpaceItem = workSpaceItemEntity;
        this.context = context;
        this.attach = entityAttach;
        this.picIndex = i;
        this.pendingItems = list;
    }

    @Override
    public final void onError(int i) {
        // The error code goes into the log line; nothing is retried.
        MiscUtils2.logInfoWithCount(i, "uploadFileForVLM Error: ", "PicsDownloadManager");
    }

    @Override
    public final void onFailure() {
        Logger4.info("PicsDownloadManager", "uploadFileForVLM Failure");
    }

    @Override
    public final void onSuccess(List<String> list) {
        Logger4.debug("PicsDownloadManager", "uploadFileForVLM IMAGE success");
        // A null list stops both jobs, but an empty list still starts them.
        if (list == null) {
            return;
        }
        WorkSpaceItemEntity workSpaceItemEntity = this.workSpaceItem;
        String str = workSpaceItemEntity.item_uuid;
        ArrayList list2 = CommonUtilMethod.pendingItems;
        ContactRequestCallback contactRequestCallback = new ContactRequestCallback(str);
        MultiModalExtractionManager.getInstance();
        MultimodalExtractionClient client = new MultimodalExtractionClient();
        MultimodalExtractionClient.ExtractionRequest request = new MultimodalExtractionClient.ExtractionRequest();
        request.resourceIds = list;
        request.type = "CONTACT_V1";
        // The text is left empty, so extraction works from resourceIds alone.
        request.text = "";
        client.extractContact(request, contactRequestCallback);
        Object activeServiceManager = ActiveServiceManager.getInstance();
        // pendingItems is the list given to this callback, passed on unchanged to the
        // comprehension task.
        CalendarItemStyle comprehensionTask = new CalendarItemStyle(workSpaceItemEntity, this.picIndex, this.attach, list, this.context, this.pendingItems);
        LogHelper.info("ActiveServiceManager", "doComprehensionWithPic");
        ComprehensionManager.getInstance();
        RawDataCallback comprehensionCallback = comprehensionTask;
        // Both jobs receive the same list instance of resource ids.
        ComprehensionManager.comprehend(list, comprehensionCallback);
    }
}
