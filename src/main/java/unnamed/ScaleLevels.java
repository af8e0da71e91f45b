package unnamed;

/**
 * The zoom steps of a FileViewerImageView, as multiples of the fitted size: pinching stays between
 * minScale and maxScale, and a double tap goes min, mid, max and back to min.
 */
public final class ScaleLevels {
    public float minScale = 1.0F;
    public float midScale = 1.75F;
    public float maxScale = 3.0F;
}
