package unnamed;

import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForOldDateHelper;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.FileAttachManager;
import com.hihonor.collectcenter.gesturecollect.json.ExtractRule;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.mcs.intelligence.visionkit.data.faceenhance.FaceData;
import com.hihonor.searchservice.basic.kit.search.GlobalSearchResponse;
import com.hihonor.searchservice.common.transport.EmailItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.response.Explanation;
import com.hihonor.smartsearch.dev.response.aggregate.TermsBucket;
import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;

import java.util.function.Function;

/**
 * Groups many unrelated one-argument functions in one class; index picks the body, and each case
 * casts its input to the type that body expects.
 */
public final class FunctionDispatcher implements Function {
    public final int index;

    /**
     * index is fixed per instance and should match a case from 0 to 28; any other value runs the
     * default case.
     */
    public FunctionDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        // An input of the wrong type for the chosen index throws ClassCastException at the cast,
        // before the target is called.
        switch (index) {
            case 0:
                return DistributedFilesManager.getItemUuid((WorkSpaceItemEntity) obj);
            case 1:
                return DistributedFilesManager.SaveWebpageHtmlCallback.getItemUuid((WorkSpaceItemEntity) obj);
            case 2:
                return EmailItem.c((ContainsQuery.Builder) obj);
            case 3:
                return EmailItem.e((ContainsQuery.Builder) obj);
            case 4:
                return EmailItem.b((ContainsQuery.Builder) obj);
            case 5:
                return EmailItem.d((ContainsQuery.Builder) obj);
            case 6:
                return EmailItem.g((IndexForm.FormQueryBuilder) obj);
            case 7:
                return EmailItem.a((IndexForm.FormQueryBuilder) obj);
            case 8:
                return EmailItem.f((IndexForm.FormQueryBuilder) obj);
            case 9:
                return EmailItem.h((IndexForm.FormQueryBuilder) obj);
            case 10:
                return Explanation.h((String) obj);
            case 11:
                return Explanation.d((String) obj);
            case 12:
                return Explanation.g((String) obj);
            case 13:
                return Explanation.c((String) obj);
            case 14:
                return Explanation.e((String) obj);
            case 15:
                return Explanation.f((String) obj);
            case 16:
                return Explanation.a((String) obj);
            case 17:
                return FaceData.a((Parcelable) obj);
            case 18:
                return FileAttachManager.getItemUuid((WorkSpaceItemEntityMini) obj);
            case 19:
                return ((WorkSpaceItemEntity) obj).item_uuid;
            case 20:
                return ((WorkSpaceItemEntity) obj).getItemUuid();
            case 21:
                return ((ExtractRule.Filters) obj).getImagePosition();
            case 22:
                return GlobalSearchResponse.Builder.a((TermsBucket) obj);
            case 23:
                return HandleSyncedDataForOldDateHelper.getEntityUuid((NoteEntity) obj);
            case 24:
                // The cast is to Integer, not int, so a null input reaches the callee as null
                // instead of failing here.
                return HwWidgetCompat.b((Integer) obj);
            case 25:
                return ((ItemSetEntity) obj).name;
            case 26:
                return ((IndexForm) obj).cast();
            case 27:
                return ((IndexForm) obj).getIndexFieldName();
            case 28:
                return IndexForm.b((IndexForm) obj);
            // Covers index 29 and every out-of-range value, negatives included, so a bad index
            // fails only when the input is not a JsonObject.
            default:
                return IntelligentAccessService.d((JsonObject) obj);
        }
    }
}
