package com.hihonor.android.widget.effect.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.hihonor.android.view.HnStaticBlurParamsEx;

/**
 * Stand-in for the system's blur engine: blurs a bitmap in software by shrinking it by the radius
 * and scaling it back up, then applies the saturation and lays the mask colour over it.
 */
public final class HwBlurEngine {
    private HwBlurEngine() {
    }

    public static Bitmap blur(Bitmap input, int width, int height, HnStaticBlurParamsEx params) {
        int factor = Math.max(1, params.getRadius());
        Bitmap small = Bitmap.createScaledBitmap(input, Math.max(1, width / factor), Math.max(1, height / factor), true);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(params.getSaturation());
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        canvas.drawBitmap(Bitmap.createScaledBitmap(small, width, height, true), 0, 0, paint);
        canvas.drawColor(params.getMaskColor());
        return out;
    }
}
