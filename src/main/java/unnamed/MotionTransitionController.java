/*
 * Runs touch-triggered view transitions for one MotionLayout. add registers a spec and drops the
 * cached set of matching child views, which touchEvent rebuilds on its next call. addAnimation and
 * removeAnimation maintain the running AnimationRunner list, and removals wait until the next
 * touch. On each touch, running animations reverse on release or when a move leaves their view. On
 * press or release, each spec whose trigger fits and whose matched view contains the point either
 * starts an in-place AnimationRunner or rewrites constraint sets and animates the layout through a
 * dedicated transition.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class MotionTransitionController {
    public final MotionLayout motionLayout;
    public final ArrayList<KeyFrameSpec> keyFrameSpecs = new ArrayList();
    /**
     * Lazily built cache of children that match any spec; null means it must be rebuilt before
     * use.
     */
    public HashSet<View> relatedViews;
    public ArrayList<AnimationRunner> animations;
    /**
     * Pending removals, applied at the start of the next touchEvent before the animation list is
     * iterated.
     */
    public final ArrayList<AnimationRunner> removedAnimations = new ArrayList<AnimationRunner>();

    public MotionTransitionController(MotionLayout motionLayout) {
        this.motionLayout = motionLayout;
    }

    public void add(KeyFrameSpec keyFrameSpec) {
        this.keyFrameSpecs.add(keyFrameSpec);
        // A new spec may match children the cached set lacks, so the cache is cleared and
        // touchEvent rebuilds it.
        this.relatedViews = null;
        int stateTransition = keyFrameSpec.stateTransition;
        // Spec triggers 4 and 5 register a SharedValueSetting listener on the spec's shared value
        // id; other triggers are handled in touchEvent.
        if (stateTransition == 4) {
            ConstraintLayout.getSharedValues().addListener(keyFrameSpec.sharedValueId, new SharedValueSetting());
        } else if (stateTransition == 5) {
            ConstraintLayout.getSharedValues().addListener(keyFrameSpec.sharedValueId, new SharedValueSetting());
        }
    }

    public void addAnimation(AnimationRunner animationRunner) {
        // The list is created on first use, so touchEvent must tolerate it being null.
        if (this.animations == null) {
            this.animations = new ArrayList();
        }
        this.animations.add(animationRunner);
    }

    public void removeAnimation(AnimationRunner animationRunner) {
        // Only queued here; the runner stays in the list until touchEvent calls removeAll.
        this.removedAnimations.add(animationRunner);
    }

    public void touchEvent(MotionEvent motionEvent) {
        MotionLayout motionLayout = this.motionLayout;
        int currentState = motionLayout.getCurrentState();
        // With no current state (-1) nothing runs: no reversal, no triggering.
        if (currentState != -1) {
            // Each child is added once per matching spec, but the HashSet keeps a single entry
            // even when several specs match it.
            if (this.relatedViews == null) {
                this.relatedViews = new HashSet();
                for (KeyFrameSpec keyFrameSpec : this.keyFrameSpecs) {
                    int childCount = motionLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = motionLayout.getChildAt(i);
                        if (keyFrameSpec.matches(childAt)) {
                            childAt.getId();
                            this.relatedViews.add(childAt);
                        }
                    }
                }
            }
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // One Rect is reused for every hit test in the trigger loop below.
            Rect rect = new Rect();
            int action = motionEvent.getAction();
            // Queued removals are applied here, before the loop over animations, so the list is
            // not changed by this path while it is iterated.
            if (this.animations != null) {
                this.animations.removeAll(this.removedAnimations);
            }
            this.removedAnimations.clear();
            ArrayList<AnimationRunner> arrayList = this.animations;
            if (arrayList != null && !arrayList.isEmpty()) {
                for (AnimationRunner animationRunner : this.animations) {
                    // Android action 1 is ACTION_UP and 2 is ACTION_MOVE. On UP every runner not
                    // yet reversed reverses. On MOVE a runner reverses only once the point leaves
                    // its view's hit rect. Other actions leave runners alone.
                    if (action != 1) {
                        if (action == 2) {
                            View view2 = animationRunner.motionController.mView;
                            Rect rect2 = animationRunner.hitRect;
                            view2.getHitRect(rect2);
                            if (!rect2.contains((int) x, (int) y) && !animationRunner.reversed) {
                                animationRunner.reverse();
                            }
                        } else {
                            animationRunner.getClass();
                        }
                    } else if (!animationRunner.reversed) {
                        animationRunner.reverse();
                    }
                }
            }
            // Only ACTION_DOWN (0) and ACTION_UP (1) can trigger specs; moves stop here after the
            // reversal pass.
            if (action != 0 && action != 1) {
                return;
            }
            // The current state's constraint set is looked up once and shared by every spec fired
            // by this event.
            ConstraintSetStore constraintSetStore = motionLayout.mScene;
            ConstraintSet currentSet;
            if (constraintSetStore == null) {
                currentSet = null;
            } else {
                currentSet = constraintSetStore.getConstraintSet(currentState);
            }
            for (KeyFrameSpec keyFrameSpec : this.keyFrameSpecs) {
                int stateTransition = keyFrameSpec.stateTransition;
                boolean triggered;
                // Triggers 1 and 3 fire on DOWN and trigger 2 fires on UP; any other trigger never
                // fires here. For example, a spec with trigger 2 fires on release only.
                if (stateTransition == 1 ? action == 0 : stateTransition == 2 ? action == 1 : stateTransition == 3 && action == 0) {
                    triggered = true;
                } else {
                    triggered = false;
                }
                if (triggered) {
                    // A spec acts on each cached view it matches whose hit rect contains the touch
                    // point, so one event can start several transitions.
                    for (View relatedView : this.relatedViews) {
                        if (keyFrameSpec.matches(relatedView)) {
                            relatedView.getHitRect(rect);
                            if (rect.contains((int) x, (int) y)) {
                                View[] viewArr = {relatedView};
                                // A disabled spec still matches but does nothing.
                                if (!keyFrameSpec.disabled) {
                                    int transitionMode = keyFrameSpec.transitionMode;
                                    KeyFrameSet keyFrames = keyFrameSpec.keyFrames;
                                    // Mode 2 animates the view in place with its own
                                    // MotionController, without touching constraint sets.
                                    if (transitionMode == 2) {
                                        View view = viewArr[0];
                                        MotionController motionController = new MotionController(view);
                                        int width = motionLayout.getWidth();
                                        int height = motionLayout.getHeight();
                                        MotionConstraints constraintAccess = motionController.mStartMotionPath;
                                        constraintAccess.time = 0.0f;
                                        constraintAccess.position = 0.0f;
                                        // Start and end paths and points both snapshot the view's
                                        // current bounds and properties. Any visible change
                                        // therefore comes only from the spec's keyframes added
                                        // below.
                                        motionController.mNoMovement = true;
                                        constraintAccess.setBounds(view.getX(), view.getY(), view.getWidth(), view.getHeight());
                                        motionController.mEndMotionPath.setBounds(view.getX(), view.getY(), view.getWidth(), view.getHeight());
                                        motionController.mStartPoint.getClass();
                                        view.getX();
                                        view.getY();
                                        view.getWidth();
                                        view.getHeight();
                                        motionController.mStartPoint.visibility = view.getVisibility();
                                        // An invisible or gone view is recorded with alpha 0
                                        // rather than its stored alpha.
                                        motionController.mStartPoint.alpha = view.getVisibility() != View.VISIBLE ? 0.0f : view.getAlpha();
                                        motionController.mStartPoint.elevation = view.getElevation();
                                        motionController.mStartPoint.rotation = view.getRotation();
                                        motionController.mStartPoint.rotationX = view.getRotationX();
                                        motionController.mStartPoint.rotationY = view.getRotationY();
                                        motionController.mStartPoint.scaleX = view.getScaleX();
                                        motionController.mStartPoint.scaleY = view.getScaleY();
                                        motionController.mStartPoint.pivotX = view.getPivotX();
                                        motionController.mStartPoint.pivotY = view.getPivotY();
                                        motionController.mStartPoint.translationX = view.getTranslationX();
                                        motionController.mStartPoint.translationY = view.getTranslationY();
                                        motionController.mStartPoint.translationZ = view.getTranslationZ();
                                        motionController.mEndPoint.getClass();
                                        view.getX();
                                        view.getY();
                                        view.getWidth();
                                        view.getHeight();
                                        motionController.mEndPoint.visibility = view.getVisibility();
                                        motionController.mEndPoint.alpha = view.getVisibility() != View.VISIBLE ? 0.0f : view.getAlpha();
                                        motionController.mEndPoint.elevation = view.getElevation();
                                        motionController.mEndPoint.rotation = view.getRotation();
                                        motionController.mEndPoint.rotationX = view.getRotationX();
                                        motionController.mEndPoint.rotationY = view.getRotationY();
                                        motionController.mEndPoint.scaleX = view.getScaleX();
                                        motionController.mEndPoint.scaleY = view.getScaleY();
                                        motionController.mEndPoint.pivotX = view.getPivotX();
                                        motionController.mEndPoint.pivotY = view.getPivotY();
                                        motionController.mEndPoint.translationX = view.getTranslationX();
                                        motionController.mEndPoint.translationY = view.getTranslationY();
                                        motionController.mEndPoint.translationZ = view.getTranslationZ();
                                        // Keyframes must be added before setup, which is given the
                                        // layout size and the current time in nanoseconds.
                                        keyFrames.addAllFrames(motionController);
                                        motionController.setup(width, height, System.nanoTime());
                                        int duration = keyFrameSpec.duration;
                                        int upDuration = keyFrameSpec.upDuration;
                                        int trigger = keyFrameSpec.stateTransition;
                                        Context context = motionLayout.getContext();
                                        int interpolatorType = keyFrameSpec.interpolatorType;
                                        Interpolator interpolator;
                                        // Interpolator type -2 loads a resource by id, and -1
                                        // builds an easing from the spec's string. Types 0, 1, 2,
                                        // 4, 5 and 6 map to AccelerateDecelerate, Accelerate,
                                        // Decelerate, Bounce, Overshoot and Anticipate. Any other
                                        // value, such as 3, leaves the interpolator null.
                                        if (interpolatorType != -2) {
                                            if (interpolatorType != -1) {
                                                if (interpolatorType != 0) {
                                                    if (interpolatorType != 1) {
                                                        if (interpolatorType != 2) {
                                                            if (interpolatorType != 4) {
                                                                if (interpolatorType != 5) {
                                                                    interpolator = interpolatorType != 6 ? null : new AnticipateInterpolator();
                                                                } else {
                                                                    interpolator = new OvershootInterpolator();
                                                                }
                                                            } else {
                                                                interpolator = new BounceInterpolator();
                                                            }
                                                        } else {
                                                            interpolator = new DecelerateInterpolator();
                                                        }
                                                    } else {
                                                        interpolator = new AccelerateInterpolator();
                                                    }
                                                } else {
                                                    interpolator = new AccelerateDecelerateInterpolator();
                                                }
                                            } else {
                                                Easing easing = Easing.getInterpolator(keyFrameSpec.interpolatorString);
                                                interpolator = new InterpolatorAdapter(easing, 1);
                                            }
                                        } else {
                                            interpolator = AnimationUtils.loadInterpolator(context, keyFrameSpec.interpolatorId);
                                        }
                                        // The runner is built with the spec's durations, trigger,
                                        // interpolator and tag ids, and its reference is not kept
                                        // here.
                                        new AnimationRunner(this, motionController, duration, upDuration, trigger, interpolator, keyFrameSpec.setsTag, keyFrameSpec.clearsTag);
                                    } else {
                                        // Other modes change constraints: the spec's constraint
                                        // delta is applied to the touched view and the layout
                                        // animates to the result.
                                        ConstraintSet.Constraint constraintDelta = keyFrameSpec.constraintDelta;
                                        // Mode 1 also writes the delta into the view's constraint
                                        // in every other constraint set, so the change persists
                                        // when the layout moves to those states.
                                        if (transitionMode == 1) {
                                            int[] constraintSetIds = motionLayout.getConstraintSetIds();
                                            for (int i = 0; i < constraintSetIds.length; i++) {
                                                int setId = constraintSetIds[i];
                                                // The current state is skipped here because it is
                                                // handled below through a cloned set.
                                                if (setId != currentState) {
                                                    View view4 = viewArr[0];
                                                    ConstraintSetStore otherStore = motionLayout.mScene;
                                                    ConstraintSet otherSet;
                                                    if (otherStore == null) {
                                                        otherSet = null;
                                                    } else {
                                                        otherSet = otherStore.getConstraintSet(setId);
                                                    }
                                                    ConstraintSet.Constraint otherConstraint = otherSet.getConstraint(view4.getId());
                                                    if (constraintDelta != null) {
                                                        constraintDelta.applyDelta(otherConstraint);
                                                        otherConstraint.mCustomConstraints.putAll(constraintDelta.mCustomConstraints);
                                                    }
                                                }
                                            }
                                        }
                                        // The current set is cloned so the delta is applied to a
                                        // copy. The unmodified original stays available as the
                                        // animation's start.
                                        ConstraintSet newSet = new ConstraintSet();
                                        newSet.clone(currentSet);
                                        ConstraintSet.Constraint constraint = newSet.getConstraint(viewArr[0].getId());
                                        if (constraintDelta != null) {
                                            constraintDelta.applyDelta(constraint);
                                            constraint.mCustomConstraints.putAll(constraintDelta.mCustomConstraints);
                                        }
                                        // After these two updates, currentState holds the modified
                                        // constraints and the view_transition state holds the old
                                        // ones.
                                        motionLayout.updateState(currentState, newSet);
                                        motionLayout.updateState(TransitionIds.view_transition, currentSet);
                                        // Jumping to view_transition shows the old layout first.
                                        // The transition built next runs from there to
                                        // currentState, so the view animates from its old
                                        // constraints to its new ones.
                                        motionLayout.setState(TransitionIds.view_transition, -1, -1);
                                        ConstraintSetStore scene = motionLayout.mScene;
                                        int viewTransitionId = TransitionIds.view_transition;
                                        SceneTransition transition = new SceneTransition(scene, viewTransitionId, currentState);
                                        View target = viewArr[0];
                                        int duration = keyFrameSpec.duration;
                                        // A duration of -1 keeps the transition's default. Other
                                        // values are clamped to at least 8: 5 becomes 8, 300 stays
                                        // 300.
                                        if (duration != -1) {
                                            transition.duration = Math.max(duration, 8);
                                        }
                                        transition.pathMotionArc = keyFrameSpec.pathMotionArc;
                                        int interpolatorType = keyFrameSpec.interpolatorType;
                                        String interpolatorString = keyFrameSpec.interpolatorString;
                                        int interpolatorId = keyFrameSpec.interpolatorId;
                                        transition.interpolatorType = interpolatorType;
                                        transition.interpolatorString = interpolatorString;
                                        transition.interpolatorId = interpolatorId;
                                        int id = target.getId();
                                        // Keyframes stored under key -1 are copied and retargeted
                                        // to the touched view's id. The spec's own frames stay
                                        // unchanged for later touches.
                                        if (keyFrames != null) {
                                            // copies the frames stored under key -1 onto the touched view
                                            ArrayList list = (ArrayList) keyFrames.framesMap.get(-1);
                                            KeyFrameSet targetFrames = new KeyFrameSet();
                                            targetFrames.framesMap = new HashMap<>();
                                            for (MotionKey key : (ArrayList<MotionKey>) list) {
                                                MotionKey copy = key.copy();
                                                copy.targetId = id;
                                                targetFrames.addKey(copy);
                                            }
                                            transition.addKeyFrame(targetFrames);
                                        }
                                        motionLayout.setTransition(transition);
                                        // The completion callback gets the spec and the touched
                                        // view. It is assigned after animateTo is called.
                                        IndexedRunnable onComplete = new IndexedRunnable(24, keyFrameSpec, viewArr);
                                        motionLayout.animateTo(1.0F);
                                        motionLayout.mOnComplete = onComplete;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
