/*
 * Drives the memory provider through its call and query entry points and checks who gets an
 * answer. A system wallet caller can delete bill records, and its failed updates leave the stored
 * bills unchanged. A system assistant caller gets personal info as one JSON cell, while other
 * callers get null. Each test names its caller with ProviderCaller.callFrom before calling, and
 * the refusal test switches callers midway, so the caller counts for the calls after it. Bills are
 * seeded through the workspace item DAO, and closeDatabase runs after every test so each one
 * starts from an empty collection.db.
 */
package com.hihonor.collectcenter.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.collectcenter.ProviderCaller;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WorkSpaceItemDaoImpl;

/**
 * The memory provider answers the system apps that access_authority.json names (the
 * wallet's bill records, the assistant's personal info) and refuses every other caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryProviderTest {
    private static final String AUTHORITY = "com.hihonor.collectcenter.external.MemoryProvider";

    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // The static instance is closed and cleared before the file is deleted, so a later
        // getInstance in the same process does not keep a handle to the removed database.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        app.deleteDatabase("collection.db");
    }

    /**
     * arg names the operation, such as delete_record or update_record, under the fixed method
     * "AiAccount". The reply keeps its JSON text under the key "AiAccount", and a refused caller
     * gets a null Bundle.
     */
    private Bundle call(String arg, Bundle extras) {
        // The binder transport hands a call through the overload with the authority.
        return app.getContentResolver().acquireContentProviderClient(AUTHORITY).getLocalContentProvider()
                .call(AUTHORITY, "AiAccount", arg, extras);
    }

    /**
     * item_uuid is never set here but is read after insertItem, so the insert must fill it. The
     * second DAO call gets that uuid and the bills JSON, which storedBills reads back from the
     * item's bills field.
     */
    private String storeBills(String bills) {
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_name = "receipt.jpg";
        item.item_type = 2;
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao();
        dao.insertItem(item);
        dao.clearParentUuid(item.item_uuid, bills);
        return item.item_uuid;
    }

    private String storedBills(String uuid) {
        return ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao()).findByUuid(uuid).bills;
    }

    @Test
    public void walletDeletesOneOfItsBillRecords() throws Exception {
        // Three records a, b and c are stored. Deleting ["b"] must leave a and c and no b.
        String uuid = storeBills("[{\"recordId\":\"a\"},{\"recordId\":\"b\"},{\"recordId\":\"c\"}]");
        // The package name and FLAG_SYSTEM together make the wallet an accepted caller.
        ProviderCaller.callFrom(AUTHORITY, "com.hihonor.wallet", ApplicationInfo.FLAG_SYSTEM);
        Bundle extras = new Bundle();
        extras.putString("requestId", uuid);
        extras.putStringArray("recordIds", new String[]{"b"});

        Bundle result = call("delete_record", extras);

        assertTrue(result.getString("AiAccount").contains("\"status\":\"success\""));
        String left = storedBills(uuid);
        assertTrue(left.contains("\"a\"") && left.contains("\"c\"") && !left.contains("\"b\""));
    }

    @Test
    public void updateWithoutAMatchingOldRecordFailsAndKeepsTheBills() throws Exception {
        String bills = "[{\"recordId\":\"a\"},{\"recordId\":\"b\"}]";
        String uuid = storeBills(bills);
        ProviderCaller.callFrom(AUTHORITY, "com.hihonor.wallet", ApplicationInfo.FLAG_SYSTEM);
        Bundle extras = new Bundle();
        extras.putString("requestId", uuid);
        extras.putString("honorAccountId", "acc");
        extras.putString("bills", "[{\"recordId\":\"x\",\"oldRecordId\":\"z\"}]");

        // The update names oldRecordId "z", which matches neither stored record a nor b. It
        // reports failure, and the stored string stays equal to the original character for
        // character.
        assertTrue(call("update_record", extras).getString("AiAccount").contains("\"status\":\"failure\""));
        assertEquals(bills, storedBills(uuid));
        // Without a request id the wallet is told so.
        assertTrue(call("delete_record", new Bundle()).getString("AiAccount").contains("Param requestId is null"));
    }

    @Test
    public void updateWithoutBillsFailsAndKeepsTheBill() throws Exception {
        String bills = "[{\"recordId\":\"a\"}]";
        String uuid = storeBills(bills);
        ProviderCaller.callFrom(AUTHORITY, "com.hihonor.wallet", ApplicationInfo.FLAG_SYSTEM);
        Bundle extras = new Bundle();
        extras.putString("requestId", uuid);
        extras.putString("honorAccountId", "acc");

        // update_record without a "bills" extra fails and leaves the one stored record as it was.
        assertTrue(call("update_record", extras).getString("AiAccount").contains("\"status\":\"failure\""));
        assertEquals(bills, storedBills(uuid));
    }

    @Test
    public void assistantQueriesPersonalInfoAsOneJsonCell() throws Exception {
        // The assistant is accepted as a system app for the AllPersonalInfo query.
        ProviderCaller.callFrom(AUTHORITY, "com.hihonor.brain", ApplicationInfo.FLAG_SYSTEM);
        Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://" + AUTHORITY + "/AllPersonalInfo"), null, null, null, null);
        // The cursor has a single column named after the URI's path segment. Its first row holds a
        // JSON array, so the text starts with "[".
        assertEquals("AllPersonalInfo", cursor.getColumnName(0));
        assertTrue(cursor.moveToFirst());
        assertTrue(cursor.getString(0).startsWith("["));
    }

    @Test
    public void callersNotNamedOrNotSystemAreRefused() throws Exception {
        // Flags of 0 make the wallet a non-system app, so both the call and the query return null.
        ProviderCaller.callFrom(AUTHORITY, "com.hihonor.wallet", 0);
        assertNull(call("delete_record", new Bundle()));
        assertNull(app.getContentResolver().query(
                Uri.parse("content://" + AUTHORITY + "/AllPersonalInfo"), null, null, null, null));
        // The assistant is a system app, yet it still gets null on the delete_record call path.
        ProviderCaller.callFrom(AUTHORITY, "com.hihonor.brain", ApplicationInfo.FLAG_SYSTEM);
        assertNull(call("delete_record", new Bundle()));
    }
}
