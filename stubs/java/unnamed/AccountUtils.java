package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.cloudservice.common.apkimpl.DummyActivity;
import com.hihonor.honorid.core.data.HonorAccount;

import java.util.ArrayList;

/**
 * Stand-in for the HONOR ID account SDK's shared helpers (sign-in is not rebuilt): the lock that
 * login results are handled under, the SDK's context once initialised (state), the accounts
 * AccountStore holds as AccountInfo (id = userId, name = accountName) and clearing them.
 */
public final class AccountUtils {
    public static final Object accountLock = new Object();

    /** The application context the SDK was initialised with, null before. */
    public static volatile Context state;

    private AccountUtils() {
    }

    public static void ensureInit(Context context) {
        if (state == null && context != null) {
            state = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Drops the stored accounts, in memory and in accounts.xml. */
    public static void clear(Context context) {
        AccountStore store = AccountStore.getInstance(context);
        synchronized (store.accounts) {
            store.accounts.clear();
        }
        EncryptVersionStore.clearStore(context, "accounts.xml");
    }

    /**
     * A login result arrived: the SDK would unregister the receiver the bundle names; the
     * stand-in registers none, so this only records it.
     */
    public static void handleReceiverBundle(Context context, Bundle bundle) {
        AppLogger2.infoIf("AccountUtils", "login result handled: " + (bundle == null ? null : bundle.keySet()), true);
    }

    public static void finishDummyActivity(DummyActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static AccountInfo[] getAccountInfos(Context context) {
        AccountStore store = AccountStore.getInstance(context);
        ArrayList<AccountInfo> infos = new ArrayList<>();
        synchronized (store.accounts) {
            for (HonorAccount account : store.accounts) {
                infos.add(new AccountInfo(account.e, account.d));
            }
        }
        return infos.toArray(new AccountInfo[0]);
    }

    /** The index of the account of that name, or -1. */
    public static int indexOfAccount(AccountInfo[] infos, String accountName) {
        if (infos == null) {
            return -1;
        }
        for (int i = 0; i < infos.length; i++) {
            if (infos[i] != null && android.text.TextUtils.equals(infos[i].accountName, accountName)) {
                return i;
            }
        }
        return -1;
    }
}
