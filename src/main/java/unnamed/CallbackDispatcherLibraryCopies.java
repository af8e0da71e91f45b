/*
 * One object serves many unrelated callback interfaces. It holds a target and a kind number, and
 * most callback methods cast target to the one type they expect and forward the call to that
 * type's static helper or method. Some methods use only their arguments and ignore target. Only
 * resolveValue and onApplyWindowInsets read kind. A caller must therefore pair each target with
 * the method that will be invoked on it, or the cast throws ClassCastException. apply is the only
 * method with logic of its own: it builds a three-second polling chain and blocks until the chain
 * yields its first value.
 */
package unnamed;

// Callbacks of CallbackDispatcher that were copies of library internals, moved here because they
// need the libraries' internal classes, which the app's code does not build, and nothing in the
// app builds a CallbackDispatcher for them: Material's bottom sheet drag handle click, carousel
// corner size clamp, touch exploration change and translation update, the UI kit's alpha indexer
// item click, and Firebase components' factory and registrar (CallbackDispatcher no longer
// implements ActionCommandProvider, HwRecyclerView.OnItemClickListener, TouchStateListener,
// Transformer3, ComponentCreator and AnimationUpdateCallback for them). Also here: compiled
// duplicates of lambdas and anonymous classes that the sources hold themselves, for which nothing
// builds a CallbackDispatcher either: the address chip click (AddressChipViewHolder's anonymous
// listener), a document text visitor, a device-sign handler, the offline speech polling function
// (no SpeechOfflineRecognizer is ever handed in), the AI search screens' window insets (the
// activities use method references) and the markdown image placeholders (MarkdownHelper.kt's
// ImagesPlugin lambdas). This file stays out of the build (see README).

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.hihonor.aiso.ui.privacyauthor.MagicVoiceAiSearchPrivacyActivity;
import com.hihonor.aiso.ui.privacyauthor.MagicVoiceAiUserAgreementActivity;
import com.hihonor.aiso.ui.utils.MarkdownHelperKt;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.view.MergeSortFragment;
import com.hihonor.collectcenter.magicservice.address.AddressChipAdapter;
import com.hihonor.collectcenter.magicservice.address.AddressChipViewHolder;
import com.hihonor.collectcenter.magicservice.address.AddressMapBean;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.preview.EditFragment;
import com.hihonor.intelligent.interfaces.SpeechOfflineRecognizer;
import com.hihonor.lens.task.LensTaskManager;
import com.hihonor.lens.task.LensTaskable;
import com.hihonor.privacy.ams.client.callback.DeviceSignCallback;
import com.hihonor.privacy.ams.client.callback.SignSuccessHandler;
import com.hihonor.searchservice.appreco.callback.SearchCallback;
import com.hihonor.searchservice.appreco.client.AppRecommendClient;
import com.hihonor.searchservice.appreco.client.OnRecommendCallBack;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hwrecyclerview.widget.AlphaIndexerOverlayAdapter;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.voiceaccess.url.AccessUrlManager;
import com.hihonor.voiceaccess.utils.tools.FileManager;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImagesPlugin;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class CallbackDispatcherLibraryCopies implements ActionCommandProvider, HwRecyclerView.OnItemClickListener, TouchStateListener, Transformer3, ComponentCreator, AnimationUpdateCallback {
    // Picks the branch in resolveValue (16) and in onApplyWindowInsets (114 versus any other
    // value); every other method ignores it.
    public final int kind;
    // Each method that uses this casts it to its own type. The second constructor leaves it null,
    // so with that constructor only the methods that ignore target can run: transform,
    // updateTranslation, convert, configureImages, handleError, onApplyWindowInsets and
    // providePlaceholder.
    public final Object target;

    public CallbackDispatcherLibraryCopies(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public boolean handleDragHandleClick(View view) {
        int i = BottomSheetDragHandleView.O;
        // target must be a BottomSheetDragHandleView, and the handle's own c() decides whether the
        // click counts as handled.
        return ((BottomSheetDragHandleView) this.target).c();
    }

    @Override
    public boolean onItemClick(View view, int i, long j) {
        // Passes position i and id j unchanged to the adapter's static handler, whose boolean
        // becomes the click result.
        return AlphaIndexerOverlayAdapter.a((AlphaIndexerOverlayAdapter) this.target, view, i, j);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean z) {
        ClickGate clickGate = (ClickGate) this.target;
        AutoCompleteTextView autoCompleteTextView = clickGate.searchInput;
        // Nothing changes while the search field is missing or reported detached by
        // CommonUtils.isViewDetached, so a state change that arrives after the view is gone is
        // ignored.
        if (autoCompleteTextView == null || CommonUtils.isViewDetached(autoCompleteTextView)) {
            return;
        }
        WeakHashMap viewMap = ViewCompatState.viewMap;
        // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and _YES. While touch exploration is on,
        // targetView is hidden from accessibility services; when it turns off, targetView is
        // exposed again.
        clickGate.targetView.setImportantForAccessibility(z ? 2 : 1);
    }

    @Override
    public Object resolveValue(ResolveContext resolveContext) {
        // Kind 16 first casts target to LibraryVersion, which throws if target is some other type.
        // Any other kind returns target untouched, so both branches return the same object
        // whenever the cast succeeds.
        switch (this.kind) {
            case 16:
                return (LibraryVersion) this.target;
        }
        return this.target;
    }

    @Override
    public Payload transform(Payload payload) {
        int i = MaskableFrameLayout.f;
        // Only an AbsoluteSize is replaced, by a ClampedSize built from its value. Any other
        // payload, null included, comes back as it was.
        return payload instanceof AbsoluteSize ? new ClampedSize(((AbsoluteSize) payload).value) : payload;
    }

    @Override
    public void updateTranslation(ValueAnimator valueAnimator, View view) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; each frame's
        // value becomes the view's horizontal translation in pixels.
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public Object convert(ComponentLookup componentLookup) {
        // target plays no part here; the lookup is handed straight to FirestoreRegistrar's static
        // a().
        return FirestoreRegistrar.a(componentLookup);
    }

    @Override
    public void onItemClick(AddressMapBean addressMapBean) {
        // Sends the tapped address to the holder in target through AddressChipViewHolder's static
        // dispatcher.
        AddressChipViewHolder.dispatchItemClick((AddressChipViewHolder) this.target, addressMapBean);
    }

    @Override
    public void onItemSelected(Node2 node2, int i) {
        // Hands the node and the StringBuilder held in target to TextBuilderHelper.appendText; the
        // index i is not passed on.
        TextBuilderHelper.appendText(node2, (StringBuilder) this.target);
    }

    @Override
    public void handle() {
        DeviceSignCallback.a((DeviceSignCallback) this.target);
    }

    @Override
    public Object apply(Object obj) {
        Observable wrap;
        Bundle bundle = (Bundle) obj;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler singleScheduler = RxSchedulers.getSingleScheduler();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(singleScheduler, "scheduler is null");
        // Both timing arguments are 3 seconds, clamped by Math.max to at least zero, and the
        // source runs on the shared single-thread scheduler.
        Observable wrap2 = RxUtils.wrap(new TimedSubscription(Math.max(0L, 3L), Math.max(0L, 3L), unit, singleScheduler));
        // Each tick is mapped through this dispatcher, which carries the recognizer from target
        // and the incoming bundle.
        TaggedDispatcher taggedDispatcher = new TaggedDispatcher(1, (SpeechOfflineRecognizer) this.target, bundle);
        wrap2.getClass();
        FileUtils3.checkPositive(2, "bufferSize");
        // A scalar source takes a shortcut: a null scalar becomes an empty stream, and any other
        // scalar becomes a single mapped value. Every other source is wrapped in a general mapping
        // stage.
        if (wrap2 instanceof ScalarObservable) {
            Object obj2 = ((ScalarObservable) wrap2).get();
            if (obj2 == null) {
                wrap = RxUtils.wrap(EmptyObservable.INSTANCE);
            } else {
                wrap = RxUtils.wrap(new ScalarMapObservable(1, obj2, taggedDispatcher));
            }
        } else {
            wrap = RxUtils.wrap(new MapObservable(wrap2, taggedDispatcher));
        }
        CollectDispatcher collectDispatcher = new CollectDispatcher(8);
        wrap.getClass();
        Observable wrap3 = RxUtils.wrap(new MapFunction(wrap, collectDispatcher, 8));
        // After two more mapping stages, blockingFirst holds the calling thread until the chain
        // yields its first value, and that value becomes the result.
        return RxUtils.wrap(new MapFunction(wrap3, new CollectDispatcher(9), 3)).blockingFirst();
    }

    /**
     * The layout and host are not kept; this only fixes kind at 125.
     */
    public CallbackDispatcherLibraryCopies(FrameLayout layout, LayoutHost host) {
        // Kind 125 matches neither 16 nor 114. resolveValue therefore returns target, which is
        // null here, and onApplyWindowInsets takes the user-agreement branch.
        this.kind = 125;
        this.target = null;
    }

    @Override
    public void configureImages(ImagesPlugin imagesPlugin) {
        // Image setup is left entirely to the Kotlin helper; target and kind are not used.
        MarkdownHelperKt.configureImagesPlugin(imagesPlugin);
    }

    @Override
    public Drawable handleError(String source, Throwable error) {
        // The failed source and its error go to the Kotlin helper, and the drawable it builds is
        // returned.
        return MarkdownHelperKt.errorPlaceholderDrawable(source, error);
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        // Kind 114 uses the privacy screen's handler. Every other kind, including 125 from the
        // second constructor, uses the user-agreement screen's navigation padding.
        switch (this.kind) {
            case 114:
                return MagicVoiceAiSearchPrivacyActivity.onApplyWindowInsets(view, insets);
            default:
                return MagicVoiceAiUserAgreementActivity.applyNavigationPadding(view, insets);
        }
    }

    @Override
    public Drawable providePlaceholder(AsyncDrawable drawable) {
        // The pending drawable goes to the Kotlin helper, which supplies the placeholder shown
        // while the image loads.
        return MarkdownHelperKt.loadPlaceholderDrawable(drawable);
    }
}
