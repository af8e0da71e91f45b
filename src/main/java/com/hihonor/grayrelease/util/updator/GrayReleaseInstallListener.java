package com.hihonor.grayrelease.util.updator;

import com.hihonor.grayrelease.bean.dto.GrayTestResultDto;
import com.hihonor.updater.installsdk.api.AppStatusInfo;
import com.hihonor.updater.installsdk.api.DIInfo;

/**
 * 应用更新状态流转监听
 */
public interface GrayReleaseInstallListener {
    /**
     * 应用命中灰度
     *
     * @param bean 应用信息
     */
    void onGrayscaleHit(GrayTestResultDto bean);

    /**
     * 应用更新启动异常
     *
     * @param errorCode 接口返回异常编码
     * @param message   接口返回异常消息
     */
    void onStartUpdateError(int errorCode, String message);

    /**
     * 开始下载
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onDownloadStart(DIInfo diinfo, AppStatusInfo status);

    /**
     * 下载中
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onDownloadProgress(DIInfo diinfo, AppStatusInfo status);

    /**
     * 下载暂停
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onDownloadPause(DIInfo diinfo, AppStatusInfo status);

    /**
     * 等待下载
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onDownloadWaiting(DIInfo diinfo, AppStatusInfo status);

    /**
     * 下载成功
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onDownloadSuccess(DIInfo diinfo, AppStatusInfo status);

    /**
     * 下载失败
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onDownloadFail(DIInfo diinfo, AppStatusInfo status);

    /**
     * 开始安装
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onInstallStart(DIInfo diinfo, AppStatusInfo status);

    /**
     * 安装成功
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onInstallSuccess(DIInfo diinfo, AppStatusInfo status);

    /**
     * 安装失败
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onInstallFail(DIInfo diinfo, AppStatusInfo status);

    /**
     * 应用已卸载
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onAppUninstalled(DIInfo diinfo, AppStatusInfo status);

    /**
     * 下载进程被取消
     *
     * @param diinfo  应用信息
     * @param status 应用状态
     */
    void onDownloadInstallCancel(DIInfo diinfo, AppStatusInfo status);
}
