package unnamed;

// Kinds of SearchResponseMapper that nothing in the app builds: 3 and the default (CountResponse),
// which call the search kit's internal lambdas SearchServiceClientBase.e/c, written nowhere. Only
// kinds 0 to 2 are constructed (SearchServiceClient). Their bodies were moved here unchanged; this
// file stays out of the build (see README).

import com.hihonor.searchservice.basic.kit.SearchServiceClientBase;
import com.hihonor.searchservice.basic.kit.search.GlobalSearchResponse;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.smartsearch.dev.response.CountResponse;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class SearchResponseMapperUnreached {
    public int kind;                // SearchResponseMapper.kind
    public SearchResponse response; // SearchResponseMapper.response

    // (cases of SearchResponseMapper)
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                return SearchServiceClientBase.e(this.response, (GlobalSearchResponse.Builder) obj);
            default:
                CountResponse.Builder builder = (CountResponse.Builder) obj;
                return SearchServiceClientBase.c(this.response, builder);
        }
    }
}
