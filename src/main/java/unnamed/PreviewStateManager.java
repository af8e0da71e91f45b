package unnamed;

/**
 * Whether a preview trampoline screen is currently up; CommPreviewActivity clears the mark when
 * it is destroyed.
 */
public final class PreviewStateManager {
    public static final PreviewStateManager INSTANCE = new PreviewStateManager();

    private volatile boolean previewActive;

    private PreviewStateManager() {
    }

    public void setPreviewActive(boolean active) {
        this.previewActive = active;
    }
}
