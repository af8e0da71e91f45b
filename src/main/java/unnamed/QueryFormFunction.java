/*
 * Function that applies one field form's query setup to a query builder, chosen by kind: 0 uses
 * EmbTextFieldForm with a MatchQuery builder, 1 uses StringFieldForm with a TermQuery builder, and
 * any other kind uses TextFieldForm with a MatchQuery builder. The stored support object goes to
 * every call.
 */
package unnamed;

import com.hihonor.smartsearch.dev.index.EmbTextFieldForm;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.index.StringFieldForm;
import com.hihonor.smartsearch.dev.index.TextFieldForm;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;

import java.util.function.Function;

public final class QueryFormFunction implements Function {
    public final int kind;
    public final IndexForm.IndexSupport support;

    public QueryFormFunction(IndexForm.IndexSupport support, int kind) {
        this.kind = kind;
        this.support = support;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return EmbTextFieldForm.configureQuery(this.support, (MatchQuery.Builder) obj);
            case 1:
                return StringFieldForm.configureQuery(this.support, (TermQuery.Builder) obj);
            // Any kind besides 0 and 1 lands here, so its input must be a MatchQuery.Builder or
            // the cast fails.
            default:
                return TextFieldForm.configureQuery(this.support, (MatchQuery.Builder) obj);
        }
    }
}
