package com.hihonor.uikit.hwrecyclerview.card.drawable;

import android.graphics.drawable.GradientDrawable;

import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;

/**
 * Stand-in for the UI kit's list card background: a filled rounded rectangle whose corners follow
 * the card type (0 a card of its own, 1 the top of a group, 2 the middle, 3 the bottom). The kit's
 * blur and animated clipping are not offered: the card is drawn whole.
 */
public class HnCardDrawable extends GradientDrawable {
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_MIDDLE = 2;
    public static final int TYPE_BOTTOM = 3;
    private final float radius;
    private int cardType = TYPE_SINGLE;

    public HnCardDrawable(int color, float radius, int cardType) {
        this.radius = radius;
        setColor(color);
        setCardType(cardType);
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
        float top = cardType == TYPE_SINGLE || cardType == TYPE_TOP ? radius : 0;
        float bottom = cardType == TYPE_SINGLE || cardType == TYPE_BOTTOM ? radius : 0;
        setCornerRadii(top, top, bottom, bottom);
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setCornerRadii(new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft,
            bottomLeft});
    }

    public void initBlurSwitch(HnBlurSwitch blurSwitch) {
    }

    public void clipRoundRect(int height, boolean top, boolean animating) {
    }
}
