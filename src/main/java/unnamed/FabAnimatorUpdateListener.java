/*
 * On each animation frame, moves a floating action button's alpha, X and Y scale, and image-matrix
 * scale from start values toward end values captured at construction. The animator's current value
 * drives every property. Alpha is passed to interpolateClamped with a 0 to 0.2 window of that
 * value, and the other properties use plain lerp over the whole value. A single shared Matrix is
 * refilled on every frame and then set on the view again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingActionButtonImpl host;
    public final float startAlpha;
    public final float endAlpha;
    public final float startScaleX;
    /**
     * One end value is used for both axes, so X and Y may start at different scales but finish at
     * the same one.
     */
    public final float endScale;
    public final float startScaleY;
    public final float startTranslation;
    public final float endTranslation;
    public final Matrix imageMatrix;

    public FabAnimatorUpdateListener(FloatingActionButtonImpl host, float startAlpha, float endAlpha, float startScaleX, float endScale, float startScaleY, float startTranslation, float endTranslation, Matrix imageMatrix) {
        this.host = host;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;
        this.startTranslation = startTranslation;
        this.endTranslation = endTranslation;
        this.imageMatrix = imageMatrix;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, because any other type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        FloatingActionButtonImpl impl = this.host;
        impl.view.setAlpha(AnimationUtils2.interpolateClamped(this.startAlpha, this.endAlpha, 0.0f, 0.2f, floatValue));
        FloatingActionButton floatingActionButton = impl.view;
        float scaleXFrom = this.startScaleX;
        float scaleTo = this.endScale;
        floatingActionButton.setScaleX(AnimationUtils2.lerp(scaleXFrom, scaleTo, floatValue));
        float scaleYFrom = this.startScaleY;
        impl.view.setScaleY(AnimationUtils2.lerp(scaleYFrom, scaleTo, floatValue));
        float translationFrom = this.startTranslation;
        float translationTo = this.endTranslation;
        // The start and end translation pair drives the image-matrix scale, not a view
        // translation. The value is stored on the host and also used to rebuild the matrix.
        impl.imageMatrixScale = AnimationUtils2.lerp(translationFrom, translationTo, floatValue);
        float lerp = AnimationUtils2.lerp(translationFrom, translationTo, floatValue);
        Matrix matrix = this.imageMatrix;
        // calculateImageMatrixFromScale writes into the shared imageMatrix, so the view needs it
        // set again on the next line to pick up the change.
        impl.calculateImageMatrixFromScale(lerp, matrix);
        impl.view.setImageMatrix(matrix);
    }
}
