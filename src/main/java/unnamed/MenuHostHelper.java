package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {
    public final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();
    public final HashMap c = new HashMap();
    public final Runnable invalidateCallback;

    public MenuHostHelper(Runnable runnable) {
        this.invalidateCallback = runnable;
    }

    /**
     * Keys in c are always null, so c holds at most one registration. Each call detaches the
     * previous one before storing its replacement.
     */
    public final void a(g24 owner) {
        this.providers.add(null);
        this.invalidateCallback.run();
        u14 lifecycle = owner.getLifecycle();
        HashMap hashMap = this.c;
        // Detaches the observer registered earlier under the same key.
        kj4 entry = (kj4) hashMap.remove(null);
        if (entry != null) {
            entry.a.b(entry.b);
            // The entry's observer reference is dropped once it has been detached.
            entry.b = null;
        }
        jj4 observer = new jj4(this, 0);
        hashMap.put(null, new kj4(lifecycle, observer));
    }

    /**
     * Replaces the registration the same way as a(), but neither touches providers nor runs invalidateCallback.
     */
    public final void b(g24 owner, s14 state) {
        u14 lifecycle = owner.getLifecycle();
        HashMap hashMap = this.c;
        kj4 entry = (kj4) hashMap.remove(null);
        if (entry != null) {
            entry.a.b(entry.b);
            entry.b = null;
        }
        ij4 observer = new ij4(this, state);
        hashMap.put(null, new kj4(lifecycle, observer));
    }

    /**
     * Removes one null from providers, detaches any registration, then runs invalidateCallback. An empty map is covered by
     * the null check.
     */
    public final void removeMenuProvider() {
        this.providers.remove(null);
        kj4 entry = (kj4) this.c.remove(null);
        if (entry != null) {
            entry.a.b(entry.b);
            entry.b = null;
        }
        this.invalidateCallback.run();
    }
}
