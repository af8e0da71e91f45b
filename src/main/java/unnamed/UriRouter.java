/*
 * Process-wide registry that maps URI strings to a CallObject holding the request class for that
 * route. The single instance and its empty map are created in the static initializer, before any
 * addRoute call.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class UriRouter {
    public static final UriRouter INSTANCE;
    public HashMap routes;

    static {
        UriRouter uriRouter = new UriRouter();
        uriRouter.routes = new HashMap();
        INSTANCE = uriRouter;
    }

    public final void addRoute(Class requestClass, String uri) {
        // TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("URI cannot be null.");
        }
        CallObject callObject = new CallObject();
        callObject.requestClass = requestClass;
        // Adding a route for a URI that is already registered replaces the earlier entry.
        this.routes.put(uri, callObject);
    }
}
