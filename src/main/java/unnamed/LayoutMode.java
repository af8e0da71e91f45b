package unnamed;

/**
 * How a memory list lays out its cards: one column (LIST) or a staggered grid (STAGGERED).
 */
public enum LayoutMode {
    LIST,
    STAGGERED
}
