/*
 * Holds the Android context and start id for one constraints command. At construction it builds a
 * PrecompEntry from the trackers of the command context's manager. TAG is created once for
 * logging.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {
    public static final String TAG = CollectItemHelper.makeTag("ConstraintsCmdHandler");
    public final Context context;
    public final PrecompEntry constraintsTracker;
    public final int startId;

    public ConstraintsCommandHandler(Context context, int startId, CommandContext commandContext) {
        this.context = context;
        this.startId = startId;
        this.constraintsTracker = new PrecompEntry(commandContext.manager.trackers, null);
    }
}
