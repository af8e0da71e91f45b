package unnamed;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.hihonor.aiso.ui.privacyauthor.MagicVoiceAiSearchPrivacyActivity;
import com.hihonor.aiso.ui.privacyauthor.MagicVoiceAiUserAgreementActivity;
import com.hihonor.aiso.ui.utils.MarkdownHelperKt;
import com.hihonor.collectcenter.export.view.MergeSortFragment;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.lens.task.LensTaskManager;
import com.hihonor.lens.task.LensTaskable;

import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImagesPlugin;

/**
 * One class serves many single-method callbacks; accept, onApplyWindowInsets and run also branch
 * on kind.
 */
public final class CallbackDispatcher implements ThrowingConsumer, BiValueFunction, ErrorConsumer2, LensTaskable, InsetsApplier, ImagesPlugin.PlaceholderProvider, ImagesPlugin.ErrorHandler, ImagesPlugin.ImagesConfigure, Transformer3, ComponentCreator, SelectionCallback, AnimationUpdateCallback, TaskCallback {
    // Selects which callback behavior this instance performs.
    public final int kind;

    public CallbackDispatcher(int i) {
        this.kind = i;
    }

    /**
     * The layout and host are not kept; this only fixes kind at 25.
     */
    public CallbackDispatcher(FrameLayout layout, LayoutHost host) {
        this.kind = 25;
    }

    private final void noOp() {
    }

    @Override
    public void onActivityResult(Object obj) {
        MergeSortFragment.handleActivityResult((ActivityResult) obj);
    }

    @Override
    public void accept(Object obj) {
        // Each listed kind logs the error under its own tag and message; any other kind logs a
        // name-creation failure.
        Throwable exception = (Throwable) obj;
        switch (this.kind) {
            case 0:
                MiscUtils2.logThrowable("ExpressPickCodeViewHolder", new StringBuilder("analyzeExpressStatus subscribe error "), exception);
                return;
            case 1:
                MiscUtils2.logThrowable("ExpressSendCodeViewHolder", new StringBuilder("analyzeExpressStatus subscribe error "), exception);
                return;
            case 2:
                MiscUtils2.logThrowable("ExpressSendCodeViewHolder", new StringBuilder("handleTitle subscribe error "), exception);
                return;
            case 8:
                MiscUtils2.logThrowable("FixedCollectionAdapter", new StringBuilder("handleListCount error + "), exception);
                return;
            case 9:
                MiscUtils2.logThrowable("FixedCollectionAdapter", new StringBuilder("handleScheduleRemindCount error + "), exception);
                return;
            case 10:
                MiscUtils2.logThrowable("FoodListCardViewHolder", new StringBuilder("handleTitle subscribe error "), exception);
                return;
            case 11:
                MiscUtils2.logThrowable("FoodListCardViewHolder", new StringBuilder("clickToFromApp subscribe error "), exception);
                return;
            case 16:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("clickToFromApp subscribe error "), exception);
                return;
            case 17:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("bind handleImageTitleWithFrom subscribe error "), exception);
                return;
            case 18:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("handleAiSummary subscribe error "), exception);
                return;
            case 19:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("handleTitle subscribe error "), exception);
                return;
            case 20:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("bind getWebPageTextContext subscribe error "), exception);
                return;
            default:
                int marker = MoveMainActivity.initMarker;
                Logger4.log("MoveMainActivity", "create name failed");
                return;
        }
    }

    @Override
    public Object apply(Object obj, Object clipData) {
        // The first argument must be an Integer or the cast throws; its value is then ignored and
        // the clip data returned.
        Integer integer = (Integer) obj;
        return (ClipData) clipData;
    }

    @Override
    public Payload transform(Payload payload) {
        int i = MaskableFrameLayout.f;
        // Absolute sizes become clamped sizes with the same value; any other payload passes
        // through unchanged.
        return payload instanceof AbsoluteSize ? new ClampedSize(((AbsoluteSize) payload).value) : payload;
    }

    @Override
    public void updateTranslation(ValueAnimator valueAnimator, View view) {
        // The animator must give Float values; each becomes the view's horizontal translation.
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public void configureImages(ImagesPlugin imagesPlugin) {
        MarkdownHelperKt.configureImagesPlugin(imagesPlugin);
    }

    @Override
    public Object convert(ComponentLookup componentLookup) {
        return FirestoreRegistrar.a(componentLookup);
    }

    @Override
    public Drawable handleError(String source, Throwable error) {
        return MarkdownHelperKt.errorPlaceholderDrawable(source, error);
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        switch (this.kind) {
            // Kind 14 uses the privacy screen's insets handling; every other kind applies the user
            // agreement's navigation padding.
            case 14:
                return MagicVoiceAiSearchPrivacyActivity.onApplyWindowInsets(view, insets);
            default:
                return MagicVoiceAiUserAgreementActivity.applyNavigationPadding(view, insets);
        }
    }

    @Override
    public Drawable providePlaceholder(AsyncDrawable drawable) {
        return MarkdownHelperKt.loadPlaceholderDrawable(drawable);
    }

    @Override
    public void run() {
        // Kind 12 does nothing; all other kinds warm up the lens task manager.
        switch (this.kind) {
            case 12:
                break;
            default:
                LensTaskManager.warmUp();
                return;
        }
    }
}
