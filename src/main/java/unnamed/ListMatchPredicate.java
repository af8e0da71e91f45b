package unnamed;

import java.util.List;
import java.util.function.IntPredicate;

/**
 * Tests whether a value is among the listed ones; ScasCheckClient uses it (kind 1) to see that the
 * candidate words' categories cover every category of a compound rule.
 */
public final class ListMatchPredicate implements IntPredicate {
    public final List<Integer> values;
    public final int kind;

    public ListMatchPredicate(List<Integer> values, int kind) {
        this.values = values;
        this.kind = kind;
    }

    @Override
    public final boolean test(int value) {
        return values.contains(value);
    }
}
