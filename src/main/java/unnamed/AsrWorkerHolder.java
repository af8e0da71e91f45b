/*
 * Holds one shared HandlerThread named "AsrQueueWorker", built when the class initializes.
 */
package unnamed;

import android.os.HandlerThread;

public final class AsrWorkerHolder {
    public static final AsrWorkerHolder INSTANCE = new AsrWorkerHolder();

    public final HandlerThread workerThread = GlLogger.newHandlerThread("AsrQueueWorker");

}
