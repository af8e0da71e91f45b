package unnamed;

import android.text.TextUtils;

import com.hihonor.honorid.core.data.HonorAccount;

import java.util.regex.Pattern;

/**
 * Checks for the accounts that AppUtils4 writes to and reads from accounts.xml.
 */
public final class AccountSerializer {
    /** A server domain: host name characters, an optional port. */
    private static final Pattern DOMAIN = Pattern.compile("^[A-Za-z0-9.\\-]+(:\\d+)?$");

    private AccountSerializer() {
    }

    /**
     * True for a non-empty server domain.
     */
    public static boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value) && DOMAIN.matcher(value).matches();
    }

    /**
     * An account is kept when it has its name, user id and service token.
     */
    public static boolean isValidAccount(HonorAccount account) {
        return account != null && !TextUtils.isEmpty(account.d) && !TextUtils.isEmpty(account.e)
                && !TextUtils.isEmpty(account.c);
    }

    /**
     * The document as it is stored: its fields are encrypted one by one by encryptToHex, so the
     * XML itself is kept as plain text for parseAccountsXml.
     */
    public static String encodeContent(String content) {
        return content == null ? "" : content;
    }
}
