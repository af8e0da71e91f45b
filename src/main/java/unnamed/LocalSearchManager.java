package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.hihonor.aiso.ui.localsearch.LocalAiSearchController;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local search that the AI search card asks (log tag LocalSearchServiceImpl): each question
 * binds the phone's brain agent (BrainAgentClient) and asks it with the question's parameters as
 * the request body; the agent's answers reach the callback through QueryBrainAgentCallback
 * (onAnswer), a failed connection or ask as an AiSearchErrors code.
 */
public final class LocalSearchManager {
    public final Context context;

    /** The questions asked and not yet cancelled, by questionId. */
    private final Map<String, AiQueryOwner> questions = new ConcurrentHashMap<>();

    public LocalSearchManager(Context context) {
        this.context = context;
    }

    /** Sends one search request; each answer of the agent reaches the callback as a map. */
    public void ask(Context context, Map<String, ?> params, LocalResponseCallback callback) {
        String questionId = String.valueOf(params.get("questionId"));
        AiQueryOwner owner = new AiQueryOwner(UtilityHub.createMainScope());
        owner.client = new BrainAgentClient(context, null, LocalAiSearchController.BRAIN_AGENT_CLIENT_TIME_OUT);
        owner.questionParams.put(questionId, (Map<String, Object>) params);
        owner.isAsking = true;
        owner.isQuerying = true;
        owner.lastQuery = String.valueOf(params.get("query"));
        owner.startTime = SystemClock.elapsedRealtime();
        questions.put(questionId, owner);
        Bundle request = new Bundle();
        request.putString("requestBody", new JSONObject(params).toString());
        QueryBrainAgentCallback answers = new QueryBrainAgentCallback(owner, questionId, callback, String.valueOf(params.get("sessionId")));
        if (!owner.client.connect(new StateHolder(owner, questionId, request, answers, callback, 10))) {
            AppLogger.warn("LocalSearchServiceImpl", "connectAndAsk questionId=" + questionId + " connect failed");
            owner.notifyError(questionId, callback, AiSearchErrors.CONNECT_FAILED);
            owner.finish(questionId, false);
        }
    }

    /** Ends the question with this id; false when it was not asked here. */
    public boolean cancelRequest(String requestId, boolean notifyService) {
        AiQueryOwner owner = questions.remove(requestId);
        if (owner != null) {
            owner.finish(requestId, false);
        }
        return owner != null;
    }

    /** Ends every question still held. */
    public void release() {
        for (String questionId : questions.keySet()) {
            cancelRequest(questionId, false);
        }
    }
}
