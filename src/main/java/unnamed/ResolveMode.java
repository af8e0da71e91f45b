/*
 * Three modes; their declaration order fixes their ordinals at 0, 1 and 2.
 */
package unnamed;

public enum ResolveMode {
    CONFLICTS_ONLY,
    SUCCESS_ONLY,
    BOTH
}
