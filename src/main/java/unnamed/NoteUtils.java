/*
 * Copies notes and their attachments from the notepad content provider into this app's own
 * database, and turns local files or text into FileProvider URIs. getNoteAndAttach reads one note
 * row, then calls saveAttaches. saveAttaches asks the notepad to grant access to the attachment
 * URIs, copies each readable file locally, rewrites matching URIs in the note's HTML, stores the
 * copied attachment rows and revokes the grant. Only after that is the note inserted. The other
 * helpers build an attachment record for an existing file, check content size and write HTML text
 * to a temp file the notepad may read.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.documentfile.provider.DocumentFile;
import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class NoteUtils {
    private static final String TAG = "NoteUtils";
    public static final Uri NOTES_URI = Uri.parse("content://com.hihonor.provider.NotePad/notes");
    public static final Uri ATTACHMENTS_URI = Uri.parse("content://com.hihonor.provider.NotePad/attachments");
    /**
     * Projection for the note query; getNoteAndAttach reads these same column names from the
     * cursor.
     */
    public static final String[] NOTE_COLUMNS = {"title", "type", "has_attachment", "create_time", "modify_time", "description", "has_todo", "has_record", "background", "handwrite_background", "title_type", "html_content", "search_content", "asr_content", "data1", "html_content_uuid"};

    /**
     * Builds an unsaved attachment record for an existing local file under parentUuid. Returns
     * null when context is null, the file name is empty or the file is missing.
     * FileProvider.getUriForFile throws IllegalArgumentException for a file outside the provider's
     * configured paths.
     */
    public static EntityAttach createAttach(Context context, String parentUuid, File file) {
        if (context == null) {
            Logger4.info(TAG, "handleAttach context is null");
            return null;
        }
        // Each call makes a fresh uuid; parentUuid is stored without any check.
        String uuid = NotesHtmlUtils.generateUuid();
        String name = file.getName();
        if (TextUtils.isEmpty(name)) {
            Logger4.error(TAG, "createAttach param is invalid");
            return null;
        } else if (!file.exists()) {
            Logger4.error(TAG, "file is not exist:" + file.getPath());
            return null;
        } else {
            EntityAttach entityAttach = new EntityAttach();
            entityAttach.uuid = uuid;
            entityAttach.parentUuid = parentUuid;
            Uri uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", file);
            entityAttach.fileName = file.getName();
            entityAttach.displayName = file.getName();
            entityAttach.createTime = System.currentTimeMillis();
            entityAttach.contentUri = uri.toString();
            entityAttach.mimetype = MimeTypeUtils.getMimeTypeByFilePath(name);
            long length = file.length();
            // file.length() is narrowed to int, and downloadedSize gets the same value as size.
            entityAttach.size = (int) length;
            entityAttach.downloadedSize = (int) length;
            entityAttach.dirty = 1;
            return entityAttach;
        }
    }

    /**
     * Copies the note with the given uuid into a new local note under newUuid, copying its
     * attachments before the insert. Returns the inserted row id and whether an image attachment
     * was found. Returns (0, false) when the context is null, the cursor is null, no row matches
     * or the query fails.
     */
    public static Pair<Long, Boolean> getNoteAndAttach(Context context, String uuid, String newUuid) {
        if (context == null) {
            Logger4.info(TAG, " getNoteEntityAndAttach context is null.");
            return new Pair<>(0L, Boolean.FALSE);
        }
        NoteEntity noteEntity = new NoteEntity();
        noteEntity.uuid = uuid;
        try {
            // Reads the source note by its uuid. The outer catches turn any provider failure into
            // the (0, false) result.
            Cursor query = context.getContentResolver().query(NOTES_URI, NOTE_COLUMNS, "uuid = ?", new String[]{uuid}, null);
            try {
                if (query == null || query.getCount() == 0) {
                    Pair<Long, Boolean> pair = new Pair<>(0L, Boolean.FALSE);
                    if (query != null) {
                        query.close();
                    }
                    return pair;
                }
                // If several rows match, each one overwrites the fields, so the last row's values
                // are kept.
                while (query.moveToNext()) {
                    noteEntity.title = FileUtils3.getString(query, "title");
                    noteEntity.type = FileUtils3.getInt(query, "type");
                    noteEntity.createTime = FileUtils3.getLong(query, "create_time");
                    noteEntity.modifyTime = FileUtils3.getLong(query, "modify_time");
                    noteEntity.description = FileUtils3.getString(query, "description");
                    noteEntity.hasTodo = FileUtils3.getInt(query, "has_todo");
                    noteEntity.hasRecord = FileUtils3.getInt(query, "has_record");
                    noteEntity.background = FileUtils3.getInt(query, "background");
                    noteEntity.handwriteBackground = FileUtils3.getInt(query, "handwrite_background");
                    noteEntity.titleType = FileUtils3.getString(query, "title_type");
                    noteEntity.htmlContent = FileUtils3.getString(query, "html_content");
                    noteEntity.searchContent = FileUtils3.getString(query, "search_content");
                    noteEntity.asrContent = FileUtils3.getString(query, "asr_content");
                    noteEntity.data1 = FileUtils3.getString(query, "data1");
                    noteEntity.htmlContentUuid = FileUtils3.getString(query, "html_content_uuid");
                    noteEntity.hasAttach = FileUtils3.getInt(query, "has_attachment");
                }
                // The ids are switched only after reading: the copy gets newUuid, and note_uuid
                // records the source uuid.
                noteEntity.uuid = newUuid;
                noteEntity.note_uuid = uuid;
            } catch (Throwable e) {
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }
                // Closes the cursor before rethrowing, with any close failure attached as
                // suppressed, so the outer catches still get the original error.
                throw e;
            }
            query.close();
        } catch (SQLException | SecurityException | IllegalArgumentException e) {
            Logger4.error(TAG, "getNotes cursor exception:" + e.getMessage());
            return new Pair<>(0L, Boolean.FALSE);
        } catch (Exception e2) {
            LogHelper.logThrowable(e2, new StringBuilder("getNotes cursor Exception:"), TAG);
            return new Pair<>(0L, Boolean.FALSE);
        }
        // Failures in the attachment step are only logged. The note is still inserted, with
        // hasImageAttach false and whatever HTML changes saveAttaches made before it failed.
        boolean hasImageAttach = false;
        try {
            // Attachments are looked up under the source uuid but saved under newUuid.
            Cursor query2 = context.getContentResolver().query(ATTACHMENTS_URI, null, "parent_uuid = ?", new String[]{uuid}, null);
            try {
                // This has to run before the insert below, because it can rewrite
                // noteEntity.htmlContent and htmlContentUuid to point at the local copies.
                hasImageAttach = saveAttaches(query2, context, newUuid, noteEntity);
                if (query2 != null) {
                    query2.close();
                }
            } catch (Throwable e) {
                if (query2 != null) {
                    try {
                        query2.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }
                throw e;
            }
        } catch (SQLException | IllegalArgumentException e) {
            Logger4.error(TAG, "queryTaskByGuid SQLException");
        } catch (Exception e) {
            Logger4.error(TAG, "queryTaskByGuid Exception");
        }
        long rowId = AppDatabase.getInstance(context).getDao8().insert(noteEntity);
        return new Pair<>(Long.valueOf(rowId), Boolean.valueOf(hasImageAttach));
    }

    /**
     * Copies each attachment row of the cursor into the local store under parentUuid. Returns true
     * when any row has an image MIME type and the note's hasAttach is 1, even if that row's file
     * is skipped later. A null cursor or null context gives false with no provider calls. The
     * cursor is not closed here.
     */
    public static boolean saveAttaches(Cursor cursor, Context context, String parentUuid, NoteEntity noteEntity) {
        if (cursor != null && context != null) {
            ArrayList arrayList = new ArrayList();
            boolean hasImageAttach = false;
            // Decided once, before any rewrite. When it is false, the HTML stays unchanged even
            // though the attachment URIs change.
            boolean replaceInHtml = !TextUtils.isEmpty(noteEntity.htmlContent) && noteEntity.htmlContent.contains("content://com.hihonor.notepad/");
            while (cursor.moveToNext()) {
                EntityAttach entityAttach = new EntityAttach();
                // The notepad's attachment uuid is kept for matching; a new local uuid is assigned
                // further down.
                entityAttach.note_attach_uuid = FileUtils3.getString(cursor, "uuid");
                entityAttach.fileName = FileUtils3.getString(cursor, "filename");
                entityAttach.attachType = FileUtils3.getInt(cursor, "attachment_type");
                entityAttach.mimetype = FileUtils3.getString(cursor, "mimetype");
                entityAttach.contentUri = FileUtils3.getString(cursor, "content_uri");
                entityAttach.parentUuid = parentUuid;
                entityAttach.size = FileUtils3.getInt(cursor, "size");
                entityAttach.downloadedSize = FileUtils3.getInt(cursor, "downloaded_size");
                entityAttach.hash = FileUtils3.getString(cursor, "hash");
                entityAttach.displayName = FileUtils3.getString(cursor, "display_name");
                entityAttach.attachDetails = FileUtils3.getString(cursor, "attachment_details");
                entityAttach.attachGroup = FileUtils3.getString(cursor, "attachment_group");
                entityAttach.createTime = FileUtils3.getLong(cursor, "create_time");
                entityAttach.uuid = NotesHtmlUtils.generateUuid();
                // When this row holds the note's HTML content, the note's htmlContentUuid follows
                // it to the new uuid.
                if (entityAttach.note_attach_uuid.equals(noteEntity.htmlContentUuid)) {
                    noteEntity.htmlContentUuid = entityAttach.uuid;
                }
                entityAttach.dirty = 1;
                if (FileUtils2.isImageMimeType(entityAttach.mimetype) && noteEntity.hasAttach == 1) {
                    hasImageAttach = true;
                }
                arrayList.add(entityAttach);
            }
            // Gathers every source URI, including ones that will be skipped, into one bundle, so a
            // single provider call grants access to all of them. The same bundle is reused for the
            // revoke.
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(((EntityAttach) it.next()).contentUri);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("uri_list", arrayList2);
            context.getContentResolver().call("com.hihonor.notepad.provider.collectCenter", "grant_uri_permission", (String) null, bundle);
            ArrayList arrayList3 = new ArrayList();
            LogHelper.logList(arrayList, new StringBuilder("attaches:"), TAG);
            // An attachment is copied only when its source reports a nonzero size. Empty or
            // unreadable sources are logged and kept out of the database.
            for (int i = 0; i < arrayList.size(); i++) {
                EntityAttach entityAttach2 = (EntityAttach) arrayList.get(i);
                String contentUri = entityAttach2.contentUri;
                DocumentFile documentFile = DocumentFile.fromSingleUri(context, Uri.parse(contentUri));
                Uri sourceUri = documentFile.getUri();
                ContentResolver contentResolver = context.getContentResolver();
                // Reads the size of the source attachment; 0 when it can't be determined.
                Cursor sizeCursor = null;
                long sourceSize;
                try {
                    // A null cursor fails at moveToFirst and lands in the catch, so it also yields
                    // 0. closeQuietly runs in every case.
                    sizeCursor = contentResolver.query(sourceUri, new String[]{"_size"}, null, null, null);
                    if (!sizeCursor.moveToFirst() || sizeCursor.isNull(0)) {
                        sourceSize = 0L;
                    } else {
                        sourceSize = sizeCursor.getLong(0);
                    }
                } catch (Exception e) {
                    Log.w("DocumentFile", "Failed query: " + e);
                    sourceSize = 0L;
                } finally {
                    AppUtils2.closeQuietly(sizeCursor);
                }
                if (sourceSize == 0L) {
                    Logger4.info(TAG, "handleAttach sourceFile is null");
                } else {
                    String fileName = entityAttach2.fileName;
                    // The target directory passed to copyFileForPath joins the Downloads directory
                    // name with the new parent uuid. The source file name is kept.
                    String buildLocalPath = FileUtils2.copyFileForPath(Uri.parse(contentUri), Environment.DIRECTORY_DOWNLOADS + "/.com.hihonor.collectcenter/cache/data/local/note/" + entityAttach2.parentUuid, entityAttach2.fileName);
                    // An empty returned path or an empty file name drops the attachment.
                    if (!TextUtils.isEmpty(buildLocalPath) && !TextUtils.isEmpty(fileName)) {
                        File file = new File(buildLocalPath);
                        if (!file.exists()) {
                            LogHelper.logWithSuffix("file is not exist:", buildLocalPath, TAG);
                        } else {
                            String uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", file).toString();
                            // String.replace swaps every occurrence of the notepad URI in the HTML
                            // for the local FileProvider URI.
                            if (replaceInHtml) {
                                noteEntity.htmlContent = noteEntity.htmlContent.replace(entityAttach2.contentUri, uri);
                            }
                            // contentUri and filePath now point at the local copy. Only records
                            // that reach this point are stored.
                            entityAttach2.contentUri = uri;
                            entityAttach2.filePath = buildLocalPath;
                            arrayList3.add(entityAttach2);
                        }
                    } else {
                        Logger4.error(TAG, "createAttach param is invalid");
                    }
                }
            }
            // Only attachments with an existing local file are stored. The grant is revoked in
            // either case.
            if (arrayList3.size() > 0) {
                AppDatabase.getInstance(context).getDao1().insertAttachList(arrayList3);
            }
            context.getContentResolver().call("com.hihonor.notepad.provider.collectCenter", "revoke_uri_permission", (String) null, bundle);
            return hasImageAttach;
        }
        Logger4.info(TAG, "getTaskAttach fail.");
        return false;
    }

    /**
     * True when the UTF-8 encoding is longer than 204800 bytes; null or empty input gives false.
     * The count is in bytes, so 100000 three-byte characters (300000 bytes) are over the limit,
     * while 100000 ASCII characters are not.
     */
    public static boolean isContentOversized(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        return bytes != null && bytes.length > 204800;
    }

    /**
     * Writes content to a temp file with the "html" extension and returns a URI the notepad can
     * read. Returns null for empty content or when grantFileUri yields none.
     */
    public static Uri createUriForContent(String str, String content) {
        if (TextUtils.isEmpty(content)) {
            Logger4.info(TAG, " content is empty");
            return null;
        }
        return grantFileUri(CollectCenterApplication.instance, str, content, "html");
    }

    /**
     * Returns null when the application is null, content or extension is empty, or the temp file
     * path comes back empty. The URI uses the fileprovider authority, unlike createAttach. Mode 1
     * is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the notepad package gets read access only.
     */
    public static Uri grantFileUri(CollectCenterApplication collectCenterApplication, String str, String content, String extension) {
        Uri uri = null;
        if (collectCenterApplication != null && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(extension)) {
            String textToTempFile = FileUtils2.textToTempFile(str, content, extension);
            Logger4.debug(TAG, " path : " + textToTempFile);
            if (!TextUtils.isEmpty(textToTempFile)) {
                uri = FileProvider.getUriForFile(CollectCenterApplication.instance, "com.hihonor.collectcenter.fileprovider", new File(textToTempFile));
            }
            if (uri != null) {
                collectCenterApplication.grantUriPermission("com.hihonor.notepad", uri, 1);
            }
        }
        return uri;
    }
}
