package com.hihonor.collectcenter.view.preview.webview;

/**
 * One element of the page that the web view's script reports (as JSON) with its box in dp: an
 * image, or a table, checklist, file, voice element or video poster, told apart by type. The
 * click point is set when a touch falls inside the box.
 */
public class ImageAttach {
    private String uuid;
    private String url;
    private String type;
    private String poster;
    private boolean table;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float clickX;
    private float clickY;

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getPoster() {
        return poster;
    }

    public boolean isTable() {
        return table;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setClickX(float clickX) {
        this.clickX = clickX;
    }

    public void setClickY(float clickY) {
        this.clickY = clickY;
    }
}
