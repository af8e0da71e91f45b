package com.hihonor.collectcenter.gesturecollect.collector;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * 定义采集操作
 */
public interface Collector {
    /**
     * 执行采集任务
     *
     * @param screenShot screenShot 传入的支持类型
     * @param args       args Bundle整合了所有的所需数据
     * @param callback   callback 采集结束判断
     */
    void performCollect(Bitmap screenShot, Bundle args, CollectCallback callback);
}
