package com.hihonor.android.fsm;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the system's fold screen manager. It knows no fold hardware: the device is not
 * foldable and its display mode is unknown (0); listeners are kept but never called.
 */
public final class HwFoldScreenManagerEx {
    private static final List<FoldDisplayModeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private HwFoldScreenManagerEx() {
    }

    public interface FoldDisplayModeListener {
        void onScreenDisplayModeChange(int displayMode);
    }

    /** Hears the fold state change, in a bundle ("fold_state"). */
    public interface FoldableStateListener {
        void onStateChange(Bundle data);
    }

    private static final List<FoldableStateListener> STATE_LISTENERS = new CopyOnWriteArrayList<>();

    /** The fold state; the stand-in knows no fold hardware, so it is unknown (0). */
    public static int getFoldableState() {
        return 0;
    }

    public static void registerFoldableState(FoldableStateListener listener, int type) {
        if (listener != null) {
            STATE_LISTENERS.add(listener);
        }
    }

    public static void unregisterFoldableState(FoldableStateListener listener) {
        STATE_LISTENERS.remove(listener);
    }

    public static boolean isFoldable() {
        return false;
    }

    public static boolean isInwardFoldDevice() {
        return false;
    }

    public static boolean isVerticalInwardFoldDevice() {
        return false;
    }

    public static int getDisplayMode() {
        return 0;
    }

    public static void registerFoldDisplayMode(FoldDisplayModeListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterFoldDisplayMode(FoldDisplayModeListener listener) {
        LISTENERS.remove(listener);
    }
}
