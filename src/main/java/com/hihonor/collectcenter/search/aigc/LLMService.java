/*
 * Bound service that summarises an attachment's page content through an LLM request and sends the
 * finished result to remote listeners. Clients register LlmResultCallback objects through
 * LlmInterfaceStub. A client then calls handleMessage with an attachment uuid; this reads the
 * attachment's stored JSON and passes its "pageContent" to LlmRequestClient, with this service as
 * the TaskListener. onTaskFinish receives the outcome. If the task failed, it only stamps the
 * parent workspace item's index time. If it succeeded, every callback is notified, but only when
 * the result JSON is marked final with finishReason "stop". The callbacks list is shared by binder
 * calls and the completion path, and it is guarded by synchronizing on the list itself.
 */
package com.hihonor.collectcenter.search.aigc;

import android.app.Service;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.intelligent.llm.result.CompletionTemplateResult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttachItem;
import unnamed.AttachmentDaoImpl;
import unnamed.LlmResultCallback;
import unnamed.LlmRequestClient;
import unnamed.LlmStubBase;
import unnamed.Logger4;
import unnamed.NoteAttachBase;
import unnamed.Task;
import unnamed.TaskListener;
import unnamed.WorkSpaceItemDaoImpl;

public class LLMService extends Service implements TaskListener {
    private static final String TAG = "LLMService";

    /**
     * Holds each registered listener once. Register and unregister both check membership under the
     * list's lock.
     */
    public final ArrayList<LlmResultCallback> callbacks = new ArrayList<>();

    /**
     * The single stub that onBind hands to every client.
     */
    public final LlmInterfaceStub binder = new LlmInterfaceStub();

    public class LlmInterfaceStub extends LlmStubBase {
        public LlmInterfaceStub() {
            // Attaching the descriptor lets a same-process queryLocalInterface with this name
            // return this object directly instead of a proxy.
            this.attachInterface(this, "com.hihonor.collectcenter.ILlmInterface");
        }

        @Override
        public void registerLLMResultCallback(LlmResultCallback callback) {
            Logger4.logDebug(TAG, "registerLLMResultCallback ");
            synchronized (callbacks) {
                // Registering the same callback twice is a no-op, so a listener is notified at
                // most once per result.
                if (!callbacks.contains(callback)) {
                    Logger4.logDebug(TAG, "callback");
                    callbacks.add(callback);
                }
            }
        }

        @Override
        public void unRegisterLLMResultCallback(LlmResultCallback callback) {
            synchronized (callbacks) {
                if (callbacks.contains(callback)) {
                    callbacks.remove(callback);
                }
            }
        }

        @Override
        public final void handleMessage(String uuid) {
            if (TextUtils.isEmpty(uuid)) {
                Logger4.logError(TAG, "handleMessage uuid is empty.");
                return;
            }
            AppDatabase db = AppDatabase.getInstance(LLMService.this);
            AttachmentDaoImpl dao = (AttachmentDaoImpl) db.getAttachmentDao();
            // The uuid identifies an attachment row. An unknown uuid ends the call without
            // starting a request.
            EntityAttach attach = dao.findAttachByUuid(uuid);
            if (attach == null) {
                Logger4.logError(TAG, "handleMessage attach not found.");
                return;
            }
            String data2 = attach.data2;
            if (TextUtils.isEmpty(data2)) {
                Logger4.logDebug(TAG, "getDescription data2 == null");
                return;
            }
            String contentText = null;
            // If the JSON is malformed or has no "pageContent", getString throws. contentText then
            // stays null, and the request below is still sent with it.
            try {
                JSONObject jsonObject = new JSONObject(data2);
                if (!TextUtils.isEmpty(data2)) {
                    contentText = jsonObject.getString("pageContent");
                }
            } catch (JSONException e) {
                Logger4.logError(TAG, "EntityAttach attach : contentText:");
            }
            // Requests a "summary" with the given template id. Passing this service as the
            // listener routes the outcome to onTaskFinish.
            LlmRequestClient.getInstance().request(attach, contentText,
                "summary", "collectcenter-summary-extraction", LLMService.this);
        }
    }

    @Override
    public final void onTaskFinish(Task task, int rcode, CompletionTemplateResult templateResult) {
        // Only AttachItem tasks carry the attachment. Any other task is logged and ignored.
        if (task instanceof AttachItem) {
            NoteAttachBase entityAttach = ((AttachItem) task).attach;
            if (entityAttach == null) {
                Logger4.logError(TAG, "onTaskFinish entityAttach error");
                return;
            }
            // A non-zero rcode skips the result entirely. For example, rcode 1 sets the parent
            // item's index time to now via updateIndexTime([parentUuid], now) and returns without
            // notifying anyone.
            if (rcode != 0) {
                String parentUuid = entityAttach.parentUuid;

                AppDatabase db = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                ArrayList<String> workSpaceItemUuids = new ArrayList<>();
                workSpaceItemUuids.add(parentUuid);
                long indexTime = System.currentTimeMillis();
                WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) db.getWorkSpaceItemDao();
                dao.updateIndexTime(workSpaceItemUuids, indexTime);
                return;
            }
            String result = templateResult.getResult();
            if (TextUtils.isEmpty(result)) {
                Logger4.logError(TAG, "compile is result error");
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject(result);
                //先判断是否是最终结果
                boolean isEnd = jSONObject.optBoolean("isEnd");
                Logger4.logDebug(TAG, "compile is isEnd :" + isEnd);
                // optBoolean yields false when "isEnd" is absent, so partial or unmarked results
                // are dropped.
                if (isEnd) {
                    //判断终止条件是否是"stop"
                    String finishReason = jSONObject.optString("finishReason");
                    Logger4.logDebug(TAG, "compile is finishReason :" + finishReason);
                    // Only a "stop" finish notifies listeners; any other finishReason is ignored
                    // silently.
                    if (TextUtils.equals("stop", finishReason)) {
                        Logger4.logDebug(TAG, "compile is entityAttach.contentParse");
                        // Each callback gets the attachment uuid and the whole result JSON. A
                        // callback whose process has died is removed from the list.
                        ArrayList<LlmResultCallback> snapshot;
                        // Copying under the lock lets the remote calls run without holding it. It
                        // also lets the dead-callback removal below change the list without
                        // disturbing this loop.
                        synchronized (callbacks) {
                            snapshot = new ArrayList<>(callbacks);
                        }
                        for (LlmResultCallback callback : snapshot) {
                            try {
                                Logger4.logDebug(TAG, "compile is entityAttach.callback");
                                callback.onResult(entityAttach.uuid, jSONObject.toString());
                            } catch (DeadObjectException e) {
                                Logger4.logError(TAG, "remoteException");
                                synchronized (callbacks) {
                                    callbacks.remove(callback);
                                }
                            } catch (RemoteException e) {
                                // For other remote errors the callback stays registered and is
                                // tried again on the next result.
                                Logger4.logError(TAG, "remoteException");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Logger4.logError(TAG, "compile is exception");
            }
        } else {
            Logger4.logError(TAG, "onTaskFinish task error");
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Every bind, whatever the intent, gets the same stub and therefore shares one callback
        // list.
        return binder;
    }
}
