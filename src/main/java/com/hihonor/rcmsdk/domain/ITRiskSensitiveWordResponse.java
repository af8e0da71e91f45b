/*
 * Holds the word-query reply that Gson maps from the server's JSON: status code and message, a
 * flag to turn the check off, a version, a total count, and the full and added word lists. The
 * lists arrive as encrypted strings in encryptTotalData and encryptUpdateDatas. The plain
 * totalData and updateDatas are filled through their setters after decryption, so they stay null
 * until then unless the JSON also carries them in plain form.
 */
package com.hihonor.rcmsdk.domain;

import java.util.List;

/**
 * 全量/增量 敏感词查询接口
 */
public class ITRiskSensitiveWordResponse{
    //响应状态码
    private int code;
    //返回消息
    private String msg;
    //关闭敏感词校验标志
    private boolean closeSensitiveCheck;
    //当前全量敏感词
    private List<String> totalData;
    //新增敏感词
    private List<ITRiskDeltaResult> updateDatas;
    //加密后的全量敏感词
    private String encryptTotalData;
    //加密后的新增敏感词
    private String encryptUpdateDatas;
    //敏感词总个数
    private int totalSize;

    //版本号
    private long version;

    /**
     * Returned as read from the JSON; a missing field leaves the primitive default of 0.
     */
    public int getCode() {
        return code;
    }

    public String getEncryptTotalData() {
        return encryptTotalData;
    }

    public String getEncryptUpdateDatas() {
        return encryptUpdateDatas;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getTotalData() {
        return totalData;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public List<ITRiskDeltaResult> getUpdateDatas() {
        return updateDatas;
    }

    /**
     * 0 when the JSON omits the field, since Gson leaves primitives at their defaults.
     */
    public long getVersion() {
        return version;
    }

    /**
     * false when the JSON omits the field.
     */
    public boolean isCloseSensitiveCheck() {
        return closeSensitiveCheck;
    }

    public void setCloseSensitiveCheck(boolean closeSensitiveCheck) {
        this.closeSensitiveCheck = closeSensitiveCheck;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEncryptTotalData(String encryptTotalData) {
        this.encryptTotalData = encryptTotalData;
    }

    public void setEncryptUpdateDatas(String encryptUpdateDatas) {
        this.encryptUpdateDatas = encryptUpdateDatas;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalData(
        List<String> totalData) {
        this.totalData = totalData;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setUpdateDatas(
        List<ITRiskDeltaResult> updateDatas) {
        this.updateDatas = updateDatas;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Prints the decoded lists and the encrypted strings in full, so the text grows with the
     * number of words.
     */
    @Override
    public String toString() {
        return "ITRiskSensitiveWordResponse{" +
            "code=" + code +
            ", msg='" + msg + '\'' +
            ", closeSensitiveCheck=" + closeSensitiveCheck +
            ", totalData=" + totalData +
            ", updateDatas=" + updateDatas +
            ", encryptTotalData='" + encryptTotalData + '\'' +
            ", encryptUpdateDatas='" + encryptUpdateDatas + '\'' +
            ", totalSize=" + totalSize +
            ", version=" + version +
            '}';
    }
}
