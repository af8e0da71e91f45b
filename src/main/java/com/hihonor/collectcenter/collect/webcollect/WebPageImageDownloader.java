/*
 * Turns the images referenced by a collected web page into stored attachments, then finishes the
 * page record. downloadPics sorts each image reference into one of three paths: parts of a saved
 * MHTML archive and temporary content URIs are handled on the calling thread, and network URLs go
 * to PicDownloadTask jobs on TaskExecutor. The archive and temp paths call processImage. It
 * filters images by size and resolution, writes an original and a preview file, and inserts
 * attachment rows, or strips the image placeholder from the page content on failure. The static
 * lock guards the shared result lists and content edits. After a latch wait for the network jobs,
 * the method stores the content, sets the cover thumbnail, posts a refresh event and may upload
 * the first attachment for multimodal extraction.
 */
package com.hihonor.collectcenter.collect.webcollect;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.collect.webcollect.bean.ImageBean;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.gesturecollect.view.BitmapProcessor;
import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;
import com.hihonor.collectcenter.webcollect.Utils.FileSafeCodeUtils;
import com.hihonor.collectcenter.webcollect.Utils.MhtHtmlUtil;
import com.hihonor.collectcenter.webcollect.bean.PictureInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.AttachDao;
import unnamed.AttachmentDaoImpl;
import unnamed.AttachmentInfo;
import unnamed.AppUtils2;
import unnamed.BitmapUtils2;
import unnamed.CollectCenterUtils;
import unnamed.ContactPicsCallback;
import unnamed.ContentItem;
import unnamed.DebugLog;
import unnamed.FileUtils2;
import unnamed.NoteDaoImpl;
import unnamed.LogicUtils;
import unnamed.MiscUtils2;
import unnamed.NamePair;
import unnamed.NotesHtmlUtils;
import unnamed.Logger4;
import unnamed.PicDownloadTask;
import unnamed.TaskExecutor;
import unnamed.EventBus;
import unnamed.WorkSpaceItemDaoImpl;

import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Downloads images found in web collection pages and persists them as local attachments.
 */
public abstract class WebPageImageDownloader {
    /**
     * Monitor held here whenever failUuidArr, imgFullPathArr or ContentItem.content is changed,
     * because network tasks receive the same lists and content and run on executor threads
     * alongside the calling thread.
     */
    public static final Object lock = new Object();
    /**
     * Set once the item's attachment directory passes 500 MiB during archive extraction; while
     * true, processImage deletes each new image instead of saving it. Being static, it is shared
     * by every concurrent downloadPics call and cleared at the start of each.
     */
    public static boolean totalOverSize;

    /**
     * Blocks the caller until the latch for network images reaches zero, so it finishes only after
     * every network task counts down. Returns at once when context is null or the item uuid is
     * empty. fromType is only passed on to uploadForComprehension.
     */
    public static void downloadPics(Context context, ContentItem contentItem, WorkSpaceItemEntity workSpaceItemEntity, int fromType) {
        CountDownLatch limitLatch;
        final String itemUuid = workSpaceItemEntity.item_uuid;
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(itemUuid)) {
            return;
        }
        Logger4.info("PicsDownloadManager", "download pics - start");
        // Every later write (archive parts, processImage output, temp image copies) goes into this
        // one per-item directory, so it is created before any branch runs.
        final String attachDir = FileUtils2.getAttachFileDir(context) + "/" + itemUuid;
        File attachDirFile = new File(attachDir);
        if (!attachDirFile.exists()) {
            attachDirFile.mkdirs();
        }

        List<ImageBean> imageList = contentItem.imageList;
        final int picNum = imageList.size();
        Logger4.info("PicsDownloadManager", "downloadPics item_uuid=" + itemUuid + ", picNum=" + picNum);
        totalOverSize = false;
        // Copy-on-write because network tasks append attachments from executor threads while this
        // thread may also append.
        CopyOnWriteArrayList<EntityAttach> runAttachList = new CopyOnWriteArrayList<>();
        ArrayList<NamePair> imgFullPathArr = new ArrayList<>();
        ArrayList<String> failUuidArr = new ArrayList<>();
        ArrayList<ImageBean> localImgUrlList = new ArrayList<>();
        ArrayList<ImageBean> netImgUrlList = new ArrayList<>();
        ArrayList<ImageBean> tempImgUrlList = new ArrayList<>();

        //分离需要下载的图片
        for (int i = 0; i < picNum; i++) {
            final ImageBean item = imageList.get(i);
            final String urlInTempFile = item.getUrl().split(" ")[0];
            //临时文件图片单独处理
            if (urlInTempFile.startsWith("content://com.hihonor.notepad") &&
                    urlInTempFile.contains("imageForCollect_")){
                // Tested first because these URIs also start with "content:" and would otherwise
                // fall into the local list.
                tempImgUrlList.add(item);
            } else if ((urlInTempFile.startsWith("content:") || urlInTempFile.startsWith("file:")) ||
                    urlInTempFile.startsWith("halomoto:")) {
                // Local references are resolved later by matching them against parts of the MHTML
                // archive, not by opening the URI.
                localImgUrlList.add(item);
            } else {
                netImgUrlList.add(item);
            }
        }
        //每张网络图片下载完成后计数减一
        limitLatch = new CountDownLatch(netImgUrlList.size());

        // contentItem.url is the archive's file path here; with no path the local images are
        // neither extracted nor recorded as failed.
        if (localImgUrlList.size() != 0 && !TextUtils.isEmpty(contentItem.url)) {
            Logger4.info("PicsDownloadManager", "parseImgFromMht.");
            FileInputStream fileInputStream = null;
            try {
                String tempDir = FileUtils2.getAttachFileDir(context) + "/" + itemUuid;
                final String mhtFilePath = contentItem.url;
                fileInputStream = new FileInputStream(mhtFilePath);
                // The session is only needed to parse the archive as a MIME message; nothing is
                // sent.
                Session session = Session.getDefaultInstance(System.getProperties());
                MimeMessage parser = new MimeMessage(session, fileInputStream);
                Object mimePart = parser.getContent();
                if (mimePart instanceof MimeMultipart) {
                    MimeMultipart mpart = (MimeMultipart) mimePart;
                    // Declared outside the part loop, so a part with no image Content-Type header
                    // reuses the type of the last image part seen, or the jpg defaults.
                    String picType = "jpg";
                    String contentType = "image/jpg";
                    // Starts at 1, skipping the first body part, which in an MHTML archive is the
                    // root document rather than a resource.
                    for (int i = 1; i < mpart.getCount(); i++) {
                        // Stops scanning parts once every local image has been matched.
                        if (localImgUrlList.size() == 0) {
                            break;
                        }
                        // The cap is 500 * 1024 * 1024 = 524288000 bytes, measured on the whole
                        // item directory before each part; once passed, the loop stops and the
                        // unmatched local images are left as they are.
                        if (com.hihonor.collectcenter.webcollect.Utils.FileUtils.getFileSizeByPath(tempDir) > 500 * 1024 * 1024) {
                            Logger4.info("PicsDownloadManager", "downloadPics is Total Over Size! skip download !!!");
                            totalOverSize = true;
                            break;
                        }
                        MimeBodyPart mimeBodyPart = (MimeBodyPart) mpart.getBodyPart(i);
                        Enumeration<Header> headerEnumeration = mimeBodyPart.getAllHeaders();
                        //取ContentLocation作为该part的cid
                        String partCid = null;
                        while (headerEnumeration.hasMoreElements()) {
                            Object elementObject = headerEnumeration.nextElement();
                            final Header mimeHeader = (Header) elementObject;
                            if (mimeHeader.getName().compareTo("Content-Type") == 0
                                    && FileUtils2.isImageMimeType(mimeHeader.getValue())) {
                                contentType = mimeHeader.getValue();
                                String[] split = mimeHeader.getValue().split("/");
                                // For example "image/png" gives picType "png".
                                picType = split[1];
                            } else if (mimeHeader.getName().compareTo("Content-Location") == 0) {
                                // Content-Location is compared with the image URL below, so it
                                // serves as the part's identifier.
                                partCid = mimeHeader.getValue();
                            } else {
                                continue;

                            }
                        }
                        ArrayList<ImageBean> imgTempList = new ArrayList<>();
                        for (int cidIndex = 0; cidIndex < localImgUrlList.size(); cidIndex++) {
                            final ImageBean imageBean = localImgUrlList.get(cidIndex);
                            final String picSrcURL = imageBean.getUrl().split(" ")[0];
                            final String uuid = imageBean.getUuid();
                            // Exact string match; only the first matching bean takes this part,
                            // then breaks, and the removeAll below keeps that bean from matching
                            // later parts.
                            if (picSrcURL.equals(partCid)) {
                                PictureInfoBean newImage = new PictureInfoBean();
                                long currentTime = System.currentTimeMillis();
                                // Temporary name, for example uuid "u1", time 12345 and type png
                                // give "u1_12345.png"; processImage renames it to its final name.
                                File newPicFile = new File(tempDir, uuid + "_" + currentTime + "." + picType);
                                InputStream inputStream = mimeBodyPart.getDataHandler().getInputStream();
                                MhtHtmlUtil.saveResourcesFile(newPicFile, inputStream);
                                newImage.setTmpFile(newPicFile);
                                newImage.setMimeType(contentType);
                                newImage.setContentType(contentType);
                                newImage.setExtension(picType);
                                newImage.setCurrentTime(currentTime);
                                //图片下载完成存入默认文件夹
                                processImage(context, contentItem, newImage, imageBean, runAttachList, imgFullPathArr, failUuidArr, itemUuid);
                                imgTempList.add(imageBean);
                                break;
                            }
                        }
                        localImgUrlList.removeAll(imgTempList);
                    }
                } else {
                    // An archive whose content is not multipart holds no image parts, so every
                    // local image is marked failed.
                    collectFailedImages(localImgUrlList, contentItem, failUuidArr);
                }
            } catch (MessagingException | IOException e) {
                Logger4.error("PicsDownloadManager", "parseImgFromMht MessagingException | IOException");
                collectFailedImages(localImgUrlList, contentItem, failUuidArr);
            } catch (IllegalArgumentException e) {
                Logger4.error("PicsDownloadManager", "parseImgFromMht IllegalArgumentException");
            } finally {
                AppUtils2.closeInputStream(fileInputStream);
                if (!TextUtils.isEmpty(contentItem.url)) {
                    CollectCenterUtils.deleteFileByUri(context, Uri.parse(contentItem.url));
                    Logger4.info("PicsDownloadManager", "tempMhtFile delete");
                }
            }
        }
        if (netImgUrlList.size() != 0) {
            Logger4.info("PicsDownloadManager", "parseImgFromHttp.");
            final String tempDir = FileUtils2.getAttachFileDir(context) + "/" + itemUuid;
            int netImgSize = netImgUrlList.size();
            // The app name is the part of source before the first "#", for example "news#detail"
            // gives "news"; the parse rule is looked up by that name and the page title.
            String appName = contentItem.source.split("#")[0];
            AppParseRuleInfo appParseRuleInfo = CollectionConfigManager.getInstance().getAppParseRuleInfoObj(appName, contentItem.title);
            // Each task gets the shared latch and result lists and runs on TaskExecutor; this loop
            // does not wait, so the temp images below are handled while downloads are in flight.
            for (int i = 0; i < netImgSize; i++) {
                final ImageBean imageBean = netImgUrlList.get(i);
                String picSrcURL = imageBean.getUrl().split(" ")[0];
                String firstUuid = imageBean.getUuid();
                PicDownloadTask task = new PicDownloadTask(context, limitLatch, tempDir, picSrcURL,
                        appParseRuleInfo, contentItem, firstUuid, imageBean, runAttachList,
                        imgFullPathArr, failUuidArr, itemUuid);
                TaskExecutor.getInstance().execute(task);
            }
        }

        if (tempImgUrlList.size() != 0) {
            // Runs on the calling thread while network tasks may still be writing the same lists
            // and content, which is why every shared update goes through lock.
            saveTempImages(context, contentItem, tempImgUrlList, runAttachList, imgFullPathArr, failUuidArr, itemUuid);
        }

        // With no network images the latch starts at zero and await returns at once. An interrupt
        // skips all finishing steps and restores the thread's interrupt flag.
        try {
            //等待网络图片数据加载完成
            limitLatch.await();
            ImageBean mFirstImageBean = new ImageBean(null, null);
            // Picks the first image whose uuid is still non-empty; failed images had their uuid
            // cleared to "", so they are skipped. If none remain, firstImage stays null.
            if (contentItem.firstImage == null) {
                for (int i = 0; i < imageList.size(); i++) {
                    ImageBean imageBean = imageList.get(i);
                    if (!TextUtils.isEmpty(imageBean.getUuid())) {
                        contentItem.setFirstImage(imageBean);
                        break;
                    }
                }
            }
            //回填图片数据
            String needSaveContent = contentItem.content;
            //内容较小且无附件时直接存入数据库，否则保存为html文件
            if (!TextUtils.isEmpty(contentItem.category) || needSaveContent.length() > 500 * 1024) {
                String htmlPath = FileUtils2.htmlContentToFile(itemUuid, needSaveContent, contentItem.author);
                // Returns early, so no thumbnail, refresh event or comprehension upload happens
                // for this item.
                if (TextUtils.isEmpty(htmlPath)) {
                    return;
                }
                File htmlFile = new File(htmlPath);
                if (htmlFile.exists()) {
                    AttachDao attachDao = AppDatabase.getInstance(context).getAttachDao();
                    EntityAttach entityAttach = ((AttachmentDaoImpl) attachDao).findByUuid(contentItem.category);
                    // If no row has that uuid, the HTML file is kept but nothing refers to it.
                    if (entityAttach != null) {
                        entityAttach.filePath = htmlPath;
                        ((AttachmentDaoImpl) AppDatabase.getInstance(context).getAttachDao()).insertAttach(entityAttach);
                    }
                }
            } else {
                ((NoteDaoImpl) AppDatabase.getInstance(context).getNoteDao()).updateTitle(itemUuid, needSaveContent);
            }
            // Marking dirty and building a thumbnail only happen when at least one preview was
            // saved.
            if (!imgFullPathArr.isEmpty()) {
                ((NoteDaoImpl) AppDatabase.getInstance(context).getNoteDao()).updateDirty(1, itemUuid);
                String fileUri = "";
                // For source activities that pass this check on from_activity, an existing
                // type-101 attachment of the item supplies the cover URI; otherwise the cover is
                // chosen from the saved content.
                if (GestureRequestWorker.getsInstance().checkIsWechatMmuiActivityAndLimited(workSpaceItemEntity.from_activity)) {
                    AttachDao attachDao = AppDatabase.getInstance(context).getAttachDao();
                    EntityAttach entityAttach = ((AttachmentDaoImpl) attachDao).findByParentAndType(101, workSpaceItemEntity.item_uuid);
                    if(entityAttach != null) {
                        fileUri = entityAttach.contentUri;
                    }
                }
                if (TextUtils.isEmpty(fileUri)) {
                    fileUri = LogicUtils.instance.selectCoverImageInWeb(needSaveContent, itemUuid);
                }
                if (fileUri != null) {
                    // An existing thumbnail is kept; only an empty one is filled from the cover
                    // bitmap, with its borders auto-cropped, encoded as a string.
                    if (TextUtils.isEmpty(workSpaceItemEntity.getThumbnail())) {
                        Bitmap bitmap = LogicUtils.instance.getBitmapFromGlide(context, fileUri);
                        Bitmap cropBmp = BitmapProcessor.getInstance().autoCropBorder(bitmap);
                        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getWorkSpaceItemDao())
                                .updateThumbnailByUuid(itemUuid, BitmapUtils2.bitmapToString(cropBmp, null));
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("extra_download_web_page_uuid", itemUuid);
            // Posts result code 16 carrying the item uuid on "event_refresh_web_page" so listeners
            // can reload that page.
            ActivityResult downloadFinish = new ActivityResult(16, intent);
            EventBus.get("event_refresh_web_page").post(downloadFinish);
            ArrayList<WorkSpaceItemEntity> list = new ArrayList<>();
            list.add(workSpaceItemEntity);
            boolean isAutoCollect = GestureRequestWorker.getsInstance().isAutoCollect();
            DebugLog.print("PicsDownloadManager", new Object[]{"downloadPics isAutoCollect=" + isAutoCollect});
            // Auto-collected items stop here and are never uploaded for comprehension.
            if (isAutoCollect) {
                Logger4.warn("PicsDownloadManager", "downloadPics AutoCollect not tryDoComprehension");
                return;
            }
            uploadForComprehension(context, workSpaceItemEntity, fromType, list);
        } catch (InterruptedException e) {
            Logger4.error("PicsDownloadManager", "occur InterruptedException");
            Thread.currentThread().interrupt();
        }
    }

    public static void applyRefererRule(URLConnection connection, AppParseRuleInfo appParseRuleInfo, String itemUrl) {
        if (appParseRuleInfo == null) {
            return;
        }
        List<AppParseRuleInfo.RuleInfo> ruleInfoList = appParseRuleInfo.getFilterRules();
        if (ruleInfoList == null) {
            return;
        }
        for (AppParseRuleInfo.RuleInfo ruleInfo : ruleInfoList) {
            if (ruleInfo.getType() == 2) {//特殊处理
                if ("Referer".equals(ruleInfo.getTag())) {
                    connection.addRequestProperty(ruleInfo.getTag(),
                            String.format(Locale.ENGLISH, ruleInfo.getAttr(), itemUrl));
                }
            }
        }
    }

    /**
     * Removes every exact copy of the editor markup block that shows the image with this uuid,
     * referenced as "cid:<uuid>". Matching is plain string equality, so any change in classes,
     * styles or sizes leaves the content unchanged. Null or empty content is left as is. The
     * callers in this class hold lock, since content can be rewritten from several threads.
     */
    public static void removeImagePlaceholder(final String uuid, ContentItem contentItem) {
        final String rawContent = contentItem.content;
        if (TextUtils.isEmpty(rawContent)) {
            return;
        }
        String placeHolderBlock = "<div class=\"Nk h_n Ai\">" +
                "<div class=\"Ni h_n\" data-slate-void=\"true\" hid=\"" + uuid + "\" hwidth=\"993\">" +
                "<div data-slate-spacer=\"true\" style=\"height: 0px; color: transparent; outline: none; position: absolute;\"><h-text><span>" +
                "<font data-zero-width=\"z\" data-length=\"0\"></font></span></h-text></div>" +
                "<div class=\"Ai\"><img src=\"cid:" + uuid + "\" style=\"width: 327px;\">" +
                "<div class=\"Sa\" style=\"left: 314px; top: 7px;\"></div></div></div></div>";
        contentItem.content = rawContent.replace(placeHolderBlock, "");
    }

    /**
     * Records each bean as failed under lock: its placeholder is removed from the content, its
     * uuid is added to failUuidArr, and the uuid is cleared to "" so the first-image choice in
     * downloadPics skips it.
     */
    public static void collectFailedImages(ArrayList<ImageBean> imageBeanList,ContentItem contentItem,ArrayList<String> failUuidArr){
        synchronized (lock) {
            for (ImageBean imageBean : imageBeanList) {
                removeImagePlaceholder(imageBean.getUuid(), contentItem);
                failUuidArr.add(imageBean.getUuid());
                imageBean.setUuid("");
            }
        }
    }

    /**
     * Takes one downloaded temp file to its final form: checks resolution, renames it to the
     * original, builds a preview (a plain copy for GIF, resized bytes otherwise), enforces size
     * limits, then inserts attachment rows. Success is recorded only through a non-empty preview,
     * which adds the row to runAttachList and its URI to imgFullPathArr; a too-small image or an
     * empty preview is recorded as failed. Can throw IllegalArgumentException for a null context.
     */
    public static void processImage(Context context, ContentItem collectionInfo, PictureInfoBean downloadedImage, ImageBean imageBean,
                                    CopyOnWriteArrayList<EntityAttach> runAttachList,
                                    ArrayList<NamePair> imgFullPathArr,
                                    ArrayList<String> failUuidArr,
                                    String item_uuid) {
        // With no temp file nothing is recorded; the placeholder and uuid stay as they are.
        if (downloadedImage.getTmpFile() == null) {
            return;
        }
        final EntityAttach attachPreview = new EntityAttach();
        attachPreview.uuid = NotesHtmlUtils.generateUuid();
        final EntityAttach attachOriginal = new EntityAttach();
        attachOriginal.uuid = NotesHtmlUtils.generateUuid();
        // The preview row carries the bean uuid, which ties it to the "cid:" reference in the
        // content; the original row gets a fresh uuid of its own.
        attachPreview.note_attach_uuid = imageBean.getUuid();
        final String tempDir = FileUtils2.getAttachFileDir(context) + "/" + item_uuid;
        final String note_attach_uuid = imageBean.getUuid();
        String mimetype = downloadedImage.getMimeType();
        String picType = downloadedImage.getExtension();
        String contentType = downloadedImage.getContentType();
        long updateTime = downloadedImage.getCurrentTime();
        int imgWidth, imgHeight;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // Decodes only the bounds; an unreadable file reports -1 for width and height and is
        // rejected by the check below.
        BitmapFactory.decodeFile(downloadedImage.getTmpFile().getPath(), opt);
        imgWidth = opt.outWidth;
        imgHeight = opt.outHeight;
        // For example 100x32 or 80x500 is rejected, while 81x33 passes.
        if (imgHeight <= 32 || imgWidth <= 80) {
            Logger4.info("PicsDownloadManager", "downloadPics is Pic Resolution too small(" + imgWidth + "*" + imgHeight + "), skip!");
            synchronized (lock) {
                removeImagePlaceholder(imageBean.getUuid(), collectionInfo);
                failUuidArr.add(imageBean.getUuid());
                imageBean.setUuid("");
            }
            downloadedImage.getTmpFile().delete();
            return;
        }
        // For example uuid "u1", 800x600, time 5 and type jpg give "u1_800_600_5_original.jpg",
        // and the preview name below is "u1_800_600_5.jpg".
        File originalPic = new File(tempDir, note_attach_uuid + "_" + imgWidth + "_" + imgHeight + "_" + updateTime + "_original." + picType);
        downloadedImage.getTmpFile().renameTo(originalPic);
        File smallPic = new File(tempDir, note_attach_uuid + "_" + imgWidth + "_" + imgHeight + "_" + updateTime + "." + picType);
        // A content URI for the original via the app's FileProvider; it is used to read the image
        // back through the ContentResolver and is stored on the original row.
        Uri originalPicUrl = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", originalPic);
        try {
            // The preview starts as an empty file; for GIF it is filled by the copy below.
            smallPic.createNewFile();
        } catch (IOException e) {
            Logger4.error("PicsDownloadManager", "processImage IOException");
        }
        //GIF直接复制文件
        if ("image/gif".equals(contentType)) {
            FileUtils2.doCopyFile(originalPic, smallPic);
        } else {
            AttachmentInfo pictureInfo = new AttachmentInfo();
            // Thrown out of processImage; on the archive path the caller's
            // IllegalArgumentException handler catches it.
            if (context == null || originalPicUrl == null) {
                throw new IllegalArgumentException();
            }
            String scheme = originalPicUrl.getScheme();
            // FileProvider URIs use the content scheme, so this branch serves the URIs built
            // above.
            if ("content".equals(scheme)) {
                ContentResolver contentResolver = context.getContentResolver();
                pictureInfo.fileName = null;
                Cursor cursor = null;
                try {
                    cursor = contentResolver.query(originalPicUrl, null, null, null, null);
                    if (cursor == null) {
                        throw new IllegalArgumentException("Query on " + originalPicUrl + " returns null result.");
                    }
                    // Exactly one row is required; otherwise the exception is caught below and
                    // pictureInfo keeps whatever fields were already set.
                    if (cursor.getCount() != 1 || !cursor.moveToFirst()) {
                        throw new IllegalArgumentException("Query on " + originalPicUrl
                                + " returns 0 or multiple rows.");
                    }
                    String path = originalPicUrl.getPath();
                    try {
                        // The MIME type is taken from the "mime_type" column, then from
                        // "mimetype", and finally from the resolver's getType.
                        pictureInfo.contentType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    } catch (IllegalArgumentException e) {
                        try {
                            pictureInfo.contentType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
                        } catch (IllegalArgumentException ex) {
                            pictureInfo.contentType = contentResolver.getType(originalPicUrl);
                            Logger4.debug("UriImage", "initFromContentUri, getType => " + pictureInfo.contentType);
                        }
                    }
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    if (columnIndex != -1) {
                        pictureInfo.fileName = cursor.getString(columnIndex);
                        // Spaces become underscores, so "my pic.png" becomes "my_pic.png"; an
                        // empty name becomes null so that sanitizeFileName supplies one.
                        if (!TextUtils.isEmpty(pictureInfo.fileName)) {
                            pictureInfo.fileName = pictureInfo.fileName.replace(' ', '_');
                        } else {
                            pictureInfo.fileName = null;
                        }
                    }
                    originalPicUrl.toString().contains(context.getPackageName());
                    pictureInfo.sourcePath = path;
                    if (pictureInfo.fileName == null) {
                        pictureInfo.sanitizeFileName();
                    }
                } catch (SQLiteException e) {
                    Logger4.error("UriImage", "initFromContentUri couldn't load image uri: ");
                } catch (IllegalArgumentException e) {
                    Logger4.error("UriImage", "initFromContentUri couldn't load image uri: illegail argus");
                } catch (SecurityException e) {
                    Logger4.error("UriImage", "Permission Denial: opening provider");
                } catch (NullPointerException e) {
                    Logger4.error("UriImage", "at android.os.Parcel.createExceptionOrNull");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if ("file".equals(scheme)) {
                pictureInfo.sourcePath = originalPicUrl.getPath();
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(pictureInfo.sourcePath);
                if (TextUtils.isEmpty(fileExtension)) {
                    // When getFileExtensionFromUrl returns nothing, the text after the last dot is
                    // used; a path without a dot leaves the extension null.
                    int lastDotIndex = pictureInfo.sourcePath.lastIndexOf('.');
                    if (lastDotIndex >= 0) {
                        fileExtension = pictureInfo.sourcePath.substring(lastDotIndex + 1);
                    }
                }
                pictureInfo.contentType = singleton.getMimeTypeFromExtension(fileExtension);
                pictureInfo.sanitizeFileName();
            }
            //读取原图宽高
            InputStream boundsStream = null;
            try {
                boundsStream = context.getContentResolver().openInputStream(originalPicUrl);
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inJustDecodeBounds = true;
                FileUtils2.adaptWideColor(boundsOptions);
                // Bounds-only decode of the original to fill width and height; if the stream
                // cannot be opened, those fields keep their defaults.
                BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
                pictureInfo.width = boundsOptions.outWidth;
                pictureInfo.height = boundsOptions.outHeight;
            } catch (FileNotFoundException e) {
                Logger4.error("UriImage", "IOException caught while opening stream" + originalPicUrl);
            } catch (SecurityException e) {
                Logger4.warn("UriImage", "decodeBoundsInfo openInputStream Permission Denial");
            } catch (IllegalStateException e) {
                Logger4.error("UriImage", "IllegalStateException caught when open stream");
            } finally {
                if (boundsStream != null) {
                    try {
                        boundsStream.close();
                    } catch (IOException e) {
                        Logger4.error("UriImage", "IOException caught while closing stream");
                    }
                }
            }
            // Resized bytes for the preview; null skips the write below.
            byte[] bytes = FileUtils2.getResizeImageBytes(context, pictureInfo, originalPicUrl);

            String fileName = smallPic.getName();
            long startTime = System.currentTimeMillis();
            StatFs statFs = null;
            try {
                // If StatFs cannot be created, storage is treated as not full.
                statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            } catch (IllegalArgumentException e) {
                Logger4.warn("FileUtils", "isStorageFull : IllegalArgumentException");
            }
            boolean storageFull = false;
            if (statFs != null) {
                long blockSize = statFs.getBlockSizeLong();
                long availableSize = statFs.getAvailableBlocksLong() * blockSize;
                DebugLog.print("FileUtils", new Object[]{"Current data storage available size: " + availableSize});
                // 10485760 bytes is 10 * 1024 * 1024, so the preview bytes are written only with
                // at least 10 MiB free.
                storageFull = availableSize < 10485760L;
            }
            if (!storageFull && bytes != null) {
                FileOutputStream out = null;
                boolean copyFailed = false;
                try {
                    // The Date-string name is a fallback for an empty file name only.
                    File targetImage = FileUtils2.createAttachFile(context, item_uuid, TextUtils.isEmpty(fileName) ? new Date().toString() : fileName);
                    if (targetImage != null) {
                        out = new FileOutputStream(targetImage);
                        out.write(bytes, 0, bytes.length);
                        // Read and write are granted to the owner only.
                        targetImage.setReadable(true, true);
                        boolean permissionRet = targetImage.setWritable(true, true);
                        if (!permissionRet) {
                            Logger4.info("FileUtils", "set image file permission failed");
                        }
                        targetImage.getCanonicalPath();
                    }
                } catch (FileNotFoundException exception) {
                    Logger4.warn("FileUtils", "copyBytesToCache, FileNotFoundException");
                    copyFailed = true;
                } catch (IOException exception) {
                    Logger4.warn("FileUtils", "copyBytesToCache, IOException");
                    copyFailed = true;
                } finally {
                    AppUtils2.closeQuietly(out);
                }
                // The elapsed time is logged only when the write failed.
                if (copyFailed) {
                    Logger4.info("FileUtils", "Copy image bytes to file, usage: " + (System.currentTimeMillis() - startTime));
                }
            }
        }
        //超过100M的图片不保存
        if (smallPic.length() > 100 * 1024 * 1024 || originalPic.length() > 100 * 1024 * 1024) {
            Logger4.info("PicsDownloadManager", "downloadPics is Pic Limit Reached, skip!");
            originalPic.delete();
            smallPic.delete();
            return;
        }
        // Checked after the files are written, so an image that finishes after the cap was reached
        // is dropped the same way as an oversized one.
        if (totalOverSize) {
            Logger4.info("PicsDownloadManager", "downloadPics is Total Over Size! delete current pic!");
            originalPic.delete();
            smallPic.delete();
            return;
        }

        attachPreview.fileName = smallPic.getName();
        attachPreview.attachType = 2;
        attachPreview.mimetype = mimetype;
        attachPreview.contentUri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter",
                smallPic).toString();
        attachPreview.filePath = tempDir + File.separator + attachPreview.fileName;
        attachPreview.parentUuid = item_uuid;
        attachPreview.hash = FileSafeCodeUtils.getHmacSha256(smallPic);
        // Sizes are stored as int.
        attachPreview.size = (int) smallPic.length();
        attachPreview.downloadedSize = (int) smallPic.length();
        attachPreview.dirty = 1;
        attachOriginal.note_attach_uuid = NotesHtmlUtils.generateUuid();
        attachOriginal.fileName = originalPic.getName();
        attachOriginal.attachType = 2;
        attachOriginal.mimetype = mimetype;
        attachOriginal.contentUri = originalPicUrl.toString();
        attachOriginal.filePath = tempDir + File.separator + attachOriginal.fileName;
        attachOriginal.parentUuid = item_uuid;
        attachOriginal.hash = FileSafeCodeUtils.getHmacSha256(originalPic);
        attachOriginal.size = (int) originalPic.length();
        attachOriginal.downloadedSize = (int) originalPic.length();
        attachOriginal.dirty = 1;
        // The original row is inserted on its own condition, even when the preview later counts as
        // failed.
        if (originalPic.exists() && originalPic.length() > 0) {
            ((AttachmentDaoImpl) AppDatabase.getInstance(context).getAttachDao()).insertAttach(attachOriginal);
        }
        // Only a non-empty preview counts as success; imgFullPathArr is what downloadPics checks
        // before marking the note dirty and building a thumbnail.
        if (smallPic.exists() && smallPic.length() > 0) {
            ((AttachmentDaoImpl) AppDatabase.getInstance(context).getAttachDao()).insertAttach(attachPreview);
            runAttachList.add(attachPreview);
            imageBean.getUuid();
            NamePair item = new NamePair();
            item.second = attachPreview.contentUri;
            synchronized (lock) {
                imgFullPathArr.add(item);
            }
        } else {
            // An empty preview is recorded as failed even if the original row was inserted.
            synchronized (lock) {
                removeImagePlaceholder(imageBean.getUuid(), collectionInfo);
                failUuidArr.add(imageBean.getUuid());
                imageBean.setUuid("");
            }
        }
    }

    /**
     * Copies each temporary content-URI image into the item directory, deletes the source URI, and
     * passes the copy to processImage on the calling thread. Only the first URI in each reference
     * containing "imageForCollect_" is used.
     */
    public static void saveTempImages(Context context, ContentItem collectionInfo,
                                       ArrayList<ImageBean> tempImgList,
                                       CopyOnWriteArrayList<EntityAttach> runAttachList,
                                       ArrayList<NamePair> imgFullPathArr,
                                       ArrayList<String> failUuidArr,
                                       String itemUuid) {
        ArrayList<String> imgUrlList;
        Logger4.info("PicsDownloadManager", "parseImgFromTemp call");
        for (ImageBean imageBean : tempImgList) {
            final String rawImgByUuuid = imageBean.getUrl().split(" ")[0];
            imgUrlList = new ArrayList<>();
            int startIndex = 0;
            while (startIndex < rawImgByUuuid.length()) {
                // 查找下一个 "content://" 的位置，从当前 startIndex + 1 开始，避免重复搜索同一位置
                int nextStartIndex = rawImgByUuuid.indexOf("content://", startIndex + 1);
                // 如果找到了
                if (nextStartIndex != -1) {
                    // 提取从 startIndex 到 nextStartIndex 的子字符串
                    String segment = rawImgByUuuid.substring(startIndex, nextStartIndex);
                    if (segment.contains("imageForCollect_")) {
                        imgUrlList.add(segment);
                    }
                    startIndex = nextStartIndex;
                } else {
                    // 如果没有找到更多的 "content://"，则提取剩余的字符串
                    String remainingSegment = rawImgByUuuid.substring(startIndex);
                    if (remainingSegment.contains("imageForCollect_")) {
                        imgUrlList.add(remainingSegment);
                    }
                    break;
                }
            }
            // A reference with no usable segment is skipped and is not recorded as failed.
            if (imgUrlList.isEmpty()) {
                Logger4.warn("PicsDownloadManager", "imgUrlList is Empty");
                continue;
            }
            //临时文件只取第一张图片
            final String fullUriStr = imgUrlList.get(0);
            // The display name is the text after the last "/", for example ".../imageForCollect_7"
            // gives "imageForCollect_7".
            String displayName = fullUriStr.substring(fullUriStr.lastIndexOf("/") + 1);
            String filePath = FileUtils2.getAttachFileDir(context) + "/" + itemUuid + "/";
            String imgFilePath = MiscUtils2.getUniqueFilePath(filePath, displayName);

            Uri uri = Uri.parse(fullUriStr);
            // 获取文件内容
            ContentResolver contentResolver = context.getContentResolver();
            InputStream inputStream = null;
            // The output stream is closed by try-with-resources; the input stream is closed in the
            // finally block.
            try (FileOutputStream outputStream = new FileOutputStream(new File(imgFilePath))) {
                inputStream = contentResolver.openInputStream(uri);
                if (inputStream != null) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    Logger4.info("PicsDownloadManager", "File saved successfully");
                } else {
                    Logger4.warn("PicsDownloadManager", "InputStream is null");
                }
            } catch (IOException | SecurityException e) {
                Logger4.error("PicsDownloadManager", "Error saving file IOException or SecurityException");
            } catch (Exception e) {
                Logger4.error("PicsDownloadManager", "Error saving file Other Exception");
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // The source URI is deleted even when the copy failed, so each temporary image
                    // can be consumed only once.
                    int rowsDeleted = contentResolver.delete(uri, null, null);
                    Logger4.info("PicsDownloadManager", "saveFileFromUri rowsDeleted = " + rowsDeleted);
                } catch (IOException e) {
                    Logger4.error("PicsDownloadManager", "Error closing streams IOException");
                } catch (Exception e) {
                    Logger4.error("PicsDownloadManager", "Error closing streams Other Exception");
                }
            }

            PictureInfoBean downloadedImage = new PictureInfoBean();
            downloadedImage.setTmpFile(new File(imgFilePath));
            // Treated as PNG whatever the real format, and contentType is left unset, so it always
            // takes the resize path. A failed copy leaves an empty file, whose bounds decode
            // fails, so it is rejected as too small and marked failed.
            downloadedImage.setMimeType("image/png");
            downloadedImage.setExtension("png");
            downloadedImage.setCurrentTime(System.currentTimeMillis());
            //图片下载完成存入默认文件夹
            processImage(context, collectionInfo, downloadedImage, imageBean, runAttachList,
                    imgFullPathArr, failUuidArr, itemUuid);
        }
    }

    /**
     * Uploads the first attachment the DAO returns for the item as an "IMAGE" file for multimodal
     * extraction. It returns without waiting; ContactPicsCallback receives the item, the
     * attachment, fromType and list. Nothing happens when the DAO is null or the item has no
     * attachments.
     */
    public static void uploadForComprehension(final Context context, WorkSpaceItemEntity workSpaceItemEntity, final int fromType, final ArrayList<WorkSpaceItemEntity> list) {
        AttachDao attachDao = AppDatabase.getInstance(context).getAttachDao();
        if (attachDao != null) {
            ArrayList<EntityAttach> arrayList = ((AttachmentDaoImpl) attachDao).getByParentUuid(workSpaceItemEntity.item_uuid);
            if (!arrayList.isEmpty()) {
                EntityAttach attach = arrayList.get(0);
                if (attach != null) {
                    new MultimodalExtractionClient().uploadFileForVLM(attach.filePath, "IMAGE",
                            new ContactPicsCallback(workSpaceItemEntity, context, attach, fromType, list));
                }
            }
        }
    }

}
