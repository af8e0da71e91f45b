/*
 * Packs many small one-argument extractors into a single Function class and picks one by the index
 * fixed at construction. Each case casts its argument to the type that case expects. It then
 * either reads a field or getter, or forwards to a helper: contact query builders,
 * distributed-file name helpers, or display rotation. An index with no case falls through to
 * default.
 */
package unnamed;

import android.animation.Animator;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.WindowManager;

import com.hihonor.aiso.ui.utils.CustomOnApplyWindowInsetsListener;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.gesturecollect.json.ExtractRule;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.AreaSplitInfo;
import com.hihonor.searchservice.common.transport.CommonItem;
import com.hihonor.searchservice.common.transport.ContactItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import okhttp3.Response;

public final class ExtractorFunction implements Function {
    /**
     * Chooses the branch taken by apply. It is final, so an instance always performs the same
     * extraction.
     */
    public final int caseIndex;

    public ExtractorFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // java.util.function.Function
    public final Object apply(Object item) {
        // Instances are created with these fixed indices, so renumbering a case changes what
        // existing instances return.
        // Nothing constructs indexes 2, 9, 10 or 24.
        switch (this.caseIndex) {
            case 0:
                // Primitive results are boxed so they fit Function's Object return type.
                return Boolean.valueOf(((Animator) item).isStarted());
            case 1:
                return ((Response) item).body();
            case 3:
                // Cases 3 and 4 assume Integer keys and values. An entry of any other type throws
                // ClassCastException.
                return (Integer) ((Map.Entry) item).getKey();
            case 4:
                return (Integer) ((Map.Entry) item).getValue();
            case 5:
                return ((Path) item).toFile();
            case 6:
                return ((ApplicationInfo) item).metaData;
            case 7:
                // Hands the string to MiscUtils.concat3 between two single-quote literals.
                return MiscUtils.concat3("'", (String) item, "'");
            case 8:
                return ((AutoCollectAppInfo) item).label;
            case 11:
                // Cases 11, 12 and 13 all return the same boxed position. Cases 25 and 26 likewise
                // both return item_uuid.
                return Long.valueOf(((WorkSpaceItemEntity) item).position);
            case 12:
                return Long.valueOf(((WorkSpaceItemEntity) item).position);
            case 13:
                return Long.valueOf(((WorkSpaceItemEntity) item).position);
            case 14:
                return ((Uri) item).toString();
            case 15:
                // Cases 15 to 20 return whatever the ContactItem helper builds. Cases 15, 19 and
                // 20 take a ContainsQuery.Builder, and 16 to 18 take an
                // IndexForm.FormQueryBuilder.
                return ContactItem.imsFieldQuery((ContainsQuery.Builder) item);
            case 16:
                return ContactItem.containsEmailQuery((IndexForm.FormQueryBuilder) item);
            case 17:
                return ContactItem.containsNameQuery((IndexForm.FormQueryBuilder) item);
            case 18:
                return ContactItem.containsNicknameQuery((IndexForm.FormQueryBuilder) item);
            case 19:
                return ContactItem.websiteFieldQuery((ContainsQuery.Builder) item);
            case 20:
                return ContactItem.emailFieldQuery((ContainsQuery.Builder) item);
            case 21:
                return ((ExtractRule.Scenes) item).getScene();
            case 22:
                return ((ExtractRule.Content) item).getType();
            case 23:
                // The rotation int from the window manager is boxed as an Integer.
                return Integer.valueOf(CustomOnApplyWindowInsetsListener.getDisplayRotation((WindowManager) item));
            case 25:
                return ((WorkSpaceItemEntity) item).item_uuid;
            case 26:
                return ((WorkSpaceItemEntity) item).item_uuid;
            case 27:
                return DistributedFilesManager.getItemFileName((WorkSpaceItemEntity) item);
            case 28:
                return DistributedFilesManager.getWebpageFileName((WorkSpaceItemEntity) item);
            default:
                // Every index without its own case ends here and casts to WorkSpaceItemEntityMini,
                // so an argument of another type throws ClassCastException.
                return DistributedFilesManager.getOldErrorNoteText((WorkSpaceItemEntityMini) item);
        }
    }
}
