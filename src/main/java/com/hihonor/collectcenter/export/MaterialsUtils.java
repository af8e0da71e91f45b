/*
 * Turns exported collection items into two parallel lists that an export payload is built from: a
 * flat Material list and a MaterialWithRel list that groups contents by unit. Each handle method
 * takes the next free unit id, appends to the caller's lists and returns the id to pass with the
 * next item, so calls must run in item order on the same lists. Folders recurse through the same
 * handlers with their shared unit id and collect their children into a nested contents group.
 * Along the way, content URIs are granted read access for the target packages, and registerGson
 * builds the Gson that serializes the finished objects with custom adapters.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.materials.Content;
import com.hihonor.collectcenter.export.materials.Material;
import com.hihonor.collectcenter.export.materials.MaterialWithRel;
import com.hihonor.collectcenter.export.materials.SharedMaterials;
import com.hihonor.collectcenter.export.materials.SourceContent;
import com.hihonor.collectcenter.export.materials.VideoTag;
import com.hihonor.collectcenter.export.serializeradapter.MaterialsSerializerAdapter;
import com.hihonor.collectcenter.export.serializeradapter.MaterialsWithRelSerializerAdapter;
import com.hihonor.collectcenter.export.serializeradapter.SharedMaterialsSerializerAdapter;
import com.hihonor.collectcenter.export.serializeradapter.SourceContentsSerializerAdapter;
import com.hihonor.collectcenter.export.serializeradapter.SubContentsSerializerAdapter;
import com.hihonor.collectcenter.export.serializeradapter.VideoTagSerializerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

import unnamed.AnnotationManager;
import unnamed.AttachmentDaoImpl;
import unnamed.DebugLog;
import unnamed.ExportData;
import unnamed.GlLogger;
import unnamed.Logger4;
import unnamed.MimeTypeUtils;
import unnamed.NotesHtmlUtils;
import unnamed.StringBuilderUtils;

public class MaterialsUtils {
    private static final String TAG = "MaterialsUtils";
    /**
     * Size limit in KiB, compared against the byte length divided by BYTE_LENGTH_1K; text at or
     * above 500 KiB (512,000 bytes) is written to a file instead of being inlined.
     */
    private static final int FILE_THRESHOLD_SIZE = 500;
    private static final int BYTE_LENGTH_1K = 1024;
    private static final String DEFAULT_STRING = "";
    /**
     * Directory name handed to ExportUtils.textConvertToFile when oversized text is written out.
     */
    private static final String DELETE_AFTER_EXPORT_DIR = "temptxt";

    /**
     * 获取非父子关系导出文件真实文件名
     *
     * @param mCtx        BaseContext
     * @param shareDataFile Uri
     * @return String
     */
    public static String getFileRealNameFromUri(Context mCtx, Uri shareDataFile) {
        // Null input yields null rather than throwing; otherwise the name is the DocumentFile
        // display name for a single-document URI, which callers feed to MimeTypeUtils to derive
        // the MIME type.
        if (mCtx == null || shareDataFile == null) {
            return null;
        }
        return DocumentFile.fromSingleUri(mCtx, shareDataFile).getName();
    }

    /**
     * A null item counts as a single material. A non-null itemList wins over the type code, so a
     * type-9 item that carries an itemList is still reported as multiMaterials; types 8 and 14 map
     * to videoExtracts and type 9 maps to annotation.
     */
    private static String getUnitType(ExportData item) {
        if (item == null) {
            return "singleMaterial";
        }
        String unitType;

        int type = item.item_type;
        if (item.itemList != null) {
            unitType = "multiMaterials";
        } else if (type == 8 || type == 14) {
            unitType = "videoExtracts";
        } else if (type == 9) {
            unitType = "annotation";
        } else {
            unitType = "singleMaterial";
        }
        return unitType;
    }

    /**
     * Grants read access on every URI to every listed package that ExportUtils reports as
     * installed, plus one fixed package name that is granted even when that check fails. Any
     * exception is logged and swallowed, which also ends the loop, so packages and URIs after the
     * failing grant get no grant.
     */
    private static void grantUriPermissionForFile(Context mCtx,
                                                  ArrayList<String> packageNameList, ArrayList<Uri> uri) {
        if (mCtx == null || packageNameList == null || uri == null) {
            Logger4.warn(TAG, "grantReadUriPermission context or packageNameList or uri is null.");
            return;
        }
        try {
            for (String packageName : packageNameList) {
                if (ExportUtils.isPackageExist(mCtx, packageName)
                        || "com.yinxiang".equals(packageName)) {
                    for (Uri uriTemp : uri) {
                        mCtx.grantUriPermission(
                                packageName, uriTemp,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            }
        } catch (SecurityException stex) {
            Logger4.warn(TAG, "grantUriPermissionForFile failed by SecurityException.");
        } catch (Exception ex) {
            Logger4.warn(TAG, "grantUriPermissionForFile failed by Exception.");
        }
    }

    /**
     * 处理单个文件数据
     *
     * @param mCtx        BaseContext
     * @param item        ExportData
     * @param unitId      int
     * @param packageName ArrayList<String>
     * @param materials   ArrayList<Material>
     * @param materialWithRels ArrayList<MaterialWithRel>
     * @param inFolder boolean
     */
    public static int handleFileWithUri(Context mCtx, ExportData item, int unitId, ArrayList<String> packageName,
                                     ArrayList<Material> materials, ArrayList<MaterialWithRel> materialWithRels, boolean inFolder) {
        if (mCtx == null || item == null || packageName == null
                || materials == null || materialWithRels == null) {
            Logger4.warn(TAG, "handleFileWithUri parameter has null.");
            return unitId;
        }

        // An empty list and false are passed through to ExportUtils.getUriForShare; without a
        // shareable URI the item is skipped and the unit id is not advanced.
        Uri fileUri = ExportUtils.getUriForShare(mCtx, item, new ArrayList<>(), false);
        if (fileUri == null) {
            Logger4.error(TAG, "File uri is empty");
            return unitId;
        }
        ArrayList<Uri> fileUris = new ArrayList<>();
        fileUris.add(fileUri);
        String mimeType = MimeTypeUtils.getMimeTypeIgnoreCase(getFileRealNameFromUri(mCtx, fileUri));
        String uriStr = fileUri.toString();
        // Media store image, video and audio URIs get no explicit grant here; every other URI is
        // granted to the target packages.
        if (!uriStr.contains("media/external/images/media")
                && !uriStr.contains("media/external/video/media")
                && !uriStr.contains("media/external/audio/media")) {
            grantUriPermissionForFile(mCtx, packageName, fileUris);
        }

        int materialUnitId;
        // An attachment of a video excerpt adds no MaterialWithRel of its own: its material points
        // at the excerpt's unit id stored on the item, and the counter is returned unchanged.
        if (item.isVideoExcerptAttachment) {
            materialUnitId = item.unitId;
        } else {
            Content content = new Content();
            content.setMimeType(mimeType);
            content.setFileUri(uriStr);

            ArrayList<Content> contentList = new ArrayList<>();
            contentList.add(content);

            MaterialWithRel materialWithRel = new MaterialWithRel();
            // Inside a folder the unit id is carried by the folder's entry, so the child entry
            // leaves its own unit id unset.
            if (!inFolder) {
                materialWithRel.setUnitId(unitId);
            }
            materialWithRel.setUnitType("singleMaterial");
            materialWithRel.setContents(contentList);
            materialWithRels.add(materialWithRel);

            materialUnitId = unitId;
        }

        Material material = new Material();
        // Material ids are 1-based positions in the shared list: with three materials already
        // present, the new one gets id 4.
        material.setId(materials.size() + 1);
        material.setMimeType(mimeType);
        material.setUnitType("singleMaterial");
        material.setUnitId(materialUnitId);
        material.setUri(uriStr);
        materials.add(material);

        if (item.isVideoExcerptAttachment) {
            return unitId;
        }
        // A standalone or in-folder file consumes one unit id, e.g. 5 in and 6 out; folders ignore
        // this return value, so their children keep sharing the folder id.
        return materialUnitId + 1;
    }

    /**
     * 处理非父子关系的文件夹数据
     *
     * @param mCtx        BaseContext
     * @param item        ExportData
     * @param unitId      int
     * @param packageNameList ArrayList<String>
     * @param materials   ArrayList<Material>
     * @param materialWithRels ArrayList<MaterialWithRel>
     */
    public static int handleFolder(Context mCtx, ExportData item, int unitId,
                                    ArrayList<String> packageNameList,
                                    ArrayList<Material> materials, ArrayList<MaterialWithRel> materialWithRels) {
        if (mCtx == null || item == null || packageNameList == null
                || materials == null || materialWithRels == null) {
            Logger4.warn(TAG, "handleFolder parameter has null.");
            return unitId;
        }
        // The folder entry always carries its unit id, even when it is itself nested in another
        // folder through the case-7 branch.
        MaterialWithRel materialWithRel = new MaterialWithRel();
        materialWithRel.setUnitId(unitId);
        materialWithRel.setUnitType(getUnitType(item));
        materialWithRel.setUnitName(item.item_name);

        ArrayList<MaterialWithRel> contentsGroup = new ArrayList<>();
        ArrayList<ExportData> itemList = item.itemList;
        // With no itemList, nothing is added and the unit id is returned unchanged; otherwise
        // exactly one id is consumed for the whole folder, whatever its children consumed.
        if (itemList != null) {
            // 文件夹内的子项共用文件夹的 unitId
            for (ExportData itemdata : itemList) {
                int itemType = itemdata.item_type;

                // Children go through the same handlers with inFolder set to true and the folder's
                // unit id, and their entries land in contentsGroup rather than in the caller's
                // list; materials still go into the shared flat list, except for video excerpts,
                // which receive no materials list.
                switch (itemType) {
                    case 8:
                    case 14:
                        handleVideoExcerpt(mCtx, itemdata, unitId,
                                packageNameList, contentsGroup, true);
                        break;
                    case 7:
                        handleFolder(mCtx, itemdata, unitId,
                                packageNameList, materials, contentsGroup);
                        break;
                    case 9:
                        handleGlobalComment(mCtx, itemdata, unitId,
                                packageNameList, materials, contentsGroup, true);
                        break;
                    case 6:
                    case 12:
                    case 20:
                    case 13:
                        handleText(mCtx, itemdata, unitId, packageNameList,
                                materials, contentsGroup, true);
                        break;
                    default:
                        handleFileWithUri(mCtx, itemdata, unitId, packageNameList,
                                materials, contentsGroup, true);
                        break;
                }
            }
            materialWithRel.setContentsGroup(contentsGroup);
            // The id is bumped only after the children have run, so every child was tagged with
            // the folder's own id; e.g. folder 3, with its children all using 3, returns 4.
            unitId++;
            materialWithRels.add(materialWithRel);
        }

        return unitId;
    }

    /**
     * 处理随手记数据
     *
     * @param mCtx        BaseContext
     * @param data        ExportData
     * @param unitId      int
     * @param packageNameList ArrayList<String>
     * @param materials   ArrayList<Material>
     * @param materialWithRels ArrayList<MaterialWithRel>
     */
    public static int handleGlobalComment(Context mCtx, ExportData data, int unitId,
                                       ArrayList<String> packageNameList,
                                       ArrayList<Material> materials,
                                       ArrayList<MaterialWithRel> materialWithRels, boolean inFolder) {
        if (mCtx == null || data == null || data.uri == null || packageNameList == null
                || materials == null || materialWithRels == null) {
            Logger4.error(TAG, "handleGlobalComment data.uri is null or else.");
            return unitId;
        }
        ArrayList<Uri> uriList = new ArrayList<>();
        Uri compositeImgUri = null;
        // Three companion files are derived from the item path through AnnotationManager: a
        // composite image, a text file and a background image; each one gets a FileProvider URI
        // only if its file exists.
        String compositePath = AnnotationManager.getInstance().toCompositePath(data.path);
        if (!TextUtils.isEmpty(compositePath)) {
            File compositeImg = new File(compositePath);
            if (compositeImg.exists()) {
                compositeImgUri = FileProvider.getUriForFile(mCtx,
                        "com.hihonor.collectcenter", compositeImg);
                uriList.add(compositeImgUri);
            }
        }

        Uri textFileUri = null;
        String textPath = AnnotationManager.getInstance().toTextPath(data.path);
        if (!TextUtils.isEmpty(textPath)) {
            File textFile = new File(textPath);
            if (textFile.exists()) {
                textFileUri = FileProvider.getUriForFile(mCtx,
                        "com.hihonor.collectcenter", textFile);
                uriList.add(textFileUri);
            }
        }

        Uri backImageUri = null;
        String backImagePath = AnnotationManager.getInstance().toBackImgPath(data.path);
        if (!TextUtils.isEmpty(backImagePath)) {
            File backImage = new File(backImagePath);
            if (backImage.exists()) {
                backImageUri = FileProvider.getUriForFile(mCtx,
                        "com.hihonor.collectcenter", backImage);
                uriList.add(backImageUri);
            }
        }

        // 处理 uri 为空的情况
        if (compositeImgUri == null || textFileUri == null
                || backImageUri == null) {
            Logger4.info(TAG, "compositeImgUri is null.");
            return unitId;
        } else {
            grantUriPermissionForFile(mCtx, packageNameList, uriList);
        }

        // The material points at the composite image and takes its MIME type from the composite
        // file's name; its unit type comes from getUnitType, which gives annotation for type 9
        // unless an itemList is present.
        int id = materials.size() + 1;
        ExportUtils.grantReadUriPermission(mCtx, packageNameList, compositeImgUri);
        String packageNameCompositeImg = getFileRealNameFromUri(mCtx, compositeImgUri);
        String mimeType = MimeTypeUtils
                .getMimeTypeIgnoreCase(packageNameCompositeImg);

        String unitType = getUnitType(data);
        Material material = new Material();
        material.setId(id);
        material.setMimeType(mimeType);
        material.setUnitType(unitType);
        material.setUnitId(unitId);
        material.setUri(compositeImgUri.toString());
        materials.add(material);

        Content compositeImgContent = new Content();
        compositeImgContent.setMimeType(mimeType);
        compositeImgContent.setFileUri(compositeImgUri.toString());

        // The composite image content carries its inputs as two source contents: the writing trace
        // as plain text and the background image as JPEG.
        SourceContent sourceContent1 = new SourceContent();
        sourceContent1.setSourceType("writingTrace");
        sourceContent1.setMimeType("text/plain");
        sourceContent1.setFileUri(textFileUri.toString());
        ExportUtils.grantReadUriPermission(mCtx, packageNameList, textFileUri);

        ArrayList<SourceContent> sourceContents = new ArrayList<>();
        sourceContents.add(sourceContent1);
        SourceContent sourceContent2 = new SourceContent();
        sourceContent2.setSourceType("backImg");
        sourceContent2.setMimeType("image/jpeg");
        sourceContent2.setFileUri(backImageUri.toString());
        ExportUtils.grantReadUriPermission(mCtx, packageNameList, backImageUri);
        sourceContents.add(sourceContent2);
        compositeImgContent.setSourceContents(sourceContents);

        ArrayList<Content> contentList = new ArrayList<>();
        contentList.add(compositeImgContent);

        MaterialWithRel materialWithRel = new MaterialWithRel();
        if (!inFolder) {
            materialWithRel.setUnitId(unitId);
        }
        materialWithRel.setUnitType(unitType);
        materialWithRel.setContents(contentList);
        materialWithRels.add(materialWithRel);

        // One unit id is consumed per annotation, e.g. 7 in and 8 out; inside a folder the caller
        // discards this value.
        unitId++;
        return unitId;
    }

    /**
     * 处理文本数据
     *
     * @param mCtx        BaseContext
     * @param item        ExportData
     * @param unitId      int
     * @param packageNameList ArrayList<String>
     * @param materials   ArrayList<Material>
     * @param materialWithRels ArrayList<MaterialWithRel>
     */
    public static int handleText(Context mCtx, ExportData item, int unitId,
                                  ArrayList<String> packageNameList,
                                  ArrayList<Material> materials,
                                  ArrayList<MaterialWithRel> materialWithRels, boolean inFolder) {
        if (mCtx == null || item == null || packageNameList == null
                || materials == null || materialWithRels == null) {
            Logger4.warn(TAG, "handleText parameter has null.");
            return unitId;
        }
        // The exported text is the title, then a newline, then the body.
        String title = WorkSpaceItemEntity.getTitle(item);
        String text;
        String fileUri = DEFAULT_STRING;
        int type = item.item_type;
        // For types 12 and 20 whose text differs from their uri, the uri is exported as the body
        // instead of the text.
        if ((type == 12 || type == 20) && !item.text.equals(item.uri)) {
            text = new StringBuilder().append(title).append("\n").append(item.uri).toString();
        } else {
            text = new StringBuilder().append(title).append("\n").append(item.text).toString();
        }
        DebugLog.d(TAG, "size: " + ((text != null) ? text.getBytes().length / BYTE_LENGTH_1K : 0));
        // Size is measured in whole KiB of the default-charset bytes: 600,000 bytes gives 585,
        // which reaches the threshold of 500, so the text is written to a file; 511,999 bytes
        // gives 499 and stays inline.
        if (text == null || text.getBytes().length / BYTE_LENGTH_1K >= FILE_THRESHOLD_SIZE) {
            File textFile = ExportUtils.textConvertToFile(mCtx, item, DELETE_AFTER_EXPORT_DIR);
            // If the file cannot be written, the item is dropped and the unit id is not advanced.
            if (textFile == null || !textFile.exists()) {
                return unitId;
            }

            Uri fileForShare = FileProvider.getUriForFile(mCtx, "com.hihonor.collectcenter", textFile);
            ArrayList<Uri> fileUris = new ArrayList<>();
            fileUris.add(fileForShare);
            grantUriPermissionForFile(mCtx, packageNameList, fileUris);
            // Once the text is written to a file, it is cleared so that the content and the
            // material carry only the file URI; inline text keeps an empty file URI instead.
            fileUri = fileForShare.toString();
            text = DEFAULT_STRING;
        }

        int materialUnitId;
        // Same rule as for files: a video excerpt attachment reuses the excerpt's unit id, adds no
        // MaterialWithRel and leaves the counter unchanged.
        if (item.isVideoExcerptAttachment) {
            materialUnitId = item.unitId;
        } else {
            Content content = new Content();
            content.setMimeType("text/plain");
            content.setFileUri(fileUri);
            content.setTextContent(text);

            ArrayList<Content> contentList = new ArrayList<>();
            contentList.add(content);

            MaterialWithRel materialWithRel = new MaterialWithRel();
            if (!inFolder) {
                materialWithRel.setUnitId(unitId);
            }
            materialWithRel.setUnitType("singleMaterial");
            materialWithRel.setContents(contentList);
            materialWithRels.add(materialWithRel);

            materialUnitId = unitId;
        }

        // The material id is the 1-based position in the shared list, and the material mirrors
        // whichever of inline text or file URI was chosen above.
        int materialsId = materials.size() + 1;
        Material material = new Material();
        material.setId(materialsId);
        material.setMimeType("text/plain");
        material.setUnitType("singleMaterial");
        material.setUnitId(materialUnitId);
        material.setUri(fileUri);
        material.setTextContent(text);
        materials.add(material);

        if (item.isVideoExcerptAttachment) {
            return unitId;
        }
        return materialUnitId + 1;
    }

    /**
     * 处理视频摘录数据
     *
     * @param mCtx        BaseContext
     * @param item        ExportData
     * @param unitId      int
     * @param packageNameList ArrayList<String>
     * @param materialWithRels ArrayList<MaterialWithRel>
     */
    public static int handleVideoExcerpt(Context mCtx, ExportData item, int unitId,
                                          ArrayList<String> packageNameList,
                                          ArrayList<MaterialWithRel> materialWithRels, boolean inFolder) {
        // Items without excerpt HTML in text are skipped and the unit id is not advanced; this
        // handler appends no Material entries, only one MaterialWithRel.
        if (mCtx == null || item == null || TextUtils.isEmpty(item.text) || packageNameList == null) {
            Logger4.error(TAG, "handleVideoExcerpt data.text is null or else.");
            return unitId;
        }

        String text = item.text;
        // Every attachment whose parent is this item is looked up, and its content URI is granted
        // to the target packages before the HTML is parsed.
        ArrayList<EntityAttach> videoExts =
                ((AttachmentDaoImpl) AppDatabase.getInstance(mCtx).getDao1()).getAllByParentUuid(item.uuid);
        ArrayList<Uri> fileUriList = new ArrayList<>();
        // Accepts only positive integers without a leading zero, so a time label of 1500 becomes
        // offset 1500, while 0, 0120 or 12.5 leave the offset at 0.
        Pattern pattern = Pattern.compile("^[1-9]\\d*$");
        for (EntityAttach videoExt : videoExts) {
            fileUriList.add(Uri.parse(videoExt.contentUri));
        }
        grantUriPermissionForFile(mCtx, packageNameList, fileUriList);

        ArrayList<Content> contentList = new ArrayList<>();
        ArrayList<String> hTexts = new ArrayList<>();
        // The first pattern finds either a whole h-text element or a hid attribute; group 1 wraps
        // both alternatives, so each hit keeps the full matched snippet. The second pattern pulls
        // the attribute value out of a hid snippet, matching lazily up to a quote, '>' or
        // whitespace, e.g. hid="abc" gives abc.
        String[] hids = new String[]{
                "(<h-text.*?>(.*?)</h-text>|hid=\"?(.*?)(\"|>|\\s+))",
                "hid=\"?(.*?)(\"|>|\\s+)"
        };
        String text2;
        if (!TextUtils.isEmpty(text)) {
            // DOTALL lets an h-text element span line breaks; snippets are collected in document
            // order, which sets the order of the exported contents.
            Pattern r = Pattern.compile(hids[0], Pattern.DOTALL);
            Matcher m = r.matcher(text);
            while (m.find()) {
                text2 = m.group(1);
                if (!TextUtils.isEmpty(text2)) {
                    hTexts.add(text2);
                }
            }
        }
        for (String hText : hTexts) {
            // Only a snippet containing the literal <h-text> tag becomes a text content, using the
            // first string that NotesHtmlUtils extracts from it.
            if (hText.contains("<h-text>")) {
                ArrayList<String> hTextList = NotesHtmlUtils.extractHText(hText);
                if (hTextList.size() > 0) {
                    String textStr = hTextList.get(0);
                    Content textContent = new Content();
                    textContent.setContentType("text");
                    textContent.setMimeType("text/plain");
                    textContent.setTextContent(textStr);
                    contentList.add(textContent);
                }
            } else if (hText.contains("hid")) {
                ArrayList<String> hidList = new ArrayList<>();
                if (!TextUtils.isEmpty(hText)) {
                    Pattern r = Pattern.compile(hids[1], Pattern.DOTALL);
                    Matcher m = r.matcher(hText);
                    while (m.find()) {
                        text2 = m.group(1);
                        if (!TextUtils.isEmpty(text2)) {
                            hidList.add(text2);
                        }
                    }
                }
                if (hidList.size() > 0) {
                    String hid = hidList.get(0);
                    // The hid is looked up as an attachment uuid; its content URI decides the kind
                    // of content, and a hid with no stored URI is logged and skipped.
                    String uri = ((AttachmentDaoImpl) AppDatabase.getInstance(mCtx).getDao1())
                            .getContentUriByUuid(hid);
                    if (uri == null) {
                        GlLogger.logWithValue("handleVideoExcerpt getAttachContentUriByUuid null for:", hid, TAG);
                        continue;
                    }
                    // For a video, the whole excerpt HTML is parsed again and the first div whose
                    // hid attribute equals this hid is used; without such a div the hid is
                    // skipped.
                    if (uri.endsWith("mp4")) {
                        Elements els = Jsoup.parse(text).select("div");
                        Element divTar = null;
                        for (Element el : els) {
                            if (el.attr("hid").equals(hid)) {
                                divTar = el;
                                break;
                            }
                        }
                        if (divTar == null) {
                            continue;
                        }
                        Elements divs = divTar.select("div.video-div");
                        // Each video-div becomes one video content; the selections expect a video
                        // element inside div.v-content and a span.video-duration, since get(0) on
                        // an empty selection throws.
                        for (Element div : divs) {
                            Content videoContent = new Content();
                            videoContent.setContentType("video");
                            videoContent.setMimeType("video/mp4");
                            videoContent.setFileUri(uri);
                            Element vPlayer = div.select("div.v-content video").get(0);
                            String poster = vPlayer.attr("poster");
                            // A poster of the form cid:<uuid> is resolved to that attachment's
                            // content URI, taking everything after the first colon; other posters
                            // are used as they stand.
                            if (poster.contains("cid:")) {
                                String shotHid = poster.substring(poster.indexOf(":") + 1);
                                poster = ((AttachmentDaoImpl) AppDatabase.getInstance(mCtx).getDao1())
                                        .getContentUriByUuid(shotHid);
                            }
                            videoContent.setPosterUri(poster);
                            String dur = div.select("div span.video-duration").get(0).text();
                            // The duration label is parsed as a float and truncated toward zero,
                            // so 12.9 becomes 12.
                            long duration = (long) Float.parseFloat(dur);
                            videoContent.setDuration(duration);

                            // Collects every div.item under each v-timeline element, keeping
                            // first-seen order and using an identity map so that an item reachable
                            // from two nested timelines is added only once.
                            Elements tags = div.select("div.v-timeline");
                            final String cssQuery = "div.item";
                            Validate.notEmpty(cssQuery);
                            Evaluator includeEval = QueryParser.parse(cssQuery);
                            Elements elements = new Elements();
                            IdentityHashMap<Element, Boolean> dedup = new IdentityHashMap<>();
                            for (Element root : tags) {
                                Validate.notNull(includeEval);
                                Validate.notNull(root);
                                Elements found = Collector.collect(includeEval, root);
                                for (Element e : found) {
                                    if (dedup.put(e, Boolean.TRUE) == null) {
                                        elements.add(e);
                                    }
                                }
                            }

                            ArrayList<VideoTag> videoTags = new ArrayList<>();
                            for (Element tagItem : elements) {
                                String timeLabel = "";
                                Elements aDiv = tagItem.select("div.time-normal");
                                for (Element temp : aDiv) {
                                    if (temp.hasAttr("time-label")) {
                                        timeLabel = temp.attr("time-label");
                                        break;
                                    }
                                }
                                long timeOffset = 0;
                                Matcher isNum = pattern.matcher(timeLabel);
                                if (isNum.matches()) {
                                    timeOffset = Long.parseLong(timeLabel);
                                }

                                // All comment textareas of one tag are joined with single spaces.
                                Elements aTextarea = tagItem.select("textarea.comment");
                                StringBuilder textContent = StringBuilderUtils.newBuilder();
                                for (Element temp1 : aTextarea) {
                                    if (textContent.length() != 0) {
                                        textContent.append(" ");
                                    }
                                    textContent.append(temp1.text());
                                }
                                String tagText = StringBuilderUtils.toStringAndRecycle(textContent);

                                String fileUri = "";
                                Elements aImg = tagItem.select("img.snapshot");
                                for (Element temp2 : aImg) {
                                    if (temp2.hasAttr("src")) {
                                        fileUri = temp2.attr("src");
                                        break;
                                    }
                                }
                                // Snapshot sources in cid: form are resolved through the
                                // attachment table, like posters.
                                if (fileUri.contains("cid:")) {
                                    String shotHid = fileUri.substring(fileUri.indexOf(":") + 1);
                                    fileUri = ((AttachmentDaoImpl) AppDatabase.getInstance(mCtx).getDao1())
                                            .getContentUriByUuid(shotHid);
                                }

                                VideoTag videoTag = new VideoTag();
                                videoTag.setTimeOffset(timeOffset);
                                // The tag type follows what is present: text and snapshot give
                                // shotAndText, text alone gives text, a snapshot alone gives
                                // videoShot, and neither gives emptyTag; the time offset is set in
                                // every case.
                                if (!TextUtils.isEmpty(tagText) && !TextUtils.isEmpty(fileUri)) {
                                    videoTag.setTagType("shotAndText");
                                    videoTag.setTextContent(tagText);
                                    videoTag.setFileUri(fileUri);
                                } else if (!TextUtils.isEmpty(tagText)) {
                                    videoTag.setTagType("text");
                                    videoTag.setTextContent(tagText);
                                } else if (!TextUtils.isEmpty(fileUri)) {
                                    videoTag.setTagType("videoShot");
                                    videoTag.setFileUri(fileUri);
                                } else {
                                    videoTag.setTagType("emptyTag");
                                }
                                videoTags.add(videoTag);
                            }
                            videoContent.setVideoTag(videoTags);
                            contentList.add(videoContent);
                        }
                    } else if (uri.endsWith("jpg")) {
                        Content photoContent = new Content();
                        // 封面为独立的 Content
                        photoContent.setContentType("videoShot");
                        photoContent.setMimeType("image/jpeg");
                        photoContent.setFileUri(uri);
                        contentList.add(photoContent);
                    }
                }
            }
        }

        // All collected contents go into one entry, typed by getUnitType, which yields
        // videoExtracts for types 8 and 14 unless an itemList is present.
        String unitType = getUnitType(item);
        MaterialWithRel materialWithRel = new MaterialWithRel();
        if (!inFolder) {
            materialWithRel.setUnitId(unitId);
        }
        materialWithRel.setUnitType(unitType);
        materialWithRel.setContents(contentList);
        materialWithRels.add(materialWithRel);

        // The unit id advances even when no content was found, e.g. 2 in and 3 out.
        unitId++;
        return unitId;
    }

    // 为导出类型对象注册序列化适配器并返回Gson实例化对象
    public static Gson registerGson() {
        // Each call builds a new Gson with custom serializers for the six export types, so their
        // JSON shape is set by those adapters rather than by Gson's field reflection.
        return new GsonBuilder()
                .registerTypeAdapter(SharedMaterials.class, new SharedMaterialsSerializerAdapter())
                .registerTypeAdapter(Material.class, new MaterialsSerializerAdapter())
                .registerTypeAdapter(MaterialWithRel.class, new MaterialsWithRelSerializerAdapter())
                .registerTypeAdapter(SourceContent.class, new SourceContentsSerializerAdapter())
                .registerTypeAdapter(Content.class, new SubContentsSerializerAdapter())
                .registerTypeAdapter(VideoTag.class, new VideoTagSerializerAdapter())
                .create();
    }
}
