/*
 * Calls the capability service's binder the way a remote host would. A tool name and a null
 * argument bundle are written into a parcel, the first call code is sent, and the reply parcel is
 * read back. The helper grants or withholds the bind permission before binding. With that, one
 * test reads the open tool's full reply, one reads the refusal code for an unknown name, and one
 * expects a SecurityException.
 */
package com.hihonor.collectcenter.mcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The assistant's agent host binds the capability service and calls its tools through the
 * binder: the one tool opens the memory list through a pending intent; other names are refused,
 * and callers without the bind permission are turned away.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCapabilitiesTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * Each call builds a new service instance. With permitted false nothing is granted, so the
     * refusal test relies on the application not holding the permission by default; the exception
     * may surface anywhere inside this helper.
     */
    private Parcel call(String tool, boolean permitted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (permitted) {
            shadowOf(app).grantPermissions("com.hihonor.android.mcp.permission.BIND_MCP_SERVICE");
        }
        IBinder binder = Robolectric.buildService(CollectCenterMcpService.class).create().get().onBind(null);
        assertNotNull(binder);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeString(tool);
        data.writeBundle(null);
        binder.transact(Binder.FIRST_CALL_TRANSACTION, data, reply, 0);
        // Rewinds the reply so reading starts at its head. readException consumes the exception
        // header and rethrows an exception recorded there; on a clean reply it just moves past it.
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    @Test
    public void openToolAnswersWithTextAndAPendingIntentToTheMemoryList() throws Exception {
        Parcel reply = call("openCollectCenterByMcp", true);
        // Reply order is a status code (0 on success), then a message string this test skips, then
        // the data bundle, then the extras bundle.
        assertEquals(0, reply.readInt());
        reply.readString();
        Bundle data = reply.readBundle(getClass().getClassLoader());
        Bundle extras = reply.readBundle(getClass().getClassLoader());
        assertEquals("application/json", data.getString("mimeType"));
        assertTrue(data.getString("content").contains("pd_collectcenter_action"));
        // The JSON content names the same key under which the extras bundle carries the
        // PendingIntent.
        PendingIntent pendingIntent = extras.getParcelable("pd_collectcenter_action");
        assertEquals(FullScreenWindowActivity.class.getName(),
                shadowOf(pendingIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(pendingIntent).getSavedIntent().getBooleanExtra(CollectCenterMcpService.MCP_FROM_TAG, false));
    }

    @Test
    public void unknownToolIsRefusedWith3001() throws Exception {
        Parcel reply = call("deleteEverything", true);
        // An unknown tool gets status 3001, and its message repeats the tool name.
        assertEquals(3001, reply.readInt());
        assertEquals("Can't find the method: deleteEverything", reply.readString());
    }

    @Test(expected = SecurityException.class)
    public void callerWithoutTheBindPermissionIsTurnedAway() throws Exception {
        call("openCollectCenterByMcp", false);
    }
}
