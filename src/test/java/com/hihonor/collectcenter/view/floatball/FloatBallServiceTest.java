/*
 * Tests the float ball service and what it leads to: the invisible capsule screen, the binders it
 * hands out, the drag path through CollectSystemUIService, the capsule notification's tap targets,
 * and the overlay permission flow that ends in the side window. Most tests drive one component
 * through Robolectric and then read the next started intent after idling the main looper. The
 * service's lastShowTime and gestureBinder fields and the singleton managers are read or set
 * directly. The last test mixes looper idling with real sleeps, because the window code counts
 * time on the wall clock.
 */
package com.hihonor.collectcenter.view.floatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.collect.capsulenotification.NotificationCapsuleReceiver;
import com.hihonor.collectcenter.collect.floatcollect.CollectSystemUIService;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.collectcenter.view.capsulewindow.view.OverlayPermitActivity;
import com.hihonor.collectcenter.view.common.CollectBaseRecycleView;
import com.hihonor.collectcenter.view.main.MainView;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import unnamed.CapsuleNotificationManager;
import unnamed.CapsuleStatus;
import unnamed.EnhancedServiceUtil;
import unnamed.FullScreenAdapter;
import unnamed.FullScreenController;
import unnamed.SmallWindowManager;
import unnamed.ViewIds;

/**
 * Float ball, side window and capsule: the system starts FloatBallService, which goes to
 * the foreground and opens the invisible capsule screen; the capsule notification's actions open
 * what they name and remove the capsule.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallServiceTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper first, so that starts the code posts rather than makes at once are
     * queued before the queue is read. Returns null when nothing is left.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void startGoesForegroundAndOpensTheCapsule() {
        ServiceController<FloatBallService> controller =
                Robolectric.buildService(FloatBallService.class, new Intent()).create().startCommand(0, 1);

        // A recorded last foreground notification shows that the service called startForeground
        // while handling its start.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        Intent capsule = nextStarted();
        assertEquals(CapsuleProcessActivity.class.getName(), capsule.getComponent().getClassName());
        assertTrue(capsule.getBooleanExtra("startBackActivity", false));
    }

    @Test
    public void repeatsSelfCallsAndTheOpenTransGateShowNoCapsule() {
        // The service is only created; the test calls onStartCommand itself, so it controls the
        // start ids and the timing between calls.
        FloatBallService service = Robolectric.buildService(FloatBallService.class).create().get();
        // A second start within 500 ms (of the wall clock) is dropped: it follows the first at once.
        service.onStartCommand(new Intent(), 0, 1);
        service.onStartCommand(new Intent(), 0, 2);
        // Two calls give exactly one start: the first is taken and the queue is empty afterwards.
        assertNotNull(nextStarted());
        assertNull(nextStarted());

        // Zeroing lastShowTime puts the last show far in the past, so the 500 ms check passes. The
        // next call can then be refused only for its own reason: here, a caller_pid equal to this
        // process's pid.
        service.lastShowTime = 0;
        service.onStartCommand(new Intent().putExtra("caller_pid", Process.myPid()), 0, 3);
        assertNull(nextStarted());

        // Reset again so that only the transgate_switch setting, and not the time check, decides
        // the call below.
        service.lastShowTime = 0;
        Settings.System.putInt(context.getContentResolver(), "transgate_switch", 1);
        service.onStartCommand(new Intent(), 0, 4);
        assertNull(nextStarted());
    }

    @Test
    public void dockBarGetsAMessengerOthersTheGestureBinder() {
        // onBind picks by the intent's identifier. The dock bar's identifier gets a binder that a
        // Messenger can wrap, which is not gestureBinder. Any other identifier gets gestureBinder
        // itself.
        FloatBallService service = Robolectric.buildService(FloatBallService.class).create().get();
        IBinder dockBar = service.onBind(new Intent().setIdentifier("com.hihonor.hndockbar"));
        assertNotNull(new Messenger(dockBar));
        assertFalse(dockBar == service.gestureBinder);
        assertSame(service.gestureBinder, service.onBind(new Intent().setIdentifier("com.example.app")));
        // gestureBinder answers queryLocalInterface with itself for this descriptor, so a caller
        // in the same process receives the object rather than a proxy.
        assertSame(service.gestureBinder,
                service.gestureBinder.queryLocalInterface("com.hihonor.android.app.IGestureCollectionService"));
    }

    @Test
    public void systemUiDragOpensTheCapsuleInTheDragScene() {
        // The drag event rides along; the capsule screen asks for its drop permissions.
        Intent intent = new Intent().putExtra("dragData", (android.os.Parcelable) null);
        // The extra is a null Parcelable, which shows the capsule still opens in the drag scene
        // when no drag event is present.
        Robolectric.buildService(CollectSystemUIService.class, intent).create().startCommand(0, 1);

        Intent capsule = nextStarted();
        assertEquals(CapsuleProcessActivity.class.getName(), capsule.getComponent().getClassName());
        assertEquals("dragScene", capsule.getStringExtra("scene"));
    }

    @Test
    public void capsulePreviewActionOpensTheItem() {
        // The pending intent wraps the preview intent for item-7. The shadow hands back the saved
        // intent that a tap would send, whose action is action.preview.
        PendingIntent pending = CapsuleOperationActivity.createPreviewPendingIntent(
                CapsuleOperationActivity.createPreviewIntent(context, "item-7"));
        Intent tap = shadowOf(pending).getSavedIntent();
        assertEquals("action.preview", tap.getAction());

        // Only create() runs, so the preview start and the finish both happen in onCreate.
        CapsuleOperationActivity activity = Robolectric.buildActivity(CapsuleOperationActivity.class, tap).create().get();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("is_from_capsule_operation", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void capsuleWithoutATargetOrActionOpensTheListOrNothing() {
        // An action.preview tap with no item falls back to the full-screen list, named here by its
        // class-name string.
        Intent tap = new Intent(context, CapsuleOperationActivity.class).setAction("action.preview");
        CapsuleOperationActivity activity = Robolectric.buildActivity(CapsuleOperationActivity.class, tap).create().get();
        assertEquals("com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // action.add.parking starts no screen here, but the activity still finishes.
        activity = Robolectric.buildActivity(CapsuleOperationActivity.class,
                new Intent(context, CapsuleOperationActivity.class).setAction("action.add.parking")).create().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expressCodeCapsuleTapRemovesTheCapsule() {
        CapsuleNotificationManager manager = CapsuleNotificationManager.getInstance();
        Intent express = new Intent().putExtra("expressTitle", "取件码 8-2-1101")
                .putExtra("expressContent", "Station 3");
        // showExpressCodeCapsule writes the notification's id into the intent it is given. The -1
        // default at the next line would show if it did not.
        manager.showExpressCodeCapsule(CapsuleStatus.STATUS_NEED_CLICK, express);
        int id = express.getIntExtra("notificationId", -1);
        assertNotNull(shadowOf(manager.notificationManager).getNotification(CapsuleNotificationManager.NOTIFY_TAG, id));

        // The capsule's intent, carrying that id, travels as extra_intent. After the receiver
        // runs, the notification under NOTIFY_TAG and that id is gone.
        new NotificationCapsuleReceiver().onReceive(context,
                new Intent("action.add.expressCode").putExtra("extra_intent", express));
        assertNull(shadowOf(manager.notificationManager).getNotification(CapsuleNotificationManager.NOTIFY_TAG, id));
    }

    @Test
    public void overlayResultOpensTheSideWindowWithTheMemoryList() throws InterruptedException {
        // A singleton shared across tests. The finally block removes its root view whatever the
        // assertions do.
        SmallWindowManager manager = SmallWindowManager.INSTANCE;
        // The window's animation lock runs on the wall clock; an earlier test may have left it on.
        EnhancedServiceUtil.switchRecentlyOn = false;
        Intent ask = new Intent(context, OverlayPermitActivity.class).putExtra("permission", "overlay");
        OverlayPermitActivity permit = Robolectric.buildActivity(OverlayPermitActivity.class, ask).setup().get();
        // The positive button leads to the system settings page. After the idle, that page is the
        // next activity started for a result.
        permit.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult page = shadowOf(permit).getNextStartedActivityForResult();
        try {
            // The settings page that the dialog opened has allowed the overlay window.
            shadowOf(context).grantPermissions("android.permission.SYSTEM_ALERT_WINDOW");
            // The user has not agreed to collecting yet, so the result's posted step opens the window.
            shadowOf(permit).receiveResult(page.intent, Activity.RESULT_OK, null);
            // Three rounds, each waiting for the start tasks and then idling the main looper, so
            // work that one side hands to the other runs through before the window is checked.
            for (int i = 0; i < 3; i++) {
                StartTasks.awaitIdle();
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(manager.isFloatState());
            assertNotNull(manager.getPageView());
            // The floating window's page is a MainView. Its controller is the current page, a
            // FullScreenController, and its list uses FullScreenAdapter.
            assertTrue(manager.smallPageController.currentPage instanceof FullScreenController);
            MainView pageView = (MainView) manager.getPageView().getChildAt(0);
            assertSame(manager.smallPageController.currentPage, pageView.controller);
            CollectBaseRecycleView list = pageView.findViewById(ViewIds.fullScreen_recycleView);
            assertTrue(list.getAdapter() instanceof FullScreenAdapter);

            // A second later (on the wall clock, as the receiver counts) the home key docks the
            // floating window as the side bar with its drag capsule.
            Thread.sleep(1100);
            // The "homekey" reason makes this close-system-dialogs broadcast read as a home key
            // press. idleFor then moves the looper clock on one second, so delayed steps run.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(manager.isSideBarState());
            View capsule = manager.smallCollectController.capsuleView;
            // Docked, the drag capsule hangs directly under the window's root view, attached and
            // visible, and labelled with the app name.
            assertSame(manager.getRootView(), capsule.getParent());
            assertTrue(capsule.isAttachedToWindow() && capsule.getVisibility() == View.VISIBLE);
            assertEquals("Collect Center",
                    ((TextView) capsule.findViewById(ViewIds.capsule_text_add)).getText().toString());
        } finally {
            manager.removeRootView(false);
        }
    }
}
