/*
 * Adapts one CommonItem query-building routine to java.util.function.Function. Each instance
 * carries a boost, a value and a fuzzy flag, and kind selects which routine receives them along
 * with the builder passed to apply.
 */
package unnamed;

import com.hihonor.searchservice.common.transport.CommonItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.MatchPhraseQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;

import java.util.function.Function;

public final class QueryBuilderFunction3 implements Function {

    public final String value;
    public final boolean fuzzy;
    public final float boost;
    public final int kind;
    public QueryBuilderFunction3(final float boost, final String value, final boolean fuzzy, final int kind) {
        this.kind = kind;
        this.boost = boost;
        this.value = value;
        this.fuzzy = fuzzy;
    }

    /**
     * Differs from the first constructor only in parameter order, so boost, fuzzy and value give
     * the same instance in either arrangement.
     */
    public QueryBuilderFunction3(final float boost, final boolean fuzzy, final String value, final int kind) {
        this.kind = kind;
        this.boost = boost;
        this.fuzzy = fuzzy;
        this.value = value;
    }

    @Override
    public Object apply(final Object obj) {
        // Kinds 0 and 5 expect a MatchQuery.Builder and kind 3 an IndexForm.FormQueryBuilder.
        // Kinds 1, 2, 4 and any other value expect a MatchPhraseQuery.Builder. An argument of the
        // wrong type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return CommonItem.A(this.boost, this.fuzzy, this.value, (MatchQuery.Builder) obj);
            case 1:
                return CommonItem.y(this.boost, this.value, this.fuzzy, (MatchPhraseQuery.Builder) obj);
            case 2:
                return CommonItem.B(this.boost, this.value, this.fuzzy, (MatchPhraseQuery.Builder) obj);
            case 3:
                return CommonItem.S(this.boost, this.value, this.fuzzy, (IndexForm.FormQueryBuilder) obj);
            case 4:
                return CommonItem.C(this.boost, this.value, this.fuzzy, (MatchPhraseQuery.Builder) obj);
            case 5:
                return CommonItem.h(this.boost, this.fuzzy, this.value, (MatchQuery.Builder) obj);
            default:
                return CommonItem.z(this.boost, this.value, this.fuzzy, (MatchPhraseQuery.Builder) obj);
        }
    }
}
