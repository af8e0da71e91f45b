package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.ComponentName;
import android.os.Bundle;

/**
 * 采集指令回执，根据具体情形选择是否启动服务
 */
public interface CollectCallback {
    /**
     * 采集完成
     *
     * @param collectType collectType 采集的类型
     */
    void onCollectCompleted(int collectType);

    /**
     * 启动服务或者调用activity
     *
     * @param intent intent 目标组件
     * @param args   service额外数据
     */
    void startServiceAndFinish(ComponentName intent, Bundle args);

    /**
     * The listener of a detect-only request, or null for a plain collect (the only kind the app's
     * callbacks make); ExpressUtil.filterByCallback keeps different items for the two.
     */
    default Object getDetectListener() {
        return null;
    }
}
