/*
 * Checks each first-use notice by building it with Robolectric and driving it through its dialog
 * buttons or its lifecycle. changes() opens PrivacyChangeDetailActivity with a given agrType. The
 * test then varies the network capabilities and clears AmsSignManager's shared client to reach the
 * offline, no-version and failed-service views, and it restores the client in finally. The
 * agreement, overlay permit and calendar tests read launched intents and finishing state from the
 * activity shadows. idle() drains the main looper after each click so that posted handlers have
 * run.
 */
package com.hihonor.collectcenter.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.utils.CalendarPermissionNoticeDialog;
import com.hihonor.collectcenter.view.capsulewindow.view.OverlayPermitActivity;
import com.hihonor.privacy.ams.client.AmsClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmsSignManager;
import unnamed.NoticeDialogCallback;

/**
 * The notices of first use that stand between the user and a step: what changed in the
 * agreements, the overlay permit of the side window and the calendar permission notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PermitScreensTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /**
     * Runs everything queued on the main looper; it is used after button clicks whose work is
     * posted there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a new change page through setup() on each call, with agrType passed as an extra.
     */
    private static PrivacyChangeDetailActivity changes(int agrType) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(PrivacyChangeDetailActivity.class,
                new Intent(app, PrivacyChangeDetailActivity.class).putExtra("agrType", agrType)).setup().get();
    }

    @Test
    public void agreementChangesAskNothingOfflineAndShowTheErrorWhenTheServiceFails() throws Exception {
        // Before any capabilities are added, agrType 1685 shows the user agreement title and the
        // no-network view instead of the loading view.
        PrivacyChangeDetailActivity offline = changes(1685);
        assertEquals(offline.userAgreementTitle, offline.getActionBar().getTitle());
        assertEquals(View.VISIBLE, offline.notNetworkLayout.getVisibility());
        assertEquals(View.GONE, offline.loadingLayout.getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Adding the internet capability to the active network makes the pages built after this
        // treat the device as online.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        AmsSignManager ams = AmsSignManager.INSTANCE;
        AmsClient client = ams.client;
        // With the shared client cleared, the service calls cannot succeed; finally puts the
        // original back so later tests still have it.
        ams.client = null;
        try {
            // Both agreements together need the versions the service knows; without them nothing loads.
            PrivacyChangeDetailActivity both = changes(-10000);
            assertEquals(both.combinedTitle, both.getActionBar().getTitle());
            assertEquals(View.GONE, both.notNetworkLayout.getVisibility());
            assertEquals(View.GONE, both.loadingLayout.getVisibility());

            // One agreement is asked for at once; the service's failure ends in the error view.
            PrivacyChangeDetailActivity privacy = changes(1686);
            assertEquals(privacy.privacyStatementTitle, privacy.getActionBar().getTitle());
            // Drains the start-up work and then the main looper before the error view is checked.
            StartTasks.awaitIdle();
            idle();
            assertEquals(View.VISIBLE, privacy.loadErrorLayout.getVisibility());
            assertEquals(View.GONE, privacy.loadingLayout.getVisibility());
            assertEquals(View.GONE, privacy.scrollView.getVisibility());
        } finally {
            ams.client = client;
        }
    }

    @Test
    public void agreementShowsTheBundledTextInSetUpAndTheOnlinePageOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        // from=oobe selects set-up mode: the title view is shown and the bundled text is loaded as
        // data rather than from a URL.
        UserAgreementActivity setUp = Robolectric.buildActivity(UserAgreementActivity.class,
                new Intent(app, UserAgreementActivity.class).putExtra("from", "oobe")).setup().get();
        assertEquals(View.VISIBLE, setUp.agreementTitle.getVisibility());
        String page = shadowOf(setUp.agreementWebView).getLastLoadDataWithBaseURL().data;
        // No placeholder from %1$s to %3$s may be left unformatted; (?s) lets .* match across line
        // breaks in the page.
        assertFalse(page, page.matches("(?s).*%[1-3]\\$s.*"));
        // In set-up no link leaves the screen: the agreement's address stays plain text.
        assertTrue(page, page.contains("https://agreements.example/"));
        // With no element of class privacy, the address is not turned into a link.
        assertFalse(page, page.contains("class=\"privacy\""));
        // A null last-loaded URL confirms the page came only from the loaded data.
        assertNull(shadowOf(setUp.agreementWebView).getLastLoadedUrl());

        ActivityController<UserAgreementActivity> shown = Robolectric.buildActivity(UserAgreementActivity.class,
                new Intent(app, UserAgreementActivity.class).putExtra("start_activity_by_privacy", true)).setup();
        UserAgreementActivity online = shown.get();
        assertEquals(View.GONE, online.agreementTitle.getVisibility());
        assertTrue(shadowOf(online.agreementWebView).getLastLoadedUrl().startsWith("https://"));
        assertTrue(online.agreementWebView.getSettings().getJavaScriptEnabled());
        // Opened from the permit's link, the page closes once it is left.
        assertFalse(online.isFinishing());
        // The page is not finishing while shown; only after pause and stop does isFinishing turn
        // true.
        shown.pause().stop();
        assertTrue(online.isFinishing());
    }

    @Test
    public void overlayPermitSendsTheUserToTheSystemPageAndClosesOnTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        OverlayPermitActivity useless = Robolectric.buildActivity(OverlayPermitActivity.class,
                new Intent(app, OverlayPermitActivity.class)).setup().get();
        // Without the permission extra, no dialog is created.
        assertNull(useless.alertDialog);

        Intent ask = new Intent(app, OverlayPermitActivity.class).putExtra("permission", "overlay");
        OverlayPermitActivity refused = Robolectric.buildActivity(OverlayPermitActivity.class, ask).setup().get();
        assertTrue(refused.alertDialog.isShowing());
        // Declining starts nothing for a result and finishes the permit.
        refused.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(refused).getNextStartedActivityForResult());
        assertTrue(refused.isFinishing());

        OverlayPermitActivity permit = Robolectric.buildActivity(OverlayPermitActivity.class, ask).setup().get();
        permit.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult page = shadowOf(permit).getNextStartedActivityForResult();
        // OK asks for the system overlay page for this package through a package: URI, and the
        // permit stays open until the result arrives.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.intent.getAction());
        assertEquals("package:" + app.getPackageName(), page.intent.getDataString());
        assertFalse(permit.isFinishing());

        // Whatever the page answers, the permit closes; the side window it posts is the float
        // window's part, not run here.
        shadowOf(permit).receiveResult(page.intent, Activity.RESULT_OK, null);
        // Delivering RESULT_OK for that request dismisses the dialog and finishes the activity.
        assertFalse(permit.alertDialog.isShowing());
        assertTrue(permit.isFinishing());
    }

    @Test
    public void calendarNoticeTellsItsCallerWhichButtonWasPressed() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        NoticeDialogCallback callback = new NoticeDialogCallback() {
            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        };
        // Only an activity may open the notice.
        CalendarPermissionNoticeDialog.start(app, callback);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Given the application context, start launches nothing and does not store the callback as
        // pendingListener.
        assertNotSame(callback, CalendarPermissionNoticeDialog.pendingListener);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // From an activity, start launches the notice and keeps the callback in the static
        // pendingListener, which the notice then reports to.
        CalendarPermissionNoticeDialog.start(caller, callback);
        Intent notice = shadowOf(caller).getNextStartedActivity();
        assertEquals(CalendarPermissionNoticeDialog.class.getName(), notice.getComponent().getClassName());
        assertSame(callback, CalendarPermissionNoticeDialog.pendingListener);

        CalendarPermissionNoticeDialog agreed = Robolectric.buildActivity(CalendarPermissionNoticeDialog.class, notice).setup().get();
        // The positive button reports onFinish once, and then the notice finishes.
        agreed.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[finish]", heard.toString());
        assertTrue(agreed.isFinishing());

        // start is called again to store the callback for the second notice; its negative button
        // appends cancel, so the list reads finish then cancel.
        CalendarPermissionNoticeDialog.start(caller, callback);
        CalendarPermissionNoticeDialog refused = Robolectric.buildActivity(CalendarPermissionNoticeDialog.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        refused.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("[finish, cancel]", heard.toString());
        assertTrue(refused.isFinishing());
    }
}
