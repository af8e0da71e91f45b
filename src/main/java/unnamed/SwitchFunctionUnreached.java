package unnamed;

// Kinds of SwitchFunction that nothing in the app builds: 0, 1, 3 to 8 and the default (only 2 and
// 9 are constructed). Most call lambda bodies of the search and vision kits (AppUtil, AreaSplitInfo,
// IndexData.DSerializer, IndexForm.FormQueryBuilder, MultipartTransferClient, SearchRequest,
// SearchServiceClientBase) that stand nowhere in the tree. Their bodies were moved here unchanged;
// this file stays out of the build (see README).

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.content.pm.PackageManager;
import android.graphics.Point;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.AreaSplitInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.OcrResultParserComp;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.RegularTextInfo;
import com.hihonor.collectcenter.view.floatball.GestureCollectionManager;
import com.hihonor.intellianalytics.unifiedaccess.MultipartTransferClient;
import com.hihonor.mcs.intelligence.visionkit.utils.AppUtil;
import com.hihonor.searchservice.basic.kit.SearchServiceClientBase;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.CountRequest;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.SearchRequest;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class SwitchFunctionUnreached {
    public int kind;       // SwitchFunction.kind
    public Object target;  // SwitchFunction.target

    // (cases of SwitchFunction)
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return AppUtil.isInstalledLambda((Optional) this.target, (PackageManager) obj);
            case 1:
                return AreaSplitInfo.createUpgradedPointLambda((AreaSplitInfo) this.target, (Point) obj);
                case 3:
                return IndexData.DSerializer.deserializeLambda((IndexData.DSerializer) this.target, obj);
                case 4:
                return IndexForm.FormQueryBuilder.buildLambda((IndexForm.FormQueryBuilder) this.target, (Query.Builder) obj);
                case 5:
                        return MultipartTransferClient.exceptionallyLambda((AtomicBoolean) this.target, (Throwable) obj);
                case 6:
                    return ((OcrResultParserComp) this.target).getRegularTextString((RegularTextInfo) obj);
                case 7:
                    // Queries the collect-center index for the stored card fields using the
                    // captured bool query. Size Integer.MAX_VALUE asks for all hits rather than
                    // one page.
                    return ((SearchRequest.Builder) obj).index("com.hihonor.collectcenter").storedFields(CollectedCardFields.storedFields)
                            .query(((BoolQuery.Builder) this.target).build().toQuery()).size(Integer.MAX_VALUE);
                case 8:
                return SearchRequest.setAttendantLambda((SearchRequest) this.target, (SearchRequest.Builder) obj);
                default:
                // Kind 10 and any other unlisted kind end up here.
                return SearchServiceClientBase.excludesLambda((CountRequest) this.target, (SearchRequest.Builder) obj);
        }
    }
}
