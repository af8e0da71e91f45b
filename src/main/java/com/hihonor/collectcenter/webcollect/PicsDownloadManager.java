/*
 * Fetches or extracts the images of a collected web item and stores each one as an original file
 * plus a resized copy under an app-cache folder named after the item uuid. It records both files
 * as attachment rows and saves the item's HTML. downloadPics sorts the image list by URL prefix.
 * Local entries are matched against body parts of the saved MHT archive on the calling thread;
 * other URLs are fetched on TaskExecutor threads that each count down a latch downloadPics waits
 * on. Both paths pass every written file to processAndAssemblePicture, which adds results to lists
 * shared across threads. Images that fail or are too small lose their markup block from the bean's
 * HTML under LOCK.
 */
package com.hihonor.collectcenter.webcollect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.view.BitmapProcessor;
import com.hihonor.collectcenter.webcollect.Utils.FileSafeCodeUtils;
import com.hihonor.collectcenter.webcollect.Utils.MhtHtmlUtil;
import com.hihonor.collectcenter.webcollect.bean.CollectionCenterBean;
import com.hihonor.collectcenter.webcollect.bean.ImageBean;
import com.hihonor.collectcenter.webcollect.bean.ImageReplaceBean;
import com.hihonor.collectcenter.webcollect.bean.PictureInfoBean;

import unnamed.TaskExecutor;
import unnamed.DimenParser;

import unnamed.HtmlThumbnailHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.AppLogger;
import unnamed.NotesHtmlUtils;
import unnamed.BitmapEncoder;
import unnamed.StorageUtils;
import unnamed.StreamUtils;

import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Pics downloader.
 *
 */
public class PicsDownloadManager {
    private static final String TAG = "PicsDownloadManager";

    /**
     * Serialises edits to the bean's HTML, appends to the plain ArrayList of deleted uuids and
     * uuid clearing, since several download threads can remove images at once.
     */
    private static final Object LOCK = new Object();

    /**
     * <div class="Nk h_n Ai"><div class="Ni h_n" data-slate-void="true" hid="".
     */
    private static final String IMG_HTML_1 =
            "<div class=\"Nk h_n Ai\">"
                    + "<div class=\"Ni h_n\" data-slate-void=\"true\" hid=\"";

    /**
     * " hwidth="993"><div data-slate-spacer="true" style="height: 0px; color: transparent; out
     * line: none; position: absolute;"><h-text><span><font data-zero-width="z" data-length="0"></f
     * ont></span></h-text></div><div class="Ai"><img src="cid:.
     */
    private static final String IMG_HTML_2 =
            "\" hwidth=\"993\">"
                    + "<div data-slate-spacer=\"true\" style=\"height: 0px; color: transparent; outlin"
                    + "e: none; position: absolute;\">"
                    + "<h-text><span><font data-zero-width=\"z\" data-length=\"0\"></font></span></h-te"
                    + "xt></div><div class=\"Ai\"><img src=\"cid:";

    /**
     * " style="width: 327px;"><div class="Sa" style="left: 314px; top: 7px;"></div></div></div><
     * /div>.
     */
    private static final String IMG_HTML_3 =
            "\" style=\"width: 327px;\">"
                    + "<div class=\"Sa\" style=\"left: 314px; top: 7px;\"></div></div></div></div>";

    /**
     * An image URL starting with any of these three prefixes is looked up in the MHT archive
     * instead of being fetched over the network.
     */
    private static final String IMG_START_WITH_CONTENT = "content:";

    private static final String IMG_START_WITH_FILE = "file:";

    private static final String IMG_START_WITH_HALOMOTO = "halomoto:";

    private static final String MIMETYPE_JPG = "image/jpg";

    public static final String ATTACH_IMAGE_GIF = "image/gif";

    private static final String PACKAGE_NAME = "com.hihonor.collectcenter";

    private static final String JPG = "jpg";

    /**
     * Images whose width is at or below this, or whose height is at or below the height minimum,
     * are dropped; an image exactly 80 px wide is removed.
     */
    private static final int PIC_WIDTH_PX_MIN = 80;

    private static final int PIC_HEIGHT_PX_MIN = 32;

    /**
     * Static, so it is shared by every call and thread: downloadPics resets it, either path sets
     * it once the item folder passes 500 MB, and processAndAssemblePicture then discards each
     * picture it is still handling.
     */
    private static boolean mTotalOverSize = false;

    /**
     * Filter rules of this type describe request headers; addRequestHeaders applies only those.
     */
    private static int FILTER_RULE_TYPE_REQUEST_PROPERTY = 2;

    /**
     * Adds a Referer header only for rules of type 2 whose tag is exactly "Referer", using the
     * rule attribute as a format string with the URL as its argument; an attribute "%s" with share
     * URL u sends Referer: u. Null rule info or null rules add nothing.
     */
    private static void addRequestHeaders(URLConnection urlConnection,
            AppParseRuleInfo appParseRuleInfo,
            String url) {
        if (appParseRuleInfo != null && appParseRuleInfo.getFilterRules() != null) {
            for (AppParseRuleInfo.RuleInfo rule : appParseRuleInfo.getFilterRules()) {
                if (rule.getType() == FILTER_RULE_TYPE_REQUEST_PROPERTY && "Referer".equals(
                        rule.getTag())) {
                    urlConnection.addRequestProperty(rule.getTag(),
                            String.format(Locale.ENGLISH, rule.getAttr(), url));
                }
            }
        }
    }

    /**
     * downloadPics.
     *
     * @param context Context
     * @param taskBean CollectionCenterBean
     * @param itemUuid String
     */
    public static void downloadPics(Context context, CollectionCenterBean taskBean,
            String itemUuid) {
        // A null context, empty uuid or null bean returns before any folder is made or any thread
        // started.
        if (context == null) {
            return;
        } else {
            if (TextUtils.isEmpty(itemUuid) || taskBean == null) {
                return;
            }
        }
        AppLogger.i(TAG, "download pics - start");
        // The other methods rebuild this same path from the cache dir and item uuid, so all of
        // them must keep this format for files to land in one folder.
        String rootPath = StorageUtils.getAppCacheDir(context) + "/" + itemUuid;

        File rootDir = new File(rootPath);
        boolean isExist = rootDir.exists();
        if (!isExist) {
            rootDir.mkdirs();
        }

        List<ImageBean> fileList = taskBean.getFileList();
        int picNum = fileList.size();
        AppLogger.i(TAG, "downloadPics item_uuid=" + itemUuid + ", picNum=" + picNum);
        // Clears any over-size flag left by an earlier item, because the flag is static.
        setTotalOverSize(false);

        // Copy-on-write lists let worker threads append results at the same time; deletedImages is
        // a plain list because every append to it happens under LOCK.
        List<EntityAttach> mImageAttaches = new CopyOnWriteArrayList<>();
        List<ImageReplaceBean> imageReplaceConfigs = new CopyOnWriteArrayList<>();
        List<String> deletedImages = new ArrayList<>();
        List<ImageBean> mHttpFileList = new ArrayList<>();
        List<ImageBean> mLocalFileList = new ArrayList<>();
        for (int i = 0; i < picNum; i++) {
            ImageBean bean = fileList.get(i);
            String imgUrl = bean.getUrl().split(" ")[0];
            if (imgUrl.startsWith(IMG_START_WITH_CONTENT) || imgUrl.startsWith(IMG_START_WITH_FILE)
                    || imgUrl.startsWith(IMG_START_WITH_HALOMOTO)) {
                mLocalFileList.add(bean);
            } else {
                mHttpFileList.add(bean);
            }
        }
        // Sized to the number of network images; each submitted task counts down exactly once on
        // every exit path, and with no network images await returns at once.
        final CountDownLatch latch = new CountDownLatch(mHttpFileList.size());

        // MHT extraction runs fully before any network task is submitted; local images are left
        // untouched when no MHT file path is set.
        if (mLocalFileList.size() != 0 && !TextUtils.isEmpty(taskBean.getLocalMhtFile())) {
            parseImgFromMht(context, taskBean, mLocalFileList, mImageAttaches, imageReplaceConfigs,
                    deletedImages, itemUuid);
        }

        if (mHttpFileList.size() != 0) {
            parseImgFromHttp(context, taskBean, latch, mHttpFileList, mImageAttaches,
                    imageReplaceConfigs, deletedImages, itemUuid);

        }

        // Blocks until every network task has finished, so the HTML read below already has all
        // removals applied; an interrupt skips saving and restores the thread's interrupt flag.
        try {
            // 等待所有线程执行完毕
            latch.await();
            new ImageBean(null, null);
            // Without a preset first image, the first entry whose uuid was not cleared by a
            // removal is chosen.
            ImageBean firstImg = taskBean.getFirstImage();
            if (firstImg == null) {
                for (int i = 0; i < fileList.size(); i++) {
                    if (!TextUtils.isEmpty(fileList.get(i).getUuid())) {
                        firstImg = fileList.get(i);
                        taskBean.setFirstImage(firstImg);
                        break;
                    }
                }
            }

            String htmlContent = taskBean.getHtmlContent();
            // HTML goes straight into the database only when there is no content uuid and it is at
            // most 512000 characters; otherwise it is written to a file. The attachment row for
            // the content uuid then gets the new path. An empty returned path ends the method
            // before the thumbnail step.
            if (TextUtils.isEmpty(taskBean.getHtmlContentUuid())
                    && htmlContent.length() <= 500 * 1024) {
                // store HtmlContent directly in the database
                AppDatabase.getInstance(context).getNoteDao().saveHtmlContent(itemUuid, htmlContent);
            } else {
                String saveHtmlPath = StorageUtils.saveHtmlFile(itemUuid, htmlContent,
                        taskBean.getHtmlContentFileName());
                if (TextUtils.isEmpty(saveHtmlPath)) {
                    return;
                }
                File saveHtmlFile = new File(saveHtmlPath);
                if (saveHtmlFile.exists()) {// save Attach
                    EntityAttach attach = AppDatabase.getInstance(context).getAttachDao()
                            .getAttachByUuid(taskBean.getHtmlContentUuid());
                    if (attach != null) {
                        attach.filePath = saveHtmlPath;
                        AppDatabase.getInstance(context).getAttachDao().updateAttach(attach);
                    }
                }

            }
            // Runs only if at least one image produced a resized attachment: the note is marked
            // with 1 and a thumbnail is made only when the workspace item has none yet.
            if (!imageReplaceConfigs.isEmpty()) {
                // mark images download
                AppDatabase.getInstance(context).getNoteDao().markUploaded(1, itemUuid);
                HtmlThumbnailHelper instanceHelper = HtmlThumbnailHelper.INSTANCE_HELPER;
                String firstImgPath = instanceHelper.findFirstImagePath(htmlContent, itemUuid);
                if (firstImgPath != null) {
                    WorkSpaceItemEntity item = AppDatabase.getInstance(context).getWorkSpaceDao()
                            .getWorkSpaceItem(itemUuid);
                    if (item != null && TextUtils.isEmpty(item.getThumbnail())) {
                        // The thumbnail comes from the first image path found in the saved HTML,
                        // border-cropped and encoded to bytes.
                        Bitmap imgBitmap = instanceHelper.loadBitmap(context, firstImgPath);
                        Bitmap croppedBitmap = BitmapProcessor.getInstance().autoCropBorder(imgBitmap);
                        byte[] bytes = BitmapEncoder.encode(croppedBitmap);
                        AppDatabase.getInstance(context).getWorkSpaceDao().updateThumbnail(itemUuid,
                                bytes);
                    }
                }

            }
            AppLogger.i(TAG, "download pics - end");
        } catch (InterruptedException e) {
            AppLogger.e(TAG, "occur InterruptedException");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Submits one task per network image and returns at once; callers learn of completion only
     * through the latch.
     */
    private static void parseImgFromHttp(Context context, CollectionCenterBean taskBean,
            CountDownLatch latch,
            List<ImageBean> mHttpFileList, List<EntityAttach> mImageAttaches,
            List<ImageReplaceBean> imageReplaceConfigs, List<String> deletedImages,
            String item_uuid) {
        AppLogger.i(TAG, "parseImgFromHttp.");
        String rootPath = StorageUtils.getAppCacheDir(context) + "/" + item_uuid;
        int count = mHttpFileList.size();
        // 开始下载网络图片
        AppParseRuleInfo appParseRuleInfo = CollectionConfigManager.getInstance().getAppParseRuleInfoObj(
                taskBean.getRuleName().split("#")[0], taskBean.getPackageName());
        for (int i = 0; i < count; i++) {
            // 准备要下载的图片链接
            ImageBean imgBean = mHttpFileList.get(i);
            String imgUrl = imgBean.getUrl().split(" ")[0];
            String imgUuid = imgBean.getUuid();
            // 按图片顺序起线程下载
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (context == null) {
                        latch.countDown();
                        return;
                    }
                    // Each task checks the folder size before fetching; at 600 MB it skips the
                    // fetch, counts down and sets the shared over-size flag.
                    long totalSize = StorageUtils.getDirSize(rootPath);
                    if (totalSize > 500 * 1024 * 1024) {
                        AppLogger.i(TAG, "downloadPics is Total Over Size! skip download !!!");
                        latch.countDown();
                        setTotalOverSize(true);
                        return;
                    }
                    try {
                        URL url = new URL(imgUrl);
                        PictureInfoBean pictureInfoBean = new PictureInfoBean();
                        long currentTime = System.currentTimeMillis();
                        URLConnection conn = url.openConnection();
                        addRequestHeaders(conn, appParseRuleInfo, taskBean.getShareUrl());
                        InputStream is = conn.getInputStream();
                        // Defaults to jpg; an image content type supplies its subtype as
                        // extension, so "image/png" gives "png".
                        String mimeType = "image/jpg";
                        String extension = "jpg";
                        String contentType = conn.getContentType();
                        pictureInfoBean.setContentType(contentType);
                        if (StorageUtils.isImageType(contentType)) {
                            mimeType = contentType;
                            extension = contentType.split("/")[1];
                        } else {
                            AppLogger.w(TAG, "downloadPics unknown contentType:" + contentType);
                        }
                        byte[] buff = new byte[1024];
                        int hasRead = 0;
                        // Temporary name is uuid_time.ext; processAndAssemblePicture renames it
                        // once the dimensions are known.
                        File imageFileTemp = new File(rootPath,
                                imgUuid + "_" + currentTime + "." + extension);
                        FileOutputStream fileOutputStream;
                        // If the output file cannot be opened, the input stream is closed before
                        // rethrowing, and the outer IOException handler then removes the image.
                        try {
                            fileOutputStream = new FileOutputStream(imageFileTemp, true);
                        } catch (FileNotFoundException e) {
                            is.close();
                            throw e;
                        }
                        try {
                            while ((hasRead = is.read(buff)) != -1) {
                                fileOutputStream.write(buff, 0, hasRead);
                            }
                            pictureInfoBean.setTmpFile(imageFileTemp);
                            pictureInfoBean.setMimeType(mimeType);
                            pictureInfoBean.setExtension(extension);
                            pictureInfoBean.setCurrentTime(currentTime);
                            // Processing runs on this worker thread after the whole body is
                            // copied, before the finally block closes both streams.
                            processAndAssemblePicture(context, taskBean, pictureInfoBean, imgBean,
                                    mImageAttaches, imageReplaceConfigs, deletedImages, item_uuid);
                        } catch (FileNotFoundException e) {
                            AppLogger.e(TAG, "occur FileNotFoundException");
                        } finally {
                            fileOutputStream.close();
                            is.close();
                        }
                    } catch (IOException e) {
                        // Any I/O failure, such as an unreachable URL or a broken read, removes
                        // the image's markup and clears its uuid so it is not picked as first
                        // image.
                        AppLogger.e(TAG, "occur IOException");
                        synchronized (LOCK) {
                            // url不可访问，删除html中图片
                            deleteImageFromHtmlContent(imgBean.getUuid(), taskBean);
                            deletedImages.add(imgBean.getUuid());
                            imgBean.setUuid("");
                        }
                    } catch (IllegalArgumentException e2) {
                        // A malformed URL string lands here and is only logged; the image stays in
                        // the HTML and no attachment is made.
                        AppLogger.e(TAG, "parseImgFromHttp IllegalArgumentException");
                    } finally {
                        latch.countDown();
                    }
                }
            });
        }
    }

    /**
     * Parses the local MHT file as a MIME message, skipping body part 0, and matches each part's
     * Content-Location against the remaining local image URLs. A matched part is saved and
     * processed, and its bean is removed so later parts can't match it again. The loop stops when
     * no local images remain or the folder passes 500 MB.
     */
    private static void parseImgFromMht(Context context, CollectionCenterBean taskBean,
                                        List<ImageBean> mLocalFileList,
                                        List<EntityAttach> mImageAttaches,
            List<ImageReplaceBean> imageReplaceConfigs, List<String> deletedImages,
            String item_uuid) {
        FileInputStream inputStream = null;
        try {
            AppLogger.i(TAG, "parseImgFromMht.");
            taskBean.getNoteUuid();
            String rootPath = StorageUtils.getAppCacheDir(context) + "/" + item_uuid;
            // Kept outside the part loop, so a part without an image Content-Type inherits the
            // type and extension of the last image part seen.
            String mimeType = "image/jpg";
            String extension = "jpg";
            inputStream = new FileInputStream(taskBean.getLocalMhtFile());
            Session props = Session.getDefaultInstance(System.getProperties());
            MimeMessage parser = new MimeMessage(props, inputStream);

            // Parse the multipart.
            Object content = parser.getContent();
            if (content instanceof Multipart) {
                MimeMultipart m = (MimeMultipart) content;

                String contentId;

                // 注意Bodypart[0]是通常是该文件的toplevel Mht header，这里注意！
                for (int i = 1; i < m.getCount(); i++) {
                    int picNum = mLocalFileList.size();
                    if (picNum == 0) {
                        break;
                    }
                    if (StorageUtils.getDirSize(rootPath) > 500 * 1024 * 1024) {
                        AppLogger.i(TAG, "downloadPics is Total Over Size! skip download !!!");
                        setTotalOverSize(true);
                        break;
                    }
                    MimeBodyPart part = (MimeBodyPart) m.getBodyPart(i);
                    Enumeration<Header> headers = part.getAllHeaders();
                    // Reset for each part; a part with no Content-Location leaves it null, and
                    // equals(null) never matches an image.
                    contentId = null;
                    while (headers.hasMoreElements()) {
                        Header header = headers.nextElement();
                        if ((header.getName().compareTo("Content-Type") == 0) && StorageUtils.isImageType(
                                header.getValue())) {
                            mimeType = header.getValue();
                            extension = header.getValue().split("/")[1];
                        } else if (header.getName().compareTo("Content-Location") == 0) {
                            contentId = header.getValue();
                        }
                    }
                    // The break below means each part serves only the first bean with a matching
                    // URL; a second bean with the same URL needs another matching part.
                    List<ImageBean> needDelete = new ArrayList<>();
                    for (int j = 0; j < picNum; j++) {
                        // 准备要下载的图片链接
                        ImageBean imgBean = mLocalFileList.get(j);
                        String imgUrl = imgBean.getUrl().split(" ")[0];
                        String imgUuid = imgBean.getUuid();

                        if (!imgUrl.equals(contentId)) {
                            continue;
                        }
                        PictureInfoBean pictureInfoBean = new PictureInfoBean();
                        long currentTime = System.currentTimeMillis();
                        File outputFile = new File(rootPath,
                                imgUuid + "_" + currentTime + "." + extension);
                        MhtHtmlUtil.saveResourcesFile(outputFile, part.getDataHandler().getInputStream());
                        pictureInfoBean.setTmpFile(outputFile);
                        pictureInfoBean.setMimeType(mimeType);
                        pictureInfoBean.setContentType(mimeType);
                        pictureInfoBean.setExtension(extension);
                        pictureInfoBean.setCurrentTime(currentTime);
                        processAndAssemblePicture(context, taskBean, pictureInfoBean, imgBean,
                                mImageAttaches, imageReplaceConfigs, deletedImages, item_uuid);
                        needDelete.add(imgBean);
                        break;
                    }
                    mLocalFileList.removeAll(needDelete);

                }
            } else {
                // A non-multipart archive holds no image parts, so every local image is removed
                // from the HTML.
                deleteImagesInHtml(mLocalFileList, taskBean, deletedImages);
            }
        } catch (MessagingException | IOException exception) {
            // On a parse or read failure only the beans not yet matched, which are still in the
            // list, are removed from the HTML.
            AppLogger.e(TAG, "parseImgFromMht MessagingException | IOException");
            deleteImagesInHtml(mLocalFileList, taskBean, deletedImages);
        } catch (IllegalArgumentException exception) {
            AppLogger.e(TAG, "parseImgFromMht IllegalArgumentException");
        } finally {
            // The temporary MHT file is closed and passed to DimenParser.delete as a parsed URI
            // whatever the outcome, so a later call cannot reuse it.
            StreamUtils.closeStream(inputStream);
            String fileName = taskBean.getLocalMhtFile();
            if (!TextUtils.isEmpty(fileName)) {
                Uri tempFileUri = Uri.parse(fileName);
                DimenParser.delete(context, tempFileUri);
                AppLogger.i(TAG, "tempMhtFile delete");
            }
        }
    }

    /**
     * Reads the dimensions, drops images that are too small, renames the temp file to an
     * "_original" name, and writes a resized copy. It then applies the size limits and stores both
     * files as attachment rows, queueing a replacement entry for the resized one.
     */
    private static void processAndAssemblePicture(Context context, CollectionCenterBean taskBean,
                                                  PictureInfoBean pictureInfoBean, ImageBean imgBean,
                                                  List<EntityAttach> mImageAttaches, List<ImageReplaceBean> imageReplaceConfigs,
                                                  List<String> deletedImages, String item_uuid) {
        EntityAttach attachFile = null;
        EntityAttach attachFileOriginal = null;
        File imageFileTemp = pictureInfoBean.getTmpFile();
        if (imageFileTemp == null) {
            return;
        }
        attachFile = new EntityAttach();
        attachFile.uuid = NotesHtmlUtils.generateUuid();
        attachFileOriginal = new EntityAttach();
        attachFileOriginal.uuid = NotesHtmlUtils.generateUuid();
        attachFile.note_attach_uuid = imgBean.getUuid();
        String rootPath = StorageUtils.getAppCacheDir(context) + "/" + item_uuid;
        String imgUuid = imgBean.getUuid();
        String mimeType = pictureInfoBean.getMimeType();
        String extension = pictureInfoBean.getExtension();
        String contentType = pictureInfoBean.getContentType();
        long currentTime = pictureInfoBean.getCurrentTime();

        // 获取宽高等图片信息
        BitmapFactory.Options optFor = new BitmapFactory.Options();
        // Only the bounds are decoded; a file that cannot be decoded reports width and height of
        // -1 and is therefore dropped as too small.
        optFor.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFileTemp.getPath(), optFor);
        int imageWidth = optFor.outWidth;
        int imageHeight = optFor.outHeight;
        // 筛选过小图片
        if (hasFilterPicDueToSmall(taskBean, imgBean, imageHeight, imageWidth, deletedImages)) {
            imageFileTemp.delete();
            return;
        }
        // With uuid "abc", 1200x800, time t and png, the original becomes
        // "abc_1200_800_t_original.png" and the resized copy "abc_1200_800_t.png".
        File imageFileOriginal = new File(rootPath,
                imgUuid + "_" + imageWidth + "_" + imageHeight + "_" + currentTime + "_" + "original"
                        + "." + extension);
        imageFileTemp.renameTo(imageFileOriginal);
        // This content URI is used both to read the original for resizing and as the original
        // attachment's contentUri.
        Uri dstUri = FileProvider.getUriForFile(context, PACKAGE_NAME, imageFileOriginal);
        File imageFile = new File(rootPath,
                imgUuid + "_" + imageWidth + "_" + imageHeight + "_" + currentTime + "." + extension);

        try {
            // The copy is created empty first; if nothing fills it, the non-empty check at the end
            // treats the image as failed and removes it from the HTML.
            imageFile.createNewFile();
        } catch (IOException e) {
            AppLogger.e(TAG, "processImage IOException");
        }
        // GIFs are copied byte for byte rather than re-encoded by the resize path.
        if (ATTACH_IMAGE_GIF.equals(contentType)) {
            StorageUtils.copyFile(imageFileOriginal, imageFile);
        } else {
            UriImage uriImage = new UriImage(context, dstUri);
            AppLogger.i("FileUtils", "getResizeImageBytes");
            byte[] bytes;
            if (context != null && dstUri != null) {
                int width = uriImage.getWidth();
                int height = uriImage.getHeight();
                // Wider than 10240 px skips resizing and uses the default image bytes.
                if (width > 10240) {
                    bytes = StorageUtils.DEFAULT_IMAGE_BYTES;
                } else {
                    // Scale is 1 for a ratio up to 2, the ratio itself between 2 and 10, and stays
                    // 10 at 10 or above; e.g. 500x2500 has ratio 5, so scale is 5.
                    int maxWidth = 1024;
                    float scale = 10.0F;
                    if (height != 0 && width != 0) {
                        float ratio = height > width ? (float) height / width : (float) width / height;
                        if (ratio > 2.0F) {
                            if (ratio < 10.0F) {
                                AppLogger.e("FileUtils", "getResizeImageBytes set height Scale default 1.");
                                scale = ratio;
                            }
                        } else {
                            scale = 1.0F;
                        }
                    } else {
                        scale = 1.0F;
                    }
                    // Scale 1 gives 1920, scale 5 gives 9600, scale 10 gives 19200.
                    int scaledSize = (int) (scale * 1920.0F);
                    int maxHeight;
                    // swap the limits when the orientation disagrees with the scaled size
                    if (scaledSize != 1024 && (height > width) != (scaledSize > 1024)) {
                        // For landscape 800x600 with 1920: height>width is false but 1920>1024 is
                        // true, so limits become 1920 wide by 1024 high; portrait 600x1200 keeps
                        // 1024 wide by 1920 high.
                        maxHeight = 1024;
                        maxWidth = scaledSize;
                    } else {
                        maxHeight = scaledSize;
                    }
                    // 10485760 bytes (10 MB) is passed as the byte cap for the encoded result.
                    bytes = UriImage.getResizedImageData(width, height, maxWidth, maxHeight, 10485760,
                            dstUri, context, uriImage.isIsSmartDocScan(), uriImage.getContentType());
                }
            } else {
                bytes = StorageUtils.DEFAULT_IMAGE_BYTES;
            }
            String fileName = imageFile.getName();
            long createTime = System.currentTimeMillis();
            if (context != null) {
                boolean isStorageFull = false;
                try {
                    // Free external storage under 10 MB skips writing; if StatFs rejects the path,
                    // the storage counts as not full.
                    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long availableSize = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
                    AppLogger.d("FileUtils", "Current data storage available size: " + availableSize);
                    isStorageFull = availableSize < 10485760L;
                } catch (IllegalArgumentException e) {
                    AppLogger.w("FileUtils", "isStorageFull : IllegalArgumentException");
                }
                if (!isStorageFull && bytes != null) {
                    String finalFileName;
                    if (TextUtils.isEmpty(fileName)) {
                        finalFileName = new Date().toString();
                    } else {
                        finalFileName = fileName;
                    }

                    FileOutputStream fileOutputStream = null;
                    boolean copyFailed = false;
                    try {
                        // The encoded bytes go to the file returned by
                        // StorageUtils.createImageFile for this item and name; a null file writes
                        // nothing.
                        File file = StorageUtils.createImageFile(context, item_uuid,
                                finalFileName);
                        if (file != null) {
                            fileOutputStream = new FileOutputStream(file);
                            fileOutputStream.write(bytes, 0, bytes.length);
                            file.setReadable(true, true);
                            boolean writeable = file.setWritable(true, true);
                            if (!writeable) {
                                AppLogger.i("FileUtils", "set image file permission failed");
                            }
                            file.getCanonicalPath();
                        }
                    } catch (FileNotFoundException e) {
                        AppLogger.w("FileUtils", "copyBytesToCache, FileNotFoundException");
                        copyFailed = true;
                    } catch (IOException e) {
                        AppLogger.w("FileUtils", "copyBytesToCache, IOException");
                        copyFailed = true;
                    } finally {
                        StreamUtils.closeQuietly(fileOutputStream);
                    }
                    // A failed write is only logged with its elapsed time; the final checks decide
                    // what happens to the picture.
                    if (copyFailed) {
                        long usedTime = System.currentTimeMillis() - createTime;
                        AppLogger.i("FileUtils", "Copy image bytes to file, usage: " + usedTime);
                    }
                }
            }
        }

        // Either file above 100 MB deletes both and returns without any rows; the image markup
        // stays in the HTML.
        if (imageFile.length() > 100 * 1024 * 1024 || imageFileOriginal.length() > 100 * 1024
                * 1024) {
            AppLogger.i(TAG, "downloadPics is Pic Limit Reached, skip!");
            imageFileOriginal.delete();
            imageFile.delete();
            return;
        }
        // Once any task has flagged the folder as over 500 MB, every picture still being processed
        // is deleted here, again leaving its markup in the HTML.
        if (mTotalOverSize) {
            AppLogger.i(TAG, "downloadPics is Total Over Size! delete current pic!");
            imageFileOriginal.delete();
            imageFile.delete();
            return;
        }
        // The resized row keeps the image's uuid as note_attach_uuid, which links it to the HTML;
        // the original row gets a fresh random one below.
        attachFile.fileName = imageFile.getName();
        attachFile.attachType = 2;
        attachFile.mimetype = mimeType;
        // attach的contentUri和filePath需要为app的路径，方便后续使用
        String uri = FileProvider.getUriForFile(context, PACKAGE_NAME, imageFile).toString();
        attachFile.contentUri = uri;
        attachFile.filePath = rootPath + File.separator + attachFile.fileName;
        attachFile.parentUuid = item_uuid;
        // Hash covers the file content; sizes are cast to int, which fits because files above 100
        // MB were rejected above.
        attachFile.hash = FileSafeCodeUtils.getHmacSha256(imageFile);
        attachFile.downloadedSize = (int) imageFile.length();
        attachFile.size = (int) imageFile.length();
        attachFile.dirty = 1;

        attachFileOriginal.note_attach_uuid = NotesHtmlUtils.generateUuid();
        attachFileOriginal.fileName = imageFileOriginal.getName();
        attachFileOriginal.attachType = 2;
        attachFileOriginal.mimetype = mimeType;
        String urlOriginal = dstUri.toString();
        attachFileOriginal.contentUri = urlOriginal;
        attachFileOriginal.filePath =
                rootPath + File.separator + attachFileOriginal.fileName;
        attachFileOriginal.parentUuid = item_uuid;
        attachFileOriginal.hash = FileSafeCodeUtils.getHmacSha256(imageFileOriginal);
        attachFileOriginal.downloadedSize = (int) imageFileOriginal.length();
        attachFileOriginal.size = (int) imageFileOriginal.length();
        attachFileOriginal.dirty = 1;

        // The original row is saved only for a non-empty file, independent of how the resized copy
        // turned out.
        if (imageFileOriginal.exists() && imageFileOriginal.length() > 0) {
            AppDatabase.getInstance(context).getAttachDao().updateAttach(attachFileOriginal);
        }

        // A non-empty resized file yields a row plus a replacement entry pairing the image uuid
        // with its content URI; an empty one removes the image from the HTML.
        if (imageFile.exists() && imageFile.length() > 0) {
            // mark images download
            AppDatabase.getInstance(context).getAttachDao().updateAttach(attachFile);
            mImageAttaches.add(attachFile);
            imageReplaceConfigs.add(
                    new ImageReplaceBean(imgBean.getUuid(), imgUuid, attachFile.contentUri));
        } else {
            synchronized (LOCK) {
                // 图片删除，删除html中图片
                deleteImageFromHtmlContent(imgBean.getUuid(), taskBean);
                deletedImages.add(imgBean.getUuid());
                imgBean.setUuid("");
            }
        }
    }

    /**
     * Under LOCK removes each bean's markup, records its uuid and clears it; a null list does
     * nothing.
     */
    private static void deleteImagesInHtml(List<ImageBean> mFileList, CollectionCenterBean taskBean,
            List<String> deletedImages) {
        synchronized (LOCK) {
            if (mFileList == null) {
                return;
            }
            for (ImageBean filedBean : mFileList) {
                deleteImageFromHtmlContent(filedBean.getUuid(), taskBean);
                deletedImages.add(filedBean.getUuid());
                filedBean.setUuid("");
            }
        }
    }

    /**
     * Rebuilds the exact markup block with the uuid in both places and removes every verbatim
     * copy; HTML that differs even slightly is left unchanged, and empty HTML is skipped.
     */
    private static void deleteImageFromHtmlContent(String uuid, CollectionCenterBean taskBean) {
        String htmlContent = taskBean.getHtmlContent();
        if (TextUtils.isEmpty(htmlContent)) {
            return;
        }
        String imgHtml = IMG_HTML_1 + uuid + IMG_HTML_2 + uuid + IMG_HTML_3;
        htmlContent = htmlContent.replace(imgHtml, "");
        taskBean.setHtmlContent(htmlContent);
    }

    /**
     * Returns true and removes the image when either dimension is at or below its minimum, e.g.
     * 200x32 is dropped because 32 ≤ 32.
     */
    private static boolean hasFilterPicDueToSmall(CollectionCenterBean taskBean, ImageBean imgBean,
            int imageHeight, int imageWidth, List<String> deletedImages) {
        if (imageHeight <= PIC_HEIGHT_PX_MIN || imageWidth <= PIC_WIDTH_PX_MIN) {
            AppLogger.i(TAG, "downloadPics is Pic Resolution too small(" + imageWidth + "*"
                    + imageHeight + "), skip!");
            synchronized (LOCK) {
                // 图片删除，删除html中图片
                deleteImageFromHtmlContent(imgBean.getUuid(), taskBean);
                deletedImages.add(imgBean.getUuid());
                imgBean.setUuid("");
            }
            return true;
        }
        return false;
    }

    /**
     * The only writer of the static flag, called from downloadPics and from both download paths.
     */
    private static void setTotalOverSize(boolean mTotalOverSize) {
        PicsDownloadManager.mTotalOverSize = mTotalOverSize;
    }
}
