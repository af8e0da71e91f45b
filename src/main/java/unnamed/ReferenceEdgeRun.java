/*
 * Links a container widget's start node to the edges of the widgets it holds, then resolves that
 * node to the outermost of those edges. setupResolution picks the edge from chainStyle: 0 for
 * horizontal starts, 1 for horizontal ends, 2 for vertical starts and 3 for vertical ends. update
 * then sets the node to the smallest referenced value (styles 0 and 2) or the largest (any other
 * style), plus offset. applyDependencies copies the result into the widget's horizontal or
 * vertical chain size. canResolve always returns false.
 */
package unnamed;

import java.util.ArrayList;

public class ReferenceEdgeRun extends WidgetRun {
    public ReferenceEdgeRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    /**
     * Makes node wait on this run's start: start lists node as a dependent and node lists start as
     * a dependency, so the edge is recorded on both sides.
     */
    private void addDependency(DependencyNode dependencyNode) {
        DependencyNode dependencyNode2 = this.start;
        dependencyNode2.dependents.add(dependencyNode);
        dependencyNode.dependencies.add(dependencyNode2);
    }

    @Override
    public final void setupResolution() {
        int i;
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof ConstraintContainer) {
            DependencyNode dependencyNode = this.start;
            // start is marked resolved before the style check, so it stays marked even for an
            // unmatched chainStyle that adds no edges.
            dependencyNode.resolved = true;
            ConstraintContainer constraintContainer = (ConstraintContainer) constraintWidget;
            int i2 = constraintContainer.chainStyle;
            boolean z = constraintContainer.includeGone;
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 == 3) {
                            dependencyNode.type = 7;
                            for (int i3 = 0; i3 < constraintContainer.widgetCount; i3++) {
                                ConstraintWidget constraintWidget2 = constraintContainer.widgets[i3];
                                // Widgets with visibility 8 are skipped unless includeGone is set;
                                // each kept widget's vertical end becomes a dependency of start.
                                if (z || constraintWidget2.visibility != 8) {
                                    DependencyNode dependencyNode2 = constraintWidget2.verticalRun.end;
                                    dependencyNode2.dependents.add(dependencyNode);
                                    dependencyNode.dependencies.add(dependencyNode2);
                                }
                            }
                            // Afterwards the container's own edges on the same axis are made to
                            // depend on start.
                            addDependency(this.widget.verticalRun.start);
                            addDependency(this.widget.verticalRun.end);
                            return;
                        }
                        // A chainStyle outside 0 to 3 adds no edges.
                        return;
                    }
                    dependencyNode.type = 6;
                    int i4 = 0;
                    while (true) {
                        i = constraintContainer.widgetCount;
                        if (i4 >= i) {
                            break;
                        }
                        ConstraintWidget constraintWidget3 = constraintContainer.widgets[i4];
                        // Same filter as above; here each kept widget's vertical start is linked.
                        if (z || constraintWidget3.visibility != 8) {
                            DependencyNode dependencyNode3 = constraintWidget3.verticalRun.start;
                            dependencyNode3.dependents.add(dependencyNode);
                            dependencyNode.dependencies.add(dependencyNode3);
                        }
                        i4++;
                    }
                    addDependency(this.widget.verticalRun.start);
                    addDependency(this.widget.verticalRun.end);
                    return;
                }
                dependencyNode.type = 5;
                int i5 = 0;
                while (true) {
                    int i6 = constraintContainer.widgetCount;
                    if (i5 >= i6) {
                        break;
                    }
                    ConstraintWidget constraintWidget4 = constraintContainer.widgets[i5];
                    // Here each kept widget's horizontal end is linked.
                    if (z || constraintWidget4.visibility != 8) {
                        DependencyNode dependencyNode4 = constraintWidget4.horizontalRun.end;
                        dependencyNode4.dependents.add(dependencyNode);
                        dependencyNode.dependencies.add(dependencyNode4);
                    }
                    i5++;
                }
                addDependency(this.widget.horizontalRun.start);
                addDependency(this.widget.horizontalRun.end);
                return;
            }
            dependencyNode.type = 4;
            int i7 = 0;
            while (true) {
                int i8 = constraintContainer.widgetCount;
                if (i7 >= i8) {
                    break;
                }
                ConstraintWidget constraintWidget5 = constraintContainer.widgets[i7];
                // Here each kept widget's horizontal start is linked.
                if (z || constraintWidget5.visibility != 8) {
                    DependencyNode dependencyNode5 = constraintWidget5.horizontalRun.start;
                    dependencyNode5.dependents.add(dependencyNode);
                    dependencyNode.dependencies.add(dependencyNode5);
                }
                i7++;
            }
            addDependency(this.widget.horizontalRun.start);
            addDependency(this.widget.horizontalRun.end);
        }
    }

    @Override
    public void update(Updatable updatable) {
        ConstraintContainer constraintContainer = (ConstraintContainer) this.widget;
        int i = constraintContainer.chainStyle;
        DependencyNode dependencyNode = this.start;
        // -1 means no minimum has been seen yet and the maximum starts at 0, so with no
        // dependencies the value becomes offset - 1 for styles 0 and 2, and offset otherwise.
        int i2 = -1;
        int i3 = 0;
        // smallest and largest value among the referenced nodes
        for (DependencyNode dependencyNode2 : (ArrayList<DependencyNode>) dependencyNode.dependencies) {
            int i5 = dependencyNode2.value;
            if (i2 == -1 || i5 < i2) {
                i2 = i5;
            }
            if (i3 < i5) {
                i3 = i5;
            }
        }
        // Example: referenced values 10, 40 and 25 with offset 5 give 15 for style 0 or 2, and 45
        // for any other style.
        if (i != 0 && i != 2) {
            dependencyNode.setValue(i3 + constraintContainer.offset);
        } else {
            dependencyNode.setValue(i2 + constraintContainer.offset);
        }
    }

    @Override
    public final void applyDependencies() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof ConstraintContainer) {
            int i = ((ConstraintContainer) constraintWidget).chainStyle;
            DependencyNode dependencyNode = this.start;
            // Styles 0 and 1 write the horizontal chain size; every other style writes the
            // vertical one.
            if (i != 0 && i != 1) {
                constraintWidget.verticalChainSize = dependencyNode.value;
            } else {
                constraintWidget.horizontalChainSize = dependencyNode.value;
            }
        }
    }

    @Override
    public final void computeDimensions() {
        // Clears the resolution node and resets start before the next pass.
        this.resolutionNode = null;
        this.start.reset();
    }

    @Override
    public final boolean canResolve() {
        return false;
    }
}
