/*
 * A markup element whose appendNothing and appendNothingSuffix overrides have empty bodies, so
 * calling either adds nothing to the StringBuilder.
 */
package unnamed;

public final class NoOpPrinter extends MarkupElement {
    public NoOpPrinter(MarkupTag tag, String str, im attributes) {
        super(tag, str, attributes);
    }

    @Override // unnamed.MarkupElement
    public final void appendNothing(StringBuilder sb, int i, op1 outputSettings) {
    }

    @Override // unnamed.MarkupElement
    public final void appendNothingSuffix(StringBuilder sb, int i, op1 outputSettings) {
    }
}
