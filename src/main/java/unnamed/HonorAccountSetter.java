package unnamed;

import com.hihonor.collectcenter.business.bill.bean.WalletBill;

import java.util.function.Consumer;

/** Stamps each bill the wallet hands over with the caller's account id (kind 0). */
public final class HonorAccountSetter implements Consumer<WalletBill> {
    public final String honorAccountId;
    public final int kind;

    public HonorAccountSetter(String honorAccountId, int kind) {
        this.honorAccountId = honorAccountId;
        this.kind = kind;
    }

    @Override
    public void accept(WalletBill bill) {
        if (bill != null) {
            bill.setHonorAccountId(honorAccountId);
        }
    }
}
