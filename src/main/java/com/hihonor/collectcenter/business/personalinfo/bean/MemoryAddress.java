/*
 * Holds one memory record that Gson maps from the JSON keys named in the annotations.
 */
package com.hihonor.collectcenter.business.personalinfo.bean;

import com.google.gson.annotations.SerializedName;

public class MemoryAddress {
    @SerializedName("memory_id")
    public String memoryId;

    @SerializedName("memory_subcategory")
    public String subCategory;

    @SerializedName("memory_info")
    public String memoryInfo;

    @SerializedName("memory_ext")
    public String memoryExt;

    @SerializedName("source_app")
    public String sourceApp;

    @SerializedName("memory_time")
    public long memoryTime;

    @SerializedName("confidence")
    public double confidence;

    /**
     * This is an exact double comparison, true only for exactly 1.0, so 0.999 gives false.
     */
    public boolean isConfidenceOne() {
        return confidence == 1;
    }
}
