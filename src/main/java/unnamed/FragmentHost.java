/*
 * Wraps a callbacks object and forwards configuration and start dispatches to the object in its d
 * field; restoreLoaderNonConfig is deprecated and has an empty body.
 */
package unnamed;

import android.content.res.Configuration;

public final class FragmentHost {
    public final androidx.fragment.app.k mHost;

    public FragmentHost(androidx.fragment.app.k callbacks) {
        this.mHost = callbacks;
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        this.mHost.d.dispatchConfigurationChanged(newConfig);
    }

    public final void dispatchStart() {
        this.mHost.d.H();
    }

    @Deprecated
    public void restoreLoaderNonConfig(LoaderNonConfig loaderNonConfig) {
    }
}
