/*
 * Binder interface descriptor, built by replacing each '$' in the literal with '.'.
 */
package unnamed;

import android.os.IInterface;

public interface IUnusedAppRestrictionsBackportCallback extends IInterface {
  String DESCRIPTOR =
      "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace(
          '$', '.');
}
