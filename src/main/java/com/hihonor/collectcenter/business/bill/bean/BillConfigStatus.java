package com.hihonor.collectcenter.business.bill.bean;

/**
 * 运营配置加载状态
 */
public enum BillConfigStatus {
    //失效状态
    STALE,
    //正在加载
    LOADING,
    //加载完成
    READY
}
