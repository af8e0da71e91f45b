package unnamed;

/**
 * Ends an update interaction for the screen that started the check: records the result code that
 * the update dialog ended with.
 */
public final class UpdateInfoHandler {
    public final ActivityContextHolder contextHolder;

    public UpdateInfoHandler(ActivityContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    public final void multiplyByInt(int code) {
        Logger4.info("AutoCheckAppUpdateHelper", "update interaction end, code=" + code
                + ", activity alive=" + (contextHolder.activityRef.get() != null));
    }
}
