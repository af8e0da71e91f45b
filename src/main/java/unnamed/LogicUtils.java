/*
 * Bitmap and item-metadata helpers. They pick a note's cover image from its HTML, load and cache
 * icons and decoded Base64 images through Rx observables, measure image ratios, and fill an item's
 * summary and source icon. Cover selection walks the img tags, looks up each one's attachment by
 * src and note uuid, skips GIFs, loads the image through Glide and tests its size, aspect and
 * transparency. The async loaders check BitmapCache first, then decode on a background scheduler,
 * deliver on the main thread and store the result in the same cache. The Glide and database calls
 * block the calling thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class LogicUtils {

    /**
     * Shared instance; getCoverBitmapFromHtml and getFromAppIcon call back through it even from
     * instance methods.
     */
    public static final LogicUtils instance = new LogicUtils();

    /**
     * Returns the first attachment, in document order, that passes every check, and returns null
     * when either input is empty or no img qualifies. The attachment DAO is fetched again for each
     * img with a non-empty src.
     */
    public static EntityAttach selectCoverImageAttach(String htmlString, String noteUUID) {
        LogUtil.info("LogicUtils", "selectCoverImageAttach call");
        if (TextUtils.isEmpty(htmlString) || TextUtils.isEmpty(noteUUID)) {
            LogUtil.info("LogicUtils", "selectCoverImageAttach input is empty");
            return null;
        }
        Iterator iterator = Jsoup.parse(htmlString).select("img").iterator();
        while (iterator.hasNext()) {
            Node element = (Element) iterator.next();
            // A src of "cid:abc" becomes "abc", which together with the note uuid is the
            // attachment lookup key. A null element gives "" and is skipped.
            String src = element != null ? element.attr("src").replace("cid:", "") : "";
            if (!src.isEmpty()) {
                AttachmentDaoImpl attachmentDaoImpl = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getAttachmentDao();
                EntityAttach imgAttach = attachmentDaoImpl.findByNoteAndParent(src, noteUUID);
                if (imgAttach != null && imgAttach.contentUri != null) {
                    boolean isGif = false;
                    if (!imgAttach.contentUri.isEmpty()) {
                        // The extension is read from the last path segment with any query or
                        // fragment removed. For example, ".../pics/a.GIF?x=1" gives "a.GIF" and
                        // then "gif", so the image is skipped. A dot at the start (".gif") or at
                        // the end ("a.") does not count as an extension.
                        String[] spList = imgAttach.contentUri.split("[?#]");
                        String urlPath = spList[0];
                        int idx = urlPath.lastIndexOf('/');
                        if (idx != -1) {
                            urlPath = urlPath.substring(idx + 1);
                        }
                        int dotIndex = urlPath.lastIndexOf('.');
                        if (dotIndex != -1 && dotIndex != 0 && dotIndex != urlPath.length() - 1) {
                            String ext = urlPath.substring(dotIndex + 1).toLowerCase();
                            isGif = "gif".equals(ext);
                        }
                    }
                    if (isGif) {
                        continue;
                    }
                    String contentUri = imgAttach.contentUri;
                    CollectCenterApplication application = CollectCenterApplication.baseInstance;
                    Bitmap bitmap;
                    if (application != null && !TextUtils.isEmpty(contentUri)) {
                        try {
                            // This is a blocking load at the source size with the disk cache off.
                            // TARGET_FRAME 0 makes a video attachment yield its first frame. Any
                            // failure gives a 1x1 bitmap, which then fails the 200 px width check,
                            // so that attachment is passed over.
                            bitmap = Glide.with(application)
                                    .asBitmap()
                                    .load(contentUri)
                                    .apply(new RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L).diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .submit()
                                    .get();
                        } catch (ExecutionException e) {
                            LogUtil.error("BitmapUtils", "getOriginalBitmapFromUri ExecutionException");
                            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        } catch (InterruptedException e) {
                            LogUtil.error("BitmapUtils", "getOriginalBitmapFromUri InterruptedException");
                            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        } catch (Exception e) {
                            LogUtil.error("BitmapUtils", "getOriginalBitmapFromUri Other Exception");
                            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        }
                    } else {
                        LogUtil.error("BitmapUtils", "getOriginalBitmapFromUri uri is null");
                        bitmap = null;
                    }
                    boolean isImageMatch = false;
                    if (bitmap != null) {
                        // Checking that the height is not zero keeps the ratio from dividing by
                        // zero. For example, 600x200 has a ratio of 3.0 and passes, 601x200 fails,
                        // and 150x100 fails on width.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Cover must be at most 3:1 wide and at least 200 px across.
                        if (width != 0 && height != 0 && (float) width / height <= 3.0F && bitmap.getWidth() >= 200) {
                            // Rejected when 10% or more of the pixels are not fully opaque.
                            boolean acceptableTransparency = true;
                            // A bitmap without an alpha channel skips the pixel scan and counts as
                            // acceptable.
                            if (!bitmap.hasAlpha()) {
                                LogUtil.info("BitmapUtils", "hasAcceptableTransparency bitmap has no alpha channel");
                            } else {
                                // Pixels are scanned row by row, with x = index % width and y =
                                // index / width. For a 200x100 image (20000 pixels), the scan
                                // stops and rejects the image at the 2000th pixel whose alpha is
                                // below 255.
                                int pixelCount = bitmap.getHeight() * bitmap.getWidth();
                                int transparentCount = 0;
                                for (int index = 0; index < pixelCount; index++) {
                                    if (Color.alpha(bitmap.getPixel(index % bitmap.getWidth(),
                                            index / bitmap.getWidth())) < 255) {
                                        transparentCount++;
                                        if (transparentCount >= pixelCount * 0.1F) {
                                            acceptableTransparency = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Besides the transparency test,
                            // CommonUtilMethod.isUnsuitableCoverBitmap must return false.
                            isImageMatch = acceptableTransparency && !CommonUtilMethod.isUnsuitableCoverBitmap(bitmap);
                        }
                    }
                    if (isImageMatch) {
                        return imgAttach;
                    }
                }
            }
        }
        return null;
    }

    /**
     * An empty key is only logged. An existing entry is never replaced, so the first bitmap stored
     * under a key stays.
     */
    public final void addBitmapToMemoryCache(Bitmap bitmap, String path) {
        BitmapCache cache = BitmapCache.INSTANCE;
        if (TextUtils.isEmpty(path)) {
            LogHelper.logWithValue("addBitmapToMemoryCache got a empty key=", path, "BitmapCache");
        } else if (cache.getBitmap(path) == null) {
            cache.cache.put(path, bitmap);
        }
    }

    /**
     * Decodes the stored source icon of the item whose uuid is path (the list queries leave the
     * thumbnails out) and caches it under cancelPath, the package name, without its "CANCEL_"
     * prefix. Empty input returns an Observable that never emits or completes.
     */
    public final Observable<Bitmap> loadBitmapAsync(final String cancelPath, final String path) {
        if (TextUtils.isEmpty(cancelPath) || TextUtils.isEmpty(path)) {
            return Observable.never();
        }
        String usePath = cancelPath;
        // "CANCEL_" is 7 characters long, so "CANCEL_com.x" becomes "com.x". The stripped name is
        // both the cache lookup key and the store key.
        if (cancelPath.startsWith("CANCEL_")) {
            usePath = cancelPath.substring(7);
        }
        // A cache hit returns at once without touching the database.
        Bitmap bitmap = BitmapCache.INSTANCE.getBitmap(usePath);
        if (bitmap != null) {
            return Observable.just(bitmap);
        }
        // usePath is reassigned above, and lambdas can only capture effectively final locals,
        // hence this copy.
        final String fUsePath = usePath;
        // The work runs on the computation scheduler. It finds the item by uuid, decodes its
        // source thumbnail, rounds its corners with 10 and 10, makes it 1:1 and clips it with 0. A
        // null result becomes an empty list rather than a null element.
        return RxUtils.createFromList(() -> {
                    WorkSpaceItemEntity item = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance)
                            .getWorkSpaceItemDao()).findByUuid(path);
                    Bitmap icon = item == null ? null : BitmapUtils2.stringToBitmap(item.getSourceThumbnail());
                    Bitmap loaded = BitmapUtils2.bitmapToOneByOne(BitmapUtils2.bitmapToRound(icon, 10, 10));
                    loaded = BitmapUtils2.clipBitmap(loaded, 0);
                    if (loaded == null) {
                        return Collections.<Bitmap>emptyList();
                    }
                    return Collections.singletonList(loaded);
                }).subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(MainScheduler.mainThread())
                .map((bmp) -> {
                    addBitmapToMemoryCache(bmp, fUsePath);
                    return bmp;
                });
    }

    /**
     * The Base64 string itself is the cache key. An empty string returns an Observable that never
     * emits or completes.
     */
    public final Observable<Bitmap> decodeImageBase64Async(final String imageBase64) {
        if (TextUtils.isEmpty(imageBase64)) {
            return Observable.never();
        }
        Bitmap bitmap = BitmapCache.INSTANCE.getBitmap(imageBase64);
        if (bitmap != null) {
            LogUtil.debug("LogicUtils", "hit cache for imageBase64");
            return Observable.just(bitmap);
        }
        // The decode runs on the single scheduler. A failed decode becomes an empty list, so
        // nothing is cached for it.
        return RxUtils.createFromList(() -> {
            Bitmap decodeResult = BitmapUtils2.stringToBitmap(imageBase64);
            if (decodeResult == null) {
                return Collections.<Bitmap>emptyList();
            }
            return Collections.singletonList(decodeResult);
        }).subscribeOn(RxSchedulers.getSingleScheduler())
                .observeOn(MainScheduler.mainThread())
                .map((bmp) -> {
                    addBitmapToMemoryCache(bmp, imageBase64);
                    return bmp;
                });
    }

    /**
     * Returns a 1x1 placeholder when the note, its HTML or a qualifying cover is missing.
     * getFromAppIcon tests for that 1x1 size to reject it.
     */
    public final Bitmap getCoverBitmapFromHtml(Context context, String uuid) {
        final AppDatabase appDb = AppDatabase.getInstance(context);
        NoteEntity note = ((NoteDaoImpl) appDb.getNoteDao()).getByUuid(uuid);
        if (note == null || note.htmlContent == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        String imageUri = selectCoverImageInWeb(note.htmlContent, uuid);
        if (imageUri != null) {
            return instance.getBitmapFromGlide(context, imageUri);
        }
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Blocks until Glide returns the image requested at 795x795, with disk caching off and frame 0
     * for videos. Only ExecutionException and InterruptedException become the 1x1 placeholder; any
     * other exception reaches the caller.
     */
    public final Bitmap getBitmapFromGlide(Context context, String imageUri) {
        try {
            return Glide.with(context)
                    .asBitmap()
                    .load(imageUri)
                    .apply(new RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .submit(795, 795)
                    .get();
        } catch (ExecutionException e) {
            LogUtil.error("LogicUtils", "getBitmapFromGlide ExecutionException");
        } catch (InterruptedException e) {
            LogUtil.error("LogicUtils", "getBitmapFromGlide InterruptedException");
        }
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Unlike the other loaders, this one neither reads nor writes BitmapCache. It decodes the file
     * on the computation scheduler and delivers on the main thread.
     */
    public final Observable<Bitmap> loadBitmapSingle(final String bitmapPath) {
        return RxUtils.createFromList(() -> {
            Bitmap object = BitmapUtils2.decodeBitmapFromFile(bitmapPath);
            if (object == null) {
                return Collections.<Bitmap>emptyList();
            }
            return Collections.singletonList(object);
        }).subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * Returns true only if some activity matches a VIEW intent for the URI with
     * MATCH_DEFAULT_ONLY, limited to packageName when that is not null. Bad parameters and any
     * exception give false.
     */
    public final Boolean isUriIntentExecutable(Context context, String packageName, String uriString) {
        if (context == null || context.getPackageManager() == null || TextUtils.isEmpty(uriString)) {
            LogUtil.error("LogicUtils", "isUriIntentExecutable, para error");
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(packageName);
            Uri uri = Uri.parse(uriString);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            List<ResolveInfo> activityList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activityList != null && !activityList.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.error("LogicUtils", " isUriIntentExecutable exception, return false");
        }
        return false;
    }

    /**
     * Returns the content URI of the attachment chosen by selectCoverImageAttach, or null.
     */
    public final String selectCoverImageInWeb(String htmlString, String noteUUID) {
        LogUtil.info("LogicUtils", "selectCoverImageInWeb call");
        if (TextUtils.isEmpty(htmlString) || TextUtils.isEmpty(noteUUID)) {
            LogUtil.info("LogicUtils", "selectCoverImageInWeb input is empty");
            return null;
        }
        EntityAttach imgAttach = selectCoverImageAttach(htmlString, noteUUID);
        return imgAttach != null ? imgAttach.contentUri : null;
    }

    /**
     * Sets itemEntity.ratio as width over height and does not save it. Types 2 and 9 read only the
     * image bounds (inJustDecodeBounds), so no pixels are loaded. A 1920x1080 image gives about
     * 1.78.
     */
    public final void updateImageRatio(Context context, WorkSpaceItemEntity itemEntity) {
        switch (itemEntity.item_type) {
            case 2:
            case 9:
                BitmapFactory.Options itemOption = new BitmapFactory.Options();
                itemOption.inJustDecodeBounds = true;
                String itemPath = itemEntity.path;
                if (itemEntity.item_type == 9) {
                    // Type 9 measures the composite path built from the item path.
                    itemPath = AnnotationManager.getInstance().toCompositePath(itemPath);
                }

                if (!TextUtils.isEmpty(itemPath)) {
                    BitmapFactory.decodeFile(itemPath, itemOption);
                } else {
                    if (!TextUtils.isEmpty(itemEntity.path)) {
                        BitmapFactory.decodeFile(itemEntity.path, itemOption);
                    } else {
                        if (!TextUtils.isEmpty(itemEntity.uri)) {
                            InputStream inputStream = null;
                            try {
                                inputStream = context.getContentResolver().openInputStream(Uri.parse(itemEntity.uri));
                                BitmapFactory.decodeStream(inputStream, null, itemOption);
                            } catch (FileNotFoundException exp) {
                                LogUtil.warn("LogicUtils", "getImageRatio file found error.");
                            } catch (Exception exp) {
                                LogUtil.warn("LogicUtils", "getImageRatio error.");
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        LogUtil.warn("LogicUtils", "getImageRatio inputStream close error.");
                                    }
                                }
                            }
                        }
                    }
                }

                // If no decode ran, both sizes stay 0, so 0/0 is NaN and 0 is stored instead.
                itemEntity.ratio = Float.isNaN((float) itemOption.outWidth / (float) itemOption.outHeight) ? 0 : (float) itemOption.outWidth / (float) itemOption.outHeight;
                break;
            case 5:
            case 6:
            case 10:
            case 12:
            case 13:
            case 14:
                // These types get a fixed ratio of 10.0, and every other type gets 4:3 (about
                // 1.33).
                itemEntity.ratio = 10.0f;
                break;
            default:
                itemEntity.ratio = 4.0f / 3.0f;
        }
    }

    /**
     * Only types 5 and 10 are handled. The note's searchContent, cut to its first 150 characters,
     * is put as "summary" into the item's stored from_desc JSON, or into "{}" when there is none.
     * The result is set on entity.from_desc and returned but not saved. Any other type, a missing
     * note, empty text or invalid stored JSON returns null.
     */
    public final String updateFromDesc(WorkSpaceItemEntityMini entity) {
        if (entity.item_type != 5 && entity.item_type != 10) {
            return null;
        }

        final AppDatabase appDb = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        NoteEntity noteEntity = ((NoteDaoImpl) appDb.getNoteDao()).getByUuid(entity.item_uuid);
        if (noteEntity == null || noteEntity.searchContent == null) {
            return null;
        }

        String searchText = noteEntity.searchContent;
        int textLength = searchText.length();
        if (textLength > 150) {
            textLength = 150;
            searchText = searchText.substring(0, textLength);
        }

        // An existing "summary" key is overwritten, and all other keys are kept.
        String fromDesc = ((WorkSpaceItemDaoImpl) appDb.getWorkSpaceItemDao()).getFromDescByUuid(entity.item_uuid);
        String fromDescJson = fromDesc == null ? "{}" : fromDesc;
        if (TextUtils.isEmpty(searchText)) {
            LogUtil.error("LogicUtils", "updateFromDesc failed, contentText is null.");
            return null;
        }

        try {
            JSONObject object = new JSONObject(fromDescJson);
            object.put("summary", searchText);
            entity.from_desc = object.toString();
            return entity.from_desc;
        } catch (JSONException e) {
            LogUtil.error("LogicUtils", "updateFromDesc JSONException.");
        }

        return null;
    }

    /**
     * The package comes from from_pkg, or else from the "from_app_package_name" key in from_desc.
     * optString returns "" when that key is absent. Types 8 and 14 then fall back to a fixed
     * package.
     */
    public final String getFromAppIcon(WorkSpaceItemEntityMini entity) {
        String packageName;
        if (!TextUtils.isEmpty(entity.from_pkg)) {
            packageName = entity.from_pkg;
        } else {
            packageName = null;
            String fromDesc = entity.from_desc;
            if (fromDesc != null) {
                if (!TextUtils.isEmpty(fromDesc) && !TextUtils.isEmpty("from_app_package_name")) {
                    try {
                        packageName = new JSONObject(fromDesc).optString("from_app_package_name", "");
                    } catch (JSONException e) {
                        LogUtil.error("LogicUtils", "getFromAppName JSONException.");
                    }
                } else {
                    LogUtil.error("LogicUtils", "getValueForJson jsonStr or value is null.");
                }
            }
            if (TextUtils.isEmpty(packageName)) {
                if (entity.item_type == 8 || entity.item_type == 14) {
                    packageName = "com.hihonor.collect";
                }
            }
        }

        String appIcon = null;
        Bitmap bitmap = null;
        boolean isCachedBitmap = false;
        // Ordinary sources encode the app icon from the cache, or else load it by package name.
        // Special sources encode the note's HTML cover instead, and the 1x1 placeholder leaves
        // appIcon null.
        if (!CollectCenterUtils.isSpecialSourceType(entity.item_type, entity.from_pkg)) {
            bitmap = BitmapCache.INSTANCE.getBitmap(packageName);
            if (null == bitmap || bitmap.isRecycled()) {
                bitmap = CommonUtilMethod.getAppIconBitmapByPackage(packageName);
            } else {
                // Only a cache hit sets this flag. An icon fetched by package name is not added to
                // the cache here, so it is recycled below.
                isCachedBitmap = true;
            }
            appIcon = BitmapUtils2.iconToString(bitmap);
        } else {
            // Static read; it initializes SchedulerHolder.
            Scheduler scheduler = RxSchedulers.getComputationScheduler();
            bitmap = instance.getCoverBitmapFromHtml(CollectCenterApplication.baseInstance, entity.item_uuid);
            if (bitmap != null && !bitmap.isRecycled()
                    && (bitmap.getWidth() != 1 || bitmap.getHeight() != 1)) {
                appIcon = BitmapUtils2.bitmapToString(bitmap, null);
            }
        }
        // The bitmap is recycled in both branches once it has been converted to a string, unless
        // it is held in the shared cache.
        if (!isCachedBitmap) {
            CollectCenterUtils.recycleBitmap(bitmap);
        }
        return appIcon;
    }
}
