/*
 * Handles the messages of two service clients in one method, chosen by kind: kind 14 runs a bound
 * account service connection through message codes 3001 to 3005, and every other kind runs a
 * download-install service through codes 1 to 5. Both keep their state on the target object. The
 * account client keeps a connect state, set to 2 when code 3002 arrives and to 0 on reset or
 * unbind, plus a queue of pending tasks. The download client keeps its context, service proxy,
 * list of held commands and its own handler. Work that arrives before a service is bound is held,
 * then run, failed or timed out by later messages.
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
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;

// Not in the build: EventHandler kinds 14 (an account-service AIDL client) and 15 and up (a
// download-install service client), moved aside unchanged; nothing constructs an EventHandler of
// those kinds, and both copy library internals.
final class EventHandlerUnreached {
    /**
     * Every branch ends in a return, so kind 14 never falls into the default branch, and a message
     * code not listed is ignored.
     */
    public final void handleMessage(Message message) {
        switch (kind) {
            case 14: {
                // The base handler sees each message before the account codes are checked.
                super.handleMessage(message);
                AppLogger2.infoIf("BaseAIDLClientManager", "msg.what: " + message.what, true);
                int what = message.what;
                // Code 3001 asks for work. With the state at 2 the queued tasks run at once, and
                // at 0 a bind is started. In any other state nothing happens and the tasks stay
                // queued.
                if (what == 3001) {
                    if (((BaseAIDLClientManager) this.target).connectState.get() == 2) {
                        BaseAIDLClientManager.processPendingTasks((BaseAIDLClientManager) this.target);
                        return;
                    } else if (((BaseAIDLClientManager) this.target).connectState.get() == 0) {
                        ((BaseAIDLClientManager) this.target).startBindService();
                        return;
                    } else {
                        return;
                    }
                } else if (what == 3002) {
                    ((BaseAIDLClientManager) this.target).connectState.set(2);
                    BaseAIDLClientManager.processPendingTasks((BaseAIDLClientManager) this.target);
                    return;
                } else if (what == 3003) {
                    ((BaseAIDLClientManager) this.target).connectState.set(0);
                    ((BaseAIDLClientManager) this.target).resetService();
                    return;
                } else if (what == 3004) {
                    // Code 3004 unbinds only when no request is waiting; with tasks still queued
                    // the connection is left as it is.
                    if (((BaseAIDLClientManager) this.target).pendingRequests.isEmpty()) {
                        AppLogger2.infoIf("BaseAIDLClientManager", "MSG_FINISH_TASK, unbind", true);
                        BaseAIDLClientManager accountManager = (BaseAIDLClientManager) this.target;
                        accountManager.getClass();
                        AppLogger2.infoIf("BaseAIDLClientManager", "unbind Service", true);
                        // A failure to unbind is only logged, so the service is still reset and
                        // the state returned to 0 afterwards.
                        try {
                            accountManager.context.unbindService(accountManager);
                        } catch (Exception e) {
                            AppLogger2.infoIf("BaseAIDLClientManager", "unbind service error", true);
                        }
                        accountManager.resetService();
                        ((BaseAIDLClientManager) this.target).connectState.set(0);
                        return;
                    }
                    return;
                } else if (what == 3005) {
                    AppLogger2.infoIf("BaseAIDLClientManager", "MSG_START_SERVICE_FAILED all login return failed", true);
                    ((BaseAIDLClientManager) this.target).connectState.set(0);
                    BaseAIDLClientManager accountManager = (BaseAIDLClientManager) this.target;
                    accountManager.getClass();
                    AppLogger2.infoIf("BaseAIDLClientManager", "onBindServiceFailed", true);
                    LinkedBlockingQueue pendingQueue = accountManager.pendingRequests;
                    // Under the queue's lock, code 3005 fails every waiting task in turn: each is
                    // polled off, the shared task count lowered by one, and onError called with
                    // status 40, until poll returns null and the method returns.
                    synchronized (pendingQueue) {
                        while (true) {
                            AccountTask task = (AccountTask) accountManager.pendingRequests.poll();
                            if (task == null) {
                                return;
                            }
                            BaseAIDLClientManager.taskCount.decrementAndGet();
                            task.onError(new ErrorStatus(40, "start APK service ERROR"));
                        }
                    }
                } else {
                    return;
                }
            }
            default: {
                int what = message.what;
                // The remaining codes act on the download-install service held as the target.
                DownloadInstallService downloadInstallService = (DownloadInstallService) this.target;
                if (what == 1) {
                    // Code 1 binds. A Context in obj replaces the stored one, using its
                    // application context when that is non-null; with any other obj the bind uses
                    // the context already stored.
                    Object contextObj = message.obj;
                    if (contextObj instanceof Context) {
                        Context context = (Context) contextObj;
                        downloadInstallService.getClass();
                        if (context.getApplicationContext() != null) {
                            context = context.getApplicationContext();
                        }
                        downloadInstallService.context = context;
                        downloadInstallService.doBindService();
                        return;
                    }
                    downloadInstallService.doBindService();
                    return;
                } else if (what == 2) {
                    Object commandObj = message.obj;
                    if (commandObj instanceof DownloadCommand) {
                        DownloadCommand downloadCommand = (DownloadCommand) commandObj;
                        DownloadServiceProxy downloadServiceProxy = downloadInstallService.service;
                        // With a bound proxy the command runs at once.
                        if (downloadServiceProxy != null) {
                            DownloadInstallService.executeCommand(downloadServiceProxy, downloadCommand);
                            return;
                        }
                        // Without a bound service the command is held in pendingCommands, and a
                        // code 4 message carrying it is scheduled delayMillis later as its
                        // timeout; with delayMillis of 3000, the timeout fires three seconds on
                        // unless code 3 cancels it first.
                        DescriptorResolver2.info("DownloadInstallService", "doExecuteCommand service is null");
                        downloadInstallService.pendingCommands.add(downloadCommand);
                        Handler handler = downloadInstallService.handler;
                        handler.sendMessageDelayed(handler.obtainMessage(4, downloadCommand), downloadCommand.delayMillis);
                        return;
                    }
                    return;
                } else if (what == 3) {
                    // Code 3 runs each held command against the service if one is bound. Either
                    // way the list is emptied and all code 4 messages are removed, so when the
                    // service is still null the held commands get neither a run nor a timeout
                    // callback.
                    downloadInstallService.getClass();
                    DescriptorResolver2.info("DownloadInstallService", "doExecutePendingCommandList");
                    DownloadServiceProxy downloadServiceProxy = downloadInstallService.service;
                    ArrayList<DownloadCommand> pendingCommands = downloadInstallService.pendingCommands;
                    if (downloadServiceProxy != null) {
                        for (DownloadCommand pendingCommand : pendingCommands) {
                            DownloadInstallService.executeCommand(downloadServiceProxy, pendingCommand);
                        }
                    } else {
                        DescriptorResolver2.info("DownloadInstallService", "doExecutePendingCommandList service is null");
                    }
                    pendingCommands.clear();
                    downloadInstallService.handler.removeMessages(4);
                    return;
                } else if (what == 4) {
                    Object timeoutObj = message.obj;
                    // Code 4 hands the timed-out command's payload to its receiver; the command is
                    // not removed from pendingCommands here.
                    if (timeoutObj instanceof DownloadCommand) {
                        DownloadCommand timedOutCommand = (DownloadCommand) timeoutObj;
                        downloadInstallService.getClass();
                        timedOutCommand.receiver.onCommandTimeout(timedOutCommand.payload);
                        return;
                    }
                    return;
                } else if (what != 5) {
                    return;
                } else {
                    downloadInstallService.getClass();
                    DescriptorResolver2.info("DownloadInstallService", "doExecuteUnbindService: enter");
                    Context serviceContext = downloadInstallService.context;
                    if (serviceContext == null) {
                        DescriptorResolver2.warn("DownloadInstallService", "doExecuteUnbindService: mContext is null");
                        return;
                    } else if (downloadInstallService.service != null) {
                        try {
                            serviceContext.unbindService(downloadInstallService);
                        } catch (Exception e) {
                            DescriptorResolver2.error("DownloadInstallService", "doUnbindService: e is " + e.getMessage());
                        }
                        // The proxy is cleared and the bind time zeroed even when unbindService
                        // threw, so a later code 2 holds its command instead of calling the old
                        // proxy.
                        downloadInstallService.service = null;
                        downloadInstallService.serviceBindTime = 0;
                        AsyncLogger.getInstance().onServiceShutdown();
                        return;
                    } else {
                        DescriptorResolver2.warn("DownloadInstallService", "doUnbindService: remoteService is null");
                        return;
                    }
                }
            }
        }
    }
}
