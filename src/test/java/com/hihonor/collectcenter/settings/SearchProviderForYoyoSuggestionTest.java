/*
 * Calls the suggestion provider directly, through the instance that the content resolver holds for
 * its authority, and sets the caller identity for each call. The helper sets both the calling
 * attribution source, which ContentProvider.getCallingPackage reads, and Robolectric's calling
 * uid, and resets the uid afterwards. The assistant package is installed under the same uid that
 * its calls carry. A call made as this app's own package and uid gets null.
 */
package com.hihonor.collectcenter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.AttributionSource;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.lang.reflect.Field;

/**
 * The assistant asks the suggestion provider, through its authority, whether the collect center
 * may be suggested; no other caller gets an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchProviderForYoyoSuggestionTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private static final Uri URI = Uri.parse("content://com.hihonor.collectcenter.yoyosuggestion");
    private static final String ASSISTANT = "com.hihonor.assistant";
    /**
     * The same uid is given to the installed assistant package and passed with every assistant
     * call, so package and uid agree.
     */
    private static final int ASSISTANT_UID = 10123;

    private final Context context = RuntimeEnvironment.getApplication();
    private SearchProviderForYoyoSuggestion provider;

    /** The provider that Android finds under the authority; the next call comes from caller. */
    @SuppressWarnings("unchecked")
    private Bundle call(String caller, int uid, String method) throws ReflectiveOperationException {
        // What Android's binder transport records for the call (ContentProvider.getCallingPackage).
        Field source = ContentProvider.class.getDeclaredField("mCallingAttributionSource");
        // The field is private to ContentProvider. It holds a ThreadLocal, so the value set here
        // applies only to calls made on this thread.
        source.setAccessible(true);
        ((ThreadLocal<AttributionSource>) source.get(provider))
                .set(new AttributionSource.Builder(uid).setPackageName(caller).build());
        // Sets the uid that Binder.getCallingUid reports. The finally block resets it even when
        // the call throws, so it does not carry into later calls.
        ShadowBinder.setCallingUid(uid);
        try {
            // Calls the provider object itself with the authority as the first argument, so no
            // resolver or binder stands between the set identity and the provider.
            return provider.call(URI.getAuthority(), method, null, null);
        } finally {
            ShadowBinder.reset();
        }
    }

    @Before
    public void findProviderAndInstallAssistant() {
        // The client hands back the local provider registered for the authority. Once the instance
        // is taken the client is closed, and the instance is kept for direct calls.
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(URI);
        provider = (SearchProviderForYoyoSuggestion) client.getLocalContentProvider();
        client.close();
        PackageInfo info = new PackageInfo();
        info.packageName = ASSISTANT;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = ASSISTANT;
        info.applicationInfo.uid = ASSISTANT_UID;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void assistantLearnsWhetherCollectingIsOn() throws Exception {
        // With collect_center_switch never written, enable is false, while showCondition is
        // already true.
        Bundle off = call(ASSISTANT, ASSISTANT_UID, "querySettingConfig");
        assertFalse(off.getBoolean("enable"));
        assertTrue(off.getBoolean("showCondition"));

        Settings.System.putInt(context.getContentResolver(), "collect_center_switch", 1);
        Bundle on = call(ASSISTANT, ASSISTANT_UID, "querySettingConfig");
        assertTrue(on.getBoolean("enable"));
    }

    @Test
    public void otherMethodsAndOtherCallersGetNoSettings() throws Exception {
        // From the assistant, an unknown method gets an empty bundle. From another caller, the
        // right method gets null, so the two refusals look different.
        assertEquals(0, call(ASSISTANT, ASSISTANT_UID, "queryAll").size());
        assertNull(call(context.getPackageName(), Process.myUid(), "querySettingConfig"));
    }
}
