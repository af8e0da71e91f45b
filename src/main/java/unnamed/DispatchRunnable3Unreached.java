/*
 * Runs one deferred action chosen by a task id, each case handing the target and payload fields to
 * a static helper of the class that owns that work. The cases dispatch an export result from an
 * intent, process an express-collect intent with its callback, sync file data for one path, update
 * workspace items, show a bubble at an anchor view, run a device-attach callback, start a
 * highlight animation over a list, capture a content bitmap for a local AI item and update a
 * workspace item entity. The target and payload carry different types per case, so both must match
 * that case's casts or a ClassCastException is thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.ComponentActivity;
import com.bumptech.glide.Glide;
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding;
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolder;
import com.hihonor.aiso.ui.widget.HnBubbleHelper;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.IHandleSyncedDataHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.fileprovider.FileChangeObserver;
import com.hihonor.collectcenter.fileprovider.FileProviderManager;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.gesturecollect.collector.CollectCallback;
import com.hihonor.collectcenter.gesturecollect.collector.ExpressCollector;
import com.hihonor.collectcenter.view.capsulewindow.view.OverlayPermitActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.ddmp.file.entity.ErrorCode;
import com.hihonor.framework.common.Logger;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import androidx.room.RoomDatabase;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.bumptech.glide.RequestBuilder;

// Not in the build: the DispatchRunnable3 cases (task ids 5, 6, 9, 11, 15, 16, 20, 21 and 23) that nothing constructs, moved aside unchanged
// (verified with grep: only ids 3, 4, 7, 8, 12-14, 17, 22 and 24-29 are constructed).
final class DispatchRunnable3Unreached {
    /**
     * run takes no arguments; everything it works on comes from the target and payload fields, so
     * those must be set before the runnable is posted.
     */
    public final void run() {
        switch (0) {
            case 5:
                ExportToDocument.ExportResultReceiver.dispatchExportResult((ExportToDocument.ExportResultReceiver) this.target, (Intent) this.payload);
                return;
            case 6:
                // In this case the target is not the helper's owner but the Intent itself, and the
                // callback that receives the result travels as payload.
                ExpressCollector.processExpressIntent((Intent) this.target, (CollectCallback) this.payload);
                return;
            case 9:
                // The observer is the target and the path the payload, so one runnable syncs
                // exactly one path.
                FileChangeObserver.syncFileDataForPath((FileChangeObserver) this.target, (String) this.payload);
                return;
            case 11:
                FileProviderManager.updateWorkspaceItems((FileProviderManager) this.target, (List) this.payload);
                return;
            case 15:
                // Here the target is the anchor view and the payload is the context, the reverse
                // of the argument order below.
                View anchor = (View) this.target;
                HnBubbleHelper.showBubbleAtAnchor((Context) this.payload, anchor);
                return;
            case 16:
                IHandleSyncedDataHelper.runAttachToDeviceCallback((IHandleSyncedDataHelper) this.target, (DeviceInfo) this.payload);
                return;
            case 20:
                LightAnimationManager.startHighlightAnimation((LightAnimationManager) this.target, (List) this.payload);
                return;
            case 21:
                // The target is a presenter rather than the view holder whose static method is
                // called; the payload is the item's binding.
                LocalAiViewHolder.captureContentBitmap((LocalAiPresenter) this.target, (ItemLocalAiUiBinding) this.payload);
                return;
            case 23:
                WorkSpaceItemPresenter.updateEntity((WorkSpaceItemPresenter) this.target, (WorkSpaceItemEntity) this.payload);
                return;
        }
    }
}
