/*
 * Function that fills in a search query builder from a captured list of values, with kind choosing
 * the step: kinds 0 and 6 and any unlisted kind add should clauses to a BoolQuery.Builder, kinds
 * 1, 7 and 8 build a bool query on a Query.Builder, and kinds 2 and 3 add a terms query.
 */
package unnamed;

import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.TermsQuery;

import java.util.List;
import java.util.function.Function;

public final class QueryFunction implements Function {

    public final int kind;

    public final List values;

    public QueryFunction(int i, List list) {
        this.kind = i;
        this.values = list;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        List list = this.values;
        // The argument must be the builder type its kind expects, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                return SearchServiceClient.shouldQueryBuilder(list, (BoolQuery.Builder) obj);
            case 1:
                return SearchServiceClient.boolQueryBuilder(list, (Query.Builder) obj);
            case 2:
                // Nests a second QueryFunction that sets the same field name and values on the
                // terms sub-builder; kinds 4 and 5 do that step identically.
                return ((Query.Builder) obj).terms(new QueryFunction(5, list));
            case 3:
                return ((Query.Builder) obj).terms(new QueryFunction(4, list));
            case 4:
                return ((TermsQuery.Builder) ((TermsQuery.Builder) obj).field("hnCollectItemType")).terms(list);
            case 5:
                return ((TermsQuery.Builder) ((TermsQuery.Builder) obj).field("hnCollectItemType")).terms(list);
            case 6:
                return SearchServiceClient.shouldQueryBuilder(list, (BoolQuery.Builder) obj);
            case 7:
                return SearchServiceClient.boolQueryBuilder(list, (Query.Builder) obj);
            case 8:
                return SearchServiceClient.boolQueryBuilder(list, (Query.Builder) obj);
            default:
                return SearchServiceClient.shouldQueryBuilder(list, (BoolQuery.Builder) obj);
        }
    }
}
