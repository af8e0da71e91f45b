/*
 * Gathers static helpers for an Android settings feature that switches individual data-source apps
 * on or off. It builds the list of installed source apps with their switch states, gates and
 * launches a privacy dialog, and syncs switch states with cloud endpoints. Per-app states sit in
 * Settings.System under keys taken from PackageFeatureMap. showPrivacyDialog calls syncSwitchState
 * when the logged-in user differs from the one saved under "switch_state_id", and syncSwitchState
 * saves the current user there when it finishes. Preferences under "auth_frequency_control_data"
 * carry the dialog's rate limits from one call to the next. The rest are small list, JSON, byte
 * and argument-check helpers, an HMAC-SHA256 hex digest and a comparison of two packages'
 * signatures.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hihonor.aipluginengine.pdk.unifiedaccess.UnifiedAccess;
import com.hihonor.aipluginengine.pdk.utils.terminal.AppUtil;
import com.hihonor.aipluginengine.pdk.utils.terminal.DeviceUtil;
import com.hihonor.aipluginengine.pdk.utils.tools.GsonUtils;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.ActiveServiceConfigBean;
import com.hihonor.collectcenter.settings.enhance.DialogHostActivity;
import com.hihonor.collectcenter.settings.enhance.data.AppInfoDesc;
import com.hihonor.collectcenter.settings.enhance.data.DeviceSwitchStateQueryReq;
import com.hihonor.collectcenter.settings.enhance.data.SwitchInfo;
import com.hihonor.collectcenter.settings.enhance.data.EnhanceServiceSwitchStateQueryReq;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.collectcenter.settings.enhance.data.StateRsp;
import com.hihonor.collectcenter.settings.enhance.data.SwitchRsp;
import com.hihonor.collectcenter.settings.enhance.data.SwitchStateQueryReq;
import com.hihonor.collectcenter.settings.enhance.data.SwitchStateRspMsg;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Every member is static and there is no instance state, so the class works as a namespace for
 * helpers; being abstract stops direct instantiation.
 */
public abstract class EnhancedServiceUtil {
    /**
     * Holds the whole property value once getMagicVersion has read one with no underscore;
     * volatile so a value stored by one thread is visible to others without locking.
     */
    public static volatile String cachedMagicVersion = null;
    /**
     * Built once in the static block and shared by every reader; final fixes only the reference,
     * not the object's contents.
     */
    public static final PrivacyDialogUtil.DialogContent scheduleDialogContent;
    /**
     * Set to true by markRecentlyEnabled; isRecentlyEnabled reports it only while less than 1000
     * ms have passed since switchMarkMillis.
     */
    public static boolean switchRecentlyOn;
    /**
     * Wall-clock time of the last markRecentlyEnabled call. It is 0 before any call, which puts
     * the one-second window far in the past.
     */
    public static long switchMarkMillis;
    /**
     * Allocated with 1024 elements in the static block; final fixes only the reference, so any
     * code can write into the shared contents.
     */
    public static final byte[] byteBuffer;
    public static final int[] intBuffer;

    /**
     * Returns the hex form of HMAC-SHA256 over the UTF-8 bytes of data. It returns an empty string
     * when data is empty or null, when the key is null or shorter than 32 bytes, or when the
     * crypto call throws, so callers must treat "" as failure.
     */
    public static String hmacSha256(String data, byte[] byteHashKey) {
        if (TextUtils.isEmpty(data) || byteHashKey == null) {
            return "";
        } else if (byteHashKey.length < 32) {
            ToastUtils2.logError("js0", "hmac key length is not right");
            return "";
        } else {
            try {
                SecretKeySpec signKey = new SecretKeySpec(byteHashKey, "HmacSHA256");
                Mac mac = Mac.getInstance(signKey.getAlgorithm());
                mac.init(signKey);
                // Naming the charset as a string is what makes UnsupportedEncodingException
                // possible, which is why it sits in the catch list.
                byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
                return DisplayUtils.encodeHex(rawHmac);
            } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException e) {
                ToastUtils2.logError("js0", "hmacsha256 encrypt exception" + e.getMessage());
                return "";
            }
        }
    }

    /**
     * Reads the flag left by markRecentlyEnabled with a one-second expiry. Example: marked at
     * t=5000, a call at 5800 gives 800 < 1000 and returns the flag, while a call at 6000 returns
     * false.
     */
    public static boolean isRecentlyEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - switchMarkMillis < 1000L) {
            return switchRecentlyOn;
        } else {
            return false;
        }
    }

    /**
     * True only for a buffer backed by an accessible array that starts at index 0 of that array,
     * so buffer index i equals array index i. A direct buffer has no array and gives false.
     */
    public static boolean hasZeroOffsetArray(Buffer buffer) {
        return buffer.hasArray() && buffer.arrayOffset() == 0;
    }

    /**
     * Compares the signing signatures of two fixed packages position by position. It returns true
     * only when both packages are installed, both signature sets are non-empty, the counts match
     * and every pair is equal. Any other outcome, including an exception, gives false.
     */
    public static boolean signaturesMatch() {
        try {
            PackageManager packageManager = ApplicationHolder.getContext().getPackageManager();

            // 获取目标应用的签名
            PackageInfo betaclubPackageInfo = packageManager.getPackageInfo(
                    "com.hihonor.betaclub",
                    PackageManager.GET_SIGNATURES);

            // getPackageInfo throws NameNotFoundException for an uninstalled package, so these
            // null and length checks cover an installed package that reports no signatures.
            if (betaclubPackageInfo == null || betaclubPackageInfo.signatures == null ||
                    betaclubPackageInfo.signatures.length <= 0) {
                Logger5.warn("EnhancedServicesUtil", "failed to get betaclub signature");
                return false;
            }

            // 获取 aipluginengine 的签名
            PackageInfo currentPackageInfo = packageManager.getPackageInfo(
                    "com.hihonor.aipluginengine", PackageManager.GET_SIGNATURES);

            if (currentPackageInfo == null || currentPackageInfo.signatures == null ||
                    currentPackageInfo.signatures.length <= 0) {
                Logger5.warn("EnhancedServicesUtil", "failed to get aipluginengine signature");
                return false;
            }

            // 比较签名
            Signature[] betaclubSignatures = betaclubPackageInfo.signatures;
            Signature[] currentSignatures = currentPackageInfo.signatures;

            // A count mismatch fails at once, without comparing any element.
            if (betaclubSignatures.length != currentSignatures.length) {
                Logger5.info("EnhancedServicesUtil", "Signature length is different");
                return false;
            }

            // The comparison is by position, so the same signatures in a different order do not
            // match.
            for (int i = 0; i < betaclubSignatures.length; i++) {
                if (!betaclubSignatures[i].equals(currentSignatures[i])) {
                    Logger5.info("EnhancedServicesUtil", "check signature failed");
                    return false;
                } else {
                    Logger5.debug("EnhancedServicesUtil", "signature equals i:" + i);
                }
            }

            Logger5.info("EnhancedServicesUtil", "check signature success");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 任一应用未安装
            Logger5.error("EnhancedServicesUtil", "Betaclub app not found: " + e.getMessage());
        } catch (Exception e) {
            // Any other exception is logged with its message and falls through to the false
            // result.
            LogHelper.logWithMessage(e, new StringBuilder("Error checking betaclub signature: "),
                    "EnhancedServicesUtil");
        }
        // Reached only after one of the catch blocks.
        return false;
    }

    /**
     * Tells whether the current user matches the one saved by the last syncSwitchState. It returns
     * false only when both a stored id and userId are present and the device-bound encoding of
     * userId differs from the stored id. A missing context, resolver or stored value, or an empty
     * userId, counts as the same user.
     */
    public static boolean isSameUserSwitchState(String userId) {
        String encryptedUserId = FileUtils2.encodeWithDeviceId(userId, DeviceUtil.getUdid());
        Context context = ApplicationHolder.getContext();
        String oldSwitchStateId = "";
        // Without a context or resolver, oldSwitchStateId stays empty and the method reports the
        // same user.
        if (context == null) {
            Logger5.error("SystemSettingUtil", "getStringValue: context is null.");
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                Logger5.error("SystemSettingUtil", "getString: contentResolver is null.");
            } else {
                oldSwitchStateId = Settings.System.getString(contentResolver, "switch_state_id");
            }
        }
        // Empty on either side is treated as a match, so a first run or a logged-out user never
        // triggers a sync from showPrivacyDialog.
        if (TextUtils.isEmpty(oldSwitchStateId) || TextUtils.isEmpty(userId)) {
            return true;
        }
        // The stored value is the encoded form written at the end of syncSwitchState, so it is
        // compared with the freshly encoded id rather than the raw userId.
        if (TextUtils.equals(encryptedUserId, oldSwitchStateId)) {
            return true;
        }
        return false;
    }

    /**
     * A package with no switch key in PackageFeatureMap counts as enabled. For a mapped package,
     * the stored Settings.System int is read first. The sentinel -1 means no value was found or it
     * could not be read, and the answer then comes from the global "all_feature_switch_enabled"
     * flag. Any stored value hands the answer to SystemUtils.isSwitchChecked for that key.
     */
    public static boolean isSwitchEnabled(Context context, String packageName) {
        boolean result = true;
        // PackageFeatureMap is built from the context on each call, and get returns null or empty
        // for an unmapped package.
        String switchKey = (String) new PackageFeatureMap(context).get(packageName);

        if (!TextUtils.isEmpty(switchKey)) {
            int switchValue;
            if (context == null) {
                Logger5.error("SystemSettingUtil", "isIntellAbilitySwitchOn: context is null.");
                switchValue = -1;
            } else {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver == null) {
                    Logger5.error("SystemSettingUtil", "getInt: contentResolver is null.");
                    switchValue = -1;
                } else if (switchKey != null) {
                    // Settings.System.getInt with a default returns -1 when the key is absent,
                    // which matches the sentinel used for errors above.
                    switchValue = Settings.System.getInt(contentResolver, switchKey, -1);
                } else {
                    Logger5.error("SystemSettingUtil", "getInt: name is null.");
                    switchValue = -1;
                }
            }
            // Example: the key is absent, so switchValue is -1. The global flag at 1 keeps result
            // true; the flag missing (-1) or 0 makes it false.
            if (switchValue == -1) {
                if (SettingsWrapper.getInt(context.getContentResolver(), "all_feature_switch_enabled", -1) != 1) {
                    result = false;
                }
            } else {
                // The raw value read above only chooses this branch; the returned state comes from
                // isSwitchChecked.
                result = SystemUtils.isSwitchChecked(switchKey);
            }
        }
        return result;
    }

    /**
     * Checks exactly the first nine entries, matching copyNineLongs. The array must hold at least
     * nine elements or an ArrayIndexOutOfBoundsException is thrown; entries beyond index 8 are
     * ignored.
     */
    public static boolean isAllZero(long[] checkarray) {
        for (int index = 0; index < 9; ++index) {
            long i = checkarray[index];
            if (i != 0) {
                return false;
            }

        }
        return true;
    }

    /**
     * Parses with the shared Gson instance and wraps the result. A syntax error, a
     * NullPointerException or a null parse result all give Optional.empty(), so callers only need
     * isPresent.
     */
    public static Optional jsonToBean(Class cClass, String jsonStr) {
        Optional bean = Optional.empty();
        try {
            // ofNullable rather than of, because fromJson can return null and that must map to
            // empty instead of throwing.
            bean = Optional.ofNullable((Object) GsonHolder.gson.fromJson(jsonStr, cClass));
        } catch (JsonSyntaxException e) {
            Logger5.error("JsonUtil", "JsonSyntaxException in jsonToBean for class");
        } catch (NullPointerException e) {
            Logger5.error("JsonUtil", "NullPointerException in jsonToBean for class");
        }
        return bean;
    }

    /**
     * Collections.singletonList gives an immutable list that accepts a null element; set, add and
     * remove all throw UnsupportedOperationException.
     */
    public static List singletonListOf(Object element) {
        List listOf = Collections.singletonList(element);
        CommonUtils3.requireNonNullNamed(listOf, "singletonList(...)");
        return listOf;
    }

    /**
     * Arrays.asList wraps the varargs array itself, so the list has a fixed size: set works, add
     * and remove throw.
     */
    public static List listOf(Object... elements) {
        CommonUtils3.checkNotNullParameter(elements, "elements");
        // An empty call returns the shared Collections.emptyList() instead of a new list.
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    public static List listOfNullable(Object element) {
        // Null gives Collections.emptyList(), so the result never contains null.
        return element != null ? singletonListOf(element) : Collections.emptyList();
    }

    /**
     * Builds a list-item bean (type 1) for an installed package. The checked state comes from
     * isSwitchEnabled, the title from the package's app name, and the icon is set only when
     * AppUtil returns one; otherwise the bean keeps its default icon.
     */
    public static InfoSourceBean buildInfoSourceBean(Context context, String packageName, String appInfo) {
        InfoSourceBean bean = new InfoSourceBean(1);
        bean.setAppPkgName(packageName);
        bean.setAppTitle(AppUtil.geAppName(context, packageName));
        bean.setAppDesc(appInfo);
        // A package with no switch key shows as checked, because isSwitchEnabled defaults to true.
        bean.setChecked(isSwitchEnabled(context, packageName));

        Logger5.debug("EnhancedServicesUtil",
                "get Bean : packageName: " + bean.getAppPkgName() + ", isChecked: " + bean.isChecked());
        AppUtil.geAppIcon(context, packageName).ifPresent(drawable -> bean.setAppIcon(drawable));
        return bean;
    }

    /**
     * Returns a fresh mutable ArrayList whose contents are copied out of the varargs array, so
     * later changes to either do not affect the other.
     */
    public static ArrayList newArrayList(Object... elements) {
        CommonUtils3.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    /**
     * Shows the privacy dialog for callingPkg only after three gates pass. First, the per-dialog
     * frequency control must allow it. Second, no dialog may have been launched in the last 30
     * minutes. Third, the package's switch must currently be off. Between the gates and the
     * launch, a change of user since the last sync runs syncSwitchState first. An empty callingPkg
     * is logged but does not stop the flow.
     */
    public static void showPrivacyDialog(String callingPkg, PrivacyDialogUtil.DialogContent contentInfo,
                                         String authId) {
        String authId2;
        long l;
        boolean shouldShowAuthDialog;
        boolean checkLastDialog;
        long lastRefusalTime;
        int refusalCount;
        long cooldownPeriod;
        long timeElapsed;
        // The application-level context is used for preferences, switch lookups and startActivity.
        Context context = CollectCenterApplication.baseInstance;
        boolean isEmpty = StringUtils2.isEmptyString(callingPkg);
        if (isEmpty) {
            Logger5.error("PrivacyDialogUtil", "pkgName is null");
        }
        // With no dialogId in the content, the universal id is used, which the frequency control
        // exempts from cooldowns.
        if (TextUtils.isEmpty(contentInfo.dialogId)) {
            authId2 = "universal_auth_dialog";
        } else {
            authId2 = contentInfo.dialogId;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Time of the last dialog actually launched, or 0 if none was recorded; it is written only
        // at the end of this method.
        long lastDialogTime = AppUtils2.getPrefLong(context, "auth_frequency_control_data", "last_dialog_time");
        // 1800000 ms is 30 minutes. Example: last dialog at 1,000,000 gives a limit of 2,800,000;
        // a call at 2,000,000 is inside the window and is blocked, a call at 3,000,000 is not.
        long cooldownTime = lastDialogTime + 1800000;
        // A zero timestamp means no dialog has been recorded, so the global gap never blocks in
        // that case.
        if (lastDialogTime == 0 || cooldownTime < currentTimeMillis) {
            checkLastDialog = false;
        } else {
            checkLastDialog = true;
        }
        // Labels the decision chain so that an unexpected refusal count can leave it early with
        // shouldShowAuthDialog false, skipping the elapsed-time check.
        checkAuth:
        if (TextUtils.isEmpty(authId2)) {
            shouldShowAuthDialog = false;
            Logger5.error("AuthFreqControlManager", "authId cannot be empty.");
        } else if (TextUtils.equals("universal_auth_dialog", authId2)) {
            Logger5.warn("AuthFreqControlManager", "shouldShowAuthDialog UNIVERSAL_AUTH_ID need not manager.");
            shouldShowAuthDialog = true;
        } else if (AppUtils2.getPrefBooleanOr(context, "auth_frequency_control_data",
                AppUtils.buildKey("permanently_refused_", authId2), false)) {
            // Permanent refusal wins over any cooldown: the dialog is suppressed however much time
            // has passed.
            shouldShowAuthDialog = false;
            Logger5.info("AuthFreqControlManager",
                    "AuthId: " + authId2 + " - Permanently refused, not showing dialog.");
        } else {
            // The refusal timestamp and count are stored per dialog id, with keys built from a
            // fixed prefix plus authId2.
            lastRefusalTime = AppUtils2.getPrefLong(context, "auth_frequency_control_data",
                    AppUtils.buildKey("last_refusal_timestamp_", authId2));
            refusalCount = AppUtils2.getPrefInt(context, "auth_frequency_control_data",
                    AppUtils.buildKey("refusal_count_", authId2));
            // Both zero means no refusal has ever been recorded. A count of 0 with a non-zero
            // timestamp does not qualify and ends up in the default branch.
            if (refusalCount == 0 && lastRefusalTime == 0) {
                shouldShowAuthDialog = true;
                Logger5.info("AuthFreqControlManager",
                        "AuthId: " + authId2 + " - First time showing or never refused, showing dialog.");
            } else {
                // 冷却时间：拒绝 1 次 1 天，2 次 7 天，3 次 30 天
                switch (refusalCount) {
                    // Counts 1 to 3 each pick their cooldown and continue to the elapsed-time
                    // check below.
                    case 1:
                        cooldownPeriod = 86400000L;
                        break;
                    case 2:
                        cooldownPeriod = 604800000L;
                        break;
                    case 3:
                        cooldownPeriod = 2592000000L;
                        break;
                    // Any other count, including above 3, negative, or 0 alongside a stored
                    // timestamp, blocks the dialog.
                    default:
                        shouldShowAuthDialog = false;
                        Logger5.warn("AuthFreqControlManager",
                                "AuthId: " + authId2 + " - Unexpected refusal count: " + refusalCount);
                        break checkAuth;
                }
                l = System.currentTimeMillis();
                // Example: count 2, refused at T, now T + 259,200,000 (three days). The elapsed
                // time is below 604,800,000, so the dialog is blocked and the log reports
                // (604,800,000 − 259,200,000) / 1000 = 345,600 s remaining.
                timeElapsed = l - lastRefusalTime;
                if (timeElapsed >= cooldownPeriod) {
                    shouldShowAuthDialog = true;
                } else {
                    shouldShowAuthDialog = false;
                }
                if (!shouldShowAuthDialog) {
                    Logger5.warn("AuthFreqControlManager",
                            StringFormatter.concatThree("AuthId: ", authId2, " - Cooldown not passed. Remaining: ")
                                    .append((cooldownPeriod - timeElapsed) / 1000L).append("s").toString());
                } else {
                    Logger5.warn("AuthFreqControlManager",
                            "AuthId: " + authId2 + " - Cooldown passed, showing dialog.");
                }
            }
        }
        // Either gate is enough to stop here: a per-dialog block, or a dialog launched less than
        // 30 minutes ago. Nothing is recorded, so the next call re-evaluates both.
        if (!shouldShowAuthDialog ||
                checkLastDialog) {
            Logger5.info("PrivacyDialogUtil", " appHasOpened = " + checkLastDialog + " " +
                    callingPkg + " " + lastDialogTime);
            return;
        }
        // isEmpty is reused to hold the same-user result. A user switch since the last sync
        // refreshes switch states before the on/off check below reads them.
        isEmpty = isSameUserSwitchState(CommonUtils4.getUserIdIfLogin(ApplicationHolder.getContext()));
        if (!isEmpty) {
            syncSwitchState();
        }
        // Read after a possible sync, so an already-enabled switch coming from the cloud
        // suppresses the dialog.
        boolean isSwitchOpen = isSwitchEnabled(context, callingPkg);
        if (!isSwitchOpen) {
            // The intent carries callingPkg, the original authId argument (not the resolved
            // authId2) and the dialog content.
            Intent dialogIt = new Intent(context, DialogHostActivity.class);
            dialogIt.putExtra("package_name", callingPkg);
            dialogIt.putExtra("caller_package", authId);
            dialogIt.putExtra("extra_info_dialog_content", contentInfo);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context.
            dialogIt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialogIt);
            // Recorded only when a dialog was launched, so a package whose switch is already on
            // does not start the 30-minute gap.
            AppUtils2.putPrefLong(context, "auth_frequency_control_data", "last_dialog_time", currentTimeMillis);
        }
        Logger5.info("PrivacyDialogUtil", "start dialog activity isPkgOff = " + !isSwitchOpen + " " + callingPkg);
    }

    /**
     * An empty list becomes Collections.emptyList() and a one-element list an immutable singleton. Larger lists are
     * returned as the same instance.
     */
    public static final List normalizeList(List list) {
        int size = list.size();
        switch (size) {
            case 0:
                return Collections.emptyList();
            case 1:
                // The element is copied into a new singleton, so for size 1 later edits to the
                // argument list are not reflected in the result.
                return singletonListOf(list.get(0));
            default:
                return list;
        }
    }

    /**
     * Returns null for empty input, for malformed JSON, and for valid JSON whose top level is not
     * an object.
     */
    public static JsonObject parseJsonObject(String jsonObjectStr) {
        if (TextUtils.isEmpty(jsonObjectStr)) {
            return null;
        }
        try {
            // getAsJsonObject throws IllegalStateException for an array or primitive at the top
            // level, which the catch turns into null.
            return new JsonParser().parse(jsonObjectStr).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            Logger5.error("JsonUtil", "parseJson err.");
            return null;
        }
    }

    /**
     * Opens the one-second window that isRecentlyEnabled checks. Both fields are plain statics, so
     * a marker set on one thread is read without synchronization on another.
     */
    public static void markRecentlyEnabled() {
        switchRecentlyOn = true;
        switchMarkMillis = System.currentTimeMillis();
    }

    /**
     * Maps the boolean to "1" or "0" and hands it to DialogActivityUtils.changeStatus with two
     * empty lists, returning that call's result.
     */
    public static boolean setEnhancedSwitch(Context context, boolean isChecked) {
        DebugLog.log("EnhancedServicesUtil", "setEnhancedSwitchValue isChecked:" + isChecked);
        String switchState = isChecked ? "1" : "0";
        return DialogActivityUtils.changeStatus(context, new ArrayList<>(), new ArrayList<>(), switchState);
    }

    /**
     * Runs four phases in order. First, it fetches the cloud's enhanced-service switch and either
     * applies it locally or uploads the local state. Second, for a logged-in user, it fetches
     * cloud-app and device-app switch states and writes them locally. Third, it sets the agreement
     * preferences when every remaining app switch and the enhanced switch are on. Last, it saves
     * the encoded user id so isSameUserSwitchState can compare against it later.
     */
    public static void syncSwitchState() {
        // An empty id means no logged-in user; isLogin and the later branches rely on that.
        String currentUserId = CommonUtils4.getUserIdIfLogin(ApplicationHolder.getContext());
        boolean isLogin = !TextUtils.isEmpty(currentUserId);
        // Evaluated before this method saves the new id, so it compares against the user of the
        // previous sync.
        boolean isSameUser = isSameUserSwitchState(currentUserId);
        Logger5.info("EnhancedServicesUtil",
                "syncSwitchState sameUser:" + isSameUser + ", isLogin:" + isLogin + ", callInActivity:" + true);

        Logger5.info("CloudClientUtil", "call queryEnhancedServiceSwitch");
        StateRsp enhancedStateRsp;
        // With the intelligent-ability switch off, no request is made and a null state skips the
        // whole enhanced-service phase.
        if (!SystemUtils.isIntellAbilitySwitchOn(ApplicationHolder.getContext())) {
            Logger5.info("CloudClientUtil", "isIntellAbilitySwitchOn is off on call queryEnhancedServiceSwitch");
            enhancedStateRsp = null;
        } else {
            IntelligentAccessContext accessContext = CloudClientUtil.createIntelligentAccessContext(
                    "/aicloud/data-analysis/data-integration-service/v1/enhanced-service/switch-state/query", true);
            EnhanceServiceSwitchStateQueryReq queryReq = new EnhanceServiceSwitchStateQueryReq();
            queryReq.setUserId(currentUserId);
            queryReq.setUdid(DeviceUtil.getUdid());
            queryReq.setPdid(DeviceIdUtil.getPdid());
            // A failed serialization sends an empty body instead of aborting the request.
            String requestBody = GsonUtils.parseObjectToStr(queryReq).orElse("");
            Logger5.debug("CloudClientUtil", StringFormatter.joinTwo("queryEnhancedServiceSwitch requestBodyStr: ", requestBody));
            // A response code of 0 means success; any other code leaves enhancedStateRsp null.
            IntelligentAccessResponse response = UnifiedAccess.getInstance().requestSync(accessContext, requestBody);
            if (response.getCode() != 0) {
                Logger5.error("CloudClientUtil",
                        "queryEnhancedServiceSwitch intelli access error code: " + response.getCode() + " msg: "
                                + response.getDesc());
                enhancedStateRsp = null;
            } else {
                String responseBody = response.getResponseBody();
                Logger5.debug("CloudClientUtil",
                        StringFormatter.joinTwo("queryEnhancedServiceSwitch cloud query response: ", responseBody));
                try {
                    Optional optional = GsonUtils.parseStrToObject(responseBody, SwitchStateRspMsg.class);
                    // A body that parses to nothing, or to a message without data, yields an empty
                    // StateRsp instead of null. That lets the phase continue with an empty operate
                    // type, so local state can still be uploaded. A parse exception yields null
                    // and skips the phase.
                    if (optional.isPresent() && ((SwitchStateRspMsg) optional.get()).getData() != null) {
                        enhancedStateRsp = ((SwitchStateRspMsg) optional.get()).getData();
                    } else {
                        Logger5.warn("CloudClientUtil",
                                "queryEnhancedServiceSwitch cloud query response parse is null, responseBody:"
                                        + responseBody);
                        enhancedStateRsp = new StateRsp();
                    }
                } catch (Exception e) {
                    Logger5.warn("CloudClientUtil",
                            "queryEnhancedServiceSwitch cloud query response parse error: " + e.getMessage()
                                    + ", responseBody:" + responseBody);
                    enhancedStateRsp = null;
                }
            }
        }

        // A null state means no usable cloud answer, so local state is neither overwritten nor
        // uploaded.
        if (enhancedStateRsp == null) {
            Logger5.warn("EnhancedServicesUtil", "syncEnhancedSwitchState stateRsp is null");
        } else {
            // operateType 为空且本地无操作时间时，operateTime 存 1757001600000L（2025/09/05 00:00:00）
            boolean isOperateTypeEmpty = TextUtils.isEmpty(enhancedStateRsp.getOperateType());
            // Local record of when the enhanced switch was last changed; zero or negative means
            // none has been stored.
            long operateTime = SystemUtils.getSystemLong(ApplicationHolder.getContext(),
                    "enhanced_intelliability_enabled_operate_time");
            // With no cloud operation and no local time, a fixed default timestamp is seeded so
            // later uploads carry a positive operate time.
            if (isOperateTypeEmpty && operateTime <= 0) {
                SystemUtils.setSystemLong(ApplicationHolder.getContext(),
                        "enhanced_intelliability_enabled_operate_time", 1757001600000L);
            } else if (!TextUtils.isEmpty(enhancedStateRsp.getOperateType())) {
                // A close-and-clear operation forces the switch off, whatever the operate type
                // says.
                if (enhancedStateRsp.isCloseAndClear()) {
                    Context context = ApplicationHolder.getContext();
                    enhancedStateRsp.getOperateTime();
                    setEnhancedSwitch(context, false);
                } else {
                    // Only an operate type of "1" turns the switch on; any other non-empty value
                    // turns it off.
                    setEnhancedSwitch(ApplicationHolder.getContext(),
                            TextUtils.equals(enhancedStateRsp.getOperateType(), "1"));
                }

                // After a cloud operation is applied, the cloud's operate time replaces the local
                // one.
                SystemUtils.setSystemLong(ApplicationHolder.getContext(),
                        "enhanced_intelliability_enabled_operate_time",
                        enhancedStateRsp.getOperateTime());
            }
            // Local state is uploaded only when the cloud has no operation, the local enhanced
            // switch is on, and either the user differs from the last sync or nobody is logged in.
            if (isOperateTypeEmpty && SystemUtils.isEnhancedAbilitySwitchOn(ApplicationHolder.getContext())
                    && (!isSameUser || TextUtils.isEmpty(currentUserId))) {
                boolean localSwitchOpened = SystemUtils.isEnhancedAbilitySwitchOn(ApplicationHolder.getContext());

                long localClearTime = SystemUtils.getEnhancedAbilityClearTime(ApplicationHolder.getContext());
                long operateTimeNow = SystemUtils.getSystemLong(ApplicationHolder.getContext(),
                        "enhanced_intelliability_enabled_operate_time");
                Logger5.debug("EnhancedServicesUtil", "submitLocalEnhancedServiceSwitch state:"
                        + localSwitchOpened + ", clearTime:" + localClearTime + ", operateTime:" + operateTimeNow);
                // A missing local time is replaced by the same fixed default seeded above, and
                // that value is written back below.
                long newOperateTime = operateTimeNow <= 0 ? 1757001600000L : operateTimeNow;
                // The submitted value is "1" for on. When off, it is "0" if the clear time is
                // below zero and "2" otherwise.
                if (localSwitchOpened) {
                    CloudClientUtil.submitEnhancedServiceSwitch(newOperateTime, currentUserId, "1");
                } else {
                    if (localClearTime < 0) {
                        CloudClientUtil.submitEnhancedServiceSwitch(newOperateTime, currentUserId, "0");
                    } else {
                        Logger5.info("CloudClientUtil", "call submitEnhancedServiceClearData");
                        CloudClientUtil.submitEnhancedServiceSwitch(newOperateTime, currentUserId, "2");
                    }
                }
                // Stores the time that was just submitted, so local and cloud now agree on it.
                SystemUtils.setSystemLong(ApplicationHolder.getContext(),
                        "enhanced_intelliability_enabled_operate_time", newOperateTime);
                EngineHaReportUtil.reportSwitchState("enhanced_intelliability_enabled", 2, 1, 1);
            }
        }
        // The per-app phase needs a user id; without one, only the agreement and save steps run.
        if (TextUtils.isEmpty(currentUserId)) {
            Logger5.info("EnhancedServicesUtil", "syncAppSwitchState userId is empty");
        } else {
            List localSwitchStates = new ArrayList();
            // The cloud-app query asks for the switch keys that getAppSwitchKeyMap lists for its
            // packages.
            Collection appSwitchNameList = getAppSwitchKeyMap().values();
            Logger5.info("CloudClientUtil", "call queryCloudAppSwitchState");
            SwitchRsp cloudQueryRsp;
            if (!SystemUtils.isIntellAbilitySwitchOn(ApplicationHolder.getContext())) {
                Logger5.info("CloudClientUtil", "isIntellAbilitySwitchOn is off on call queryCloudAppSwitchState");
                cloudQueryRsp = null;
            } else {
                IntelligentAccessContext accessContext = CloudClientUtil.createIntelligentAccessContext(
                        "/aicloud/data-analysis/data-integration-service/v1/cloud-app/switch-state/query", true);
                SwitchStateQueryReq queryReq = new SwitchStateQueryReq();
                queryReq.setUserId(currentUserId);
                queryReq.setSwitchNameList(appSwitchNameList);
                // querySwitchState may return null; a null response adds nothing to the merged
                // list below.
                cloudQueryRsp = CloudClientUtil.querySwitchState(accessContext,
                        GsonUtils.parseObjectToStr(queryReq).orElse(""));
            }
            if (cloudQueryRsp != null) {
                // Results from the cloud-app and device-app queries are merged into one list
                // before being applied.
                localSwitchStates.addAll(cloudQueryRsp.getSwitchList());
            }
            // Collects the switch keys of packages in PackageFeatureMap that getAppSwitchKeyMap
            // does not cover, for the device-app query.
            List<String> device_switch_name_list = new ArrayList<>();
            HashMap appSwitchKeyMap = getAppSwitchKeyMap();
            Context context = ApplicationHolder.getContext();
            PackageFeatureMap packageFeatureMap = new PackageFeatureMap(context);
            // Packages that the cloud-app query does not cover are asked for through the device-app query.
            packageFeatureMap.forEach((pkg, key) -> {
                if (!appSwitchKeyMap.containsKey(pkg)) {
                    device_switch_name_list.add((String) key);
                }
            });
            Logger5.info("CloudClientUtil", "call queryDeviceAppSwitchState");
            SwitchRsp deviceQueryRsp = null;
            if (!SystemUtils.isIntellAbilitySwitchOn(ApplicationHolder.getContext())) {
                Logger5.info("CloudClientUtil", "isIntellAbilitySwitchOn is off on call queryDeviceAppSwitchState");
            } else {
                IntelligentAccessContext accessContext = CloudClientUtil.createIntelligentAccessContext(
                        "/aicloud/data-analysis/data-integration-service/v1/device-app/switch-state/query", true);
                DeviceSwitchStateQueryReq queryReq = new DeviceSwitchStateQueryReq();
                queryReq.setUserId(currentUserId);
                queryReq.setUdid(DeviceUtil.getUdid());
                // The device-app request also carries the device's udid, unlike the cloud-app
                // request.
                queryReq.setSwitchNameList(device_switch_name_list);
                deviceQueryRsp = CloudClientUtil.querySwitchState(accessContext,
                        GsonUtils.parseObjectToStr(queryReq).orElse(""));
            }
            if (deviceQueryRsp != null) {
                localSwitchStates.addAll(deviceQueryRsp.getSwitchList());
            }

            // A later entry with the same switch name overwrites an earlier one, so device-app
            // results win over cloud-app results for a shared name. Only the value "1" maps to
            // true.
            HashMap<String, Boolean> switchValueMap = new HashMap<>();
            localSwitchStates.forEach(info -> switchValueMap.put(((SwitchInfo) info).getSwitchName(),
                    "1".equals(((SwitchInfo) info).getSwitchValue())));
            // Each returned key gets "<key>_operate_time" set to the current time, not to a time
            // supplied by the cloud.
            for (String key : switchValueMap.keySet()) {
                long operateTime = System.currentTimeMillis();
                SystemUtils.setSystemLong(ApplicationHolder.getContext(),
                        key + "_operate_time", operateTime);
            }
            // Writes every collected on/off value through SystemUtils in one call.
            SystemUtils.applySwitchMap(switchValueMap);
        }

        Context context = ApplicationHolder.getContext();
        // Returns the package-to-switch-key map for the packages that remain installed.
        Map<String, String> packageFeatureMapNew = SystemUtils.removeUninstalledPackages(context);
        boolean isAppOpen = true;
        // Stops at the first unchecked switch. An empty map leaves isAppOpen true, so the result
        // then depends on the enhanced switch alone.
        for (Map.Entry<String, String> entry : packageFeatureMapNew.entrySet()) {
            if (!SystemUtils.isSwitchChecked(entry.getValue())) {
                Logger5.info("SystemSettingUtil", entry.getKey() + " switch is not open.");
                isAppOpen = false;
                break;
            }
        }
        // Both agreement preferences are only ever set to true here; this method never clears
        // them.
        if (isAppOpen && SystemUtils.isEnhancedAbilitySwitchOn(ApplicationHolder.getContext())) {
            Logger5.info("SystemSettingUtil", "enhanced service and app switch is open");
            SpUtils.storePrefBoolean(ApplicationHolder.getContext(), "ai_plugin_engine", "enhanced_dialog_agree", true);
            SpUtils.storePrefBoolean(ApplicationHolder.getContext(), "ai_plugin_engine", "enhanced_intelliability_enabled_in_oobe_submit", true);
        }
        // Without a user id nothing is saved, so the id from the last logged-in sync stays as the
        // comparison point.
        if (TextUtils.isEmpty(currentUserId)) {
            Logger5.info("EnhancedServicesUtil", "saveUserId userId is empty");
            return;
        }
        // Stores the device-bound encoding, the same form isSameUserSwitchState produces for
        // comparison.
        String encryptedId = FileUtils2.encodeWithDeviceId(currentUserId, DeviceUtil.getUdid());
        // Writing to Settings.System can throw SecurityException when the app lacks permission to
        // write system settings; the write is then skipped with a log entry.
        try {
            Context settingsContext = ApplicationHolder.getContext();
            if (settingsContext == null) {
                Logger5.error("SystemSettingUtil", "setSwitchStringValue: context is null.");
            } else {
                boolean saved = false;
                ContentResolver contentResolver = settingsContext.getContentResolver();
                if (contentResolver == null) {
                    Logger5.error("SystemSettingUtil", "putString: contentResolver is null.");
                } else {
                    // putString returns false when the value could not be stored, which leads to
                    // the warning below.
                    saved = Settings.System.putString(contentResolver, "switch_state_id", encryptedId);
                }
                if (!saved) {
                    Logger5.warn("SystemSettingUtil",
                            "Error to save switch value. name = switch_state_id, newValue = " + encryptedId);
                }
            }
        } catch (SecurityException e) {
            Logger5.info("EnhancedServicesUtil", "saveUserId put failed");
        }
    }

    /**
     * Always throws, so a call to it never returns normally even though its type is void.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(elements));
    }

    /**
     * Throws IllegalArgumentException carrying message when the condition is false; a true
     * condition returns silently.
     */
    public static void checkArgument(String message, boolean containsExpectedMessage) {
        if (!containsExpectedMessage) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Uses a fixed default message; requireNonNullWithMessage lets the caller supply its own.
     */
    public static void requireNonNull(Object object) {
        requireNonNullWithMessage(object, "Argument must not be null");
    }

    public static void requireNonNullWithMessage(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Copies source[0..8] into nine consecutive slots of target. Example: targetOffset 9 writes
     * target[9] through target[17], so target needs at least 18 elements and source at least 9.
     */
    public static void copyNineLongs(int targetOffset, long[] source, long[] target) {
        target[targetOffset] = source[0];
        target[targetOffset + 1] = source[1];
        target[targetOffset + 2] = source[2];
        target[targetOffset + 3] = source[3];
        target[targetOffset + 4] = source[4];
        target[targetOffset + 5] = source[5];
        target[targetOffset + 6] = source[6];
        target[targetOffset + 7] = source[7];
        target[targetOffset + 8] = source[8];
    }

    /**
     * Returns a DatabaseBuilder for a named database. A null context fails the parameter check,
     * and a null or blank name throws IllegalArgumentException before any builder is made.
     */
    public static final DatabaseBuilder buildDatabase(Context context, String name, Class clazz) {
        CommonUtils3.checkNotNullParameter(context, "context");
        // The name is checked for null before the blank check, so the blank check only ever
        // receives a real string.
        if (name == null || !StringUtils3.isNotBlank(name)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new DatabaseBuilder(context, name, clazz);
    }

    /**
     * Builds the settings list of data-source apps. A fixed table pairs each package with a
     * description string resource. Each installed package becomes a type-1 bean, and each
     * uninstalled one gets its switch value set to -1. A type-2 bean is appended at the end.
     * Finally, packages on the configured privacy blacklist are removed and their switches turned
     * off.
     */
    public static ArrayList buildAppSourceList(Context context) {
        List appSources = new ArrayList();
        AppInfoDesc gallery = new AppInfoDesc("com.hihonor.photos", StringRes.description_places_people_relations_media_thumbs);
        AppInfoDesc schedule = new AppInfoDesc("com.hihonor.calendar", StringRes.capsule_type_schedule);
        AppInfoDesc contact = new AppInfoDesc("com.hihonor.contacts", StringRes.description_name_nickname_phone);
        AppInfoDesc schedule_memory = new AppInfoDesc("com.hihonor.collectcenter",StringRes.description_proactive_auto_memory_fusion);
        AppInfoDesc device_health = new AppInfoDesc("com.hihonor.health",StringRes.description_cloud_sports_health_records);
        AppInfoDesc device_health2 = new AppInfoDesc("com.hihonor.health.healthkit",StringRes.description_device_health_realtime_dietary_records);
        AppInfoDesc h5_honor = new AppInfoDesc("cn.honor.qinxuan",StringRes.description_orders_beneficiaries);
        AppInfoDesc  app_honor = new AppInfoDesc("com.hihonor.vmall",StringRes.description_orders_beneficiaries);

        // The default browser package is replaced by the alternative whenever the alternative is
        // installed.
        String browsePkg = "com.dorbebex.browser";
        if (AppUtil.checkAppInstalled(context, "com.hihonor.baidu.browser")) {
            browsePkg = "com.hihonor.baidu.browser";
        }
        AppInfoDesc browsing = new AppInfoDesc(browsePkg, StringRes.description_synced_favorites_browsing_summary);

        AppInfoDesc ai_plugin_engine = new AppInfoDesc("com.hihonor.aipluginengine", StringRes.description_profile_relations_times_location_economics_preferences);
        AppInfoDesc honor_office_launcher = new AppInfoDesc("com.hihonor.hnofficelauncher", StringRes.description_docs_generalized_titles_cross_device);
        AppInfoDesc honor_mms = new AppInfoDesc("com.hihonor.mms", StringRes.description_sms_info);
        AppInfoDesc honor_notepad = new AppInfoDesc("com.hihonor.notepad", StringRes.description_notes_generalized_titles_cross_device);
        AppInfoDesc recorder = new AppInfoDesc("com.hihonor.soundrecorder", StringRes.description_audio_asr_generalized);
        AppInfoDesc clock = new AppInfoDesc("com.hihonor.deskclock", StringRes.description_audio_asr_generalized);
        AppInfoDesc email = new AppInfoDesc("com.hihonor.email", StringRes.description_email_subject_content_addresses_parties);
        AppInfoDesc magic_voice = new AppInfoDesc("com.hihonor.magicvoice", StringRes.description_orders_beneficiaries_qna_preferences);
        AppInfoDesc phone_service = new AppInfoDesc("com.hihonor.systemmanager", StringRes.description_blocked_messages_content_numbers);
        AppInfoDesc app_market = new AppInfoDesc("com.hihonor.appmarket", StringRes.description_orders_beneficiaries);
        AppInfoDesc game_center = new AppInfoDesc("com.hihonor.gamecenter", StringRes.description_orders_beneficiaries);
        AppInfoDesc honor_phone_service = new AppInfoDesc("com.hihonor.phoneservice", StringRes.description_orders_beneficiaries);
        AppInfoDesc theme_manager = new AppInfoDesc("com.hihonor.android.thememanager", StringRes.description_wallpaper_aod_orders_beneficiaries);
        AppInfoDesc wallet = new AppInfoDesc("com.hihonor.wallet", StringRes.description_bank_access_cards_consumption_usage);
        AppInfoDesc magic_home = new AppInfoDesc("com.hihonor.magichome", StringRes.description_orders_beneficiaries);

        AppInfoDesc taobao_live = new AppInfoDesc("com.taobao.live", StringRes.description_shipping_pickup_only);
        AppInfoDesc koolearn = new AppInfoDesc("com.koolearn.zhenxuan", StringRes.description_shipping_pickup_only);
        AppInfoDesc yanxuan = new AppInfoDesc("com.netease.yanxuan", StringRes.description_shipping_pickup_only);
        AppInfoDesc dangdang = new AppInfoDesc("com.dangdang.buy2", StringRes.description_shipping_pickup_only);
        AppInfoDesc guomei_live = new AppInfoDesc("com.guomeigmyx.app", StringRes.description_shipping_pickup_only);
        AppInfoDesc suning = new AppInfoDesc("com.suning.mobile.ebuy", StringRes.description_shipping_pickup_only);
        AppInfoDesc pusi_cene = new AppInfoDesc("com.puscene.client", StringRes.description_queue_number);
        AppInfoDesc wechat = new AppInfoDesc("com.tencent.mm", StringRes.description_miniapp_orders_beneficiaries_shipping_pickup);
        AppInfoDesc alipay = new AppInfoDesc("com.eg.android.AlipayGphone", StringRes.description_orders_zhifubao);
        AppInfoDesc tongcheng = new AppInfoDesc("com.tongcheng.android", StringRes.description_orders_beneficiaries_synced_favorites_dup);
        AppInfoDesc fliggy = new AppInfoDesc("com.taobao.trip", StringRes.description_orders_beneficiaries_synced_favorites_dup);
        AppInfoDesc alitrip = new AppInfoDesc("com.Qunar", StringRes.description_orders_beneficiaries_synced_favorites_dup);
        AppInfoDesc ctrip = new AppInfoDesc("ctrip.android.view", StringRes.description_orders_beneficiaries_synced_favorites_dup);
        AppInfoDesc mtb = new AppInfoDesc("com.sankuai.meituan", StringRes.description_orders_beneficiaries_queue_synced_favorites);
        AppInfoDesc mafengwo = new AppInfoDesc("com.mfw.roadbook", StringRes.description_orders_beneficiaries);
        AppInfoDesc airbnb = new AppInfoDesc("com.airbnb.android", StringRes.description_orders_beneficiaries);
        AppInfoDesc tuniu = new AppInfoDesc("com.tuniu.app.ui", StringRes.description_orders_beneficiaries);
        AppInfoDesc future_sky = new AppInfoDesc("com.umetrip.android.msky.app", StringRes.description_orders_beneficiaries);
        AppInfoDesc disney = new AppInfoDesc("com.disney.shanghaidisneyland_goo", StringRes.description_orders_beneficiaries);
        AppInfoDesc taobao = new AppInfoDesc("com.taobao.taobao", StringRes.description_orders_beneficiaries_queue_synced_favorites);
        AppInfoDesc jd = new AppInfoDesc("com.jingdong.app.mall", StringRes.description_orders_beneficiaries_shipping_pickup);
        AppInfoDesc pdd = new AppInfoDesc("com.xunmeng.pinduoduo", StringRes.description_orders_beneficiaries_shipping_pickup);
        AppInfoDesc cainiao = new AppInfoDesc("com.cainiao.wireless", StringRes.description_shipping_pickup_only);
        AppInfoDesc hope =new AppInfoDesc("com.fcbox.hiveconsumer", StringRes.description_shipping_pickup_only);
        AppInfoDesc douyin = new AppInfoDesc("com.ss.android.ugc.aweme", StringRes.description_orders_beneficiaries_shipping_pickup_synced_favorites);
        AppInfoDesc xianyu = new AppInfoDesc("com.taobao.idlefish", StringRes.description_orders_beneficiaries_shipping_pickup);
        AppInfoDesc poizon = new AppInfoDesc("com.shizhuang.duapp", StringRes.description_orders_beneficiaries_shipping_pickup);
        AppInfoDesc weipinghui = new AppInfoDesc("com.achievo.vipshop", StringRes.description_orders_beneficiaries_shipping_pickup);
        AppInfoDesc bilibili = new AppInfoDesc("tv.danmaku.bili", StringRes.description_orders_beneficiaries_shipping_pickup_synced_favorites);
        AppInfoDesc weixiao = new AppInfoDesc("com.koudai.weidian.buyer", StringRes.description_shipping_pickup_only);
        AppInfoDesc youxian = new AppInfoDesc("com.wudaokou.hippo", StringRes.description_orders_beneficiaries);
        AppInfoDesc douban = new AppInfoDesc("com.sankuai.movie", StringRes.description_orders_beneficiaries);
        AppInfoDesc taopiaopiao = new AppInfoDesc("com.taobao.movie.android", StringRes.description_orders_beneficiaries);
        AppInfoDesc damai = new AppInfoDesc("cn.damai", StringRes.description_orders_beneficiaries);
        AppInfoDesc amap = new AppInfoDesc("com.autonavi.minimap", StringRes.description_orders_beneficiaries_synced_favorites_dup);
        AppInfoDesc dianping = new AppInfoDesc("com.dianping.v1", StringRes.description_orders_beneficiaries_queue);
        AppInfoDesc kuaishou = new AppInfoDesc("com.smile.gifmaker", StringRes.description_orders_beneficiaries_shipping_pickup_synced_favorites);
        AppInfoDesc shangouyu = new AppInfoDesc("com.jd.waimai", StringRes.description_orders_beneficiaries_synced_favorites_dup);
        AppInfoDesc xiaohongshu = new AppInfoDesc("com.xingin.xhs", StringRes.description_orders_beneficiaries_shipping_pickup_synced_favorites);

        AppInfoDesc zhihu = new AppInfoDesc("com.zhihu.android", StringRes.description_orders_synced_favorites);
        AppInfoDesc toutiao = new AppInfoDesc("com.ss.android.article.news", StringRes.description_orders_synced_favorites);
        AppInfoDesc baidu = new AppInfoDesc("com.baidu.BaiduMap", StringRes.description_orders_synced_favorites);
        AppInfoDesc didi = new AppInfoDesc("com.sdu.didi.psnger", StringRes.description_orders_synced_favorites);
        AppInfoDesc haluo = new AppInfoDesc("com.didapinche.booking", StringRes.description_orders_synced_favorites);

        AppInfoDesc doubao = new AppInfoDesc("com.larus.nova", StringRes.description_questions_preferences);
        AppInfoDesc qianwen = new AppInfoDesc("com.aliyun.tongyi", StringRes.description_questions_preferences);
        AppInfoDesc deepseek = new AppInfoDesc("com.deepseek.chat", StringRes.description_questions_preferences);
        AppInfoDesc kimi = new AppInfoDesc("com.moonshot.kimichat", StringRes.description_questions_preferences);


        AppInfoDesc hihonor_devicemanager = new AppInfoDesc("com.hihonor.devicemanager", StringRes.description_blocked_messages_content_numbers);

        // The order of this list sets the display order of the resulting beans.
        List<AppInfoDesc> appInfoDescs = Arrays.asList(
                gallery, schedule, contact, schedule_memory, device_health, device_health2, h5_honor,
                app_honor, browsing, ai_plugin_engine, honor_office_launcher, honor_mms, honor_notepad,
                recorder, clock, email, magic_voice, phone_service, app_market, game_center,
                honor_phone_service, theme_manager, wallet, magic_home, taobao_live, koolearn, yanxuan,
                dangdang, guomei_live, suning, pusi_cene, wechat, alipay,
                tongcheng, fliggy, alitrip, ctrip, mtb, mafengwo, airbnb,
                tuniu, future_sky, disney, taobao, jd, pdd, cainiao, hope, douyin,
                xianyu, poizon, weipinghui, bilibili, weixiao, youxian, douban,
                taopiaopiao, damai, amap, dianping, kuaishou, shangouyu, xiaohongshu,
                zhihu, toutiao, baidu, didi, haluo, doubao, qianwen, deepseek, kimi,
                hihonor_devicemanager
        );

        // Each entry goes through the install check once, except the kit entry, which has its own
        // branch.
        for (AppInfoDesc appInfo : appInfoDescs) {
            // The kit entry is built directly, with a fixed title and bundled icon, whenever the
            // main health package is installed, whether or not the kit package itself is.
            // Otherwise it goes through the generic path below under its own package name.
            if ("com.hihonor.health.healthkit".equals(appInfo.getPkgName()) && (AppUtil.checkAppInstalled(context, "com.hihonor.health"))) {
                String packageName = appInfo.getPkgName();
                String appInfoStr = context.getString(appInfo.getStringResId());
                InfoSourceBean infoBean = new InfoSourceBean(1);
                infoBean.setAppPkgName(packageName);
                infoBean.setAppTitle("HealthKit");
                infoBean.setAppDesc(appInfoStr);
                infoBean.setChecked(isSwitchEnabled(context, packageName));
                // The icon comes from this app's own drawable resources rather than from the
                // installed package.
                infoBean.setAppIcon(context.getDrawable(DrawableResourceIds.ic_healthkit));
                appSources.add(infoBean);
            } else {
                if (AppUtil.checkAppInstalled(context, appInfo.getPkgName())) {
                    appSources.add(buildInfoSourceBean(context, appInfo.getPkgName(),
                            context.getString(appInfo.getStringResId())));
                } else {
                    // Passes -1, the same sentinel isSwitchEnabled treats as "no stored value",
                    // for each package that is not installed.
                    SystemUtils.setSwitchValue(context, -1, appInfo.getPkgName());
                }
                // This second install check only adds a debug log.
                if (!AppUtil.checkAppInstalled(context, appInfo.getPkgName())) {
                    Logger5.debug("EnhancedServicesUtil", "dealWithListData not installed app:" + appInfo.getPkgName());
                }
            }
        }

        // The type-2 bean is appended after all app beans and is included in originalSize.
        appSources.add(new InfoSourceBean(2));
        int originalSize = appSources.size();
        // A null config or an empty blacklist skips the filtering, leaving filterAppSize at 0.
        ActiveServiceConfigBean configBean = ActiveServiceConfigManager.getInstance().getActiveServiceConfig();
        // Removing through the iterator avoids the ConcurrentModificationException that a remove
        // on the list during iteration would cause.
        if (configBean != null && !CollectionUtils.isCollectionEmpty(configBean.getPrivacyBlackList())) {
            Iterator<InfoSourceBean> iterator = appSources.iterator();
            Map<String, Boolean> disableMap = new HashMap<>();
            while (iterator.hasNext()) {
                InfoSourceBean infoBean = iterator.next();
                if (configBean.getPrivacyBlackList().contains(infoBean.getAppPkgName())) {
                    String key = (String) new PackageFeatureMap(context).get(infoBean.getAppPkgName());
                    disableMap.put(key, false);
                    // Each removed package's switch key was mapped to false just before, so it is
                    // disabled in the batch applied below.
                    iterator.remove();
                    Logger5.debug("EnhancedServicesUtil", "dealWithListData remove blackListApp:" + infoBean.getAppTitle());
                }
            }
            // Applies every blacklist disable in one call after the loop.
            SystemUtils.applySwitchMap(disableMap);
        }
        // Number of beans removed by the blacklist. Example: 40 beans before filtering and 37
        // after gives 3.
        int filterAppSize = originalSize - appSources.size();
        Logger5.info("EnhancedServicesUtil", "dealWithListData filterAppSize=" + filterAppSize);
        // The cast holds because appSources was created as an ArrayList.
        return (ArrayList) appSources;
    }

    /**
     * Packs eight bytes into a long in big-endian order, with b7 as the most significant byte.
     * Example: b7 = 1 and the rest 0 gives 1L << 56 = 72057594037927936.
     */
    public static long bytesToLong(byte b7, byte b6, byte b5, byte b4, byte b3, byte b2, byte b1, byte b0) {
        // Masking with 255L stops sign extension: (byte) 0xFF contributes 255 instead of widening
        // to -1 and setting every higher bit.
        long packed = (b7 & 255L) << 56 | (b6 & 255L) << 48 | (b5 & 255L) << 40 | (b4 & 255L) << 32 | (b3 & 255L) << 24 | (b2 & 255L) << 16 | (b1 & 255L) << 8 | b0 & 255L;
        return packed;
    }

    /**
     * Returns the cached value when one is present. Otherwise it reads the build property and
     * returns the part after the first underscore, e.g. "A_9.0" gives "9.0". A value with no
     * underscore, or null, is returned whole.
     */
    public static String getMagicVersion() {
        if (!TextUtils.isEmpty(cachedMagicVersion)) {
            return cachedMagicVersion;
        }

        // A missing property comes back as the null default, which skips the split and is returned
        // as null.
        String version = SystemPropertyUtils.getSystemPropertyWithDefault("ro.build.version.magic", null);
        // Only values containing an underscore take this path, and their split result is returned
        // without being written to cachedMagicVersion.
        if (version != null && version.contains("_")) {
            String[] parts = version.split("_");
            if (parts.length > 1) {
                return parts[1];
            }
        }
        // Reached for values without an underscore, and also for an underscore value whose split
        // yields a single part, such as "A_" where split drops the trailing empty string.
        cachedMagicVersion = version;
        return version;
    }

    /**
     * Maps nine packages to their switch keys. syncSwitchState uses the values as the cloud-app
     * query names and the keys to leave those packages out of the device-app query.
     */
    public static HashMap getAppSwitchKeyMap() {
        // The factory call supplies the first two package-to-key pairs; the puts below add the
        // other seven.
        HashMap appSwitchKeyMap = CollectionsFactory.newHashMap("com.hihonor.gamecenter", "com_hihonor_aipluginengine_info_management_game_center", "com.hihonor.phoneservice", "com_hihonor_aipluginengine_info_management_phone_service");
        appSwitchKeyMap.put("cn.honor.qinxuan", "com_hihonor_aipluginengine_info_management_honor_qinxuan");
        appSwitchKeyMap.put("com.hihonor.vmall", "com_hihonor_aipluginengine_info_management_honor_vmall");
        appSwitchKeyMap.put("com.hihonor.wallet", "com_hihonor_aipluginengine_info_management_wallet");
        appSwitchKeyMap.put("com.hihonor.android.thememanager", "com_hihonor_aipluginengine_info_management_theme_manager");
        appSwitchKeyMap.put("com.hihonor.appmarket", "com_hihonor_aipluginengine_info_management_appmarket");
        appSwitchKeyMap.put("com.hihonor.magichome", "com_hihonor_aipluginengine_info_management_magic_home");
        appSwitchKeyMap.put("com.hihonor.health", "com_hihonor_aipluginengine_info_management_honor_health");
        return appSwitchKeyMap;
    }

    /**
     * Turns the filtered app-source beans into switch rows for the settings screen. Each row
     * copies the package name as its key, plus title, description and icon, and uses view type 1.
     */
    public static ArrayList buildSwitchItems(Context mContext) {
        ArrayList<InfoSourceBean> appSourceBeans = buildAppSourceList(mContext);
        // removeIf drops every bean the InfoSourceFilter predicate accepts before rows are built.
        appSourceBeans.removeIf(new InfoSourceFilter());
        ArrayList items = new ArrayList<>();
        for (InfoSourceBean bean : appSourceBeans) {
            ItemHolderInfo item = new ItemHolderInfo(mContext);
            item.showSwitch = true;
            item.key = bean.getAppPkgName();
            item.title = bean.getAppTitle();
            item.summary = bean.getAppDesc();
            item.icon = bean.getAppIcon();
            // All rows share view type 1 and show a switch.
            item.viewType = 1;
            items.add(item);
        }
        return items;
    }

    /**
     * Returns size − 1, so an empty list gives -1; a null list fails the parameter check first.
     */
    public static int lastIndex(List<?> list) {
        CommonUtils3.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    static {
        // Built once when the class loads, with its dialog id given as the last argument.
        scheduleDialogContent = new PrivacyDialogUtil.DialogContent("自动记忆日程", false,
                "日程提醒：帮您自动记下当前页面信息并创建提醒；",
                "自动记忆：云端智能融合设备与应用的使用偏好和记录提供服务。", "schedule");
        // Both arrays are created once at class load and shared through static final references.
        byteBuffer = new byte[1024];
        intBuffer = new int[1024];
    }
}
