/*
 * Drives a clear-text end icon that shows only while the attached EditText, or the icon itself,
 * has focus and the text is non-empty. setUpAnimators must have run before animateEndIcon, because
 * it builds the show set and the hide fade that animateEndIcon starts and cancels. The show set
 * scales the icon from 0.8 to 1 while it fades in from 0 to 1, and the hide animator fades it from
 * 1 to 0. Focus changes on the field and on the icon share one handler. scheduleEndIconCheck posts
 * a recheck onto the EditText's message queue.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public final OnClickDispatcher clickListener;
    /**
     * Reads the same theme token as scaleDuration, with 100 passed as the last argument here and
     * 150 there.
     */
    public final int fadeDuration;
    public final int scaleDuration;
    public final TimeInterpolator fadeInterpolator;
    public final TimeInterpolator scaleInterpolator;
    public final FocusChangeHandler focusChangeHandler;
    /**
     * Both animators stay null until setUpAnimators runs.
     */
    public AnimatorSet showAnimator;
    public ValueAnimator hideAnimator;
    /**
     * Null until setEditText, and shouldShowClearIcon returns false while it is null.
     */
    public EditText editText;

    public ClearTextEndIconDelegate(TextInputDelegate textInputDelegate) {
        super(textInputDelegate);
        this.clickListener = new OnClickDispatcher(this, 1);
        this.focusChangeHandler = new FocusChangeHandler(this, 0);
        this.fadeDuration = LiveDataTransforms.resolveThemeDuration(textInputDelegate.getContext(), MotionTokens.motionDurationShort3, 100);
        this.scaleDuration = LiveDataTransforms.resolveThemeDuration(textInputDelegate.getContext(), MotionTokens.motionDurationShort3, 150);
        this.fadeInterpolator = LiveDataTransforms.resolveThemeInterpolator(textInputDelegate.getContext(), MotionTokens.motionEasingLinearInterpolator, AnimationUtils2.linearInterpolator);
        this.scaleInterpolator = LiveDataTransforms.resolveThemeInterpolator(textInputDelegate.getContext(), MotionTokens.motionEasingEmphasizedInterpolator, AnimationUtils2.springInterpolator);
    }

    private void onAlphaUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        this.endIconView.setAlpha(value);
    }

    private void onScaleUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        View view = this.endIconView;
        view.setScaleX(value);
        view.setScaleY(value);
    }

    // Entry points used by the animator update listeners.
    public static void updateAlpha(ClearTextEndIconDelegate delegate, ValueAnimator animator) {
        delegate.onAlphaUpdate(animator);
    }

    public static void updateScale(ClearTextEndIconDelegate delegate, ValueAnimator animator) {
        delegate.onScaleUpdate(animator);
    }

    @Override
    public final void updateEndIconVisibility() {
        // While suffix text is set, visibility changes are not animated.
        if (this.endLayout.suffixText != null) {
            return;
        }
        animateEndIcon(shouldShowClearIcon());
    }

    public final void animateEndIcon(boolean isEnd) {
        // True when the icon already has the target visibility. The animator is then started and
        // ended at once, so it jumps to its final values instead of replaying. For example, an
        // icon that is already visible with isEnd true starts the show set and ends it
        // immediately.
        boolean needEnd = this.endLayout.isEndIconVisible() == isEnd;
        // When the show set is already running, a repeated show request does nothing, so the
        // running animation is not restarted.
        if (isEnd && !this.showAnimator.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimator.start();
            if (needEnd) {
                this.showAnimator.end();
                return;
            }
            return;
        }
        if (!isEnd) {
            // Cancelling the opposite animator first keeps the two from writing alpha at the same
            // time.
            this.showAnimator.cancel();
            this.hideAnimator.start();
            if (needEnd) {
                this.hideAnimator.end();
            }
        }
    }

    public final boolean shouldShowClearIcon() {
        EditText editText = this.editText;
        // Either view may hold focus, but text is still required: a focused field holding ""
        // returns false.
        return editText != null && (editText.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }

    @Override
    public final int getIconContentDescription() {
        return TooltipStrings.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawable() {
        return IconDrawables.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusChangeHandler;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusChangeHandler;
    }

    @Override
    public final void setEditText(EditText input) {
        this.editText = input;
        // The initial state is applied directly, without animation.
        this.textInputLayout.setEndIconVisible(shouldShowClearIcon());
    }

    @Override
    public final void applyEndIconVisibility(boolean visible) {
        // Opposite test to updateEndIconVisibility: this path animates only while suffix text is
        // set.
        if (this.endLayout.suffixText == null) {
            return;
        }
        animateEndIcon(visible);
    }

    @Override
    public final void setUpAnimators() {
        // Scale part of the show set, using the emphasized interpolator and scaleDuration.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        valueAnimator.setInterpolator(this.scaleInterpolator);
        valueAnimator.setDuration(this.scaleDuration);
        valueAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 1));
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator2.setInterpolator(this.fadeInterpolator);
        valueAnimator2.setDuration(this.fadeDuration);
        // Both fade animators use update tag 0 and the scale animator uses tag 1.
        valueAnimator2.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.showAnimator = animatorSet;
        animatorSet.playTogether(valueAnimator, valueAnimator2);
        this.showAnimator.addListener(new ShowAnimatorListener(this));
        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator3.setInterpolator(this.fadeInterpolator);
        valueAnimator3.setDuration(this.fadeDuration);
        valueAnimator3.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        this.hideAnimator = valueAnimator3;
        valueAnimator3.addListener(new HideAnimatorListener(this));
    }

    @Override
    public final void scheduleEndIconCheck() {
        EditText editText = this.editText;
        if (editText != null) {
            // Posting defers the check until the EditText's queue reaches it. With no EditText
            // attached, nothing is scheduled.
            editText.post(new DispatchRunnable7(this, 19));
        }
    }
}
