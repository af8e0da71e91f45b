/*
 * Builds a vertical box holding one filled rectangle; the first size comes from the context's
 * shape resolved against its size, the other two come from minValue and maxValue.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;

public final class RangedShapeProvider extends LabelData {
    public float minValue;
    public float maxValue;

    @Override // unnamed.LabelData
    public final Box createChild(LayoutContext layoutContext) {
        float resolved = layoutContext.shape.resolve(layoutContext.size);
        FilledRectElement filledRectElement = new FilledRectElement(resolved, this.minValue, this.maxValue, 0);
        VerticalBox verticalBox = new VerticalBox();
        verticalBox.add(filledRectElement);
        verticalBox.type = 13;
        return verticalBox;
    }
}
