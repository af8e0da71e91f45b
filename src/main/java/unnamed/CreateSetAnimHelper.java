/*
 * Drives the on-screen sequence for creating a collection. startAnim shows the tips and loops two
 * Lottie loading animations while the content is hidden. playDisappearAnim ends the loading text
 * and can reveal a success count. startShowCollectionListAnim crossfades from the tips to the
 * content. The views are public fields that the caller must assign first; each method either
 * checks some of them for null and logs instead of animating, or uses them directly.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.manage.collection.FlowingTextView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class CreateSetAnimHelper {
    public FrameLayout contentView;
    public LinearLayout creatingTips;
    public FlowingTextView creatingTipsText;
    public LottieAnimationView iconLoading;
    public LottieAnimationView backgroundLoading;
    public HwImageView background;
    public HwTextView successTipsText;

    /**
     * Bound to the main looper, so its messages are handled on the UI thread whichever thread
     * sends them.
     */
    public final EventHandler handler = new EventHandler(this, Looper.getMainLooper(), 3);

    /**
     * Static and given the helper explicitly. It returns without changing any view when
     * creatingTips is null or the interpolator cannot be loaded, which leaves the content hidden
     * as startAnim left it.
     */
    public static void startShowCollectionListAnim(CreateSetAnimHelper helper) {
        View creatingTips = helper.creatingTips;
        if (creatingTips == null) {
            Logger4.error("CreateSetAnimHelper", "startShowCollectionListAnim mCreatingTips is null");
            return;
        }
        Context context = creatingTips.getContext();
        Interpolator interpolator = null;
        if (context != null) {
            try {
                // curve interpolator provided by the system resources
                interpolator = AnimationUtils.loadInterpolator(context, 34078724);
            } catch (Resources.NotFoundException e) {
                Log.w("AnimatorUtils:", "getIosCurveInterpolator: resource not found!");
            }
        }
        // A missing resource is caught above and leaves interpolator null, and this check turns
        // that into an early return.
        if (interpolator == null) {
            Logger4.error("CreateSetAnimHelper", "startShowCollectionListAnim interpolator06 is null");
            return;
        }
        // Alpha is zeroed before showing so
        // the content does not flash at full opacity before contentAlpha starts.
        helper.contentView.setAlpha(0.0f);
        helper.contentView.setVisibility(View.VISIBLE);
        // All three fades share the 400 ms duration and the interpolator, so the tips and loading
        // background fade out exactly while the content fades in.
        ObjectAnimator tipsAlpha = ObjectAnimator.ofFloat(helper.creatingTips, "alpha", new float[]{1.0f, 0.0f});
        tipsAlpha.setDuration(400L);
        tipsAlpha.setInterpolator(interpolator);
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(helper.backgroundLoading, "alpha", new float[]{1.0f, 0.0f});
        backgroundAlpha.setDuration(400L);
        backgroundAlpha.setInterpolator(interpolator);
        ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(helper.contentView, "alpha", new float[]{0.0f, 1.0f});
        contentAlpha.setDuration(400L);
        contentAlpha.setInterpolator(interpolator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new CollectionListShowListener(helper));
        // The two playTogether calls set no order between their animators, so all three start
        // together when the set starts; CollectionListShowListener receives the set's lifecycle
        // callbacks.
        animatorSet.playTogether(tipsAlpha, backgroundAlpha);
        animatorSet.playTogether(contentAlpha);
        animatorSet.start();
        // Message what 3 goes to the helper's EventHandler 200 ms after start, halfway through the
        // 400 ms fade.
        Handler handler = helper.handler;
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessageDelayed(message, 200L);
    }

    /**
     * Needs all seven view fields. If any of iconLoading, backgroundLoading or creatingTipsText is
     * null it logs the first message; otherwise, if any of the other four is null, it logs the
     * second. In both cases no view is touched.
     */
    public final void startAnim() {
        if (this.iconLoading != null && this.backgroundLoading != null && this.creatingTipsText != null) {
            if (this.creatingTips != null && this.contentView != null && this.successTipsText != null && this.background != null) {
                // Resets to the loading state: tips visible at full opacity, content gone with
                // alpha 1, loading icon and text fully visible, success text hidden.
                LinearLayout linearLayout = this.creatingTips;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                LinearLayout linearLayout2 = this.creatingTips;
                if (linearLayout2 != null) {
                    linearLayout2.setAlpha(1.0f);
                }
                FrameLayout frameLayout = this.contentView;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
                FrameLayout frameLayout2 = this.contentView;
                if (frameLayout2 != null) {
                    frameLayout2.setAlpha(1.0f);
                }
                LottieAnimationView lottieAnimationView = this.iconLoading;
                if (lottieAnimationView != null) {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.setAlpha(1.0f);
                }
                FlowingTextView flowingTextView = this.creatingTipsText;
                if (flowingTextView != null) {
                    flowingTextView.setVisibility(View.VISIBLE);
                    flowingTextView.setAlpha(1.0f);
                }
                HwTextView hwTextView = this.successTipsText;
                if (hwTextView != null) {
                    hwTextView.setVisibility(View.GONE);
                }
                LottieAnimationView lottieAnimationView2 = this.backgroundLoading;
                if (lottieAnimationView2 != null) {
                    lottieAnimationView2.setVisibility(View.VISIBLE);
                }
                // The background is made visible here and hidden again at the end of the method,
                // so it finishes GONE.
                HwImageView hwImageView = this.background;
                if (hwImageView != null) {
                    hwImageView.setVisibility(View.VISIBLE);
                }
                LinearLayout linearLayout3 = this.creatingTips;
                if (linearLayout3 != null) {
                    linearLayout3.setVisibility(View.VISIBLE);
                }
                FrameLayout frameLayout3 = this.contentView;
                if (frameLayout3 != null) {
                    frameLayout3.setVisibility(View.GONE);
                }
                // The icon animation comes from a bundled JSON asset and loops without end.
                LottieAnimationView lottieAnimationView3 = this.iconLoading;
                if (lottieAnimationView3 != null) {
                    lottieAnimationView3.setAnimation("create_collection_icon_loading.json");
                }
                LottieAnimationView lottieAnimationView4 = this.iconLoading;
                if (lottieAnimationView4 != null) {
                    lottieAnimationView4.setRepeatCount(LottieDrawable.INFINITE);
                }
                LottieAnimationView lottieAnimationView5 = this.iconLoading;
                if (lottieAnimationView5 != null) {
                    lottieAnimationView5.playAnimation();
                }
                // Images the background animation refers to are looked up under images/, and the
                // loop then plays at 60% opacity.
                LottieAnimationView lottieAnimationView6 = this.backgroundLoading;
                if (lottieAnimationView6 != null) {
                    lottieAnimationView6.setImageAssetsFolder("images/");
                }
                LottieAnimationView lottieAnimationView7 = this.backgroundLoading;
                if (lottieAnimationView7 != null) {
                    lottieAnimationView7.setAnimation("create_collection_bg_loading.json");
                }
                LottieAnimationView lottieAnimationView8 = this.backgroundLoading;
                if (lottieAnimationView8 != null) {
                    lottieAnimationView8.setAlpha(0.6f);
                }
                LottieAnimationView lottieAnimationView9 = this.backgroundLoading;
                if (lottieAnimationView9 != null) {
                    lottieAnimationView9.setRepeatCount(LottieDrawable.INFINITE);
                }
                LottieAnimationView lottieAnimationView10 = this.backgroundLoading;
                if (lottieAnimationView10 != null) {
                    lottieAnimationView10.playAnimation();
                }
                HwImageView hwImageView3 = this.background;
                if (hwImageView3 != null) {
                    hwImageView3.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            Logger4.error("CreateSetAnimHelper", "startAnim mCreatingTips ,mSuccessTipsText, mRealBackground or mContentView is null");
            return;
        }
        Logger4.error("CreateSetAnimHelper", "startAnim mIconLoading , mBackgroundLoading or mCreatingTipsText is null");
    }

    /**
     * num 0 runs the animated finish. Any other num switches at once, without animation: tips and
     * loading background gone, content visible.
     */
    public final void playDisappearAnim(int num, int successCameraCount) {

        float px;
        ObjectAnimator alpha;
        if (num == 0) {
            if (this.creatingTipsText == null) {
                Logger4.error("CreateSetAnimHelper", "startAnalyzingTextDisappearAnim mCreatingTipsText is null");
            } else {
                // The loading text rises 20 dp while fading out over 350 ms, and
                // TipsTextDisappearListener gets the set's callbacks.
                px = -CollectCenterUtils.dpToPixels(20);
                ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this.creatingTipsText, "translationY", new float[]{0.0f, px});
                translationYAnimator.setDuration(350L);
                translationYAnimator.setInterpolator(new FastOutSlowInInterpolator());
                alpha = ObjectAnimator.ofFloat(this.creatingTipsText, "alpha", new float[]{1.0f, 0.0f});
                alpha.setDuration(350L);
                alpha.setInterpolator(new FastOutSlowInInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translationYAnimator, alpha);
                animatorSet.addListener(new TipsTextDisappearListener(this));
                animatorSet.start();
            }
            // The success text is shown only for a positive count; with 0 successful cameras the
            // method ends once the disappear animation has started.
            if (this.successTipsText == null || successCameraCount <= 0) {
                Logger4.error("CreateSetAnimHelper", "startAnalyzingTextDisappearAnim mCreatingTipsText is null");
                return;
            }
            Context mainContext = CollectCenterApplication.baseInstance.getApplicationContext();
            HwTextView hwTextView = this.successTipsText;
            if (hwTextView != null) {
                // Alpha goes to 0 before the view becomes visible, so the text does not show at
                // full opacity before its fade-in.
                hwTextView.setAlpha(0.0f);
            }
            HwTextView hwTextView2 = this.successTipsText;
            if (hwTextView2 != null) {
                hwTextView2.setVisibility(View.VISIBLE);
            }
            HwTextView hwTextView3 = this.successTipsText;
            if (hwTextView3 != null) {
                Resources resources = mainContext.getResources();
                // getQuantityString picks the plural form for the count and formats the count into
                // it, so a count of 3 selects the form for 3 and fills in 3.
                hwTextView3.setText(resources.getQuantityString(StringResIds.creating_collection_finish_tips, successCameraCount, Integer.valueOf(successCameraCount)));
            }
            HwTextView hwTextView4 = this.successTipsText;
            if (hwTextView4 == null) {
                return;
            }

            // Slide up from below into place and fade in
            float startTranslationY = CollectCenterUtils.dpToPixels(20);
            float endTranslationY = 0f; // to normal position
            // Starts together with the text's disappear animation, with the same 350 ms and the
            // same kind of interpolator, so the old text leaves as the new text arrives.
            ObjectAnimator successTranslation = ObjectAnimator.ofFloat(hwTextView4, "translationY", new float[]{startTranslationY, endTranslationY});
            successTranslation.setDuration(350L);
            successTranslation.setInterpolator(new FastOutSlowInInterpolator());
            ObjectAnimator successAlpha = ObjectAnimator.ofFloat(hwTextView4, "alpha", new float[]{0.0f, 1.0f});
            successAlpha.setDuration(350L);
            successAlpha.setInterpolator(new FastOutSlowInInterpolator());
            AnimatorSet successAnim = new AnimatorSet();
            successAnim.playTogether(successTranslation, successAlpha);
            successAnim.start();
        } else {
            this.creatingTips.setVisibility(View.GONE);
            this.backgroundLoading.setVisibility(View.GONE);
            this.contentView.setVisibility(View.VISIBLE);
        }
    }

}
