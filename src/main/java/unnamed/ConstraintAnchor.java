/*
 * Links one side of a widget to an anchor on another widget and keeps the reverse links, so each
 * anchor knows which anchors target it. connectInternal sets target and offsets and adds this
 * anchor to the target's dependents set, while reset takes it out again and clears target, offsets
 * and margin. canConnectTo decides which pairs of anchor types and owner kinds may be joined, and
 * getResolvedMargin picks an offset by owner and target visibility.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintAnchor {
    public final int anchorType;
    /**
     * Null, not empty, when no anchor targets this one; connectInternal creates it, and reset sets
     * it back to null once it empties.
     */
    public HashSet<ConstraintAnchor> dependents = null;

    public int finalOffset = 0;
    public boolean hasMargin;
    public int margin;

    public final ConstraintWidget owner;
    /**
     * Integer.MIN_VALUE means no resolution value was given.
     */
    public int resolvedOffset = Integer.MIN_VALUE;

    public SolverVariable solverVariable;

    public ConstraintAnchor target;


    public ConstraintAnchor(ConstraintWidget owner, int anchorType) {
        this.owner = owner;
        this.anchorType = anchorType;
    }

    /**
     * Connects without forcing, so a pair that canConnectTo rejects stays unconnected and the
     * false result is discarded here.
     */
    public final void connect(ConstraintAnchor anchor, int margin) {
        connectInternal(anchor, margin, Integer.MIN_VALUE, false);
    }

    /**
     * A null anchor disconnects through reset and still returns true; forceConnect skips the
     * canConnectTo check.
     */
    public final boolean connectInternal(ConstraintAnchor anchor, int margin, int resolution, boolean forceConnect) {
        if (anchor == null) {
            reset();
            return true;
        }
        if (!forceConnect && !canConnectTo(anchor)) {
            return false;
        }
        this.target = anchor;
        if (anchor.dependents == null) {
            anchor.dependents = new HashSet<>();
        }
        HashSet<ConstraintAnchor> hashSet = this.target.dependents;
        if (hashSet != null) {
            hashSet.add(this);
        }
        // E.g. connect(a, 16) leaves finalOffset 16 and resolvedOffset Integer.MIN_VALUE.
        this.finalOffset = margin;
        this.resolvedOffset = resolution;
        return true;
    }

    /**
     * Hands the owner of each dependent to WidgetGrouping.findDependents with the same
     * orientation, list and solver; does nothing with no dependents.
     */
    public final void notifyDependents(int orientation, WidgetGroup solver, ArrayList widgetGroups) {
        HashSet<ConstraintAnchor> hashSet = this.dependents;
        if (hashSet != null) {
            for (ConstraintAnchor anchor : hashSet) {
                WidgetGrouping.findDependents(anchor.owner, orientation, widgetGroups, solver);
            }
        }
    }

    public final int getMargin() {
        if (!hasMargin) {
            return 0;
        }
        return margin;
    }

    /**
     * Order matters: an owner with visibility 8 yields 0 first; a set resolvedOffset is used only
     * when a target exists whose owner has visibility 8; otherwise finalOffset. E.g. finalOffset
     * 16, resolvedOffset 4 and a target owner at visibility 8 give 4.
     */
    public final int getResolvedMargin() {
        ConstraintAnchor anchor;
        if (this.owner.visibility == 8) {
            return 0;
        }
        if (this.resolvedOffset != Integer.MIN_VALUE && (anchor = this.target) != null && anchor.owner.visibility == 8) {
            return this.resolvedOffset;
        }
        return this.finalOffset;
    }

    /**
     * Maps the decremented type to one of the owner's side anchors, or to null for the first
     * cases; any other value raises an AssertionError naming the side.
     */
    public final ConstraintAnchor getAnchorOfType() {
        switch (MiscUtils2.decrement(this.anchorType)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.rightAnchor;
            case 2:
                return this.owner.bottomAnchor;
            case 3:
                return this.owner.leftAnchor;
            case 4:
                return this.owner.topAnchor;
            default:
                throw new AssertionError(MiscUtils.constraintSideName(this.anchorType));
        }
    }

    /**
     * For each anchor targeting this one, checks whether the anchor getAnchorOfType picks for it
     * has a target; false with no dependents.
     */
    public final boolean hasConnectedDependents() {
        HashSet<ConstraintAnchor> hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        for (ConstraintAnchor anchor : hashSet) {
            if (anchor.getAnchorOfType().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Equal types connect, except type 6, which needs hasBaseline on both owners. Otherwise cases
     * 0, 7 and 8 never connect, and cases 1/3 and 2/4 accept two target types, plus a third when
     * the target's owner is a GuidelineWidget; e.g. own case 1 with targetType 8 connects only to
     * a guideline.
     */
    public final boolean canConnectTo(ConstraintAnchor anchor) {
        boolean connectable = false;
        if (anchor == null) {
            return false;
        }
        int targetType = anchor.anchorType;
        int type = this.anchorType;
        if (targetType == type) {
            // same-type anchors of type 6 connect only when both owners allow it
            if (type != 6) {
                return true;
            }
            if (anchor.owner.hasBaseline && this.owner.hasBaseline) {
                return true;
            }
            return false;
        }
        switch (MiscUtils2.decrement(type)) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                if (anchor.owner instanceof GuidelineWidget) {
                    if (targetType == 2 || targetType == 4 || targetType == 8) {
                        return true;
                    }
                    return connectable;
                } else if (targetType == 2 || targetType == 4) {
                    return true;
                } else {
                    return false;
                }
            case 2:
            case 4:
                if (anchor.owner instanceof GuidelineWidget) {
                    if (targetType == 3 || targetType == 5 || targetType == 9) {
                        return true;
                    }
                    return connectable;
                } else if (targetType == 3 || targetType == 5) {
                    return true;
                } else {
                    return false;
                }
            case 5:
                if (!(targetType == 2 || targetType == 4)) {
                    connectable = true;
                }
                return connectable;
            case 6:
                if (!(targetType == 6 || targetType == 8 || targetType == 9)) {
                    connectable = true;
                }
                return connectable;
            default:
                throw new AssertionError(MiscUtils.constraintSideName(this.anchorType));
        }
    }

    public final void reset() {
        HashSet<ConstraintAnchor> hashSet;
        ConstraintAnchor anchor = this.target;
        if (!(anchor == null || (hashSet = anchor.dependents) == null)) {
            hashSet.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        this.dependents = null;
        this.target = null;
        this.finalOffset = 0;
        this.resolvedOffset = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.margin = 0;
    }

    /**
     * Setting hasMargin is what lets getMargin return this value instead of 0.
     */
    public final void setMargin(int margin) {
        this.margin = margin;
        this.hasMargin = true;
    }

    public void resetSolverVariable(SolverCache cache) {
        SolverVariable variable = this.solverVariable;
        if (variable == null) {
            this.solverVariable = new SolverVariable(1);
        } else {
            variable.reset();
        }
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + MiscUtils.constraintSideName(this.anchorType);
    }
}
