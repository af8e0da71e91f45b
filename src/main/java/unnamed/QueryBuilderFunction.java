/*
 * Adapts one of ten query-building helpers to java.util.function.Function, choosing the helper by
 * kind and passing it the stored boost and field name along with the builder it receives. Kinds 0
 * to 8 each select a fixed helper, and every other value falls through to the setting form
 * builder. The input must be the builder type that helper expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.hihonor.searchservice.common.transport.CommonItem;
import com.hihonor.searchservice.common.transport.SettingItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchPhraseQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;
import com.hihonor.smartsearch.dev.querydsl.PrefixQuery;

import java.util.function.Function;

public final class QueryBuilderFunction implements Function {

    public final int kind;
    public final float boost;
    public final String fieldName;

    /**
     * kind selects the helper, and boost and fieldName are passed to it unchanged on every call.
     */
    public QueryBuilderFunction(int i, float f, String str) {
        this.kind = i;
        this.boost = f;
        this.fieldName = str;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // For example, kind 3 with boost 2.0 and field title passes those two values and the
        // MatchQuery.Builder to applyPeopleNameMatch, and returns whatever that helper returns.
        switch (this.kind) {
            case 0:
                return CommonItem.buildPeopleNameForm(this.boost, this.fieldName, (IndexForm.FormQueryBuilder) obj);
            case 1:
                return CommonItem.applyShortTextPrefix(this.boost, this.fieldName, (PrefixQuery.Builder) obj);
            case 2:
                return CommonItem.buildContentForm(this.boost, this.fieldName, (IndexForm.FormQueryBuilder) obj);
            case 3:
                return CommonItem.applyPeopleNameMatch(this.boost, this.fieldName, (MatchQuery.Builder) obj);
            case 4:
                return CommonItem.applyContentPrefix(this.boost, this.fieldName, (PrefixQuery.Builder) obj);
            case 5:
                return CommonItem.applyContentMatchPhrase(this.boost, this.fieldName, (MatchPhraseQuery.Builder) obj);
            case 6:
                return CommonItem.applyLongTextPrefix(this.boost, this.fieldName, (PrefixQuery.Builder) obj);
            case 7:
                return CommonItem.applyShortLabelPrefix(this.boost, this.fieldName, (PrefixQuery.Builder) obj);
            case 8:
                return SettingItem.applyContainsQuery(this.boost, this.fieldName, (ContainsQuery.Builder) obj);
            default:
                return SettingItem.buildSettingForm(this.boost, this.fieldName, (IndexForm.FormQueryBuilder) obj);
        }
    }
}
