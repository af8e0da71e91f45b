package unnamed;

import com.hihonor.searchservice.basic.kit.SearchServiceClientBase;
import com.hihonor.searchservice.common.errorcode.ClientErrorCode;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.tool.SearchServiceTool;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.ExistsQuery;
import com.hihonor.smartsearch.dev.querydsl.NestedQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;
import com.hihonor.smartsearch.dev.querydsl.aggregation.Aggregation;
import com.hihonor.smartsearch.dev.querydsl.aggregation.TermsAggregation;
import com.hihonor.smartsearch.dev.response.CreateResponse;
import com.hihonor.smartsearch.dev.response.DeleteFormResponse;
import com.hihonor.smartsearch.dev.response.SetFormResponse;
import com.hihonor.smartsearch.dev.response.UpdateResponse;

import java.util.function.Function;

/**
 * One class backs many separate Function instances; the selector given at construction fixes which
 * callback apply() forwards to.
 */
public final class SearchBuilderMapper implements Function {

    // Selects which builder callback apply() forwards to.
    public final int selector;

    public SearchBuilderMapper(int sel) {
        this.selector = sel;
    }

    @Override // java.util.function.Function
    public final Object apply(Object param) {
        // Every case casts param to the type its callback expects, so a mismatched argument throws
        // ClassCastException before the callback runs.
        switch (selector) {
                    // Case order carries no meaning: every case returns, so nothing falls through,
                    // and selectors 0 to 28 each have their own case.
                    case 25:
                        return SearchServiceTool.m((TermQuery.Builder) param);
                    case 26:
                        return SearchServiceTool.x((Query.Builder) param);
                    case 27:
                        return SearchServiceTool.c((Query.Builder) param);
                    case 28:
                        return SearchServiceTool.v((Query.Builder) param);
                    case 19:
                        return SearchServiceTool.d((Query.Builder) param);
                    case 20:
                        return SearchServiceTool.a((ExistsQuery.Builder) param);
                    case 21:
                        return SearchServiceTool.h((Query.Builder) param);
                    case 22:
                        return SearchServiceTool.k((ExistsQuery.Builder) param);
                    case 23:
                        return SearchServiceTool.J((BoolQuery.Builder) param);
                    case 24:
                        return SearchServiceTool.i((TermQuery.Builder) param);
                    case 14:
                        return SearchServiceTool.C((Query.Builder) param);
                    case 15:
                        return SearchServiceTool.n((NestedQuery.Builder) param);
                    case 16:
                        return SearchServiceTool.p((Query.Builder) param);
                    case 17:
                        return SearchServiceTool.w((Query.Builder) param);
                    case 18:
                        return SearchServiceTool.s((Query.Builder) param);
                    // Selectors 2, 8 and 9 take an Exception and 7 takes a ClientErrorCode rather
                    // than a builder.
                    case 9:
                return SearchServiceClient.getServerVersionFallback((Exception) param);
            case 10:
                return SearchServiceClient.updatePartVersionInvalidParamsBuilder((UpdateResponse.Builder) param);
            case 11:
                return SearchServiceClient.hashExceptionBuilder((CreateResponse.Builder) param);
            case 12:
                return SearchServiceClientBase.b((Aggregation.Builder) param);
            case 13:
                return SearchServiceClientBase.d((TermsAggregation.Builder) param);
            case 4:
                return SearchServiceClient.updatePartInvalidParamsBuilder((UpdateResponse.Builder) param);
            case 5:
                return SearchServiceClient.domainTermsBuilder((TermsAggregation.Builder) param);
            case 6:
                return SearchServiceClient.setIndexFormInvalidParamsBuilder((SetFormResponse.Builder) param);
            case 7:
                return SearchServiceClient.queryUnderstandErrorResult((ClientErrorCode) param);
            case 8:
                return SearchServiceClient.isIndexCompatibleFallback((Exception) param);
            // Selector 0 needs no helper and calls matchAll directly on the Query.Builder.
            case 0:
                return ((Query.Builder) param).matchAll();
            case 1:
                return SearchServiceClient.domainAggregationBuilder((Aggregation.Builder) param);
            case 2:
                return SearchServiceClient.isSupportAbilityFallback((Exception) param);
            case 3:
                return SearchServiceClient.clearIndexFormInvalidParamsBuilder((DeleteFormResponse.Builder) param);
            // Any selector outside 0 to 28 lands here and must be given an ExistsQuery.Builder.
            default:
                return SearchServiceTool.B((ExistsQuery.Builder) param);
        }
    }
}
