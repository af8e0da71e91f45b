/*
 * Abstract hooks over PackageManager. Subclasses supply three lookups: the provider info of a
 * resolved entry, a package's signatures and the providers matching an intent. getSignatures may
 * throw NameNotFoundException for an unknown package.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import java.util.List;

public abstract class PackageQueryHelper {
    public abstract ProviderInfo getProviderInfo(ResolveInfo resolveInfo);

    public abstract Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException;

    public abstract List queryIntentProviders(PackageManager packageManager, Intent intent);
}
