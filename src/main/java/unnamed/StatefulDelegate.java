package unnamed;

// Drawable that always reports itself as stateful

public final class StatefulDelegate extends BaseShapeDrawable {
    /**
     * Always true, so views forward each drawable state change via setState.
     */
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulDelegate(ShapeModel model) {
        super(model);
    }
}
