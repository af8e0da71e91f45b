/*
 * Callback interface whose single method receives one WalletBill object.
 */
package unnamed;

import com.hihonor.collectcenter.business.bill.bean.WalletBill;

public interface WalletBillCallback {
    /**
     * 接收钱包账单
     *
     * @param walletBill 钱包账单对象
     */
    void onWalletBill(WalletBill walletBill);
}
