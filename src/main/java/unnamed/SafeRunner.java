package unnamed;

/**
 * Runs a storage task of the analytics SDK; any failure is logged and gives the fallback.
 */
public final class SafeRunner {
    private SafeRunner() {
    }

    public static Object call(Object fallback, DbTask task) {
        try {
            return task.execute();
        } catch (RuntimeException e) {
            HaLogger.error("SafeRunner", "task failed: " + SdkEnvironment.getExceptionMessage(e));
            return fallback;
        }
    }
}
