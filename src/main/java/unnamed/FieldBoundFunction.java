package unnamed;

import com.hihonor.searchservice.common.transport.ContactItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.MatchPhraseQuery;

import java.util.function.Function;

/**
 * One Function class for the contact schema's phone number query; kind picks the step, and field is
 * the phone field it is bound to.
 */
public final class FieldBoundFunction implements Function {
    public final String field;

    public final int kind;

    public FieldBoundFunction(String field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 19:
                return ContactItem.numberPhraseQuery(this.field, (MatchPhraseQuery.Builder) obj);
            default:
                // Kind 20 is the form template of a phone number field.
                return ContactItem.matchPhoneNumber(this.field, (IndexForm.FormQueryBuilder) obj);
        }
    }
}
