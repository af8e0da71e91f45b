/*
 * Wraps AccessibilityNodeInfo calls for window bounds, app-process queries, initial accessibility
 * focus, container titles, the minimum time between content changes and data sensitivity. The node
 * is always passed as the first argument, except in getScrollInDirectionAction, which takes no
 * arguments. The millisecond pair is the only part that converts values: it turns a long into a
 * Duration and back.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.Duration;

/**
 * Static pass-throughs to AccessibilityNodeInfo members that exist only on newer platform
 * releases. Callers must check the SDK level before calling them.
 */
public abstract class AccessibilityNodeInfoApi34Helper {
    /**
     * Returns nothing: the platform call writes the node's bounds into outBounds, so the caller
     * supplies the Rect and reads it afterward.
     */
    public static void getBoundsInWindow(@NonNull AccessibilityNodeInfo nodeInfo,
                                         @NonNull Rect outBounds) {
        nodeInfo.getBoundsInWindow(outBounds);
    }

    public static void setBoundsInWindow(@NonNull AccessibilityNodeInfo nodeInfo,
                                         @NonNull Rect outBounds) {
        // outBounds is the value being set here; the node is given these bounds.
        nodeInfo.setBoundsInWindow(outBounds);
    }

    public static void setQueryFromAppProcessEnabled(@NonNull AccessibilityNodeInfo nodeInfo,
                                                     @NonNull View view, boolean enabled) {
        // The view is passed to the node along with the flag.
        nodeInfo.setQueryFromAppProcessEnabled(view, enabled);
    }

    @NonNull
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        // Returns the platform's static action constant, so every call yields the same object.
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static boolean hasRequestInitialAccessibilityFocus(
            @NonNull AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.hasRequestInitialAccessibilityFocus();
    }

    public static void setRequestInitialAccessibilityFocus(
            @NonNull AccessibilityNodeInfo nodeInfo, boolean requestInitialAccessibilityFocus) {
        nodeInfo.setRequestInitialAccessibilityFocus(requestInitialAccessibilityFocus);
    }

    @Nullable
    public static CharSequence getContainerTitle(@NonNull AccessibilityNodeInfo node) {
        // May be null when the node has no container title.
        return node.getContainerTitle();
    }

    public static void setContainerTitle(
            @NonNull AccessibilityNodeInfo node, @Nullable CharSequence containerTitle) {
        node.setContainerTitle(containerTitle);
    }

    public static long getMinDurationMillis(@NonNull AccessibilityNodeInfo node) {
        // Sub-millisecond parts of the duration are dropped.
        return node.getMinDurationBetweenContentChanges().toMillis();
    }

    /**
     * Converted to a Duration, so a get after a set returns the same whole milliseconds.
     */
    public static void setMinDurationMillis(@NonNull AccessibilityNodeInfo node, long durationMillis) {
        // For example, 1500 becomes a Duration of 1.5 seconds, and getMinDurationMillis then reads
        // it back as 1500.
        node.setMinDurationBetweenContentChanges(Duration.ofMillis(durationMillis));
    }

    public static void setAccessibilityDataSensitive(
            @NonNull AccessibilityNodeInfo node, boolean sensitive) {
        node.setAccessibilityDataSensitive(sensitive);
    }

    public static boolean isAccessibilityDataSensitive(@NonNull AccessibilityNodeInfo node) {
        return node.isAccessibilityDataSensitive();
    }
}
