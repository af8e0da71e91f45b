/*
 * Plain serializable bean for one entry of the flat material list in an export; it only stores and
 * returns values, with no checks.
 */
package com.hihonor.collectcenter.export.materials;

import java.io.Serializable;

/**
 * 一个导出素材：分享列表中的一项，指向一个文件或一段文字。
 */
public class Material implements Serializable {
    /**
     * id and unitId start at 0 and every string at an empty string, so no getter returns null
     * unless a setter was given null.
     */
    private int id = 0;
    private String mimeType = "";
    private String unitType = "";
    /**
     * Here unitId is a primitive int, so an unset id reads as 0 and can't be told apart from a
     * real id 0.
     */
    private int unitId = 0;
    private String desc = "";
    private String uri = "";
    private String textContent = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
