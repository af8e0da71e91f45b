/*
 * Serializable top-level bean for one share export: header values, then two lists, with
 * materialsWithRel holding the unit tree and materials the flat entries. It only stores and
 * returns values.
 */
package com.hihonor.collectcenter.export.materials;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次分享导出的全部描述：版本、来源应用、素材列表与单元列表。
 */
public class SharedMaterials implements Serializable {
    private String version = "";
    /**
     * Starts false, and startTime starts at 0, when no setter is called.
     */
    private boolean resPromptSupport = false;
    private long startTime = 0;
    private String fromPackage = "";
    /**
     * Both lists start null, so a newly built object has neither list until the setters run; the
     * setters keep the given list without copying.
     */
    private ArrayList<MaterialWithRel> materialsWithRel;
    private ArrayList<Material> materials;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean getResPromptSupport() {
        return resPromptSupport;
    }

    public void setResPromptSupport(boolean resPromptSupport) {
        this.resPromptSupport = resPromptSupport;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getFromPackage() {
        return fromPackage;
    }

    public void setFromPackage(String fromPackage) {
        this.fromPackage = fromPackage;
    }

    public ArrayList<MaterialWithRel> getMaterialsWithRel() {
        return materialsWithRel;
    }

    public void setMaterialsWithRel(ArrayList<MaterialWithRel> materialsWithRel) {
        this.materialsWithRel = materialsWithRel;
    }

    public ArrayList<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(ArrayList<Material> materials) {
        this.materials = materials;
    }
}
