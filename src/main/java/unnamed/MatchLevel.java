/*
 * Five match levels from none to full; ordinal order ranks them, NO_MATCH lowest.
 */
package unnamed;

public enum MatchLevel {

    NO_MATCH,

    INCONCLUSIVE,

    WEAK_MATCH,

    SOLID_MATCH,

    FULL_MATCH
}
