package unnamed;

// Kinds of SearchBuilderMapper that nothing in the app builds: selectors 12 to 28 and the default
// branch (only 0 to 11 are constructed, all in SearchServiceClient). They call query-DSL helpers of
// the search kit (SearchServiceTool a..J, SearchServiceClientBase b/d) that stand nowhere in the
// tree. Their bodies were moved here unchanged; this file stays out of the build (see README).

import com.hihonor.searchservice.basic.kit.SearchServiceClientBase;
import com.hihonor.searchservice.tool.SearchServiceTool;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.ExistsQuery;
import com.hihonor.smartsearch.dev.querydsl.NestedQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;
import com.hihonor.smartsearch.dev.querydsl.aggregation.Aggregation;
import com.hihonor.smartsearch.dev.querydsl.aggregation.TermsAggregation;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class SearchBuilderMapperUnreached {
    public int selector; // SearchBuilderMapper.selector

    // (cases of SearchBuilderMapper.apply)
    public final Object apply(Object param) {
        switch (selector) {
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
            case 12:
                return SearchServiceClientBase.b((Aggregation.Builder) param);
            case 13:
                return SearchServiceClientBase.d((TermsAggregation.Builder) param);
            // Any selector outside 0 to 28 lands here and must be given an ExistsQuery.Builder.
            default:
                return SearchServiceTool.B((ExistsQuery.Builder) param);
        }
    }
}
