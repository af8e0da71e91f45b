/*
 * Builds a typeset box for one of three letter-and-mark combinations, chosen by the kind passed to
 * the constructor. Kind 0 places i beside j, kind 1 places l beside the textapos symbol, and any
 * other kind stacks a bar symbol over t. Each glyph comes from context.shape at context.size, and
 * uppercase switches every letter to its capital form. Negative spaces and kerns pull the pieces
 * closer together than their natural widths would leave them.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import org.scilab.forge.jlatexmath.SpaceAtom;

public final class AccentedSymbolLayout extends LabelData {
    /**
     * Mutable and read on every createChild call, so it can be changed after construction and the
     * next box picks it up.
     */
    public boolean uppercase;
    public final int kind;

    public AccentedSymbolLayout(int i) {
        this.kind = i;
    }

    @Override
    public final Box createChild(LayoutContext context) {
        switch (this.kind) {
            case 0:
                LayoutBox layoutBox = new LayoutBox(context.shape.getChar("mathnormal", context.size, (char) (uppercase ? 'I' : 'i')));
                LayoutBox layoutBox2 = new LayoutBox(context.shape.getChar("mathnormal", context.size, (char) (uppercase ? 'J' : 'j')));
                HorizontalBox builder = new HorizontalBox(layoutBox);
                // A negative-width space overlaps the i and j boxes by 0.065 rather than leaving
                // their natural gap.
                builder.add(new SpaceAtom(0, -0.065f, 0.0f, 0.0f).createBox(context));
                builder.add(layoutBox2);
                return builder;
            case 1:
                LayoutBox layoutBox3 = new LayoutBox(context.shape.getSymbol(context.size, "textapos"));
                LayoutBox layoutBox4 = new LayoutBox(context.shape.getChar("mathnormal", context.size, (char) (uppercase ? 'L' : 'l')));
                HorizontalBox builder2 = new HorizontalBox(layoutBox4);
                // Capital L needs a larger pull (-0.3) than lowercase l (-0.13) to bring the
                // apostrophe close to the stem.
                if (uppercase) {
                    builder2.add(new SpaceAtom(0, -0.3f, 0.0f, 0.0f).createBox(context));
                } else {
                    builder2.add(new SpaceAtom(0, -0.13f, 0.0f, 0.0f).createBox(context));
                }
                builder2.add(layoutBox3);
                return builder2;
            default:
                TokenEntry barToken = context.shape.getSymbol(context.size, "bar");
                ScaledBounds scaledBounds = barToken.metrics;
                Box layoutBox5 = new LayoutBox(context.shape.getChar("mathnormal", context.size, (char) (uppercase ? 'T' : 't')));
                Box layoutBox6 = new LayoutBox(barToken);
                float f = scaledBounds.offset;
                // Values within 1e-7 of zero count as no offset; otherwise a horizontal kern of
                // -offset ahead of the bar cancels it, e.g. offset 0.02 gives a kern of -0.02.
                if (Math.abs(f) > 1.0E-7f) {
                    KerningNode kerningNode = new KerningNode(-f, 0.0f, 0.0f, 0.0f);
                    HorizontalBox kernedBar = new HorizontalBox(kerningNode);
                    kernedBar.add(layoutBox6);
                    layoutBox6 = kernedBar;
                }
                // The bar is placed in a box exactly as wide as the t, so its width never widens
                // the combined glyph.
                HorizontalBox centeredBar = new HorizontalBox(layoutBox6, layoutBox5.getWidth(), 2);
                VerticalBox column = new VerticalBox();
                column.add(layoutBox5);
                // The vertical box stacks the t above the bar; a kern of minus half the t's height
                // (t height 0.6 gives -0.3) pulls the bar up into the letter instead of below it.
                column.add(new KerningNode(0.0f, layoutBox5.getHeight() * (-0.5f), 0.0f, 0.0f));
                column.add(centeredBar);
                return column;
        }
    }
}
