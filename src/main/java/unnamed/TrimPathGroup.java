/*
 * Holds animation groups and trims a path with each one that is present and not hidden, walking
 * the list from the last added to the first.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;

public final class TrimPathGroup {
    public final ArrayList trimPaths = new ArrayList();

    public final void applyTrimPaths(Path path) {
        ArrayList arrayList = this.trimPaths;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            AnimationGroup animationGroup = (AnimationGroup) arrayList.get(size);
            ShapeMeasure shapeMeasure = GraphicsUtils.measureCache;
            // Start and end are divided by 100 and the offset by 360, so a start of 25 becomes
            // 0.25.
            if (animationGroup != null && !animationGroup.hidden) {
                GraphicsUtils.trimPath(path, animationGroup.startAnimation.getValue() / 100.0f, animationGroup.endAnimation.getValue() / 100.0f, animationGroup.offsetAnimation.getValue() / 360.0f);
            }
        }
    }

    public void addTrimPath(AnimationGroup group) {
        this.trimPaths.add(group);
    }
}
