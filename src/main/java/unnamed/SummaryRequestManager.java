/*
 * Keeps process-wide registries of pending summary callbacks, in-flight request markers and the
 * service intents that run them, all keyed by item id strings, and reports summary outcomes. Every
 * registry is a static ConcurrentHashMap, so the static methods work from any thread without the
 * singleton. Empty keys are ignored throughout: lookups give null or false, and most methods log
 * the case. Setting a VQA callback or page callback cancels the callback it replaces, and
 * removeVqaCallback clears both of those maps together.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.summary.summaryutils.VLMRequestService;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class SummaryRequestManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SummaryRequestManager instance;
    public static final ConcurrentHashMap vqaCallbacks = new ConcurrentHashMap();
    public static final ConcurrentHashMap vqaCallbackPages = new ConcurrentHashMap();
    /**
     * Used as a set: each key is stored as its own value.
     */
    public static final ConcurrentHashMap requestingItems = new ConcurrentHashMap();
    public static final ConcurrentHashMap llmCallbacks = new ConcurrentHashMap();
    public static final ConcurrentHashMap serviceIntents = new ConcurrentHashMap();

    /**
     * Lazy singleton. The lock is taken only while instance is still null, and the second check
     * inside the lock stops two threads from each creating one.
     */
    public static SummaryRequestManager getInstance() {
        SummaryRequestManager requestManager;
        if (instance == null) {
            synchronized (SummaryRequestManager.class) {
                if (instance == null) {
                    instance = new SummaryRequestManager();
                }
                requestManager = instance;
            }
            return requestManager;
        }
        return instance;
    }

    public static StringResultCallback getLlmCallback(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "getLLMCallback: uuid is null");
            return null;
        }
        return (StringResultCallback) llmCallbacks.get(key);
    }

    public static StringResultCallback getVqaCallback(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "getVQACallback: uuid is null");
            return null;
        }
        return (StringResultCallback) vqaCallbacks.get(key);
    }

    public static StringResultCallback getVqaCallbackPage(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "getVQACallbackPage: uuid is null");
            return null;
        }
        return (StringResultCallback) vqaCallbackPages.get(key);
    }

    public static Intent getVQAServiceIntent(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "getVQAServiceIntent: uuid is null");
            return null;
        }
        return (Intent) serviceIntents.get(key);
    }

    /**
     * Empty keys count as not requesting, without a log line.
     */
    public static boolean isRequesting(String key) {
        return !TextUtils.isEmpty(key) && requestingItems.containsKey(key);
    }

    public static void removeLlmCallback(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "removeLLMCallback: uuid is null");
            return;
        }
        MessageFormats.logInfoPair("removeLLMCallback uuid:", key, "RequestManager");
        llmCallbacks.remove(key);
    }

    public static void removeVqaCallback(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "removeVQACallback: uuid is null");
            return;
        }
        MessageFormats.logInfoPair("removeVQACallback uuid:", key, "RequestManager");
        vqaCallbacks.remove(key);
        // Page callbacks share keys with VQA callbacks and are dropped together with them.
        vqaCallbackPages.remove(key);
    }

    public static void removeVqaRequestingItem(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "removeVQARequstingItem: uuid is null");
            return;
        }
        MessageFormats.logInfoPair("removeVQARequstingItem uuid:", key, "RequestManager");
        requestingItems.remove(key);
    }

    public static void removeVqaServiceIntent(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "removeVQAServiceIntent: uuid is null");
            return;
        }
        MessageFormats.logInfoPair("removeVQAServiceIntent uuid:", key, "RequestManager");
        Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
        ConcurrentHashMap map = serviceIntents;
        // With no stored intent only a log line is written and nothing is stopped.
        Intent serviceIntent = (Intent) map.get(key);
        if (serviceIntent != null) {
            ComponentName componentName = serviceIntent.getComponent();
            // the VLM request service is not stopped here
            if (componentName != null && componentName.getClassName().equals(VLMRequestService.class.getName())) {
                map.remove(key);
            } else {
                // Any other component is stopped through the application context before its entry
                // is dropped.
                appContext.stopService(serviceIntent);
                map.remove(key);
            }
        } else {
            Logger4.info("RequestManager", "No service intent found for uuid: " + key);
        }
    }

    public static void reportSummaryError(String vlmType, String itemUuid, String errorCode) {
        if (!TextUtils.isEmpty(itemUuid) && !TextUtils.isEmpty(errorCode)) {
            // Codes missing from ErrorCodeMap are reported as 100.
            Integer mappedCode = (Integer) ErrorCodeMap.codeMap.get(errorCode);
            int reportCode = mappedCode != null ? mappedCode.intValue() : 100;
            // The item is looked up in the database on the calling thread; an unknown id still
            // reports, with an empty list.
            WorkSpaceItemEntity item = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao()).findByUuid(itemUuid);
            ArrayList<WorkSpaceItemEntity> list = new ArrayList<>();
            if (item != null) {
                list.add(item);
            }
            // 46 when vlmType is exactly VLM; any other value, null included, gives 47.
            int reportType = "VLM".equals(vlmType) ? 46 : 47;
            ReportHelper.reportUserElementActionWithFrom(list, reportType, reportCode, 0);
        } else {
            Logger4.info("RequestManager", "reportSummaryError: itemUuid or riskCode is null");
        }
    }

    public static void reportSummarySuccess(String vlmType, String itemUuid) {
        if (TextUtils.isEmpty(itemUuid)) {
            Logger4.info("RequestManager", "reportSummarySuccess: itemUuid or riskCode is null");
        } else {
            WorkSpaceItemEntity item = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao()).findByUuid(itemUuid);
            ArrayList<WorkSpaceItemEntity> list = new ArrayList<>();
            if (item != null) {
                list.add(item);
            }
            int reportType = "VLM".equals(vlmType) ? 46 : 47;
            // Success is reported with code 0 and uses the same type rule as errors.
            ReportHelper.reportUserElementActionWithFrom(list, reportType, 0, 0);
        }
    }

    public static void setLlmCallback(String key, StringResultCallback callback) {
        // A null callback is rejected as well as an empty key, so the map never stores null.
        if (TextUtils.isEmpty(key) || callback == null) {
            Logger4.info("RequestManager", "setLLMCallback: uuid or callback is null");
        } else {
            MessageFormats.logInfoPair("setLLMCallback uuid:", key, "RequestManager");
            llmCallbacks.put(key, callback);
        }
    }

    /**
     * Accepts a TimeoutResponseCallback, which the getter later reads back from the same map as a
     * StringResultCallback.
     */
    public static void setVqaCallback(String key, TimeoutResponseCallback callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            Logger4.info("RequestManager", "setVQACallback: uuid or callback is null");
        } else {
            MessageFormats.logInfoPair("setVQACallback uuid:", key, "RequestManager");
            ConcurrentHashMap map = vqaCallbacks;
            StringResultCallback oldCallback = (StringResultCallback) map.get(key);
            // The replaced callback is cancelled before the new one is stored, so one live VQA
            // callback remains per key.
            if (oldCallback != null) {
                oldCallback.onCancel();
            }
            map.put(key, callback);
        }
    }

    public static void setVqaCallbackPage(String key, StringResultCallback callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            Logger4.info("RequestManager", "setVQACallbackPage: uuid or callback is null");
        } else {
            MessageFormats.logInfoPair("setVQACallbackPage uuid:", key, "RequestManager");
            ConcurrentHashMap pageMap = vqaCallbackPages;
            StringResultCallback oldPageCallback = (StringResultCallback) pageMap.get(key);
            // Same rule as setVqaCallback: an earlier page callback for the key is cancelled
            // first.
            if (oldPageCallback != null) {
                oldPageCallback.onCancel();
            }
            pageMap.put(key, callback);
        }
    }

    public static void setRequstingItem(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger4.info("RequestManager", "setVQARequstingItem: uuid is null");
            return;
        }
        MessageFormats.logInfoPair("setVQARequstingItem uuid:", key, "RequestManager");
        // Marking the same id again keeps a single entry.
        requestingItems.put(key, key);
    }

    /**
     * The intent comes before the key here, unlike the other setters.
     */
    public static void setVqaServiceIntent(Intent intent, String key) {
        if (TextUtils.isEmpty(key) || intent == null) {
            Logger4.info("RequestManager", "setVQAServiceIntent: uuid or serviceIntent is null");
        } else {
            MessageFormats.logInfoPair("setVQAServiceIntent uuid:", key, "RequestManager");
            serviceIntents.put(key, intent);
        }
    }
}
