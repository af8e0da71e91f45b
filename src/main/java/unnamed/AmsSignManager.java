package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.privacy.ams.SdkInitializer;
import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.android.cache.SPCacheStrategy;
import com.hihonor.privacy.ams.client.AmsClient;
import com.hihonor.privacy.ams.client.strategy.AgwRequestStrategy;
import com.hihonor.privacy.ams.common.model.commons.AgrInfo;
import com.hihonor.privacy.ams.common.model.commons.AgreementVersionInformation;
import com.hihonor.privacy.ams.common.model.commons.CompleteSignInformation;
import com.hihonor.privacy.ams.common.model.commons.SignInfo;
import com.hihonor.privacy.ams.common.model.version.ChangeNoticeRequest;
import com.hihonor.privacy.ams.common.model.version.ChangeNoticeResponse;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorQueryResponse;
import com.hihonor.privacy.ams.common.model.visitor.VisitorRevokeRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorSignRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's side of the agreement management service (AMS): the user agreement (1685) and the
 * privacy statement (1686) are signed for this device as a visitor when the collection permit is
 * agreed to, and checked again when the memory list opens; when the server has a newer version
 * of one, the user is asked to agree to the changes. The service's address is the system property
 * collectcenter.ams.url.
 */
public final class AmsSignManager {
    public static final AmsSignManager INSTANCE = new AmsSignManager();
    public static final int USER_AGREEMENT = 1685;
    public static final int PRIVACY_STATEMENT = 1686;
    private static final String TAG = "AmsSdkManager";
    private static final int BRANCH_ID = 0;

    public Context context;
    public AmsClient client;
    /** The check whose changed agreements wait for the user's answer. */
    public AgreementCheckHolder pendingCheck;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AmsSignManager() {
    }

    /**
     * Starts the AMS client once; a failed start leaves the client unset, so that every signing
     * fails and every check finds nothing changed.
     */
    public synchronized void init(Context context) {
        if (this.client != null) {
            return;
        }
        this.context = context.getApplicationContext();
        try {
            SdkInitializer.useSelfGrs();
            SdkInitializer.init(this.context, getCountry(),
                    new AgwRequestStrategy(this.context.getPackageName(),
                            System.getProperty("collectcenter.ams.url", "https://ams.example")),
                    new SPCacheStrategy());
            this.client = new AmsClient();
            TaskExecutor.getInstance().execute(new DispatchTask(this, 1));
        } catch (RuntimeException e) {
            Logger4.error(TAG, "AMS SDK init failed: " + e.getMessage());
        }
    }

    public static String getCountry() {
        return CollectCenterUtils.isChinaArea() ? "CN" : AppUtils3.getCountryCode(null);
    }

    /**
     * The id under which this device signs as a visitor, made once and kept.
     */
    public String getSignId() {
        String signId = AppUtils2.getPrefString(this.context, "collectcenter", "ams_visitor_sign_id");
        if (TextUtils.isEmpty(signId)) {
            signId = UUID.randomUUID().toString();
            AppUtils2.putPrefString(this.context, "collectcenter", "ams_visitor_sign_id", signId);
        }
        return signId;
    }

    /**
     * The latest version of the agreement known to the service, or null when none is known yet.
     */
    public Long getLatestVersionByAgrType(int agrType) {
        if (this.client == null) {
            return null;
        }
        AgreementVersionInformation info = CacheHelper.getInstance().getAgrVerCache(agrType, getCountry(), BRANCH_ID);
        return info == null ? null : info.getLatestVersion();
    }

    /**
     * Signs the agreements as a visitor in the background; the callback hears the result on the
     * main thread.
     */
    public void amsVisitorSign(List<Integer> agrTypes, AgreementSignResultCallback callback) {
        if (this.context == null) {
            this.context = CollectCenterApplication.baseInstance;
        }
        TaskExecutor.getInstance().execute(
                new BackgroundTask6(this, agrTypes, new SignResultCallback(this, agrTypes, callback), 3));
    }

    public static void syncAmsVisitorSign(AmsSignManager manager, List agrTypes, SignResultCallback callback) {
        if (manager.client == null || agrTypes == null || agrTypes.isEmpty()) {
            callback.onResult(false);
            return;
        }
        VisitorSignRequest request = new VisitorSignRequest();
        request.setSignId(manager.getSignId());
        ArrayList<SignInfo> signInfos = new ArrayList<>();
        for (Object agrType : agrTypes) {
            SignInfo signInfo = new SignInfo();
            signInfo.setAgrType((Integer) agrType);
            signInfo.setCountry(getCountry());
            signInfo.setBranchId(BRANCH_ID);
            signInfo.setIsAgree(true);
            signInfos.add(signInfo);
        }
        request.setSignInfos(signInfos);
        try {
            manager.client.visitorSign(request);
            callback.onResult(true);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "visitor sign failed: " + e.getMessage());
            callback.onResult(false);
        }
    }

    public static void syncAmsVisitorRevoke(AmsSignManager manager, ArrayList agrTypes, RevokeResultCallback callback) {
        boolean success = false;
        if (manager.client != null) {
            VisitorRevokeRequest request = new VisitorRevokeRequest();
            request.setSignId(manager.getSignId());
            request.setAgrInfo(toAgrInfos(agrTypes));
            try {
                success = manager.client.visitorRevoke(request).getErrorCode() == 0;
            } catch (RuntimeException e) {
                Logger4.error(TAG, "visitor revoke failed: " + e.getMessage());
            }
        }
        callback.onResult(success);
    }

    private static List<AgrInfo> toAgrInfos(List agrTypes) {
        ArrayList<AgrInfo> agrInfos = new ArrayList<>();
        for (Object agrType : agrTypes) {
            AgrInfo agrInfo = new AgrInfo();
            agrInfo.setAgrType((Integer) agrType);
            agrInfo.setCountry(getCountry());
            agrInfo.setBranchId(BRANCH_ID);
            agrInfos.add(agrInfo);
        }
        return agrInfos;
    }

    /**
     * Which signed agreements the service has a newer version of: 0 none (or not known), 1 both,
     * 2 the user agreement, 3 the privacy statement.
     */
    public int queryChangedType() {
        if (this.client == null) {
            return 0;
        }
        VisitorQueryRequest request = new VisitorQueryRequest();
        request.setSignId(getSignId());
        request.setObtainVersion(true);
        ArrayList<Integer> agrTypes = new ArrayList<>();
        agrTypes.add(USER_AGREEMENT);
        agrTypes.add(PRIVACY_STATEMENT);
        request.setAgrInfo(toAgrInfos(agrTypes));
        boolean userChanged = false;
        boolean privacyChanged = false;
        try {
            VisitorQueryResponse response = this.client.visitorQuery(request);
            if (response != null && response.getSignInfo() != null) {
                for (CompleteSignInformation info : response.getSignInfo()) {
                    if (!info.isNeedSign()) {
                        continue;
                    }
                    userChanged |= info.getAgrType() == USER_AGREEMENT;
                    privacyChanged |= info.getAgrType() == PRIVACY_STATEMENT;
                }
            }
        } catch (RuntimeException e) {
            Logger4.error(TAG, "visitor query failed: " + e.getMessage());
        }
        return userChanged ? (privacyChanged ? 1 : 2) : (privacyChanged ? 3 : 0);
    }

    /**
     * Checks the signed agreements for the screen; the callback runs at once when none changed, or
     * once the user agreed to the changes.
     */
    public static void checkSign(Activity activity, Object fragment, Runnable callback) {
        INSTANCE.pendingCheck = new AgreementCheckHolder(activity, callback);
        TaskExecutor.getInstance().execute(new DispatchTask(INSTANCE, 1));
    }

    public static void syncAmsVisitorQuery(AmsSignManager manager) {
        int changedType = manager.queryChangedType();
        AgreementCheckHolder holder = manager.pendingCheck;
        if (holder == null) {
            return;
        }
        holder.privacyType = changedType;
        if (changedType == 0) {
            manager.mainHandler.post(new DispatchTask(manager, 0));
        } else {
            new ActivityUiTask(holder, 1).run();
        }
    }

    public static void notifyNoSignRequired(AmsSignManager manager) {
        AgreementCheckHolder holder = manager.pendingCheck;
        manager.pendingCheck = null;
        if (holder != null && holder.callback != null) {
            holder.callback.run();
        }
    }

    /**
     * The user agreed to the changes: the changed agreements are signed again, then the check goes
     * on.
     */
    public static void process(AgreementCheckHolder holder) {
        ArrayList<Integer> agrTypes = new ArrayList<>();
        if (holder.privacyType == 1 || holder.privacyType == 2) {
            agrTypes.add(USER_AGREEMENT);
        }
        if (holder.privacyType == 1 || holder.privacyType == 3) {
            agrTypes.add(PRIVACY_STATEMENT);
        }
        syncAmsVisitorSign(INSTANCE, agrTypes, new SignResultCallback(INSTANCE, agrTypes, null));
        INSTANCE.mainHandler.post(new ActivityUiTask(holder, 2, (byte) 0));
    }

    public static void complete(AgreementCheckHolder holder) {
        if (INSTANCE.pendingCheck == holder) {
            INSTANCE.pendingCheck = null;
        }
        if (holder.callback != null && !holder.activity.isFinishing()) {
            holder.callback.run();
        }
    }

    /**
     * Asks the service what changed in the agreements since the given versions and hands the
     * texts to the listener.
     */
    public static void handleSignLists(AmsSignManager manager, ArrayList agrTypes, ArrayList versions,
            String language, SignListener listener) {
        if (manager.client == null) {
            listener.onFailure();
            return;
        }
        ChangeNoticeRequest request = new ChangeNoticeRequest();
        request.setAgrTypes(agrTypes);
        request.setVersions(versions);
        request.setLanguage(language);
        try {
            ChangeNoticeResponse response = manager.client.getProtocolChangeNotices(request);
            if (response == null || response.getErrorCode() != 0) {
                listener.onFailure();
                return;
            }
            List<String> contents = response.getContents();
            String userChanges = "";
            String privacyChanges = "";
            for (int i = 0; contents != null && i < contents.size() && i < agrTypes.size(); i++) {
                if (((Integer) agrTypes.get(i)) == USER_AGREEMENT) {
                    userChanges = contents.get(i);
                } else {
                    privacyChanges = contents.get(i);
                }
            }
            if (TextUtils.isEmpty(userChanges) && TextUtils.isEmpty(privacyChanges)) {
                listener.onEmpty();
            } else {
                listener.onSuccess(userChanges, privacyChanges);
            }
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getProtocolChangeNotices failed: " + e.getMessage());
            listener.onFailure();
        }
    }

    /**
     * A signing that failed: the caller hears so.
     */
    public static void notifySignFailed(AgreementSignResultCallback callback) {
        Logger4.warn(TAG, "visitor sign failed");
        callback.onResult(false);
    }
}
