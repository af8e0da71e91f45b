/*
 * Holds the outcome of one effect-image generation: a status code, start and end times, optional
 * failure description and summary, a version string and a flag for whether all materials failed.
 * Both constructors set the status, times and version, and only the six-argument one also fills
 * the two failure texts. No accessor checks or derives anything, so any combination of values can
 * be stored.
 */
package com.hihonor.collectcenter.export.materials;

/**
 * 效果图案
 */

public class ResContent{
    /**
     * 效果图result code表示状态码
     */
    private int result;
    /**
     * 图案生成开始时间
     */
    private long startTime;
    /**
     * 图案生成结束时间
     */
    private long endTime;

    /**
     * 效果图失败原因描述
     */
    private String failedDesc;
    /**
     * 效果图失败原因摘要
     */
    private String failedSumm;

    /**
     * Boxed and defaulted to false. Neither constructor touches it, so it changes only through
     * setAllMaterialsFailed, which also accepts null.
     */
    private Boolean isAllMaterialsFailed = false;

    private String version;

    public ResContent(int result, long startTime, long endTime, String failedDesc, String failedSumm, String version) {
        this.result = result;
        this.startTime = startTime;
        this.endTime = endTime;
        this.failedDesc = failedDesc;
        this.failedSumm = failedSumm;
        this.version = version;
    }

    /**
     * Leaves failedDesc and failedSumm null until their setters are called.
     */
    public ResContent(int result, long startTime, long endTime, String version) {
        this.result = result;
        this.startTime = startTime;
        this.endTime = endTime;
        this.version = version;
    }

    public Boolean getAllMaterialsFailed() {
        return isAllMaterialsFailed;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFailedDesc() {
        return failedDesc;
    }

    public String getFailedSumm() {
        return failedSumm;
    }

    public int getResult() {
        return result;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVersion() {
        return version;
    }

    public void setAllMaterialsFailed(Boolean allMaterialsFailed) {
        isAllMaterialsFailed = allMaterialsFailed;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFailedDesc(String failedDesc) {
        this.failedDesc = failedDesc;
    }

    public void setFailedSumm(String failedSumm) {
        this.failedSumm = failedSumm;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
