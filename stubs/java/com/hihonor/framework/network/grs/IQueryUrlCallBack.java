package com.hihonor.framework.network.grs;

/** Stand-in for the route service's callback for one URL. */
public interface IQueryUrlCallBack {
    void onCallBackFail(int errorCode);
}
