package unnamed;

/**
 * Times a long database job (restore, recopy, capsule collect): start() or begin() marks its
 * beginning, end() or finish() logs how long it took since then.
 */
public final class DbTraceHelper {
    public static final DbTraceHelper INSTANCE = new DbTraceHelper();
    private static final String TAG = "DbTraceHelper";

    private volatile long startTime;

    private DbTraceHelper() {
    }

    public void start() {
        startTime = System.currentTimeMillis();
        Logger4.d(TAG, "trace start");
    }

    public void begin() {
        start();
    }

    public void end() {
        Logger4.d(TAG, "trace end, cost " + (System.currentTimeMillis() - startTime) + " ms");
    }

    public void finish() {
        end();
    }
}
