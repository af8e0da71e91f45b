package unnamed;

import com.hihonor.collectcenter.common.ProcessDataParams;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.util.List;

/**
 * Receives the result of uploading an item's image and, on success, starts two requests on the
 * returned URLs: a contact extraction and a picture comprehension task built from the stored item,
 * mode, key, extra text and locale. Each failure path, including a null URL list, sets the item's
 * uri on processParams and calls the upload callback with null results and true.
 */
public final class VlmUploadCallback3 implements MultimodalExtractionClient.ImageUrlCallback {
    public final int mode;
    public final UploadCallback callback;
    public final WorkSpaceItemEntity item;
    public final String prompt;
    public final String resultKey;
    public final ProcessDataParams processParams;
    public final String extra;
    public final String locale;

    /**
     * Only stores its arguments; the item's fields are read when a callback arrives, not here.
     */
    public VlmUploadCallback3(WorkSpaceItemEntity workSpaceItemEntity, int mode, String prompt, String resultKey,
            String extra, String locale, ProcessDataParams processDataParams, UploadCallback callback) {
        this.item = workSpaceItemEntity;
        this.mode = mode;
        this.prompt = prompt;
        this.resultKey = resultKey;
        this.extra = extra;
        this.locale = locale;
        this.processParams = processDataParams;
        this.callback = callback;
    }

    @Override
    public final void onError(int i) {
        StringFormatter.logInfoWithCount(i, "uploadFileForVLM Error: ", "CommonUtilMethod");
        // The uri is set before onResult, so the params handed over already name the item.
        this.processParams.setUri(this.item.uri);
        this.callback.onResult(null, null, this.processParams, true);
    }

    @Override
    public final void onFailure() {
        Logger4.info("CommonUtilMethod", "uploadFileForVLM Failure");
        this.processParams.setUri(this.item.uri);
        this.callback.onResult(null, null, this.processParams, true);
    }

    @Override
    public final void onSuccess(List imageUrls) {
        Logger4.debug("CommonUtilMethod", "uploadFileForVLM IMAGE success");
        // A null URL list is reported back the same way as a failure.
        if (imageUrls != null) {
            // Contact extraction results go to a ContactRequestCallback keyed by the item's uuid,
            // and the request has type CONTACT_V1 and empty text.
            ContactRequestCallback contactCallback = new ContactRequestCallback(this.item.item_uuid);
            MultiModalExtractionManager.getInstance();
            MultimodalExtractionClient client = new MultimodalExtractionClient();
            MultimodalExtractionClient.ExtractionRequest request = new MultimodalExtractionClient.ExtractionRequest();
            request.resourceIds = imageUrls;
            request.type = "CONTACT_V1";
            request.text = "";
            client.extractContact(request, contactCallback);
            ActiveServiceManager shared = CommonUtilMethod.sharedHelper;
            String str = this.item.from_pkg;
            // The comprehension task reports through ce6, built from this callback and the same
            // URL list, and it also gets the item's source package along with the stored settings.
            ce6 resultCallback = new ce6(2, this, imageUrls);
            ServiceLogger.log("ActiveServiceManager", "doComprehensionWithPic");
            PicComprehensionManager.getInstance();
            PicComprehensionTask task = new PicComprehensionTask(shared, resultCallback, this.mode, str, this.item,
                    this.resultKey, this.extra, this.locale, imageUrls);
            PicComprehensionManager.requestComprehension(imageUrls, task);
        } else {
            this.processParams.setUri(this.item.uri);
            this.callback.onResult(null, null, this.processParams, true);
        }
    }
}
