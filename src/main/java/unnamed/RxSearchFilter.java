package unnamed;

import android.text.TextUtils;

import java.util.function.Predicate;

/**
 * The stages of the search-box stream that end in the AI search helper. Kind 1 passes typed text
 * that is not empty and differs from the text seen last; kind 2 records the text on the helper and
 * passes it on; kind 5 hands it to the helper, which shows the AI search authorisation or card.
 */
public final class RxSearchFilter implements Predicate<Object>, ArgsFunction, ThrowingConsumer {
    public final SearchAuthHelper helper;
    public final int kind;

    public RxSearchFilter(SearchAuthHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        SearchQuery query = (SearchQuery) obj;
        return query.type == 1 && !TextUtils.isEmpty(query.text) && !query.text.equals(helper.lastText);
    }

    @Override
    public Object apply(Object obj) {
        SearchAuthHelper.dispatchDoOnNext(helper, (SearchQuery) obj);
        return obj;
    }

    @Override
    public void accept(Object obj) {
        SearchAuthHelper.dispatchInputText(helper, (SearchQuery) obj);
    }
}
