/*
 * Handles drag events over a floating capsule view. It checks a cloud config flag and a system
 * setting to see whether the trans-gate feature claims the drag. It then drops drags whose clip
 * has a particular library MIME type or a collect label, and reacts to each remaining drag action.
 * A drag start shows a hot area and pulls the side bar in, and enter and exit scale the root
 * container down or back. A drop scales the capsule, reschedules auto-hide and starts an activity
 * with the event, and a drag end reschedules auto-hide. Steps share state through flags on
 * SmallWindowManager.INSTANCE and the controller's autoHideDelayMs, which is always written before
 * scheduleAutoHide is called.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ClipDescription;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;

import com.google.gson.Gson;
import com.hihonor.android.cust.HwCfgFilePolicy;
import com.hihonor.collectcenter.view.floatball.view.HotAreaView;
import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;

public final class CapsuleDragListener implements View.OnDragListener {
    public final Context context;
    public final SmallCollectController capsule;
    /**
     * Shared by every animator built here; while it is null, each set gets its interpolator from a
     * new InterpolatorSupplier(context, 0).
     */
    public static Interpolator scaleInterpolator;

    public CapsuleDragListener(Context context, SmallCollectController controller) {
        this.context = context;
        this.capsule = controller;
    }

    /**
     * Sets a 600000 ms (10 minute) delay and then reschedules, so scheduleAutoHide runs after the
     * new value is in place.
     */
    public static void setHideDelayLong(SmallCollectController controller) {
        controller.autoHideDelayMs = 600000;
        controller.scheduleAutoHide();
    }

    /**
     * Same as setHideDelayLong but with 300000 ms (5 minutes).
     */
    public static void setHideDelayShort(SmallCollectController controller) {
        controller.autoHideDelayMs = 300000;
        controller.scheduleAutoHide();
    }

    /**
     * Scales the capsule view with mode 0 over 300 ms and starts at once. If the context, the
     * controller or the capsule view is missing, it only logs an error and nothing animates.
     */
    public static void animateCapsuleScale(CapsuleDragListener listener) {
        Context context = listener.context;
        if (context != null) {
            SmallCollectController capsule = listener.capsule;
            if (capsule != null) {
                ArrayList<Animator> animators = new ArrayList<>(10);
                if (capsule.getCapsuleView() == null) {
                    Logger4.error("CapsuleOnDrag", "getScaleAnimator error getHnFloatingCapsule fail");
                    return;
                }
                View capsuleView = capsule.getCapsuleView();
                // The single-element forEach applies the action once to the capsule view, and that
                // action appends its animators to the list.
                Collections.singletonList(capsuleView).forEach(new CapsuleScaleAction(animators, capsuleView, 0));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators);
                animatorSet.setInterpolator((Interpolator) Optional.ofNullable(scaleInterpolator).orElseGet(new InterpolatorSupplier(context, 0)));
                animatorSet.setDuration(300L);
                animatorSet.start();
                return;
            }
        }
        Logger4.error("CapsuleOnDrag", "getScaleAnimator error");
    }

    /**
     * Wraps the container animator in an outer set so ScaleAnimatorListener hears its start and
     * end. The drag handler passes true on exit and on drop, and false on enter.
     */
    public final void animateScale(boolean zoomIn) {
        AnimatorSet scaleAnimator = getScaleAnimator(zoomIn);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleAnimator);
        set.addListener(new ScaleAnimatorListener(this));
        set.start();
    }

    /**
     * Builds an unstarted 250 ms set for the capsule's root container. On any failure it returns
     * an empty AnimatorSet, so animateScale can always play and start the result without a null
     * check.
     */
    private AnimatorSet getScaleAnimator(boolean toggleEnabled) {
        Context context = this.context;
        SmallCollectController capsule;
        if (context != null && (capsule = this.capsule) != null) {
            ArrayList<Animator> animators = new ArrayList<>(10);
            if (capsule.getCapsuleView() == null) {
                Logger4.error("CapsuleOnDrag", "getScaleAnimator error getHnFloatingCapsule fail");
                return new AnimatorSet();
            }
            View rootView = capsule.getCapsuleView().getRootView();
            // The capsule's root view must be a TransparentView for container scaling, otherwise
            // an empty set is returned.
            if (!(rootView instanceof TransparentView)) {
                Logger4.error("CapsuleOnDrag", "getScaleAnimator error getParent view fail");
                return new AnimatorSet();
            }
            TransparentView sideBarView = (TransparentView) rootView;
            Collections.singletonList(sideBarView).forEach(new ContainerScaleAction(animators, sideBarView, toggleEnabled, 0));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setInterpolator((Interpolator) Optional.ofNullable(scaleInterpolator).orElseGet(new InterpolatorSupplier(context, 0)));
            animatorSet.setDuration(250L);
            return animatorSet;
        }
        Logger4.error("CapsuleOnDrag", "getScaleAnimator error");
        return new AnimatorSet();
    }

    /**
     * The trans-gate check runs first and can consume the event before any drag handling. Each
     * path through this method returns true except an unrecognised action, which returns false.
     */
    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View v, DragEvent event) {
        boolean transGateState;
        // Any Throwable from the config lookup counts as supported, so the system setting is still
        // consulted.
        try {
            transGateState = HwCfgFilePolicy.getCloudCfgBoolValue("/magicgate/", "magicgate_is_support", true);
        } catch (Throwable e) {
            Logger4.info("CapsuleOnDrag", "error in getTransGateState");
            transGateState = true;
        }
        if (!transGateState) {
            Logger4.info("CapsuleOnDrag", "Not support trans gate feature.");
        } else {
            // An absent setting yields -1, which is not 1, so normal drag handling continues.
            int gateSwitch = Settings.System.getInt(this.context.getContentResolver(), "transgate_switch", -1);
            MessageFormats.logInfoInt(gateSwitch, "gateSwitch = ", "CapsuleOnDrag");
            // With the switch on and auto-hide enabled, scaling is disabled on v and the event is
            // consumed with no further work.
            if (gateSwitch == 1 && SmallWindowManager.INSTANCE.autoHideEnabled) {
                SmallWindowUtils.setScaleEnabledCompat(v, false);
                Logger4.info("CapsuleOnDrag", "is trans gate switch on");
                return true;
            }
        }
        // Location events (action 2) skip the MIME scan. For every other action, the clip's types
        // are scanned from last to first, and any match with the library type consumes the event
        // unhandled.
        if (event != null && event.getAction() != 2) {
            ClipDescription clipDescription = event.getClipDescription();
            if (clipDescription != null && clipDescription.getMimeTypeCount() > 0) {
                for (int i = clipDescription.getMimeTypeCount() - 1; i >= 0; i--) {
                    if (TextUtils.equals(clipDescription.getMimeType(i), "application/honorLibrary")) {
                        Logger4.info("CapsuleOnDrag", "current clipDescription don't drag");
                        return true;
                    }
                }
            }
        }
        ClipDescription clipDescription2 = event.getClipDescription();
        CharSequence label = clipDescription2 != null ? clipDescription2.getLabel() : null;
        DragLabelParser labelParser = DragLabelConfig.instance;
        // Labels exactly equal to either collect label skip the switch and are consumed at the
        // end; a null or any other label proceeds.
        if (label == null
                || !"collect_label".contentEquals(label) && !"collect_label_video_exceprts".contentEquals(label)) {
            // A non-empty label is tried as JSON for HnCollectEntity. Any exception, including the
            // one thrown on a successful parse, is only logged, so this never changes which branch
            // runs.
            if (!TextUtils.isEmpty(label)) {
                try {
                    if (new Gson().fromJson(label.toString(), HnCollectEntity.class) != null) {
                        throw new ClassCastException();
                    }
                } catch (Exception e) {
                    Logger4.info("DragLabelBean", "createFromGson: " + e);
                }
            }
            int dragMode = DrawableIds.dragMode;
            // Re-enables scaling on v, undoing the disable done in the trans-gate branch.
            SmallWindowUtils.setScaleEnabledCompat(v, true);
            Logger4.info("CapsuleOnDrag", "onDrag :" + event.getAction());
            // Action values follow DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5 entered, 6
            // exited.
            switch (event.getAction()) {
                case 1:
                    HotAreaManager hotAreaManager = HotAreaManager.getInstance(this.context);
                    // The hot area is placed 19 dp above the controller's default Y; for example,
                    // if dpToPx returns 57, a default Y of 500 gives 443.
                    int halfHeight = this.capsule.defaultCollectY - SystemUtils.dpToPx(this.context, 19.0f);
                    SmallWindowManager instance = SmallWindowManager.INSTANCE;
                    boolean barOnRight = instance.barOnRight;
                    hotAreaManager.getClass();
                    // The lock keeps concurrent drag starts from both inflating and registering a
                    // hot area view.
                    synchronized (HotAreaManager.LOCK) {
                        Logger4.info("HotAreaManager", "showHotAreaView");
                        if (hotAreaManager.hotAreaView != null) {
                            Logger4.info("HotAreaManager", "mHotAreaView is null");
                            HotAreaManager.getInstance(hotAreaManager.context).showHotArea(halfHeight, barOnRight);
                        } else {
                            // When no view exists yet, one is inflated; if the inflated root is
                            // not a HotAreaView, no hot area is shown.
                            View inflated = LayoutInflater.from(hotAreaManager.context).inflate(LayoutIds.float_hot_area_layout, null);
                            if (inflated instanceof HotAreaView) {
                                HotAreaView hotAreaView = (HotAreaView) inflated;
                                hotAreaManager.setHotAreaView(hotAreaView);
                                hotAreaView.getClass();
                                Logger4.info("HotAreaView", "setDragListener:");
                                // The hot area view becomes its own drag listener, so drags over
                                // it are handled there rather than here.
                                hotAreaView.setOnDragListener(hotAreaView);
                                HotAreaManager.getInstance(hotAreaManager.context).showHotArea(halfHeight, barOnRight);
                                Logger4.info("HotAreaManager", "FloatBallHideTimer for hot area start: ");
                            }
                        }
                    }
                    // A drag start clears barFixed, so a later drag end without a drop uses a zero
                    // hide delay.
                    instance.barFixed = false;
                    instance.isDragging = true;
                    instance.attractSideBarIn(true);
                    return true;
                case 2:
                    break;
                case 3:
                    // Drop: restores the container scale, re-enables auto-hide, then runs a 200 ms
                    // capsule scale with mode 1 that ends in DropAnimatorListener.
                    animateScale(true);
                    SmallWindowManager instance2 = SmallWindowManager.INSTANCE;
                    instance2.autoHideEnabled = true;
                    Logger4.info("CapsuleOnDrag", "HnFloatingCapsule handleOnDragDrop: ");
                    SmallCollectController capsule = this.capsule;
                    Context context = this.context;
                    if (context != null && capsule != null) {
                        ArrayList<Animator> animators = new ArrayList<>(10);
                        if (capsule.getCapsuleView() == null) {
                            Logger4.error("CapsuleOnDrag", "getScaleAnimator error getHnFloatingCapsule fail");
                        } else {
                            View capsuleView = capsule.getCapsuleView();
                            Collections.singletonList(capsuleView).forEach(new CapsuleScaleAction(animators, capsuleView, 1));
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(animators);
                            animatorSet.setInterpolator((Interpolator) Optional.ofNullable(scaleInterpolator).orElseGet(new InterpolatorSupplier(context, 0)));
                            animatorSet.setDuration(200L);
                            animatorSet.addListener(new DropAnimatorListener(this));
                            animatorSet.start();
                        }
                    } else {
                        Logger4.error("CapsuleOnDrag", "getScaleAnimator error");
                    }
                    // After a drop the delay is 2000 ms and barFixed becomes true, so the drag end
                    // that follows also picks 2000 ms.
                    capsule.autoHideDelayMs = 2000;
                    instance2.barFixed = true;
                    capsule.scheduleAutoHide();
                    // Passes the drop event together with the controller's cached title and
                    // subtitle to the activity launcher.
                    AppInfoUtils.startDragCapsuleActivity(event, capsule.cachedTitle, capsule.cachedSubtitle);
                    instance2.isDragging = false;
                    instance2.isTransGateScene = false;
                    break;
                case 4:
                    SmallWindowManager instance3 = SmallWindowManager.INSTANCE;
                    instance3.autoHideEnabled = true;
                    Logger4.info("CapsuleOnDrag", "HnFloatingCapsule handleOnDragEnd: ");
                    // barFixed is true only when a drop happened since the last drag start. A drop
                    // then end gives 2000 ms; a drag that ends without a drop gives 0 ms.
                    if (instance3.barFixed) {
                        this.capsule.autoHideDelayMs = 2000;
                    } else {
                        this.capsule.autoHideDelayMs = 0;
                    }
                    this.capsule.scheduleAutoHide();
                    instance3.isDragging = false;
                    instance3.isTransGateScene = false;
                    return true;
                case 5:
                    Logger4.info("CapsuleOnDrag", "HnFloatingCapsule handleOnDragEnter: ");
                    // On enter, ControllerAction(3) runs on the controller if one is present, then
                    // the container is scaled with false.
                    Optional.ofNullable(this.capsule).ifPresent(new ControllerAction(3));
                    animateScale(false);
                    return true;
                case 6:
                    Logger4.info("CapsuleOnDrag", "HnFloatingCapsule handleOnDragExit: ");
                    // On exit, ControllerAction(4) runs and the container scale is restored with
                    // true, mirroring the enter case.
                    Optional.ofNullable(this.capsule).ifPresent(new ControllerAction(4));
                    animateScale(true);
                    return true;
                // Unrecognised actions return false, telling the framework this listener did not
                // handle them.
                default:
                    return false;
            }
            return true;
        }
        Logger4.info("CapsuleOnDrag", "is Collect Self Data");
        return true;
    }
}
