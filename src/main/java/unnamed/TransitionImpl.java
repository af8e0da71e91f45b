/*
 * Adapts the transition operations of TransitionImplBase to ViewTransition and ViewTransitionSet
 * objects passed around as plain Object. Target assignment recurses through sets: add gives the
 * views to leaves that have no target ids and no targets. Remove swaps a leaf's exact target list
 * for new views. The merge methods combine up to three transitions into sets, and epicenters come
 * from a view's on-screen bounds or a given Rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionImpl extends TransitionImplBase {
    @Override
    public final void addTarget(View view, Object obj) {
        if (obj != null) {
            ViewTransition transition = (ViewTransition) obj;
            transition.addTarget(view);
        }
    }

    @Override
    public final void addTargetsRecursively(Object obj, ArrayList arrayList) {
        ViewTransition transition = (ViewTransition) obj;
        if (transition != null) {
            int i = 0;
            if (transition instanceof ViewTransitionSet) {
                ViewTransitionSet set = (ViewTransitionSet) transition;
                int transitionCount = set.transitions.size();
                while (i < transitionCount) {
                    // The index is rechecked against the current size. If a child call shrinks the
                    // list, a null is passed, which the null check above then skips.
                    addTargetsRecursively((i < 0 || i >= set.transitions.size() ? null : (ViewTransition) set.transitions.get(i)), arrayList);
                    i++;
                }
            } else if (isNullOrEmpty(transition.targetIds) && isNullOrEmpty(transition.targets)) {
                int count = arrayList.size();
                for (i = 0; i < count; i++) {
                    transition.addTarget((View) arrayList.get(i));
                }
            }
        }
    }

    @Override
    public final void beginTransition(ViewGroup sceneRoot, Object obj) {
        SceneTransitions.beginDelayedTransition(sceneRoot, (ViewTransition) obj);
    }

    @Override
    public final boolean canHandle(Object obj) {
        return obj instanceof ViewTransition;
    }

    @Override
    public final Object cloneTransition(Object obj) {
        // A null transition gives null rather than an exception; otherwise the ViewTransition's
        // own clone is returned.
        return (obj != null ? ((ViewTransition) obj).clone() : null);
    }

    @Override
    public final Object copyTransition(Object obj) {
        ViewTransition transition = (ViewTransition) obj;
        if (transition == null) {
            return null;
        }
        ViewTransitionSet set = new ViewTransitionSet();
        set.addTransition(transition);
        return set;
    }

    @Override
    public final Object mergeAllTransitions(Object first, Object second, Object third) {
        // The set is returned even when all three arguments are null, in which case it is empty.
        ViewTransitionSet set = new ViewTransitionSet();
        if (first != null) {
            set.addTransition((ViewTransition) first);
        }
        if (second != null) {
            set.addTransition((ViewTransition) second);
        }
        if (third != null) {
            set.addTransition((ViewTransition) third);
        }
        return set;
    }

    @Override
    public final Object mergeTransitions(Object first, Object second, Object third) {
        ViewTransition firstTransition = (ViewTransition) first;
        ViewTransition secondTransition = (ViewTransition) second;
        ViewTransition thirdTransition = (ViewTransition) third;
        if (firstTransition != null && secondTransition != null) {
            ViewTransitionSet set = new ViewTransitionSet();
            set.addTransition(firstTransition);
            set.addTransition(secondTransition);
            set.setOrdering(1);
            firstTransition = set;
        } else if (firstTransition == null) {
            firstTransition = (secondTransition != null ? secondTransition : null);
        }
        if (thirdTransition == null) {
            return firstTransition;
        }
        ViewTransitionSet outerSet = new ViewTransitionSet();
        if (firstTransition != null) {
            outerSet.addTransition(firstTransition);
        }
        outerSet.addTransition(thirdTransition);
        return outerSet;
    }

    @Override
    public final void addViewsListener(Object obj, View view, ArrayList arrayList) {
        ((ViewTransition) obj).addListener(new ViewsTransitionListener(view, arrayList));
    }

    @Override
    public final void setEnterTargets(Object enterTransition, View decorView, ArrayList sharedElementTargets) {
        // enterTransition must be a ViewTransitionSet, because of the cast. Its own targets are
        // replaced by every view that collectViews gathers under each shared element, plus
        // decorView.
        ViewTransition transition = (ViewTransition) enterTransition;
        ViewTransitionSet currentTransition = (ViewTransitionSet) transition;
        ArrayList<View> currentTransitionTargets = currentTransition.targets;
        currentTransitionTargets.clear();
        int i = 0;
        int count = sharedElementTargets.size();
        while (i < count) {
            View sharedElementView = (View) sharedElementTargets.get(i);
            TransitionImplBase.collectViews(sharedElementView, currentTransitionTargets);
            i++;
        }
        currentTransitionTargets.add(decorView);
        // The caller's list is changed here: decorView is appended to it, and the enlarged list is
        // then handed to every leaf that has no targets.
        sharedElementTargets.add(decorView);
        addTargetsRecursively(enterTransition, sharedElementTargets);
    }

    @Override
    public final void setListenersForTransition(Object transition, Object transitionTarget, ArrayList targetViews, Object transitionSource, ArrayList sourceViews, Object transitionPath, ArrayList pathViews) {
        ((ViewTransition) transition).addListener(new TargetsTransitionListener(this, transitionTarget, targetViews, transitionSource, sourceViews, transitionPath, pathViews));
    }

    @Override
    public final void setEpicenterFromView(View view, Object obj) {
        // A null view leaves the epicenter unchanged. Otherwise the view's on-screen bounds at
        // this moment become a fixed epicenter.
        if (view != null) {
            ViewTransition transition = (ViewTransition) obj;
            Rect epicenter = new Rect();
            TransitionImplBase.getBoundsOnScreen(epicenter, view);
            transition.setEpicenterCallback(new EpicenterProvider(epicenter));
        }
    }

    @Override
    public final void setEpicenterRect(Object obj, Rect rect) {
        ViewTransition transition = (ViewTransition) obj;
        if (transition != null) {
            transition.setEpicenterCallback(new EpicenterProvider(rect));
        }
    }

    @Override
    public final void setExitTargets(Object obj, ArrayList arrayList, ArrayList exitingViews) {
        // obj must be a ViewTransitionSet or null. The set's own targets become exactly
        // exitingViews before its children are rewritten.
        ViewTransition transition = (ViewTransitionSet) obj;
        if (transition != null) {
            ArrayList<View> currentTransitionTargets = transition.targets;
            currentTransitionTargets.clear();
            currentTransitionTargets.addAll(exitingViews);
            removeTargetsRecursively(transition, arrayList, exitingViews);
        }
    }

    /**
     * Walks a transition tree the same way addTargetsRecursively does. For a leaf without target
     * ids whose targets match arrayList, it adds transitioningViews first and then removes every
     * view in arrayList, walking that list from the end.
     */
    public final void removeTargetsRecursively(Object obj, ArrayList arrayList, ArrayList transitioningViews) {
        ViewTransition transition = (ViewTransition) obj;
        boolean isSet = transition instanceof ViewTransitionSet;
        int i = 0;
        if (isSet) {
            ViewTransitionSet set = (ViewTransitionSet) transition;
            int transitionCount = set.transitions.size();
            while (i < transitionCount) {
                removeTargetsRecursively((i < 0 || i >= set.transitions.size() ? null : (ViewTransition) set.transitions.get(i)), arrayList, transitioningViews);
                i++;
            }
        } else if (isNullOrEmpty(transition.targetIds)) {
            ArrayList<View> currentTransitionTargets = transition.targets;
            // only replace the targets when they are exactly the given views
            if (currentTransitionTargets.size() != arrayList.size() || !currentTransitionTargets.containsAll(arrayList)) {
                return;
            }
            // A null transitioningViews counts as zero views, so nothing is added, but the old
            // targets are still removed below.
            int targetCount = transitioningViews == null ? 0 : transitioningViews.size();
            while (i < targetCount) {
                transition.addTarget((View) transitioningViews.get(i));
                i++;
            }
            for (int i2 = arrayList.size() - 1; i2 >= 0; i2--) {
                transition.removeTarget((View) arrayList.get(i2));
            }
        }
    }
}
