/*
 * Routes each message to one of fourteen owner types, chosen by kind, and casts target to that
 * type before acting on message.what. Kind 0 runs a request pipeline for an AwarenessClient. It
 * queues requests and dispatches them once the service binding it needs is present, or schedules a
 * reconnect 100 ms later if it is not. A result message (what 2) then leads to a what-3 message
 * that releases the next cached request for the same key. The other kinds drive fence setup, cache
 * cleaning, animations, header snapping, label and set task queues, memory queries, a delayed
 * search and snack bar dismissal. Kind and target are fixed at construction and shared by every
 * message this handler receives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.hihonor.awareness.client.serviceInterface.AwarenessFence;
import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.FenceEvent;
import com.hihonor.awareness.client.serviceInterface.WorkingEvent;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.SyncFailedMsg;
import com.hihonor.collectcenter.gesturecollect.AwarenessFenceManager;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;
import com.hihonor.collectcenter.xframe.ui.behavior.CustomAppBarBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Shared handler whose behaviour depends on {@code kind}; {@code target} is the owner object
 * the messages are dispatched to.
 */
public final class EventHandler extends Handler {
    /**
     * Selects the branch in handleMessage; the switch has no default, so a kind outside 0..13
     * makes every message a no-op.
     */
    public final int kind;
    /**
     * Owner the messages act on; each kind casts it to a different type, so it must match the type
     * that kind expects.
     */
    public final Object target;

    /**
     * obj becomes target and i becomes kind; looper decides which thread runs handleMessage.
     */
    public EventHandler(Object obj, Looper looper, int i) {
        super(looper);
        this.kind = i;
        this.target = obj;
    }

    /**
     * One method serves every kind, so all branches run on the looper thread passed to the
     * constructor and never overlap with each other.
     */
    @Override
    public final void handleMessage(Message message) {
        // Stays null unless kind 1 finds a fence in the bundle; onTrigger is still called with
        // this null in that case.
        FenceEvent fenceEvent = null;
        switch (kind) {
            // Kind 0 handles these what values: 1 queues and drains requests, 2 delivers a result,
            // 3 releases one cached request, 4 and 6 connect, and 5 releases.
            case 0: {
                int what = message.what;
                AwarenessClient client = (AwarenessClient) this.target;
                switch (what) {
                    case 1:
                        Object requestObj = message.obj;
                        client.getClass();
                        // A what-1 message whose obj is missing or not a request still reaches the
                        // drain below, so it can flush requests queued earlier.
                        if (requestObj != null && (requestObj instanceof AwarenessRequest)) {
                            client.pendingList.add((AwarenessRequest) requestObj);
                        }
                        // System apps need awarenessService and other apps need
                        // noSignedAwarenessService. If the one they need is null, the request
                        // stays in pendingList and a connect is scheduled. removeMessages comes
                        // before each send, so a burst collapses into one retry: three what-1
                        // messages within 100 ms leave a single pending what-4.
                        if (client.isSystemApp && client.awarenessService == null) {
                            Log.i("AwarenessClient", "beginDispatch: awarenessService == null, call connectService");
                            // With no clientHandler no connect is scheduled, and queued requests
                            // wait for a later what-1 message that finds the service present.
                            if (client.clientHandler != null) {
                                client.clientHandler.removeMessages(4);
                                client.clientHandler.sendEmptyMessageDelayed(4, 100);
                                return;
                            }
                            return;
                        } else if (!client.isSystemApp && client.noSignedAwarenessService == null) {
                            Log.i("AwarenessClient", "beginDispatch: awarenessServiceNoSigned == null, call connectServiceNoSigned");
                            if (client.clientHandler != null) {
                                client.clientHandler.removeMessages(6);
                                client.clientHandler.sendEmptyMessageDelayed(6, 100);
                                return;
                            }
                            return;
                        } else if (!client.pendingList.isEmpty()) {
                            // Drains the whole queue in one message, passing true to
                            // dispatchOneRequest; the cached path in case 3 passes false instead.
                            while (!client.pendingList.isEmpty()) {
                                AwarenessRequest awarenessRequest = (AwarenessRequest) client.pendingList.poll();
                                client.dispatchOneRequest(awarenessRequest, true);
                            }
                            return;
                        } else {
                            return;
                        }
                    case 2:
                        Object eventObj = message.obj;
                        client.getClass();
                        if (!(eventObj instanceof WorkingEvent)) {
                            return;
                        }
                        WorkingEvent workingEvent = (WorkingEvent) eventObj;
                        HashMap requestMap = client.requestMap;
                        // The result is matched to its request by workingEvent.key. An unknown key
                        // is only logged, and no follow-up what-3 message is sent for it.
                        PendingRequest pendingRequest = (PendingRequest) requestMap.get(workingEvent.key);
                        String key = workingEvent.key;
                        if (pendingRequest == null) {
                            Log.e("AwarenessClient", "innerListener: waitResultReqList get fail,key=" + key);
                            return;
                        }
                        // The result listener is the binder stored under "working_event_listener"
                        // in the request's parameters. If it is absent, the result is dropped, but
                        // the cleanup below still runs.
                        WorkingEventListener origListener = WorkingEventCallback.asInterface(pendingRequest.request.parameters.getBinder("working_event_listener"));
                        if (origListener != null) {
                            // A RemoteException from the listener is only logged, so the key is
                            // still removed and the follow-up what-3 message is still sent.
                            try {
                                origListener.onResult(workingEvent);
                            } catch (RemoteException e) {
                                Log.e("AwarenessClient", "origListener.onResult.error:" + e.toString());
                            }
                        }
                        // Removal happens whether or not the listener was reached, so each key is
                        // answered at most once through requestMap.
                        requestMap.remove(key);
                        Log.i("AwarenessClient", "handle wait rm for " + key);
                        // Passes the finished key on as a what-3 message, which releases the next
                        // request cached under that key, if any.
                        Message nextMessage = Message.obtain();
                        nextMessage.what = 3;
                        nextMessage.obj = key;
                        client.clientHandler.sendMessage(nextMessage);
                        return;
                    // Dispatches at most one cached request per message. Further entries in the
                    // same list wait for a later what-3 message, such as the one case 2 sends
                    // after each matched result.
                    case 3:
                        Object keyObj = message.obj;
                        client.getClass();
                        if (!(keyObj instanceof String)) {
                            return;
                        }
                        String cacheKey = (String) keyObj;
                        HashMap cacheMap = client.cacheMap;
                        // Keys never cached are only logged; no entry is created.
                        if (!cacheMap.containsKey(cacheKey)) {
                            Log.i("AwarenessClient", "dispatch no cached for " + cacheKey);
                            return;
                        }
                        LinkedList cachedList = (LinkedList) cacheMap.get(cacheKey);
                        // A key mapped to null is dropped so later what-3 messages for it take the
                        // "no cached" path.
                        if (cachedList == null) {
                            Log.e("AwarenessClient", "dispatchWaitingRequest: list is null for key=" + cacheKey + ",remove list");
                            cacheMap.remove(cacheKey);
                            return;
                        }
                        // Takes the head of the list, so cached requests for one key go out in the
                        // order they were added.
                        PendingRequest cachedRequest = (PendingRequest) cachedList.poll();
                        if (cachedRequest != null) {
                            StringBuilder builder = StringFormatter.concatThree("dispatchWaitingRequest: dispatch cache request, for key=", cacheKey, ",messagetype=");
                            AwarenessRequest request = cachedRequest.request;
                            builder.append(request.envelopeName);
                            Log.i("AwarenessClient", builder.toString());
                            client.dispatchOneRequest(request, false);
                            return;
                        }
                        // An empty list is removed rather than kept, so cacheMap only holds keys
                        // with something still waiting.
                        Log.i("AwarenessClient", "dispatchWaitingRequest: list is empty for key=" + cacheKey + ",remove list");
                        cacheMap.remove(cacheKey);
                        return;
                    // What 4 and 6 are the targets of the delayed retries scheduled in what 1, for
                    // system and other apps respectively.
                    case 4:
                        AwarenessClient.connectService(client);
                        return;
                    case 5:
                        AwarenessClient.releaseRequest(client);
                        return;
                    case 6:
                        AwarenessClient.connectServiceNoSigned(client);
                        return;
                    default:
                        return;
                }
            }
            // Everything after the null check runs inside a catch of Throwable, so a failure in
            // any step is only logged and the rest of that message's work is skipped.
            case 1: {
                if (message == null) {
                    Logger4.warn("CollectAwSched", "msg is null");
                    return;
                }
                try {
                    Logger4.debugFormat("CollectAwSched", "msg:%s", message);
                    int what = message.what;
                    // What 1000 rebuilds fences at start; what 1007 forwards a triggered fence;
                    // all other values are logged as unknown.
                    if (what != 1000) {
                        if (what != 1007) {
                            Logger4.warn("CollectAwSched", "unknown message");
                            return;
                        }
                        ((AwarenessScheduler) this.target).getClass();
                        Bundle data = message.getData();
                        // The bundle needs the app's class loader before getParcelable, otherwise
                        // Android cannot rebuild the AwarenessFence class while unparcelling.
                        data.setClassLoader(CollectCenterApplication.baseInstance.getClass().getClassLoader());
                        AwarenessFence awarenessFence = (AwarenessFence) data.getParcelable("awareness_fence");
                        if (awarenessFence != null) {
                            fenceEvent = new FenceEvent(awarenessFence);
                        }
                        // Called even when the bundle had no fence, in which case the receiver
                        // gets null.
                        FenceReceiver.INSTANCE.onTrigger(fenceEvent);
                        return;
                    }
                    FenceReceiver.INSTANCE.getClass();
                    Logger4.info("AwFenceReceiver", "aw start");
                    AwarenessFenceManager.rmTicketPageFence();
                    AwarenessFenceManager.registerTicketPageFence();
                    ToastUtils.initFences();
                    // The SMS fence is created only where supported; otherwise the fence with this
                    // name is unregistered. refreshFences runs in both cases.
                    if (ToastUtils.isSmsFenceSupported()) {
                        ToastUtils.createSmsFence();
                    } else {
                        Logger4.info("AwFenceUtils", "smsFenceDestroy");
                        Defaults.DEFAULT.getClass();
                        AwarenessScheduler.unregisterFence("Collect_Center_Sms_Pick_Express");
                    }
                    ToastUtils.refreshFences();
                    return;
                } catch (Throwable unused) {
                    Logger4.error("CollectAwSched", "handleMessage error");
                    return;
                }
            }
            // What 1 turns off clipboard collection on the target application; what 2 starts cache
            // cleaning; anything else is logged as invalid.
            case 2: {
                super.handleMessage(message);
                int what = message.what;
                CollectCenterApplication collectCenterApplication = CollectCenterApplication.instance;
                LogHelper.logValue(what, "handleMessage: type=", "CollectCenterApplication");
                if (what == 1) {
                    CollectCenterApplication.setNotClipboardCollect((CollectCenterApplication) this.target);
                } else if (what != 2) {
                    Logger4.warn("CollectCenterApplication", "handleMessage: not valid type");
                } else {
                    CacheCleaner cacheCleaner = CacheCleaner.getInstance(CollectCenterApplication.instance);
                    // Guards against starting a second clean while isCleaning is still true; a
                    // what-2 message during a clean does nothing.
                    if (!cacheCleaner.isCleaning) {
                        cacheCleaner.startClean();
                    }
                }
                return;
            }
            // Only what 1 starts the collection list animation; a null message is logged, and
            // other values are ignored.
            case 3: {
                CreateSetAnimHelper createSetAnimHelper = (CreateSetAnimHelper) this.target;
                if (message == null) {
                    createSetAnimHelper.getClass();
                    Logger4.info("CreateSetAnimHelper", "msg is null");
                    return;
                } else if (message.what == 1) {
                    CreateSetAnimHelper.startShowCollectionListAnim(createSetAnimHelper);
                    return;
                } else {
                    return;
                }
            }
            // Snaps the header after scrolling so it ends either fully open or fully closed, and
            // records the new offset in dy.
            case 4: {
                super.handleMessage(message);
                if (message.what == 1) {
                    View view = (View) message.obj;
                    if (view != null) {
                        CustomAppBarBehavior customAppBarBehavior = (CustomAppBarBehavior) this.target;
                        int scrollOffset = customAppBarBehavior.dy;
                        int filterHeight = customAppBarBehavior.filterHeight;
                        // Rounds to the nearer end using integer division. Example: filterHeight
                        // 200 gives a threshold of 100, so dy 120 animates to 200 and sets dy to
                        // 200, while dy 100 is not greater and animates to 0. With filterHeight
                        // 201 the threshold is still 100.
                        if (scrollOffset > filterHeight / 2) {
                            CustomAppBarBehavior.animateHeaderToggle(customAppBarBehavior, view, filterHeight);
                            customAppBarBehavior.dy = customAppBarBehavior.filterHeight;
                            return;
                        }
                        CustomAppBarBehavior.animateHeaderToggle(customAppBarBehavior, view, 0);
                        customAppBarBehavior.dy = 0;
                        return;
                    }
                    return;
                }
                return;
            }
            // What 1 hands the keyboard height to TaskRunnable4, together with the constant 5 and
            // this handler, and posts it to the main looper. It therefore runs in a later
            // main-thread turn, not inside this message.
            case 5:
                super.handleMessage(message);
                if (message.what != 1) {
                    return;
                }
                if (message.getData() == null) {
                    Logger4.error("EditFragment", "handleMessage: error msg data");
                    return;
                } else {
                    // Bundle.getInt returns 0 when "keyboardHeight" is absent, so the runnable
                    // then receives a height of 0.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable4(message.getData().getInt("keyboardHeight"), 5, this));
                    return;
                }
            // What 3 hides and resets all small windows and finishes the activity started from
            // back; kind 7 does the same on its what 3.
            case 6: {
                super.handleMessage(message);
                if (message.what != 3) {
                    return;
                }
                FolderDetailController folderDetailController = (FolderDetailController) this.target;
                folderDetailController.getClass();
                SmallWindowManager.INSTANCE.resetAndHideAll();
                ActivityLifecycleListener.getInstance().getClass();
                ActivityLifecycleListener.finishFreeFromBackActivity();
                return;
            }
            // What 1 ends the refresh indicator, what 2 shows the bubble view, and what 3 closes
            // small windows as kind 6 does.
            case 7: {
                super.handleMessage(message);
                int what = message.what;
                FullScreenController fullScreenController = (FullScreenController) this.target;
                if (what == 1) {
                    fullScreenController.swipeRefreshLayout.notifyRefreshStatusEnd();
                    return;
                } else if (what == 2) {
                    FullScreenController.showBubbleView(fullScreenController);
                    return;
                } else if (what != 3) {
                    return;
                } else {
                    SmallWindowManager.INSTANCE.resetAndHideAll();
                    ActivityLifecycleListener.getInstance().getClass();
                    ActivityLifecycleListener.finishFreeFromBackActivity();
                    return;
                }
            }
            case 8: {
                super.handleMessage(message);
                if (message.what != 1) {
                    Logger4.warn("FullScreenWindowActivity_TAG", "invalid msg:" + message.what);
                    return;
                }
                // Only a SyncFailedMsg obj is shown; other obj types under what 1 are ignored
                // without a log.
                Object obj = message.obj;
                if (obj instanceof SyncFailedMsg) {
                    FullScreenWindowActivity.showSyncFailedMsg((FullScreenWindowActivity) this.target, (SyncFailedMsg) obj);
                    return;
                }
                return;
            }
            case 9:
                super.handleMessage(message);
                if (message.what != 5) {
                    return;
                }
                // obj is cast to PluginState; a null obj is passed through as null, and any other
                // type throws ClassCastException.
                HnDependencyController.dispatchQueryResult((HnDependencyController) this.target, (PluginState) message.obj);
                return;
            // The smart-set check gates every what value, including 0, so when it fails no label
            // or set work is queued or started.
            case 10: {
                super.handleMessage(message);
                Logger4.info("LabelAndSetTaskManager", "handleMessage msg.what = " + message.what);
                if (!CollectionContract.isSupportSmartSet()) {
                    Logger4.warn("LabelAndSetTaskManager", "handleMessage not support");
                    return;
                }
                Bundle data = message.getData();
                int what = message.what;
                LabelAndSetTaskManager labelAndSetTaskManager = (LabelAndSetTaskManager) this.target;
                // What 0 handles labels when the window opens, 1 and 2 queue label and set uuids,
                // 3 and 4 request them, and 5 and 6 retry failed ones.
                switch (what) {
                    case 0:
                        LabelAndSetTaskManager.handleLabelTaskWhileOpenWindow(labelAndSetTaskManager);
                        return;
                    case 1:
                        if (data == null) {
                            Logger4.info("LabelAndSetTaskManager", "handleMessage MSG_ADD_REQUEST_LABEL_TASK data is null");
                            return;
                        }
                        String[] labelUuids = message.getData().getStringArray("uuids");
                        // A missing or empty "uuids" array ends the message with no queue change.
                        if (labelUuids == null || labelUuids.length <= 0) {
                            return;
                        }
                        Logger4.info("LabelAndSetTaskManager", "handleMessage uuids size=" + labelUuids.length);
                        labelAndSetTaskManager.getClass();
                        StringBuilder sb = new StringBuilder();
                        sb.append("handleAddLabelTask uuids size=");
                        LogHelper.appendAndLog("LabelAndSetTaskManager", labelUuids.length, sb);
                        if (labelUuids.length == 0) {
                            Logger4.info("LabelAndSetTaskManager", "handleAddLabelTask uuids is empty");
                            return;
                        }
                        int labelCount = labelUuids.length;
                        // Each uuid goes to the front, so the array ends up reversed ahead of
                        // older entries. Example: ["a","b","c"] leaves the queue starting c, b, a.
                        // A failure on one uuid is logged and the loop goes on with the next.
                        for (int index = 0; index < labelCount; index++) {
                            String uuid = labelUuids[index];
                            try {
                                labelAndSetTaskManager.labelTaskQueue.putFirst(uuid);
                            } catch (InterruptedException e) {
                                Logger4.info("LabelAndSetTaskManager", "handleAddLabelTask InterruptedException mag=" + e.getMessage());
                            } catch (Exception e) {
                                Logger4.info("LabelAndSetTaskManager", "handleAddLabelTask Exception mag=" + e.getMessage());
                            }
                        }
                        // finishLabelRequest runs only when no label request is in progress;
                        // otherwise the new uuids just wait in the queue.
                        if (labelAndSetTaskManager.isRequestingLabel) {
                            return;
                        }
                        labelAndSetTaskManager.finishLabelRequest();
                        return;
                    case 2:
                        if (data == null) {
                            Logger4.info("LabelAndSetTaskManager", "handleMessage MSG_ADD_REQUEST_SET_TASK data is null");
                            return;
                        }
                        String[] setUuids = message.getData().getStringArray("uuids");
                        if (setUuids == null || setUuids.length <= 0) {
                            return;
                        }
                        Logger4.info("LabelAndSetTaskManager", "handleMessage uuids size=" + setUuids.length);
                        labelAndSetTaskManager.getClass();
                        if (setUuids.length == 0) {
                            Logger4.info("LabelAndSetTaskManager", "handleAddRequestSetTask uuids is empty");
                            return;
                        }
                        int setCount = setUuids.length;
                        // Same front insertion as the label loop, so set uuids are also reversed
                        // ahead of older entries.
                        for (int index = 0; index < setCount; index++) {
                            String uuid = setUuids[index];
                            try {
                                labelAndSetTaskManager.setTaskQueue.putFirst(uuid);
                            } catch (InterruptedException e) {
                                Logger4.info("LabelAndSetTaskManager", "handleAddRequestSetTask InterruptedException mag=" + e.getMessage());
                            } catch (Exception e) {
                                Logger4.info("LabelAndSetTaskManager", "handleAddRequestSetTask Exception mag=" + e.getMessage());
                            }
                        }
                        // As with labels, finishSetRequest runs only when no set request is in
                        // progress.
                        if (labelAndSetTaskManager.isRequestingSet) {
                            return;
                        }
                        labelAndSetTaskManager.finishSetRequest();
                        return;
                    case 3:
                        LabelAndSetTaskManager.requestLabel(labelAndSetTaskManager);
                        return;
                    case 4:
                        LabelAndSetTaskManager.requestSet(labelAndSetTaskManager);
                        return;
                    case 5:
                        LabelAndSetTaskManager.retryFailedLabels(labelAndSetTaskManager);
                        return;
                    case 6:
                        LabelAndSetTaskManager.retryFailedSets(labelAndSetTaskManager);
                        return;
                    default:
                        Logger4.info("LabelAndSetTaskManager", "handleMessage no need handle");
                        return;
                }
            }
            // What 1 and 2 request memory from MemoryManager with different callbacks; other what
            // values are logged and ignored.
            case 11: {
                super.handleMessage(message);
                Logger4.error("MemoryUtils", "handleMessage msg.what=" + message.what);
                int what = message.what;
                MemoryCollectUtils memoryCollectUtils = (MemoryCollectUtils) this.target;
                if (what == 1) {
                    int arg1 = message.arg1;
                    MemoryManager memoryManager = MemoryManager.getInstance();
                    MemoryQueryCallback memoryRequestCallback = memoryCollectUtils.queryCallback;
                    // For what 1, arg1 is passed through as the request value together with
                    // queryCallback. What 2 always uses 0 together with memoryListener.
                    memoryManager.requestMemory(arg1, memoryRequestCallback, null);
                    return;
                }
                if (what == 2) {
                    MemoryManager memoryManager = MemoryManager.getInstance();
                    MemoryBrainCallback memoryBrainCallback = memoryCollectUtils.memoryListener;
                    memoryManager.requestMemory(0, memoryBrainCallback, null);
                    return;
                }
                return;
            }
            // Search runs in two steps: what 101 checks the query and schedules a what-102 message
            // 1800 ms later, and what 102 sends the query to BrainClientManager.
            case 12: {
                super.handleMessage(message);
                Logger4.warn("SearchActivity", "handleMessage msg:" + message);
                int what = message.what;
                SearchActivity searchActivity = (SearchActivity) this.target;
                if (what != 101) {
                    if (what != 102) {
                        Logger4.warn("SearchActivity", "invalid msg:" + message.what);
                        return;
                    } else if (message.getData() == null) {
                        return;
                    } else {
                        String string = message.getData().getString("query");
                        BrainClientManager instance = BrainClientManager.getInstance();
                        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
                        SearchResultView searchResultView = searchActivity.brainCallback;
                        // brainAgent is created once from the application context. Query and
                        // callback are overwritten on every what 102, so a later query replaces an
                        // earlier one that has not yet run.
                        if (instance.brainAgent == null) {
                            instance.brainAgent = new BrainClient(applicationContext);
                        }
                        instance.query = string;
                        instance.callback = searchResultView;
                        // When mRequestBrain is set the request runs at once; otherwise init is
                        // called with a connection listener, and its return value is only logged.
                        if (instance.mRequestBrain) {
                            instance.executeRequest();
                            return;
                        }
                        BrainConnectionListener brainConnectionListener = new BrainConnectionListener(instance);
                        LogHelper.logWithValue("init ret = ", "BrainClientManager", instance.brainAgent.init(brainConnectionListener));
                        return;
                    }
                } else if (message.getData() == null) {
                    return;
                } else {
                    String query = message.getData().getString("query");
                    int pageType = SearchActivity.DEFAULT_VALUE;
                    searchActivity.getClass();
                    // An empty or null query ends here without a report or a status update.
                    if (TextUtils.isEmpty(query)) {
                        return;
                    }
                    Logger4.info("SearchActivity", "startAISearch query is " + query);
                    // Every non-empty query reports 42/100; a short query reports 42/101 as well.
                    ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 42, 100, 0);
                    // Queries under 4 characters post status 5 and schedule no search. Example:
                    // "abc" (3) gets status 5, while "abcd" schedules what 102 and posts status 1
                    // with queryText.
                    if (query.length() < 4) {
                        HashMap shortQueryStatus = new HashMap();
                        shortQueryStatus.put("status", 5);
                        searchActivity.viewModel.resultHolder.postValue(shortQueryStatus);
                        ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 42, 101, 0);
                        return;
                    }
                    // Built from searchActivity.handler, so the delayed what 102 comes back
                    // through that handler, not necessarily this one.
                    Message obtainMessage = searchActivity.handler.obtainMessage();
                    obtainMessage.what = 102;
                    Bundle bundle = new Bundle();
                    bundle.putString("query", query);
                    obtainMessage.setData(bundle);
                    searchActivity.handler.sendMessageDelayed(obtainMessage, 1800);
                    HashMap searchingStatus = new HashMap();
                    searchingStatus.put("status", 1);
                    searchingStatus.put("queryText", query);
                    searchActivity.viewModel.resultHolder.postValue(searchingStatus);
                    return;
                }
            }
            // What 1000 dismisses the snack bar, passing true only when arg1 is 1 and false for
            // any other arg1; other what values are ignored.
            case 13:
                super.handleMessage(message);
                if (message.what == 1000) {
                    if (message.arg1 == 1) {
                        ((SnackBarFloatWindow) this.target).dismiss(true);
                        return;
                    } else {
                        ((SnackBarFloatWindow) this.target).dismiss(false);
                        return;
                    }
                }
                return;
        }
    }
}
