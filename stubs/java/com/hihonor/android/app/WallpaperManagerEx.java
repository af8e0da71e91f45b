package com.hihonor.android.app;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the system's wallpaper extension: draws the wallpaper into the rect at an eighth
 * of its size and scales it back up, which blurs it. Gives null when the wallpaper can't be read.
 */
public final class WallpaperManagerEx {
    private static final int BLUR_SCALE = 8;

    private WallpaperManagerEx() {
    }

    public static Bitmap getBlurBitmap(WallpaperManager wallpaperManager, Rect rect) {
        Drawable wallpaper;
        try {
            wallpaper = wallpaperManager.peekDrawable();
        } catch (RuntimeException e) {
            return null;
        }
        if (wallpaper == null || rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        Bitmap small = Bitmap.createBitmap(Math.max(1, rect.width() / BLUR_SCALE),
                Math.max(1, rect.height() / BLUR_SCALE), Bitmap.Config.ARGB_8888);
        wallpaper.setBounds(0, 0, small.getWidth(), small.getHeight());
        wallpaper.draw(new Canvas(small));
        return Bitmap.createScaledBitmap(small, rect.width(), rect.height(), true);
    }
}
