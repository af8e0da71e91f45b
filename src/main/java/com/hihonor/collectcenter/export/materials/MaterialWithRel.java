/*
 * Serializable bean for one export unit that can nest: contents lists its own items and
 * contentsGroup holds child units of the same class, so units form a tree walked by recursing
 * through contentsGroup.
 */
package com.hihonor.collectcenter.export.materials;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个导出单元：单个素材、文件夹或视频摘录及其内容；文件夹内的子单元不带 unitId。
 */
public class MaterialWithRel implements Serializable {
    /**
     * Boxed Integer that starts null, so a unit may carry no id; unboxing it to int without a null
     * check throws.
     */
    private Integer unitId;
    private String unitType = "";
    private String unitName = "";
    private String desc = "";
    /**
     * Both lists start null, and their setters keep the given list itself rather than a copy.
     */
    private ArrayList<Content> contents;
    /**
     * A walk through the tree stops where a unit's group is null or empty.
     */
    private ArrayList<MaterialWithRel> contentsGroup;

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    public void setContents(ArrayList<Content> contents) {
        this.contents = contents;
    }

    public ArrayList<MaterialWithRel> getContentsGroup() {
        return contentsGroup;
    }

    public void setContentsGroup(ArrayList<MaterialWithRel> contentsGroup) {
        this.contentsGroup = contentsGroup;
    }
}
