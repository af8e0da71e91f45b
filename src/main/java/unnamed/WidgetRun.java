/*
 * Base for a per-orientation layout run of a ConstraintWidget. Each run owns start and end
 * dependency nodes and a dimension notifier, linked into a graph through dependencies and
 * dependents lists. Subclasses wire that graph in applyDependencies and setupResolution.
 * resolveDimension then turns resolved target nodes and margins into a size for match-constraint
 * runs, and into start and end positions. getLimitedSize clamps sizes to the widget's min and max.
 */
package unnamed;

public abstract class WidgetRun implements Updatable {
    public ConstraintWidget widget;
    public int priority = 1;
    /**
     * Match-constraint mode read by resolveDimension: 0 takes the available space, 1 the smaller
     * of count and available, 2 the parent's size scaled by the widget's bias, and 3 a ratio of
     * the other orientation's size.
     */
    public int dimensionBehaviour = 0;
    public DimensionBehaviour behaviour;
    /**
     * Holds this run's size; applyDependency makes every node it wires depend on it.
     */
    public final ProgressNotifier dimension = new ProgressNotifier(this);
    public int offset = 0;
    public boolean isDone = false;
    public final DependencyNode start = new DependencyNode(this);
    public ResolutionGroup resolutionNode = null;
    public final DependencyNode end = new DependencyNode(this);

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /**
     * Makes node depend on dependencyNode at a fixed offset and records the back edge, so
     * dependencyNode lists node among its dependents.
     */
    public static void addDependency2(DependencyNode node, DependencyNode dependencyNode, int i) {
        node.dependencies.add(dependencyNode);
        node.offset = i;
        dependencyNode.dependents.add(node);
    }

    /**
     * Orientation 0 picks the horizontal run and anything else the vertical run. Decremented
     * anchor types 1 and 2 map to the run's start, 3 and 4 to its end, and all other types or a
     * missing target to null.
     */
    public static DependencyNode getAnchorForSide(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor target = anchor.target;
        DependencyNode node = null;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        WidgetRun run = orientation == 0 ? owner.horizontalRun : owner.verticalRun;
        int ordinal = MiscUtils2.decrement(target.anchorType);
        if (ordinal != 1 && ordinal != 2) {
            if (ordinal == 3 || ordinal == 4) {
                node = run.end;
            }
            return node;
        }
        return run.start;
    }

    // Maps the target anchor type to the matching node of the owner's horizontal or vertical run.
    public static DependencyNode getAnchorForType(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        int ordinal = MiscUtils2.decrement(target.anchorType);
        ConstraintWidget owner = target.owner;
        if (ordinal == 1) {
            return owner.horizontalRun.start;
        }
        if (ordinal == 2) {
            return owner.verticalRun.start;
        }
        if (ordinal == 3) {
            return owner.horizontalRun.end;
        }
        if (ordinal == 4) {
            return owner.verticalRun.end;
        }
        // Type 5 maps to the vertical run's baseline; any other value, including 0, gives null.
        if (ordinal != 5) {
            return null;
        }
        return owner.verticalRun.baseline;
    }

    /**
     * Unlike addDependency2, node depends on dependsOn and on this run's dimension, and keeps a
     * margin and notifier instead of an offset. It is registered as a dependent of dependsOn and
     * notifier, but not of the dimension.
     */
    public final void applyDependency(DependencyNode node, DependencyNode dependsOn, int margin, ProgressNotifier notifier) {
        node.dependencies.add(dependsOn);
        node.dependencies.add(this.dimension);
        node.margin = margin;
        node.notifier = notifier;
        dependsOn.dependents.add(node);
        notifier.dependents.add(node);
    }

    public abstract void applyDependencies();

    public abstract void computeDimensions();

    /**
     * Both anchors need targets, because the looked-up nodes are dereferenced without a null
     * check. Nothing happens until both target nodes are resolved.
     */
    public final void resolveDimension(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
        DependencyNode startTarget = getAnchorForType(startAnchor);
        DependencyNode endTarget = getAnchorForType(endAnchor);
        if (startTarget.resolved && endTarget.resolved) {
            int startPosition = startTarget.value + startAnchor.getResolvedMargin();
            int endPosition = endTarget.value - endAnchor.getResolvedMargin();
            // Space between the margins: targets at 0 and 500 with margins 10 and 20 give
            // positions 10 and 480, so available is 470.
            int available = endPosition - startPosition;
            ProgressNotifier progressNotifier = this.dimension;
            // A size is computed only for a still-unresolved match-constraint run. Any other run
            // needs its dimension resolved elsewhere before the positions below are set.
            if (!progressNotifier.resolved && this.behaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                int matchType = this.dimensionBehaviour;
                if (matchType == 0) {
                    progressNotifier.resolve(getLimitedSize(available, orientation));
                } else if (matchType == 1) {
                    // Mode 1 clamps count by min and max but never exceeds the space: count 600
                    // with available 470 gives 470.
                    progressNotifier.resolve(Math.min(getLimitedSize(progressNotifier.count, orientation), available));
                } else if (matchType == 2) {
                    ConstraintWidget constraintWidget = this.widget;
                    ConstraintWidget parent = constraintWidget.parent;
                    ProgressNotifier parentDimension = null;
                    if (parent != null) {
                        // Only a parent whose size in this orientation is already resolved is
                        // used; otherwise the dimension stays unresolved on this pass.
                        ProgressNotifier candidate = (orientation != 0 ? parent.verticalRun : parent.horizontalRun).dimension;
                        if (candidate.resolved) {
                            parentDimension = candidate;
                        }
                    }
                    if (parentDimension != null) {
                        float f = orientation == 0 ? constraintWidget.horizontalBias : constraintWidget.verticalBias;
                        // Rounds half up: parent 333 with factor 0.5 gives 166.5 + 0.5 = 167, then
                        // clamped by min and max.
                        progressNotifier.resolve(getLimitedSize((int) ((parentDimension.value * f) + 0.5f), orientation));
                    }
                } else if (matchType == 3) {
                    ConstraintWidget constraintWidget = this.widget;
                    // Skipped when both runs are match-constraint in mode 3; otherwise the other
                    // orientation's size is used once it is resolved.
                    if (constraintWidget.horizontalRun.behaviour != DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.horizontalRun.dimensionBehaviour != 3 || constraintWidget.verticalRun.behaviour != DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.verticalRun.dimensionBehaviour != 3) {
                        ProgressNotifier otherDimension = orientation == 0 ? constraintWidget.verticalRun.dimension : constraintWidget.horizontalRun.dimension;
                        if (otherDimension.resolved) {
                            float ratio = constraintWidget.dimensionRatio;
                            // The vertical run divides and the horizontal run multiplies: with
                            // ratio 2, a width of 300 gives a height of 150, and a height of 150
                            // gives a width of 300; this result is not clamped.
                            if (orientation == 1) {
                                progressNotifier.resolve((int) ((otherDimension.value / ratio) + 0.5f));
                            } else {
                                progressNotifier.resolve((int) ((ratio * otherDimension.value) + 0.5f));
                            }
                        }
                    }
                }
            }
            if (this.dimension.resolved) {
                int size = this.dimension.value;
                DependencyNode endNode = this.end;
                DependencyNode startNode = this.start;
                // When the size fills the space exactly, start and end sit on the margins and bias
                // is not used.
                if (size == available) {
                    startNode.resolve(startPosition);
                    endNode.resolve(endPosition);
                    return;
                }
                ConstraintWidget constraintWidget = this.widget;
                float bias = orientation == 0 ? constraintWidget.horizontalChainBias : constraintWidget.verticalChainBias;
                // Both anchors on the same node centre the widget on that node, ignoring margins:
                // the span becomes zero and the bias 0.5.
                if (startTarget == endTarget) {
                    startPosition = startTarget.value;
                    endPosition = endTarget.value;
                    bias = 0.5f;
                }
                // Start is startPosition + (span - size) * bias, rounded. With start 10, end 480,
                // size 200 and bias 0.3 it is 10 + 270*0.3 + 0.5 = 91, and end is start plus size,
                // 291.
                startNode.resolve((int) (((endPosition - startPosition) - size) * bias + (startPosition + 0.5f)));
                endNode.resolve(startNode.value + this.dimension.value);
            }
        }
    }

    public abstract void setupResolution();

    public abstract boolean canResolve();

    /**
     * Gives 0 while the size is still unresolved, so callers cannot tell unresolved from a true
     * zero.
     */
    public long getResolvedDimension() {
        ProgressNotifier progressNotifier = this.dimension;
        if (progressNotifier.resolved) {
            return progressNotifier.value;
        }
        return 0L;
    }

    @Override
    public void update(Updatable updatable) {
    }

    public void updateRunEnd(Updatable updatable) {
    }

    public void updateRunStart(Updatable updatable) {
    }

    /**
     * Applies min first, then max, with a max of 0 or less meaning no limit. Min 50 with size 20
     * gives 50; max 100 with size 150 gives 100; min 200, max 100 and size 50 give 100.
     */
    public final int getLimitedSize(int size, int orientation) {
        int limited;
        if (orientation == 0) {
            ConstraintWidget constraintWidget = this.widget;
            int maxWidth = constraintWidget.maxWidth;
            limited = Math.max(constraintWidget.minWidth, size);
            if (maxWidth > 0) {
                limited = Math.min(maxWidth, limited);
            }
            if (limited != size) {
                return limited;
            }
        } else {
            ConstraintWidget constraintWidget = this.widget;
            int maxHeight = constraintWidget.maxHeight;
            limited = Math.max(constraintWidget.minHeight, size);
            if (maxHeight > 0) {
                limited = Math.min(maxHeight, limited);
            }
            if (limited != size) {
                return limited;
            }
        }
        return size;
    }
}
