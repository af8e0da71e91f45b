/*
 * Wraps an ExpressionGroup as a LabelData and, at layout, turns the group's measured box into a
 * KerningNode that keeps only the chosen dimensions. Size and length queries are answered by the
 * group. onResult stores each received result as the group's previousItem, so the wrapper keeps no
 * result of its own.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;

public final class EdgeInsetsWrapper extends LabelData implements ResultListener2 {
    public final ExpressionGroup delegate;
    public boolean keepLeft = true;
    public boolean keepTop = true;
    public boolean keepRight = true;

    /**
     * A null context yields an empty group. The flags map in order to the measured width, height
     * and depth that createChild keeps.
     */
    public EdgeInsetsWrapper(LabelData context, boolean insetLeft, boolean insetTop, boolean insetRight) {
        if (context == null) {
            this.delegate = new ExpressionGroup();
        } else {
            this.delegate = new ExpressionGroup(context);
        }
        this.keepLeft = insetLeft;
        this.keepTop = insetTop;
        this.keepRight = insetRight;
    }

    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final int getLength() {
        return this.delegate.getLength();
    }

    @Override
    public final void onResult(AsnVector result) {
        this.delegate.previousItem = result;
    }

    @Override
    public final Box createChild(LayoutContext constraints) {
        Box measured = this.delegate.createChild(constraints);
        // A disabled side becomes 0 and the shift is always kept. For example, measured width 8 with
        // keepLeft false gives 0.
        float spaceLeft = this.keepLeft ? measured.getWidth() : 0.0f;
        float spaceTop = this.keepTop ? measured.getHeight() : 0.0f;
        float spaceRight = this.keepRight ? measured.getDepth() : 0.0f;
        // The group's shift is passed through unchanged whatever the flags are.
        return new KerningNode(spaceLeft, spaceTop, spaceRight, measured.getShift());
    }
}
