/*
 * Connects to the DdmpDataBusService binder service and wraps its calls for opening and using data
 * channels. getInstance builds a single shared instance. Under connectionLock it looks the service
 * up through ServiceManager and links a death recipient, and it returns null when no service is
 * found. openSession first tries to reuse a matching live session from SessionManager. Otherwise
 * it asks the service for a channel id and blocks on a per-channel SessionWaiter in
 * pendingSessions, which setPendingSession and setErrCode fill from other threads. The send
 * methods forward data over a channel id, and a name-keyed listener map is read and pruned under a
 * read-write lock.
 */
package unnamed;

import android.os.Binder;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.android.app.HiViewEx;
import com.hihonor.hwddmp.servicebus.SessionAttribute;
import com.hihonor.hwddmp.servicebus.StubMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public final class NearbyInterface {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object;
     * instanceLock serialises only that creation.
     */
    public static volatile NearbyInterface instance;
    public static final Object instanceLock = new Object();
    /**
     * Guards binder and deathRecipient; it must be reentrant because getInstance calls linkToDeath
     * while already holding it.
     */
    public final ReentrantLock connectionLock = new ReentrantLock();
    /**
     * Keyed by channel id; every get-then-put on it also runs inside
     * synchronized(pendingSessions), so creating a waiter can't race between setPendingSession and
     * openSession.
     */
    public final ConcurrentHashMap<Long, SessionWaiter> pendingSessions = new ConcurrentHashMap<>();
    public final Object sessionLock = new Object();
    /**
     * Stays null until initService finds the service; most calls check it for null and then return
     * a failure value.
     */
    public DataBus binder = null;
    public DataBusDeathRecipient deathRecipient = null;
    /**
     * A plain HashMap, so all access in this class goes through readLock or writeLock.
     */
    public final HashMap<String, NearbySessionListener> channelListeners = new HashMap<>();
    public final Lock readLock;
    public final Lock writeLock;
    public HandlerThread handlerThread = null;
    public Handler handler = null;

    public NearbyInterface() {
        // the condition variable is created but not kept
        new ConditionVariable(false);
        // Both locks come from one ReentrantReadWriteLock, so getChannelListener calls can run
        // together while removeEntry excludes them.
        ReadWriteLock channelListenerReadWriteLock = new ReentrantReadWriteLock();
        readLock = channelListenerReadWriteLock.readLock();
        writeLock = channelListenerReadWriteLock.writeLock();
    }

    /**
     * A failed lookup leaves binder null and returns null, but the instance is kept, so the next
     * call runs the lookup again.
     */
    public static NearbyInterface getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new NearbyInterface();
                }
            }
        }
        NearbyInterface inst = instance;
        boolean initFailed = false;
        // The lock is held across initService, which can poll for up to 60 seconds, so getBinder
        // on other threads blocks for that long.
        inst.connectionLock.lock();
        try {
            if (inst.binder == null) {
                inst.initService();
                if (inst.binder != null) {
                    // Only a fresh lookup links a death recipient; an instance that already has a
                    // binder skips both steps.
                    inst.linkToDeath();
                } else {
                    Logger3.warn("NearbyInterface", "init getService failed DdmpDataBusService");
                    initFailed = true;
                }
            }
        } finally {
            inst.connectionLock.unlock();
        }
        if (initFailed) {
            Logger3.warn("NearbyInterface", "getInstance: init failed");
            return null;
        }
        return instance;
    }

    /**
     * Sets binder to a DataBus for the service, or to null if the service is not found within 60
     * seconds or the reflective lookup throws.
     */
    public final void initService() {
        // The empty block holds nothing but waits until no other thread holds
        // AppContextHolder.lock before the lookup starts.
        synchronized (AppContextHolder.lock) {
        }
        Logger3.info("NearbyInterface", "getServiceFromManager: DdmpDataBusService");
        IBinder service = null;
        try {
            // ServiceManager is a hidden platform class, so its getService(String) is reached by
            // reflection.
            Method getService = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            // uptimeMillis does not count deep sleep, so time spent asleep does not use up the
            // 60-second budget.
            long deadline = SystemClock.uptimeMillis() + 60000L;
            // poll the service manager until the service shows up or the deadline passes
            while (true) {
                // getService gives null while the service is not registered, which fails the
                // instanceof test and keeps the loop going.
                Object found = getService.invoke(null, "DdmpDataBusService");
                if (found instanceof IBinder) {
                    service = (IBinder) found;
                    break;
                }
                long remaining = deadline - SystemClock.uptimeMillis();
                if (remaining <= 0L) {
                    break;
                }
                // Each round sleeps at most 500 ms. Near the deadline it sleeps only the time
                // left: with 300 ms remaining it sleeps 300 ms, tries once more, then sees
                // remaining <= 0 and stops.
                if (remaining > 500L) {
                    SystemClock.sleep(500L);
                } else {
                    SystemClock.sleep(remaining);
                }
            }
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            Logger3.warn("NearbyInterface",
                    "failed to reflect DdmpDataBusService service from ServiceManager, reason: " + e.getMessage());
            service = null;
        }
        if (service == null) {
            Logger3.warn("NearbyInterface", "Can not find DdmpDataBusService from ServiceManager");
        }
        DataBus proxy = null;
        if (service != null) {
            // queryLocalInterface returns the object itself when the service lives in this
            // process; otherwise the remote binder is wrapped in a new DataBusProxy.
            IInterface iface = service.queryLocalInterface("com.hihonor.hwddmp.servicebus.IDataBus");
            if (iface != null && iface instanceof DataBus) {
                proxy = (DataBus) iface;
            } else {
                DataBusProxy base = new DataBusProxy();
                proxy = base;
                base.remote = service;
            }
        }
        binder = proxy;
    }

    /**
     * Delivers a session for a channel. A waiter is created only when a non-null session arrives
     * for a channel nobody waits on yet, so a session can land before openSession starts waiting.
     * A null session for an unknown channel is dropped.
     */
    public static void setPendingSession(NearbyInterface nface, long channelId, TransferSession session) {
        synchronized (nface.pendingSessions) {
            SessionWaiter SessionWaiter = nface.pendingSessions.get(channelId);
            if (SessionWaiter == null && session != null) {
                SessionWaiter = new SessionWaiter(channelId);
                nface.pendingSessions.put(channelId, SessionWaiter);
            }
            if (SessionWaiter != null) {
                SessionWaiter.setSession(session);
            }
        }
    }

    private void removePendingSession(long channelId) {
        synchronized (pendingSessions) {
            pendingSessions.remove(channelId);
        }
    }

    /**
     * Reads binder under connectionLock so a caller never sees it while getInstance is still
     * looking up the service.
     */
    public final DataBus getBinder() {
        connectionLock.lock();
        try {
            return binder;
        } finally {
            connectionLock.unlock();
        }
    }

    /**
     * Replaces any previous recipient with a new one and registers it on the remote binder. A
     * RemoteException is only logged, and the new recipient stays stored even though it was not
     * linked.
     */
    public final void linkToDeath() {
        connectionLock.lock();
        try {
            if (deathRecipient != null) {
                deathRecipient = null;
            }
            deathRecipient = new DataBusDeathRecipient(this, 0);
            if (binder != null) {
                ((DataBusProxy) binder).remote.linkToDeath(deathRecipient, 0);
            }
        } catch (RemoteException e) {
            Logger3.warn("NearbyInterface", "Failed to link to death, error: " + e.getMessage());
        } finally {
            connectionLock.unlock();
        }
    }

    /**
     * unlinkToDeath throws NoSuchElementException when the recipient is not registered; in that
     * case the assignment below is skipped and deathRecipient stays set.
     */
    public final void unlinkDeath() {
        connectionLock.lock();
        try {
            if (deathRecipient != null) {
                if (binder != null) {
                    ((DataBusProxy) binder).remote.unlinkToDeath(deathRecipient, 0);
                }
                deathRecipient = null;
            }
        } catch (NoSuchElementException e) {
            Logger3.error("NearbyInterface", "death recipient is already released");
        } finally {
            connectionLock.unlock();
        }
    }

    /**
     * Returns null on every failure and leaves the reason in the thread-local ErrorCodes holder,
     * which is cleared first. When attr.encrypted is set the open is asynchronous, and null is returned
     * even on success.
     */
    public final TransferSession openSession(String mySessionName, String peerSessionName, String peerDeviceId, SessionAttribute attr) {
        // Clears any code left by an earlier call on this thread, so the code read after this call
        // comes only from this open.
        ThreadLocal errCodeHolder = ErrorCodes.errCodeHolder;
        if (errCodeHolder.get() != null) {
            errCodeHolder.remove();
        }
        Logger3.info("NearbyInterface", "openSessionST: sessionName=" + mySessionName + " peerSessionName=" + peerSessionName);
        boolean encrypted = attr.encrypted;
        // A synchronous open can block for up to 20 seconds, so it is refused on the main looper.
        // Encrypted opens return at once and are allowed there. On a thread with no looper
        // myLooper() is null, and equals gives false.
        if (Looper.getMainLooper().equals(Looper.myLooper()) && !encrypted) {
            ErrorCodes.setErrCode(600022);
            Logger3.warn("NearbyInterface", "openSessionST: can't open in main thread");
            return null;
        }
        SessionManager manager = SessionManager.getInstance();
        Logger3.info("NearbyInterface", "openSessionST: sessionName=" + mySessionName + " peerSessionName=" + peerSessionName);
        TransferSession session;
        if (!TextUtils.isEmpty(mySessionName) && !TextUtils.isEmpty(peerSessionName) && !TextUtils.isEmpty(peerDeviceId)) {
            // The search runs under the manager lock so sessionMap can't change during iteration;
            // if nothing matches, the loop ends with session null.
            Lock managerLock = manager.lock;
            managerLock.lock();
            try {
                // look for an open session with the same names, device, group and state
                Iterator iterator = manager.sessionMap.values().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        session = null;
                        break;
                    }
                    session = (TransferSession) iterator.next();
                    // A reused session must be alive and match the own name, the channel's peer
                    // name, the device id and attr.version, and it must have an empty group id. A
                    // session with a null sharedBuffer never matches, because equals(null) is
                    // false.
                    if (session.isAlive() && mySessionName.equals(session.getMySessionName())) {
                        SharedBuffer channel = session.sharedBuffer;
                        String channelPeerName;
                        if (channel == null) {
                            Logger3.warn("SessionImpl", "getPeerSessionName: channel is null");
                            channelPeerName = null;
                        } else {
                            channelPeerName = channel.getName();
                        }
                        if (peerSessionName.equals(channelPeerName) && peerDeviceId.equals(session.getPeerDeviceId())) {
                            SharedBuffer groupChannel = session.sharedBuffer;
                            String groupId;
                            if (groupChannel == null) {
                                Logger3.warn("SessionImpl", "getGroupId: channel is null");
                                groupId = null;
                            } else {
                                groupId = groupChannel.getGroupId();
                            }
                            // Only sessions whose group id is exactly empty are reused; a null
                            // group id does not match.
                            if ("".equals(groupId) && attr.version == session.state) {
                                break;
                            }
                        }
                    }
                }
            } finally {
                managerLock.unlock();
            }
        } else {
            Logger3.warn("SessionManager", "getSession: invalid param");
            session = null;
        }
        // For an encrypted request the matching session is handed to the registered listener
        // instead of being returned.
        if (session != null) {
            Logger3.info("NearbyInterface", "openSessionST: getSessionImpl succ");
            if (encrypted) {
                Logger3.info("NearbyInterface", "openSessionST: open session step is asynchronous, this session is exist");
                notifySessionOpened(session);
                return null;
            }
            return session;
        }
        long beginTime = System.currentTimeMillis();
        // Never read: case -1 can't be reached, so the switch sets a code in every case.
        int errorCode = 400001;
        // Stays -1 after bad parameters, the session limit, a null binder or a RemoteException,
        // and each of these ends the method below.
        long channelId = -1L;
        if (!TextUtils.isEmpty(mySessionName) && !TextUtils.isEmpty(peerSessionName) && !TextUtils.isEmpty(peerDeviceId)) {
            SessionManager countManager = SessionManager.getInstance();
            Lock countLock = countManager.lock;
            countLock.lock();
            int openCount;
            try {
                // Counts only alive sessions, under the same manager lock used for the search.
                Iterator iterator = countManager.sessionMap.values().iterator();
                openCount = 0;
                while (iterator.hasNext()) {
                    TransferSession item = (TransferSession) iterator.next();
                    if (item.isAlive()) {
                        openCount++;
                    }
                }
            } finally {
                countLock.unlock();
            }
            // At 512 or more alive sessions the service is not called, and 400002 is recorded.
            if (openCount >= 512) {
                Logger3.warn("SessionManager", "checkSessionCount: session count reached limit " + openCount);
                ErrorCodes.setErrCode(400002);
                channelId = -1L;
            } else {
                DataBus binder = getBinder();
                if (binder != null) {
                    // Clearing the calling identity makes the outgoing call carry this process's
                    // identity rather than that of any incoming IPC caller; it is restored after
                    // the call.
                    long callingId = Binder.clearCallingIdentity();
                    try {
                        // A negative id is a failure. -1 gives 400003, the listed values map
                        // through the table, and any other negative also gives 400003; for example
                        // -25 records 600020.
                        channelId = ((DataBusProxy) binder).openSession(mySessionName, peerSessionName, peerDeviceId, attr);
                        if (channelId < 0L) {
                            if (channelId != -1L) {
                                // map the service's result to an error code
                                switch ((int) channelId) {
                                    case -27:
                                        errorCode = 600023;
                                        break;
                                    case -26:
                                        errorCode = 600021;
                                        break;
                                    case -25:
                                        errorCode = 600020;
                                        break;
                                    case -23:
                                        errorCode = 402003;
                                        break;
                                    case -19:
                                        errorCode = 600015;
                                        break;
                                    case -18:
                                        errorCode = 600012;
                                        break;
                                    case -17:
                                        errorCode = 600004;
                                        break;
                                    case -16:
                                        errorCode = 600003;
                                        break;
                                    case -15:
                                        errorCode = 400014;
                                        break;
                                    case -14:
                                        errorCode = 600002;
                                        break;
                                    case -9:
                                        errorCode = 400013;
                                        break;
                                    case -4:
                                        errorCode = 600005;
                                        break;
                                    case -1:
                                        break;
                                    default:
                                        errorCode = 400003;
                                        break;
                                }
                                ErrorCodes.setErrCode(errorCode);
                            } else {
                                ErrorCodes.setErrCode(400003);
                            }
                            Logger3.warn("NearbyInterface", "openChannelST failed channelId=" + channelId);
                        }
                    } catch (RemoteException e) {
                        ErrorCodes.setErrCode(400006);
                        Logger3.warn("NearbyInterface", "openChannel RemoteException:" + e.getMessage());
                    }
                    Binder.restoreCallingIdentity(callingId);
                } else {
                    ErrorCodes.setErrCode(400004);
                    Logger3.warn("NearbyInterface", "openChannel: binder is null");
                    channelId = -1L;
                }
            }
        } else {
            ErrorCodes.setErrCode(400001);
            Logger3.warn("NearbyInterface", "openChannel: invalid param");
        }
        // session is always null here, because a found session returned above, so the caller gets
        // null with the code set above.
        if (channelId < 0) {
            Logger3.warn("NearbyInterface", "openSessionST: openChannel channelId=" + channelId);
            return session;
        }
        // For encrypted opens the channel result arrives later, so the code 400007 is recorded and
        // null is returned without waiting.
        if (encrypted) {
            Logger3.info("NearbyInterface", "openSessionST: open session step is asynchronous");
            ErrorCodes.setErrCode(400007);
            return session;
        }
        // Wait time in ms. It defaults to 20000 when attr.getAttributeArray() is null or empty;
        // otherwise its first element is clamped to [10000, 20000]. For example, 5000 becomes 10000
        // and 30000 becomes 20000.
        int timeout = 20000;
        int[] attributeArray = attr.getAttributeArray();
        if (attributeArray != null && attributeArray.length > 0) {
            timeout = attr.getAttributeArray()[0];
            if (timeout < 10000) {
                timeout = 10000;
            } else if (timeout > 20000) {
                timeout = 20000;
            }
        }
        SessionWaiter SessionWaiter;
        // If setPendingSession already made a waiter because the session arrived early, that
        // waiter is reused. Otherwise a new one starts with state 0, no session and a closed
        // condition.
        synchronized (pendingSessions) {
            SessionWaiter = pendingSessions.get(channelId);
            if (SessionWaiter == null) {
                SessionWaiter = new SessionWaiter();
                SessionWaiter.connectionState = 0;
                SessionWaiter.session = null;
                SessionWaiter.timeoutMillis = timeout;
                SessionWaiter.sessionReady = new ConditionVariable(false);
                pendingSessions.put(channelId, SessionWaiter);
            }
        }
        Logger3.info("NearbyInterface", "wait for session id: " + channelId);
        // block returns either when the condition opens or after the timeout, and it does not say
        // which, so the session field is checked next.
        SessionWaiter.sessionReady.block(SessionWaiter.timeoutMillis);
        TransferSession session1 = SessionWaiter.session;
        // Removed before the result is checked, so a setErrCode for this channel that comes later
        // finds no waiter and does nothing.
        removePendingSession(channelId);
        if (session1 == null) {
            int error = SessionWaiter.connectionState;
            // A state of 0 means nobody reported an error, so the wait is treated as a timeout. It
            // records 600010 and sends an OPENSESSION_TIMEOUT event; any other state becomes the
            // recorded code.
            if (error == 0) {
                ErrorCodes.setErrCode(600010);
                long endTime = System.currentTimeMillis();
                String mergeString = "";
                // The trace id joins the first four characters of the device id with beginTime and
                // channelId as decimal text. For example, device "ABCD1234", time 1000 and channel
                // 7 give "ABCD10007".
                if (!TextUtils.isEmpty(peerDeviceId) && peerDeviceId.length() >= 4 && channelId >= 0) {
                    mergeString = peerDeviceId.substring(0, 4) + beginTime + channelId;
                }
                // Covers the whole open, including the service call and the wait, not just the
                // timeout.
                long delayTime = endTime - beginTime;
                int sessionState = attr.version;
                NearbyReportEvent event = new NearbyReportEvent();
                event.setReportEventType(NearbyReportEventType.OPENSESSION_TIMEOUT);
                event.errorCode = 600010;
                event.sessionName = mySessionName;
                event.setDelayTime(delayTime);
                event.sessionState = sessionState;
                event.traceId = mergeString;
                HiViewEx.report(event);
            } else {
                ErrorCodes.setErrCode(error);
            }
            int lastErrCode = 0;
            // Reads back the code just recorded, only to put it in the failure log.
            Integer storedErrCode = (Integer) ErrorCodes.errCodeHolder.get();
            if (storedErrCode == null) {
                Log.i("SoftBusErrCode", "getErrCode: none error code obtained");
            } else {
                lastErrCode = storedErrCode;
            }
            Logger3.warn("NearbyInterface", "openSessionST: getSessionImpl failed " + lastErrCode);
            return null;
        }
        // The requested state is stamped on the session, because the reuse search above compares
        // it with attr.version.
        session1.state = attr.version;
        Logger3.info("NearbyInterface", "openSessionST: succ " + session1);
        return session1;
    }

    /**
     * Sends the channel id to the service and returns nothing; a null binder or a RemoteException
     * is only logged.
     */
    public void addUserCloseChannelId(long channelId) {
        DataBus binder = getBinder();
        if (binder == null) {
            Logger3.warn("NearbyInterface", "sendDFileRate: binder is null");
            return;
        }
        long callingId = Binder.clearCallingIdentity();
        try {
            ((DataBusProxy) binder).addUserCloseChannelId(channelId);
        } catch (RemoteException e) {
            Logger3.warn("NearbyInterface", "sendDFileRate RemoteException:" + e.getMessage());
        }
        Binder.restoreCallingIdentity(callingId);
    }

    /**
     * Returns -1 for a negative channel id, null data, a null binder or a RemoteException.
     * Otherwise it returns the service's result, where only 0 counts as success.
     */
    public final int sendSheerMessage(byte[] data, long channelId) {
        DataBus binder;
        int ret = -1;
        if (channelId < 0 || data == null) {
            Logger3.warn("NearbyInterface", "sendSheerMessage: invalid param");
            return ret;
        }
        binder = getBinder();
        if (binder == null) {
            Logger3.warn("NearbyInterface", "sendSheerMessage: binder is null");
            return ret;
        }
        long callingId = Binder.clearCallingIdentity();
        try {
            ret = ((DataBusProxy) binder).sendData(data, channelId);
            if (ret != 0) {
                Logger3.warn("NearbyInterface", "sendSheerMessage failed ret=" + ret);
            }
        } catch (RemoteException e) {
            Logger3.warn("NearbyInterface", "sendSheerMessage RemoteException:" + e.getMessage());
        }
        Binder.restoreCallingIdentity(callingId);
        return ret;
    }

    /**
     * Unlike sendSheerMessage, only negative results are logged as failures here, and stubMessage
     * is passed on without a null check.
     */
    public final int sendNstackxMessage(long channelId, StubMessage stubMessage) {
        DataBus binder;
        int ret = -1;
        if (channelId < 0) {
            Logger3.warn("NearbyInterface", "sendNstackxMessage: invalid param");
            return ret;
        }
        binder = getBinder();
        if (binder == null) {
            Logger3.warn("NearbyInterface", "sendNstackxMessage: binder is null");
            return ret;
        }
        long callingId = Binder.clearCallingIdentity();
        try {
            ret = ((DataBusProxy) binder).sendMessage(channelId, stubMessage);
            if (ret < 0) {
                Logger3.warn("NearbyInterface", "sendNstackxMessage failed ret=" + ret);
            }
        } catch (RemoteException e) {
            Logger3.warn("NearbyInterface", "sendNstackxMessage RemoteException:" + e.getMessage());
        }
        Binder.restoreCallingIdentity(callingId);
        return ret;
    }

    /**
     * sessionId goes to sendMessageWithFlag as its last argument, and any non-zero result is
     * logged as a failure.
     */
    public final int sendProxyMessage(long channelId, StubMessage stubMessage, int sessionId) {
        DataBus binder;
        int ret = -1;
        if (channelId < 0) {
            Logger3.warn("NearbyInterface", "sendProxyMessage: invalid param");
            return ret;
        }
        binder = getBinder();
        if (binder == null) {
            Logger3.warn("NearbyInterface", "sendProxyMessage: binder is null");
            return ret;
        }
        long callingId = Binder.clearCallingIdentity();
        try {
            ret = ((DataBusProxy) binder).sendMessageWithFlag(channelId, stubMessage, sessionId);
            if (ret != 0) {
                Logger3.warn("NearbyInterface", "sendProxyMessage failed ret=" + ret);
            }
        } catch (RemoteException e) {
            Logger3.warn("NearbyInterface", "sendProxyMessage RemoteException:" + e.getMessage());
        }
        Binder.restoreCallingIdentity(callingId);
        return ret;
    }

    /**
     * Finds the listener by the session's own name and calls onSessionOpened. Any missing link in
     * that chain logs and stops, and a negative callback result is only logged.
     */
    private void notifySessionOpened(TransferSession session) {
        if (session == null) {
            Logger3.warn("NearbyInterface", "notifySessionOpened: session is null");
            return;
        }
        NearbySessionListener listener = getChannelListener(session.getMySessionName());
        if (listener == null) {
            Logger3.warn("NearbyInterface", "notifySessionOpened: channel listenr is null");
            return;
        }
        SessionListener sessionListener = listener.sessionListener;
        if (sessionListener == null) {
            Logger3.warn("NearbyInterface", "notifySessionOpened: session listenr is null");
            return;
        }
        if (sessionListener.onSessionOpened(session) < 0) {
            Logger3.warn("NearbyInterface", "notifySessionOpened: call onSessionOpened failed");
        }
    }

    /**
     * With useVersion set, it first registers with a JSON tag {"VERSION":1}. Plain registration
     * then runs only if that gave 0, or if no tagged registration was made. The method returns -1
     * for a null binder, the negative result on failure, and 0 otherwise, including after a caught
     * exception.
     */
    public final int addChannelListener(String name, String bundleName, NearbySessionListener nearbySessionListener) {
        DataBus binder = getBinder();
        if (binder == null) {
            Logger3.warn("NearbyInterface", "addChannelListener: binder is null");
            return -1;
        }
        long callingId = Binder.clearCallingIdentity();
        int result = 0;
        try {
            Logger3.info("NearbyInterface","islive: " + ((DataBusProxy) binder).remote.isBinderAlive());
            int ret = 0;
            if (nearbySessionListener.useVersion) {
                JSONObject info = new JSONObject();
                info.put("VERSION", 1);
                String params = info.toString();
                ret = ((DataBusProxy) binder).registerListenerWithTag(name, bundleName, params, nearbySessionListener);
            }
            if (ret == 0) {
                ret = ((DataBusProxy) binder).registerListener(name, bundleName, nearbySessionListener);
            }
            if (ret < 0) {
                Logger3.warn("NearbyInterface", "addChannelListener: failed " + bundleName);
                result = ret;
            }
        } catch (RemoteException e) {
            Log.e("NearbyInterface", Logger3.format("addChannelListener RemoteException: " + bundleName + e.getMessage()), e);
        } catch (JSONException e1) {
            Logger3.warn("NearbyInterface", "json exception" + bundleName + e1.getMessage());
        }
        Binder.restoreCallingIdentity(callingId);
        return result;
    }

    /**
     * Under the write lock; returns true only if a non-null listener was stored under the name.
     */
    public final boolean removeEntry(String name) {
        boolean ret = false;
        writeLock.lock();
        try {
            if (channelListeners.get(name) != null) {
                channelListeners.remove(name);
                ret = true;
            }
        } finally {
            writeLock.unlock();
        }
        Logger3.info("NearbyInterface", "removeEntry: succ=" + ret + " name=" + name);
        return ret;
    }

    /**
     * Returns null for an unknown name; the read lock lets many lookups run together.
     */
    public final NearbySessionListener getChannelListener(String name) {
        readLock.lock();
        try {
            return channelListeners.get(name);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Keeps only the first non-zero error for a channel that is being waited on; later errors are
     * only logged. With no waiter the call does nothing, and an error of 0 leaves the state unset.
     */
    public final void setErrCode(int error, long channelId) {
        synchronized (pendingSessions) {
            SessionWaiter pendingSession = pendingSessions.get(channelId);
            if (pendingSession != null) {
                if (pendingSession.connectionState == 0) {
                    pendingSession.connectionState = error;
                } else {
                    Logger3.info("NearbyInterface", "setErrCode chId:" + channelId + " newError:" + error + " error:" + pendingSession.connectionState);
                }
            }
        }
    }
}
