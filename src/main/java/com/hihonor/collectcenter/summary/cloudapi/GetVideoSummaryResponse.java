package com.hihonor.collectcenter.summary.cloudapi;

/**
 * 获取视频总结响应
 */
public class GetVideoSummaryResponse {
    /**
     * 状态码
     */
    public String code;

    /**
     * 描述信息
     */
    public String message;

    /**
     * 数据
     */
    public VideoSummaryVO data;

    /**
     * 请求成功
     */
    public boolean success;

    /**
     * 视频总结VO
     */
    public static class VideoSummaryVO {
        /**
         * 处理状态
         */
        public int processStatus;

        /**
         * 视频总结
         */
        public String videoSummary;
    }
}
