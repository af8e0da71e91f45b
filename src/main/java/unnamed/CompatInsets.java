/*
 * Immutable four-edge inset value that converts to and from the platform Insets type. The create,
 * max and fromPlatform factories all go through create, which returns the shared ZERO for all-zero
 * input instead of allocating. equals and hashCode compare all four edges, so two separately built
 * instances with equal edges behave the same as keys in a set or map.
 */
package unnamed;

import android.graphics.Insets;

public final class CompatInsets {

    public static final CompatInsets ZERO = new CompatInsets(0, 0, 0, 0);

    public final int bottom;

    public final int left;

    public final int right;

    public final int top;

    public CompatInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value for each edge independently, so (4,0,2,0) and (1,3,1,0) give
     * (4,3,2,0); if all four maxima are zero the result is ZERO.
     */
    public static CompatInsets max(CompatInsets first, CompatInsets second) {
        return create(Math.max(first.left, second.left), Math.max(first.top, second.top),
                Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    public static CompatInsets create(int left, int top, int right, int bottom) {
        // OR-ing the four values gives zero only when every one is zero, because any set bit
        // survives the OR. So (0,0,0,0) returns the shared ZERO, while (0,0,0,-1) builds a new
        // instance.
        if ((left | top | right | bottom) == 0) {
            return ZERO;
        }
        return new CompatInsets(left, top, right, bottom);
    }

    public static CompatInsets fromPlatform(Insets insets) {
        return create(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return InsetsFactory.create(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final CompatInsets insets = (CompatInsets) other;
        return bottom == insets.bottom && left == insets.left && right == insets.right && top == insets.top;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over left, top, right and bottom in that order, consistent
        // with equals, which compares the same four fields.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom
                + '}';
    }
}
