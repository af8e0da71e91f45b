// Stand-in for the search service's app-recommendation proxy (outside code, no registry serves it). It stands for the
// system's recommendation service, which is not on this machine: a request is dropped and its callback is not called.
package com.hihonor.searchservice.appreco.client;

import java.util.Map;

public class AppRecommendProxy {
    public static void b(AppRecommendProxy proxy, String location, String pickupContent, String deliveryContent,
                         CallBack callBack, Map extras) {
    }

    public interface CallBack {
    }
}
