package com.hihonor.collectcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.MemoryListTest;
import com.hihonor.collectcenter.view.fullscreen.RecycleTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ViewIds;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: the collecting permit, the
 * memory list, its search screen, and through the list's more menu the recycle bin and the clipboard. On each screen every
 * shown control and text has a size, lies in its window (or in something that scrolls), and a tap
 * at its middle reaches it rather than a view lying over it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    @Rule public final StartTasks startTasks = new StartTasks();
    @Rule public final BackgroundWork backgroundWork = new BackgroundWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachScreenWithinThreeTouchesOfTheStartIsUsable() throws Exception {
        StartTasks.awaitIdle();
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS",
                "android.permission.HIDE_OVERLAY_WINDOWS");
        // A new user agrees to collecting on the permit screen first.
        ActivityController<CollectionPermitActivity> permit = Robolectric.buildActivity(CollectionPermitActivity.class,
                new Intent(app, CollectionPermitActivity.class).putExtra("extra_start_from_float", false)).setup();
        assertUsable();
        tap(permit.get().findViewById(ViewIds.agree_button));
        permit.pause().stop().destroy();
        Robolectric.buildActivity(FullScreenWindowActivity.class).setup().pause().stop().destroy();
        MemoryListTest.settle(10);
        MemoryListTest.insert("Harbour ferry", 0, "Leaves at nine", 1765000000000L, "");
        Activity list = Robolectric.buildActivity(FullScreenWindowActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MemoryListTest.settle(20);
        assertUsable();

        tap(list.findViewById(ViewIds.search_item));
        open(list, "com.hihonor.collectcenter.view.fullscreen.SearchActivity");

        for (String item : new String[] {"Recently deleted", "Clipboard"}) {
            tap(list.findViewById(ViewIds.more));
            assertEquals("the more menu opens over the list", 2, windows().size());
            assertUsable();
            tap(RecycleTest.find(windows().get(1), item));
            open(list, null);
        }
    }

    /**
     * Starts what the last tap started, as Android would (with a class name, checks it is that
     * screen), checks it and goes back to the list.
     */
    private static void open(Activity from, String expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a tap opened a screen", next);
        if (expected != null) {
            assertEquals(expected, next.getComponent().getClassName());
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).create();
        assertTrue("the screen opens", !screen.get().isFinishing());
        screen.start().postCreate(null).resume().visible();
        MemoryListTest.settle(20);
        assertUsable();
        screen.pause().stop().destroy();
        MemoryListTest.settle(5);
    }

    private static List<View> windows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The top window's shown controls and texts: each has a size, lies in the window and takes a tap at its middle. */
    private static void assertUsable() {
        List<View> roots = windows();
        View top = roots.get(roots.size() - 1);
        List<String> faults = new ArrayList<>();
        check(top, top, false, faults);
        assertTrue("faults on " + ((WindowManager.LayoutParams) top.getLayoutParams()).getTitle() + ":\n" + String.join("\n", faults), faults.isEmpty());
    }

    private static void check(View root, View view, boolean inScroller, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        boolean control = view.isClickable() && view.isEnabled();
        if (text || control) {
            Rect box = box(view);
            // The part that its parents leave on screen; a row scrolled away has none.
            Rect shown = new Rect();
            boolean onScreen = view.getGlobalVisibleRect(shown);
            if (box.isEmpty()) {
                faults.add(name(view) + " is 0 px " + box);
            } else if (!inScroller && (!onScreen || !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(box))) {
                faults.add(name(view) + " lies off the window " + box);
            } else if (control && onScreen && !(view instanceof AbsListView) && !reaches(root, view, shown.centerX(), shown.centerY())) {
                faults.add(name(view) + " is not reached by a tap at its middle " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = inScroller || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof RecyclerView || view instanceof AbsListView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i), scrolls, faults);
            }
        }
    }

    /** True when the view that takes a tap at (x, y) is this control, or lies inside it. */
    private static boolean reaches(View root, View control, int x, int y) {
        View hit = hit(root, x, y);
        while (hit != null && !hit.isClickable()) {
            hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
        }
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        return false;
    }

    /** The deepest shown view under (x, y), top-drawn child first, as a touch is given. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !box(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = hit(group.getChildAt(i), x, y);
                if (child != null && hasClickable(child)) {
                    return child;
                }
            }
        }
        return view;
    }

    private static boolean hasClickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return true;
            }
        }
        return false;
    }

    private static Rect box(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** A finger's tap at the view's middle, given to its window as the screen gives it. */
    private static void tap(View view) throws InterruptedException {
        assertNotNull("the control is on screen", view);
        Rect box = box(view);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
        MemoryListTest.settle(5);
    }
}
