/*
 * Downloads one image URL into a file under a save directory and passes the result to
 * WebPageImageDownloader.processImage along with the shared pending, saved and failed lists. Tasks
 * are coordinated through a CountDownLatch that run counts down once on every exit path, so a
 * waiter can tell when all downloads have finished. A directory over the size cap stops the
 * download and sets WebPageImageDownloader.totalOverSize. A failed connection or read removes the
 * image's placeholder and records its uuid as failed, under the lock shared through
 * WebPageImageDownloader.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.collect.webcollect.AppParseRuleInfo;
import com.hihonor.collectcenter.collect.webcollect.WebPageImageDownloader;
import com.hihonor.collectcenter.collect.webcollect.bean.ImageBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class PicDownloadTask implements Runnable {
    public final CountDownLatch latch;
    public final String url;
    public final String saveDir;
    public final ImageBean imageBean;
    public final ContentItem parseContext;
    public final Context context;
    public final AppParseRuleInfo parseRule;
    public final String fileNamePrefix;
    public final CopyOnWriteArrayList pendingImages;
    public final ArrayList savedImages;
    public final ArrayList failedUuids;
    public final String source;

    public PicDownloadTask(Context context, CountDownLatch countDownLatch, String picsDirectory, String imgUrl,
        AppParseRuleInfo parseRule, ContentItem parseContext,
        String uniqueKey, ImageBean imageBean, CopyOnWriteArrayList tmpArray, ArrayList imgArray,
        ArrayList tmpUuids, String source) {
        this.context = context;
        this.latch = countDownLatch;
        this.saveDir = picsDirectory;
        this.url = imgUrl;
        this.parseRule = parseRule;
        this.parseContext = parseContext;
        this.fileNamePrefix = uniqueKey;
        this.imageBean = imageBean;
        this.pendingImages = tmpArray;
        this.savedImages = imgArray;
        this.failedUuids = tmpUuids;
        this.source = source;
    }

    @Override
    public final void run() {
        // Without a context nothing is fetched, but the latch is still released so a waiter is not
        // left blocked.
        if (context == null) {
            latch.countDown();
            return;
        }
        // 如果存储空间大于500M 不进行下载
        if (FileUtils2.getFileSizeBytes(saveDir) > 524288000L) {
            Logger4.warn("PicsDownloadManager", "downloadPics is Total Over Size! skip download !!!");
            latch.countDown();
            WebPageImageDownloader.totalOverSize = true;
            return;
        }
        try {
            com.hihonor.collectcenter.webcollect.bean.PictureInfoBean ret = new com.hihonor.collectcenter.webcollect.bean.PictureInfoBean();
            long currentTime = System.currentTimeMillis();
            URL u = new URL(url);
            URLConnection uc = u.openConnection();
            // Request rules are applied before getInputStream connects, since a URLConnection
            // rejects header changes once it is connected.
            WebPageImageDownloader.applyRefererRule(uc, parseRule, parseContext.content);
            InputStream is = uc.getInputStream();
            String contentType = uc.getContentType();
            ret.setContentType(contentType);
            String mimeType;
            String imgType;
            if (FileUtils2.isImageMimeType(contentType)) {
                mimeType = contentType;
                // The extension is the subtype after the slash, for example "image/png" gives
                // "png".
                imgType = contentType.split("/")[1];
            } else {
                mimeType = "image/jpg";
                imgType = "jpg";
                Logger4.info("PicsDownloadManager", "downloadPics unknown contentType:" + contentType);
            }
            byte[] buff = new byte[1024];
            int hasRead;
            // 根据 存储目录、图片前缀、当前时间、图片格式 创建文件
            File destFile = new File(saveDir, fileNamePrefix + "_" + currentTime + "." + imgType);
            try {
                // 创建一个向具有指定 File 对象的文件中写入数据的文件输出流，如果已经存在，则追加数据
                FileOutputStream bos = new FileOutputStream(destFile, true);
                try {
                    // 将数据读到 buff 中，返回读到的总字节数
                    while ((hasRead = is.read(buff)) != -1) {
                        // 将 buff 中的数据写到该文件输出流中，从0到读失败出结束
                        bos.write(buff, 0, hasRead);
                    }
                    // 封装 DownloadedImage
                    ret.setTmpFile(destFile);
                    ret.setMimeType(mimeType);
                    ret.setExtension(imgType);
                    ret.setCurrentTime(currentTime);

                    // processImage runs after the whole stream has been copied into destFile but
                    // before bos is closed.
                    WebPageImageDownloader.processImage(context, parseContext, ret, imageBean, pendingImages,
                        savedImages, failedUuids,source);
                } catch (FileNotFoundException ex) {
                    Logger4.error("PicsDownloadManager", "occur FileNotFoundException");
                } finally {
                    // 关闭资源
                    bos.close();
                }
            } finally {
                is.close();
            }
        } catch (IOException e) {
            Logger4.error("PicsDownloadManager", "occur IOException");
            synchronized (WebPageImageDownloader.lock) {
                WebPageImageDownloader.removeImagePlaceholder(imageBean.getUuid(), parseContext);
                failedUuids.add(imageBean.getUuid());
                imageBean.setUuid("");
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException is only logged; unlike the IOException path, the
            // placeholder stays and the uuid is not added to failedUuids.
            Logger4.error("PicsDownloadManager", "parseImgFromHttp IllegalArgumentException");
        } finally {
            latch.countDown();
        }
    }
}
