/*
 * Robolectric tests of the summary flow. The first builds VLMRequestService, checks it posts a
 * foreground notification on creation, starts it with a registered intent, and after the pool and
 * main looper drain expects SummaryRequestManager to hold neither callback nor intent for the
 * item. The second stores a note and its summary, opens PreviewActivity on it, and switches to the
 * summary tab by tapping it and drawing frames until the pager has scrolled one page. It then taps
 * the schedule span in the summary text and the menu entry, and checks that the calendar insert
 * intent spans one hour. tapText turns a span of text into a tap at its on-screen position.
 */
package com.hihonor.collectcenter.summary.summaryutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.RecycleTest;
import com.hihonor.collectcenter.view.fullscreen.SelectionMenuTest;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.CollectManager2;
import unnamed.CollectionContract;
import unnamed.CommonUtils2;
import unnamed.SummaryRequestManager;
import unnamed.SummaryPreviewFragment;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The summary service runs in the foreground and sends the item's request with a timeout callback.
 * The sign-in stand-in gives no token, so the request ends in an error that clears the item's
 * callback and its registered service intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSummaryTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void summaryServiceRunsInTheForegroundAndEndsTheRefusedRequestOfTheItem() throws Exception {
        Intent intent = new Intent().putExtra("itemUuid", "summary-item").putExtra("itemText", "text")
                .putExtra("requestType", 1);
        ServiceController<VLMRequestService> controller =
                Robolectric.buildService(VLMRequestService.class, intent).create();
        // This is checked right after create and before any command, so the notification comes
        // from creating the service.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        SummaryRequestManager.setVqaServiceIntent(intent, "summary-item");
        controller.startCommand(0, 1);
        // Draining the pool and then the main looper lets the refused request finish before the
        // manager is checked.
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SummaryRequestManager.getVqaCallback("summary-item"));
        assertNull(SummaryRequestManager.getVQAServiceIntent("summary-item"));
        controller.destroy();
    }

    /**
     * With the AI summary on, a note's preview has a summary tab. Its schedule link "2024-5-1 下午2:00 -
     * 3:00", tapped and added as an event, opens the calendar on an event of one hour, 14:00 to 15:00.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scheduleLinkOfTheSummaryAddsTheEventOfItsAfternoonHour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These are granted before the preview is built by setup below.
        shadowOf(app).grantPermissions("android.permission.WRITE_CALENDAR",
                "com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        // A calendar activity is registered for ACTION_INSERT on the events URI, so the add-event
        // intent has a handler to resolve to in the package manager.
        ResolveInfo calendar = new ResolveInfo();
        calendar.activityInfo = new ActivityInfo();
        calendar.activityInfo.packageName = "com.android.calendar";
        calendar.activityInfo.name = "com.android.calendar.EditEventActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI), calendar);
        // Start-up tasks finish before anything is written to the database.
        StartTasks.awaitIdle();
        WorkSpaceItemEntity note = new WorkSpaceItemEntity();
        note.pws_uuid = CollectManager2.instance.getPwsUuid();
        note.item_name = "Review";
        note.item_type = 13;
        note.text = "Team review";
        note.create_time = 1765000000000L;
        note.update_time = 1765000000000L;
        // A positive insertItem result is the success check; note.item_uuid is read after this
        // call to key the summary and the click.
        assertTrue(((WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao()).insertItem(note) > 0);
        // The summary is saved under the VLM key with an entity list holding the schedule span and
        // its event title. The span also appears in the description text, which is where the tap
        // lands.
        CommonUtils2.saveSummary("VLM", "{\"Title\":\"Review\",\"Describe\":\"Review 2024-5-1 下午2:00 - 3:00 in room 5\","
                + "\"Entities\":[{\"日程安排\":[[\"2024-5-1 下午2:00 - 3:00\",\"Team review\"]]}]}", note.item_uuid);
        // The old value is kept and restored in finally, so later tests see the flag as they found
        // it.
        boolean debugMode = CollectionContract.debugMode;
        CollectionContract.debugMode = true;
        try {
            // The clicked entry carries only the uuid of the stored note.
            WorkSpaceItemEntity clicked = new WorkSpaceItemEntity();
            clicked.item_uuid = note.item_uuid;
            ArrayList<WorkSpaceItemEntity> clickList = new ArrayList<>();
            clickList.add(clicked);
            PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, new Intent(app, PreviewActivity.class)
                    .putParcelableArrayListExtra("click_list_data", clickList)).setup().get();
            BackgroundWork.settle(20, Duration.ofMillis(100));
            // Child 1 is the second tab, the summary tab.
            SelectionMenuTest.tap(preview.mSheetSubTab.getChildAt(1));
            BackgroundWork.settle(20, Duration.ofMillis(100));
            // The pager slides on frames, which Robolectric draws not: frame after frame the screen
            // is drawn and the main looper runs 16 ms on, until the summary page is in place.
            View screen = preview.getWindow().getDecorView();
            Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
            // The loop runs at most 200 frames, or 3.2 s of looper time, and stops once scrollX
            // reaches one page width.
            for (int frame = 0; frame < 200 && preview.mViewPager.getScrollX() < preview.mViewPager.getWidth(); frame++) {
                screen.draw(canvas);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            SummaryPreviewFragment summary = null;
            // Keeps the last SummaryPreviewFragment found among the activity's fragments.
            for (Object fragment : preview.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SummaryPreviewFragment) {
                    summary = (SummaryPreviewFragment) fragment;
                }
            }
            assertNotNull("the summary page", summary);
            // Emptying the started-activity queue means the next one read after the tap is the
            // intent the menu started.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // what the preview started before
            }
            tapText(summary.summaryBody, "2024-5-1 下午2:00 - 3:00");
            BackgroundWork.settle(20, Duration.ofMillis(100));
            // The link's menu shows as a popup window, taken as the latest one the shadow
            // application recorded.
            PopupWindow menu = shadowOf(app).getLatestPopupWindow();
            assertTrue("the link's menu", menu != null && menu.isShowing());
            // The menu entry is found by its text and tapped the way a finger would.
            SelectionMenuTest.tap(RecycleTest.find(menu.getContentView(), "\u6dfb\u52a0\u4e3a\u65e5\u7a0b"));
            BackgroundWork.settle(20, Duration.ofMillis(100));
            Intent event = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_INSERT, event.getAction());
            // 15:00 minus 14:00 is 3,600,000 ms, the expected gap between the endTime and
            // beginTime extras.
            assertEquals("the event's length", 3600000L,
                    event.getLongExtra("endTime", 0) - event.getLongExtra("beginTime", 0));
        } finally {
            CollectionContract.debugMode = debugMode;
        }
    }

    /** A finger's tap on the middle of this part of the view's text, where the layout shows it. */
    private static void tapText(TextView view, String part) {
        // The view must already be laid out; a null layout fails the assert below, as does a part
        // that is missing from the text.
        Layout layout = view.getLayout();
        int start = view.getText().toString().indexOf(part);
        assertTrue(part + " in " + view.getText(), layout != null && start >= 0);
        int line = layout.getLineForOffset(start);
        // The end is clipped to the end of the part's first line, so a wrapped part is tapped on
        // the line where it starts.
        int end = Math.min(start + part.length(), layout.getLineEnd(line));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // x is the midpoint between the part's start and end edges, in window coordinates; for
        // edges at 40 and 120 it is at[0] plus the padding plus 80.
        float x = at[0] + view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(end)) / 2;
        // y is the middle of that line, shifted the same way by the view's window position and top
        // padding.
        float y = at[1] + view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // Both events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            // The event is dispatched from the root view, which takes window coordinates, so it
            // reaches the text view through the normal touch path.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            // 50 ms of looper time passes after each event, so down and up are 50 ms apart and
            // read as a short tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
