/*
 * A Function that passes a query builder, together with the form it holds, to one of three static
 * IndexForm methods. Kind 0 expects a Query.Builder, kind 1 a MatchQuery.Builder, and any other
 * value a TermQuery.Builder. The argument is cast without a check, so a builder that does not
 * match kind throws ClassCastException.
 */
package unnamed;

import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;

import java.util.function.Function;

/**
 * {@link IndexForm} 的 DSL 方法应用器。
 */
public final class IndexFormApplier implements Function {
    
    public final int kind;
    
    public final IndexForm form;
    
    public IndexFormApplier(IndexForm form, int i) {
        this.kind = i;
        this.form = form;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return IndexForm.applyQuery(this.form, (Query.Builder) obj);
            case 1:
                return IndexForm.applyMatchQuery(this.form, (MatchQuery.Builder) obj);
            default:
                return IndexForm.applyTermQuery(this.form, (TermQuery.Builder) obj);
        }
    }
}
