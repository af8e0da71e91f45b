/*
 * Keeps one process-wide client for a bound account service. getInstance creates the singleton
 * lazily under a class lock. onServiceConnected turns the connected IBinder into an AccountService
 * and stores it in cloudAccountService, and onServiceDisconnected clears that field under the
 * inherited lock.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public class CloudAccountClientManager extends BaseAIDLClientManager {
    public static volatile CloudAccountClientManager instance;
    public AccountService cloudAccountService;

    @Override
    public final String getServiceName() {
        return DebugLog.resolveServiceName(context);
    }

    private CloudAccountClientManager(Context context) {
        super(context);
    }

    /**
     * A null context returns null and creates nothing. The first non-null call builds the
     * instance, and later calls return that same instance whatever context they pass.
     */
    public static CloudAccountClientManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        synchronized (CloudAccountClientManager.class) {
            if (instance == null) {
                AppLogger2.infoIf("BaseAIDLClientManager", "AIDLClientManager init", true);
                instance = new CloudAccountClientManager(context);
            }
        }
        return instance;
    }

    @Override
    public final void onServiceConnected(IBinder iBinder) {
        int codeBase = AccountServiceStub.CODE_BASE;
        AccountService accountService;
        // A null binder stores null, so callers see no service.
        if (iBinder == null) {
            accountService = null;
        } else {
            // A binder living in this process hands back its own AccountService, which is used
            // directly. A remote binder, or a local object of another type, is wrapped in an
            // AccountServiceImpl that keeps the raw binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.hihonor.cloudservice.ICloudAccount");
            if (queryLocalInterface != null && (queryLocalInterface instanceof AccountService)) {
                accountService = (AccountService) queryLocalInterface;
            } else {
                AccountServiceImpl accountServiceImpl = new AccountServiceImpl();
                accountServiceImpl.binder = iBinder;
                accountService = accountServiceImpl;
            }
        }
        this.cloudAccountService = accountService;
    }

    @Override
    public final void onServiceDisconnected() {
        synchronized (lock) {
            this.cloudAccountService = null;
        }
    }
}
