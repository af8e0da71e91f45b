/*
 * Receives the result of an ability call for one query. onResult clears the owner's querying flag,
 * launches a BrainAgentResultBlock in the owner's scope with the result bundle, the query, the
 * callback, the owner and the session id, and then resets the owner's last query to an empty
 * string.
 */
package unnamed;

import android.os.Bundle;

public final class QueryBrainAgentCallback extends AbstractAbilityCallback {
    public final AiQueryOwner owner;
    public final String query;
    public final LocalResponseCallback callbackContext;
    public final String sessionId;

    public QueryBrainAgentCallback(
            AiQueryOwner owner,
            String query,
            LocalResponseCallback callbackContext,
            String sessionId) {
        this.owner = owner;
        this.query = query;
        this.callbackContext = callbackContext;
        this.sessionId = sessionId;
    }

    @Override
    public final void onResult(Bundle bundle, String errorMsg) {
        owner.isQuerying = false;
        CommonUtils3.launch(
                owner.scope,
                null,
                null,
                new BrainAgentResultBlock(bundle, query, callbackContext, owner, sessionId,  null),
                3);
        owner.lastQuery = "";
    }
}
