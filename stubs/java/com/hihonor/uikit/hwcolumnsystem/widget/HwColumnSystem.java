package com.hihonor.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the UI kit's column grid: the responsive layout grid of the window width (4
 * columns below 600dp, 8 below 840dp, else 12; margins and gutters of 16dp below 600dp, else
 * 24dp).
 */
public class HwColumnSystem {
    private final Context context;
    private int columnType;

    public HwColumnSystem(Context context) {
        this.context = context;
    }

    /** The kit's grid kinds differ in look only; the stand-in keeps the kind and uses one grid. */
    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    private float widthDp() {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    private int dp(int value) {
        return Math.round(value * metrics().density);
    }

    public int getTotalColumnCount() {
        float width = widthDp();
        return width < 600 ? 4 : width < 840 ? 8 : 12;
    }

    public int getMargin() {
        return dp(widthDp() < 600 ? 16 : 24);
    }

    public int getGutter() {
        return dp(widthDp() < 600 ? 16 : 24);
    }

    public float getSingleColumnWidth() {
        int columns = getTotalColumnCount();
        int width = Math.round(widthDp() * metrics().density);
        return (width - 2f * getMargin() - (columns - 1f) * getGutter()) / columns;
    }

    public float getColumnWidth(int columns) {
        return columns * getSingleColumnWidth() + (columns - 1) * getGutter();
    }
}
