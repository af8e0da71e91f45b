/*
 * Forwards each iDS call to one of two underlying client implementations, chosen once in the
 * constructor by whether the voice engine supports iDS. The constructor creates only the chosen
 * client, so the other field stays null and every method must branch on the same flag that picked
 * it. Each operation logs its name and then returns the chosen client's string result unchanged.
 * Cloud sync is the one exception: a RemoteException from the voice engine client becomes a null
 * result.
 */
package com.hihonor.intelligent.voicesdk.adapter.ids;

import android.content.Context;
import android.os.RemoteException;

import com.hihonor.intelligent.voicesdk.adapter.LogUtil;
import com.hihonor.intelligent.voicesdk.adapter.PluginUtils;
import com.hihonor.voicekit.ids.utils.LogUtils;

public class IdsServiceClient implements IdsInnerServiceInterface {

    private static final String TAG = "IdsServiceClient";
    /**
     * Fixed in the constructor. It decides which client field is non-null and which one every
     * method calls, so it must stay in step with the field that was actually built.
     */
    private final boolean isVoiceEngineAvailable;
    private com.hihonor.voicekit.ids.service.IdsServiceClient idsServiceClientInVoiceEngine;
    private com.hihonor.aipluginengine.ids.service.IdsServiceClient idsServiceClientInAiPluginEngine;

    /**
     * 初始化iDSService
     *
     * @param context 上下文，用于创建底层iDS客户端
     */
    public IdsServiceClient(Context context) {
        // 判断当前环境是否支持语音引擎
        isVoiceEngineAvailable = PluginUtils.isSupportIdsInVoiceEngine(context);
        LogUtil.info(TAG, "use voice engine: " + isVoiceEngineAvailable);
        // Only one client is built. For example, when the support check returns false,
        // idsServiceClientInVoiceEngine stays null and only the plugin engine branch may be used.
        if (isVoiceEngineAvailable) {
            idsServiceClientInVoiceEngine = new com.hihonor.voicekit.ids.service.IdsServiceClient(
                    context);
        } else {
            idsServiceClientInAiPluginEngine =
                    new com.hihonor.aipluginengine.ids.service.IdsServiceClient(context);
        }
    }

    /**
     * 绑定iDS服务<br>
     */
    public void bindIdsService() {
        LogUtils.info(TAG, "init called");
        // Binding goes only to the client chosen at construction; the other client was never
        // created, so it is never bound.
        if (isVoiceEngineAvailable) {
            idsServiceClientInVoiceEngine.bindIdsService();
        } else {
            idsServiceClientInAiPluginEngine.bindIdsService();
        }
    }

    /**
     * 删除某个键对应的键值对<br>
     *
     * @return String
     */
    @Override
    public String delete(String inputKey) {
        LogUtils.info(TAG, "ids delete kv called");
        // The same flag check selects the client in every method here, and the key or word is
        // passed on unchanged to that client's method of the same name.
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.delete(inputKey);
        }
        return idsServiceClientInAiPluginEngine.delete(inputKey);
    }

    /**
     * 删除热词<br>
     *
     * @param word 要删除的热词<br>
     * @return String
     */
    @Override
    public String deleteHotWords(String word) {
        LogUtils.info(TAG, "ids delete HotWords called");
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.deleteHotWords(word);
        }
        return idsServiceClientInAiPluginEngine.deleteHotWords(word);
    }

    /**
     * 销毁IDS<br>
     *
     * @return String
     */
    @Override
    public String destroy() {
        LogUtils.info(TAG, "ids  destroy called");
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.destroy();
        }
        return idsServiceClientInAiPluginEngine.destroy();
    }

    /**
     * 查询某个键对应的键值对<br>
     *
     * @return String
     */
    @Override
    public String query(String inputKey) {
        LogUtils.info(TAG, "ids query called");
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.query(inputKey);
        }
        return idsServiceClientInAiPluginEngine.query(inputKey);
    }

    /**
     * 查询对话历史<br>
     *
     * @param inputKey 查询参数
     * @return String
     */
    @Override
    public String queryDialogHistory(String inputKey) {
        LogUtils.info(TAG, "ids  queryDialogHistory called");
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.queryDialogHistory(inputKey);
        }
        return idsServiceClientInAiPluginEngine.queryDialogHistory(inputKey);
    }

    /**
     * 查询热词<br>
     *
     * @param word 要查询的热词<br>
     * @return String
     */
    @Override
    public String queryHotWords(String word) {
        LogUtils.info(TAG, "ids query HotWords called");
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.queryHotWords(word);
        }
        return idsServiceClientInAiPluginEngine.queryHotWords(word);
    }

    /**
     * 从云端同步通用数据<br>
     *
     * @return String
     */
    @Override
    public String syncGeneralDataFromCloud(String inputKey) {
        LogUtils.info(TAG, "ids  syncGeneralDataFromCloud called");
        if (isVoiceEngineAvailable) {
            // Only the voice engine call is wrapped here. A RemoteException from it is logged and
            // reported to the caller as a null result, so callers must handle null for this
            // operation.
            try {
                return idsServiceClientInVoiceEngine.syncGeneralDataFromCloud(inputKey);
            } catch (RemoteException e) {
                LogUtils.error(TAG, "ids syncGeneralDataFromCloud error");
                return null;
            }
        }
        // The plugin engine branch has no handler in this method; its result is returned directly,
        // as in the other operations.
        return idsServiceClientInAiPluginEngine.syncGeneralDataFromCloud(inputKey);
    }

    /**
     * 更新某个键对应的键值对<br>
     *
     * @return String
     */
    @Override
    public String update(String inputKey) {
        LogUtils.info(TAG, "ids update called");
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.update(inputKey);
        }
        return idsServiceClientInAiPluginEngine.update(inputKey);
    }

    /**
     * 更新对话历史<br>
     *
     * @param inputKey 更新参数
     * @return String
     */
    @Override
    public String updateDialogHistory(String inputKey) {
        LogUtils.info(TAG, "ids  updateDialogHistory called");
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.updateDialogHistory(inputKey);
        }
        return idsServiceClientInAiPluginEngine.updateDialogHistory(inputKey);
    }

    /**
     * 添加热词<br>
     *
     * @param word 要添加的热词<br>
     * @return String
     */
    @Override
    public String updateHotWords(String word) {
        LogUtils.info(TAG, "ids update HotWords called");
        if (isVoiceEngineAvailable) {
            return idsServiceClientInVoiceEngine.updateHotWords(word);
        }
        return idsServiceClientInAiPluginEngine.updateHotWords(word);
    }


}
