/*
 * Runs the app's cross-device sync end to end under Robolectric against one SecondDevice peer,
 * built once for the whole class. Class setup creates the bus, attaches the peer as "peer-node"
 * and fills a device manager with this phone and the peer. Before each test the bus is put back
 * into the shadow service manager, and the device manager is made bindable through its descriptor
 * action. Each test sets the peer's sync switch, binds the session service and drives the exchange
 * from the peer, polling with await until the codes the peer recorded show the step it expects.
 */
package com.hihonor.collectcenter.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowUserManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import unnamed.DataBus;
import unnamed.DataBusProxy;
import unnamed.DataBusService;
import unnamed.DeviceManagerService;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Cross-device sync with a second phone: the device-manager stand-in reports it online with its sync
 * switch, the data-bus stand-in carries the sessions, and SecondDevice answers as the app on the
 * other phone. The session service that a device binds starts the app's sync code, which connects
 * to both services and exchanges items with the other phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondDeviceSyncTest {
    /**
     * System property that the app reads. It is set before the first test and again before each
     * test, so the value is in place whenever the device manager class first loads.
     */
    private static final String CAPABILITY = "msc.super_device.capability_level";
    /**
     * These three are static, so one bus, one device manager and one peer serve every test. The
     * peer's lists and the device properties carry over from one test to the next.
     */
    private static DataBusService bus;
    private static DeviceManagerService deviceManager;
    private static SecondDevice phone;

    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A phone with the super-device data flow (read once, when the device manager class loads). */
    @BeforeClass
    public static void superDevicePhone() {
        ShadowSystemProperties.override(CAPABILITY, "2");
        bus = new DataBusService();
        // The SecondDevice constructor attaches the peer to the bus under "peer-node", so the bus
        // has to exist first.
        phone = new SecondDevice(bus, "peer-node");
        deviceManager = new DeviceManagerService();
        // Both devices are registered with a node id and a udid. The first test later looks up
        // synced items by the peer's udid, "peer-udid".
        deviceManager.putDevice("local-node", "local-udid", "this phone", true);
        deviceManager.putDevice("peer-node", "peer-udid", "second phone", false);
    }

    @Before
    public void installServices() throws Exception {
        ShadowSystemProperties.override(CAPABILITY, "2");
        // Grants the app under test the distributed data-sync permission by name.
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC");
        shadowOf(app.getSystemService(UserManager.class)).setUserState(Process.myUserHandle(),
                ShadowUserManager.UserState.STATE_RUNNING_UNLOCKED);
        // The data bus is a system service, looked up in the service manager by name: Robolectric's
        // service manager makes a Binder of its own for a name, whose cached one is set to the bus.
        ShadowServiceManager.addBinderService(DataBusService.SERVICE_NAME, DataBus.class, new DataBusProxy());
        // Reflection into the shadow's private binderServices map: the entry for the bus name gets
        // its cachedBinder replaced by this test's bus, so a lookup by name returns the same
        // DataBusService the peer is attached to.
        Field services = ShadowServiceManager.class.getDeclaredField("binderServices");
        services.setAccessible(true);
        Object service = ((Map<?, ?>) services.get(null)).get(DataBusService.SERVICE_NAME);
        Field binder = service.getClass().getDeclaredField("cachedBinder");
        binder.setAccessible(true);
        binder.set(service, bus);
        // The device manager is a service of the device-service package, bound by its action.
        ComponentName component = new ComponentName("com.hihonor.ddmp", "com.hihonor.ddmp.DeviceManagerService");
        // Registers the component and an intent filter on the descriptor action, so an implicit
        // bind resolves to it; the bind then hands back deviceManager as the service.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component,
                new IntentFilter(DeviceManagerService.DESCRIPTOR));
        shadowOf(app).setComponentNameAndServiceForBindService(component, deviceManager);
    }

    /**
     * Builds an unsaved item whose name and text are the same string.
     */
    private WorkSpaceItemEntity item(String name) {
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_name = name;
        item.text = name;
        item.item_type = 4;
        return item;
    }

    /**
     * Polls up to 3000 times, sleeping 10 ms each round, and idles the main looper every round so
     * posted callbacks run. The final assert turns a timeout into a test failure instead of a
     * hang.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Binds the session service as the other device does and waits until the app knows that device. */
    private void bindSessionService() throws InterruptedException {
        // Creating the service is what starts the app's sync code.
        Robolectric.buildService(CollectCenterSessionService.class).create();
        StartTasks.awaitIdle();
        ProfileDeviceManager devices = ProfileDeviceManager.getInstance(app);
        await(() -> devices.getDeviceInfoByNodeId("peer-node") != null);
        // The connect callback runs on the client's own pool; it ends by handing tasks to the app's pool.
        ThreadPoolExecutor connectPool = (ThreadPoolExecutor) devices.mDeviceManager.executorService;
        // The connect pool must be idle with an empty queue before StartTasks.awaitIdle runs,
        // because only then are the tasks it hands to the app's pool already queued.
        await(() -> connectPool.getActiveCount() == 0 && connectPool.getQueue().isEmpty());
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itemsGoBothWaysBetweenThePhones() throws Exception {
        // Sets the peer's sync switch to 2 for this exchange; the next test uses 0 for a peer
        // whose switch is off.
        deviceManager.setProperty("peer-node", "hnCollectSync", "switch", 2);
        // Codes left over from an earlier test would let the ACK wait pass early.
        phone.codes.clear();
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao();
        WorkSpaceItemEntity mine = item("note on this phone");
        dao.insertItem(mine);
        WorkSpaceItemEntity theirs = item("note on the second phone");
        // This item exists only in the peer's list, under a fixed uuid that is looked up after the
        // sync.
        theirs.item_uuid = "peer-item-1";
        phone.items.add(theirs);
        bindSessionService();

        // Sequence: the peer sends an agreement request, and the app sends its items as a full
        // sync. On the last part the peer stores them, sends an ACK and sends its own items. When
        // the app acknowledges those, the peer records SYNC_CODE_ACK, which is what the wait
        // watches for.
        phone.requestSync();
        await(() -> phone.codes.contains(DistributedFilesManager.SYNC_CODE_ACK));
        // The app's remaining work is drained so its database writes land before the checks.
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> sent = new ArrayList<>();
        for (WorkSpaceItemEntity item : phone.received) {
            sent.add(item.item_uuid);
        }
        assertTrue(sent.contains(mine.item_uuid));
        // The peer's item is stored under the peer's udid, which the app found through the node
        // id.
        assertEquals(List.of("peer-item-1"), dao.getUuidsByDeviceUdid("peer-udid"));
        WorkSpaceItemEntity stored = dao.findByUuids(List.of("peer-item-1")).get(0);
        assertEquals("note on the second phone", stored.item_name);
        assertEquals(0, stored.mHide);
    }

    @Test
    public void aPhoneWithItsSyncSwitchOffIsAnsweredButGetsNoItems() throws Exception {
        deviceManager.setProperty("peer-node", "hnCollectSync", "switch", 0);
        phone.codes.clear();
        // Received is cleared as well, because this test asserts it is empty and the first test
        // filled it.
        phone.received.clear();
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao();
        dao.insertItem(item("note on this phone"));
        bindSessionService();

        phone.requestSync();
        await(() -> phone.codes.contains(DistributedFilesManager.AGREEMENT_RESPONSE));
        // Runs whatever the app's message handler has queued after the response, so a later full
        // sync would show up before the assertions.
        shadowOf(DistributedFilesManager.getInstance(app).mMessageHandler.getLooper()).idle();
        StartTasks.awaitIdle();

        // Exact list: nothing but the agreement response reached the peer.
        assertEquals(List.of(DistributedFilesManager.AGREEMENT_RESPONSE), phone.codes);
        assertTrue(phone.received.isEmpty());
    }

    @Test
    public void anHtmlRequestTheOtherPhoneNeverAnswersFails() throws Exception {
        deviceManager.setProperty("peer-node", "hnCollectSync", "switch", 2);
        bindSessionService();
        phone.codes.clear();
        WorkSpaceItemEntity theirs = item("web page on the second phone");
        // The udid ties the item to the peer, so the HTML request goes to "peer-node".
        theirs.device_udid = "peer-udid";
        // A one-element array, so the anonymous callback can set the flag.
        boolean[] failed = {false};
        DistributedFilesManager manager = DistributedFilesManager.getInstance(app);
        manager.requestCreateWebpageHtmlFile(List.of(theirs), new DistributedFilesManager.RequestWebpageHtmlCallback() {
            @Override
            public void requestFail() {
                failed[0] = true;
            }

            @Override
            public void requestSuccess(List<WorkSpaceItemEntity> list) {
            }
        });
        // The peer records the HTML request code but has no branch for it, so it never replies.
        await(() -> phone.codes.contains(DistributedFilesManager.SYNC_CODE_REQUEST_HTML));
        // Advancing the handler's looper by a minute lets messages delayed up to then run. Here
        // that reports the failure.
        shadowOf(manager.mMessageHandler.getLooper()).idleFor(Duration.ofMinutes(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failed[0]);
    }
}
