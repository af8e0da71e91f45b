/*
 * Wraps an NLU client that is either the voice engine one or the plugin engine one, chosen once in
 * the constructor by a support check. init stores the caller's callback and registers an adapter
 * with the chosen client that forwards connect and disconnect events to the stored field. destroy
 * tears down the chosen client and clears that callback. Contact segmentation is forwarded
 * straight to the chosen client.
 */
package com.hihonor.intelligent.voicesdk.adapter.nlu;

import android.content.Context;

import com.hihonor.intelligent.voicesdk.adapter.LogUtil;
import com.hihonor.intelligent.voicesdk.adapter.PluginUtils;

public class NluServiceClient {
    private static final String TAG = "NluServiceClient";
    private final boolean isVoiceEngineAvailable;
    private com.hihonor.voicekit.nlu.NluServiceClient nluServiceClientInVoiceEngine;
    private com.hihonor.aipluginengine.nlu.NluServiceClient nluServiceClientInAiEngine;
    /**
     * Set by init and cleared by destroy. The adapters read this field when an event arrives, so a
     * later init with a new callback also redirects events from the earlier registration.
     */
    private NluServiceConnectCallback nluServiceConnectCallback;

    /**
     * 构造函数
     */
    public NluServiceClient(Context context) {
        isVoiceEngineAvailable = PluginUtils.isSupportNluInVoiceEngine(context);
        LogUtil.info(TAG, "use voice engine: " + isVoiceEngineAvailable);
        if (isVoiceEngineAvailable) {
            nluServiceClientInVoiceEngine = new com.hihonor.voicekit.nlu.NluServiceClient();
        } else {
            nluServiceClientInAiEngine = new com.hihonor.aipluginengine.nlu.NluServiceClient();
        }
    }

    /**
     * nlu destroy
     *
     */
    public void destroy() {
        // The underlying client is destroyed on every call, even when the callback is already
        // null. The null check only decides whether a warning is logged before returning.
        if (isVoiceEngineAvailable) {
            nluServiceClientInVoiceEngine.destroy();
        } else {
            nluServiceClientInAiEngine.destroy();
        }
        if (nluServiceConnectCallback == null) {
            LogUtil.warning(TAG, "nlu service is already destroyed.");
            return;
        }
        nluServiceConnectCallback = null;
    }

    public NluServiceConnectCallback getServiceConnectCallback() {
        return nluServiceConnectCallback;
    }

    /**
     * 初始化方法
     *
     * @param context 上下文
     * @param serviceConnectCallback 回调
     * @return true or false
     */
    public boolean init(Context context, NluServiceConnectCallback serviceConnectCallback) {
        // Rejected input returns false before any state changes, so a previously stored callback
        // stays as it was.
        if (context == null || serviceConnectCallback == null) {
            LogUtil.error(TAG, "context and serviceConnectCallback should not be null.");
            return false;
        }
        // Stored before the underlying init so the field is already set if the chosen client
        // reports a connection while init is still running.
        nluServiceConnectCallback = serviceConnectCallback;
        if (isVoiceEngineAvailable) {
            // Returns the chosen client's own init result. The adapter converts that client's
            // callback type to this SDK's callback by passing code and message through unchanged.
            return nluServiceClientInVoiceEngine.init(context,
                    new com.hihonor.voicekit.nlu.NluServiceConnectCallback() {
                        @Override
                        public void onServiceConnect(int code, String message) {
                            nluServiceConnectCallback.onServiceConnect(code, message);
                        }

                        @Override
                        public void onServiceDisconnected() {
                            nluServiceConnectCallback.onServiceDisconnected();
                        }
                    });
        } else {
            // Same adapter for the plugin engine client's callback type, forwarding to the same
            // stored field.
            return nluServiceClientInAiEngine.init(context,
                    new com.hihonor.aipluginengine.nlu.NluServiceConnectCallback() {
                        public void onServiceConnect(int code, String message) {
                            nluServiceConnectCallback.onServiceConnect(code, message);
                        }

                        public void onServiceDisconnected() {
                            nluServiceConnectCallback.onServiceDisconnected();
                        }
                    });
        }
    }

    /**
     * 联系人分词
     *
     * @param inputData 输入数据
     * @return 分词结果
     */
    public String participleContact(String inputData) {
        // Relies on the client chosen in the constructor; this method does not check that init has
        // run.
        if (isVoiceEngineAvailable) {
            return nluServiceClientInVoiceEngine.participleContact(inputData);
        } else {
            return nluServiceClientInAiEngine.participleContact(inputData);
        }
    }
}
