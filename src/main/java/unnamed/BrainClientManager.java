/*
 * Lazily creates one shared manager that sends local-search actions to a brain agent. Each action
 * carries a type read once from app resources and a fixed session id. Callers set brainAgent,
 * callback and query before calling executeRequest, which wraps the query in a one-element JSON
 * array and sets requestFinish on success. executeInterrupt sends an interrupt under the same
 * session and clears that flag on success. Both methods report failure only through the log.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class BrainClientManager {
    public static final String localSearchType;
    public static volatile BrainClientManager sBrainClientManager;
    public BrainClient brainAgent;
    public SearchResultView callback;
    public String query;
    public boolean mRequestBrain;
    public boolean requestFinish;

    static {
        // Runs when the class loads, so the application instance must already exist before the
        // manager is first used.
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        localSearchType = applicationContext.getResources().getString(StringResources2.local_search_type);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, which the volatile
     * field then publishes.
     */
    public static synchronized BrainClientManager getInstance() {
        if (sBrainClientManager == null) {
            BrainClientManager brainClientManager = new BrainClientManager();
            brainClientManager.mRequestBrain = false;
            brainClientManager.requestFinish = false;
            sBrainClientManager = brainClientManager;
        }
        return sBrainClientManager;
    }

    public final void executeInterrupt() {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        concurrentHashMap.put("type", localSearchType);
        concurrentHashMap.put("actionType", "INTERRUPT");
        concurrentHashMap.put("sessionId", "commonid");
        // brainAgent and callback must be set before this call; the agent name, ability name and
        // -1L are passed to execute as they are.
        if (!this.brainAgent.execute("com.hihonor.brain.profile.PersonalKnowledgeAgent", "ProfileAsm", concurrentHashMap, this.callback, -1L)) {
            Logger4.error("BrainClientManager", "executeTrigger is fail");
        } else {
            this.requestFinish = false;
            Logger4.info("BrainClientManager", "executeTrigger is success");
        }
    }

    public final void executeRequest() {
        StringBuilder sb = new StringBuilder("[{\"query\": {\"text\":\"");
        // Escape the query so it stays a single JSON string value
        String quoted = JSONObject.quote(String.valueOf(this.query));
        // Dropping the first and last characters removes the quotes that JSONObject.quote adds
        // while keeping its escapes, so a quote inside the query cannot end the text value; a null
        // query is sent as null text.
        String string = MessageFormats.appendPair(quoted.substring(1, quoted.length() - 1), "\"}}]", sb);
        ArrayList arrayList = new ArrayList();
        arrayList.add("com.hihonor.collectcenter");
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        concurrentHashMap.put("type", localSearchType);
        concurrentHashMap.put("actionType", "REQUEST");
        concurrentHashMap.put("sessionId", "commonid");
        // The timestamp is taken fresh for each request rather than stored.
        concurrentHashMap.put("personalMemorySwitchTimestamp", Long.valueOf(System.currentTimeMillis()));
        concurrentHashMap.put("thinkDeep", Boolean.FALSE);
        concurrentHashMap.put("intelligentSwitch", Boolean.TRUE);
        concurrentHashMap.put("content", string);
        concurrentHashMap.put("domain", arrayList);
        concurrentHashMap.put("isCollectorNeedMemory", Boolean.TRUE);
        if (!this.brainAgent.execute("com.hihonor.brain.profile.PersonalKnowledgeAgent", "ProfileAsm", concurrentHashMap, this.callback, -1L)) {
            Logger4.error("BrainClientManager", "executeTrigger is fail");
        } else {
            this.requestFinish = true;
            Logger4.info("BrainClientManager", "executeTrigger is success");
        }
    }
}
