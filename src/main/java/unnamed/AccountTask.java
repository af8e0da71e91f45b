/*
 * Runnable that takes a context, a mode and an account list, and on run either passes the accounts
 * to VlmRequestHandler.generateSummary (mode 0) or writes them to accounts.xml after an
 * encrypt-version check (any other mode).
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class AccountTask implements Runnable {
  public final int mode;
  public final Context context;
  public final ArrayList accounts;

  public AccountTask(Context context, int mode, ArrayList accounts) {
    this.mode = mode;
    this.context = context;
    this.accounts = accounts;
  }

  @Override
  public final void run() {
    switch(this.mode) {
      case 0: {
        ArrayList accounts = this.accounts;
        VlmRequestHandler.generateSummary(false, this.context, accounts, false, null);
        break;
      }
      default: {
        ArrayList accounts = this.accounts;
        AppLogger2.infoIf("SDKAccountManager", "writeHnAccount", true);
        Context context = this.context;
        // Runs before the write and sits outside the try, so only exceptions from the write itself
        // are logged and swallowed.
        EncryptVersionStore.checkEncryptVersion(context, "accounts.xml");
        try {
          AppUtils4.writeAccountsXml(context, accounts);
        } catch (Exception e) {
          AppLogger2.info("SDKAccountManager", "Exception");
        }
      }
    }
  }
}
