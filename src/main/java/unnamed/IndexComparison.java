/*
 * Compares a candidate's sibling index with a fixed number: mode 0 tests equality, mode 1 tests
 * greater-than, and any other mode tests less-than. toString renders the same test, for example
 * ":gt(2)".
 */
package unnamed;

public final class IndexComparison extends PairMatcher {
    public final int mode;
    public final int index;

    /**
     * The index comes first and the mode second, the reverse of the field order.
     */
    public IndexComparison(int i, int i2) {
        this.mode = i2;
        this.index = i;
    }

    @Override // unnamed.PairMatcher
    public final boolean matches(TreeElement element, TreeElement element2) {
        int i = this.mode;
        int i2 = this.index;
        switch (i) {
            case 0:
                return element2.siblingIndex() == i2;
            case 1:
                return element2.siblingIndex() > i2;
            default:
                // Less-than also rejects the case where both elements are the same object.
                return element != element2 && element2.siblingIndex() < i2;
        }
    }

    @Override
    public final String toString() {
        int i = this.mode;
        int i2 = this.index;
        switch (i) {
            case 0:
                return String.format(":eq(%d)", Integer.valueOf(i2));
            case 1:
                return String.format(":gt(%d)", Integer.valueOf(i2));
            default:
                return String.format(":lt(%d)", Integer.valueOf(i2));
        }
    }
}
