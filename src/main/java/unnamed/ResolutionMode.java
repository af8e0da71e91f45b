package unnamed;

/**
 * Adding or reordering constants changes their ordinal values.
 */
public enum ResolutionMode {
    DEFAULT,

    DELEGATING,

    PROPERTIES,

    DISABLED
}
