/*
 * Keeps account strings in the private "HonorAccount" SharedPreferences file, encrypting each
 * value through CommonUtils.encryptToHex when putValue writes it and trying keystore decryption
 * when readValue reads it. getInstance hands out one shared instance built from the first caller's
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AccountPrefs {

    private static final String FILE_MAINPREF = "HonorAccount";
    public final Context appContext;

    public final SharedPreferences prefs;
    public static AccountPrefs instance;

    public AccountPrefs(Context context) {
        prefs = context.getSharedPreferences(FILE_MAINPREF, Context.MODE_PRIVATE);
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls build only one instance; contexts passed on later
     * calls are ignored.
     */
    public static synchronized AccountPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AccountPrefs(context);
        }
        return instance;
    }

    public final String readValue(String str) {
        String valueBeforeDec = "";
        if (prefs != null) {
            valueBeforeDec = prefs.getString(str, "");
        }
        // The "rkey" entry is returned exactly as stored, skipping decryption.
        if (str.equals("rkey")) {
            return valueBeforeDec;
        }
        String valueAfterDec = CommonUtils.decryptFromKeystore(appContext, valueBeforeDec);
        // An empty decryption result falls back to the stored text, so a missing key still yields
        // "".
        if (!TextUtils.isEmpty(valueAfterDec)) {
            return valueAfterDec;
        }
        return valueBeforeDec;
    }

    public final void remove(String str) {
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            editor.remove(str).commit();
        }
    }

    public final void putValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            editor.putString(key, CommonUtils.encryptToHex(appContext, value)).commit();
        }
    }

}
