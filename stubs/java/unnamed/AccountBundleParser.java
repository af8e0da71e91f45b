package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.honorid.core.data.HonorAccount;

/**
 * Reads the account that a login result bundle carries, keyed as accounts.xml names the fields
 * (see HonorAccount.a). A missing bundle gives no account.
 */
public final class AccountBundleParser {
    private AccountBundleParser() {
    }

    public static HonorAccount parse(Context context, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        HonorAccount account = new HonorAccount();
        account.a(bundle);
        return account;
    }
}
