/*
 * A binder interface with one call that takes a callback. DESCRIPTOR is built by turning every $
 * in the literal into a dot.
 */
package unnamed;

import android.os.IInterface;

public interface UnusedAppRestrictionsBackportService extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    void isPermissionRevocationEnabledForApp(IUnusedAppRestrictionsBackportCallback callback);
}
