/*
 * Routes MCP requests arriving through a callback to a dispatcher for one service object. The
 * constructor reflectively creates the dispatcher through the service's own class loader using a
 * no-argument constructor, and keeps null if that fails. onExecute checks the request and its
 * method name, then hands them with params and extras to the dispatcher. Each failure is reported
 * through callback.onError with a numeric code instead of being thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.mcp.CollectCenterMcpServiceDispatcher;
import com.hihonor.internal.appmcp.AppMcpServiceCompat;

public class McpRequestRouter {

    public final AppMcpServiceCompat service;
    public final CollectCenterMcpServiceDispatcher dispatcher;

    public McpRequestRouter(AppMcpServiceCompat service) {
        this.service = service;
        Class clazz = service.getClass();
        // The dispatcher is looked up as a class named after the service with a "Dispatcher" suffix.
        String dispatcherName = MiscUtils2.joinTwo(clazz.getCanonicalName(), "Dispatcher");
        // Stays null on any load, cast or instantiation failure, which makes every later onExecute
        // report code 2004.
        CollectCenterMcpServiceDispatcher created = null;

        try {
            created = (CollectCenterMcpServiceDispatcher) clazz.getClassLoader().loadClass(dispatcherName)
                    .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
        } catch (Throwable e) {
            ConfigStore.log(MiscUtils2.concatThree("createDispatcher for ", dispatcherName, " failed msg ").append(e.getMessage()).toString());
        }

        dispatcher = created;
    }

    public void onExecute(McpCallback callback) {
        if (dispatcher != null) {
            McpRequest request = callback.getRequest();
            if (request == null) {
                callback.onError(3005, "request is null.");
                return;
            }
            String methodName = request.method;
            if (TextUtils.isEmpty(methodName)) {
                callback.onError(3001, "Dispatch exception Cannot find method: " + methodName);
                return;
            }
            try {
                dispatcher.dispatch(service, methodName, request.params, request.extras, callback);
            } catch (Throwable e) {
                callback.onError(3007, "Dispatch exception: " + e.getMessage());
            }
        } else {
            callback.onError(2004, "Cannot find dispatcher for: " + service.getClass().getCanonicalName());
        }
    }
}
