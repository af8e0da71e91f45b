/*
 * Holds the apply steps of four ExtractorFunction kinds: each case casts the incoming object to
 * the type its step needs and passes it to a helper. The switch value picks the step, and a value
 * that matches no case falls through to null.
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

// Not in the build: the ExtractorFunction cases (indexes 2, 9, 10 and 24) that nothing constructs, moved aside unchanged
// (verified with grep: no new ExtractorFunction with these indexes).
final class ExtractorFunctionUnreached {
    /**
     * The caller must pass an object of the type its case casts to, or a ClassCastException
     * follows.
     */
    public final Object apply(Object item) {
        switch (0) {
            // Boxes the int that AreaSplitInfo.minimumXOfCorners computes from the list, so the
            // result fits the Object return type.
            case 2:
                return Integer.valueOf(AreaSplitInfo.minimumXOfCorners((List) item));
            // Cases 9 and 10 return whatever CommonItem builds from the given form builder or term
            // query builder.
            case 9:
                return CommonItem.applyCommonTermForm((IndexForm.FormQueryBuilder) item);
            case 10:
                return CommonItem.applyTermQuery((TermQuery.Builder) item);
            // Returns the string form of the holder's info field.
            case 24:
                return ((ErrorInfoHolder) item).info.toString();
        }
        return null;
    }
}
