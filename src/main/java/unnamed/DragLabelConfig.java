package unnamed;

/**
 * The drag label parser that the capsule's drag listener uses.
 */
public final class DragLabelConfig implements DragLabelParser {
    public static final DragLabelConfig instance = new DragLabelConfig();

    private DragLabelConfig() {
    }
}
