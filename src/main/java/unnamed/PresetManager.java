/*
 * Fills the database with demonstration content. It runs the item DAO's delete-all statement,
 * builds items from picture assets plus one folder item, builds items from text assets, inserts
 * both groups in one call and then presets web collections. checkToPresetResource queues the work
 * on TaskExecutor, while the static runPresetCheck runs one attempt directly. When an attempt
 * throws IllegalArgumentException, retryTask is posted on retryHandler for ten seconds later, with
 * at most one copy pending. Both groups attach to the current workspace, which is inserted when
 * none exists.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class PresetManager {
    /**
     * The retry path reads both fields without null checks, so they must be set before any attempt
     * that can throw IllegalArgumentException.
     */
    public Handler retryHandler;
    public FocusRunnable retryTask;

    public static void runPresetCheck(PresetManager presetManager, Context context) {
        presetManager.checkPresetResourceOnce(context);
    }

    private void checkPresetResourceOnce(Context context) {
        Logger4.info("PresetManager", "checkToPresetResource");
        // A null context ends the attempt without scheduling a retry. Only
        // IllegalArgumentException leads to a retry; other exceptions leave this method.
        if (context == null) {
            Logger4.error("PresetManager", "checkToPresetResource,context is null");
            return;
        }
        try {
            presetMaterial(context);
        } catch (IllegalArgumentException e) {
            Logger4.error("PresetManager", "getPresetPicturesItemList,exception when preset,retry later");
            Handler handler = this.retryHandler;
            FocusRunnable focusRunnable = this.retryTask;
            // The hasCallbacks check stops repeated failures from stacking copies of retryTask.
            // postDelayed waits 10000 ms, which is ten seconds.
            if (handler.hasCallbacks(focusRunnable)) {
                return;
            }
            handler.postDelayed(focusRunnable, 10000L);
        }
    }

    private void presetMaterial(Context context) {
        List<WorkSpaceItemEntity> list;
        List<WorkSpaceItemEntity> textItems;
        // Start time for the duration that is logged as the last step.
        long currentTimeMillis = System.currentTimeMillis();
        // Runs the DAO's shared delete-all statement inside a transaction: the demonstration
        // content replaces whatever the device held.
        WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getDao13();
        RoomDatabase roomDatabase = itemDao.database;
        // This is Room's check that no suspending transaction is active before the blocking
        // transaction begins.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement cleanStatement = itemDao.deleteAllStatement;
        // The statement is acquired before the transaction and released in finally, so it is
        // returned even if the delete throws. A throw skips setTransactionSuccessful, and endTransaction
        // then rolls back.
        SupportSQLiteStatement statement = cleanStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            cleanStatement.release(statement);
        }
        // One Action2 instance backs both the picture holder here and the text holder later. The
        // delete above is already committed, so a throw from here on leaves the items cleared
        // until a later attempt.
        Action2 action2 = new Action2(11);
        ArrayList arrayList = new ArrayList();
        PresetSourceHolder sourceHolder2 = new PresetSourceHolder(action2);
        Logger4.info("PicturePresetter", "getPresetPicturesItemList");
        ViewSource pictureReader = sourceHolder2.source;
        // Without a reader the picture list is empty, and the method goes on to the text step.
        if (pictureReader == null) {
            Logger4.error("PicturePresetter", "getPresetPicturesItemList,mPresetFileReader is null");
            list = new ArrayList<>(0);
        } else {
            Action2 reader = (Action2) pictureReader;
            ArrayList arrayList2 = new ArrayList();
            AssetManager assets = context.getAssets();
            try {
                // The decoded names are used only to learn whether any pictures exist. An
                // IOException or an empty folder leaves the list empty, so no picture items are
                // built.
                String[] list2 = assets.list("demonstration/picture");
                if (list2 == null || list2.length <= 0) {
                    Logger4.error("AssetFilerReader", "getFileNames,no file found in picture path");
                } else {
                    for (int i = 0; i < list2.length; i++) {
                        arrayList2.add(URLDecoder.decode(list2[i], StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException e) {
                Logger4.error("AssetFilerReader", "getFileNames,IOException:" + e);
            }
            if (arrayList2.isEmpty()) {
                Logger4.error("PicturePresetter", "getPresetPicturesItemList, picture name list is empty");
                list = new ArrayList<>(0);
            } else {
                // arrayList3 is handed to the consumer and read afterwards as the picture Uris.
                // removeDirectory is called on one external path before the read and on another
                // after it.
                FileUtils2.removeDirectory(Paths.get(Environment.getExternalStorageDirectory().getPath(), "CollectCenter/FavoritesSpace"));
                ArrayList<Uri> arrayList3 = new ArrayList<>();
                reader.readAssetFiles(context, "demonstration/picture", new DispatchingConsumer(sourceHolder2, context, arrayList3));
                FileUtils2.removeDirectory(Paths.get(Environment.getExternalStorageDirectory().getPath(), "CollectCenter/demo"));
                list = new ArrayList<>();
                WorkSpaceEntity workSpaceRecord = ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getDao12()).getCurrentWorkSpace();
                // A missing current workspace is inserted and flagged current. Its pws_uuid is
                // then read as it is, and an empty one skips every picture item, the folder item
                // included.
                if (workSpaceRecord == null) {
                    Logger4.warn("Utils", "handleContentSelected, work space entity is null.create it");
                    workSpaceRecord = new WorkSpaceEntity();
                    workSpaceRecord.is_current = 1;
                    ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getDao12()).insert(workSpaceRecord);
                }
                String pwsUuid = workSpaceRecord.pws_uuid;
                if (TextUtils.isEmpty(pwsUuid)) {
                    Logger4.error("PicturePresetter", "collectPictures, got current work space uuid is empty");
                } else {
                    AppDatabase database = AppDatabase.getInstance(context);
                    WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                    workSpaceItemEntity.item_name = "\u661f\u8fb0\u5927\u6d77";
                    // The folder's pws_uuid comes from a second lookup of the current workspace
                    // and is an empty string when that lookup returns null. item_type and
                    // folder_count are fixed values.
                    WorkSpaceEntity currentWorkSpace = ((WorkSpaceDao_Impl) database.getDao12()).getCurrentWorkSpace();
                    if (currentWorkSpace == null) {
                        workSpaceItemEntity.pws_uuid = "";
                    } else {
                        workSpaceItemEntity.pws_uuid = currentWorkSpace.pws_uuid;
                    }
                    workSpaceItemEntity.item_type = 7;
                    workSpaceItemEntity.folder_count = 6;
                    // index counts only created items, so null Uris and null results from
                    // createItemByUri do not advance it. With Uris [a, null, b, c] where b fails,
                    // a and c get indexes 0 and 1.
                    int index = 0;
                    for (Uri uri : arrayList3) {
                        if (uri == null) {
                            continue;
                        }
                        WorkSpaceItemEntity createItemByUri = CommonUtilMethod.createItemByUri(context, uri, pwsUuid, "com.hihonor.photos", 0);
                        if (createItemByUri != null) {
                            createItemByUri.setThumbnail(CommonUtilMethod.getThumbnailByPath(createItemByUri.item_type, createItemByUri.path));
                            // The first six items are placed under the folder item.
                            if (index < 6) {
                                createItemByUri.parent_uuid = workSpaceItemEntity.item_uuid;
                            }
                            index++;
                            list.add(createItemByUri);
                        }
                    }
                    if (list.size() > 0) {
                        // The folder item gets the position of the item returned by getFromEnd(1,
                        // list) plus 100, so 500 gives 600. It gets 100 when no picture item was
                        // built, and it is then appended last.
                        workSpaceItemEntity.position = ((WorkSpaceItemEntity) NotesHtmlUtils.getFromEnd(1, list)).position + 100L;
                    } else {
                        workSpaceItemEntity.position = 100L;
                    }
                    list.add(workSpaceItemEntity);
                }
            }
        }
        // arrayList gathers the picture items first and the text items second, for a single
        // insert.
        arrayList.addAll(list);
        ValueHolder valueHolder = new ValueHolder(action2);
        Logger4.info("TextPresetter", "presetText");
        ViewSource textReader = valueHolder.value;
        if (textReader == null) {
            Logger4.error("TextPresetter", "presetText,mPresetFileReader is null");
            textItems = new ArrayList<>(0);
        } else {
            ArrayList<String> arrayList4 = new ArrayList<>();
            // arrayList4 is handed to the consumer and read afterwards as the collected texts.
            DispatchingConsumer dispatchingConsumer = new DispatchingConsumer(16, new StringBuilder(), arrayList4);
            ((Action2) textReader).readAssetFiles(context, "demonstration/text", dispatchingConsumer);
            if (arrayList4.isEmpty()) {
                Logger4.error("TextPresetter", "collectText,no text to collect");
                textItems = new ArrayList<>();
            } else {
                // This repeats the create-if-missing step used for pictures, but here pws_uuid is
                // used without an emptiness check. Null results from createItemByText are skipped.
                WorkSpaceEntity workSpaceRecord2 = ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getDao12()).getCurrentWorkSpace();
                if (workSpaceRecord2 == null) {
                    Logger4.warn("TextPresetter", "handleContentSelected, work space entity is null.create it");
                    workSpaceRecord2 = new WorkSpaceEntity();
                    workSpaceRecord2.is_current = 1;
                    ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getDao12()).insert(workSpaceRecord2);
                }
                textItems = new ArrayList<>();
                for (String text : arrayList4) {
                    WorkSpaceItemEntity createItemByText = CommonUtilMethod.createItemByText(text, workSpaceRecord2.pws_uuid, "com.hihonor.notepad");
                    if (createItemByText != null) {
                        textItems.add(createItemByText);
                    }
                }
            }
        }
        arrayList.addAll(textItems);
        // Both groups go to the database in one insertIntoDatabase call, and only after that are
        // web collections preset.
        CommonUtilMethod.insertIntoDatabase(context, arrayList, "");
        new WebCollectionPresenter().presetWebCollection(context);
        Logger4.info("PresetManager", "presetMaterial,duration cost:" + (System.currentTimeMillis() - currentTimeMillis));
    }

    /**
     * Hands a DispatchRunnable3 that holds this manager and the context to TaskExecutor.execute,
     * instead of running a preset directly.
     */
    public void checkToPresetResource(Context context) {
        TaskExecutor.getInstance().execute(new DispatchRunnable3(28, this, context));
    }
}
