/*
 * Pairs a text and a flag with a selector, so that one Function can configure several search query
 * builders. apply casts its argument to the builder type that the selector expects and passes it,
 * with the stored text and flag, to a static helper on CommonItem or PhotoItem. It returns that
 * helper's result. The two constructors differ only in the order in which they accept text and
 * flag, and both fill the same three fields.
 */
package unnamed;

import com.hihonor.searchservice.common.transport.CommonItem;
import com.hihonor.searchservice.common.transport.PhotoItem;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.MatchPhraseQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;

import java.util.function.Function;

/**
 * 搜索查询构造函数集合，通过kind字段区分
 *
 * kind=0：CommonItem.buildShortHideForm
 * kind=1：CommonItem.applyShortHideMatchPhraseLang
 * kind=2：CommonItem.applyShortLabelTerm
 * kind=3：PhotoItem.buildPhotoForm
 * kind=4：PhotoItem.applyPhotoMatch
 * 其他：PhotoItem.applyPhotoMatchPhrase
 */
public final class QueryBuilderFunction4 implements Function {

    public final int kind;
    public final String text;
    public final boolean flag;

    /**
     * 根据kind创建搜索条件构造函数
     * @param text 查询文本内容
     * @param flag 开关参数
     * @param kind 操作类型
     */
    public QueryBuilderFunction4(final String text, final boolean flag, final int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
    }

    /**
     * 根据kind创建搜索条件构造函数（flag与text顺序调换）
     * @param flag 开关参数
     * @param text 查询文本内容
     * @param kind 操作类型
     */
    public QueryBuilderFunction4(final boolean flag, final String text, final int kind) {
        this.kind = kind;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final Object apply(Object capture) {
        // A capture of the wrong builder type throws ClassCastException; for example, kind 2 needs
        // a TermQuery.Builder and kind 3 needs an IndexForm.FormQueryBuilder.
        switch (kind) {
            case 0:
                return CommonItem.buildShortHideForm(text, flag, ((IndexForm.FormQueryBuilder) capture));
            case 1:
                return CommonItem.applyShortHideMatchPhraseLang(text, flag, ((MatchPhraseQuery.Builder) capture));
            case 2:
                // Kinds 2 and 4 pass flag before text, matching those helpers' parameter order.
                return CommonItem.applyShortLabelTerm(flag, text, ((TermQuery.Builder) capture));
            case 3:
                return PhotoItem.buildPhotoForm(text, flag, ((IndexForm.FormQueryBuilder) capture));
            case 4:
                return PhotoItem.applyPhotoMatch(flag, text, ((MatchQuery.Builder) capture));
            // Any kind outside 0 to 4, negative values included, lands here and must be given a
            // MatchPhraseQuery.Builder.
            default:
                return PhotoItem.applyPhotoMatchPhrase(text, flag, ((MatchPhraseQuery.Builder) capture));
        }
    }
}
