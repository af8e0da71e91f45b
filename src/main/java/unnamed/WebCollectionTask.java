/*
 * Runs one database job for a web collection provider, chosen by mode and fed from Bundle keys.
 * Mode 0 adds the card's new attachments and merges changes into the stored ones, mode 1 deletes
 * the listed attachments, and any other mode inserts the collected note and refreshes its
 * workspace item. The provider's itemList links them: mode 0 appends old-to-new content uri pairs,
 * and the note job rewrites the note's html with every pair recorded so far. Pairs recorded after
 * a note is inserted do not reach that note.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.WebCollectionProvider;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.export.MaterialsUtils;
import com.hihonor.collectcenter.gesturecollect.view.BitmapProcessor;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds everything one job needs; run only reads these fields and never reassigns them.
 */
public final class WebCollectionTask implements Runnable {
    /**
     * 0 and 1 select the attachment jobs; every other value runs the note insert in the default
     * branch.
     */
    public final int mode;
    public final WebCollectionProvider provider;
    /**
     * Appears only in log messages.
     */
    public final String methodName;
    public final AppDatabase database;
    /**
     * Source of every input; keys are read with getString, so a missing key yields null.
     */
    public final Bundle bundle;

    /**
     * True only when child lies strictly below base after canonical resolution of ".." and links.
     * Base "/a/b" with child "/a/bc" fails because the prefix tested is "/a/b/"; child equal to
     * base fails too; an IOException counts as outside.
     */
    private static boolean isInsideDir(File base, File child) {
        try {
            String basePath = base.getCanonicalPath();
            String childPath = child.getCanonicalPath();
            return childPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public WebCollectionTask(WebCollectionProvider webCollectionProvider,
                             String method, AppDatabase appDatabase, Bundle bundle, int taskMode) {
        mode = taskMode;
        provider = webCollectionProvider;
        methodName = method;
        database = appDatabase;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        AppDatabase appDatabase = database;
        String method = methodName;
        BaseBundle baseBundle = bundle;
        WebCollectionProvider webCollectionProvider = provider;
        switch (mode) {
            case 0: {
                // Adds the new attachments of the card and updates the ones already stored
                int uriCode = WebCollectionProvider.COLLECT_URI_CODE;
                // getClass throws NullPointerException when the provider is null, before any
                // Bundle key is read.
                webCollectionProvider.getClass();
                String attachJson = baseBundle.getString("attachment_list");
                String attachFileUri = baseBundle.getString("attachment_json_file_uri");
                // A non-empty attachment_json_file_uri replaces the inline attachment_list with
                // the text read from that uri.
                if (!TextUtils.isEmpty(attachFileUri)) {
                    attachJson = FileUtils2.readTextFromUri(webCollectionProvider.context, attachFileUri);
                }
                String cardUuid = baseBundle.getString("update_card_uuid");
                // Empty or missing attachment text skips all work and only logs at the end of this
                // case.
                if (attachJson != null && !TextUtils.isEmpty(attachJson)) {
                    ArrayList attachments = BeanJsonUtils.jsonToList(EntityAttach.class, attachJson);
                    ArrayList addedAttachments = new ArrayList<>();
                    AttachmentDaoImpl attachmentDaoImpl = (AttachmentDaoImpl) appDatabase.getDao1();
                    attachmentDaoImpl.getClass();
                    // Step one collects the uuids of the attachments stored under this card; bound
                    // as null, "= ?" matches no rows in SQL, so a missing card uuid finds nothing.
                    RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.f(1, "SELECT uuid FROM attachment where parent_uuid  = ?");
                    if (cardUuid == null) {
                        roomSQLiteQuery.bindNull(1);
                    } else {
                        roomSQLiteQuery.bindString(1, cardUuid);
                    }
                    RoomDatabase attachRoom = attachmentDaoImpl.database;
                    attachRoom.assertNotSuspendingTransaction();
                    Cursor cursor = AppUtils.queryCursor(attachRoom, roomSQLiteQuery);
                    ArrayList<String> childUuids;
                    try {
                        int count = cursor.getCount();
                        childUuids = new ArrayList<>(count);
                        while (cursor.moveToNext()) {
                            childUuids.add(cursor.isNull(0) ? null : cursor.getString(0));
                        }
                    }
                    finally {
                        cursor.close();
                        roomSQLiteQuery.release();
                    }
                    AttachDao attachDao = appDatabase.getDao1();
                    AttachmentDaoImpl attachmentDaoImpl2 = (AttachmentDaoImpl) attachDao;
                    attachmentDaoImpl2.getClass();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("SELECT note_attach_uuid FROM attachment where uuid IN ( ");
                    // One placeholder goes in the IN list per child uuid; argCount sizes the
                    // query, and the loop below binds indices from 1 in list order.
                    int argCount = MessageFormats.appendSize(childUuids, stringBuilder, ")");
                    String sql = stringBuilder.toString();
                    RoomSQLiteQuery roomSQLiteQuery2 = RoomSQLiteQuery.f(argCount, sql);
                    int index = 1;
                    for (String childUuid : childUuids) {
                        if (childUuid == null) {
                            roomSQLiteQuery2.bindNull(index);
                        } else {
                            roomSQLiteQuery2.bindString(index, childUuid);
                        }
                        ++index;
                    }
                    RoomDatabase changeAttachRoom = attachmentDaoImpl2.database;
                    changeAttachRoom.assertNotSuspendingTransaction();
                    Cursor cursor2 = AppUtils.queryCursor(changeAttachRoom, roomSQLiteQuery2);
                    ArrayList<String> noteAttachUuids;
                    try {
                        int count = cursor2.getCount();
                        noteAttachUuids = new ArrayList<>(count);
                        while (cursor2.moveToNext()) {
                            noteAttachUuids.add(cursor2.isNull(0) ? null : cursor2.getString(0));
                        }
                    }
                    finally {
                        cursor2.close();
                        roomSQLiteQuery2.release();
                    }
                    for (EntityAttach entityAttach : (ArrayList<EntityAttach>) attachments) {
                        // An incoming attachment whose uuid matches no stored note_attach_uuid is
                        // new and gets inserted; any other goes to the merge below.
                        if (noteAttachUuids.isEmpty() || !noteAttachUuids.contains(entityAttach.uuid)) {
                            // The incoming uuid is kept as note_attach_uuid and a fresh uuid
                            // becomes the row key, so a later run of this job finds the row
                            // through step two.
                            entityAttach.note_attach_uuid = entityAttach.uuid;
                            entityAttach.uuid = NotesHtmlUtils.newUuid();
                            entityAttach.parentUuid = cardUuid;
                            // Read before prepareAttachFile, which can set a new contentUri, so
                            // the pair records the value that was replaced.
                            String oldContentUri = entityAttach.contentUri;
                            webCollectionProvider.prepareAttachFile(entityAttach);
                            AttachDao attachDao2 = appDatabase.getDao1();
                            ((AttachmentDaoImpl) attachDao2).insertAttach(entityAttach);
                            addedAttachments.add(entityAttach);
                            ArrayList itemList = webCollectionProvider.itemList;
                            String newContentUri = entityAttach.contentUri;
                            // Remembers the uri change so the note html can be rewritten later
                            NamePair namePair = new NamePair();
                            namePair.first = oldContentUri;
                            namePair.second = newContentUri;
                            itemList.add(namePair);
                            continue;
                        }
                        // Per-item list that holds at most the one local row found below.
                        ArrayList changedAttachments = new ArrayList<>();
                        AttachDao attachDao3 = appDatabase.getDao1();
                        String attachUuid = entityAttach.uuid;
                        // Looks the row up by the incoming uuid together with the card uuid.
                        EntityAttach localAttach = ((AttachmentDaoImpl) attachDao3).findByNoteAndParent(attachUuid, cardUuid);
                        boolean isEqual;
                        if (localAttach == null) {
                            Logger4.info("WebCollectionProvider", " isEqualWithLocal entityAttach is null.");
                            isEqual = false;
                        } else {
                            // The file-name check sets the starting value of isEqual; every later
                            // check can only clear it, copying the incoming value into the local
                            // row.
                            if (!Objects.equals(localAttach.fileName, entityAttach.fileName)) {
                                localAttach.fileName = entityAttach.fileName;
                                isEqual = false;
                            } else {
                                isEqual = true;
                            }
                            // A changed hash also prepares the file again and copies its uri,
                            // sizes and path, and sets dirty to 1.
                            if (!Objects.equals(localAttach.hash, entityAttach.hash)) {
                                localAttach.hash = entityAttach.hash;
                                webCollectionProvider.prepareAttachFile(entityAttach);
                                localAttach.contentUri = entityAttach.contentUri;
                                localAttach.downloadedSize = entityAttach.downloadedSize;
                                localAttach.size = entityAttach.size;
                                localAttach.filePath = entityAttach.filePath;
                                localAttach.dirty = 1;
                                isEqual = false;
                            }
                            if (!Integer.valueOf(localAttach.attachType).equals(entityAttach.attachType)) {
                                localAttach.attachType = entityAttach.attachType;
                                isEqual = false;
                            }
                            if (!Objects.equals(localAttach.attachGroup, entityAttach.attachGroup)) {
                                localAttach.attachGroup = entityAttach.attachGroup;
                                isEqual = false;
                            }
                            if (!Objects.equals(localAttach.attachDetails, entityAttach.attachDetails)) {
                                localAttach.attachDetails = entityAttach.attachDetails;
                                isEqual = false;
                            }
                            if (!Objects.equals(localAttach.displayName, entityAttach.displayName)) {
                                localAttach.displayName = entityAttach.displayName;
                                isEqual = false;
                            }
                            if (!isEqual) {
                                changedAttachments.add(localAttach);
                                Logger4.warn("WebCollectionProvider",
                                        " isEqual : " + isEqual + " attach : " + localAttach.toString());
                            }
                            MiscUtils2.logBooleanValue(" isEqual : ", "WebCollectionProvider", isEqual);
                        }
                        // Only the single row gathered above is written back; its result appears
                        // in the log.
                        if (!isEqual && !changedAttachments.isEmpty()) {
                            AttachDao attachDao4 = appDatabase.getDao1();
                            EntityAttach changedAttach = (EntityAttach) changedAttachments.get(0);
                            long updateResult = ((AttachmentDaoImpl) attachDao4).updateAttach(changedAttach);
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("call method = ");
                            stringBuilder2.append(method);
                            stringBuilder2.append(updateResult);
                            Logger4.error("WebCollectionProvider", stringBuilder2.toString());
                            continue;
                        }
                        Logger4.info("WebCollectionProvider",
                                MiscUtils2.concatThree("call method = ", method, " no attach note change : ")
                                        .append(entityAttach.uuid).toString());
                    }
                    // Returns after the loop, so this case never reaches the code below.
                    return;
                }
                Logger4.info("WebCollectionProvider", "call method = " + method + " attachs is null.");
                return;
            }
            case 1: {
                // Deletes the listed attachments of the card
                int uriCode = WebCollectionProvider.COLLECT_URI_CODE;
                webCollectionProvider.getClass();
                String attachJson = baseBundle.getString("attachment_list");
                String attachFileUri = baseBundle.getString("attachment_json_file_uri");
                // Same input rules as mode 0: a file uri overrides the inline list.
                if (!TextUtils.isEmpty(attachFileUri)) {
                    attachJson = FileUtils2.readTextFromUri(webCollectionProvider.context, attachFileUri);
                }
                String cardUuid = baseBundle.getString("update_card_uuid");
                if (TextUtils.isEmpty(attachJson)) {
                    Logger4.info("WebCollectionProvider", "call method = " + method + " attachs is null.");
                    return;
                }
                // Only the uuid of each incoming item is used; it is matched against
                // note_attach_uuid, the column mode 0 fills with the incoming uuid.
                ArrayList attachments = BeanJsonUtils.jsonToList(EntityAttach.class, attachJson);
                ArrayList<String> attachUuids = new ArrayList<String>();
                for (EntityAttach entityAttach : (ArrayList<EntityAttach>) attachments) {
                    attachUuids.add(entityAttach.uuid);
                }
                AttachDao attachDao = appDatabase.getDao1();
                AttachmentDaoImpl attachmentDaoImpl = (AttachmentDaoImpl) attachDao;
                AppDatabase_Impl attachRoom = attachmentDaoImpl.database;
                StringBuilder stringBuilder = MessageFormats.queryPrefix(attachRoom, "Delete FROM attachment WHERE note_attach_uuid in (");
                int size = attachUuids.size();
                // Placeholders for the uuids come first and the card takes the last index.
                // Example: 3 uuids bind indices 1 to 3 and the card at 4.
                StringUtil2.appendPlaceholders(size, stringBuilder);
                stringBuilder.append(") AND parent_uuid = ");
                stringBuilder.append("?");
                String sql = stringBuilder.toString();
                SupportSQLiteStatement supportSQLiteStatement = attachRoom.compileStatement(sql);
                int index = 1;
                for (String attachUuid : attachUuids) {
                    if (attachUuid == null) {
                        supportSQLiteStatement.bindNull(index);
                    } else {
                        supportSQLiteStatement.bindString(index, attachUuid);
                    }
                    ++index;
                }
                int cardIndex = size + 1;
                if (cardUuid == null) {
                    supportSQLiteStatement.bindNull(cardIndex);
                } else {
                    supportSQLiteStatement.bindString(cardIndex, cardUuid);
                }
                // The delete commits only if executeUpdateDelete returns; endTransaction in
                // finally ends the transaction without committing when it throws.
                attachRoom.beginTransaction();
                try {
                    supportSQLiteStatement.executeUpdateDelete();
                    attachRoom.setTransactionSuccessful();
                }
                finally {
                    attachRoom.endTransaction();
                }
                return;
            }
            default: {
                // Inserts the collected note and refreshes its workspace item
                int uriCode = WebCollectionProvider.COLLECT_URI_CODE;
                webCollectionProvider.getClass();
                String cardUuid = baseBundle.getString("update_card_uuid");
                // The note arrives as JSON under entity_node; an empty value only logs and ends
                // the job.
                String noteJson = baseBundle.getString("entity_node");
                if (TextUtils.isEmpty(noteJson)) {
                    Logger4.info("WebCollectionProvider", "call method = " + method + " note is null.");
                } else {
                    Map map = BeanJsonUtils.jsonToMaps(noteJson);
                    if (map == null) {
                        Logger4.info("WebCollectionProvider", "call method = " + method + " collectNoteData is null.");
                        return;
                    }
                    NoteEntity noteEntity = WebCollectionProvider.buildNoteEntity(map);
                    // The card uuid overrides any uuid in the JSON, so every later lookup and
                    // update is keyed by the card uuid.
                    noteEntity.uuid = cardUuid;
                    String htmlContent = noteEntity.htmlContent;
                    ArrayList itemList = webCollectionProvider.itemList;
                    // Each recorded pair is applied in the order mode 0 stored it; String.replace
                    // swaps every literal occurrence.
                    if (!itemList.isEmpty() && htmlContent != null) {
                        for (NamePair namePair : (ArrayList<NamePair>) itemList) {
                            htmlContent = htmlContent.replace(namePair.first, namePair.second);
                        }
                        noteEntity.htmlContent = htmlContent;
                    }
                    // Html given inline is used as is; only when it is empty is the html read from
                    // html_content_file_uri and stored as an attachment file.
                    if (TextUtils.isEmpty(noteEntity.htmlContent)) {
                        String htmlFileUri = baseBundle.getString("html_content_file_uri");
                        String htmlFileUuid = baseBundle.getString("html_content_file_uuid");
                        EntityAttach attach = null;
                        // A given html_content_file_uuid reuses that attachment row; otherwise a
                        // new one is created later.
                        if (!TextUtils.isEmpty(htmlFileUuid)) {
                            AttachDao attachDao = appDatabase.getDao1();
                            attach = ((AttachmentDaoImpl) attachDao).findByUuid(htmlFileUuid);
                        }
                        String htmlText = FileUtils2.readTextFromUri(webCollectionProvider.context, htmlFileUri);
                        if (!itemList.isEmpty()) {
                            for (NamePair namePair : (ArrayList<NamePair>) itemList) {
                                htmlText = htmlText.replace(namePair.first, namePair.second);
                            }
                        }
                        String attachDir = String.valueOf(FileUtils2.getAttachFileDir(webCollectionProvider.context));
                        StringBuilder dirBuilder = new StringBuilder().append(attachDir);
                        String dirPath = MessageFormats.appendPair(File.separator, cardUuid, dirBuilder);
                        // dirPath is built from the attachment directory, the separator and
                        // cardUuid.
                        File dir = new File(dirPath);
                        String htmlFilePath = null;
                        // A card uuid such as "../x" resolves to a path beside the attachment
                        // directory and is rejected, so no file is written and htmlFilePath stays
                        // null.
                        if (!isInsideDir(new File(attachDir), dir)) {
                            Logger4.warn("WebCollectionProvider", " card dir outside attach dir");
                        } else {
                            // A failed mkdirs is only logged; htmlContentToFile still runs.
                            if (!dir.exists() && !dir.mkdirs()) {
                                Logger4.warn("WebCollectionProvider", " mkdir fail");
                            }
                            htmlFilePath = FileUtils2.htmlContentToFile(cardUuid, htmlText,
                                    MaterialsUtils.getFileRealNameFromUri(webCollectionProvider.context, Uri.parse(htmlFileUri)));
                        }
                        if (!TextUtils.isEmpty(htmlFilePath)) {
                            File htmlFile = new File(htmlFilePath);
                            String oldFilePath;
                            if (attach != null) {
                                Uri uri = FileProvider.getUriForFile(webCollectionProvider.context, "com.hihonor.collectcenter", htmlFile);
                                attach.fileName = htmlFile.getName();
                                attach.displayName = htmlFile.getName();
                                attach.createTime = System.currentTimeMillis();
                                attach.contentUri = uri.toString();
                                attach.mimetype = MimeTypeUtils.getMimeTypeByFilePath(htmlFile.getName());
                                // The file length is cast to int and stored in both size fields.
                                attach.size = attach.downloadedSize = (int) htmlFile.length();
                                attach.dirty = 1;
                                oldFilePath = attach.filePath;
                            } else {
                                attach = NoteUtils.createAttach(webCollectionProvider.context, noteEntity.uuid, htmlFile);
                                oldFilePath = "";
                            }
                            // createAttach may return null, and then the note gets no
                            // htmlContentUuid.
                            if (attach != null) {
                                noteEntity.htmlContentUuid = attach.uuid;
                                attach.filePath = htmlFilePath;
                            }
                            FileUtils2.deleteFile(oldFilePath);
                        }
                        // Reused and new rows both go through insertAttach, even when no file was
                        // written.
                        if (attach != null) {
                            AttachDao attachDao = AppDatabase.getInstance(webCollectionProvider.context).getDao1();
                            ((AttachmentDaoImpl) attachDao).insertAttach(attach);
                        }
                    }
                    if (TextUtils.isEmpty(noteEntity.searchContent)) {
                        String searchFileUri = baseBundle.getString("search_content_file_uri");
                        if (!TextUtils.isEmpty(searchFileUri)) {
                            noteEntity.searchContent = FileUtils2.readTextFromUri(webCollectionProvider.context, searchFileUri);
                        }
                    }
                    // Search text is capped at 100000 characters. Example: 120000 characters keep
                    // the first 100000.
                    if (!TextUtils.isEmpty(noteEntity.searchContent) && noteEntity.searchContent.length() > 100000) {
                        Logger4.warn("WebCollectionProvider", "insertWebData searchContent1 length over 10w");
                        noteEntity.searchContent = noteEntity.searchContent.substring(0, 100000);
                    }
                    NoteDao noteDao = appDatabase.getDao8();
                    long insertResult = ((NoteDaoImpl) noteDao).insert(noteEntity);
                    WorkSpaceItemDao workSpaceItemDao = appDatabase.getDao13();
                    String title = noteEntity.title;
                    long modifyTime = noteEntity.modifyTime;
                    String noteUuid = noteEntity.uuid;
                    WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) workSpaceItemDao;
                    RoomDatabase itemRoom = workSpaceItemDaoImpl.database;
                    itemRoom.assertNotSuspendingTransaction();
                    // The shared statement takes the title, the modify time and the uuid as
                    // arguments 1 to 3; release in finally returns it even if the update throws.
                    SharedSQLiteStatement sharedSQLiteStatement = workSpaceItemDaoImpl.updateThumbnailStatement;
                    SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
                    if (title == null) {
                        supportSQLiteStatement.bindNull(1);
                    } else {
                        supportSQLiteStatement.bindString(1, title);
                    }
                    supportSQLiteStatement.bindLong(2, modifyTime);
                    if (noteUuid == null) {
                        supportSQLiteStatement.bindNull(3);
                    } else {
                        supportSQLiteStatement.bindString(3, noteUuid);
                    }
                    itemRoom.beginTransaction();
                    try {
                        supportSQLiteStatement.executeUpdateDelete();
                        itemRoom.setTransactionSuccessful();
                    }
                    finally {
                        itemRoom.endTransaction();
                        sharedSQLiteStatement.release(supportSQLiteStatement);
                    }
                    String entityUuid = noteEntity.uuid;
                    String summary = noteEntity.searchContent;
                    // A null search text skips the summary and thumbnail steps; an empty one
                    // continues.
                    if (summary == null) {
                        Logger4.error("WebCollectionProvider", "entity invalid, handleNoteData return.");
                    } else {
                        // The summary is the first 150 characters of the search text.
                        if (summary.length() > 150) {
                            summary = summary.substring(0, 150);
                        }
                        String fromDesc = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(webCollectionProvider.context).getDao13())
                                .getFromDescByUuid(entityUuid);
                        try {
                            // A null description starts from an empty JSON object; other keys of
                            // an existing one are kept and only summary is set. Invalid JSON is
                            // logged and the summary is not saved.
                            String descJson = fromDesc == null ? "{}" : fromDesc;
                            JSONObject jSONObject = new JSONObject(descJson);
                            jSONObject.put("summary", summary);
                            WorkSpaceItemDao workSpaceItemDao2 = AppDatabase.getInstance(webCollectionProvider.context).getDao13();
                            String newDesc = jSONObject.toString();
                            ((WorkSpaceItemDaoImpl) workSpaceItemDao2).updateFromDesc(entityUuid, newDesc);
                        }
                        catch (JSONException jSONException) {
                            Logger4.error("WebCollectionProvider", "handleNoteData JSONException.");
                        }
                        String noteHtml = noteEntity.htmlContent;
                        // Without html the thumbnail is cleared and the note's dirty value is set
                        // to 0.
                        if (TextUtils.isEmpty(noteHtml)) {
                            ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(webCollectionProvider.context).getDao13())
                                    .updateThumbnailByUuid(entityUuid, null);
                            ((NoteDaoImpl) AppDatabase.getInstance(webCollectionProvider.context).getDao8())
                                    .updateDirty(0, entityUuid);
                        } else {
                            LogicUtils logicUtils = LogicUtils.instance;
                            String coverImage = logicUtils.selectCoverImageInWeb(noteHtml, entityUuid);
                            // No cover image in the html leaves the thumbnail and dirty value
                            // unchanged.
                            if (coverImage != null) {
                                // The dirty value is set to 1 only when hasAttach is not 1.
                                if (noteEntity.hasAttach != 1) {
                                    ((NoteDaoImpl) AppDatabase.getInstance(webCollectionProvider.context).getDao8())
                                            .updateDirty(1, entityUuid);
                                }
                                Bitmap coverBitmap = logicUtils.getBitmapFromGlide(webCollectionProvider.context, coverImage);
                                Bitmap bitmap = BitmapProcessor.getInstance().autoCropBorder(coverBitmap);
                                WorkSpaceItemDao workSpaceItemDao3 = AppDatabase.getInstance(webCollectionProvider.context).getDao13();
                                // The cover image is loaded, its border cropped, and the result
                                // stored as a string thumbnail.
                                String thumbnail = BitmapUtils2.bitmapToString(bitmap, null);
                                ((WorkSpaceItemDaoImpl) workSpaceItemDao3).updateThumbnailByUuid(entityUuid, thumbnail);
                            }
                        }
                    }
                    // Logged whenever the note was inserted, including runs where the summary step
                    // was skipped.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("call method = ");
                    stringBuilder.append(method);
                    stringBuilder.append(" resOfInsert:");
                    stringBuilder.append(insertResult);
                    stringBuilder.append(" uuid : ");
                    stringBuilder.append(cardUuid);
                    stringBuilder.append(" noteEntity uuid : ");
                    stringBuilder.append(noteEntity.uuid);
                    Logger4.info("WebCollectionProvider", stringBuilder.toString());
                }
                return;
            }
        }
    }
}
