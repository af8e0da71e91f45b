/*
 * Two-argument predicate deciding whether two MatchItem values count as matching.
 */
package unnamed;

public abstract class PairMatcher {
    public abstract boolean matches(MatchItem lhs, MatchItem rhs);
}
