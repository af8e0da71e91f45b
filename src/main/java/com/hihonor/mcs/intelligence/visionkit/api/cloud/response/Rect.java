/*
 * Integer rectangle with a no-argument constructor and a four-argument one that takes x, y, width
 * and height in that order.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

/**
 * A rectangle in image pixels: left, top, width and height.
 */
public class Rect {
    private int x;

    private int y;

    private int width;

    private int height;

    /**
     * All four fields start at 0.
     */
    public Rect() {
    }

    /**
     * The right edge is x + width. For example, Rect(10, 20, 100, 50) spans x from 10 to 110 and y
     * from 20 to 70.
     */
    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
