/*
 * Makes the next calls into one of the app's providers look as if another package made them. It
 * installs pkg in the shadow package manager under one fixed uid with the given flags, sets that
 * uid as the Binder calling uid, and stores an AttributionSource for pkg in the provider's
 * thread-local calling source. That last value lives in a ThreadLocal, so it holds only for
 * provider calls made on the thread that called callFrom.
 */
package com.hihonor.collectcenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.AttributionSource;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.lang.reflect.Field;

/**
 * What the binder transport records for a call into one of the app's providers: the next calls
 * to the provider under authority come from pkg, installed with the given flags.
 */
public final class ProviderCaller {
    private static final int CALLER_UID = 10123;

    private ProviderCaller() {
    }

    /**
     * The field's value is read as a raw Object and cast to ThreadLocal<AttributionSource>, which
     * the compiler cannot check.
     */
    @SuppressWarnings("unchecked")
    public static void callFrom(String authority, String pkg, int flags) throws ReflectiveOperationException {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = CALLER_UID;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        ShadowBinder.setCallingUid(CALLER_UID);
        // getLocalContentProvider returns the provider object running in this process, whose
        // fields can be set directly.
        ContentProvider provider = app.getContentResolver().acquireContentProviderClient(authority)
                .getLocalContentProvider();
        // The calling source is a non-public field of ContentProvider, so it is reached by
        // reflection.
        Field field = ContentProvider.class.getDeclaredField("mCallingAttributionSource");
        field.setAccessible(true);
        ((ThreadLocal<AttributionSource>) field.get(provider))
                .set(new AttributionSource.Builder(CALLER_UID).setPackageName(pkg).build());
    }
}
