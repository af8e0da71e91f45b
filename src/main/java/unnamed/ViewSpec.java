/*
 * Base view spec wrapping one insets snapshot: the three spec getters all return it, while most
 * other getters return fixed defaults that subclasses may override. Equality and hashing read the
 * overridable getters, not fields, so a subclass that overrides them changes how instances
 * compare.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public class ViewSpec {
    /**
     * Computed once at class initialisation by building a snapshot and following its impl chain;
     * derive returns it whatever the arguments.
     */
    public static final InsetsSnapshot defaultSpec = new InsetsSnapshotBuilder().build().impl.getSpec().impl.getDefaultSpec().impl.getFallbackSpec();
    public final InsetsSnapshot spec;

    public ViewSpec(InsetsSnapshot spec) {
        this.spec = spec;
    }

    public InsetsSnapshot getSpec() {
        return spec;
    }

    public InsetsSnapshot getDefaultSpec() {
        return spec;
    }

    public InsetsSnapshot getFallbackSpec() {
        return spec;
    }

    public void applyTo(View view) {

    }

    public Decoration getDecoration() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewSpec)) return false;

        ViewSpec viewSpecCompat = (ViewSpec) other;
        // Equal only when locked, clipped, bounds, center and decoration all match. The wrapped
        // spec, edges and margin are not compared, so two base instances with different specs are
        // equal.
        return isLocked() != viewSpecCompat.isLocked()
                || isClipped() != viewSpecCompat.isClipped()
                || !Objects.equals(getBounds(), viewSpecCompat.getBounds())
                || !Objects.equals(getCenter(), viewSpecCompat.getCenter())
                || !Objects.equals(getDecoration(), viewSpecCompat.getDecoration())
                ? false
                : true;
    }

    public CompatInsets getEdge(int edge) {
        return CompatInsets.ZERO;
    }

    public CompatInsets getCenter() {
        return CompatInsets.ZERO;
    }

    public CompatInsets getMargin() {
        // Follows getBounds, so overriding bounds also changes the margin.
        return getBounds();
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal instances get the same hash.
        return Objects.hash(isLocked(), isClipped(), getBounds(), getCenter(), getDecoration());
    }

    public CompatInsets getBounds() {
        return CompatInsets.ZERO;
    }

    public InsetsSnapshot derive(int widthSizeSpec, int heightSizeSpec, int widthPadding, int heightPadding) {
        return defaultSpec;
    }

    public boolean isClipped() {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    public boolean supports(int stateSpec) {
        return true;
    }

    public void setItems(CompatInsets[] items) {
        // This is a stub method.
    }

    public void setSpec(InsetsSnapshot spec) {
        // This is a stub method.
    }
}
