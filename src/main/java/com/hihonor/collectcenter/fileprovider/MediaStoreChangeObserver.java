/*
 * Batches update and delete notifications for media uris and forwards them as one message once
 * they stop arriving. Each matching notification adds uri strings to a list and restarts a delayed
 * runnable on mHandler. When the runnable fires, it snapshots and clears both lists and sends a
 * Bundle with "updateUris" and "deleteUris" to AutoFileCollectHandler's handler. Because onChange
 * is dispatched on the handler passed to the constructor, the list writes and the runnable share
 * that thread.
 */
package com.hihonor.collectcenter.fileprovider;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AutoFileCollectHandler;
import unnamed.Logger4;
import unnamed.MainThreadHandler;

public class MediaStoreChangeObserver extends ContentObserver {

    private static final String TAG = "MediaStoreChangeObserver";
    /**
     * Quiet period in milliseconds: notifications at 0 ms and 2000 ms fire the runnable once, at
     * 5000 ms.
     */
    private static final int PROCESS_INTERVAL = 3000;
    public static final Uri OBSERVER_PATH = Uri.parse("content://media/external");

    public static final String MEDIA_PATH = "content://media/";
    private final List<String> mUpdateUriList = new ArrayList<>();
    private final List<String> mDeleteUriList = new ArrayList<>();
    private final Handler mHandler;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Logger4.logDebug(TAG, "execute runnable");

            // The lists are copied before clearing so the message keeps its own lists while new
            // notifications fill the fields.
            ArrayList<String> updateListCopy = new ArrayList<>(mUpdateUriList);
            ArrayList<String> deleteListCopy = new ArrayList<>(mDeleteUriList);
            mUpdateUriList.clear();
            mDeleteUriList.clear();

            AutoFileCollectHandler instance = AutoFileCollectHandler.getInstance();
            Handler handler = (MainThreadHandler) instance.handler;
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("updateUris", updateListCopy);
            bundle.putStringArrayList("deleteUris", deleteListCopy);
            message.obj = bundle;
            handler.sendMessage(message);

            Logger4.logError("MediaStoreChangeHandler", "sendMessage");

        }
    };

    public MediaStoreChangeObserver(Handler handler) {
        super(handler);
        mHandler = handler;
    }

    /**
     * Insert is checked first, so a flag set holding both insert and update is skipped. Update is
     * checked before delete, so uris with both bits go only to the update list.
     */
    @Override
    public void onChange(boolean selfChange, Collection<Uri> uris, int flags) {
        super.onChange(selfChange, uris, flags);
        if (selfChange || (flags & ContentResolver.NOTIFY_INSERT) == ContentResolver.NOTIFY_INSERT) {
            return;
        }
        if ((flags & ContentResolver.NOTIFY_UPDATE) == ContentResolver.NOTIFY_UPDATE) {
            for (Uri uri : uris) {
                mUpdateUriList.add(uri.toString());
            }
        } else if ((flags & ContentResolver.NOTIFY_DELETE) == ContentResolver.NOTIFY_DELETE) {
            for (Uri uri : uris) {
                mDeleteUriList.add(uri.toString());
            }
        } else {
            return;
        }
        // Removing and reposting moves the deadline, so a steady stream of changes keeps delaying
        // the send.
        if (mHandler.hasCallbacks(mRunnable)) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler.postDelayed(mRunnable, PROCESS_INTERVAL);
    }
}
