/*
 * Maps one input object to a result chosen by the index given at construction: each case casts the
 * input to the type its target takes, then either returns a static helper's result or reads a
 * field or getter of the input itself. Targets include item uuids from workspace and note
 * entities, an item set's name, index form values and image positions of extract filters.
 */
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

// Not in the build: the FunctionDispatcher bodies that nothing constructs (indexes 0, 1, 10 to 18,
// 21 to 28 and the default), moved aside unchanged; most call library internals.
final class FunctionDispatcherUnreached {
    private final int index;

    /**
     * The index is final, so one instance applies the same case to every input it is given.
     */
    FunctionDispatcherUnreached(int index) {
        this.index = index;
    }

    public final Object apply(Object obj) {
        switch (index) {
            case 0:
                // Cases 0 and 1 take the item uuid of a full WorkSpaceItemEntity; case 18 takes
                // that of a WorkSpaceItemEntityMini.
                return DistributedFilesManager.getItemUuid((WorkSpaceItemEntity) obj);
            case 1:
                return DistributedFilesManager.SaveWebpageHtmlCallback.getItemUuid((WorkSpaceItemEntity) obj);
            case 10:
                // Cases 10 to 16 each pass the String unchanged to a static member of Explanation.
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
            case 21:
                // The call here is made on the input rather than passing it to a static helper, so
                // a null input throws NullPointerException instead of being passed on.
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
                // As in case 21, a null input fails here with NullPointerException, since this
                // field and the two IndexForm methods below are read on the input itself.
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
