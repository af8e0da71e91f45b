/*
 * One Function class whose behavior is picked by the kind fixed at construction. Kinds 0 to 4
 * shape search query builders or map an entity to its uuid; kinds 5 to 28 and any other value pass
 * the argument to a SearchServiceClient static helper that builds an error result or fallback.
 * apply casts its argument to the type the chosen kind expects, so a mismatched kind and argument
 * throw ClassCastException.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.searchservice.common.errorcode.ClientErrorCode;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;
import com.hihonor.smartsearch.dev.querydsl.sort.FieldSort;
import com.hihonor.smartsearch.dev.querydsl.sort.SortOrder;
import com.hihonor.smartsearch.dev.response.CreateResponse;
import com.hihonor.smartsearch.dev.response.DeleteFormResponse;
import com.hihonor.smartsearch.dev.response.DeleteResponse;
import com.hihonor.smartsearch.dev.response.MigrateResponse;
import com.hihonor.smartsearch.dev.response.StatisticsResponse;
import com.hihonor.smartsearch.dev.response.UpdateResponse;

import java.util.function.Function;

public final class SearchResultMapper implements Function {
    /**
     * Selects the branch in apply; values outside 0 to 28 fall to the default branch.
     */
    public final int kind;

    public SearchResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Sorts by modify_date with the largest values first.
                return ((FieldSort.Builder) obj).field("modify_date").order(SortOrder.DESC);
            case 1:
                // Kinds 1 and 2 build the same term filter, matching only entries whose domain
                // field equals the fixed domain string.
                return ((TermQuery.Builder) obj).field("domain").value("com.hihonor.collectcenter");
            case 2:
                return ((TermQuery.Builder) obj).field("domain").value("com.hihonor.collectcenter");
            case 3:
                // Maps a workspace entity to its item_uuid.
                return ((WorkSpaceItemEntity) obj).item_uuid;
            case 4:
                // Adds a must clause built by MappingFunction of kind 24.
                return ((BoolQuery.Builder) obj).must(new MappingFunction(24));
            case 5:
                // From here on each kind only delegates; the argument must match the helper's
                // parameter, so kind 5 needs a DeleteResponse.Builder.
                return SearchServiceClient.deleteVersionInvalidParamsBuilder((DeleteResponse.Builder) obj);
            case 6:
                return SearchServiceClient.clearIndexDataInvalidParamsBuilder((DeleteFormResponse.Builder) obj);
            case 7:
                return SearchServiceClient.cancelSearchErrorResult((ClientErrorCode) obj);
            case 8:
                return SearchServiceClient.deleteByQueryInvalidParamsBuilder((DeleteResponse.Builder) obj);
            case 9:
                return SearchServiceClient.queryPendingAnalysisTasksFallback((ClientErrorCode) obj);
            case 10:
                return SearchServiceClient.isSupportSearchServiceFallback((Exception) obj);
            case 11:
                return SearchServiceClient.initSearchFallback((Exception) obj);
            case 12:
                return SearchServiceClient.insertInvalidParamsBuilder((CreateResponse.Builder) obj);
            case 13:
                return SearchServiceClient.getCloudCrawlerFallback((Exception) obj);
            case 14:
                return SearchServiceClient.downloadThumbnailFallback((Exception) obj);
            case 15:
                return SearchServiceClient.updateVersionInvalidParamsBuilder((UpdateResponse.Builder) obj);
            case 16:
                return SearchServiceClient.personalSearchErrorResult((ClientErrorCode) obj);
            case 17:
                return SearchServiceClient.deleteInvalidParamsBuilder((DeleteResponse.Builder) obj);
            case 18:
                return SearchServiceClient.getAccessDomainsFallback((Exception) obj);
            case 19:
                return SearchServiceClient.domainStatisticsErrorBuilder((StatisticsResponse.Builder) obj);
            case 20:
                return SearchServiceClient.insertVersionInvalidParamsBuilder((CreateResponse.Builder) obj);
            case 21:
                return SearchServiceClient.intelliSearchErrorResult((ClientErrorCode) obj);
            case 22:
                return SearchServiceClient.intelliSearchFailedResult((ClientErrorCode) obj);
            case 23:
                return SearchServiceClient.setSearchSwitchFallback((Exception) obj);
            case 24:
                return SearchServiceClient.updateInvalidParamsBuilder((UpdateResponse.Builder) obj);
            case 25:
                return SearchServiceClient.updatePartSemanticInvalidParamsBuilder((UpdateResponse.Builder) obj);
            case 26:
                return SearchServiceClient.clearIndexDataVersionInvalidParamsBuilder((DeleteFormResponse.Builder) obj);
            case 27:
                return SearchServiceClient.migrateIndexInvalidParamsBuilder((MigrateResponse.Builder) obj);
            case 28:
                return SearchServiceClient.deleteByQueryVersionInvalidParamsBuilder((DeleteResponse.Builder) obj);
            // Every unlisted kind, including negative ones, ends here and needs an Exception
            // argument.
            default:
                return SearchServiceClient.isClipSearchAvailableFallback((Exception) obj);
        }
    }
}
