package unnamed;

public final class EffectFactory extends LabelData {
    public static final AlignmentModifier largeSpec;
    public static final AlignmentModifier smallSpec;

    static {
        largeSpec = new AlignmentModifier(0, 0.7f, 0.0f);
        smallSpec = new AlignmentModifier(0, 0.06f, 0.0f);
    }

    @Override // unnamed.LabelData
    public final LayoutResult createChild(LayoutContext context) {
        float h = context.shape.measure(context.size);
        LayoutBuilder layoutBuilder = new LayoutBuilder(smallSpec.resolve(context));
        Quad largeQuad = largeSpec.resolve(context);
        layoutBuilder.add(new FilledRectElement(h, largeQuad.d, 0.0f));
        return layoutBuilder;
    }
}
