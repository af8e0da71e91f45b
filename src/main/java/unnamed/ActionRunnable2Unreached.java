/*
 * Runs one of two jobs on a target and a payload, picked by kind. Kind 14 takes the payload as a
 * file path and looks through the work-space items that getEmptyUriItems returns. For each item
 * the file matches, it asks the media scanner to scan that path, and a ScanCompletedListener gets
 * the item and the path. Kind 20 hands a document holder and its loaded item to
 * DocumentViewHolder.onItemLoaded. Any other kind does nothing.
 */
package unnamed;

// Kinds of ActionRunnable2 that nothing in the app builds: the provider's unsaved-document scan
// (kind 14, on com.hihonor.collectcenter.db.CollectionProvider, which stands nowhere in the tree)
// and a document holder's item load (kind 20, on DocumentViewHolder, also absent). No caller constructs
// an ActionRunnable2 of these kinds; their bodies were moved here unchanged and ActionRunnable2
// keeps each case as a plain return. This file stays out of the build (see README).

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.clipboard.CollectClipBoardService;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.CollectionProvider;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.task.BuildSaveFileTask;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.devicemanager.notification.DeviceChangeNotification;
import com.hihonor.intellianalytics.unifiedaccess.auth.AbstractAuthService;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.voiceaccess.auth.pki.AuthByPki;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.Consumer;
import androidx.room.RoomDatabase;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class ActionRunnable2Unreached {
    // (cases of ActionRunnable2.run)
    public final void run(int kind, Object target, Object payload) {
        switch (kind) {
            case 14:
                UriMatcher uriMatcher = CollectionProvider.URI_MATCHER;
                Context providerContext = ((CollectionProvider) target).getContext();
                ArrayList pendingItems = CommonUtilMethod.pendingItems;
                AppDatabase providerDatabase = AppDatabase.getInstance(providerContext);
                // When AppDatabase.getInstance gives null, kind 14 returns without looking at any
                // item.
                if (providerDatabase != null) {
                    ArrayList emptyUriItems = ((WorkSpaceItemDaoImpl) providerDatabase.getDao13()).getEmptyUriItems();
                    for (int index = 0; index < emptyUriItems.size(); index++) {
                        WorkSpaceItemEntity candidate = (WorkSpaceItemEntity) emptyUriItems.get(index);
                        File file = new File((String) payload);
                        // An item matches when the file exists, the file's base name contains the
                        // item's base name, and both extensions are equal. For example, base names
                        // report(1) and report, both with extension pdf, match.
                        if (file.exists() && file.getName() != null && CommonUtilMethod.getFileNameWithoutExtension(file.getName()).contains(CommonUtilMethod.getFileNameWithoutExtension(candidate.item_name)) && CommonUtilMethod.getFileExtension(file.getName()).equals(CommonUtilMethod.getFileExtension(candidate.item_name))) {
                            String hashcode = candidate.hashcode;
                            // The name test can fit several items, so the file's MD5 must also
                            // equal the item's stored hashcode. An item whose hashcode is null
                            // never matches.
                            if (hashcode != null && hashcode.equals(CollectCenterUtils.getFileMd5(file))) {
                                String path = file.getPath();
                                Logger4.info("CommonUtilMethod", "changeUnSavedDocToSavedDoc enter");
                                // Each item that passes both tests starts its own scan, so one
                                // file is scanned once per matching item.
                                MediaScannerConnection.scanFile(providerContext, new String[]{path}, null, new ScanCompletedListener(candidate, path, 0));
                            }
                        }
                    }
                }
                return;
            case 20:
                // Target and payload are cast here, so they must be a DocumentViewHolder and a
                // WorkSpaceItemEntity, or a ClassCastException is thrown.
                DocumentViewHolder.onItemLoaded((DocumentViewHolder) target, (WorkSpaceItemEntity) payload);
                return;
        }
    }
}
