package unnamed;

// Pieces of library internals that were copied into MappingFunction, moved here because they need
// the search SDK's internal classes, which the app's code does not build, and nothing in the app
// calls them: the search service's query builders (kinds 6 to 9 and 12 to 18, which no caller
// creates a MappingFunction with). This file stays out of the build (see README).

import com.hihonor.searchservice.common.queryu.Entities;
import com.hihonor.searchservice.common.queryu.QueryUnderstandResponse;
import com.hihonor.searchservice.common.queryu.QueryUnderstandResult;
import com.hihonor.searchservice.common.transport.PhotoItem;
import com.hihonor.searchservice.common.transport.PlaceItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchAllQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.util.PropertiesEx;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class MappingFunctionLibraryCopies {
    public int kind;

    public final Object apply(Object o) {
        switch (kind) {
            case 6:
                return PhotoItem.e((ContainsQuery.Builder) o);
            case 7:
                return PhotoItem.d((IndexForm.FormQueryBuilder) o);
            case 8:
                return PlaceItem.a((IndexForm.FormQueryBuilder) o);
            case 9:
                return PlaceItem.b((ContainsQuery.Builder) o);
            case 12:
                String g = (String) o;
                return PropertiesEx.b(g);
            case 13:
                String h = (String) o;
                return PropertiesEx.e(h);
            case 14:
                String i = (String) o;
                return PropertiesEx.d(i);
            case 15:
                String j = (String) o;
                return PropertiesEx.c(j);
            case 16:
                return Query.Builder.a((MatchAllQuery.Builder) o);
            case 17:
                return QueryUnderstandResponse.b((QueryUnderstandResult.Builder) o);
            case 18:
                return QueryUnderstandResult.a((Entities.Builder) o);
            default:
                return null;
        }
    }
}
