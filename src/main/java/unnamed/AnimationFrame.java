/*
 * Steps a zoom animation once per display frame, scaling the owner's image toward a value mapped
 * between startX and startY around the fixed point targetX, targetY, and reposting itself on the
 * image view until the eased progress reaches 1.
 */
package unnamed;

public final class AnimationFrame implements Runnable {
    public final ZoomAnimator owner;
    public final float targetX;
    public final float targetY;
    public final long startTime;
    public final float startX;
    public final float startY;

    public AnimationFrame(ZoomAnimator zoomAnimator, float f, float f2, float f3, float f4) {
        this.owner = zoomAnimator;
        this.targetX = f3;
        this.targetY = f4;
        this.startTime = System.currentTimeMillis();
        this.startX = f;
        this.startY = f2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Progress is elapsed time over zoomDuration, capped at 1, so a late frame still ends the
        // animation: 150 ms into a 300 ms zoom gives 0.5.
        float progress = Math.min(1.0f, ((System.currentTimeMillis() - this.startTime) * 1.0f) / this.owner.zoomDuration);
        float interpolation = this.owner.interpolator.getInterpolation(progress);
        ZoomAnimator animator = this.owner;
        float endValue = this.startY;
        float startValue = this.startX;
        // onScale receives the ratio of the mapped value to the current scale rather than the
        // mapped value itself.
        animator.onScale(MiscUtils.mapValue(endValue, startValue, interpolation, startValue) / this.owner.getScale(), this.targetX, this.targetY);
        if (interpolation < 1.0f) {
            animator.imageView.postOnAnimation(this);
        }
    }
}
