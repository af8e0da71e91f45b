/*
 * Holds one app-wide receiver for merged export result broadcasts and registers it for a single
 * action, binding it to the FileMergeManager passed by the latest caller.
 */
package com.hihonor.collectcenter.export.manager;

import android.content.Context;
import android.content.IntentFilter;

import com.hihonor.collectcenter.export.ExportToDocument;

import unnamed.Entities2;

public class MergedBroadCastManager {
    private static final int MERGED_SHARE = 3;

    private static volatile MergedBroadCastManager sInstance;

    private MergedBroadCastManager() {
    }

    public static MergedBroadCastManager getInstance() {
        if (sInstance == null) {
            synchronized (MergedBroadCastManager.class) {
                if (sInstance == null) {
                    sInstance = new MergedBroadCastManager();
                }
            }
        }
        return sInstance;
    }

    private ExportToDocument.ExportResultReceiver exportResultReceiver = null;

    private IntentFilter mFilter = new IntentFilter();

    public void registerMergedReceiver(Context context, FileMergeManager mFileMergeManager) {
        this.mFilter.addAction("com.hihonor.hnoffice.cards_export_to_file_result");
        // The receiver is built once, on the application context with the value 3 (equal to
        // MERGED_SHARE), and reused; later registrations only rebind the FileMergeManager.
        if (this.exportResultReceiver == null) {
            this.exportResultReceiver = new ExportToDocument.ExportResultReceiver(context.getApplicationContext(), 3);
        }
        this.exportResultReceiver.setFileMergeManager(mFileMergeManager);
        Entities2.registerReceiver(context, this.exportResultReceiver, this.mFilter);
    }

    public void unRegisterMergedReceiver(Context context) {
        Entities2.unregisterReceiver(context, this.exportResultReceiver);
        // Nulling the field makes the next registration build a fresh receiver.
        this.exportResultReceiver = null;
    }
}
