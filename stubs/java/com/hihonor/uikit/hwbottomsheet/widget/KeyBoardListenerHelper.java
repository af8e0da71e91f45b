package com.hihonor.uikit.hwbottomsheet.widget;

/** Stand-in for the UI kit's keyboard listener helper: what it tells about the soft keyboard. */
public final class KeyBoardListenerHelper {
    private KeyBoardListenerHelper() {
    }

    /** Hears the soft keyboard show or hide, with its height in pixels. */
    public interface OnKeyBoardChangeListener {
        void onKeyBoardChange(boolean show, int keyboardSize);
    }
}
