/*
 * Supplies the outline of a shape drawn by a LottieDrawable. It creates a keyframe path animation,
 * registers it with the animation context and listens for its updates and for trim-path changes.
 * setContents sorts the contents before this one into trim groups and other bindings. getPath
 * keeps its result cached until invalidate clears pathValid. It then rebuilds the path from the
 * animation, sets the even-odd fill rule and applies the trims.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class PathContent implements PathProvider, AnimationListener {

    public final Path path = new Path();
    public final TrimPathGroup trimPathHelper = new TrimPathGroup();

    public final boolean closed;
    public final LottieDrawable drawable;
    public final PathKeyframeAnimation animation;

    public boolean pathValid;

    public PathContent(LottieDrawable drawable, AnimationContext animationContext,
                ShapePathData shapePath) {
        this.closed = shapePath.closed;
        this.drawable = drawable;
        animation = new PathKeyframeAnimation(shapePath.shapeData.value);
        animationContext.addAnimation(animation);
        // Every keyframe update calls invalidate, which drops the cached path and asks the
        // drawable to redraw.
        animation.addUpdateListener(this);
    }

    @Override
    public void invalidate() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Animation> contentsBefore, List<Animation> contentsAfter) {
        List<AnimationBinding> animations = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Animation animation = contentsBefore.get(i);
            // Only groups with index 1 are treated as trim paths. Listening to them means a trim
            // change also invalidates the cached path.
            if (animation instanceof AnimationGroup
                    && ((AnimationGroup) animation).index == 1) {
                AnimationGroup trimPath = (AnimationGroup) animation;
                trimPathHelper.addTrimPath(trimPath);
                trimPath.addListener(this);
            } else if (animation instanceof AnimationBinding) {
                if (animations == null) {
                    animations = new ArrayList<>();
                }
                animations.add((AnimationBinding) animation);
            }
        }
        // Replaces any earlier bindings, and stays null when no binding appears in contentsBefore.
        animation.bindings = animations;
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        // Clears the previous outline before either branch below fills or returns it.
        path.reset();

        if (closed) {
            pathValid = true;
            return path;
        }

        Path path = animation.getPath();
        // A null animation path returns the empty path without setting pathValid, so the next call
        // tries again.
        if (path == null) {
            return this.path;
        }

        // Path.set copies the animation's contents into this owned path, so applying the trims
        // changes only the copy.
        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        trimPathHelper.applyTrimPaths(this.path);

        pathValid = true;
        return this.path;
    }
}
