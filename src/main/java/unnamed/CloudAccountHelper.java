/*
 * Answers two account queries. isLogin reads an encrypted login flag from secure settings and
 * decrypts it with the app signature. It accepts the flag only if a whitelist holds its
 * status&code form; otherwise it hands the question to two tasks on a shared cached pool.
 * getAccountsByType builds a SHA-256 transaction id and runs a fixed chain of checks, each
 * reporting failure to the callback and as a BI event. It then launches login through AIDL, an
 * account status check, or an activity. clearAccountData delegates to AccountUtils.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.cloudservice.honorid.usecase.GetAccountStatusUseCase;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CloudAccountHelper {

    /**
     * taskDispatcher must carry an AtomicBoolean in target and a CountDownLatch in argument. Each
     * exit that answers directly sets the flag and then counts the latch down, so a caller waiting
     * on the latch can read the flag afterwards.
     */
    public static void isLogin(Context context, TaskDispatcher taskDispatcher) {
        if (context == null) {
            Object state = AccountUtils.state;
            Log.i("CloudAccountImpl", "isLogin : context is null");
            ((AtomicBoolean) taskDispatcher.target).set(false);
            ((CountDownLatch) taskDispatcher.argument).countDown();
            return;
        }
        AccountUtils.ensureInit(context);
        // LoginStateManager is created lazily under a class lock; below, only its static whiteList
        // is read.
        if (LoginStateManager.instance == null) {
            synchronized (LoginStateManager.class) {
                if (LoginStateManager.instance == null) {
                    LoginStateManager.instance = new LoginStateManager();
                }
            }
        }
        LoginStateManager.instance.getClass();
        AppLogger2.infoIf("LoginStateManagerUtil", "entry getLoginStatus", true);
        // An empty or missing setting skips decryption and leaves loginState null, which routes to
        // the provider fallback.
        String encryptedStatus = Settings.Secure.getString(context.getContentResolver(), "account_login_state");
        LoginState loginState = null;
        if (TextUtils.isEmpty(encryptedStatus)) {
            AppLogger2.infoIf("LoginStateManagerUtil", "loginStatus is null", true);
        } else {
            try {
                // The signature bytes are passed to decrypt together with the IV cut from them; a
                // null signature also leaves loginState null.
                byte[] signature = SignatureUtil.getSha256Signature(context);
                if (signature == null) {
                    AppLogger2.infoIf("LoginStateManagerUtil", "sha256Signature is null", true);
                } else {
                    // the first 12 bytes of the signature hash serve as the IV
                    byte[] iv = Arrays.copyOfRange(signature, 0, 12);
                    if (LoginStatusCipher.instance == null) {
                        LoginStatusCipher.instance = new LoginStatusCipher(6);
                    }
                    LoginStatusCipher.instance.getClass();
                    String decrypted = LoginStatusCipher.decrypt(encryptedStatus, signature, iv);
                    AppLogger2.infoIf("LoginStateManagerUtil", "loginStatus : ".concat(decrypted), true);
                    // The plaintext is read as status&code. Example: "true&3" gives status "true"
                    // and entry "true&3"; " true & 03" also becomes "true&3" because the status is
                    // trimmed and the code reparsed; a plaintext with no & yields "true&-1".
                    String[] parts = decrypted.split("&");
                    String first = parts[0];
                    String status;
                    if (TextUtils.isEmpty(first)) {
                        status = "";
                    } else {
                        status = first.trim();
                    }
                    // A non-numeric code makes parseInt throw, which the catch below turns into
                    // the fallback.
                    String entry = status + "&" + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : -1);
                    // Only whitelisted pairs are used; any other entry leaves loginState null. A
                    // listed status other than "true" or "false" still creates a LoginState
                    // without assigning loggedIn.
                    if (LoginStateManager.whiteList.contains(entry)) {
                        loginState = new LoginState();
                        if (TextUtils.equals("false", status)) {
                            loginState.loggedIn = false;
                        } else if (TextUtils.equals("true", status)) {
                            loginState.loggedIn = true;
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure in decryption or parsing is logged by class name only and leaves
                // loginState null, so the fallback runs.
                AppLogger2.error("LoginStateManagerUtil", "loginStatus Exception : ".concat(e.getClass().getSimpleName()));
            }
        }
        if (loginState == null) {
            AppLogger2.infoIf("CloudAccountImpl", "isLoginWithWhiteList : Use provide to get Login status", true);
            AccountStore.getInstance(context).getClass();
            CountDownLatch latch = new CountDownLatch(1);
            AtomicBoolean result = new AtomicBoolean(false);
            ThreadPoolExecutor executor;
            // The pool is process-wide and built once under the ThreadPoolHolder lock: no core
            // threads, at most 20, idle threads dropped after 60 s, and a SynchronousQueue with
            // DiscardPolicy, so a task submitted while 20 threads are busy is silently dropped.
            synchronized (ThreadPoolHolder.class) {
                if (ThreadPoolHolder.cachedPool == null) {
                    ThreadPoolHolder.cachedPool = new ThreadPoolExecutor(0, 20, 60L, TimeUnit.SECONDS, new SynchronousQueue(),
                            new NamedThreadFactory("hnid-cached-thread"), new ThreadPoolExecutor.DiscardPolicy());
                }
                executor = ThreadPoolHolder.cachedPool;
            }
            // Both tasks share one latch and one result flag: LoginWaitTask waits up to 3 s for the
            // provider query that TaskRunner kind 4 runs.
            executor.execute(new LoginWaitTask(latch, result, taskDispatcher, context));
            executor.execute(new TaskRunner(context, latch, result, taskDispatcher, 4));
            // Returns without setting the flag or counting down here; both tasks were handed
            // taskDispatcher.
            return;
        }
        AppLogger2.infoIf("CloudAccountImpl", "isLoginWithWhiteList : Use setting to get Login status", true);
        // The flag is set before the latch is counted down, so a thread released by the latch sees
        // the decoded value.
        boolean loggedIn = loginState.loggedIn;
        ((AtomicBoolean) taskDispatcher.target).set(loggedIn);
        ((CountDownLatch) taskDispatcher.argument).countDown();
    }

    /**
     * Checks run in a fixed order and the first failure wins: null context (33), account-use check
     * (33), account-present check (34), loginChannel (12), tokenType against the package (12). The
     * null-context exit only calls onError; every later failure also reports an api_ret event.
     */
    public static void getAccountsByType(Context context, String str, Bundle bundle, LoginCallback loginCallback) {
        String strComputePool;
        String strJoinTwo;
        if (context == null) {
            Object state = AccountUtils.state;
            loginCallback.onError(new ErrorStatus(33, "getAccountsByType context is null"));
            return;
        }
        AccountUtils.ensureInit(context);
        AppLogger2.infoIf("CloudAccountImpl", "getAccountsByType call : " + context.getPackageName() + " ,level : 1", true);
        // A missing loginChannel reads as 0, which the check below rejects.
        int loginChannel = bundle.getInt("loginChannel", 0);
        // The transaction id is the SHA-256 hex of this id joined with a millisecond timestamp; an
        // empty or "NULL" id makes it null, and then no bundle_key_transid is stored.
        String deviceImeiForHonorId = AppUtils4.getInstallUuid(context, 0);
        String strGenerateSHA = "";
        if (!TextUtils.isEmpty(deviceImeiForHonorId) && !"NULL".equals(deviceImeiForHonorId)) {
            strJoinTwo = StringFormatter.joinTwo(deviceImeiForHonorId, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date(System.currentTimeMillis())));
            if (!TextUtils.isEmpty(strJoinTwo) && !TextUtils.isEmpty("SHA-256")) {
                String[] strArr = Entities2.algorithms;
                // The digest runs only if "SHA-256" is among the first three Entities2.algorithms.
                // Otherwise, or on a digest error, strGenerateSHA stays empty and that empty
                // string is still stored in the bundle.
                int index = 0;
                while (true) {
                    if (index < 3) {
                        if (!strArr[index].equals("SHA-256")) {
                            index++;
                        } else {
                            try {
                                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                                messageDigest.update(strJoinTwo.getBytes("UTF-8"));
                                strGenerateSHA = DebugLog.toHex(messageDigest.digest());
                            } catch (UnsupportedEncodingException e) {
                                AppLogger2.info("SHA256", "Error in generate SHA UnsupportedEncodingException");
                            } catch (NoSuchAlgorithmException e) {
                                AppLogger2.info("SHA256", "Error in generate SHA NoSuchAlgorithmException");
                            }
                            break;
                        }
                    } else {
                        AppLogger2.info("SHA256", "algorithm is not safe or legal");
                        break;
                    }
                }
            } else {
                AppLogger2.info("SHA256", "content or algorithm is null.");
            }
        } else {
            AppLogger2.infoIf("BaseUtil", "TransID get imei is null", true);
            strGenerateSHA = null;
        }
        if (strGenerateSHA != null) {
            bundle.putString("bundle_key_transid", strGenerateSHA);
        }
        // The entry event is sent before any check, so every call past the null-context test is
        // counted once as api_entry.
        UtilityHub.reportBiEvent(context, bundle, 907114505, 100, "getAccountsByType entry", str, strGenerateSHA, "api_entry");
        if (!DebugLog.isUseHonorAccount(context)) {
            AppLogger2.infoIf("CloudAccountImpl", "can not use honor id checkIsUseHonorAccount", true);
            loginCallback.onError(new ErrorStatus(33, "honor id is not exit"));
            UtilityHub.reportBiEvent(context, bundle, 907114505, 33, "can not use honor id checkIsUseHonorAccount", str, strGenerateSHA, "api_ret");
            return;
        }
        if (!DebugLog.isHonorIdExist(context)) {
            AppLogger2.infoIf("CloudAccountImpl", "honor id is not exit", true);
            loginCallback.onError(new ErrorStatus(34, "honor id is not exit"));
            UtilityHub.reportBiEvent(context, bundle, 907114505, 34, "honor id is not exit", str, strGenerateSHA, "api_ret");
            return;
        }
        if (loginChannel == 0) {
            AppLogger2.infoIf("CloudAccountImpl", "loginChannel can't be null!", true);
            loginCallback.onError(new ErrorStatus(12, "loginChannel can't be null!"));
            UtilityHub.reportBiEvent(context, bundle, 907114505, 12, "loginChannel can't be null!", str, strGenerateSHA, "api_ret");
            return;
        }
        // An empty tokenType defaults to the caller's own package, so the comparison below fails
        // only for a non-empty value naming another package.
        if (TextUtils.isEmpty(str)) {
            strComputePool = context.getPackageName();
        } else {
            strComputePool = str;
        }
        if (!context.getPackageName().equals(strComputePool)) {
            loginCallback.onError(new ErrorStatus(12, "tokenType is not the same as package name"));
            // This event reads the id back from the bundle with an empty default, while the 6000
            // event after it uses the raw str and strGenerateSHA.
            UtilityHub.reportBiEvent(context, bundle, 907114505, 12, "tokenType is not the same as package name", strComputePool, bundle.getString("bundle_key_transid", ""), "api_ret");
            AppLogger2.infoIf("CloudAccountImpl", "checkTokenTypeHasAccess is false", true);
            UtilityHub.reportBiEvent(context, bundle, 907114505, 6000, "The incoming package name is inconsistent", str, strGenerateSHA, "api_ret");
            return;
        }
        // A true chooseWindow flag is removed before the bundle goes to any launcher; a false one
        // stays.
        if (bundle.getBoolean("chooseWindow")) {
            bundle.remove("chooseWindow");
        }
        CursorUtil.currentPackage = strComputePool;
        ChannelStore.forContext(context).channel = String.valueOf(loginChannel);
        String string = bundle.getString("bundle_key_transid", "");
        AppLogger2.infoIf("APKCloudAccountImpl", "getAccountsByType use the apk", true);
        // There are three launch paths. AIDL with a non-empty SIM status and check_sim_status runs
        // an account status use case asynchronously. AIDL with SIM status but no check goes
        // straight to startLoginByAidl. Anything else starts the dummy activity the old way with
        // an adapted callback.
        boolean aidl = bundle.getBoolean("AIDL");
        boolean hasSimStatus = true;
        // sL and sdkVersion are written into the bundle on every launch path.
        bundle.putString("sL", "1");
        bundle.putString("sdkVersion", "10.0.20.301");
        if (TextUtils.isEmpty(DebugLog.getSimStatus(context))) {
            hasSimStatus = false;
        }
        AppLogger2.infoIf("APKCloudAccountImpl", "a_s:" + aidl + "_" + hasSimStatus, true);
        if (aidl && hasSimStatus) {
            boolean checkSimStatus = bundle.getBoolean("check_sim_status");
            AppLogger2.infoIf("APKCloudAccountImpl", "css:" + checkSimStatus, true);
            if (checkSimStatus) {
                // stateHolder keeps the login inputs and loginCallback and is handed to the
                // kind-13 KeyEventUtils callback. The use case is submitted as a task to the
                // TaskExecutor, and this method returns without calling loginCallback itself.
                final StateHolder stateHolder = new StateHolder(context, bundle, strComputePool, string, loginCallback, 9);
                StatusDispatcher statusDispatcher = new StatusDispatcher(TaskExecutor.getInstance());
                HonorIdUseCase getAccountStatusUseCase = new GetAccountStatusUseCase(context);
                getAccountStatusUseCase.setRequestValues(new GetAccountStatusUseCase.RequestValues());
                getAccountStatusUseCase.setCallback(new KeyEventUtils(13, stateHolder, statusDispatcher));
                StatusDispatcher.Task task = new StatusDispatcher.Task(getAccountStatusUseCase);
                ((TaskExecutor) statusDispatcher.detachedTasks).execute(task);
                return;
            }
            ApkAccountLauncher.startLoginByAidl(context, strComputePool, bundle, string, loginCallback);
            return;
        }
        ApkAccountLauncher.startDummyActivityByOldWay(context, strComputePool, bundle, LoginCallbackAdapter.adapt(loginCallback));
    }

    public static void clearAccountData(Context context) {
        AccountUtils.clear(context);
    }
}
