/*
 * Builds the AnimationWrapper for the held fragment once, through androidx.fragment.app.l.a, and
 * returns that cached result on every later call, ignoring later contexts.
 */
package unnamed;

import android.content.Context;

// Subclass of androidx.fragment.app.c that loads its AnimationWrapper once and caches it

public final class FragmentWrapper extends androidx.fragment.app.c {

    public AnimationWrapper cachedHost;
    public boolean isLoaded;
    public boolean isRetained;

    public FragmentWrapper(FragmentHolder fragmentHolder, CancellationSignal2 signal) {
        super(fragmentHolder, signal);
    }

    public final AnimationWrapper getFragmentHost(Context context) {
        // The isLoaded flag, not a null check, guards the cache, so a null result is also cached
        // and never rebuilt.
        if (isLoaded) {
            return this.cachedHost;
        }
        FragmentHolder holder = this.a;
        boolean z2 = holder.state == 2;
        boolean z3 = this.isRetained;
        AnimationWrapper host = androidx.fragment.app.l.a(context, holder.fragment, z2, z3);
        this.cachedHost = host;
        isLoaded = true;
        return host;
    }
}
