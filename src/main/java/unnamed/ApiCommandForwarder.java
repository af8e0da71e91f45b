/*
 * Logs every command it receives. Only for code 6201 does it pass the host and the Context held by
 * a weak reference to CallApiImpl.handleCommand.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ApiCommandForwarder extends CommandCallback {
    public final CallApiImpl host;
    public final WeakReference<Context> contextRef;

    public ApiCommandForwarder(CallApiImpl callApiImpl, WeakReference<Context> weakReference) {
        this.host = callApiImpl;
        this.contextRef = weakReference;
    }

    @Override
    public final void doCommand(int apiCode, String dataStr) {
        ApiLog.logInfo("CallAPIImpl", "doCommand code=" + apiCode + " data=" + dataStr);
        if (6201 == apiCode) {
            // The weak reference may already be cleared, so handleCommand can receive a null ctx.
            Context ctx = contextRef.get();
            CallApiImpl.handleCommand(host, ctx);
        }
    }
}
