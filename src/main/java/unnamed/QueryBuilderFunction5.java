/*
 * Applies one of four SearchServiceTool query helpers to a builder passed in, with the field and
 * value fixed at construction and kind choosing the helper.
 */
package unnamed;

import com.hihonor.searchservice.tool.SearchServiceTool;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;

import java.util.function.Function;

public final class QueryBuilderFunction5 implements Function {
    public final int kind;
    public final String queryField;
    public final String queryValue;

    public QueryBuilderFunction5(String field, String value, int kind) {
        this.kind = kind;
        this.queryField = field;
        this.queryValue = value;
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts obj to the builder type its helper expects, so a mismatched builder
        // throws ClassCastException.
        switch (kind) {
            case 0:
                Query.Builder builder = (Query.Builder) obj;
                return SearchServiceTool.termMatchFilter(queryField, queryValue, builder);
            case 1:
                BoolQuery.Builder boolBuilder = (BoolQuery.Builder) obj;
                return SearchServiceTool.shouldMatchTerm(queryField, queryValue, boolBuilder);
            case 2:
                TermQuery.Builder termBuilder = (TermQuery.Builder) obj;
                return SearchServiceTool.termValueField(queryField, queryValue, termBuilder);
            // Any kind other than 0, 1 or 2, for example 3 or -1, falls through to boolMatchTerm
            // on a Query.Builder.
            default:
                Query.Builder fallbackBuilder = (Query.Builder) obj;
                return SearchServiceTool.boolMatchTerm(queryField, queryValue, fallbackBuilder);
        }
    }
}
