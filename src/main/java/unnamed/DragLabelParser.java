package unnamed;

/**
 * Reads the label of a dragged clip; DragLabelConfig holds the one instance.
 */
public interface DragLabelParser {
}
