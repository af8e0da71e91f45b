package unnamed;

/**
 * Three progress states for a computation that may detect recursion.
 */
public enum ComputeState {
    NOT_COMPUTED,
    COMPUTING,
    RECURSION_WAS_DETECTED;
}
