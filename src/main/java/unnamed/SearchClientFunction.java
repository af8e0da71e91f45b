/*
 * Function whose behaviour depends on mode. Mode 0 calls getIndexFormFallback on first, a
 * SearchServiceClient, passing second as a String and the argument as the ClientErrorCode. Any
 * other mode calls the static statisticsRequestBuilder with first and second as lists and the
 * argument as the request builder. A mismatched type fails with ClassCastException when apply
 * runs.
 */
package unnamed;

import com.hihonor.searchservice.common.errorcode.ClientErrorCode;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.smartsearch.dev.querydsl.SearchRequest;

import java.util.List;
import java.util.function.Function;

public final class SearchClientFunction implements Function {
    public final int mode;
    public final Object first;
    public final Object second;

    public SearchClientFunction(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SearchServiceClient) this.first).getIndexFormFallback((String) this.second, (ClientErrorCode) obj);
            default:
                return SearchServiceClient.statisticsRequestBuilder((List) this.first, (List) this.second, (SearchRequest.Builder) obj);
        }
    }
}
