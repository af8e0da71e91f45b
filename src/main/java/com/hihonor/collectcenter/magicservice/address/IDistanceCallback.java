package com.hihonor.collectcenter.magicservice.address;

/**
 * 计算经纬度距离，异步计算接口
 */
public interface IDistanceCallback {
    /**
     * 计算经纬度距离，异步计算
     *
     * @param dis 当前位置与地址间的距离
     */
    void callDistance(float dis);
}
