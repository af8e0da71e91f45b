/*
 * A ConstraintWidget that keeps a list of child widgets. add moves a widget here from any earlier
 * WidgetGroup parent, and C clears the list before the parent class's C runs. resetSolverVariables
 * passes the same cache on to each child after the widget itself.
 */
package unnamed;

import java.util.ArrayList;

public abstract class WidgetGroup extends ConstraintWidget {
    public ArrayList children;

    @Override
    public void C() {
        this.children.clear();
        super.C();
    }

    public abstract void applyConstraints();

    public void add(ConstraintWidget widget) {
        this.children.add(widget);
        // A current parent V must be a WidgetGroup, or this cast throws. Re-adding a widget to
        // this same group leaves one entry, because remove drops the first of the two copies and
        // calls the widget's C.
        ConstraintWidget parent = widget.V;
        if (parent != null) {
            ((WidgetGroup) parent).remove(widget);
        }
        widget.setParent(this);
    }

    public void remove(ConstraintWidget widget) {
        this.children.remove(widget);
        widget.C();
    }

    @Override
    public void resetSolverVariables(SolverCache cache) {
        super.resetSolverVariables(cache);
        int count = this.children.size();
        for (int i = 0; i < count; i++) {
            ((ConstraintWidget) this.children.get(i)).resetSolverVariables(cache);
        }
    }
}
