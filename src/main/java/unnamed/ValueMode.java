package unnamed;

/**
 * Three modes: a value that is always null, constant, or dynamic.
 */
public enum ValueMode {
    ALWAYS_NULL,
    CONSTANT,
    DYNAMIC;
}
