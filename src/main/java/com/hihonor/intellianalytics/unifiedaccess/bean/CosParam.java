/*
 * Holds temporary object-storage credentials, the target location and the chunking and timeout
 * settings for an upload. isValid reports whether the credentials and location are usable.
 * updateMultiPartTransferConfig merges a MultiPartTransferConfig into the chunk sizes and raises
 * each size to a fixed floor. toString leaves out the secret id, the secret key and the session
 * token.
 */
package com.hihonor.intellianalytics.unifiedaccess.bean;

import android.text.TextUtils;

public class CosParam {
    private static final String TAG = CosParam.class.getSimpleName();
    private static final int DEFAULT_MAX_TRUNK_SIZE = 1024 * 1024;
    private static final int DEFAULT_MIN_SLICE_SIZE = 2 * 1024 * 1024;

    public String dir;
    public String tmpSecretId;
    public String tmpSecretKey;
    public String sessionToken;
    public String bucket;
    public String region;
    public String cosPath;
    public long serverTime;
    public long expiredTime;
    public int coreThreadSize;
    public boolean supportMultiPart;
    public long minSliceSize;
    public long fileSizeLimit;
    public long maxTrunkSize;
    public String uploadId;
    public boolean needTimeout;
    public int timeOut;


    /**
     * isValid
     *
     * @return is valid
     */
    public boolean isValid() {
        // The six strings must each be non-null and non-empty, and expiredTime must be positive.
        // serverTime, cosPath and uploadId are not checked.
        return !TextUtils.isEmpty(dir) && !TextUtils.isEmpty(tmpSecretId)
                && !TextUtils.isEmpty(tmpSecretKey) && !TextUtils.isEmpty(sessionToken)
                && !TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(region)
                && expiredTime > 0;
    }

    @Override
    public String toString() {
        return "CosParam{" +
                "dir='" + dir +
                ", bucket='" + bucket +
                ", region='" + region +
                ", serverTime=" + serverTime +
                ", expiredTime=" + expiredTime +
                ", coreThreadSize=" + coreThreadSize +
                ", maxTrunkSize=" + maxTrunkSize +
                ", minSliceSize=" + minSliceSize +
                ", supportMultiPart=" + supportMultiPart +
                ", fileSizeLimit=" + fileSizeLimit +
                '}';
    }

    /**
     * The timeout settings are always copied. The sizes change only when supportMultiPart is true.
     */
    public void updateMultiPartTransferConfig(MultiPartTransferConfig config) {
        needTimeout = config.needTimeOut;
        timeOut = config.timeOut;
        if (supportMultiPart) {
        	// A non-positive size in the config keeps the current maxTrunkSize. minSliceSize then
        	// falls back to that chunk size.
        	long maxTrunkSize1 = config.maxTrunkSize <= 0 ? this.maxTrunkSize : config.maxTrunkSize;
        	this.maxTrunkSize = maxTrunkSize1;
        	this.minSliceSize = config.minSliceSize <= 0 ? maxTrunkSize1 : config.minSliceSize;
			// Floors of 1 MiB for a chunk and 2 MiB for a slice. Example: config maxTrunkSize 512
			// KiB and minSliceSize 0 give minSliceSize 512 KiB first, then maxTrunkSize 1 MiB and
			// minSliceSize 2 MiB.
			this.maxTrunkSize = Math.max(maxTrunkSize1, DEFAULT_MAX_TRUNK_SIZE);
			this.minSliceSize = Math.max(minSliceSize, DEFAULT_MIN_SLICE_SIZE);
        }
    }
}
