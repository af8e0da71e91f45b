/*
 * Holds the display data for one share or export entry: an icon, a label, an integer view type, a
 * string key and an optional visibility flag, each read and replaced through plain getters and
 * setters. The string constants give keys for share, export, save, zip and two note-saving
 * targets. Nothing here checks that mItemKey is one of them.
 */
package com.hihonor.collectcenter.export.view;

import android.graphics.drawable.Drawable;

/**
 * 分享的类型
 */
public class ExportAndShareItem {
    /**
     * SHARE
     */
    public static final String SHARE_AND_EXPORT_KEY_SHARE = "share";
    /**
     * SHARE_AND_EXPORT_KEY_EXPORT
     */
    public static final String SHARE_AND_EXPORT_KEY_EXPORT = "export";
    /**
     * SHARE_AND_EXPORT_KEY_SAVE
     */
    public static final String SHARE_AND_EXPORT_KEY_SAVE = "save";
    /**
     * SHARE_AND_EXPORT_KEY_ZIP
     */
    public static final String SHARE_AND_EXPORT_KEY_ZIP = "zip";
    /**
     * SHARE_AND_EXPORT_KEY_SAVE_EVERNOTE
     */
    public static final String SHARE_AND_EXPORT_KEY_SAVE_EVERNOTE = "save_evernote";
    /**
     * SHARE_AND_EXPORT_KEY_SAVE_NOTE
     */
    public static final String SHARE_AND_EXPORT_KEY_SAVE_NOTE = "save_note";

    private Drawable mIconDrawable;

    private CharSequence mLabelString;

    private int mViewType;

    private String mItemKey;

    /**
     * Boxed and never set by either constructor, so getViewVisible returns null until
     * setViewVisible is called. Callers that unbox it must handle null.
     */
    private Boolean mIsViewVisible;

    /**
     * Sets every field except the visibility flag, which stays null.
     */
    public ExportAndShareItem(Drawable iconDrawable, CharSequence labelString, int viewType, String itemKey) {
        this.mIconDrawable = iconDrawable;
        this.mLabelString = labelString;
        this.mViewType = viewType;
        this.mItemKey = itemKey;
    }
    /**
     * Leaves the drawable, label and key null and the view type zero, for the setters to fill.
     */
    public ExportAndShareItem() {
    }
    /**
     * getIconDrawable
     *
     * @return Drawable
     */
    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    /**
     * getItemKey
     *
     * @return String
     */
    public String getItemKey() {
        return mItemKey;
    }

    /**
     * getLabelString
     *
     * @return CharSequence
     */
    public CharSequence getLabelString() {
        return mLabelString;
    }

    /**
     * getViewType
     *
     * @return int
     */
    public int getViewType() {
        return mViewType;
    }

    /**
     * getViewVisible
     *
     * @return Boolean
     */
    public Boolean getViewVisible() {
        return mIsViewVisible;
    }

    /**
     * setIconDrawable
     *
     * @param iconDrawable iconDrawable
     */
    public void setIconDrawable(Drawable iconDrawable) {
        this.mIconDrawable = iconDrawable;
    }

    /**
     * setItemKey
     *
     * @param itemKey itemKey
     */
    public void setItemKey(String itemKey) {
        this.mItemKey = itemKey;
    }

    /**
     * setLabelString
     *
     * @param labelString labelString
     */
    public void setLabelString(CharSequence labelString) {
        this.mLabelString = labelString;
    }

    /**
     * setViewType
     *
     * @param viewType viewType
     */
    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    /**
     * setViewVisible
     *
     * @param isViewVisible isViewVisible
     */
    public void setViewVisible(Boolean isViewVisible) {
        this.mIsViewVisible = isViewVisible;
    }
}
