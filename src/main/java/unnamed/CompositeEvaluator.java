/*
 * Combines PairMatcher children into one matcher: AndEvaluator matches only when every child
 * matches, and OrEvaluator matches when any child does. Both keep their children in the shared
 * evaluators list, and the constructors copy its size into count. Each matches loop reads only
 * count entries, so children added to evaluators after construction are skipped unless count is
 * set again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class CompositeEvaluator extends PairMatcher {
    /**
     * Number of children that matches checks. The constructors set it from evaluators.size() after
     * filling the list.
     */
    public int count;
    public final ArrayList<PairMatcher> evaluators;

    public static final class AndEvaluator extends CompositeEvaluator {
        public AndEvaluator(Collection<PairMatcher> evaluators) {
            super(evaluators);
        }

        public AndEvaluator(PairMatcher... matchers) {
            this(Arrays.asList(matchers));
        }

        @Override // unnamed.PairMatcher
        public boolean matches(MatchTarget part, MatchTarget gender) {
            // Walks the children from last to first and stops at the first one that fails. With no
            // children the loop never runs and the result is true.
            for (int i2 = this.count - 1; i2 >= 0; i2--) {
                if (!this.evaluators.get(i2).matches(part, gender)) {
                    return false;
                }
            }
            return true;
        }

        public String toString() {
            // Children's text is joined with no separator, while OrEvaluator joins with ", ".
            return TextJoiner.join("", this.evaluators);
        }
    }

    public static final class OrEvaluator extends CompositeEvaluator {
        public OrEvaluator(Collection<PairMatcher> list) {
            if (this.count > 1) {
                this.evaluators.add(new AndEvaluator(list));
            } else {
                this.evaluators.addAll(list);
            }
            this.count = this.evaluators.size();
        }

        public OrEvaluator() {
        }

        @Override // unnamed.PairMatcher
        public boolean matches(MatchTarget part, MatchTarget gender) {
            // Walks the children from first to last and returns at the first match. With no
            // children the result is false.
            for (int i2 = 0; i2 < this.count; i2++) {
                if (this.evaluators.get(i2).matches(part, gender)) {
                    return true;
                }
            }
            return false;
        }

        public String toString() {
            return TextJoiner.join(", ", this.evaluators);
        }
    }

    public CompositeEvaluator() {
        this.count = 0;
        this.evaluators = new ArrayList<>();
    }

    public CompositeEvaluator(Collection<PairMatcher> list) {
        this();
        this.evaluators.addAll(list);
        this.count = this.evaluators.size();
    }
}
