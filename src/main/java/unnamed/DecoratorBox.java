/*
 * Builds a jlatexmath layout box from a wrapped LabelData child, with the branch chosen by the
 * type code fixed at construction. Some branches lay out the child with a changed context: a font
 * override flag on a copied shape, a forced visible flag, or a makeOdd context. Others decorate
 * the child's box: a cedilla or ogonek glyph below it, a RadicalBox, a rule through it at the
 * axis, or a rule below it. The other branch wraps the box with the same measurements. Each
 * decorating branch sets height and depth itself, so the baseline stays where the child's was.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.HorizontalBox;
import org.scilab.forge.jlatexmath.SpaceAtom;

/**
 * type picks the createChild branch and never changes. inner is the child being decorated and may
 * be null, which only types 0, 2, 4 and the default branch handle; the others read inner without a
 * check.
 */
public final class DecoratorBox extends LabelData {
    public final int type;
    public LabelData inner;

    /**
     * Leaves inner null, so this constructor only suits the types that accept a missing child.
     */
    public DecoratorBox(int i) {
        this.type = i;
    }

    /**
     * The boolean argument is not read, and size is left as inherited.
     */
    public DecoratorBox(LabelData labelData, int i, boolean z) {
        this.type = i;
        this.inner = labelData;
    }

    /**
     * Both switch branches store the child and reset the inherited size to 0, so type 10 behaves
     * like any other value here.
     */
    public DecoratorBox(LabelData labelData, int i) {
        this.type = i;
        switch (i) {
            case 10:
                this.inner = labelData;
                this.size = 0;
                break;
            default:
                this.inner = labelData;
                this.size = 0;
                break;
        }
    }

    @Override // unnamed.LabelData
    public final Box createChild(LayoutContext layoutContext) {
        switch (this.type) {
            case 0:
                LabelData labelData = this.inner;
                if (labelData != null) {
                    // The override flag is set on the context built from copyShape(), not on
                    // layoutContext.shape itself, so only the child's layout sees fontOverrideA.
                    LayoutContext layoutContextB = layoutContext.withShape(layoutContext.shape.copyShape());
                    layoutContextB.shape.fontOverrideA = true;
                    return labelData.createChild(layoutContextB);
                }
                // A null child gives a zero-sized kerning box instead of failing.
                return new KerningNode(0.0f, 0.0f, 0.0f, 0.0f);
            case 1:
                // Stacks the child's box above a cedilla glyph taken from the current shape at the
                // current size.
                Box layoutResultCreateChild = this.inner.createChild(layoutContext);
                VerticalBox verticalBox = new VerticalBox();
                verticalBox.add(layoutResultCreateChild);
                TokenEntry tokenEntryLookupGlyph = layoutContext.shape.lookupGlyph(layoutContext.size, "jlatexmathcedilla");
                ScaledBounds scaledBounds = tokenEntryLookupGlyph.bounds;
                Box layoutBox = new LayoutBox(tokenEntryLookupGlyph);
                float f = scaledBounds.bottom;
                // A glyph whose bottom is not zero is placed behind a horizontal kern of -bottom.
                // For example, bottom 0.15 gives a kern of -0.15. Values within 1e-7 of zero count
                // as zero and add no kern.
                if (Math.abs(f) > 1.0E-7f) {
                    KerningNode kerningNode = new KerningNode(-f, 0.0f, 0.0f, 0.0f);
                    HorizontalBox layoutBuilder = new HorizontalBox(kerningNode);
                    layoutBuilder.add(layoutBox);
                    layoutBox = layoutBuilder;
                }
                float f2 = layoutResultCreateChild.getWidth();
                // The accent row is given the child's width, so the accent is placed against the
                // same span as the child.
                HorizontalBox layoutBuilder2 = new HorizontalBox(layoutBox, f2, 2);
                // A negative vertical space of 0.4 times SpaceAtom.getFactor(5, layoutContext)
                // pulls the accent row up toward the child.
                verticalBox.add(new KerningNode(0.0f, -(SpaceAtom.getFactor(5, layoutContext) * 0.4f), 0.0f, 0.0f));
                verticalBox.add(layoutBuilder2);
                float f3 = verticalBox.getHeight();
                float f4 = verticalBox.getDepth();
                // Keeps the total height but moves the baseline to the base's. Height 10, depth
                // 4 and base height 7 give height 7 and depth 7.
                verticalBox.setHeight(layoutResultCreateChild.getHeight());
                verticalBox.setDepth((f3 + f4) - layoutResultCreateChild.getHeight());
                return verticalBox;
            case 2:
                LabelData labelData2 = this.inner;
                if (labelData2 != null) {
                    LayoutContext layoutContextB2 = layoutContext.withShape(layoutContext.shape.copyShape());
                    layoutContextB2.shape.fontOverrideE = true;
                    return labelData2.createChild(layoutContextB2);
                }
                return new KerningNode(0.0f, 0.0f, 0.0f, 0.0f);
            case 3:
                // Uses the same stacking as case 1 with the ogonek glyph, but passes alignment
                // code 1 instead of 2.
                Box layoutResultCreateChild2 = this.inner.createChild(layoutContext);
                VerticalBox verticalBox2 = new VerticalBox();
                verticalBox2.add(layoutResultCreateChild2);
                TokenEntry tokenEntryLookupGlyph2 = layoutContext.shape.lookupGlyph(layoutContext.size, "ogonek");
                ScaledBounds scaledBounds2 = tokenEntryLookupGlyph2.bounds;
                Box glyphBox = new LayoutBox(tokenEntryLookupGlyph2);
                float bottom = scaledBounds2.bottom;
                Box layoutBox2;
                if (Math.abs(bottom) > 1.0E-7f) {
                    HorizontalBox layoutBuilder3 = new HorizontalBox(new KerningNode(-bottom, 0.0f, 0.0f, 0.0f));
                    layoutBuilder3.add(glyphBox);
                    layoutBox2 = layoutBuilder3;
                } else {
                    layoutBox2 = glyphBox;
                }
                float f5 = layoutResultCreateChild2.getWidth();
                HorizontalBox layoutBuilder4 = new HorizontalBox(layoutBox2, f5, 1);
                // The shift uses the bare glyph's height, not the kerned wrapper's
                verticalBox2.add(new KerningNode(0.0f, -glyphBox.getHeight(), 0.0f, 0.0f));
                verticalBox2.add(layoutBuilder4);
                float f6 = verticalBox2.getHeight();
                float f7 = verticalBox2.getDepth();
                // This is the same baseline rule as case 1: the stack keeps its total size, and
                // the child's height becomes the stack's height.
                verticalBox2.setHeight(layoutResultCreateChild2.getHeight());
                verticalBox2.setDepth((f6 + f7) - layoutResultCreateChild2.getHeight());
                return verticalBox2;
            case 4:
                float ruleThickness = layoutContext.shape.getRuleThickness(layoutContext.size);
                LabelData labelData3 = this.inner;
                // The child is laid out in the context returned by makeOdd(). A null child becomes
                // an empty kerning box, so the result is the bare rule structure.
                Box layoutResultCreateChild3 = labelData3 == null ? new KerningNode(0.0f, 0.0f, 0.0f, 0.0f) : labelData3.createChild(layoutContext.makeOdd());
                // The rule has thickness t and a gap of 3t. The height is the child's plus 5t, so
                // t = 0.5 adds 2.5.
                RadicalBox radicalBox = new RadicalBox(layoutResultCreateChild3, 3.0f * ruleThickness, ruleThickness);
                // The depth stays the child's, so the added 5t goes only above the baseline.
                radicalBox.setDepth(layoutResultCreateChild3.getDepth());
                radicalBox.setHeight((ruleThickness * 5.0f) + layoutResultCreateChild3.getHeight());
                return radicalBox;
            case 5:
                // The child's box is not changed. It becomes the content of a fresh wrapper.
                Box layoutResultCreateChild4 = this.inner.createChild(layoutContext);
                // Copies the child's width, height, depth and italic, so the wrapper measures
                // the same as the child.
                HorizontalBox layoutBuilder5 = new HorizontalBox(null, null, 1);
                layoutBuilder5.content = layoutResultCreateChild4;
                layoutBuilder5.setWidth(layoutResultCreateChild4.getWidth());
                layoutBuilder5.setHeight(layoutResultCreateChild4.getHeight());
                layoutBuilder5.setDepth(layoutResultCreateChild4.getDepth());
                layoutBuilder5.italic = layoutResultCreateChild4.italic;
                return layoutBuilder5;
            case 6:
                // Saves the caller's visible flag, forces it to true for the child's layout, then
                // restores it, so the change does not leak into sibling layouts.
                boolean z = layoutContext.visible;
                layoutContext.visible = true;
                Box layoutResultCreateChild5 = this.inner.createChild(layoutContext);
                layoutContext.visible = z;
                return layoutResultCreateChild5;
            case 7:
                // Sets fontOverrideC only on the copied shape, and clears it again once the child
                // is laid out.
                LayoutContext layoutContextB3 = layoutContext.withShape(layoutContext.shape.copyShape());
                RequestContext requestContext = layoutContextB3.shape;
                requestContext.fontOverrideC = true;
                Box layoutResultCreateChild6 = this.inner.createChild(layoutContextB3);
                requestContext.fontOverrideC = false;
                return layoutResultCreateChild6;
            case 8:
                // Draws a rule of thickness t across the child at the math axis. The row holds the
                // child, a kern of minus its width that returns to the start, then a rule as wide
                // as the child. The rule is shifted by -axis + t, so axis 0.25 and t 0.04 give
                // -0.21.
                RequestContext requestContext2 = layoutContext.shape;
                int i = layoutContext.size;
                float fAxisOffset = requestContext2.getAxisOffset(i);
                float ruleThickness2 = requestContext2.getRuleThickness(i);
                Box layoutResultCreateChild7 = this.inner.createChild(layoutContext);
                float f8 = layoutResultCreateChild7.getWidth();
                FilledRectElement filledRectElement = new FilledRectElement(ruleThickness2, f8, (-fAxisOffset) + ruleThickness2, 0);
                HorizontalBox layoutBuilder6 = new HorizontalBox();
                layoutBuilder6.add(layoutResultCreateChild7);
                layoutBuilder6.add(new KerningNode(-layoutResultCreateChild7.getWidth(), 0.0f, 0.0f, 0.0f));
                layoutBuilder6.add(filledRectElement);
                return layoutBuilder6;
            case 9:
                // Works like case 7, but with fontOverrideD.
                LayoutContext layoutContextB4 = layoutContext.withShape(layoutContext.shape.copyShape());
                RequestContext requestContext3 = layoutContextB4.shape;
                requestContext3.fontOverrideD = true;
                Box layoutResultCreateChild8 = this.inner.createChild(layoutContextB4);
                requestContext3.fontOverrideD = false;
                return layoutResultCreateChild8;
            default:
                // Every type not listed above, including 10, draws a rule below the child. A null
                // child becomes an empty kerning box, which leaves only the gap and the rule.
                float ruleThickness3 = layoutContext.shape.getRuleThickness(layoutContext.size);
                LabelData labelData4 = this.inner;
                Box layoutResultCreateChild9 = labelData4 == null ? new KerningNode(0.0f, 0.0f, 0.0f, 0.0f) : labelData4.createChild(layoutContext);
                VerticalBox verticalBox3 = new VerticalBox();
                verticalBox3.add(layoutResultCreateChild9);
                // Adds a 3t gap below the child, then a rule of thickness t. The depth grows by
                // 5t, so t = 0.4 adds 2.0.
                verticalBox3.add(new KerningNode(0.0f, 3.0f * ruleThickness3, 0.0f, 0.0f));
                float f9 = layoutResultCreateChild9.getWidth();
                verticalBox3.add(new FilledRectElement(ruleThickness3, f9, 0.0f));
                verticalBox3.setDepth((ruleThickness3 * 5.0f) + layoutResultCreateChild9.getDepth());
                // The height stays the child's, so the rule and gap change only the depth.
                verticalBox3.setHeight(layoutResultCreateChild9.getHeight());
                return verticalBox3;
        }
    }
}
