package unnamed;

/**
 * Wraps one LabelData and lays it out with a decoration chosen by type. The three-argument
 * constructor ignores its boolean. The two-argument one also sets size to 0.
 */
public final class DecoratorBox extends LabelData {
    public final int type;
    public LabelData inner;

    public DecoratorBox(int i) {
        this.type = i;
    }

    public DecoratorBox(LabelData labelData, int i, boolean z) {
        this.type = i;
        this.inner = labelData;
    }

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

    /**
     * Builds the decorated box for the current type. Types 0, 2, 4 and the default return an empty
     * kerning node, or decorate one, when inner is null.
     */
    @Override // unnamed.LabelData
    public final LayoutResult createChild(LayoutContext layoutContext) {
        switch (this.type) {
            case 0:
                LabelData labelData = this.inner;
                if (labelData != null) {
                    // The shape is copied before the flag is set, so the override affects only
                    // this subtree and not the caller's context.
                    LayoutContext layoutContextB = layoutContext.withShape(layoutContext.shape.copyShape());
                    layoutContextB.shape.fontOverrideA = true;
                    return labelData.createChild(layoutContextB);
                }
                return new KerningNode(0.0f, 0.0f, 0.0f, 0.0f);
            case 1:
                LayoutResult layoutResultCreateChild = this.inner.createChild(layoutContext);
                HorizontalBox horizontalBox = new HorizontalBox();
                horizontalBox.add(layoutResultCreateChild);
                TokenEntry tokenEntryLookupGlyph = layoutContext.shape.lookupGlyph(layoutContext.size, "jlatexmathcedilla");
                ScaledBounds scaledBounds = tokenEntryLookupGlyph.bounds;
                LayoutResult layoutBox = new LayoutBox(tokenEntryLookupGlyph);
                float f = scaledBounds.bottom;
                // A shift wrapper is added only when the glyph's bottom is not effectively zero,
                // meaning its magnitude is over 1e-7.
                if (Math.abs(f) > 1.0E-7f) {
                    KerningNode kerningNode = new KerningNode(-f, 0.0f, 0.0f, 0.0f);
                    LayoutBuilder layoutBuilder = new LayoutBuilder(kerningNode);
                    layoutBuilder.add(layoutBox);
                    layoutBox = layoutBuilder;
                }
                float f2 = layoutResultCreateChild.width;
                LayoutBuilder layoutBuilder2 = new LayoutBuilder(layoutBox, f2, 2);
                horizontalBox.add(new KerningNode(0.0f, -(AlignmentModifier.getStyleScale(5, layoutContext) * 0.4f), 0.0f, 0.0f));
                horizontalBox.add(layoutBuilder2);
                float f3 = horizontalBox.ascent;
                float f4 = horizontalBox.descent;
                // Keeps the total height but moves the baseline to the base's. Ascent 10, descent
                // 4 and base ascent 7 give ascent 7 and descent 7.
                horizontalBox.ascent = layoutResultCreateChild.ascent;
                horizontalBox.descent = (f3 + f4) - layoutResultCreateChild.ascent;
                return horizontalBox;
            case 2:
                LabelData labelData2 = this.inner;
                if (labelData2 != null) {
                    LayoutContext layoutContextB2 = layoutContext.withShape(layoutContext.shape.copyShape());
                    layoutContextB2.shape.fontOverrideE = true;
                    return labelData2.createChild(layoutContextB2);
                }
                return new KerningNode(0.0f, 0.0f, 0.0f, 0.0f);
            case 3:
                LayoutResult layoutResultCreateChild2 = this.inner.createChild(layoutContext);
                HorizontalBox horizontalBox2 = new HorizontalBox();
                horizontalBox2.add(layoutResultCreateChild2);
                TokenEntry tokenEntryLookupGlyph2 = layoutContext.shape.lookupGlyph(layoutContext.size, "ogonek");
                ScaledBounds scaledBounds2 = tokenEntryLookupGlyph2.bounds;
                LayoutResult glyphBox = new LayoutBox(tokenEntryLookupGlyph2);
                float bottom = scaledBounds2.bottom;
                LayoutResult layoutBox2;
                if (Math.abs(bottom) > 1.0E-7f) {
                    LayoutBuilder layoutBuilder3 = new LayoutBuilder(new KerningNode(-bottom, 0.0f, 0.0f, 0.0f));
                    layoutBuilder3.add(glyphBox);
                    layoutBox2 = layoutBuilder3;
                } else {
                    layoutBox2 = glyphBox;
                }
                float f5 = layoutResultCreateChild2.width;
                LayoutBuilder layoutBuilder4 = new LayoutBuilder(layoutBox2, f5, 1);
                // The shift uses the bare glyph's ascent, not the kerned wrapper's
                horizontalBox2.add(new KerningNode(0.0f, -glyphBox.ascent, 0.0f, 0.0f));
                horizontalBox2.add(layoutBuilder4);
                float f6 = horizontalBox2.ascent;
                float f7 = horizontalBox2.descent;
                horizontalBox2.ascent = layoutResultCreateChild2.ascent;
                horizontalBox2.descent = (f6 + f7) - layoutResultCreateChild2.ascent;
                return horizontalBox2;
            case 4:
                float ruleThickness = layoutContext.shape.getRuleThickness(layoutContext.size);
                LabelData labelData3 = this.inner;
                LayoutResult layoutResultCreateChild3 = labelData3 == null ? new KerningNode(0.0f, 0.0f, 0.0f, 0.0f) : labelData3.createChild(layoutContext.makeOdd());
                // The rule has thickness t and a gap of 3t. The ascent is the child's plus 5t, so
                // t = 0.5 adds 2.5.
                RadicalBox radicalBox = new RadicalBox(layoutResultCreateChild3, 3.0f * ruleThickness, ruleThickness);
                radicalBox.descent = layoutResultCreateChild3.descent;
                radicalBox.ascent = (ruleThickness * 5.0f) + layoutResultCreateChild3.ascent;
                return radicalBox;
            case 5:
                LayoutResult layoutResultCreateChild4 = this.inner.createChild(layoutContext);
                // Copies the child's width, ascent, descent and italic, so the wrapper measures
                // the same as the child.
                LayoutBuilder layoutBuilder5 = new LayoutBuilder(null, null, 1);
                layoutBuilder5.content = layoutResultCreateChild4;
                layoutBuilder5.width = layoutResultCreateChild4.width;
                layoutBuilder5.ascent = layoutResultCreateChild4.ascent;
                layoutBuilder5.descent = layoutResultCreateChild4.descent;
                layoutBuilder5.italic = layoutResultCreateChild4.italic;
                return layoutBuilder5;
            case 6:
                boolean z = layoutContext.visible;
                // Visibility is forced only while the child lays out. The previous value is then
                // restored for siblings.
                layoutContext.visible = true;
                LayoutResult layoutResultCreateChild5 = this.inner.createChild(layoutContext);
                layoutContext.visible = z;
                return layoutResultCreateChild5;
            case 7:
                LayoutContext layoutContextB3 = layoutContext.withShape(layoutContext.shape.copyShape());
                RequestContext requestContext = layoutContextB3.shape;
                // The flag is set on a copied shape, so the caller's shape is untouched. It is
                // cleared after the child is built.
                requestContext.fontOverrideC = true;
                LayoutResult layoutResultCreateChild6 = this.inner.createChild(layoutContextB3);
                requestContext.fontOverrideC = false;
                return layoutResultCreateChild6;
            case 8:
                RequestContext requestContext2 = layoutContext.shape;
                int i = layoutContext.size;
                float fAxisOffset = requestContext2.getAxisOffset(i);
                float ruleThickness2 = requestContext2.getRuleThickness(i);
                LayoutResult layoutResultCreateChild7 = this.inner.createChild(layoutContext);
                float f8 = layoutResultCreateChild7.width;
                FilledRectElement filledRectElement = new FilledRectElement(ruleThickness2, f8, (-fAxisOffset) + ruleThickness2, 0);
                LayoutBuilder layoutBuilder6 = new LayoutBuilder(null, null, 0);
                layoutBuilder6.add(layoutResultCreateChild7);
                // Stepping back by the child's width puts the rule over the child instead of after
                // it. The rule sits at its thickness minus the axis offset.
                layoutBuilder6.add(new KerningNode(-layoutResultCreateChild7.width, 0.0f, 0.0f, 0.0f));
                layoutBuilder6.add(filledRectElement);
                return layoutBuilder6;
            case 9:
                LayoutContext layoutContextB4 = layoutContext.withShape(layoutContext.shape.copyShape());
                RequestContext requestContext3 = layoutContextB4.shape;
                requestContext3.fontOverrideD = true;
                LayoutResult layoutResultCreateChild8 = this.inner.createChild(layoutContextB4);
                requestContext3.fontOverrideD = false;
                return layoutResultCreateChild8;
            default:
                float ruleThickness3 = layoutContext.shape.getRuleThickness(layoutContext.size);
                LabelData labelData4 = this.inner;
                LayoutResult layoutResultCreateChild9 = labelData4 == null ? new KerningNode(0.0f, 0.0f, 0.0f, 0.0f) : labelData4.createChild(layoutContext);
                HorizontalBox horizontalBox3 = new HorizontalBox();
                horizontalBox3.add(layoutResultCreateChild9);
                // Adds a 3t gap below the child, then a rule of thickness t. The descent grows by
                // 5t, so t = 0.4 adds 2.0.
                horizontalBox3.add(new KerningNode(0.0f, 3.0f * ruleThickness3, 0.0f, 0.0f));
                float f9 = layoutResultCreateChild9.width;
                horizontalBox3.add(new FilledRectElement(ruleThickness3, f9, 0.0f));
                horizontalBox3.descent = (ruleThickness3 * 5.0f) + layoutResultCreateChild9.descent;
                horizontalBox3.ascent = layoutResultCreateChild9.ascent;
                return horizontalBox3;
        }
    }
}
