// Stand-in for the on-device search service SDK's AppRecommendProxy.
package com.hihonor.searchservice.appreco.client;

public class AppRecommendProxy {

    public static class CallBack {
    }
}
