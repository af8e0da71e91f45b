/*
 * Per-caller front of the NLU service, whose connection state lives in the NluServiceClientManager
 * singleton and is shared by every client. init stores the callback and asks the manager to
 * connect, and destroy detaches this client. Each request method passes a fixed service name and
 * the input text to execute. execute picks the voice-engine or AI-plugin API by the engine type
 * that got bound.
 */
package com.hihonor.voicekit.nlu;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/**
 * One client of the shared NLU service connection kept by NluServiceClientManager. init binds
 * the engine service (or joins the existing binding) and reports through the callback; each
 * request goes to the bound engine as a named service with the input text, and gives "" while
 * no engine is bound.
 */
public class NluServiceClient {
    private static final String TAG = "NluServiceClient";
    /**
     * Method name passed to the manager when connecting.
     */
    private static final String METHOD_NAME = "common";

    private NluServiceConnectCallback serviceConnectCallback;

    public boolean init(Context context, NluServiceConnectCallback callback) {
        // Rejects null arguments with false and leaves any earlier callback in place.
        if (context == null || callback == null) {
            LogUtil.error(TAG, "context and serviceConnectCallback should not be null.");
            return false;
        }
        serviceConnectCallback = callback;
        // The result is the manager's connect result for this client.
        return NluServiceClientManager.getInstance().connectService(this, METHOD_NAME, context);
    }

    public NluServiceConnectCallback getServiceConnectCallback() {
        return serviceConnectCallback;
    }

    public boolean hasConnected() {
        return NluServiceClientManager.getInstance().hasConnected();
    }

    public void destroy() {
        NluServiceClientManager.getInstance().disconnectService(this);
        // Cleared after detaching, so getServiceConnectCallback returns null from then on.
        serviceConnectCallback = null;
    }

    public String extractInformation(String inputData) {
        return execute("EXTRACT_INFORMATION", inputData);
    }

    public String getEntity(String inputData) {
        return execute("GET_ENTITY", inputData);
    }

    public String getEntityForMagicText(String inputData) {
        return execute("GET_ENTITY_FOR_MAGIC_TEXT", inputData);
    }

    public String getLLMSchedule(String inputData) {
        return execute("GET_LLM_SCHEDULE", inputData);
    }

    public String timeInferring(String inputData) {
        return execute("TIME_INFERRING", inputData);
    }

    public String participleContact(String inputData) {
        return execute("PARTICIPLE_CONTACT", inputData);
    }

    /**
     * Gives "" while the shared connection is down, so callers cannot tell that case apart from an
     * empty engine reply.
     */
    private String execute(String serviceName, String inputData) {
        NluServiceClientManager manager = NluServiceClientManager.getInstance();
        if (!manager.hasConnected()) {
            LogUtil.warning(TAG, serviceName + ": nlu service not connected.");
            return "";
        }
        String pkgName = manager.getCallingPkgFromContext();
        // Every request carries one parameter, the client version under the key "nlu-sdk-version".
        Map<String, String> params = Collections.singletonMap("nlu-sdk-version", "1.2.3");
        // Only VOICE_ENGINE uses the voice API. Any other engine type, null included, goes to the
        // AI plugin API.
        if (NluConstants.EngineType.VOICE_ENGINE.equals(manager.getEngineType())) {
            return manager.executeNluService(manager.getVoiceNluServiceApi(), serviceName, inputData, pkgName, params);
        }
        return manager.executeNluService(manager.getAiPluginNluServiceApi(), serviceName, inputData, pkgName, params);
    }
}
