/*
 * Callback that casts each value to UseCase.RequestValue and posts it to SearchEventHub; any other
 * type throws ClassCastException.
 */
package unnamed;

import com.hihonor.aiso.ui.localsearch.eventhub.SearchEventHub;
import com.hihonor.aiso.ui.localsearch.logic.usecase.UseCase;

public final class SearchRequestHandler implements LiveDataResultCallback {
    @Override
    public final void accept(Object value) {
        SearchEventHub.postRequest((UseCase.RequestValue) value);
    }
}
