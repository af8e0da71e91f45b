/*
 * Lists the four ways a dimension can be sized: fixed, wrap content, match constraint or match
 * parent.
 */
package unnamed;

public enum DimensionBehaviour {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT;

    DimensionBehaviour() {
    }
}
