package com.hihonor.uikit.hnbubble.widget;

/** Stand-in for the UI kit's bubble style: where a bubble's arrow points. */
public final class HnBubbleStyle {
    private HnBubbleStyle() {
    }

    public enum ArrowDirection {
        AUTO,
        NONE,
        TOP,
        LEFT,
        RIGHT
    }
}
