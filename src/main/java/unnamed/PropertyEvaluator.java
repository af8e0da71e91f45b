/*
 * evaluateFrame copies its seven frame values into one reused ViewState and passes it to evaluate.
 * Here evaluate ignores that state and returns the interpolator given at construction, or null
 * from the no-argument constructor.
 */
package unnamed;

public class PropertyEvaluator {
    // Temporary variable to avoid unnecessary new object
    public final ViewState state = new ViewState();
    public final SrcAtopColorFilter interpolator;

    public PropertyEvaluator() {
        this.interpolator = null;
    }

    public PropertyEvaluator(final SrcAtopColorFilter srcAtopColorFilter) {
        this.interpolator = srcAtopColorFilter;
    }

    /**
     * Overridable hook. The state it receives is overwritten by the next evaluateFrame call, so it
     * must not be kept.
     */
    public Object evaluate(final ViewState state) {
        return interpolator;
    }

    public final Object evaluateFrame(final float positionX,
                                      final float positionY, final Object tag,
                                      final Object target, final float width,
                                      final float height, final float alpha) {
        state.positionX = positionX;
        state.positionY = positionY;
        state.tag = tag;
        state.target = target;
        state.width = width;
        state.height = height;
        state.alpha = alpha;
        return evaluate(state);
    }

    public final void setAnimation(BaseAnimation animation) {
    }
}
