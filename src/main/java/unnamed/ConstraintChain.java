/*
 * Mutable description of one chain of constraint widgets, laid out horizontally or vertically.
 * Only the anchor, the style, the orientation and the weight are set at construction. The widget
 * references, the counts, the list and the edge flags stay null, 0 or false until code that walks
 * the chain fills them in.
 */
package unnamed;

import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class ConstraintChain {
    public ConstraintWidget previousWidget;
    public ConstraintWidget nextWidget;
    public ConstraintWidget firstWidget;
    public ConstraintWidget lastWidget;
    public int chainIndex;
    public int widgetCount;
    /**
     * Stays null until the chain's members are collected into it.
     */
    public ArrayList widgets;
    public boolean hasLeftEdge;
    public boolean hasRightEdge;
    public boolean hasTopEdge;
    public boolean hasBottomEdge;
    public ConstraintWidget headWidget;
    public ConstraintWidget tailWidget;
    public float weight;
    public final ConstraintWidget anchor;
    public final int style;
    public final boolean vertical;

    public ConstraintChain(ConstraintWidget anchor, int style, boolean vertical) {
        this.weight = 0.0f;
        this.anchor = anchor;
        this.style = style;
        this.vertical = vertical;
    }
}
