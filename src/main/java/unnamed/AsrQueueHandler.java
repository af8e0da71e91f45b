/*
 * Runs work posted to a Looper's queue, where each message's obj holds either a NamedRunnable, run
 * directly, or a nested Message, sent through the normal Handler dispatch; anything else is logged
 * as invalid. Each dispatch is timed in wall-clock milliseconds and logged when it runs long.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class AsrQueueHandler extends Handler {
    public final String tag = "ServiceConnector";

    public AsrQueueHandler(Looper looper) {
        super(looper, null);
    }

    private static final String TAG = "AsrQueueWorker";

    @Override
    public final void dispatchMessage(Message message) {
        String msgWhat;
        final long beginTime = System.currentTimeMillis();
        final Object messageObj = message.obj;
        if (messageObj instanceof NamedRunnable) {
            final NamedRunnable callback = (NamedRunnable) messageObj;
            msgWhat = callback.name;
            callback.run();
        } else if (messageObj instanceof Message) {
            final Message msg = (Message) messageObj;
            msgWhat = String.valueOf(msg.what);
            // Only the inner message reaches super, so the outer message's own callback and what
            // are not used.
            super.dispatchMessage(msg);
        } else {
            msgWhat = null;
            AiCapabilityLog.d(TAG, "invalid type");
        }
        final long time = System.currentTimeMillis() - beginTime;
        // For example, a callback taking 5200 ms logs "ServiceConnector_<name> msg consume too
        // long 5200"; an invalid obj shows null as the name.
        if (time >= 5000) {
            final StringBuilder builder = new StringBuilder();
            builder.append(tag).append('_').append(msgWhat).append(" msg consume too long ").append(time);
            AiCapabilityLog.d(TAG, builder.toString());
        }
    }
}
