package unnamed;

/**
 * Stand-in for the analytics report SDK's stat method (outside code, no registry serves it; the app's
 * code names it without a package): how two rows of one statistic merge, in this order: count, sum,
 * maximum, minimum. A row stores it by name.
 */
public enum StatMethod {
    COUNT,
    SUM,
    MAX,
    MIN
}
