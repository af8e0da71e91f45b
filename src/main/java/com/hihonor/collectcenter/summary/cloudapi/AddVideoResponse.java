package com.hihonor.collectcenter.summary.cloudapi;

/**
 * 添加视频处理响应
 */
public class AddVideoResponse {
    /**
     * 状态码
     */
    public String code;

    /**
     * 描述信息
     */
    public String message;

    /**
     * 请求成功
     */
    public boolean success;
}
