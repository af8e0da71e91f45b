package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.honorid.core.data.HonorAccount;

import java.util.ArrayList;

/**
 * Stand-in for the HONOR ID account SDK's account manager (sign-in is not rebuilt): it keeps the
 * accounts that logins returned in this process, one per account name, and writes them to
 * accounts.xml through AccountTask.
 */
public final class AccountStore {
    private static AccountStore instance;

    public final ArrayList<HonorAccount> accounts = new ArrayList<>();

    private AccountStore() {
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore();
        }
        return instance;
    }

    /** Stores the account, replacing the one of the same account name, and writes the list. */
    public void saveAccount(Context context, HonorAccount account) {
        if (account == null) {
            return;
        }
        ArrayList<HonorAccount> copy;
        synchronized (accounts) {
            accounts.removeIf(stored -> TextUtils.equals(stored.d, account.d));
            accounts.add(account);
            copy = new ArrayList<>(accounts);
        }
        TaskExecutor.getInstance().execute(new AccountTask(context, 1, copy));
    }
}
