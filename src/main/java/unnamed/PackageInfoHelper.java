/*
 * Constructing it fetches the context's PackageManager and drops the result, so no state is kept.
 */
package unnamed;

import android.content.Context;

public class PackageInfoHelper {

    public PackageInfoHelper(Context context) {
        context.getPackageManager();
    }
}
