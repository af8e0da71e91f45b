/*
 * An abstract View.DragShadowBuilder whose constructor passes only the view on and ignores
 * context, selectCount and type; every drag setting is left to a subclass.
 */
package com.hihonor.uikit.phone.hndragshadowbuilder.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

/**
 * Stand-in for the UI kit's drag shadow builder: a View.DragShadowBuilder for a stack of dragged
 * items, whose look the subclass draws; these are the settings a drag hands to it.
 */
public abstract class HnDragShadowBuilder extends View.DragShadowBuilder {
    public HnDragShadowBuilder(Context context, View view, int selectCount, int type) {
        super(view);
    }

    public abstract void setBitmapsDeviations(int[][] multiDeviations);

    public abstract void setBitmapsDeviations(View topView, View secondView, View thirdView);

    public abstract int getImageWidth();

    public abstract float getScale();

    public abstract int getSelectCount();

    public abstract Point getSuperscriptPosition();

    public abstract Point getTopViewOffset();

    public abstract void initBitmapSize(int actualWidth, int actualHeight);

    public abstract void initShadowPosition(int x, int y);

    public abstract void recycleBitmap();

    public abstract void setBitmapAlpha(int firstBitmapAlpha);

    public abstract void setSecondBitmapAlpha(int secondBitmapAlpha);

    public abstract void setThirdBitmapAlpha(int thirdBitmapAlpha);

    public abstract void setLayerAnimatedParams(int layer, float alpha, float scale);

    public abstract void setMultiBitmap(Bitmap[] multiBitmap);

    public abstract void setNeedChangeTransparentWhenUnacceptable(boolean changeTransparent);

    public abstract void setNeedStateIconInInitialApp(boolean need);

    public abstract void setOffsetFraction(float fraction);

    public abstract void setShadowType();

    public abstract void setSystemShadowType(int type);
}
