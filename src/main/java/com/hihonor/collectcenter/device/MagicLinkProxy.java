/*
 * Keeps byte-message sessions with remote devices on a session bus, sends strings over them and
 * passes received bytes to one registered SessionMsgListener. init registers three session names.
 * The foreground and start-PC names go to mSessionListener, which tracks opened sessions in
 * mSessionManagerMap under M_LOCK. The background name goes to mBackgroundSessionListener, which
 * tracks them in mAgreementManagerMap under M_BR_LOCK. Both maps are keyed "deviceId_sessionName".
 * The send methods reuse a live tracked session or open a new one; if no live session results,
 * they record a failed message and return the negated bus error code. Each foreground-listener
 * open starts a 5 s timer whose expiry recomputes the local connection status on a single-thread
 * executor; a close cancels that timer or updates the status at once.
 */
package com.hihonor.collectcenter.device;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hwddmp.servicebus.SessionAttribute;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Entities2;
import unnamed.GlLogger;
import unnamed.ApplicationHolder;
import unnamed.ErrorCodes;
import unnamed.NearbyInterface;
import unnamed.NearbySessionListener;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.Session;
import unnamed.SessionListener;
import unnamed.StringHelpers;
import unnamed.TransferSession;
import unnamed.LogHelper;

/**
 * MagicLinkProxy 提供基于MagicLink session机制的能力。
 */
public class MagicLinkProxy {
    private static final String TAG = "MagicLinkProxy";
    private static final String PACKAGE_NAME = "com.hihonor.collectcenter";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MagicLinkProxy sInstance;
    /**
     * Guards singleton creation and every read or write of mSessionManagerMap, which is a plain
     * HashMap.
     */
    private static final Object M_LOCK = new Object();
    /**
     * Guards mAgreementManagerMap, kept apart from M_LOCK so background traffic does not wait on
     * foreground bookkeeping.
     */
    private static final Object M_BR_LOCK = new Object();
    /**
     * Session type passed to reportSessionTime: SYNC_SESSION when mSessionListener closes a
     * session, AGREEMENT_SESSION when mBackgroundSessionListener does.
     */
    private static final int SYNC_SESSION = 1;
    private static final int AGREEMENT_SESSION = 0;
    /**
     * Registered as session names in createSessionServer and reused as the second half of each map
     * key, for example "dev1_" plus this value.
     */
    private static final String CONNECT_FOREGROUND_SESSION_NAME
            = PACKAGE_NAME + ".connect.foreground";
    private static final String CONNECT_BACKGROUND_SESSION_NAME
            = PACKAGE_NAME + ".connect.background";
    private static final String START_PC_APPLICATION_SESSION_NAME
    = PACKAGE_NAME + ".connect.startPcApplication";
    private Context mContext = null;
    private static final String DISCONNECTING_STATUS = "0";
    private static final String RUNNING_STATUS = "1";
    private static final String CONNECTING_STATUS = "2";
    /**
     * Set by registerSessionMsgListener; while it is null, received bytes are only logged and
     * dropped.
     */
    private SessionMsgListener mSessionMsgListener;
    /**
     * Delay in milliseconds (5000) before the losing session of a duplicate pair is closed in
     * setSessionByDeviceUdId.
     */
    private static final int MULTI_CLOSE_SESSION = 5 * 1000;
    /**
     * Passed as attribute 1 by getSessionAttribute for foreground opens; mLinkAgreementType plays
     * the same role in getSessionAttributeForBR.
     */
    private final int[] mLinkType = new int[]{1, 2, 3};
    private final int[] mLinkAgreementType = new int[]{1, 2, 4};
    /**
     * Built once by getSessionAttribute and then reused for every foreground open.
     */
    private SessionAttribute mSessionAttribute;
    private final SessionAttribute mBytesAttribute = new SessionAttribute();
    /**
     * Per-device handler threads keyed by remote device id; onSessionClosed quits the thread and
     * drops the entry when the device's tracked session closes.
     */
    private Map<String, HandlerThreadManager> deviceHandlerMap = new ConcurrentHashMap<>();

    // 下发断开消息等待时间
    private static final int AUTO_CLOSE_SESSION = 10 * 1000;

    /**
     * 消息监听类型，0表示P2P消息，1表示BR消息
     */
    public static final int TYPE_P2P = 0;
    public static final int TYPE_BR = 1;

    /**
     * 定义session管理
     */
    public static class SessionManager {
        /**
         * Device id the session belongs to; updateStatus joins these ids into the status list.
         */
        private final String mRemoteDeviceId;
        private Session mSession;
        /**
         * Taken when the manager is constructed, not when the bus reports the open, so
         * reportSessionTime measures from that moment.
         */
        private long mOpenSessionTime;

        public SessionManager(String remoteDeviceId) {
            this.mRemoteDeviceId = remoteDeviceId;
            this.mOpenSessionTime = System.currentTimeMillis();
        }

        public long getOpenSessionTime() {
            return mOpenSessionTime;
        }

        public String getRemoteDeviceId() {
            return mRemoteDeviceId;
        }

        public Session getSession() {
            return mSession;
        }

        /**
         * The tracked maps always store managers whose session was set here to a non-null value.
         */
        public void setSession(Session session) {
            this.mSession = session;
        }
    }

    /**
     * 封装消息类型类
     */
    public static class PackagedMessage {
        /**
         * Payload that MagicLinkHandler expects in msg.obj for message code 1.
         */
        public byte[] bytes;
        public String deviceId;
        public int what;
    }

    // 用于延迟关闭重复的session
    private Handler mSessionHandler = null;

    /**
     * Both listeners call onSessionMessageArrived from onBytesReceived, tagging P2P traffic with
     * TYPE_P2P and background traffic with TYPE_BR.
     */
    public interface SessionMsgListener {
        void onSessionMessageArrived(String deviceId, byte[] bytes, int type);

        void onSendByteResult(Session session, int bytesId, int code);
    }

    /**
     * Pairs a device's HandlerThread with its handler so that onSessionClosed can reach the thread
     * and quit it.
     */
    public class HandlerThreadManager {
        private HandlerThread mHandlerThread;
        private MagicLinkHandler mMagicLinkHandler;

        public HandlerThread getHandlerThread() {
            return mHandlerThread;
        }

        public MagicLinkHandler getMagicLinkHandler() {
            return mMagicLinkHandler;
        }

        public void setHandlerThread(HandlerThread handlerThread) {
            this.mHandlerThread = handlerThread;
        }

        public void setMagicLinkHandler(MagicLinkHandler magicLinkHandler) {
            this.mMagicLinkHandler = magicLinkHandler;
        }
    }

    /**
     * handler定义
     */
    public class MagicLinkHandler extends Handler {
        public MagicLinkHandler(Looper looper) {
            // A null callback leaves all dispatch to handleMessage.
            super(looper, null);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only code 1 is acted on; its msg.obj must be a PackagedMessage, because any other
            // type makes the cast throw ClassCastException.
            switch (msg.what) {

                case 1:
                    Logger4.debug(TAG, "MagicLinkHandler handle message start...");
                    PackagedMessage packagedMessage = (PackagedMessage) msg.obj;
                    if (packagedMessage != null) {
                        sendConnectByte(packagedMessage.bytes, packagedMessage.deviceId);
                    } else {
                        Logger4.error(TAG, "Received message is null");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns the tracked session for dstDeviceId and mySessionName if it is still alive;
     * otherwise it asks the bus for a new one. It never writes to mSessionManagerMap: only
     * setSessionByDeviceUdId adds entries, and it is reached only from the listener's
     * onSessionOpened.
     */
    public Session openSession(String dstDeviceId,
                               String mySessionName,
                               SessionAttribute attr) {
        // This return leaves the thread's error code untouched, so callers that then read
        // getLastErrorCode see the default failure code or one left by an earlier call.
        if (TextUtils.isEmpty(dstDeviceId)) {
            Logger4.error(TAG, "openConnectSession: remoteDeviceId is null");
            return null;
        }
        Session session = null;
        long startTime = System.currentTimeMillis();
        synchronized (M_LOCK) {
            // For device "dev1" and the foreground name, the key is "dev1_" followed by the
            // session name, which matches the key built in setSessionByDeviceUdId from
            // getMySessionName.
            String key = String.join("_", dstDeviceId, mySessionName);
            if (mSessionManagerMap.containsKey(key)) {
                SessionManager sessionManager = mSessionManagerMap.get(key);
                session = sessionManager.getSession();
            }
        }

        // Liveness is checked outside the lock; a dead tracked session is not removed here, a new
        // one is simply opened in its place.
        if (session != null && ((TransferSession) session).isAlive()) {
            Logger4.info(TAG, "openTargetSession: Session has exit: " + session);
            return session;
        }
        Logger4.debug(TAG, "local device open Session...");
        // The same name is passed as both the local and the peer session name, so the peer must
        // have registered the same name.
        session = NearbyInterface.getInstance().openSession(mySessionName, mySessionName, dstDeviceId, attr);
        if (session != null && ((TransferSession) session).isAlive()) {
            Logger4.debug(TAG, "connect byte session open success!");
            long costTime = System.currentTimeMillis() - startTime;

            // Reported only on success; costTime covers the map lookup and the bus open from
            // startTime.
            ReportHelper.reportDistributedSync(0, 0, costTime);
            return session;
        } else {
            Logger4.debug(TAG, "connect byte session open failed!");
            return null;
        }
    }

    /**
     * 建链接口
     *
     * @param dstDeviceId 目标设备信息
     * @return 返回错误码
     */
    public int openSession(String dstDeviceId) {
        SessionAttribute attributePlus = getSessionAttribute();
        Session session = openSession(
                dstDeviceId, CONNECT_FOREGROUND_SESSION_NAME, attributePlus);
        if (session != null && ((TransferSession) session).isAlive()) {
            return 0;
        } else {
            Logger4.info(TAG, "open session failed:" + getLastErrorCode());
            return -getLastErrorCode();
        }
    }

    private void sendConnectByte(byte[] bytes, String dstDeviceId) {
    }

    /**
     * Tracks a newly opened session under "udid_sessionName". When that key already holds a
     * session, one of the two is kept and the other is closed after MULTI_CLOSE_SESSION on
     * mSessionHandler's thread. Each call also restarts the device's status timer.
     */
    private void setSessionByDeviceUdId(String udid, Session session) {
        if (TextUtils.isEmpty(udid) || session == null) {
            Logger4.error(TAG, "setSessionByDeviceUdId: deviceUdid= " + Entities2.anonymize(udid)
                    + ", session= " + session);
            return;
        }
        // The lock makes the containsKey, get, decide and put steps one unit against concurrent
        // opens, closes and updateStatus.
        synchronized (M_LOCK) {
            Logger4.debug(TAG, "remoteDeviceId:" + Entities2.anonymize(udid));
            SessionManager sessionManager = new SessionManager(udid);
            sessionManager.setSession(session);
            String key = String.join("_", udid,
                    ((TransferSession) session).getMySessionName());
            if (mSessionManagerMap.containsKey(key)) {
                SessionManager oldSessionManager = mSessionManagerMap.get(key);
                Logger4.debug(TAG, "multi session:" + Entities2.anonymize(udid)
                        + "new:" + ((TransferSession) session).getChannelId()
                        + " old:" + ((TransferSession) oldSessionManager.mSession).getChannelId());
                // Example: old channel 7, new channel 9 makes isLater true, so channel 9 is closed
                // after 5 s and the manager for channel 7, with its original open time, is put
                // back. New 5 against old 7 closes 7 instead and stores 5.
                if (isLater(session, oldSessionManager.mSession)) {
                    mSessionHandler.postDelayed(
                            () -> closeSessionInternal(session), MULTI_CLOSE_SESSION);
                    // Reassigned so the put below rewrites the old entry rather than replacing it
                    // with the session that is about to be closed.
                    sessionManager = oldSessionManager;
                } else {
                    mSessionHandler.postDelayed(
                            () -> closeManagedSession(oldSessionManager),
                            MULTI_CLOSE_SESSION);
                }
            }
            mSessionManagerMap.put(key, sessionManager);
            // Runs for duplicates as well, so repeated opens push the status update back by
            // another 5 s each time.
            setOverTimeTask(udid);
            Logger4.debug(TAG, "onSessionOpened, add mSessionManagerMap session");
        }
    }

    /**
     * Not synchronized; after the first call every caller gets the same cached SessionAttribute
     * object.
     */
    private SessionAttribute getSessionAttribute() {
        if (mSessionAttribute != null) {
            return mSessionAttribute;
        }
        mSessionAttribute = new SessionAttribute();
        mSessionAttribute.setAttribute(1, mLinkType);
        // Attribute 6 is set only for foreground opens; the BR attribute set built below carries
        // attribute 1 alone.
        mSessionAttribute.setAttribute(6,
                new int[]{4});
        return mSessionAttribute;
    }

    /**
     * Builds a fresh attribute set on every call, with mLinkAgreementType as attribute 1.
     */
    private SessionAttribute getSessionAttributeForBR() {
        SessionAttribute attributePlus = new SessionAttribute();
        attributePlus.setAttribute(1, mLinkAgreementType);
        return attributePlus;
    }

    /**
     * 判断新建的Session是否比老的Session创建的晚
     *
     * @param newSession 新Session
     * @param oldSession 旧Session
     * @return true表示新Session创建的晚，false表示新Session和旧Session并未出现并发
     */
    private boolean isLater(Session newSession, Session oldSession) {
        if (newSession != null && oldSession != null) {
            // Example: new channel 12 against old channel 10 gives true, and equal ids give false;
            // a null on either side also gives false, which makes the caller close the old
            // session.
            return ((TransferSession) newSession).getChannelId() > ((TransferSession) oldSession).getChannelId();
        }
        return false;
    }

    /**
     * Listener registered for both the foreground and the start-PC names, so sessions of both
     * names end up in mSessionManagerMap.
     */
    private final SessionListener mSessionListener = new SessionListener() {
        public int onSessionOpened(Session session) {
            Logger4.debug(TAG, "onSessionOpened, session = " + session);
            if (session == null) {
                Logger4.error(TAG, "onSessionOpened, but session is null");
                return 0;
            }
            // A session with an empty peer id is acknowledged with 0 but never tracked, so it
            // cannot be reused or counted by updateStatus.
            String remoteDeviceId = ((TransferSession) session).getPeerDeviceId();
            Logger4.info(TAG, "onSessionOpened, remoteDeviceId: "
                    + Entities2.anonymize(remoteDeviceId));
            if (!TextUtils.isEmpty(remoteDeviceId)) {
                setSessionByDeviceUdId(remoteDeviceId, session);
            }
            return 0;
        }

        // Removes the tracked entry only when the closing session is the one stored. It then
        // reports the session duration, updates the connection status and quits the device's
        // handler thread.
        public void onSessionClosed(Session session) {
            if (session == null) {
                Logger4.error(TAG, "onSessionClosed, but Session is null");
                return;
            }
            Logger4.info(TAG, "onSessionClosed: "
                    + Entities2.anonymize(((TransferSession) session).getPeerDeviceId())
                    + " will be closed, Flags is: " + ((TransferSession) session).state + " id:"
                    + ((TransferSession) session).getChannelId());
            String remoteDeviceId = ((TransferSession) session).getPeerDeviceId();
            String key = String.join("_", remoteDeviceId,
                    ((TransferSession) session).getMySessionName());
            synchronized (M_LOCK) {
                if (!TextUtils.isEmpty(remoteDeviceId)) {
                    // Matching channel ids keeps a closing duplicate from removing the session
                    // that was kept for the same key. Example: channel 9 closes while 7 is stored,
                    // and the entry stays.
                    if (mSessionManagerMap.containsKey(key)
                            && ((TransferSession) mSessionManagerMap.get(key).getSession()).getChannelId()
                            == ((TransferSession) session).getChannelId()) {
                        Logger4.debug(TAG, "onSessionClosed, remove session, "
                                + "deviceId: " + Entities2.anonymize(remoteDeviceId));
                        SessionManager sessionManager = mSessionManagerMap.get(key);
                        reportSessionTime(
                                sessionManager, SYNC_SESSION, ((TransferSession) session).getRouteType());
                        mSessionManagerMap.remove(key);
                        // Must follow the remove, because a status update queued here reads the
                        // map without this session.
                        isNeedUpdateStatusWhileClose(
                                ((TransferSession) session).getPeerDeviceId());
                        HandlerThreadManager handlerTreadManager = deviceHandlerMap.get(remoteDeviceId);
                        if (handlerTreadManager != null) {
                            HandlerThread handlerThread = handlerTreadManager.getHandlerThread();
                            Logger4.debug(TAG,"onSessionClosed, tread quit: " + handlerThread.getName());
                            // quit discards pending messages, so any queued PackagedMessage for
                            // this device is dropped with the thread.
                            handlerThread.quit();
                            deviceHandlerMap.remove(remoteDeviceId);
                            Logger4.debug(TAG,"onSessionClosed, deviceHandlerMap size: " + deviceHandlerMap.size());
                        } else {
                            Logger4.info(TAG, "onSessionClosed, handlerThreadManager is null");
                        }

                    }
                }
            }
        }

        public void onSessionOpenFailed(Session session, int error) {
        }

        public void onSessionReconnecting(Session session, int error) {
        }

        public void onSessionReconnectFailed(Session session, int error) {
        }

        public void onAudioReceived(Session session, byte[] audio) {
        }

        public boolean onDataAvailable(Session session, int length) {
            // Returning false is the whole handling of this callback here; nothing is read from
            // the session.
            StringHelpers.logValue(length, "onDataAvailable, status ", TAG);
            return false;
        }

        public void onStreamReceived(Session session, byte[] stream) {
        }

        public void onSendAudioResult(Session session, int id, int code) {
        }

        public void onSendVideoResult(Session session, int id, int code) {
        }

        public void onTransError(Session session, int errorCode) {
        }

        public void onSendStreamResult(Session session, int id, int code) {
        }

        public void onReceiveFileProgress(Session session, long totalBytes, long bytesSoFar) {
        }

        public void onSendCommandResult(Session session, int id, int code) {
        }

        public void onSendFileProgress(Session session, long totalBytes, long bytesSoFar) {
        }

        public void onSendBytesResult(Session session, int id, int code) {
            StringHelpers.logValues(code, "onSendBytesResult code: ", id, " bytesId: ", TAG);
            // Only failures are passed on: the peer id, 106 and the bus code go to
            // DistributedFilesManager, while success is only logged.
            if (code != 0) {
                String remoteDeviceId = ((TransferSession) session).getPeerDeviceId();
                DistributedFilesManager.getInstance(mContext).sendBytesfailedReport(
                        remoteDeviceId, 106, code);
            }
        }

        public void onVideoReceived(Session session, byte[] video) {
        }

        public void onReceiveFileFinished(Session session, String[] files) {
        }

        public void onSingleFileReceiveFinished(Session session, int status, String fileName,
                                                int bytesId) {
        }

        public void onSendMessageResult(Session session, int id, int code) {
        }

        public void onMessageReceived(Session session, byte[] message_body) {
            Logger4.debug(TAG, "mSessionListener onMessageReceived");
        }

        public void onBytesReceived(Session session, byte[] bytes) {
            StringBuilder message = new StringBuilder("onSessionMessageArrived :")
                    .append(Entities2.anonymize(((TransferSession) session).getPeerDeviceId()))
                    .append(";length:");
            // A null payload is logged as length 0 but still passed to the listener as null.
            StringHelpers.logAppended(TAG, bytes == null ? 0 : bytes.length, message);
            if (mSessionMsgListener != null) {
                mSessionMsgListener.onSessionMessageArrived(
                        ((TransferSession) session).getPeerDeviceId(), bytes, TYPE_P2P);
            }
        }

        public void onReceiveFileFinished(Session session, int id, List<String> srcPaths, int fileCount) {
        }

        public void onSendFileFinished(Session session, int id, List<String> filePaths) {
        }

        public void onCommandReceived(Session session, byte[] command_bytes) {
        }

        public void onSendFileStart(Session session, String fileName, String filePath) {
        }

        public void onSendFileFinished(
                Session session, int fileCount, String fileName) {
        }

        public void onQoeEvent(Session session, String event) {
        }

        public void onNetworkDetect(Session session, String event) {
        }

    };

    /**
     * Delay in milliseconds between a foreground session open and the status update that
     * setOverTimeTask schedules.
     */
    private static final int UPDATE_STATIS_OVER_TIME = 5000;

    /**
     * Plain HashMap; all shown access happens under M_LOCK, which any new access must keep.
     */
    private final Map<String, SessionManager> mSessionManagerMap = new HashMap<>();

    private final Map<String, SessionManager> mAgreementManagerMap = new HashMap<>();
    /**
     * Holds a device's pending status timer; an entry means that device's latest open has not yet
     * reached updateStatus.
     */
    final ConcurrentHashMap<String, Timer> mUpdateStatusTimerMap =
            new ConcurrentHashMap<>();
    /**
     * Runs updateStatus and updateLocalStatus calls one after another, in submission order, off
     * the timer threads.
     */
    final ExecutorService mSingleThreadExecutor =
            Executors.newSingleThreadExecutor();

    /**
     * The error code of the last failed session bus call on this thread. An open that failed
     * without one (an empty device id, a session that is not alive) gets the bus's generic open
     * failure 400001, so the negated result is never read as success.
     */
    private static int getLastErrorCode() {
        Integer code = ErrorCodes.errCodeHolder.get();
        return code == null || code == 0 ? 400001 : code;
    }

    private static void closeSession(Session session) {
        // Only asks the bus-side manager to close the session; the tracked map is cleaned up later
        // in onSessionClosed.
        unnamed.SessionManager.getInstance().closeSession((TransferSession) session, false);
    }

    /** Registers the listener for a session name on the bus, as the bus death recipient re-registers it. */
    private static int registerSessionServer(String sessionName, SessionListener listener) {
        NearbyInterface nearby = NearbyInterface.getInstance();
        if (nearby == null) {
            // The bus service was not found.
            return -1;
        }
        NearbySessionListener channelListener =
                new NearbySessionListener(nearby, ApplicationHolder.getApplication(), sessionName, listener);
        // The listener goes into channelListeners under the write lock before addChannelListener
        // is called, and that call's result is returned as the registration result.
        nearby.writeLock.lock();
        try {
            nearby.channelListeners.put(sessionName, channelListener);
        } finally {
            nearby.writeLock.unlock();
        }
        return nearby.addChannelListener(channelListener.appPackage, sessionName, channelListener);
    }

    private static int unregisterSessionServer(String sessionName) {
        // Maps the boolean from removeEntry to 0 for removed and -1 otherwise.
        return NearbyInterface.getInstance().removeEntry(sessionName) ? 0 : -1;
    }

    /**
     * Delayed closer for a new session that lost the duplicate check; it runs on mSessionHandler's
     * thread.
     */
    private static void closeSessionInternal(Session session) {
        Logger4.debug(TAG, "multi session,closeSession:"
                + ((TransferSession) session).getChannelId());
        closeSession((TransferSession) session);
    }

    /**
     * Delayed closer for an older tracked session that lost the duplicate check.
     */
    private static void closeManagedSession(SessionManager sessionManager) {
        Logger4.debug(TAG, "multi session,closeSession:" + ((TransferSession) sessionManager.mSession).getChannelId());
        closeSession(sessionManager.mSession);
    }

    /**
     * Pending delayed-close timers, one per device; closeSessionDelay adds them and closeSession
     * removes and cancels them.
     */
    private final ConcurrentHashMap<String, Timer> mTimerMap = new ConcurrentHashMap<>();

    private MagicLinkProxy() {
        // The dedicated thread carries only the delayed duplicate closes; mContext stays null
        // until init is called.
        HandlerThread handlerThread = GlLogger.createHandlerThread("MagicLinkProxy_session_thread");
        mSessionHandler = new Handler(handlerThread.getLooper());
    }

    public static MagicLinkProxy getInstance() {
        // The first check avoids locking once the instance exists; the second, taken under M_LOCK,
        // stops two threads from both constructing one.
        if (sInstance == null) {
            synchronized (M_LOCK) {
                if (sInstance == null) {
                    sInstance = new MagicLinkProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * 汇总当前已建立的session，更新本端的连接状态
     */
    final void updateStatus() {
        Logger4.debug(TAG, "updateStatus.");
        int status = 0;
        StringBuffer devGuids = new StringBuffer();
        int mTramType = 0;
        synchronized (M_LOCK) {
            if (!mSessionManagerMap.isEmpty()) {
                status = 1;
            }

            for (Map.Entry<String, SessionManager> entry : mSessionManagerMap.entrySet()) {
                SessionManager sessionManager = (SessionManager) entry.getValue();
                if (devGuids.length() != 0) {
                    devGuids.append(",");
                }
                devGuids.append(sessionManager.mRemoteDeviceId);
                int mRouteType = ((TransferSession) sessionManager.mSession).sharedBuffer == null ? -1 :
                       ((TransferSession) sessionManager.mSession).sharedBuffer.getPriority();
                if (mRouteType == 0) {
                    mTramType |= 4;
                } else if (mRouteType == 2 || mRouteType == 3) {
                    mTramType |= 2;
                }
            }
            // Called while M_LOCK is still held, so session opens and closes wait until
            // updateLocalStatus returns.
            ProfileDeviceManager.getInstance(mContext).updateLocalStatus(
                    status, devGuids.toString(), mTramType);
        }
    }

    /**
     * Restarts the device's 5 s status timer after cancelling any earlier one. When it fires, the
     * update is moved to mSingleThreadExecutor, and it runs only if the timer is still registered.
     * If isNeedUpdateStatusWhileClose removed it in the meantime, nothing is updated.
     */
    private void setOverTimeTask(String udid) {
        Logger4.debug(TAG, "setOverTimeTask udid: " + Entities2.anonymize(udid));
        Timer timer = mUpdateStatusTimerMap.remove(udid);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only hands off the work; the update itself runs in order with
                // the other status work on the executor.
                mSingleThreadExecutor.execute(() -> runOverTimeTask(udid));
            }

            void runOverTimeTask(String udid) {
                Timer timer = mUpdateStatusTimerMap.remove(udid);
                Logger4.debug(TAG,
                        "setOverTimeTask timer=" + (timer != null) + " udid=" + Entities2.anonymize(udid));
                if (timer != null) {
                    // Cancelling ends this Timer's own thread, which would otherwise stay alive
                    // after its single task.
                    timer.cancel();
                    updateStatus();
                }
            }
        }, UPDATE_STATIS_OVER_TIME);
        mUpdateStatusTimerMap.put(udid, timer);
    }

    /**
     * Queues a report of status 0 with an empty device list and no route bits, whatever sessions
     * are still tracked.
     */
    public void updateStatusForSetProperty() {
        mSingleThreadExecutor.execute(
                () -> ProfileDeviceManager.getInstance(mContext).updateLocalStatus(0, "", 0));
    }

    /**
     * When the device's open timer is still pending, that open was never reported, so cancelling
     * the timer is enough. Otherwise a full status update is queued.
     */
    private void isNeedUpdateStatusWhileClose(String udid) {
        Logger4.debug(TAG, "isNeedUpdateStatusWhileClose udid: " + Entities2.anonymize(udid));
        Timer timer = mUpdateStatusTimerMap.remove(udid);
        if (timer != null) {
            Logger4.debug(TAG, "closeSyncTimer remove timer.");
            timer.cancel();
        } else {
            mSingleThreadExecutor.execute(this::updateStatus);
        }
    }

    /**
     * 关闭与对端设备的前台session
     *
     * @param udid 对端设备
     */
    public void closeSession(String udid) {
        Logger4.debug(TAG, "closeSession start, deviceId is: "
                + Entities2.anonymize(udid));
        if (udid == null) {
            Logger4.info(TAG, "closeSession remoteDeviceId is invalid, return!");
            return;
        }
        // This cancels a pending delayed close for the device, also when no session is left. When
        // the delayed close itself calls here, it removes and cancels its own entry.
        Timer delayTimer = mTimerMap.remove(udid);
        if (delayTimer != null) {
            delayTimer.cancel();
            Logger4.debug(TAG, "closeSession commanded, remove timer..");
        }

        // The placeholder manager has no session, so a lookup miss ends at the null-session return
        // rather than closing anything.
        SessionManager sessionManager = new SessionManager(udid);
        String key = String.join("_", udid, CONNECT_FOREGROUND_SESSION_NAME);
        synchronized (M_LOCK) {
            if (mSessionManagerMap.containsKey(key)) {
                sessionManager = mSessionManagerMap.get(key);
            }
        }
        if (sessionManager == null) {
            Logger4.info(TAG, "closeSession sessionManager is invalid, return!");
            return;
        }

        Session session = sessionManager.getSession();
        if (session == null) {
            Logger4.debug(TAG, "session has been removed by sessionClosed, return!");
            return;
        }
        // Removal from the map and the status update wait for onSessionClosed, as the next log
        // line says.
        closeSession(session);
        Logger4.debug(TAG, "closeSession command, wait for sessionClosed..");
    }

    /**
     * 延迟关闭与对端设备的前台session
     *
     * @param udid 对端设备
     */
    public void closeSessionDelay(String udid) {
        Logger4.debug(TAG, "closeSession start, deviceId is: "
                + Entities2.anonymize(udid));
        if (udid == null) {
            Logger4.info(TAG, "closeSession remoteDeviceId is invalid, return!");
            return;
        }

        if (mTimerMap.containsKey(udid)) {
            Timer timer = mTimerMap.remove(udid);
            timer.cancel();
        }
        // 10s后主动关闭
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                closeSession(udid);
            }
        }, AUTO_CLOSE_SESSION);
        mTimerMap.put(udid, timer);
    }

    /**
     * Must run before sessions are used: it stores the context that the profile, failure and
     * report helpers receive, and registers the three session names.
     */
    public void init(Context context) {
        Logger4.debug(TAG, "magicLink init...");
        this.mContext = context;
        createSessionServer();
    }

    public void deInit() {
        Logger4.debug(TAG, "magicLink deInit...");
        removeSessionServer();
    }

    /**
     * Unregisters all three names and only logs their results; a failed removal does not stop the
     * others.
     */
    private void removeSessionServer() {
        Logger4.debug(TAG, "start removeSessionServer");

        int removeResult = unregisterSessionServer(
                CONNECT_FOREGROUND_SESSION_NAME);
        int removePCStartResult = unregisterSessionServer(START_PC_APPLICATION_SESSION_NAME);

        int backgroundRomoveResult = unregisterSessionServer(
                CONNECT_BACKGROUND_SESSION_NAME);
        StringBuilder message = StringHelpers.buildMessage(
                removeResult,
                "removeSessionServer result= ",
                removePCStartResult,
                ";",
                ";");
        StringHelpers.logAppended(TAG, backgroundRomoveResult, message);
    }

    /**
     * Registers all three names before checking any result, so one failure does not block the
     * others. The checks run start-PC, background, then foreground, and only the first failure is
     * logged.
     */
    private void createSessionServer() {
        Logger4.debug(TAG, "start createSessionServer");

        int result1 = registerSessionServer(
                CONNECT_FOREGROUND_SESSION_NAME, mSessionListener);
        int startPC = registerSessionServer(
            START_PC_APPLICATION_SESSION_NAME, mSessionListener);
        int result2 = registerSessionServer(
                CONNECT_BACKGROUND_SESSION_NAME, mBackgroundSessionListener);
        if (startPC != 0) {
            LogHelper.error(startPC, "connectPCStartSessionResult failed result= ", TAG);
            return;
        }

        if (result2 != 0) {
            // The background failure is logged with the same message text as the start-PC failure;
            // the result value tells them apart.
            LogHelper.error(result2, "connectPCStartSessionResult failed result= ", TAG);
            return;
        }

        if (result1 != 0) {
            LogHelper.error(result1, "createConnectSessionServer failed result= ", TAG);
            return;
        }

        Logger4.debug(TAG, "createSessionServer success");
    }

    /**
     * 注册消息类
     *
     * @param sessionStateListener 消息接收类
     */
    public void registerSessionMsgListener(
            SessionMsgListener sessionStateListener) {
        mSessionMsgListener = sessionStateListener;
    }

    /**
     * Reports how long a session lived, measured from the manager's construction. Example: a
     * manager built at 1000 ms and closed at 61000 ms reports 60000. devType is null when the
     * profile manager has no record of the device.
     */
    public void reportSessionTime(SessionManager sessionManager, int sessionType,
                            int routeType) {
        if (sessionManager == null) {
            return;
        }
        String mRemoteDeviceId = sessionManager.getRemoteDeviceId();
        long openSessionTime = sessionManager.getOpenSessionTime();
        if (openSessionTime > 0) {
            long closeSessionTime = System.currentTimeMillis() - openSessionTime;
            DeviceInfo deviceInfo =
                    ProfileDeviceManager.getInstance(mContext).getDeviceInfoByNodeId(
                            mRemoteDeviceId);
            String devType = deviceInfo == null ? null : deviceInfo.getDevType();
            ReportHelper.reportDistributedOperation(107, sessionType, 0,
                    routeType, closeSessionTime, devType, 0);
        }
    }

    /**
     * 下发消息
     *
     * @param data 待发送的数据
     * @param udid 目标设备ID
     * @return 发送结果，建链失败时返回负的错误码
     */
    public int sendBytes(String data, String udid) {
        SessionAttribute attributePlus = getSessionAttribute();
        Session session = openSession(
                udid, CONNECT_FOREGROUND_SESSION_NAME, attributePlus);
        if (session != null && ((TransferSession) session).isAlive()) {
            int result = ((TransferSession) session).sendBytes(data.getBytes());
            StringHelpers.logValue(result, "send bytes result:", TAG);
            return result;
        } else {
            Logger4.info(TAG, "open session failed:" + getLastErrorCode());
            SyncFailedManager.getInstance().addFailedMsg(mContext, udid, new SyncFailedMsg(0,
                    getLastErrorCode(), false, udid));
            return -getLastErrorCode();
        }
    }

    /**
     * Same lookup-or-open flow as openSession, but it reads mAgreementManagerMap under M_BR_LOCK,
     * which mBackgroundSessionListener fills; it never writes that map itself.
     */
    public Session openSessionForBR(String dstDeviceId,
                                    String mySessionName,
                                    SessionAttribute attr) {
        if (TextUtils.isEmpty(dstDeviceId)) {
            Logger4.error(TAG, "openConnectSession: remoteDeviceId is null");
            return null;
        }
        Session session = null;
        long startTime = System.currentTimeMillis();
        synchronized (M_BR_LOCK) {
            String key = String.join("_", dstDeviceId, mySessionName);
            if (mAgreementManagerMap.containsKey(key)) {
                SessionManager sessionManager = mAgreementManagerMap.get(key);
                session = sessionManager.getSession();
            }
        }
        Logger4.debug(TAG, "local device open BR Session...");
        if (session != null && ((TransferSession) session).isAlive()) {
            Logger4.info(TAG, "openTargetSession: Session has exit: " + session);
            return session;
        }
        session = NearbyInterface.getInstance().openSession(mySessionName, mySessionName, dstDeviceId, attr);
        if (session != null && ((TransferSession) session).isAlive()) {
            Logger4.debug(TAG, "connect byte session open success!");
            long costTime = System.currentTimeMillis() - startTime;

            ReportHelper.reportDistributedSync(0, 0, costTime);
            return session;
        } else {
            Logger4.debug(TAG, "connect byte session open failed!");
            return null;
        }
    }

    /**
     * 下发消息
     *
     * @param data 待发送的数据
     * @param udid 目标设备ID
     * @param isStartPcApplication 是否使用启动PC应用的session
     * @return 发送结果，建链失败时返回负的错误码
     */
    public int sendBytesForAgreement(String data, String udid, boolean isStartPcApplication) {
        SessionAttribute attributePlus = getSessionAttributeForBR();
        Session session = openSessionForBR(
                udid,
                isStartPcApplication ? START_PC_APPLICATION_SESSION_NAME : CONNECT_BACKGROUND_SESSION_NAME,
                attributePlus);
        if (session != null && ((TransferSession) session).isAlive()) {
            int result = ((TransferSession) session).sendBytes(data.getBytes());
            StringHelpers.logValue(result, "agreement send bytes result:", TAG);
            return result;
        } else {
            Logger4.info(TAG, "agreement open session failed:" + getLastErrorCode());
            SyncFailedManager.getInstance().addFailedMsg(mContext, udid, new SyncFailedMsg(0,
                    getLastErrorCode(), false, udid));
            return -getLastErrorCode();
        }
    }

    /**
     * 下发消息
     *
     * @param data 待发送的数据
     * @param udid 目标设备ID
     * @return 发送结果，建链失败时返回负的错误码
     */
    public int sendBytesForStartApplication(String data, String udid) {
        SessionAttribute attributePlus = getSessionAttributeForBR();
        Session session = openSession(
                udid, START_PC_APPLICATION_SESSION_NAME, attributePlus);
        if (session != null && ((TransferSession) session).isAlive()) {
            int result = ((TransferSession) session).sendBytes(data.getBytes());
            StringHelpers.logValue(result, "send bytes result:", TAG);
            return result;
        } else {
            Logger4.info(TAG, "open session failed:" + getLastErrorCode());
            SyncFailedManager.getInstance().addFailedMsg(mContext, udid, new SyncFailedMsg(0,
                    getLastErrorCode(), false, udid));
            return -getLastErrorCode();
        }
    }

    /****************************后台连接逻辑START***********************************/
    private final SessionListener mBackgroundSessionListener = new SessionListener() {
        public int onSessionOpened(Session session) {
            Logger4.debug(TAG, "background onSessionOpened, session = " + session);
            if (session == null) {
                Logger4.error(TAG, "background onSessionOpened, but session is null");
                return 0;
            }
            String remoteDeviceId = ((TransferSession) session).getPeerDeviceId();
            Logger4.info(TAG, "background onSessionOpened, remoteDeviceId: "
                    + Entities2.anonymize(remoteDeviceId));
            // There is no duplicate check here: a later open for the same key overwrites the
            // earlier entry, and no status timer is started.
            if (!TextUtils.isEmpty(remoteDeviceId)) {
                synchronized (M_BR_LOCK) {
                    Logger4.debug(TAG, "background remoteDeviceId:" + Entities2.anonymize(remoteDeviceId));
                    SessionManager sessionManager = new SessionManager(remoteDeviceId);
                    sessionManager.setSession(session);
                    String key = String.join(
                        "_",
                        remoteDeviceId,
                        ((TransferSession) session).getMySessionName());
                    mAgreementManagerMap.put(key, sessionManager);
                }
            }
            return 0;
        }

        // Unlike the foreground listener, this removes the entry without comparing channel ids, so
        // a closing older session also drops a newer one stored under the same key.
        public void onSessionClosed(Session session) {
            if (session == null) {
                Logger4.error(TAG, "background onSessionClosed, but Session is null");
                return;
            }
            Logger4.info(TAG, "background onSessionClosed: "
                    + Entities2.anonymize(((TransferSession) session).getPeerDeviceId())
                    + " will be closed, Flags is: " + ((TransferSession) session).state + " id:"
                    + ((TransferSession) session).getChannelId());
            String remoteDeviceId = ((TransferSession) session).getPeerDeviceId();
            String key = String.join("_", remoteDeviceId,
                    ((TransferSession) session).getMySessionName());
            synchronized (M_BR_LOCK) {
                if (!TextUtils.isEmpty(remoteDeviceId)) {
                    if (mAgreementManagerMap.containsKey(key)) {
                        Logger4.debug(TAG, "background onSessionClosed, remove session, "
                                + "deviceId: " + Entities2.anonymize(remoteDeviceId));
                        SessionManager sessionManager = mAgreementManagerMap.get(key);
                        // Reported with AGREEMENT_SESSION; the connection status and the handler
                        // threads are not touched for background sessions.
                        reportSessionTime(
                                sessionManager, AGREEMENT_SESSION, ((TransferSession) session).getRouteType());
                        mAgreementManagerMap.remove(key);
                    }
                }
            }
        }

        public void onSessionOpenFailed(Session session, int error) {
        }

        public void onSessionReconnecting(Session session, int error) {
        }

        public void onSessionReconnectFailed(Session session, int error) {
        }

        public void onAudioReceived(Session session, byte[] audio) {
        }

        public boolean onDataAvailable(Session session, int length) {
            // As in the foreground listener, returning false is the whole handling of this
            // callback.
            StringHelpers.logValue(length, "onDataAvailable, status ", TAG);
            return false;
        }

        public void onStreamReceived(Session session, byte[] stream) {
        }

        public void onSendAudioResult(Session session, int id, int code) {
        }

        public void onSendVideoResult(Session session, int id, int code) {
        }

        public void onTransError(Session session, int errorCode) {
        }

        public void onSendStreamResult(Session session, int id, int code) {
        }

        public void onReceiveFileProgress(Session session, long totalBytes, long bytesSoFar) {
        }

        public void onSendCommandResult(Session session, int id, int code) {
        }

        public void onSendFileProgress(Session session, long totalBytes, long bytesSoFar) {
        }

        public void onSendBytesResult(Session session, int id, int code) {
            // Background send results are only logged; no failure is reported.
            StringHelpers.logValues(code, "background onSendBytesResult code: ", id, " bytesId: ", TAG);
        }

        public void onVideoReceived(Session session, byte[] video) {
        }

        public void onReceiveFileFinished(Session session, String[] files) {
        }

        public void onSingleFileReceiveFinished(Session session, int status, String fileName,
                                                int bytesId) {
        }

        public void onSendMessageResult(Session session, int id, int code) {
        }

        public void onMessageReceived(Session session, byte[] message_body) {
            Logger4.debug(TAG, "background onMessageReceived");
        }

        public void onBytesReceived(Session session, byte[] bytes) {
            StringBuilder message = new StringBuilder("background onSessionMessageArrived :")
                    .append(Entities2.anonymize(((TransferSession) session).getPeerDeviceId()))
                    .append(";length:");
            StringHelpers.logAppended(TAG, bytes == null ? 0 : bytes.length, message);
            // Received bytes reach the same SessionMsgListener as foreground traffic, told apart
            // only by TYPE_BR.
            if (mSessionMsgListener != null) {
                mSessionMsgListener.onSessionMessageArrived(
                        ((TransferSession) session).getPeerDeviceId(), bytes, TYPE_BR);
            }
        }

        public void onReceiveFileFinished(Session session, int id, List<String> srcPaths, int fileCount) {
        }

        public void onSendFileFinished(Session session, int id, List<String> filePaths) {
        }

        public void onCommandReceived(Session session, byte[] command_bytes) {
        }

        public void onSendFileStart(Session session, String fileName, String filePath) {
        }

        public void onSendFileFinished(
                Session session, int fileCount, String fileName) {
        }

        public void onQoeEvent(Session session, String event) {
        }

        public void onNetworkDetect(Session session, String event) {
        }

    };

    /****************************后台连接逻辑END***********************************/
}
