/*
 * Function that holds one SearchResponse. By the kind fixed at construction, it passes that
 * response with each incoming GlobalSearchResponse.Builder to one of three SearchServiceClient
 * builder methods: 0 for personal search, 1 for intelligent rerank and 2 for intelligent search.
 * The same mapper can apply its single response to any number of builders.
 */
package unnamed;

import com.hihonor.searchservice.basic.kit.search.GlobalSearchResponse;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.searchservice.kit.SearchServiceClient;

import java.util.function.Function;

public final class SearchResponseMapper implements Function {
    public final int kind;
    public final SearchResponse response;
    public SearchResponseMapper(SearchResponse searchResponse, int i) {
        this.kind = i;
        this.response = searchResponse;
    }
    /**
     * Kinds 0 to 2 expect a GlobalSearchResponse.Builder. A mismatched builder throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchServiceClient.personalSearchResponseBuilder(this.response, (GlobalSearchResponse.Builder) obj);
            case 1:
                return SearchServiceClient.intelliSearchRerankResponseBuilder(this.response, (GlobalSearchResponse.Builder) obj);
            case 2:
                return SearchServiceClient.intelliSearchResponseBuilder(this.response, (GlobalSearchResponse.Builder) obj);
            default:
                // Kinds other than 0 to 2 are built by nothing (SearchResponseMapperUnreached).
                return null;
        }
    }
}
