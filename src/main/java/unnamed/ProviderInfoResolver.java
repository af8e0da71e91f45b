/*
 * Supplies the content-provider versions of PackageQueryHelper's hooks: provider info from a
 * ResolveInfo, the providers matching an intent, and a package's signatures.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import java.util.List;

public final class ProviderInfoResolver extends PackageQueryHelper {

    @Override
    public ProviderInfo getProviderInfo(ResolveInfo resolveInfo) {
        return resolveInfo.providerInfo;
    }

    @Override
    public List queryIntentProviders(PackageManager pm, Intent intent) {
        return pm.queryIntentContentProviders(intent, 0);
    }

    @Override
    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException for a package that is not installed; GET_SIGNATURES makes
        // the signatures array get filled in.
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
