package unnamed;

import android.os.IInterface;

/**
 * Account SDK (sign-in is not rebuilt; plain stand-in): the account service's binder interface,
 * "com.hihonor.cloudservice.ICloudAccount", as CloudAccountClientManager binds it.
 */
public interface AccountService extends IInterface {
}
