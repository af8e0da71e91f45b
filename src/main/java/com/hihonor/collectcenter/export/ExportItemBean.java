/*
 * Immutable list entry for an export target: a document type, an icon resource, a display name and
 * an HTML flag. The constructor sets all four, and each has a plain getter.
 */
package com.hihonor.collectcenter.export;

/**
 * 导出列表数据
 */
public class ExportItemBean {
    private int mItemIcon;

    private String mItemName;

    private boolean mIsHtml;

    private int mDocType;

    /**
     * 构造
     *
     * @param docType 文档类型
     * @param icon  图标
     * @param name  名称
     * @param isHtml 是否为html
     */
    public ExportItemBean(int docType, int icon, String name, Boolean isHtml) {
        mDocType = docType;
        mItemIcon = icon;
        mItemName = name;
        // isHtml is auto-unboxed from Boolean here, so a null argument throws a
        // NullPointerException.
        mIsHtml = isHtml;
    }

    public int getAppicon() {
        return mItemIcon;
    }

    public String getAppname() {
        return mItemName;
    }

    public int getDocType() {
        return mDocType;
    }

    public boolean getIsHtml() {
        return mIsHtml;
    }
}
