/*
 * Process-wide manager that turns a collection rule into a search request to an agent client.
 * createCollection must run first: it stores the item set, rule and callback, and lazily builds
 * the client on the main looper. It then either connects with a listener tied to this manager or,
 * once mInitialized is true, calls doSearch directly. doSearch reads the fields createCollection
 * set, so calling it earlier throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;

import java.util.ArrayList;

public final class CreateCollectionManager {
    /**
     * Resolved from application resources at class load, so the application instance must exist
     * before this class is first used.
     */
    public static final String SEARCH_TYPE = CollectCenterApplication.instance.getApplicationContext().getResources().getString(StringResources2.local_search_type);
    public static volatile CreateCollectionManager sInstance = null;
    public AbilityCallback mCallback;
    public String mCollectionRuleText;
    public BrainAgentClient mExecutor;
    public ItemSetEntity mItemSetEntity;
    public boolean mInitialized = false;

    static {
        // Resolved once at class load; the value is not kept.
        CollectCenterApplication.instance.getApplicationContext().getResources().getString(StringResources2.local_agent_business);
    }

    /**
     * Lazily creates the single instance under the class lock; repeated calls return the same
     * object.
     */
    public static synchronized CreateCollectionManager getInstance() {
        CreateCollectionManager createCollectionManager;
        synchronized (CreateCollectionManager.class) {
            if (sInstance == null) {
                CreateCollectionManager createCollectionManager2 = new CreateCollectionManager();
                createCollectionManager2.mInitialized = false;
                sInstance = createCollectionManager2;
            }
            createCollectionManager = sInstance;
        }
        return createCollectionManager;
    }

    public final void createCollection(Context context, ItemSetEntity itemSetEntity, AbilityCallback answerListener) {
        // A missing context or callback, or a missing or empty rule, ends the call with only a log
        // entry and leaves earlier state untouched.
        if (context == null || answerListener == null) {
            Logger4.error("CreateCollectionManager", "createCollection context is null");
            return;
        }
        if (itemSetEntity == null || TextUtils.isEmpty(itemSetEntity.rule)) {
            Logger4.error("CreateCollectionManager", "createCollection mItemSetEntity is null");
            return;
        }
        this.mItemSetEntity = itemSetEntity;
        // The client is created once and reused for later collections, keeping the context passed
        // on the first call.
        if (this.mExecutor == null) {
            this.mExecutor = new BrainAgentClient(context, new Handler(Looper.getMainLooper()), 300000L);
        }
        this.mCollectionRuleText = this.mItemSetEntity.rule;
        this.mCallback = answerListener;
        if (!this.mInitialized) {
            boolean connect = this.mExecutor.connect(new CreateCollectionListener(this));
            StringFormatter.logBooleanValue("init ret = ", "CreateCollectionManager", connect);
        } else {
            doSearch();
        }
    }

    public final void doSearch() {
        Logger4.info("CreateCollectionManager", "doSearch, mCollectionRuleText = " + this.mCollectionRuleText);
        ArrayList arrayList = new ArrayList();
        arrayList.add("com.hihonor.collectcenter");
        // The request goes into the bundle as a JSON string. sessionId is the item set uuid, query
        // is the rule text, and the domain array holds this app's package as its only entry.
        Bundle bundle = MessageFormats.createBundle("agentCode", "PersonalAgentAsm");
        String str = SEARCH_TYPE;
        bundle.putString("agentBusiness", str);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", str);
        jsonObject.addProperty("caller", "com.hihonor.collectcenter");
        jsonObject.addProperty("businessId", "collection_create");
        jsonObject.addProperty("sessionId", this.mItemSetEntity.uuid);
        jsonObject.addProperty("query", this.mCollectionRuleText);
        jsonObject.add("domain", new Gson().toJsonTree(arrayList).getAsJsonArray());
        jsonObject.addProperty("perDomainSize", (Number) 150);
        jsonObject.addProperty("limit", (Number) 80);
        jsonObject.addProperty("intentCode", "memory_query_personal_info_common_reply_simple_collection_create");
        jsonObject.addProperty("intelligentSwitch", "true");
        bundle.putString("requestBody", jsonObject.toString());
        // The uuid is passed again alongside the bundle and the stored callback; a false return
        // from ask is only logged.
        if (!this.mExecutor.ask(this.mItemSetEntity.uuid, bundle, this.mCallback)) {
            Logger4.error("CreateCollectionManager", "doSearch is fail");
        } else {
            Logger4.info("CreateCollectionManager", "executeTrigger is success");
        }
    }
}
