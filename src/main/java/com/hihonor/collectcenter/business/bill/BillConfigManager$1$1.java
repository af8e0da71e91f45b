/*
 * Gson TypeToken subclass whose getType() yields the full generic type EntryResponse<WalletConfig>
 * that WalletConfigCallback parses with.
 */
package com.hihonor.collectcenter.business.bill;

import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.business.bill.bean.EntryResponse;
import com.hihonor.collectcenter.business.bill.bean.WalletConfig;

 class BillConfigManager$1$1 extends TypeToken<EntryResponse<WalletConfig>> {
    public BillConfigManager$1$1(WalletConfigCallback callback) {}
}
