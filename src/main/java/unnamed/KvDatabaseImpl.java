/*
 * Concrete KvDatabase that passes its String and Class arguments straight to the superclass.
 */
package unnamed;

import com.hihonor.android.kvdb.KvDatabase;

public final class KvDatabaseImpl extends KvDatabase {
    public KvDatabaseImpl(String str, Class cls) {
        super(str, cls);
    }
}
