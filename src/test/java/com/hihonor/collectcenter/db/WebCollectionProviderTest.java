package com.hihonor.collectcenter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.collect.webcollect.CollectionEmptyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Web collection for browsers (job 9): browsers and the notepad talk to WebCollectionProvider
 * through its authority with call(); query and insert answer nothing (the provider does not set
 * out to give rows).
 */
@RunWith(RobolectricTestRunner.class)
public class WebCollectionProviderTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private static final Uri URI = Uri.parse("content://webCollectionProvider/collect");

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void browserAsksWhetherSavingIsSupported() {
        Bundle answer = context.getContentResolver().call(URI, "collect_center_supported", null, null);
        assertEquals(1, answer.getInt("support_save_to_collect_center"));
        assertNull(context.getContentResolver().query(URI, null, null, null, null));
        assertNull(context.getContentResolver().insert(URI, new ContentValues()));
    }

    @Test
    public void noteQueriesWithoutExtrasAndUnknownMethodsAnswerEmpty() {
        assertTrue(context.getContentResolver().call(URI, "query_collect_center_note", null, null).isEmpty());
        assertTrue(context.getContentResolver().call(URI, "query_collect_center_note_attach", null, null).isEmpty());
        assertTrue(context.getContentResolver().call(URI, "no_such_method", null, null).isEmpty());
    }

    @Test
    public void emptyActivityHandsThePageOnAndCloses() {
        Intent intent = new Intent(context, CollectionEmptyActivity.class).putExtra("url", "https://example.org/");
        CollectionEmptyActivity activity = Robolectric.buildActivity(CollectionEmptyActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.webView);
    }
}
