/*
 * Wraps one synchronous post through an AbstractAccessMethod as a Callable. The target, method
 * name, parameter map and argument are fixed at construction, so the post runs only when some
 * thread invokes call().
 */
package unnamed;

import com.hihonor.intellianalytics.unifiedaccess.base.AbstractAccessMethod;

import java.util.Map;
import java.util.concurrent.Callable;

public final class AccessMethodCall implements Callable {
    public final int mode;
    public final AbstractAccessMethod accessMethod;
    public final String methodName;
    public final Map parameters;
    public final Object argument;

    public AccessMethodCall(AbstractAccessMethod abstractAccessMethod, String str, Map map, Object obj, int i) {
        this.mode = i;
        this.accessMethod = abstractAccessMethod;
        this.methodName = str;
        this.parameters = map;
        this.argument = obj;
    }

    @Override
    public final Object call() {
        Object result;
        // Mode 0 routes to the V2 delegate, and any other mode, such as 1 or -1, uses
        // delegatePostSync; the delegate's result is returned unchanged.
        switch (this.mode) {
            case 0:
                result = AbstractAccessMethod.delegatePostSyncV2(this.accessMethod, this.methodName, this.parameters, this.argument);
                break;
            default:
                result = AbstractAccessMethod.delegatePostSync(this.accessMethod, this.methodName, this.parameters, this.argument);
                break;
        }
        return result;
    }
}
