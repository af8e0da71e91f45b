/*
 * Downloads an image URL into a cache file and checks or shows cached bitmaps, through one
 * process-wide instance built from the application context. loadFromCloud runs the request on the
 * calling thread, creating a shared OkHttpClient on first use, and streams the body to the path
 * CommonUtils2 derives from the URL. setImageBitmapSafely moves bitmap updates onto the main
 * thread, and hasCache2 asks the BitmapCacheHolder for a bitmap sized to the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 图片加载类
 *
 */
public class CloudImageLoader {
    public static volatile CloudImageLoader instance;
    public static volatile OkHttpClient httpClient;
    public final Context context;
    public final BitmapCacheHolder imageCache;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CloudImageLoader(Context context) {
        this.context = context;
        this.imageCache = new BitmapCacheHolder(context);
    }

    /**
     * Double-checked locking on the class with a volatile field: the unlocked read serves later
     * calls, and the second null check inside the lock stops two threads from each creating an
     * instance. Only the first call's context is kept; later contexts are ignored.
     */
    public static CloudImageLoader getInstance(Context context) {
        if (context.getApplicationContext() == null) {
            throw new RuntimeException("context cannot be null");
        }
        if (instance != null) {
            return instance;
        }

        synchronized (CloudImageLoader.class) {
            if (instance == null) {
                instance = new CloudImageLoader(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Returns true only when the whole body was copied to the cache file; an exception, a missing
     * body or a non-2xx status is logged and gives false. w and h are only logged.
     */
    public boolean loadFromCloud(int w, int h, String imageUrl) {
        try {
            UtilityHub.logInfo("ImageLoader", "loadFromCloudy " + w + " " + h);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(imageUrl);
            Request request = requestBuilder.build();
            OkHttpClient client = null;
            if (httpClient != null) {
                client = httpClient;
            } else {
                synchronized (CloudImageLoader.class) {
                    if (httpClient == null) {
                        httpClient = new OkHttpClient();
                    }
                    client = httpClient;
                }
            }
            // execute() blocks the calling thread until the response arrives.
            Response response = client.newCall(request).execute();
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    UtilityHub.logWarning("ImageLoader", "body is null");
                    return false;
                }
                inputStream = responseBody.byteStream();
                if (!response.isSuccessful()) {
                    UtilityHub.logWarning("ImageLoader", "bad status " + response.code());
                    return false;
                }

                outputStream = new FileOutputStream(
                        CommonUtils2.getCachePath(context, imageUrl)
                );

                // Copies in 4 KB chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[4 * 1024];
                int len = -1;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();

                return true;
            } catch (Throwable e) {
                UtilityHub.logError("ImageLoader", "save image error, " + e);
            } finally {
                // Closed in finally so both streams are released on the early returns and on
                // errors too.
                AppUtils2.closeQuietly(inputStream);
                AppUtils2.closeQuietly(outputStream);
            }
        } catch (Throwable e) {
            UtilityHub.logError("ImageLoader", "execute error " + e);
        }
        return false;
    }

    public void setImageBitmapSafely(ImageView imageView, Bitmap bitmap) {
        // Compares loopers to tell whether the caller is on the main thread; otherwise the update
        // is posted to mainHandler, because views may only be touched on the main thread.
        boolean isMain = Looper.getMainLooper().equals(Looper.myLooper());
        if (isMain) {
            try {
                imageView.setImageBitmap(bitmap);
            } catch (Throwable e) {
                UtilityHub.logWarning("ImageLoader", "setImageBitmap error " + e);
            }
        } else {
            mainHandler.post(new SetImageTask(6, imageView, bitmap));
        }
    }

    public boolean hasCache2(String imageUrl, ImageView imageView) {
        boolean hasCache = false;
        try {
            int width = imageView.getWidth();
            Context context = this.context;
            // A view not yet laid out reports 0, so half the screen size is used instead; on a
            // 1080-pixel-wide screen, for example, w becomes 540.
            int w = width > 0 ? imageView.getWidth() : context.getResources().getDisplayMetrics().widthPixels / 2;
            int h = imageView.getHeight() > 0 ? imageView.getHeight() : context.getResources().getDisplayMetrics().heightPixels / 2;

            Bitmap bitmap = imageCache.getBitmap(w, h, imageUrl);
            hasCache = bitmap != null;
        } catch (Throwable e) {
            UtilityHub.logError("ImageLoader", "hasCache() catch error, " + e);
        }
        return hasCache;
    }
}
