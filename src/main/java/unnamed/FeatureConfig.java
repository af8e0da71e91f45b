package unnamed;

/**
 * Build-time feature switches.
 */
public final class FeatureConfig {
    /** AI summaries of collected items (VlmRequestHandler.generateSummary and the history run). */
    public static final boolean SUPPORT_AI_SUMMARY = true;

    private FeatureConfig() {
    }
}
