/*
 * Builds one LockHolder2 from the context with argument 9 and keeps it for the holder's lifetime.
 */
package unnamed;

import android.content.Context;

public final class ResourceHolder {
    public final LockHolder2 helper;

    public ResourceHolder(Context context) {
        LockHolder2 lockHolder2 = new LockHolder2(context, 9);
        this.helper = lockHolder2;
    }
}
