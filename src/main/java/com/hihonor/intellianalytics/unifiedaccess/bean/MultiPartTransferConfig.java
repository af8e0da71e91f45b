package com.hihonor.intellianalytics.unifiedaccess.bean;

/**
 * How one upload to object storage is cut and timed. A non-positive chunk or slice size leaves the
 * storage parameters' own size in place (see CosParam.updateMultiPartTransferConfig).
 */
public class MultiPartTransferConfig {
    public String uploadId;
    public int timeOut;
    public boolean needTimeOut;
    public boolean supportMultiPart;
    public long maxTrunkSize;
    public long minSliceSize;

    public MultiPartTransferConfig(String uploadId, int timeOut, boolean needTimeOut, boolean supportMultiPart) {
        this.uploadId = uploadId;
        this.timeOut = timeOut;
        this.needTimeOut = needTimeOut;
        this.supportMultiPart = supportMultiPart;
    }
}
