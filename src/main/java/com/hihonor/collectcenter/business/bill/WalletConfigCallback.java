/*
 * Passes the outcome of the wallet config request to a CallbackEmitter. An IOException becomes an
 * error. A response body is parsed with the manager's Gson into EntryResponse<WalletConfig>. A
 * parsed response with success true is wrapped in BillConfigData and emitted with next, then
 * complete. A null result, a false success flag or malformed JSON becomes an error. Both paths do
 * nothing if the emitter is already disposed on entry.
 */
package com.hihonor.collectcenter.business.bill;

import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.business.bill.bean.EntryResponse;
import com.hihonor.collectcenter.business.bill.bean.WalletConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import unnamed.BillConfigManager;
import unnamed.CallbackEmitter;
import unnamed.MessageFormats;
import unnamed.Logger4;
import unnamed.ResponseStringCallback;

/**
 * 接口层回调处理
 */
public final class WalletConfigCallback implements ResponseStringCallback {
    public final BillConfigManager gsonWrapper;
    public final CallbackEmitter callback;

    public WalletConfigCallback(BillConfigManager gsonWrapper, CallbackEmitter callback) {
        this.gsonWrapper = gsonWrapper;
        this.callback = callback;
    }

    @Override
    public void onFailure(IOException exception) {
        Logger4.log("BillConfigManager", "onFailure IOException : " + exception.getMessage());
        if (!callback.isDisposed()) {
            callback.error(new IOException(
                    MessageFormats.appendMessage(exception, new StringBuilder("Get WalletConfig failed: "))));
        }
    }

    @Override
    public final void onSuccess(String responseData) {
        if (!callback.isDisposed()) {
            try {
                Type type = new BillConfigManager$1$1(this).getType();
                EntryResponse<WalletConfig> entryResponse = gsonWrapper.gson.fromJson(responseData, type);
                if (entryResponse != null && entryResponse.success) {
                    // Only the wallet config is filled; blacklist and account stay null, and
                    // version code and update time are -1, the same defaults as the no-argument
                    // constructor.
                    BillConfigData data = new BillConfigData(entryResponse.data, null, null, -1, -1);
                    Logger4.log("BillConfigManager", "request data success responseData : ".concat(responseData));
                    callback.next(data);
                    callback.complete();
                } else {
                    Logger4.log("BillConfigManager", "request data failed! responseData : " + responseData);
                    callback.error(new Exception("request data failed!"));
                }
            } catch (JsonSyntaxException exception) {
                Logger4.log("BillConfigManager", "JsonSyntaxException : " + exception.getMessage());
                callback.error(exception);
            }
        }
    }
}
