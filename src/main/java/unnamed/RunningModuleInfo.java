/*
 * Wraps a Context in a reference whose numeric key comes from a global counter, registering the
 * context in ObjectRegistry under that key. The wrapper can then be written into a Bundle and
 * attached to an Intent under a fixed extra key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hmf.services.ui.internal.ReferenceTypeImpl;

public class RunningModuleInfo implements UtilsContract {
    public final static transient BundleDeserializer bundler = new BundleDeserializer();
    public final ReferenceTypeImpl moduleInfo;

    public RunningModuleInfo() {
        this.moduleInfo = null;
    }

    public RunningModuleInfo(Context context) {
        ObjectRegistry registry = ObjectRegistry.INSTANCE;
        if (context != null) {
            // Each instance takes a fresh id, so wrapping the same context twice gives two keys
            // and two registry entries. A null context throws before any id is consumed.
            long id = ObjectRegistry.idCounter.getAndIncrement();
            Long key = id;
            registry.entries.put(id, context);
            ReferenceTypeImpl reference = new ReferenceTypeImpl();
            reference.key = key;
            reference.value = context;
            this.moduleInfo = reference;
        } else {
            throw new IllegalArgumentException("value cannot be null.");
        }
    }

    public void attachTo(Intent intent) {
        Bundle bundle = new Bundle();
        BundleDeserializer.writeTo(bundle, this);
        intent.putExtra("__RunningModuleInfo__", bundle);
    }
}
