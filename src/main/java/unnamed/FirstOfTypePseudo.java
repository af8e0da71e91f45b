/*
 * Selector node for the :first-of-type pseudo-class; its three ints go unchanged to SelectorBase
 * and it prints as ":first-of-type".
 */
package unnamed;

public final class FirstOfTypePseudo extends SelectorBase {
    public FirstOfTypePseudo(int a, int b, int c) {
        super(a, b, c);
    }

    @Override // unnamed.SelectorBase
    public final String toString() {
        return ":first-of-type";
    }
}
