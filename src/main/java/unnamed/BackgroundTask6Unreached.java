/*
 * Carries out one deferred action per task type: target, value and extra hold that type's inputs,
 * and each branch casts them to what it needs. The branches scroll a sheet to a package, expire a
 * pending result, save clip data through a provider helper, report a finished save and dispatch a
 * screenshot bundle, bind a device manager binder and start its connector, build a data-network
 * download prompt, move items into a folder in one transaction, and by default open an item. The
 * fields must match the type passed to run, or the casts fail.
 */
package unnamed;

// Task types of BackgroundTask6 that nothing in the app builds (1, 7, 17, 19, 23, 24, 28 and the
// default path): no caller constructs a BackgroundTask6 with these types, and their bodies name
// classes or members that stand nowhere in the tree (AiSoLocalBottomSheet.scrollToPackage: the
// Kotlin sheet posts its own scroll in show(), BrainClient, CollectionProvider,
// DeviceManagerConnection, DialogManager's download prompt, ReparentChildrenTask, FileItemInfo).
// Their bodies were moved here unchanged; BackgroundTask6 keeps each case as a plain return.
// This file stays out of the build (see README).

import android.app.Notification;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.aiso.ui.bottomsheet.AiSoLocalBottomSheet;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.CollectionProvider;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.AgreementTaskEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.export.task.BuildSaveFileTask;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.summary.summaryutils.VLMRequestService;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class BackgroundTask6Unreached {
   // These fields change type with the task type: target is a String in type 19 but an adapter in
   // type 28, and value is an IBinder in type 23 but a list of items in types 19 and 28.
   public Object extra; // BackgroundTask6.extra
   public Object value; // BackgroundTask6.value
   public Object target; // BackgroundTask6.target

   // (cases of BackgroundTask6.run)
   public final void run(int taskType) {
         switch (taskType) {
            case 1: {
               RecyclerView recyclerView = (RecyclerView) this.extra;
               AiSoLocalBottomSheet.scrollToPackage((AiSoLocalBottomSheet) this.target, (String) this.value, recyclerView);
               return;
            }
            case 7: {
               BrainClient client = (BrainClient) this.target;
               // Calling getClass only makes a null client fail right away with a
               // NullPointerException.
               client.getClass();
               ((ResultCallbackHolder) this.value).clearResultCallback();
               // The entry is removed before it is called, so a later run with the same key gets
               // null back and skips the timeout call.
               TimeoutCallback callback = (TimeoutCallback) client.pendingResults.remove((String) this.extra);
               if (callback != null) {
                  callback.onTimeout();
               }
               return;
            }
            case 17: {
               UriMatcher uriMatcher = CollectionProvider.uriMatcher;
               CommonUtilMethod.processSaveForProviderViaClipData((ClipData) this.target, (String) this.value, (String) this.extra);
               return;
            }
            case 19: {
               // The toast appears only for the document-scanning save, and only when canShowToast
               // allows it, while the bundle below is dispatched for every save.
               if ("save_document_scanning".equals((String) this.target)) {
                  Context context = (Context) this.extra;
                  if (CollectCenterUtils.canShowToast(context)) {
                     ToastUtils.showToast(context.getString(StringResources2.recorded_to, context.getString(StringResources2.app_name)));
                  }
               }
               Bundle bundle = new Bundle();
               bundle.putString("reason", "reason_from_file_collect");
               bundle.putBoolean("is_from_permission", false);
               ArrayList items = (ArrayList) this.value;
               // The new item's uuid is added only for a single-item save of a preview type; with
               // two items, for example, the bundle carries just the reason and the permission
               // flag.
               if (items.size() == 1 && ConfigStore.isPreviewType(((WorkSpaceItemEntity) items.get(0)).item_type)) {
                  bundle.putString("insert_item_uuid", ((WorkSpaceItemEntity) items.get(0)).item_uuid);
               }
               ScreenShotEventDispatcher.getInstance().dispatch(bundle);
               return;
            }
            case 23: {
               DeviceManagerConnection connection = (DeviceManagerConnection) this.target;
               connection.getClass();
               int stubVersion = DeviceManagerStub.version;
               IBinder binder = (IBinder) this.value;
               IDeviceManager deviceManager = null;
               // A null binder leaves deviceManager null, and that null is still stored on the
               // client and passed to the connector.
               if (binder != null) {
                  // In the same process, queryLocalInterface returns the service object itself;
                  // otherwise the binder is wrapped in a proxy that sends its calls across
                  // processes.
                  IInterface localInterface = binder.queryLocalInterface("com.hihonor.devicemanager.device.IDeviceManager");
                  if (localInterface != null && localInterface instanceof IDeviceManager) {
                     deviceManager = (IDeviceManager) localInterface;
                  } else {
                     DeviceManagerProxy proxy = new DeviceManagerProxy();
                     deviceManager = proxy;
                     proxy.remote = binder;
                  }
               }
               // deviceManager is stored on the client first, so the start call below passes the
               // newly bound interface.
               DeviceManagerClient client = (DeviceManagerClient) connection.client;
               client.deviceManager = deviceManager;
               ServiceReadyCallback readyCallback = (ServiceReadyCallback) this.extra;
               ServiceConnector connector = client.connector;
               connector.setServiceReadyCallback(readyCallback);
               connector.setExecutorService(client.executor);
               connector.start(client.deviceManager);
               try {
                  // The version call runs only while remoteVersion is 0, and a
                  // DeviceManagerException from it is logged and swallowed, so connection setup
                  // still finishes.
                  if (client.remoteVersion == 0) {
                     ((Integer) client.callRemote(new DeviceManagerCall(client, 2))).getClass();
                  }
               } catch (DeviceManagerException e) {
                  DeviceLog.error("DevMgr", "exchangeVersion failed: " + e.getErrorMessage());
               }
               return;
            }
            case 24: {
               DialogManager dialogManager = (DialogManager) this.target;
               Context context = (Context) this.value;
               DownloadPromptListener listener = (DownloadPromptListener) this.extra;
               dialogManager.getClass();
               ConfigManager.getInstance().getClass();
               PromptDialogBuilder builder = new PromptDialogBuilder(context, 1004);
               builder.setPositiveButton(new DialogButtonListener(listener, null, 2));
               builder.setNegativeButton(new CancelButtonListener(dialogManager, listener, null));
               // The earlier prompt is dismissed before the static field is replaced, since
               // nothing keeps a reference to it afterwards.
               dialogManager.dismissDownloadPromptSafely();
               DialogManager.downloadPromptDialog = builder.dialogBuilder.create();
               Log.i("DialogManager", "create showDataNetWorkDialog object\uff1a" + DialogManager.downloadPromptDialog);
               // Neither back nor outside touches can close the prompt, so it waits for one of its
               // two buttons.
               DialogManager.downloadPromptDialog.setCancelable(false);
               DialogManager.downloadPromptDialog.setCanceledOnTouchOutside(false);
               DialogUtils.showDialogSafely(DialogManager.downloadPromptDialog);
               dialogManager.callback.notifyState(6);
               return;
            }
            case 28:
               this.reparentChildren();
               return;
            default: {
               // The default path takes the preview flag from the file info's item type and opens
               // the workspace item in the given activity, with both trailing flags false.
               boolean collectable = ConfigStore.isPreviewType(((FileItemInfo) this.value).itemType);
               FragmentActivity activity = (FragmentActivity) this.extra;
               ItemClickHandler.openItem((WorkSpaceItemEntity) this.target, collectable, activity, false, false);
               return;
            }
         }
   }

   // Picks the items to move and hands them to a task run inside one Room transaction. An item is
   // picked unless its type is 7 or its parent is already the folder: for A of type 7, B already
   // in the folder and C elsewhere, only C is picked and movedCount is 1.
   private final void reparentChildren() {
      FullScreenAdapter adapter = (FullScreenAdapter) this.target;
      adapter.getClass();
      WorkSpaceItemEntity folder = (WorkSpaceItemEntity) this.extra;
      String folderUuid = folder.item_uuid;
      ArrayList movedItems = new ArrayList<>();
      ArrayList items = (ArrayList) this.value;
      Iterator iterator = items.iterator();
      int movedCount = 0;
      while (iterator.hasNext()) {
         WorkSpaceItemEntity item = (WorkSpaceItemEntity) iterator.next();
         if (item.item_type != 7 && !item.parent_uuid.equals(folderUuid)) {
            movedItems.add(item);
            movedCount++;
         }
      }
      // runInTransaction makes the task's database writes commit together or not at all.
      AppDatabase database = AppDatabase.getInstance(adapter.context);
      database.runInTransaction(new ReparentChildrenTask(adapter, movedItems, database, folder, folderUuid, items, movedCount));
   }
}
