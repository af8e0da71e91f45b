/*
 * Tests wallet bills against the account held by an AccountInfo, passing only bills whose account
 * id differs from that account's id.
 */
package unnamed;

import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.smartsearch.dev.util.TextUtils;

import java.util.function.Predicate;

public final class BillAccountFilter implements Predicate<WalletBill> {

    public final AccountInfo accountProvider;
    public final int mode;

    public BillAccountFilter(AccountInfo accountProvider, int mode) {
        this.mode = mode;
        this.accountProvider = accountProvider;
    }

    @Override
    public final boolean test(WalletBill walletBill) {
        // Both branches compare the bill's account id with accountProvider.accountId and negate
        // the result, so a bill on that same account gives false whatever the mode.
        switch (mode) {
            default:
                return !android.text.TextUtils.equals(walletBill.getHonorAccountId(), accountProvider.accountId);
            case 0:
                return !TextUtils.equals(walletBill.getHonorAccountId(), accountProvider.accountId);
        }
    }
}
