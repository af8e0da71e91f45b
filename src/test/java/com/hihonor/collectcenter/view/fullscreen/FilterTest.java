/*
 * Checks FilterDeviceActivity: it shows a dialog, and checking the image type and tapping OK posts
 * one ActivityResult to the EventBus key "key_dialog_activity_filter_device" and finishes the
 * screen. The test observes that key without a lifecycle owner and removes the observer in
 * finally, so no later test gets its callbacks. The dialog's views are found by their shown labels
 * with a recursive search.
 */
package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.EventBus;
import unnamed.LiveDataResultCallback;
import unnamed.StringResources2;

/**
 * Filter: the material type filter screen (FilterDeviceActivity) shows its dialog; checking
 * one type and confirming posts a result that keeps that type only, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    @Rule public final StartTasks startTasks = new StartTasks();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void waitForStartTasks() throws InterruptedException {
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first view of the given kind whose text equals text, or null. The
     * TextView cast is reached only after kind.isInstance passes, so kind must be TextView or a
     * subclass of it (TextView, CheckBox and Button here).
     */
    private static <T extends View> T find(View view, Class<T> kind, String text) {
        if (kind.isInstance(view) && text.equals(((TextView) view).getText().toString())) {
            return kind.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), kind, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void filteringByATypeKeepsOnlyThatType() throws InterruptedException {
        List<Object> results = new ArrayList<>();
        LiveDataResultCallback<Object> observer = results::add;
        // Every value posted to the key is collected, so the size check below can prove exactly
        // one post.
        EventBus.get("key_dialog_activity_filter_device").observeForever(observer);
        try {
            ActivityController<FilterDeviceActivity> controller = Robolectric.buildActivity(FilterDeviceActivity.class,
                    new Intent(app, FilterDeviceActivity.class)).setup();
            // setup alone is not enough: the dialog shows only after the start tasks and the main
            // looper have run.
            StartTasks.awaitIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            View content = dialog.getWindow().getDecorView();
            assertNotNull(find(content, TextView.class, app.getString(com.hihonor.collectcenter.R.string.material_type)));

            CheckBox image = find(content, CheckBox.class, app.getString(StringResources2.type_image));
            image.performClick();
            assertTrue(image.isChecked());
            // Checking one type leaves the "all" box unchecked.
            assertTrue(!find(content, CheckBox.class, app.getString(StringResources2.type_all)).isChecked());
            find(content, Button.class, app.getString(android.R.string.ok)).performClick();
            // The result is posted, so the looper must run before the observer has it.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, results.size());
            ActivityResult result = (ActivityResult) results.get(0);
            assertEquals(1006, result.getResultCode());
            // typeData is a set holding only 2, the value that the checked image box yields. Code
            // 1006 marks it as the filter's result.
            assertEquals(new HashSet<>(Collections.singletonList(2)), result.getData().getSerializableExtra("typeData"));
            assertTrue(controller.get().isFinishing());
        } finally {
            EventBus.get("key_dialog_activity_filter_device").removeObserver(observer);
        }
    }
}
