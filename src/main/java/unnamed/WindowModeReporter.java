package unnamed;

/**
 * The window mode that the full-screen window last came back in, for usage reports: 0 full
 * screen, 2 multi-window.
 */
public final class WindowModeReporter {
    public static volatile int windowMode;

    private WindowModeReporter() {
    }

    public static void setWindowMode(int mode) {
        windowMode = mode;
        Logger4.info("WindowModeReporter", "windowMode: " + mode);
    }
}
