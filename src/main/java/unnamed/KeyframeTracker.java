/*
 * Wraps the first Selection2 of a list as a FloatInterval whose start and end come from that
 * keyframe's progress bounds and which is never empty. contains does not test range membership; it
 * reports whether the value repeats the last one seen. containsStrict reports whether the keyframe
 * is not static.
 */
package unnamed;

import java.util.List;

public final class KeyframeTracker implements FloatInterval {
    /**
     * Starts at -1, so a first call to contains with -1.0f already counts as a repeat.
     */
    public float currentProgress = -1.0f;
    public final Selection2 keyframe;

    public KeyframeTracker(List list) {
        // Only the first element is kept; an empty list makes get(0) throw.
        this.keyframe = (Selection2) list.get(0);
    }

    @Override // unnamed.FloatInterval
    public final float getStart() {
        return this.keyframe.getStartProgress();
    }

    @Override // unnamed.FloatInterval
    public final float getEndInclusive() {
        return this.keyframe.getEndProgress();
    }

    @Override // unnamed.FloatInterval
    public final boolean isEmpty() {
        return false;
    }

    // True when f equals the last seen value; otherwise remembers f and returns false.
    @Override // unnamed.FloatInterval
    public final boolean contains(float f) {
        if (this.currentProgress == f) {
            return true;
        }
        this.currentProgress = f;
        return false;
    }

    @Override // unnamed.FloatInterval
    public final boolean containsStrict(float f) {
        return !this.keyframe.isStatic();
    }

    @Override // unnamed.FloatInterval
    public final Selection2 getBounds() {
        return this.keyframe;
    }
}
