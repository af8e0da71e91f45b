/*
 * Watches activity lifecycle events. On a fresh creation it reads a CallingInfo from the launching
 * intent's "__CallingInfo__" bundle extra. When that info is present, it lazily creates a shared
 * map holder and looks up the wrapper stored under the null key; if one is found, it builds and
 * caches that wrapper's listener on first use. When a finishing activity is destroyed, its intent
 * is wrapped again; the other callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class CallingInfoLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The owner argument is not stored.
     */
    public CallingInfoLifecycleCallbacks(CallbackOwner owner) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A non-null savedInstanceState means the activity is being recreated, so the calling info
        // is read only on its first creation.
        if (savedInstanceState == null) {
            Intent intent = activity.getIntent();
            IntentWrapper intentWrapper = new IntentWrapper(intent);
            IntentHolder intentHolder = intentWrapper.intentHolder;
            intentHolder.getClass();
            ListenerWrapper2 observer = null;
            Intent intent2 = intentHolder.intent;
            Bundle callingInfoBundle = null;
            try {
                callingInfoBundle = intent2.getBundleExtra("__CallingInfo__");
            } catch (Exception e) {
                // an unreadable extra is treated as absent
            }
            CallingInfo callingInfo = null;
            if (callingInfoBundle != null) {
                // The bundle is deserialized onto a fresh CallingInfo. Without the extra,
                // callingInfo stays null and nothing below runs.
                callingInfo = (CallingInfo) new BundleDeserializer().deserialize(callingInfoBundle, new CallingInfo());
            }
            if (callingInfo != null) {
                activity.getCallingActivity();
                LazyHolder2 lazyHolder2 = SharedHolder.sharedInstance;
                // Double-checked creation: the outer test skips the lock once the holder exists,
                // and the inner test under the lock lets only one thread install a holder with its
                // empty map.
                if (((LazyMapHolder) lazyHolder2.value) == null) {
                    synchronized (lazyHolder2.lock) {
                        if (((LazyMapHolder) lazyHolder2.value) == null) {
                            LazyMapHolder mapHolder = new LazyMapHolder();
                            mapHolder.mapFor21 = new HashMap();
                            lazyHolder2.value = mapHolder;
                        }
                    }
                }
                // The lookup uses a null key, which HashMap allows. With no entry under null,
                // observer stays null.
                DelegatingWrapper2 wrapper = (DelegatingWrapper2) ((HashMap) ((LazyMapHolder) lazyHolder2.value).mapFor21).get(null);
                if (wrapper != null) {
                    // The listener wrapper is built once for each wrapper, after prepare, and
                    // reused on later creations.
                    if (wrapper.listenerWrapper == null) {
                        wrapper.prepare();
                        ListenerWrapper2 created = new ListenerWrapper2();
                        wrapper.config.getClass();
                        created.setInterceptor(null);
                        wrapper.listenerWrapper = created;
                    }
                    observer = wrapper.listenerWrapper;
                }
                if (observer != null) {
                    observer.getClass();
                }
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity.isFinishing()) {
            Intent intent = activity.getIntent();
            new IntentWrapper(intent);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
