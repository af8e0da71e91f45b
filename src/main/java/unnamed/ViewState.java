package unnamed;

/**
 * Mutable holder for a view's position, scale, start and end values and fraction.
 */
public final class ViewState {
    public float x;
    public float y;
    public Object startValue;
    public Object endValue;
    public float scaleX;
    public float scaleY;
    public float fraction;
}
