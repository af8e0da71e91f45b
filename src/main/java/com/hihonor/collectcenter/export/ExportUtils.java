/*
 * Turns lists of ExportData items into shares, file saves and app-to-app exports. It splits
 * compound items into pieces, maps each item to inline text or a content uri another app can read,
 * and packs the result into send intents, JSON payloads or asynchronous save tasks. The share path
 * runs shareMaterials through handleData or handleFolderItems and getUriForShare into
 * getShareIntent and filterSharePackage. The save path runs saveMaterials through
 * BuildCreateTxtTask, saveToFileManager, BuildSaveFileTask and showSnackBar. Files under
 * Android/data or private user data are first copied by a content provider call, then exposed as
 * FileProvider uris with read grants. Static fields keep the last list given to shareMaterials and
 * a flag that is set once the office package appears among share targets.
 */
package com.hihonor.collectcenter.export;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.manager.FileShareExportManager;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.export.task.BuildCreateTxtTask;
import com.hihonor.collectcenter.export.task.BuildSaveFileTask;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnnotationManager;
import unnamed.ActivityLifecycleListener;
import unnamed.AttachDao;
import unnamed.AttachmentDaoImpl;
import unnamed.CacheCleaner;
import unnamed.CollectCenterUtils;
import unnamed.DebugLog;
import unnamed.EventBus;
import unnamed.ExportData;
import unnamed.FileUtils2;
import unnamed.Logger4;
import unnamed.MimeTypeUtils;
import unnamed.MiscUtils2;
import unnamed.NoteAttachBase;
import unnamed.NoteRecord;
import unnamed.NotesHtmlUtils;
import unnamed.ReportHelper;
import unnamed.SmallWindowManager;
import unnamed.StringResources2;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.WorkspaceItemUpdater;

public class ExportUtils {
    public static final String EVERNOTE_PACKAGE_NAME = "com.yinxiang";
    public static final String EXPORT_DIR_NAME = "collectcenter.export";
    public static final String NOTEPAD_PACKAGE_NAME = "com.hihonor.notepad";
    private static final int BYTE_LENGTH_1K = 1024;
    /**
     * Subdirectory name passed to textConvertToFile for texts too large to inline, and the same
     * name deleteTempFile clears; both append it directly to the external cache directory path, so
     * the two paths match.
     */
    private static final String DELETE_AFTER_EXPORT_DIR = "temptxt";
    /**
     * The size checks in this class use the same value as a literal: a text is inlined only while
     * its byte length divided by 1024, with integer division, stays below it.
     */
    private static final int FILE_THRESHOLD_SIZE = 500;
    private static final int FIND_ALL_APP = 0;
    private static final int HTML_SOURCE_CONTAINS_INDEX = -1;
    /**
     * The save callback in saveToFileManager reads the task's result bundle with these same two
     * keys written as string literals.
     */
    private static final String KEY_DEST_FILE_DIR = "DEST_FILE_DIR";
    private static final String KEY_DEST_FILE_PATH_LIST = "DEST_FILE_PATH_LIST";
    private static final String TAG = "ExportUtils";
    /**
     * Set through setHnOfficeContent by getShareAppList when the office package resolves the
     * queried intent. The setter is private and only ever called with true, so once set the flag
     * stays true for the life of the class.
     */
    private static boolean mHnOfficeContent = false;
    /**
     * Holds the list most recently passed to shareMaterials, assigned before any null or empty
     * check, so getShareExportDataList can return null, an empty list, or the caller's own list
     * object.
     */
    private static List<ExportData> shareExportDataList;
    /**
     * Written under the version key at the top of the JSON produced by buildJson.
     */
    private static String exportJsonVersion = "1.0.0";

    /**
     * Top-level entry: each piece's unitId comes from its source item's own position plus one, and
     * nested itemList contents are split by the private overload's recursion.
     */
    public static void dismantlingComplexItems(List<ExportData> exportData, boolean deleteSourceData) {
        dismantlingComplexItems(exportData, deleteSourceData, false, 0);
    }

    // Splits video excerpts and mixed items into separate entries inserted right after their source item.
    private static void dismantlingComplexItems(List<ExportData> exportData, boolean deleteSourceData, boolean isInsertItem, int insertIndex) {
        // Maps the index of each source item to the pieces that must follow it. A TreeMap keeps
        // the keys ascending, which the insertion loop at the end needs so that the running offset
        // only shifts positions further right.
        TreeMap<Integer, List<ExportData>> map = new TreeMap<>();
        // Type 17 items are collected here and always removed at the end, whatever
        // deleteSourceData says.
        ArrayList<ExportData> list = new ArrayList<>();
        // Only created when deleteSourceData is true; it queues the type 8 and 14 source items so
        // they can be removed after their pieces are inserted.
        List<ExportData> listDisassembledItem = null;
        if (deleteSourceData) {
            listDisassembledItem = new ArrayList();
        }
        for (int index = 0; index < exportData.size(); index++) {
            ExportData data = exportData.get(index);
            // A child list is split first, in place, with isInsertItem set and source items kept:
            // type 8 and 14 children stay beside their pieces, while type 17 children are still
            // removed by the recursive call.
            if (data.itemList != null) {
                dismantlingComplexItems(data.itemList, false, true, index);
            }
            // unitId ties the pieces to their source. A top-level item at index 2 gets 3, and
            // every item inside the itemList of a parent at index 2 also gets 3, since insertions
            // only happen after the loop and positions are not yet shifted.
            int unitId;
            if (isInsertItem) {
                unitId = insertIndex + 1;
            } else {
                unitId = index + 1;
            }
            int item_type = data.item_type;
            if (item_type == 8 || item_type == 14) {
                if (deleteSourceData) {
                    listDisassembledItem.add(data);
                }
                // Both the stored note and its attachments are looked up by the item's uuid; the
                // note's HTML text then decides which pieces are created and where they sit.
                WorkspaceItemUpdater dao13 = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao13();
                String noteUuid = data.uuid;
                NoteRecord entityNote = ((WorkSpaceItemDaoImpl) dao13).findByUuid(noteUuid);
                AttachDao dao1 = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao1();
                String parentUuid = data.uuid;
                ArrayList allByParentUuid = ((AttachmentDaoImpl) dao1).getAllByParentUuid(parentUuid);
                ArrayList<ExportData> arrayList = new ArrayList();
                // Without a stored note no pieces are made, but with deleteSourceData the source
                // item is already queued and is still removed from the list.
                if (entityNote == null) {
                    Logger4.info(TAG, "dismantlingVideoExcerpts, entityNote is null, continue");
                } else {
                    if (allByParentUuid.size() > 0) {
                        ArrayList arrayList2 = null;
                        List listExtractTexts = new ArrayList();
                        if (!TextUtils.isEmpty(entityNote.text)) {
                            String noteHtml = entityNote.text;
                            ArrayList arrayList3 = new ArrayList();
                            // Flag 32 is Pattern.DOTALL, so elements that span line breaks still
                            // match. Group 1 is the whole match of whichever alternative fired, an
                            // h-text element, a src attribute value or a textarea element, and
                            // these segments in document order become the positions later stored
                            // as each piece's index.
                            Matcher matcher = Pattern.compile("(<h-text.*?>(.*?)</h-text>|src=\"?(.*?)(\"|>|\\s+)|<textarea.*?>(.*?)</textarea>)", 32).matcher(noteHtml);
                            while (matcher.find()) {
                                if (!TextUtils.isEmpty(matcher.group(1))) {
                                    arrayList3.add(matcher.group(1));
                                }
                            }
                            // The texts to place are the inner texts from extractHText plus the
                            // non-empty inner text of each textarea element, found by a second
                            // pattern.
                            listExtractTexts = NotesHtmlUtils.extractHText(entityNote.text);
                            String noteText = entityNote.text;
                            ArrayList arrayList4 = new ArrayList();
                            Matcher matcher2 = Pattern.compile("<textarea.*?>(.*?)</textarea>", 32).matcher(noteText);
                            while (matcher2.find()) {
                                if (!TextUtils.isEmpty(matcher2.group(1))) {
                                    arrayList4.add(matcher2.group(1));
                                }
                            }
                            listExtractTexts.addAll(arrayList4);
                            arrayList2 = arrayList3;
                        }
                        // Each attachment becomes an item of type 3 when its mimetype equals
                        // video/mp4 and type 2 otherwise; its path is the path part of its content
                        // uri and it inherits the note's device and note uuid.
                        Iterator attachIterator = allByParentUuid.iterator();
                        while (attachIterator.hasNext()) {
                            NoteAttachBase entityAttach = (EntityAttach) attachIterator.next();
                            int itemType = entityAttach.mimetype.equals("video/mp4") ? 3 : 2;
                            String fileName = entityAttach.fileName;
                            ExportData data2 = new ExportData(entityAttach.uuid, itemType, 0, "", entityAttach.contentUri, Uri.parse(entityAttach.contentUri).getPath(), fileName, entityNote.device_udid, entityNote.note_uuid);
                            ExportData data3 = data2;
                            data2.from_pkg = entityNote.from_pkg;
                            data3.from_type = entityNote.from_type;
                            // An attachment is kept only when its uuid occurs inside one of the
                            // HTML segments, and that segment's position becomes its index. If the
                            // note has no text the segment list stays null, hasMatchingSubstring
                            // returns -1 and every attachment is dropped.
                            int iHasMatchingSubstring = hasMatchingSubstring(entityAttach.uuid, arrayList2);
                            if (iHasMatchingSubstring != -1) {
                                data3.index = iHasMatchingSubstring;
                                data3.isVideoExcerptAttachment = true;
                                data3.unitId = unitId;
                                arrayList.add(data3);
                            }
                        }
                        Iterator it = listExtractTexts.iterator();
                        while (it.hasNext()) {
                            String extractedText = (String) it.next();
                            // A text is placed at the first segment that contains it; with
                            // segments [img A, h-text B, textarea C], text B gets index 1. Texts
                            // found in no segment are dropped.
                            int iHasMatchingSubstring2 = hasMatchingSubstring(extractedText, arrayList2);
                            if (iHasMatchingSubstring2 != -1) {
                                String strGenerateUuid = NotesHtmlUtils.generateUuid();
                                ExportData data4 = new ExportData(strGenerateUuid, 6, extractedText);
                                data4.from_pkg = entityNote.from_pkg;
                                data4.from_type = entityNote.from_type;
                                data4.item_name = MiscUtils2.joinTwo(strGenerateUuid, ".text");
                                data4.index = iHasMatchingSubstring2;
                                data4.isVideoExcerptAttachment = true;
                                data4.unitId = unitId;
                                arrayList.add(data4);
                            }
                        }
                        // Attachments and texts were collected in two separate passes, so this
                        // sort by ExportData's natural ordering is what interleaves them in the
                        // final piece list.
                        Collections.sort(arrayList);
                    } else {
                        // With no attachments, every extracted h-text becomes a type 6 item in
                        // extraction order, without an index assigned.
                        Iterator it2 = NotesHtmlUtils.extractHText(entityNote.text).iterator();
                        while (it2.hasNext()) {
                            String hText = (String) it2.next();
                            ExportData data5 = new ExportData(NotesHtmlUtils.generateUuid(), 6, hText);
                            data5.from_pkg = entityNote.from_pkg;
                            data5.from_type = entityNote.from_type;
                            data5.item_name = MiscUtils2.joinTwo(NotesHtmlUtils.generateUuid(), ".text");
                            data5.isVideoExcerptAttachment = true;
                            data5.unitId = unitId;
                            arrayList.add(data5);
                        }
                    }
                    // A source item that produced no pieces gets no map entry, so nothing is
                    // inserted after it.
                    if (arrayList.size() > 0) {
                        map.put(Integer.valueOf(index), arrayList);
                    }
                }
            } else if (item_type == 17) {
                // The type 17 source is queued for removal even when it has neither text nor uri
                // and yields no pieces. Unlike the 8 and 14 branch, these pieces carry no index
                // and are not flagged isVideoExcerptAttachment.
                list.add(data);
                ArrayList arrayList5 = new ArrayList();
                // Up to two pieces in fixed order: a type 6 item holding the text, then a type 2
                // item holding the uri and path.
                if (!TextUtils.isEmpty(data.text)) {
                    ExportData data6 = new ExportData(NotesHtmlUtils.generateUuid(), 6, data.text);
                    data6.from_pkg = data.from_pkg;
                    data6.from_type = data.from_type;
                    data6.item_name = MiscUtils2.joinTwo(NotesHtmlUtils.generateUuid(), ".text");
                    data6.unitId = unitId;
                    arrayList5.add(data6);
                }
                if (!TextUtils.isEmpty(data.uri)) {
                    File file = new File(data.path);
                    // The image keeps the file's name when the path exists on disk; otherwise it
                    // is named from the current time in milliseconds with a .jpg extension.
                    String name = file.exists() ? file.getName() : System.currentTimeMillis() + ".jpg";
                    String strGenerateUuid4 = NotesHtmlUtils.generateUuid();
                    ExportData data7 = new ExportData(strGenerateUuid4, 2, 0, "", data.uri, data.path, name, data.device_udid, data.note_uuid);
                    ExportData data8 = data7;
                    data7.from_pkg = data.from_pkg;
                    data8.from_type = data.from_type;
                    data8.unitId = unitId;
                    arrayList5.add(data8);
                }
                if (arrayList5.size() > 0) {
                    map.put(Integer.valueOf(index), arrayList5);
                }
            }
        }
        // size counts the pieces already inserted, so each later key shifts right by that many.
        // Example: two pieces for index 1 and one piece for index 3 go in at 2, then at 3 + 1 + 2
        // = 6, right after the original item 3, which by then sits at 5.
        int size = 0;
        for (Map.Entry<Integer, List<ExportData>> entry : map.entrySet()) {
            int intValue = entry.getKey().intValue() + 1 + size;
            List<ExportData> value = entry.getValue();
            exportData.addAll(intValue, value);
            size += value.size();
        }
        // Removal runs only after every insertion, since removing earlier would move items away
        // from the indices recorded in the map; removeAll drops each element equal to a queued
        // source item.
        if (deleteSourceData) {
            exportData.removeAll(listDisassembledItem);
        }
        if (list.size() > 0) {
            exportData.removeAll(list);
        }
    }

    /**
     * Share-path variant: texts and links are appended to textString, other items are added to
     * fileUriList as readable content uris, and sharePathList is scratch space for getUriForShare.
     * Any null argument leaves every output untouched.
     */
    private static void handleData(Context context, ExportData data, StringBuilder textString, ArrayList<String> sharePathList, ArrayList<Uri> fileUriList) {
        if (context == null || data == null || textString == null || sharePathList == null || fileUriList == null) {
            Logger4.error(TAG, "handleData context or data or textString or sharePathList or fileUriList is null return");
            return;
        }
        int item_type = data.item_type;
        // Text types 6 and 13 never become files on this path. The size is byte length divided by
        // 1024 with integer division, so 511,999 bytes gives 499 and is inlined, while 512,000
        // bytes gives 500 and the text is left out of the share entirely.
        if (item_type == 6 || item_type == 13) {
            // Only small texts are shared inline
            if (!TextUtils.isEmpty(data.text) && data.text.getBytes().length / 1024 < 500) {
                MiscUtils2.appendThree(textString, data.text, "\n", "\n");
            }
        } else if (item_type == 12 || item_type == 20) {
            // Types 12 and 20 are shared as a link: a title line from WorkSpaceItemEntity.getTitle
            // only when the text differs from the uri, then the uri on its own line.
            if (!data.text.equals(data.uri)) {
                textString.append(WorkSpaceItemEntity.getTitle(data)).append("\n");
            }
            textString.append(data.uri).append("\n");
        } else if (item_type != 17) {
            Uri uriForShare = getUriForShare(context, data, sharePathList, true);
            if (uriForShare != null) {
                fileUriList.add(uriForShare);
            }
        } else {
            // Type 17 contributes its text line and, when it has a uri, also a file.
            if (!TextUtils.isEmpty(data.text)) {
                textString.append(data.text).append("\n");
            }
            if (!TextUtils.isEmpty(data.uri)) {
                Uri uriForShare2 = getUriForShare(context, data, sharePathList, true);
                if (uriForShare2 != null) {
                    fileUriList.add(uriForShare2);
                }
            }
        }
    }

    /**
     * Puts a preview of one item on the intent: first_text for small texts of type 6 or 13 and for
     * type 12 links, first_uri otherwise. Type 20 has no link case here and goes to the uri
     * branch. Nothing is added for an oversized text or when no uri can be built.
     */
    private static void handleFirstData(ExportData data, Intent intent) {
        if (data == null || intent == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int i = data.item_type;
        if (i == 6 || i == 13) {
            if (!TextUtils.isEmpty(data.text) && data.text.getBytes().length / 1024 < 500) {
                intent.putExtra("first_text", data.text);
                return;
            }
            return;
        }
        Uri uri = null;
        if (i == 12) {
            if (!data.text.equals(data.uri)) {
                sb.append(data.text).append("\n");
            }
            sb.append(data.uri).append("\n");
            intent.putExtra("first_text", sb.toString());
            return;
        }
        // Type 9 items are previewed through their composite image from handleGlobalCommentsShare,
        // which is null when that file is missing; other types use their stored uri as it is.
        if (!TextUtils.isEmpty(data.uri)) {
            if (data.item_type == 9) {
                String strHandleGlobalCommentsShare = handleGlobalCommentsShare(data);
                if (strHandleGlobalCommentsShare != null) {
                    uri = Uri.parse(strHandleGlobalCommentsShare);
                }
            } else {
                uri = Uri.parse(data.uri);
            }
        }
        if (uri == null) {
            return;
        }
        intent.putExtra("first_uri", uri);
    }

    /**
     * Save-path variant with no text output: types 6, 13, 12, 20 and 14 contribute only a uri they
     * already carry and are skipped without one, while all other types go through getUriForShare
     * with isComplexData true.
     */
    private static void handleData(Context context, ExportData data, ArrayList<String> sharePathList, ArrayList<Uri> fileUriList) {
        if (context == null || data == null || sharePathList == null || fileUriList == null) {
            Logger4.error(TAG, "handleData context or data or sharePathList or fileUriList is null return");
            return;
        }
        int item_type = data.item_type;
        if (item_type == 6 || item_type == 13 || item_type == 12 || item_type == 20 || item_type == 14) {
            if (!TextUtils.isEmpty(data.uri)) {
                fileUriList.add(Uri.parse(data.uri));
                return;
            }
            return;
        }
        Uri uriForShare = getUriForShare(context, data, sharePathList, true);
        if (uriForShare != null) {
            fileUriList.add(uriForShare);
        }
    }

    /**
     * Works on a copy so that splitting compound items with deleteSourceData true leaves the
     * caller's list unchanged; the first usable item after splitting decides the preview.
     */
    private static void handleFirstSelectedItem(List<ExportData> exportData, Intent intent) {
        if (exportData == null || exportData.isEmpty()) {
            return;
        }
        ArrayList<ExportData> arrayList = new ArrayList<>(exportData);
        dismantlingComplexItems(arrayList, true);
        for (ExportData data : arrayList) {
            if (data == null) {
                continue;
            }
            // A type 7 item with no children is skipped and the search moves on. One with children
            // is previewed by its first non-null child; if all children are null the inner loop
            // ends and the type 7 item itself is previewed.
            if (data.item_type == 7) {
                if (data.itemList == null || data.itemList.isEmpty()) {
                    continue;
                }
                // A folder is represented by its first non-null child
                for (ExportData next : data.itemList) {
                    if (next != null) {
                        handleFirstData(next, intent);
                        return;
                    }
                }
            }
            // Any other non-null item ends the search after one attempt, even when handleFirstData
            // adds no extra for it.
            handleFirstData(data, intent);
            return;
        }
    }

    /**
     * Feeds each child through the save-path handleData, sharing the same output lists; an empty
     * or missing itemList only logs.
     */
    private static void handleFolderItems(Context context, ExportData data, ArrayList<String> sharePathList, ArrayList<Uri> fileUriList) {
        if (context == null || data == null || data.itemList == null || data.itemList.size() == 0 || sharePathList == null || fileUriList == null) {
            Logger4.error(TAG, "handleData context or data or sharePathList or fileUriList is null return");
            return;
        }
        Iterator<ExportData> it = data.itemList.iterator();
        while (it.hasNext()) {
            handleData(context, it.next(), sharePathList, fileUriList);
        }
    }

    /**
     * Same as the save-path folder handler, but each child also adds its inline text to
     * textString.
     */
    private static void handleFolderItems(Context context, ExportData data, StringBuilder textString, ArrayList<String> sharePathList, ArrayList<Uri> fileUriList) {
        if (context == null || data == null || data.itemList == null || data.itemList.size() == 0 || textString == null || sharePathList == null || fileUriList == null) {
            Logger4.error(TAG, "handleData context or data or textString or sharePathList or fileUriList is null return");
            return;
        }
        Iterator<ExportData> it = data.itemList.iterator();
        while (it.hasNext()) {
            handleData(context, it.next(), textString, sharePathList, fileUriList);
        }
    }

    /**
     * Adds one img card for a type 9 item that points at its composite annotated image. When the
     * composite file is missing the uri stays null, and JSONObject.put with a null value removes
     * the key, so the card is appended without a uri but still uses up an index.
     */
    private static int handleGlobalComments(Context context, ExportData data, int index, JSONArray appendArr, ArrayList<String> packageNameList) {
        if (context == null || data == null || data.uri == null || appendArr == null || packageNameList == null) {
            Logger4.error(TAG, "data.uri is null");
            return index;
        }
        Uri uriFromFile = null;
        String compositePath = AnnotationManager.getInstance().toCompositePath(data.path);
        if (compositePath != null) {
            File file = new File(compositePath);
            if (file.exists()) {
                uriFromFile = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", file);
            }
        }
        // The index advances by one on this path even when a JSONException stops the card from
        // being appended.
        int insertType = getInsertType(data);
        int i = index + 1;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("index", index);
            jSONObject.put("type", "img");
            jSONObject.put("insertType", String.valueOf(insertType));
            grantReadUriPermission(context, packageNameList, uriFromFile);
            jSONObject.put("uri", uriFromFile);
            appendArr.put(jSONObject);
            return i;
        } catch (JSONException e) {
            Logger4.error(TAG, "jsonException " + e.getMessage());
            return i;
        }
    }

    /**
     * Scans each path in order; a null or empty list is logged and ignored.
     */
    public static void scanImageFile(Context context, ArrayList<String> pathList) {
        if (context == null || pathList == null || pathList.isEmpty()) {
            Logger4.error(TAG, "scanImageFile context or pathList is null");
            return;
        }
        for (int index = 0; index < pathList.size(); index++) {
            scanImageFile(context, pathList.get(index));
        }
    }

    /**
     * getCanonicalPath resolves relative segments and links before the path goes to the media
     * scanner; no mime type or completion callback is given, so the scan runs without the caller
     * waiting on it.
     */
    public static void scanImageFile(Context context, String filePath) {
        if (context == null || filePath == null) {
            Logger4.error(TAG, "scanImageFile context or filePath is null");
            return;
        }
        File file = new File(filePath);
        try {
            String canonicalPath = file.getCanonicalPath();
            MediaScannerConnection.scanFile(context, new String[]{canonicalPath}, null, null);
        } catch (IOException e) {
            Logger4.error(TAG, "scanImageFile to MediaStore failed");
        }
    }

    /**
     * Adds one card for a text or link item of type 6, 12 or 13. Small texts go inline as
     * textContent; larger ones are written to a file in the temp subdirectory and referenced by
     * content uri. Returns index + 1, except when the text is null or no file could be made, where
     * the index comes back unchanged.
     */
    private static int handleText(Context context, ExportData data, int index, ArrayList<String> packageNameList, JSONArray appendArr) {
        int insertType = getInsertType(data);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("index", index);
            jSONObject.put("type", getTypeString(data));
            jSONObject.put("insertType", String.valueOf(insertType));
            DebugLog.log(TAG, "size: " + (data.text != null ? data.text.getBytes().length / 1024 : 0));
            String str = data.text;
            if (str == null) {
                Logger4.info(TAG, "handleText: data.text is null");
                return index;
            }
            // Same integer-division rule as the share path: a 600,000-byte text gives 585, which
            // is not below 500, so it is written to a file.
            if (str.getBytes().length / 1024 < 500) {
                jSONObject.put("textContent", data.text);
            } else {
                // Large texts are passed as a temporary file instead of inline content
                File fileTextConvertToFile = textConvertToFile(context, data, DELETE_AFTER_EXPORT_DIR);
                if (fileTextConvertToFile == null) {
                    return index;
                }
                Uri uriFromFile = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", fileTextConvertToFile);
                Iterator<String> it = packageNameList.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    if (isPackageExist(context, next)) {
                        // Read access is granted only to packages present on the device.
                        context.grantUriPermission(next, uriFromFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                jSONObject.put("uri", uriFromFile);
                // getTypeString returns text for types 6 and 13, which becomes txt once the
                // content is a file; a type 12 item keeps what getTypeString gives it, unknown
                // type.
                int i = data.item_type;
                if (i == 6 || i == 13) {
                    jSONObject.put("type", "txt");
                }
            }
            appendArr.put(jSONObject);
        } catch (JSONException e) {
            Logger4.error(TAG, "buildJson exception!");
        }
        return index + 1;
    }

    /**
     * Returns the position of the first list entry that contains text as a substring, or -1 for a
     * null list or no match; text abc against [xyz, 1abc2, abc] returns 1.
     */
    private static int hasMatchingSubstring(String text, List<String> textList) {
        if (textList == null) {
            return -1;
        }
        for (int i = 0; i < textList.size(); i++) {
            if (textList.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The marker must appear after the first character: a path beginning with Android/data matches
     * at index 0 and returns false, while /storage/emulated/0/Android/data/pkg/f.jpg returns true.
     */
    public static boolean isInAndroidData(String originPath) {
        if (TextUtils.isEmpty(originPath)) {
            return false;
        }
        return originPath.indexOf("Android/data") > 0;
    }

    /**
     * Same rule with the data/user marker: /data/user/0/pkg/f.txt matches at index 1 and returns
     * true.
     */
    public static boolean isInPrivateData(String originPath) {
        if (TextUtils.isEmpty(originPath)) {
            return false;
        }
        return originPath.indexOf("data/user") > 0;
    }

    /**
     * Thin wrapper over EventBus.isPackageInstalled; the class uses it before granting uri
     * permissions and when deciding which office options to offer.
     */
    @Deprecated
    public static boolean isPackageExist(Context context, String packageName) {
        return EventBus.isPackageInstalled(context, packageName);
    }

    /**
     * True only when every item has type 2 or 9, the two types getTypeString reports as img; a
     * single other type makes it false, and a null or empty list is false too.
     */
    public static boolean onlyContainImage(List<ExportData> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        boolean z = true;
        for (ExportData data : list) {
            int i = data.item_type;
            if (i != 2 && i != 9) {
                z = false;
            }
        }
        return z;
    }

    /**
     * A single item's mime type comes from its item_name; two or more items get the wildcard type
     * so any receiver can match. An empty or null list leaves the type unset.
     */
    private static void setType(Intent intent, List<ExportData> exportData) {
        if (exportData == null || exportData.isEmpty()) {
            return;
        }
        if (exportData.size() == 1) {
            intent.setType(MimeTypeUtils.getMimeTypeIgnoreCase(exportData.get(0).item_name));
        } else {
            intent.setType("*/*");
        }
    }

    /**
     * Builds an implicit intent with the app's own export action and the default category, typed
     * by setType; the caller adds extras and starts it.
     */
    public static Intent createShareToAppIntent(List<ExportData> exportData) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.collectcenter.ACTION_EXPORT_DATA");
        intent.addCategory("android.intent.category.DEFAULT");
        setType(intent, exportData);
        return intent;
    }

    /**
     * Entry point of the share flow. The index argument is not a list position; it is forwarded
     * unchanged as the share_size extra.
     */
    public static void shareMaterials(final Context context, List<ExportData> exportData, int index) {
        shareExportDataList = exportData;
        if (context == null || exportData == null || exportData.isEmpty()) {
            ReportHelper.reportUserElementAction(exportData, 7, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            ReportHelper.reportExportElementStart(0, exportData, "", 100, -1);
            if (LoadingManager.getInstance().isLoading()) {
                LoadingManager.getInstance().taskError();
                return;
            }
            return;
        }
        // arrayList is scratch space for getUriForShare, arrayList2 collects content uris, and sb
        // collects inline text.
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Uri> arrayList2 = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // A type 7 item first contributes its children, then goes through handleData itself like
        // any other item.
        for (ExportData exportData2 : exportData) {
            if (exportData2.item_type == 7) {
                handleFolderItems(context, exportData2, sb, arrayList, arrayList2);
            }
            handleData(context, exportData2, sb, arrayList, arrayList2);
        }
        if (!arrayList2.isEmpty() || !TextUtils.isEmpty(sb)) {
            // The pattern strips only one final carriage return or line feed, so a text ending in
            // two newlines keeps one of them.
            Intent shareIntent = getShareIntent(context, sb.toString().replaceAll("[\r\n]$", ""), arrayList2, exportData);
            handleFirstSelectedItem(exportData, shareIntent);
            shareIntent.putExtra("share_size", index);
            Logger4.debug(TAG, "share_size = " + index);
            try {
                try {
                    // The chooser hides this app's own targets and app switching is disabled
                    // before launch; a missing string resource is reported with code 130, and the
                    // flow still reaches the loading cleanup below.
                    Intent intentFilterSharePackage = filterSharePackage(context, shareIntent);
                    ActivityLifecycleListener.getInstance().disableAppSwitch();
                    CollectCenterUtils.startActivityInWindowMode(context, intentFilterSharePackage);
                    if (exportData.get(0) != null) {
                        ReportHelper.reportUserElementAction(exportData, 7, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                        ReportHelper.reportExportElementStart(0, exportData, "", 0, 0);
                    }
                } catch (Resources.NotFoundException unused) {
                    Logger4.error(TAG, "start share by type not found error");
                    ReportHelper.reportUserElementAction(exportData, 7, 130, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                    ReportHelper.reportExportElementStart(0, exportData, "", 130, -1);
                }
                // The loading dialog is finished both on normal exit and when any Throwable
                // escapes, which is rethrown after cleanup.
                if (LoadingManager.getInstance().isLoading()) {
                    LoadingManager.getInstance().taskFinish();
                    return;
                }
                return;
            } catch (Throwable th) {
                if (LoadingManager.getInstance().isLoading()) {
                    LoadingManager.getInstance().taskFinish();
                }
                throw th;
            }
        }
        // Reached when no item produced text or a uri: the share is reported with code 100 and the
        // loading dialog, if shown, ends in error.
        Logger4.error(TAG, "fileUriList is null or mimeTypeList is null,return");
        ReportHelper.reportUserElementAction(exportData, 7, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
        ReportHelper.reportExportElementStart(0, exportData, "", 100, -1);
        if (LoadingManager.getInstance().isLoading()) {
            LoadingManager.getInstance().taskError();
        }
    }

    // Builds a chooser that excludes this app's own share targets.
    private static Intent filterSharePackage(Context context, Intent shareIntent) {
        // The chooser wraps the original intent, so the resolver query below runs against the
        // unwrapped share intent to find candidates.
        Intent intentCreateChooser = Intent.createChooser(shareIntent, context.getString(StringResources2.share));
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger4.error(TAG, "filterSharePackage error, packageManager is null");
            return intentCreateChooser;
        }
        ArrayList arrayList = new ArrayList();
        List<ResolveInfo> listQueryIntentActivities = packageManager.queryIntentActivities(shareIntent, 0);
        if (listQueryIntentActivities == null || listQueryIntentActivities.isEmpty()) {
            Logger4.error(TAG, "filterSharePackage error, candidate list is null");
            return intentCreateChooser;
        }
        for (ResolveInfo resolveInfo : listQueryIntentActivities) {
            if (resolveInfo == null) {
                Logger4.error(TAG, "filterSharePackage error, candidate is null");
            } else {
                String packageName = resolveInfo.activityInfo.packageName;
                String activityName = resolveInfo.activityInfo.name;
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(activityName)) {
                    // Matching is by substring of the lowercased package name, so with own package
                    // com.example a target such as com.example.share is excluded too, while
                    // unrelated packages stay.
                    boolean zContains = packageName.toLowerCase().contains(context.getPackageName());
                    if (zContains) {
                        arrayList.add(new ComponentName(packageName, activityName));
                    }
                } else {
                    Logger4.error(TAG, "filterSharePackage error, packageName or className is empty");
                }
            }
        }
        // EXTRA_EXCLUDE_COMPONENTS expects a Parcelable array; when nothing matched, an empty
        // array is attached and no target is hidden.
        intentCreateChooser.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", (Parcelable[]) arrayList.toArray(new ComponentName[0]));
        return intentCreateChooser;
    }

    /**
     * Entry point of the save flow, which continues asynchronously: BuildCreateTxtTask prepares
     * the items, its callback collects uris, and saveToFileManager copies them. Each failure
     * branch reports action 29 with a status code and ends the loading dialog in error.
     */
    public static void saveMaterials(Context context, List<ExportData> saveDataList, boolean isImage) {
        if (context == null || saveDataList == null || saveDataList.isEmpty()) {
            Logger4.error(TAG, "context is null or saveDataList is null, return");
            ReportHelper.reportUserElementAction(saveDataList, 29, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            if (LoadingManager.getInstance().isLoading()) {
                LoadingManager.getInstance().taskError();
                return;
            }
            return;
        }
        final ArrayList<String> sharePathList = new ArrayList<>();
        final ArrayList<Uri> fileUriList = new ArrayList<>();
        // The two lists are final so the anonymous callback can fill them; they are created for
        // each call and not shared between saves.
        new BuildCreateTxtTask(context, new BuildCreateTxtTask.BuildCreateTxtCallback() {
            @Override
            public void onSuccess(List<ExportData> exportData) {
                Logger4.debug(ExportUtils.TAG, "saveMaterials buildTxtData Task success");
                // The callback works on the list the task hands back, not on saveDataList, so the
                // items it returns are the ones collected here.
                if (exportData != null && !exportData.isEmpty()) {
                    for (ExportData exportData2 : exportData) {
                        if (exportData2.item_type == 7) {
                            ExportUtils.handleFolderItems(context, exportData2, sharePathList, fileUriList);
                        }
                        ExportUtils.handleData(context, exportData2, sharePathList, fileUriList);
                    }
                    // With no uri collected the save stops here, reports code 100 and ends the
                    // loading dialog in error.
                    if (fileUriList.isEmpty()) {
                        ReportHelper.reportUserElementAction(exportData, 29, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                        Logger4.info(ExportUtils.TAG, "saveMaterials fileUriList is null, return");
                        if (LoadingManager.getInstance().isLoading()) {
                            LoadingManager.getInstance().taskError();
                            return;
                        }
                        return;
                    }
                    ExportUtils.saveToFileManager(context, fileUriList, exportData, isImage);
                    return;
                }
                Logger4.info(ExportUtils.TAG, "exportData is null, return");
                ReportHelper.reportUserElementAction(exportData, 29, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                if (LoadingManager.getInstance().isLoading()) {
                    LoadingManager.getInstance().taskError();
                }
            }

            @Override
            public void onError() {
                Logger4.error(ExportUtils.TAG, "saveMaterials buildTxtData Task error");
                ReportHelper.reportUserElementAction(saveDataList, 29, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                if (LoadingManager.getInstance().isLoading()) {
                    LoadingManager.getInstance().taskError();
                }
            }
        }).buildTxtData(saveDataList, isImage);
    }

    // Collects file names for the given uris; uris without a valid name are dropped from the list.
    private static ArrayList<String> getFileNameListByUriList(Context context, ArrayList<Uri> fileUriList) {
        // Keeps the returned names aligned with fileUriList: a dropped uri is removed from that
        // list in place and the index stepped back, so names[i] belongs to uris[i] afterwards.
        // Example: uris [u0, u1, u2] where u1 has no name end as uris [u0, u2] and names [n0, n2].
        ArrayList<String> arrayList = new ArrayList<>();
        if (fileUriList == null) {
            Logger4.info(TAG, "getFileNameListByUriList fileUriList is null");
            return arrayList;
        }
        for (int index = 0; index < fileUriList.size(); index++) {
            Uri uri = fileUriList.get(index);
            String fileName = MaterialsUtils.getFileRealNameFromUri(context, uri);
            if (fileName != null && !fileName.contains("../")) {
                arrayList.add(fileName);
            } else {
                Logger4.info(TAG, "getFileNameListByUriList fileName is null or illegal");
                fileUriList.remove(uri);
                index--;
            }
        }
        return arrayList;
    }

    /**
     * Names are resolved before the task starts because that step also prunes fileUriList, and the
     * task then receives the pruned uri list with its matching names.
     */
    private static void saveToFileManager(Context context, ArrayList<Uri> fileUriList, List<ExportData> saveDataList, boolean isImage) {
        ArrayList<String> fileNameListByUriList = getFileNameListByUriList(context, fileUriList);
        new BuildSaveFileTask(context, new BuildSaveFileTask.BuildSaveFileCallback() {
            @Override
            public void onSuccess(Bundle result) {
                Logger4.debug(ExportUtils.TAG, "saveToFileManager buildSaveData Task success");
                // The task reports its output in a bundle; a missing bundle, directory or path
                // list counts as failure with status code 52016.
                if (result == null || result.getString("DEST_FILE_DIR") == null || result.getStringArrayList("DEST_FILE_PATH_LIST") == null) {
                    Logger4.info(ExportUtils.TAG, "saveToFileManager result or destPath or pathList is null, return");
                    ReportHelper.reportUserElementAction(saveDataList, 29, 52016, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                    if (LoadingManager.getInstance().isLoading()) {
                        LoadingManager.getInstance().taskError();
                        return;
                    }
                    return;
                }
                String string = result.getString("DEST_FILE_DIR");
                ArrayList<String> stringArrayList = result.getStringArrayList("DEST_FILE_PATH_LIST");
                // The loading dialog is finished before scanning and before the snack bar is
                // shown.
                if (LoadingManager.getInstance().isLoading()) {
                    LoadingManager.getInstance().taskFinish();
                }
                // Saved images are pushed to the media scanner here, and showSnackBar is then
                // called with isScan true, which allows one more scan if the media store lookup
                // misses.
                if (isImage) {
                    ExportUtils.scanImageFile(context, stringArrayList);
                }
                ExportUtils.showSnackBar(context, string, stringArrayList, isImage, true);
            }

            @Override
            public void onError() {
                Logger4.error(ExportUtils.TAG, "saveToFileManager buildSaveData Task error");
                ReportHelper.reportUserElementAction(saveDataList, 29, 52016, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                if (LoadingManager.getInstance().isLoading()) {
                    LoadingManager.getInstance().taskError();
                }
            }
        }).buildSaveData(fileUriList, fileNameListByUriList);
    }

    /**
     * Picks the uri shown in the result snack bar. Non-image saves, or an empty path list, show
     * the destination directory with the wildcard type. Images try the media store uri of the
     * first saved file; only on the second pass, with isScan false, does a miss fall back to a
     * FileProvider uri granted for read (flag 1) to the gallery package.
     */
    private static void showSnackBar(final Context context, final String destPath, final ArrayList<String> pathList, boolean isImage, boolean isScan) {
        if (isImage && !pathList.isEmpty()) {
            Uri imageContentUri = getImageContentUri(context, pathList.get(0), destPath, pathList, isScan);
            Logger4.error(TAG, "getImageContentUri result" + imageContentUri);
            if (imageContentUri != null) {
                ExportToDocument.showSnackBar(context, "image", imageContentUri.toString());
            } else {
                // On the first pass a null result means getImageContentUri has already arranged a
                // second pass, after a scan or directly, or the query failed; returning here keeps
                // the snack bar from appearing twice.
                if (isScan) {
                    return;
                }
                Uri uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter.fileprovider", new File(pathList.get(0)));
                context.grantUriPermission("com.hihonor.gallery", uri, 1);
                ExportToDocument.showSnackBar(context, "image", uri.toString());
            }
        } else {
            ExportToDocument.showSnackBar(context, "*/*", destPath);
        }
    }

    // Looks up the media store uri of an image; if it is not indexed yet and isScan is set,
    // the snack bar is shown after (or without) a media scan instead.
    private static Uri getImageContentUri(final Context context, String filePath, final String destPath, final ArrayList<String> pathList, boolean isScan) {
        // Looks the file up in the external images table by its _data column. A hit returns that
        // table's uri with the row id appended. A miss with isScan true leads to exactly one call
        // of showSnackBar with isScan false, which cannot trigger another round; a miss with
        // isScan false returns null.
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            Logger4.info(TAG, "getImageContentUri, contentResolver is null, return");
            return null;
        }
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_id"};
        String[] selectionArgs = {filePath};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(imagesUri, projection, "_data=?", selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_id");
                if (columnIndex < 0) {
                    Logger4.info(TAG, "getImageContentUri, imageIdColumnIndex<0, return");
                    return null;
                }
                return Uri.withAppendedPath(imagesUri, "" + cursor.getLong(columnIndex));
            }
            // A non-null cursor with no row means the file is not indexed yet, so it is scanned
            // and the snack bar retried from the scan callback; a null cursor skips the scan and
            // retries at once.
            if (cursor != null && isScan) {
                MediaScannerConnection.scanFile(context, selectionArgs, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Logger4.info(ExportUtils.TAG, "getImageContentUri onScanCompleted call");
                        ExportUtils.showSnackBar(context, destPath, pathList, true, false);
                    }
                });
            } else if (isScan) {
                showSnackBar(context, destPath, pathList, true, false);
            }
        } catch (SQLiteException e) {
            Logger4.error(TAG, "query image uri throws exception");
        } catch (SecurityException e) {
            Logger4.error(TAG, "No permission to query!");
        } catch (Exception e) {
            Logger4.error(TAG, "getImageContentUri, Exception" + e.getMessage());
        } finally {
            // The cursor is closed in finally, which also runs after the early return with the
            // found uri.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Shares the first item's text as plain text and also attaches exportContent JSON, built with
     * an empty package list.
     */
    private static void sendOneTextShare(Context context, List<ExportData> exportData) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", exportData.get(0).text);
        intent.setType("text/plain");
        String strBuildJson = SpecifiedShareUtils.buildJson(context, exportData, new ArrayList<String>() {
        });
        intent.putExtra("exportContent", strBuildJson);
        try {
            CollectCenterUtils.startActivitySafely(context, Intent.createChooser(intent, context.getString(StringResources2.share)), true);
            if (exportData.get(0) != null) {
                ReportHelper.reportUserElementAction(exportData, 7, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                ReportHelper.reportExportElementStart(0, exportData, "", 0, 0);
            }
        } catch (Resources.NotFoundException unused) {
            Logger4.error(TAG, "start share by type not found error");
            ReportHelper.reportUserElementAction(exportData, 7, 130, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            ReportHelper.reportExportElementStart(0, exportData, "", 130, -1);
        }
    }

    /**
     * Copies the file into the export folder under Downloads, grants read (flag 1) on the copy to
     * every activity resolving a SEND of its mime type and to two system packages when installed,
     * then asks the system resolver to show it through a broadcast that requires a receiver
     * permission.
     */
    public static void shareMaterialPic(Context context, Uri thumbnail) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType(MimeTypeUtils.getMimeTypeIgnoreCase(MaterialsUtils.getFileRealNameFromUri(context, thumbnail)));
        Uri uriCopyFileForUri = copyFileForUri(context, thumbnail.toString(), null);
        if (uriCopyFileForUri == null) {
            Logger4.info(TAG, "shareMaterialPic copied uri is null");
            return;
        }
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, which limits the grants to activities
        // accepting default-category intents.
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(intent, 65536).iterator();
        while (it.hasNext()) {
            context.grantUriPermission(it.next().activityInfo.packageName, uriCopyFileForUri, 1);
        }
        Intent intent2 = new Intent("com.hihonor.action.android.internal.app.resolver");
        intent2.putExtra("android.intent.extra.STREAM", uriCopyFileForUri);
        if (isPackageExist(context, "com.hihonor.android.internal.app")) {
            context.grantUriPermission("com.hihonor.android.internal.app", uriCopyFileForUri, 1);
        }
        if (isPackageExist(context, "com.hihonor.filemanager")) {
            context.grantUriPermission("com.hihonor.filemanager", uriCopyFileForUri, 1);
        }
        context.sendBroadcast(intent2, "com.hihonor.hwresolver.resolverReceiver");
    }

    // Asks the file manager to copy files from Android/data and returns the uri of the first copy.
    public static Uri handleAndroidDataShare(Context context, int shareMaterialsCount, ArrayList<String> androidPathList) {
        // The action sent to the provider is SEND when shareMaterialsCount is 1 and SEND_MULTIPLE
        // otherwise; it comes from that argument, not from the list size.
        if (context == null || androidPathList == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("filePathList", androidPathList);
        if (shareMaterialsCount == 1) {
            bundle.putString("action", "android.intent.action.SEND");
        } else {
            bundle.putString("action", "android.intent.action.SEND_MULTIPLE");
        }
        // The copy is done by a content provider's getPrivate call; a null bundle means no copy
        // result came back.
        Bundle bundleCall = context.getContentResolver().call(Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"), "getPrivate", (String) null, bundle);
        if (bundleCall == null) {
            Logger4.info(TAG, "handleAndroidDataShare return, bundle is null.");
            return null;
        }
        String string = bundleCall.getString("result");
        ArrayList<Uri> fileUriList = new ArrayList<>();
        try {
            CopyResultBean copyResultBean = new Gson().fromJson(string, CopyResultBean.class);
            if (copyResultBean == null || copyResultBean.getResult() == null || copyResultBean.getResult().isEmpty()) {
                Logger4.debug(TAG, "bean is null,return");
                return null;
            }
            // A copy whose source was in private user data must exist locally and is wrapped by
            // this app's FileProvider; any other destination string is parsed as a uri directly.
            // One missing private copy makes the whole call return null, even after earlier copies
            // succeeded.
            for (CopyResultBean.ResultItem resultItem : copyResultBean.getResult()) {
                Uri uri;
                if (isInPrivateData(resultItem.getSrcPath())) {
                    File file = new File(resultItem.getDestPath());
                    if (!file.exists()) {
                        Logger4.error(TAG, "file not exist,return");
                        return null;
                    }
                    uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter.fileprovider", file);
                } else {
                    uri = Uri.parse(resultItem.getDestPath());
                }
                fileUriList.add(uri);
            }
        } catch (JsonSyntaxException e) {
            Logger4.error(TAG, "JSON conversion to object failed");
        }
        // Only the first uri is returned, so callers get a single file even when several paths
        // were copied.
        if (fileUriList.size() > 0) {
            return fileUriList.get(0);
        }
        return null;
    }

    /**
     * Copies a uri's content into Download/collectcenter.export/ through
     * FileUtils2.copyFileForPath and returns a content uri for the copy. A null newFileName means
     * the real name from the uri is used; an empty resulting name or an empty copy path returns
     * null.
     */
    public static Uri copyFileForUri(Context context, String uriString, String newFileName) {
        if (context == null || TextUtils.isEmpty(uriString)) {
            Logger4.info(TAG, "uri from office is empty");
            return null;
        }
        Uri uriParse = Uri.parse(uriString);
        if (newFileName == null) {
            newFileName = MaterialsUtils.getFileRealNameFromUri(context, uriParse);
        }
        if (TextUtils.isEmpty(newFileName)) {
            Logger4.info(TAG, "newFileName is null");
            return null;
        }
        String strCopyFileForPath = FileUtils2.copyFileForPath(uriParse, Environment.DIRECTORY_DOWNLOADS + File.separator + "collectcenter.export" + File.separator, newFileName);
        if (TextUtils.isEmpty(strCopyFileForPath)) {
            Logger4.info(TAG, "path is empty");
            return null;
        }
        return FileProvider.getUriForFile(context, "com.hihonor.collectcenter", new File(strCopyFileForPath));
    }

    /**
     * Private and only called with true, from getShareAppList.
     */
    private static void setHnOfficeContent(boolean hnOfficeContent) {
        mHnOfficeContent = hnOfficeContent;
    }

    /**
     * Opens an explicit activity of the notepad package inside a chooser, carrying exportContent
     * JSON and the caller's package name, after granting read on each item's uri. The launch
     * depends on the floating-window state: directly from context, from the live
     * FakeMainViewActivity, or by storing the chooser as that activity's pending intent and
     * starting it in window mode.
     */
    public static void exportToNotepad(Context context, final List<ExportData> exportData) {
        if ((context == null || exportData == null) ? false : true) {
            if (exportData.size() == 0) {
                Logger4.info(TAG, "exportData is empty");
                return;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.hihonor.notepad", "com.hihonor.notes.globalcollect.CollectionItemPicActivity"));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            final ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("com.hihonor.notepad");
            for (ExportData data : exportData) {
                if (!TextUtils.isEmpty(data.uri)) {
                    context.grantUriPermission("com.hihonor.notepad", Uri.parse(data.uri), 1);
                }
            }
            intent.putExtra("exportContent", SpecifiedShareUtils.buildJson(context, exportData, arrayList));
            intent.putExtra("fromPackage", context.getPackageName());
            intent.setPackage("com.hihonor.notepad");
            Intent intentCreateChooser = Intent.createChooser(intent, "share");
            ReportHelper.reportUserElementAction(exportData, 24, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            // The report flag is 1 when at least one item has an empty device_udid, otherwise 0.
            boolean z = false;
            Iterator<ExportData> it2 = exportData.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                if (TextUtils.isEmpty(it2.next().device_udid)) {
                    z = true;
                    break;
                }
            }
            ReportHelper.reportExportElementStart(11, exportData, "com.hihonor.notepad", 0, z ? 1 : 0);
            if (intentCreateChooser != null) {
                if (!SmallWindowManager.INSTANCE.isFloatState()) {
                    CollectCenterUtils.startActivitySafely(context, intentCreateChooser, true);
                } else if (FakeMainViewActivity.instance != null) {
                    CollectCenterUtils.startActivitySafely(FakeMainViewActivity.instance, intentCreateChooser, true);
                } else {
                    // In floating mode the chooser is started through the fake main activity
                    Intent intent2 = new Intent(context, (Class<?>) FakeMainViewActivity.class);
                    FakeMainViewActivity.mPendingIntent = intentCreateChooser;
                    CollectCenterUtils.startActivityInWindowMode(context, intent2);
                }
                // The float flag is reset after every launch path, including the pending-intent
                // one where the chooser has not started yet.
                FakeMainViewActivity.resetShowFloatFlag();
                return;
            }
            return;
        }
        Logger4.error(TAG, "context or exportData is null");
    }

    /**
     * Sends to the notepad package through the app's custom export action and wildcard type rather
     * than an explicit activity; unlike exportToNotepad it makes no per-item grantUriPermission
     * calls and adds a fromApp extra listing source app names.
     */
    public static void exportAnnotationToNotepad(Context context, final List<ExportData> exportData) {
        if ((context == null || exportData == null) ? false : true) {
            if (exportData.size() == 0) {
                Logger4.info(TAG, "exportData is empty");
                return;
            }
            Intent intent = new Intent();
            intent.setAction("com.hihonor.collectcenter.ACTION_EXPORT_DATA");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setType("*/*");
            final ArrayList<String> arrayList = new ArrayList<>();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            arrayList.add("com.hihonor.notepad");
            String strBuildJson = SpecifiedShareUtils.buildJson(context, exportData, arrayList);
            intent.putExtra("fromApp", getFromApp(exportData));
            intent.putExtra("exportContent", strBuildJson);
            intent.setPackage("com.hihonor.notepad");
            Intent intentCreateChooser = Intent.createChooser(intent, "share");
            if (intentCreateChooser != null) {
                CollectCenterUtils.startActivitySafely(context, intentCreateChooser, true);
                return;
            }
            return;
        }
        Logger4.error(TAG, "context or exportData is null");
    }

    /**
     * Collects distinct app_name values from the JSON text of type 9 items in first-seen order, so
     * names A, B, A give A,B. Items whose text is not valid JSON or lacks the key are logged and
     * skipped. A null or empty list returns [], while a non-empty list with no names returns an
     * empty string.
     */
    private static String getFromApp(List<ExportData> exportData) {
        ArrayList arrayList = new ArrayList();
        if (exportData != null && !exportData.isEmpty()) {
            for (ExportData data : exportData) {
                if (data != null && data.item_type == 9) {
                    try {
                        String string = new JSONObject(data.text).getString("app_name");
                        if (!string.isEmpty() && !arrayList.contains(string)) {
                            arrayList.add(string);
                        }
                    } catch (JSONException e) {
                        Logger4.warn(TAG, "getFromApp failed", e);
                    }
                }
            }
            return String.join(",", arrayList);
        }
        return arrayList.toString();
    }

    /**
     * Starts an explicit component of the package literal used here, whose activity name comes
     * from FileShareExportManager, with a capability action, read grants per item uri and
     * exportContent JSON; it is started without a chooser.
     */
    public static void exportToEvernote(Context context, List<ExportData> exportData) {
        if ((context == null || exportData == null) ? false : true) {
            if (exportData.size() == 0) {
                Logger4.info(TAG, "exportData is empty");
                return;
            }
            Intent intent = new Intent();
            String activity = FileShareExportManager.getInstance().getMethodActivity();
            Logger4.debug(TAG, "methodActivity:" + activity);
            intent.setComponent(new ComponentName("com.yinxiang", activity));
            intent.setAction("com.hihonor.android.intent.action.ATOMIC_CAPABILITY");
            final ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("com.yinxiang");
            for (ExportData data : exportData) {
                if (!TextUtils.isEmpty(data.uri)) {
                    context.grantUriPermission("com.yinxiang", Uri.parse(data.uri), 1);
                }
            }
            intent.putExtra("exportContent", SpecifiedShareUtils.buildJson(context, exportData, arrayList));
            intent.setPackage("com.yinxiang");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ReportHelper.reportUserElementAction(exportData, 25, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            // Here the report flag is 1 when at least one item has a non-empty device_udid, the
            // opposite test from exportToNotepad.
            boolean z = false;
            Iterator<ExportData> it = exportData.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (!TextUtils.isEmpty(it.next().device_udid)) {
                    z = true;
                    break;
                }
            }
            ReportHelper.reportExportElementStart(12, exportData, "com.yinxiang", 0, z ? 1 : 0);
            CollectCenterUtils.startActivitySafely(context, intent, false);
            return;
        }
        Logger4.error(TAG, "context or exportData is null");
    }

    /**
     * Returns a content uri string for the composite image AnnotationManager maps the item's path
     * to, or null when the item, its path, the composite path or the file is missing. It uses the
     * application context, so no caller context is needed.
     */
    public static String handleGlobalCommentsShare(ExportData data) {
        if (data == null) {
            return null;
        }
        String strCompositePath = null;
        if (data.path != null) {
            strCompositePath = AnnotationManager.getInstance().toCompositePath(data.path);
        }
        if (strCompositePath == null) {
            Logger4.error(TAG, "compositePath is null");
            return null;
        }
        File file = new File(strCompositePath);
        if (!file.exists()) {
            Logger4.error(TAG, "composite img isn't exist");
            return null;
        }
        return FileProvider.getUriForFile(CollectCenterApplication.baseInstance.getApplicationContext(), "com.hihonor.collectcenter", file).toString();
    }

    // Asks the file manager to copy a file from private user data and returns a shareable uri for the copy.
    private static Uri handleInPrivateData(Context context, ExportData data) {
        // Only the first copy result is used, and only when its source was in private user data
        // and the copy exists; any other outcome, including any exception while parsing, gives
        // null.
        Uri uri = null;
        if (context == null || data == null) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(data.path);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("filePathList", arrayList);
        bundle.putString("action", "android.intent.action.VIEW");
        Bundle bundleCall = context.getContentResolver().call(Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"), "getPrivate", (String) null, bundle);
        if (bundleCall == null) {
            Logger4.info(TAG, "handleInPrivateData return, bundle is null.");
            return null;
        }
        String string = bundleCall.getString("result");
        try {
            CopyResultBean copyResultBean = new Gson().fromJson(string, CopyResultBean.class);
            if (copyResultBean == null || copyResultBean.getResult() == null || copyResultBean.getResult().isEmpty()) {
                Logger4.debug(TAG, "bean is null,return");
                return null;
            }
            CopyResultBean.ResultItem resultItem = copyResultBean.getResult().get(0);
            if (isInPrivateData(resultItem.getSrcPath())) {
                File file = new File(resultItem.getDestPath());
                if (!file.exists()) {
                    Logger4.debug(TAG, "file not exist,return");
                    return null;
                }
                uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter.fileprovider", file);
            }
        } catch (Exception e) {
            Logger4.error(TAG, "JSON conversion to object failed");
        }
        return uri;
    }

    /**
     * Returns the extension including its dot, taken from the last dot: a.tar.gz gives .gz. A name
     * without a dot, or no name, gives .png.
     */
    public static String getSuffix(Context context, Uri thumbnail) {
        String fileName = MaterialsUtils.getFileRealNameFromUri(context, thumbnail);
        if (fileName != null && fileName.lastIndexOf(".") >= 0) {
            return fileName.substring(fileName.lastIndexOf("."));
        }
        return ".png";
    }

    /**
     * Grants read (flag 1) on the uri to each listed package that is installed; missing packages
     * are skipped, and any null argument makes the call do nothing.
     */
    public static void grantReadUriPermission(Context context, ArrayList<String> packageNameList, Uri uri) {
        if (context == null || packageNameList == null || uri == null) {
            Logger4.info(TAG, "grantReadUriPermission context or packageNameList or uri is null.");
            return;
        }
        Iterator<String> it = packageNameList.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (isPackageExist(context, next)) {
                context.grantUriPermission(next, uri, 1);
            }
        }
    }

    /**
     * Lists the activities resolving the given intent as ExportAppBean rows. The office package is
     * left out of the list, but its presence sets the static flag read through getHnOfficeContent.
     */
    public static List<ExportAppBean> getShareAppList(Context context, Intent intent) {
        ArrayList arrayList = new ArrayList();
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> listQueryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            if (listQueryIntentActivities == null || listQueryIntentActivities.size() <= 0) {
                return arrayList;
            }
            for (ResolveInfo resolveInfo : listQueryIntentActivities) {
                ExportAppBean exportAppBean = new ExportAppBean();
                exportAppBean.setIsMenuMore(false);
                String str = resolveInfo.activityInfo.packageName;
                exportAppBean.setPackageName(str);
                exportAppBean.setLaunchClassName(resolveInfo.activityInfo.name);
                exportAppBean.setName(resolveInfo.loadLabel(packageManager));
                exportAppBean.setIcon(resolveInfo.icon);
                boolean zEquals = str.equals("com.hihonor.hnoffice");
                if (zEquals) {
                    setHnOfficeContent(zEquals);
                } else {
                    arrayList.add(exportAppBean);
                }
            }
            return arrayList;
        } catch (ActivityNotFoundException unused) {
            Logger4.info(TAG, "getShareAppList ActivityNotFoundException");
            return arrayList;
        }
    }

    /**
     * Returns 0 for types 2, 5, 6 and 13 and for type 1 items whose sub_type is 5 or 6, which
     * getDocumentTypeString names txt and html; everything else, including null, returns 1. The
     * value goes into each card's insertType as a string.
     */
    public static int getInsertType(ExportData data) {
        if (data == null) {
            return 1;
        }
        int item_type = data.item_type;
        if (item_type != 1) {
            return (item_type == 2 || item_type == 5 || item_type == 6 || item_type == 13) ? 0 : 1;
        }
        int sub_type = data.sub_type;
        return (sub_type == 5 || sub_type == 6) ? 0 : 1;
    }

    /**
     * Maps item_type to the type string used in JSON cards and in the support maps: 1 defers to
     * sub_type, 2 and 9 give img, 4 and 18 audio, 5 and 20 web_page, 6 and 13 text. Types without
     * a case, such as 7, 8 or 12, give unknown type.
     */
    public static String getTypeString(ExportData data) {
        String documentTypeString;
        int item_type = data.item_type;
        if (item_type == 13) {
            documentTypeString = "text";
        } else if (item_type == 18) {
            documentTypeString = "audio";
        } else if (item_type != 20) {
            switch (item_type) {
                case 1:
                    documentTypeString = getDocumentTypeString(data);
                    break;
                case 2:
                    documentTypeString = "img";
                    break;
                case 3:
                    documentTypeString = "video";
                    break;
                case 4:
                    documentTypeString = "audio";
                    break;
                case 5:
                    documentTypeString = "web_page";
                    break;
                case 6:
                    documentTypeString = "text";
                    break;
                default:
                    switch (item_type) {
                        case 9:
                            documentTypeString = "img";
                            break;
                        case 10:
                            documentTypeString = "html";
                            break;
                        case 11:
                            documentTypeString = "apk";
                            break;
                        default:
                            documentTypeString = "unknown type";
                            break;
                    }
            }
        } else {
            documentTypeString = "web_page";
        }
        return documentTypeString;
    }

    /**
     * Maps sub_type 1 through 6 to pdf, word, xls, ppt, txt and html; any other value gives
     * unknown type.
     */
    public static String getDocumentTypeString(ExportData data) {
        int i = data.sub_type;
        if (i == 1) {
            return "pdf";
        }
        if (i == 2) {
            return "word";
        }
        if (i == 3) {
            return "xls";
        }
        if (i == 4) {
            return "ppt";
        }
        if (i == 5) {
            return "txt";
        }
        if (i != 6) {
            return "unknown type";
        }
        return "html";
    }

    /**
     * Resolves one item to a uri another app can read. A stored uri wins, except for type 9, which
     * uses its composite image. Without a uri and with isComplexData true, text types 6 and 13 are
     * written to a cache file and type 9 uses its composite; otherwise the path decides.
     */
    public static Uri getUriForShare(Context context, ExportData data, ArrayList<String> pathList, Boolean isComplexData) {
        Uri uriParse = null;
        if (context == null || data == null || pathList == null) {
            return null;
        }
        if (!TextUtils.isEmpty(data.uri)) {
            if (data.item_type == 9) {
                String strHandleGlobalCommentsShare = handleGlobalCommentsShare(data);
                if (strHandleGlobalCommentsShare != null) {
                    uriParse = Uri.parse(strHandleGlobalCommentsShare);
                }
            } else {
                uriParse = Uri.parse(data.uri);
            }
        } else {
            // Text types always return from this branch, with null when the text is empty or the
            // file is absent after writing; the existence check matters because textConvertToFile
            // returns its File even when the write threw.
            if (isComplexData.booleanValue()) {
                int i = data.item_type;
                if (i == 6 || i == 13) {
                    if (!TextUtils.isEmpty(data.text)) {
                        File fileTextConvertToFile = textConvertToFile(context, data, "");
                        if (fileTextConvertToFile != null && fileTextConvertToFile.exists()) {
                            Logger4.debug(TAG, "file exist");
                            return FileProvider.getUriForFile(context, "com.hihonor.collectcenter", fileTextConvertToFile);
                        }
                        return null;
                    }
                    return null;
                }
            }
            if (isComplexData.booleanValue() && data.item_type == 9) {
                String strHandleGlobalCommentsShare2 = handleGlobalCommentsShare(data);
                if (strHandleGlobalCommentsShare2 != null) {
                    uriParse = Uri.parse(strHandleGlobalCommentsShare2);
                }
            } else {
                // Path cases: private user data is copied through handleInPrivateData,
                // Android/data through handleAndroidDataShare, and any other existing file gets a
                // FileProvider uri. A null path or a missing file yields null.
                String str = data.path;
                if (str != null) {
                    if (isInPrivateData(str)) {
                        Uri uriHandleInPrivateData = handleInPrivateData(context, data);
                        if (uriHandleInPrivateData != null) {
                            return uriHandleInPrivateData;
                        }
                        return null;
                    }
                    if (!isInAndroidData(data.path)) {
                        File file = new File(data.path);
                        if (file.exists()) {
                            uriParse = FileProvider.getUriForFile(context, "com.hihonor.collectcenter.fileprovider", file);
                        }
                    } else {
                        // pathList is cleared and left holding this one path, which lets buildJson
                        // try the copy again when this attempt returns null.
                        pathList.clear();
                        pathList.add(data.path);
                        uriParse = handleAndroidDataShare(context, pathList.size(), pathList);
                    }
                }
            }
        }
        return uriParse;
    }

    /**
     * Deletes the entries of the directory textConvertToFile uses for large texts; the path is the
     * external cache path with the subdirectory name appended directly, matching how
     * textConvertToFile builds it. File.delete removes only files and empty directories, and the
     * directory itself stays.
     */
    public static void deleteTempFile(Context context) {
        File file = new File(context.getExternalCacheDir() + DELETE_AFTER_EXPORT_DIR);
        if (file.exists()) {
            File[] fileArrListFiles = file.listFiles();
            if (fileArrListFiles != null) {
                for (File file2 : fileArrListFiles) {
                    file2.delete();
                }
            }
        }
    }

    /**
     * Builds the export menu from the supported type set. The image option depends only on img;
     * the office PDF and DOC options also need the office package. An html type adds a PDF option
     * with its last argument true only when no office PDF option was added, so PDF appears at most
     * once.
     */
    public static List<ExportItemBean> getExportTypeList(Context context, Set<String> allItemType) {
        ArrayList<ExportItemBean> arrayList = new ArrayList<>();
        boolean zIsPackageExist = isPackageExist(context, "com.hihonor.hnoffice");
        boolean z = false;
        if (allItemType.contains("img")) {
            arrayList.add(new ExportItemBean(5, 0, context.getString(StringResources2.export_to_image), false));
        }
        if (zIsPackageExist) {
            if (allItemType.contains("pdf")) {
                arrayList.add(new ExportItemBean(1, 0, context.getString(StringResources2.export_to, "PDF"), false));
                z = true;
            }
            if (allItemType.contains("word")) {
                arrayList.add(new ExportItemBean(2, 0, context.getString(StringResources2.export_to, "DOC"), false));
            }
        }
        if (allItemType.contains("html") && !z) {
            arrayList.add(new ExportItemBean(1, 0, context.getString(StringResources2.export_to, "PDF"), true));
        }
        return arrayList;
    }

    /**
     * Starts from the types exportable depending on whether the office package is installed, then
     * drops each type whose SUPPORT_EXPORT_MAP entry fails to list the type string of some
     * non-folder item; types without a map entry stay. For example, with img and video items, a
     * pdf entry listing img but not video removes pdf. A single-item selection never keeps img.
     */
    public static Set<String> getSupportDocType(Context context, List<ExportData> exportData) {
        HashSet<String> hashSet = new HashSet<>();
        if (exportData == null || exportData.size() == 0) {
            Logger4.error(TAG, "exportData is null");
            return hashSet;
        }
        HashSet<String> hashSet2 = isPackageExist(context, "com.hihonor.hnoffice") ? new HashSet<>(Arrays.asList("word", "pdf", "txt", "img", "html")) : new HashSet<>(Arrays.asList("img", "html"));
        // A document type stays supported only if every non-folder item can be exported to it
        for (Map.Entry<String, ArrayList<String>> entry : ExportContract.DocSupportDetail.SUPPORT_EXPORT_MAP.entrySet()) {
            for (ExportData next : exportData) {
                if (next.item_type == 7 || entry.getValue().contains(getTypeString(next))) {
                    continue;
                }
                hashSet2.remove(entry.getKey());
            }
        }
        if (exportData.size() != 1 || !hashSet2.contains("img")) {
            return hashSet2;
        }
        hashSet2.remove("img");
        return hashSet2;
    }

    /**
     * Collects the distinct type strings, then unions the transform targets SUPPORT_TRANS_MAP
     * lists for each. When the selection has one distinct type, that type is removed from its own
     * targets, so a selection of only img items leaves img out. Null or empty input gives an empty
     * set.
     */
    public static HashSet<String> getSupportTransType(List<ExportData> exportData) {
        HashSet<String> hashSet = new HashSet<>();
        if (exportData == null || exportData.size() == 0) {
            Logger4.error(TAG, "exportData is null");
            return hashSet;
        }
        HashSet hashSet2 = new HashSet();
        Iterator<ExportData> it = exportData.iterator();
        while (it.hasNext()) {
            hashSet2.add(getTypeString(it.next()));
        }
        for (Map.Entry<String, ArrayList<String>> entry : ExportContract.TransSupportDetail.SUPPORT_TRANS_MAP.entrySet()) {
            if (hashSet2.contains(entry.getKey())) {
                hashSet.addAll(entry.getValue());
            }
        }
        if (hashSet2.size() != 1) {
            return hashSet;
        }
        hashSet.remove(hashSet2.toArray()[0]);
        return hashSet;
    }

    /**
     * Writes the item's text to a new file in the external cache directory plus path, named from
     * the current time in milliseconds with _temp.txt for types 6, 12 and 13 or _temp.html for
     * type 5. Type 12 appends its uri on a new line when it differs from the text. The File is
     * returned whether or not the write succeeded; null comes back only for a null context or
     * item.
     */
    public static File textConvertToFile(Context context, ExportData data, String path) {
        String str = null;
        if (context != null && data != null) {
            String text = data.text;
            if (data.item_type == 12 && !text.equals(data.uri)) {
                text = text + "\n" + data.uri;
            }
            int item_type = data.item_type;
            if (item_type != 6 && item_type != 12 && item_type != 13) {
                if (item_type == 5) {
                    str = "_temp.html";
                }
            } else {
                str = "_temp.txt";
            }
            File file = new File(context.getExternalCacheDir() + path, System.currentTimeMillis() + str);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(text.getBytes());
            } catch (Exception e) {
                Logger4.error(TAG, "textConvertToTxt exception!");
            }
            return file;
        }
        return null;
    }

    /**
     * Reports whether getShareAppList has seen the office package among resolved activities.
     */
    public static boolean getHnOfficeContent() {
        return mHnOfficeContent;
    }

    /**
     * Returns the list last given to shareMaterials, which may be null or empty.
     */
    public static List<ExportData> getShareExportDataList() {
        return shareExportDataList;
    }

    // Only a single HnOffice target receives the card list; any other target list yields null.
    public static String buildJson(Context context, List<ExportData> exportData, ArrayList<String> packageNameList) {
        // Card indices count only cards actually appended, and the helpers return the next index.
        // Example: a type 9 item, a text item and an item with no resolvable uri give indices 0
        // and 1, and the third gets no card.
        String string = null;
        if (exportData != null && exportData.size() > 0) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("version", exportJsonVersion);
                JSONArray jSONArray = new JSONArray();
                new JSONArray();
                int i = 0;
                for (ExportData exportData2 : exportData) {
                    int item_type = exportData2.item_type;
                    if (item_type == 9) {
                        i = handleGlobalComments(context, exportData2, i, jSONArray, packageNameList);
                    } else if (item_type == 6 || item_type == 12 || item_type == 13) {
                        i = handleText(context, exportData2, i, packageNameList, jSONArray);
                    } else {
                        int insertType = getInsertType(exportData2);
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("index", i);
                        jSONObject2.put("type", getTypeString(exportData2));
                        jSONObject2.put("insertType", String.valueOf(insertType));
                        ArrayList<String> arrayList = new ArrayList<>();
                        // getUriForShare runs with isComplexData false, so items without a uri
                        // resolve only by path; read grants go to every listed installed package
                        // before the null check.
                        Uri uriForShare = getUriForShare(context, exportData2, arrayList, false);
                        grantReadUriPermission(context, packageNameList, uriForShare);
                        if (uriForShare != null) {
                            jSONObject2.put("uri", uriForShare);
                        } else if (arrayList.size() == 1) {
                            jSONObject2.put("uri", handleAndroidDataShare(context, arrayList.size(), arrayList));
                        } else {
                            continue;
                        }
                        jSONArray.put(jSONObject2);
                        i++;
                    }
                }
                // Grants and temp files are produced for any package list, but the JSON text is
                // returned only when the list holds exactly the office package; otherwise the
                // result is null.
                if (packageNameList.size() == 1 && packageNameList.get(0).equals("com.hihonor.hnoffice")) {
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("cards", jSONArray);
                    string = jSONObject3.toString();
                }
            } catch (JSONException e) {
                Logger4.error(TAG, "buildJson exception!");
            }
        }
        return string;
    }

    /**
     * Chooses the send shape from what was collected: text alone gives SEND with text/plain, a
     * single file alone gives SEND with that file's mime type, and any other mix gives
     * SEND_MULTIPLE with all uris, any text and the wildcard type.
     */
    private static Intent getShareIntent(Context context, String textString, ArrayList<Uri> fileUriList, List<ExportData> exportData) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(textString) && fileUriList.size() == 0) {
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", textString);
            intent.setType("text/plain");
        } else {
            if (TextUtils.isEmpty(textString) && fileUriList.size() == 1) {
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", fileUriList.get(0));
                intent.setType(MimeTypeUtils.getMimeTypeIgnoreCase(MaterialsUtils.getFileRealNameFromUri(context, fileUriList.get(0))));
            } else {
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                if (!TextUtils.isEmpty(textString)) {
                    intent.putExtra("android.intent.extra.TEXT", textString);
                }
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", fileUriList);
                intent.setType("*/*");
            }
        }
        // For a single item with the office package installed, format_transform lists each
        // conversion target from getSupportTransType as an object with one share_type key. A JSON
        // error is only reported, and the partly filled array is still attached.
        if (isPackageExist(context, "com.hihonor.hnoffice") && exportData.size() == 1) {
            String[] strArr = getSupportTransType(exportData).toArray(new String[0]);
            JSONArray jSONArray = new JSONArray();
            try {
                for (int i = 0; i < strArr.length; i++) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("share_type", strArr[i]);
                    jSONArray.put(jSONObject);
                }
            } catch (JSONException unused) {
                Log.w(TAG, "shareMaterials json error");
                ReportHelper.reportUserElementAction(exportData, 7, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                ReportHelper.reportExportElementStart(0, new ArrayList(), "", 100, -1);
            }
            intent.putExtra("format_transform", jSONArray.toString());
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Resolvers are queried after the grant flag and extras are set, and their package names
        // become the list handed to SpecifiedShareUtils.buildJson for exportContent.
        List<ResolveInfo> listQueryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 65536);
        final ArrayList<String> arrayList = new ArrayList<>();
        for (ResolveInfo resolveInfo : listQueryIntentActivities) {
            arrayList.add(resolveInfo.activityInfo.packageName);
        }
        String strBuildJson = SpecifiedShareUtils.buildJson(context, exportData, arrayList);
        intent.putExtra("exportContent", strBuildJson);
        // authAppList carries the package set from CacheCleaner's permittedPackages when it
        // exists; when it is null the extra is left off.
        HashSet<String> appAuthList = CacheCleaner.getInstance(context).permittedPackages;
        if (appAuthList != null) {
            Logger4.debug(TAG, "ShareKitAssistantManager.getAppAuthList():" + appAuthList.size());
            intent.putExtra("authAppList", appAuthList.toArray(new String[appAuthList.size()]));
        }
        return intent;
    }
}
