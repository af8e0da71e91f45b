// Stand-in for the intelligent cloud access SDK's IWsControlCallback (outside code, no registry serves it).
package com.hihonor.intellianalytics.unifiedaccess.ws;

public interface IWsControlCallback {
    void onResult(boolean result);
}
