/*
 * Handles the raw-data response for one collected workspace item. When the response's category and
 * subcategory qualify, it donates the item's data to learning, and when content was found it may
 * also request a document summary. The constructor stores every argument as Object, and
 * onDataReceived casts each one back. The constructor's argument types must therefore match those
 * casts, or the callback throws ClassCastException. A null response does nothing.
 */
package unnamed;

import android.content.Context;

import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture-download callback: onDataReceived casts the fields to the types the constructor
 * stored.
 */
public final class CalendarItemStyle implements RawDataCallback {

    /**
     * Holds the WorkSpaceItemEntity whose uri, uuid, package, activity and uid are donated.
     */
    public final Object payload;
    /**
     * Holds the EntityAttach whose contentUri replaces the photo uri for hotel or dining
     * categories.
     */
    public final Object attach;
    public final Object list;
    public final Object context;
    /**
     * Holds the source code passed to the constructor, not a size; it is mapped to the donated
     * value.
     */
    public final int width;
    /**
     * Holds the list handed to fetchDocumentSummary.
     */
    public final Object callback;

    @Override
    public void onDataReceived(ImRawDataResp userId, boolean hasContentUri) {
        // A null response skips both the donation and the summary step.
        if (userId != null) {
            String requestId = userId.getCategory();
            String result = userId.getSubCategory();
            WorkSpaceItemEntity b = (WorkSpaceItemEntity) this.payload;
            if (ActiveServiceManager.isNeedDonateBrain(requestId, result, b)) {
                DebugLog.log("PicsDownloadManager", "doDonateDateToBrain");
                // Maps source to the donated value: 0 gives 2, 2 gives 3, and any other source,
                // such as 1, keeps -1.
                int source = this.width;
                int value = -1;
                if (source != 0) {
                    if (source == 2) {
                        value = 3;
                    }
                } else {
                    value = 2;
                }
                EntityAttach findAttachState = (EntityAttach) this.attach;
                List<String> uris = (List<String>) this.list;
                String photoUri = b.uri;
                if (ActiveServiceManager.isHotelOrDiningCategory(requestId, result)) {
                    photoUri = findAttachState.contentUri;
                }
                ActiveServiceManager.getInstance().doDonateDataLearning(requestId, result, userId, b.item_uuid, b.from_pkg, b.from_activity, b.app_uid, photoUri, value, "", "", uris);
            }
            // Runs whether or not the donation happened, since it is outside the donation check.
            if (hasContentUri) {
                if (CollectionContract.forceMode) {
                    boolean autoCollect = GestureRequestWorker.getsInstance().isAutoCollect();
                    DebugLog.log("PicsDownloadManager", "web_pic_auto_summary,isAutoCollect=" + autoCollect);
                    // The summary is fetched only when forceMode is set and auto-collect is off.
                    if (!autoCollect) {
                        MultiModalExtractionManager.fetchDocumentSummary((Context) this.context, (ArrayList) this.callback, false);
                    }
                }
                Logger4.debug("PicsDownloadManager", "download pics - end");
            }
        }
    }

    public CalendarItemStyle(
            WorkSpaceItemEntity b,
            int source,
            EntityAttach findAttachState,
            List<String> uris,
            Context context,
            ArrayList webImageEnities) {
        this.payload = b;
        this.width = source;
        this.attach = findAttachState;
        this.list = uris;
        this.context = context;
        this.callback = webImageEnities;
    }
}
