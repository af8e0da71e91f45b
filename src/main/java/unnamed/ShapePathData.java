/*
 * Immutable shape-path description with a name, index, shape data and hidden flag; createContent
 * turns it into a PathContent bound to the drawable and animation context, and toString prints
 * only the name and index.
 */
package unnamed;

public final class ShapePathData implements ContentFactory {
    public final String name;
    public final int index;
    public final ShapeData shapeData;
    public final boolean hidden;

    public ShapePathData(String str, int i, ShapeData shapeData, boolean z) {
        this.name = str;
        this.index = i;
        this.shapeData = shapeData;
        this.hidden = z;
    }

    @Override
    public final Content2 createContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, AnimationContext animationContext) {
        return new PathContent(lottieDrawable, animationContext, this);
    }

    @Override
    public final String toString() {
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
