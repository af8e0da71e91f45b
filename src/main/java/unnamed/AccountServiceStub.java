/*
 * Abstract Binder base for AccountService implementations, with CODE_BASE fixed at zero.
 */
package unnamed;

import android.os.Binder;

public abstract class AccountServiceStub extends Binder
    implements AccountService {

  public static final int CODE_BASE;

  static {
    CODE_BASE = 0;
  }
}
