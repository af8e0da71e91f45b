/*
 * Maps one input object to a result through a switch: each case casts the input to the type that
 * one static helper takes and returns that helper's result. Cases 0 to 8 hand TermQuery, Query,
 * BoolQuery or MatchQuery builders to SearchServiceTool's query-building helpers, and case 21
 * hands a String to UnderstandHelper.getFileName.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.PackageStatInfo;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.magicservice.bean.TimeBean;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.FaceData;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.Scene;
import com.hihonor.searchservice.tool.SearchServiceTool;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;
import com.hihonor.smartsearch.dev.querydsl.aggregation.TermsExclude;
import com.hihonor.updater.installsdk.api.TraceUrlData;
import java.util.Map;
import java.util.function.Function;

// Not in the build: the FunctionDispatcher2 cases (types 0 to 8 and 21) that nothing constructs, moved aside unchanged
// (verified with grep: only types 9, 12, 14 and 15 are constructed).
final class FunctionDispatcher2Unreached {
    public final Object apply(Object obj) {
        switch (0) {
            case 0:
                // Each cast throws ClassCastException when the input has another type; a null
                // input passes the cast and reaches the helper as null.
                return SearchServiceTool.buildTitleVectorTerm((TermQuery.Builder) obj);
            case 1:
                return SearchServiceTool.buildVisibleTerm((TermQuery.Builder) obj);
            case 2:
                return SearchServiceTool.buildRelationStatusTerm((TermQuery.Builder) obj);
            case 3:
                // Cases 3, 4 and 8 take the general Query.Builder, while cases 0, 1, 2 and 7 take
                // the narrower TermQuery.Builder.
                return SearchServiceTool.buildExistsQuery((Query.Builder) obj);
            case 4:
                return SearchServiceTool.buildTermQuery((Query.Builder) obj);
            case 5:
                return SearchServiceTool.buildShouldQuery((BoolQuery.Builder) obj);
            case 6:
                return SearchServiceTool.buildUtf8Match((MatchQuery.Builder) obj);
            case 7:
                return SearchServiceTool.buildGlobalFileDomainTerm((TermQuery.Builder) obj);
            case 8:
                return SearchServiceTool.buildTermFilter((Query.Builder) obj);
            case 21:
                return UnderstandHelper.getFileName((String) obj);
        }
        // Reached when no case matches, so a selector outside 0 to 8 and 21 gives null instead of
        // an exception.
        return null;
    }
}
