// Stand-in for the intelligent cloud access SDK's WebSocketProxy (outside code, no registry serves it). It stands for
// the socket on which the cloud reports an upload's progress; no gateway is reachable here, so no socket is opened and
// the control callback it hands back has nothing to stop.
package com.hihonor.intellianalytics.unifiedaccess.ws;

import com.hihonor.intellianalytics.unifiedaccess.bean.AbstractStatusCallback;

import java.util.Map;

import okhttp3.Call;

public class WebSocketProxy {
    private static final WebSocketProxy INSTANCE = new WebSocketProxy();

    public static WebSocketProxy getInstance() {
        return INSTANCE;
    }

    public IWsControlCallback queryProg(Call call, Map<String, String> headers, AbstractStatusCallback callback) {
        return result -> {
        };
    }
}
