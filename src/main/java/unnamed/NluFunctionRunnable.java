/*
 * Holds the six arguments of one NLU function request so the request can run later, for example on
 * an executor. When run, it asks the NLUFunctionManager singleton for the NLU function and passes
 * in a ScheduleCallback built from those same fields.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.hihonor.collectcenter.magicservice.function.NLUFunctionManager;

public final class NluFunctionRunnable implements Runnable {
    public final Context context;
    public final TaggedHolder callback;
    public final String uuid;
    public final boolean flag;

    public final JsonObject params;
    public final boolean enabled;

    public NluFunctionRunnable(Context context, TaggedHolder callback, String uuid, boolean flag, JsonObject params, boolean enabled) {
        this.context = context;
        this.callback = callback;
        this.uuid = uuid;
        this.flag = flag;
        this.params = params;
        this.enabled = enabled;
    }


    @Override
    public void run() {
        NLUFunctionManager.getInstance().getNluFunction(new ScheduleCallback(context, callback, uuid, flag, params, enabled));
    }
}
