package com.hihonor.framework.network.grs;

/** Stand-in for the route service's callback for the URLs of a service. */
public interface IQueryUrlsCallBack {
    void onCallBackFail(int errorCode);
}
