/*
 * Routes one Function to many search callbacks: the selector fixed at construction picks which
 * static SearchServiceClient method, or the builder's own matchAll, receives the argument. Each
 * case first casts the argument to the type it expects. The selector is not checked when set, and
 * an argument of the wrong type fails with ClassCastException at the cast.
 */
package unnamed;

import com.hihonor.searchservice.common.errorcode.ClientErrorCode;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.aggregation.Aggregation;
import com.hihonor.smartsearch.dev.querydsl.aggregation.TermsAggregation;
import com.hihonor.smartsearch.dev.response.CreateResponse;
import com.hihonor.smartsearch.dev.response.DeleteFormResponse;
import com.hihonor.smartsearch.dev.response.SetFormResponse;
import com.hihonor.smartsearch.dev.response.UpdateResponse;

import java.util.function.Function;

public final class SearchBuilderMapper implements Function {

    // Selects which builder callback apply() forwards to.
    public final int selector;

    public SearchBuilderMapper(int sel) {
        this.selector = sel;
    }

    @Override // java.util.function.Function
    public final Object apply(Object param) {
        switch (selector) {
                    // Case order carries no meaning: every case returns, so nothing falls through.
                    // Selectors 2, 8 and 9 take an Exception and 7 takes a ClientErrorCode rather
                    // than a builder.
                    case 9:
                return SearchServiceClient.getServerVersionFallback((Exception) param);
            case 10:
                // Selectors 4 and 10 both accept an UpdateResponse.Builder but hand it to
                // different client methods.
                return SearchServiceClient.updatePartVersionInvalidParamsBuilder((UpdateResponse.Builder) param);
            case 11:
                return SearchServiceClient.hashExceptionBuilder((CreateResponse.Builder) param);
            case 4:
                return SearchServiceClient.updatePartInvalidParamsBuilder((UpdateResponse.Builder) param);
            case 5:
                // Selectors 1 and 5 are the two aggregation cases, taking an Aggregation.Builder
                // and a TermsAggregation.Builder respectively.
                return SearchServiceClient.domainTermsBuilder((TermsAggregation.Builder) param);
            case 6:
                return SearchServiceClient.setIndexFormInvalidParamsBuilder((SetFormResponse.Builder) param);
            case 7:
                return SearchServiceClient.queryUnderstandErrorResult((ClientErrorCode) param);
            case 8:
                return SearchServiceClient.isIndexCompatibleFallback((Exception) param);
            case 0:
                // Selector 0 is the only case that calls the builder directly instead of going
                // through the client.
                return ((Query.Builder) param).matchAll();
            case 1:
                return SearchServiceClient.domainAggregationBuilder((Aggregation.Builder) param);
            case 2:
                return SearchServiceClient.isSupportAbilityFallback((Exception) param);
            case 3:
                return SearchServiceClient.clearIndexFormInvalidParamsBuilder((DeleteFormResponse.Builder) param);
            // Selectors 12 to 28 and any other value: nothing constructs them (SearchBuilderMapperUnreached).
            default:
                // Unmatched selectors yield null instead of throwing, so a caller must be ready
                // for a null result.
                return null;
        }
    }
}
