/*
 * Static helpers that find a visible preview fragment by item id, build a TLS socket factory from
 * a bundled keystore, classify the active network, cache device feature checks, hash files with
 * SHA-256 into lowercase hex, and save or confirm deletion of a single export item. The only
 * shared state is the Boolean caches, which stay null until first queried and then keep that first
 * answer. fileSha256Hex delegates the reading and digesting to fileSha256 and only formats the
 * bytes. The save and delete paths both work on one ExportData and report the user action before
 * handing off.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.StateSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.hihonor.collectcenter.export.manager.SaveManager;
import com.hihonor.framework.common.SecureSSLSocketFactory;
import com.hihonor.framework.common.SecureX509TrustManager;
import com.hihonor.framework.network.grs.GrsApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.math.raw.Mod;

public abstract class CryptoUtils {
    /**
     * Lazily filled feature caches: null means not yet checked. cachedFlagK is set by cachedFlagM
     * and cachedFlagL by initCnGoogleFeature; once set they are never reset.
     */
    public static Boolean cachedFlagK = null;
    public static Boolean cachedFlagL = null;
    public static Boolean cachedFlagG = null;

    /**
     * Returns the first fragment that is a visible MemoryPreviewFragment whose export uuid equals
     * the given one, or null. Because Objects.equals is used, a null uuid matches a visible
     * preview whose exportData or uuid is null.
     */
    public static MemoryPreviewFragment findVisiblePreviewFragment(androidx.fragment.app.FragmentManager fragmentManager, String uuid) {
        Iterator iterator = fragmentManager.getFragments().iterator();
        while (iterator.hasNext()) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) iterator.next();
            if (fragment instanceof MemoryPreviewFragment && fragment.isVisible()) {
                MemoryPreviewFragment previewFragment = (MemoryPreviewFragment) fragment;
                ExportData exportData = previewFragment.exportData;
                String fragmentUuid = null;
                if (exportData != null) {
                    fragmentUuid = exportData.uuid;
                }
                if (Objects.equals(uuid, fragmentUuid)) {
                    return previewFragment;
                }
            }
        }
        return null;
    }

    /**
     * Opens a keystore from the app assets, named by the string GrsApp returns for "/" followed by
     * grs_sp.bks, with an empty password. Checked I/O and TLS setup failures are rethrown as
     * AssertionError, so callers get no null result to check.
     */
    public static SecureSSLSocketFactory createSecureSocketFactory(Context context) {
        try {
            InputStream stream = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            SecureX509TrustManager manager = new SecureX509TrustManager(stream, "");
            return new SecureSSLSocketFactory(manager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Despite the name, returns true for any mobile connection or metered Wi-Fi, not only roaming.
     * Internal codes: 0 other or none, 1 unmetered Wi-Fi or unknown, 2 metered Wi-Fi, 3 mobile, 4
     * mobile while roaming; codes 2, 3 and 4 give true.
     */
    public static boolean isRoamingNetwork(Context context) {
        ConnectivityManager manager = null;
        NetworkInfo activeNetworkInfo;
        Object systemService;
        int i;
        if (context != null && (systemService = context.getSystemService("connectivity")) instanceof ConnectivityManager) {
            activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
        } else {
            activeNetworkInfo = null;
        }
        // Type 0 is the mobile network type and type 1 is Wi-Fi in ConnectivityManager.
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
            Log.d("NetUtils", "using mobile network");
            i = 3;
        } else if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1) {
            Log.d("NetUtils", "using wifi network");
            if (context == null) {
                i = 1;
            } else {
                try {
                    // The metered hint is read by reflection on a vendor class; if the class or
                    // method is absent, or the call fails or returns a non-Boolean, Wi-Fi is
                    // treated as unmetered (code 1).
                    Class mClzz = Class.forName("com.hihonor.android.net.wifi.WifiManagerCommonEx");
                    Method method = mClzz.getMethod("getHwMeteredHint", Context.class);
                    Object target = mClzz.newInstance();
                    Object paramObject = method.invoke(target, context);
                    if (paramObject != null && (paramObject instanceof Boolean)) {
                        if (((Boolean) paramObject).booleanValue()) {
                            i = 2;
                        } else {
                            i = 1;
                        }
                    } else {
                        i = 1;
                    }
                } catch (ClassNotFoundException e) {
                    i = 1;
                    Log.e("NetUtils", "isMeteredWifi Exception, ex:" + e.getMessage());
                } catch (NoSuchMethodException e2) {
                    i = 1;
                    Log.e("NetUtils", "isMeteredWifi Exception, ex:" + e2.getMessage());
                } catch (IllegalAccessException e3) {
                    i = 1;
                    Log.e("NetUtils", "isMeteredWifi Exception, ex:" + e3.getMessage());
                } catch (IllegalArgumentException e4) {
                    i = 1;
                    Log.e("NetUtils", "isMeteredWifi Exception, ex:" + e4.getMessage());
                } catch (InvocationTargetException e5) {
                    i = 1;
                    Log.e("NetUtils", "isMeteredWifi Exception, ex:" + e5.getMessage());
                } catch (InstantiationException e6) {
                    i = 1;
                    Log.e("NetUtils", "isMeteredWifi Exception, ex:" + e6.getMessage());
                }
            }
        } else {
            Log.d("NetUtils", "using other network");
            i = 0;
        }
        // Only codes 3 and 2 go on to the roaming check, and it upgrades to 4 only when the active
        // network is mobile and the telephony service says roaming. Example: metered Wi-Fi gives
        // 2, the check logs "not using mobile network", the code stays 2 and the method still
        // returns true.
        if (i == 3 || i == 2) {
            if (context == null) {
                Log.e("NetUtils", "isNetworkRoaming context is null");
            } else {
                Object connectivityService = context.getSystemService("connectivity");
                if (connectivityService instanceof ConnectivityManager) {
                    manager = (ConnectivityManager) connectivityService;
                }
                if (manager == null) {
                    Log.e("NetUtils", "isNetworkRoaming couldn't get connectivity manager");
                } else {
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    Object phoneService = context.getSystemService("phone");
                    if (networkInfo != null && networkInfo.getType() == 0 && (phoneService instanceof TelephonyManager)) {
                        if (((TelephonyManager) phoneService).isNetworkRoaming()) {
                            Log.d("NetUtils", "network is roaming");
                            i = 4;
                        } else {
                            Log.d("NetUtils", "network is not roaming");
                        }
                    } else {
                        Log.d("NetUtils", "not using mobile network");
                    }
                }
            }
        }
        MiscUtils.logDebug(i, "getNetworkTypeForRoaming networkType:", "NetUtils");
        if (i == 3 || i == 2 || i == 4) {
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as any known network is CONNECTED or BLOCKED; a null context, no
     * connectivity manager or a null info array all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            Log.e("NetUtils", "isNetworkAvailable context is null");
            return false;
        }
        Object systemService = context.getSystemService("connectivity");
        ConnectivityManager connectivityManager;
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        if (connectivityManager == null) {
            Log.e("NetUtils", "isNetworkAvailable couldn't get connectivity manager");
        } else {
            NetworkInfo[] allInfo = connectivityManager.getAllNetworkInfo();
            if (allInfo == null) {
                Log.d("NetUtils", "isNetworkAvailable info is null");
                return false;
            }
            for (int i = 0; i < allInfo.length; i++) {
                NetworkInfo.DetailedState state = allInfo[i].getDetailedState();
                if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.BLOCKED) {
                    Log.d("NetUtils", "network is available");
                    return true;
                }
            }
        }
        Log.d("NetUtils", "network is not available");
        return false;
    }

    /**
     * Caches whether the device reports the watch hardware feature. Only the first call queries
     * the package manager; later calls ignore their context and return the stored value.
     */
    public static boolean cachedFlagM(Context context) {
        if (cachedFlagK == null) {
            boolean flag = context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
            cachedFlagK = flag;
        }
        return cachedFlagK.booleanValue();
    }

    /**
     * Looks up and caches the cn.google feature only on watch devices, so on other devices
     * cachedFlagL stays null.
     */
    public static void initCnGoogleFeature(Context context) {
        if (cachedFlagM(context)) {
            if (cachedFlagL == null) {
                boolean flag = context.getPackageManager().hasSystemFeature("cn.google");
                cachedFlagL = flag;
            }
            cachedFlagL.booleanValue();
        }
    }

    /**
     * A null item is still reported, with a null list and result code 100, before returning.
     * Otherwise the item is wrapped in a one-element list, reported with code 0 and passed to
     * SaveManager; item_type 2 is passed as the special-type flag.
     */
    public static void saveMemoryData(Activity activity, ExportData wantExportData) {
        if (wantExportData == null) {
            com.hihonor.framework.common.Logger.w("PreviewMenuActions", "save: exportData is null, return");
            ReportHelper.reportUserElementAction(null, 31, 100, ReportHelper.getWindowType(activity));
            return;
        }
        ArrayList<ExportData> arrayList = new ArrayList<>();
        arrayList.add(wantExportData);
        boolean isSpecialType = wantExportData.item_type == 2;
        ReportHelper.reportUserElementAction(arrayList, 31, 0, ReportHelper.getWindowType(activity));
        SaveManager.getInstance().handleSaveData(activity, arrayList, true, isSpecialType);
    }

    public static void notifyDependencyApkProgress(CryptoUtils controller, boolean isCancel) {
        controller.getClass();
        Log.i("HnDownloadController", "notifyDependencyApkProgress isCancel :" + isCancel);
        if (isCancel) {
            Log.i("HnDownloadController", "cancelUpgrade");
            new ArrayList<>();
            throw null;
        }
        throw null;
    }

    /**
     * Returns null for an empty path, a missing file, a hashing error or an empty digest;
     * otherwise a 64-character lowercase hex string for the 32-byte SHA-256 digest.
     */
    public static String fileSha256Hex(String filePath) {
        byte[] fileHash;
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        try {
            fileHash = fileSha256(file);
        } catch (Exception error) {
            ArrayUtil.logAmError("FileUtil", "get file code: error ", error);
            return null;
        }
        if (fileHash == null || fileHash.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(fileHash.length * 2);
        // Integer.toHexString sign-extends negative bytes, so each byte becomes one, two or eight
        // hex digits. Examples: 5 gives "5", padded to "05"; 26 gives "1a" unchanged; -1 gives
        // "ffffffff", trimmed to the last two characters "ff".
        for (byte b : fileHash) {
            String hexStr = Integer.toHexString(b);
            if (hexStr.length() == 1) {
                sb.append("0");
            } else if (hexStr.length() == 8) {
                hexStr = hexStr.substring(6);
            }
            sb.append(hexStr);
        }
        String resultHex = sb.toString();
        if (resultHex == null) {
            return null;
        }
        return resultHex.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Returns null when the path is not a regular file or when opening, reading or digest setup
     * throws. The file is streamed in 16384-byte chunks, so memory use does not grow with file
     * size. The stream closes through try-with-resources before the digest is finished.
     */
    public static byte[] fileSha256(File file) {
        MessageDigest messageDigest;
        if (!file.isFile()) {
            return null;
        }
        byte[] b = new byte[16384];
        try {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                messageDigest = MessageDigest.getInstance("SHA-256");
                while (true) {
                    // read may return fewer bytes than requested, so only the first i bytes of the
                    // buffer are fed to the digest; -1 marks end of file.
                    int i = fileInputStream.read(b, 0, 16384);
                    if (i == -1) {
                        break;
                    }
                    messageDigest.update(b, 0, i);
                }
            }
        } catch (Exception error) {
            ArrayUtil.logAmError("FileUtil", "getFileHash: error ", error);
            return null;
        }
        return messageDigest.digest();
    }

    public static void showDeleteDialog(Activity activity, ExportData exportData, Runnable runnable) {
        if (exportData == null) {
            com.hihonor.framework.common.Logger.w("PreviewMenuActions", "delete: exportData is null, return");
            return;
        }
        boolean needHintAutoCollect;
        // The auto-collect hint appears only for items with from_type 13, and only while the
        // stored tip counter is at most 1.
        if (exportData.from_type == 13
                && AppUtils2.getPrefInt(activity, "collectcenter", "delete_show_auto_collected_tips_counts") <= 1) {
            needHintAutoCollect = true;
        } else {
            needHintAutoCollect = false;
        }
        TextUtils.isEmpty(exportData.device_udid);
        // Items linked to personal info get a fixed title and message instead of the custom view,
        // and the confirm listener is told about the link.
        boolean personalInfo = PersonalInfoRepository.hasPropertyForReference(exportData.uuid);
        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(exportData, personalInfo, activity, runnable);
        DialogClickListener2 dialogClickListener2 = new DialogClickListener2(4, activity, exportData);
        String tag = CollectCenterUtils.TAG;
        LogHelper.info("Utils", "isNeedHintAutoCollect is " + needHintAutoCollect);
        Resources resources = activity.getResources();
        AlertDialog dialog = null;
        // The dialog theme is resolved by name at run time and wrapped around the activity, so the
        // builder uses that theme rather than the activity's own theme.
        int identifier = resources.getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, identifier);
        View view = CollectCenterUtils.createDeleteDialogView(activity, needHintAutoCollect);
        // When no view is created, no builder is used and the dialog passed on below stays null.
        if (view != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
            // The count in the title is always 1, since this path deletes one item; the second
            // format argument is not referenced by the pattern.
            String title = String.format(Locale.ROOT, "\u662f\u5426\u5220\u9664 %1$d \u6761\u8bb0\u5fc6\uff1f",
                    Integer.valueOf(1), Integer.valueOf(1));
            if (personalInfo) {
                builder.setTitle(StringIds.personal_info_delete_memory_dialog_title);
                builder.setMessage(StringIds.personal_info_delete_memory_dialog_tip);
            } else {
                builder.setTitle(title);
                builder.setView(view);
            }
            builder.setPositiveButton(StringIds.menu_delete, deleteConfirmListener);
            builder.setNegativeButton(StringIds.cancel, dialogClickListener2);
            dialog = builder.create();
        }
        CollectCenterUtils.showDialogWithLinks(dialog);
    }

    /**
     * Subclasses supply the primary and secondary item lists and their own cleanup; none of the
     * static helpers here call these.
     */
    public abstract ArrayList getPrimaryItems();

    public abstract ArrayList getSecondaryItems();

    public abstract void release();

}
