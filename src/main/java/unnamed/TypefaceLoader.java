/*
 * Loads a typeface for a font request and caches created typefaces under the given key in a
 * 16-entry cache. loadFont checks the cache, fetches font results, reduces them to one result
 * code, and only on code 0 creates, caches and returns the typeface. The static executor is a
 * single-thread pool that lets its thread end after 10 seconds idle and queues further tasks
 * without bound.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final TypefaceCache typefaceCache = new TypefaceCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final RequestQueue requestQueue;

    static {
        ThreadFactoryImpl threadFactoryImpl = new ThreadFactoryImpl(2);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactoryImpl);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        requestQueue = new RequestQueue();
    }

    public static FontSpec loadFont(String str, Context context, StateHolder stateHolder, int style) {
        TypefaceCache cache = typefaceCache;
        Typeface cachedTypeface = (Typeface) cache.get(str);
        if (cachedTypeface != null) {
            return new FontSpec(cachedTypeface);
        }
        WindowStateManager fetchResult;
        try {
            fetchResult = ToastUtils2.fetchFonts(context, stateHolder);
        } catch (PackageManager.NameNotFoundException unused) {
            return new FontSpec(-1);
        }
        FontInfo[] fontInfoArr = (FontInfo[]) fetchResult.target;
        int status = fetchResult.bitLength;
        int resultCode;
        // Fetch status 0 with no fonts yields 1; otherwise the fonts' codes decide, so codes [0,
        // 2, -1] give 2, [0, -5] give -3, and all zeros give 0. Status 1 yields -2, and any other
        // status yields -3.
        if (status == 0) {
            resultCode = 1;
            if (fontInfoArr != null && fontInfoArr.length != 0) {
                resultCode = 0;
                // the first font with a non-zero result decides; a negative one counts as failure
                for (FontInfo fontInfo : fontInfoArr) {
                    int fontResult = fontInfo.resultCode;
                    if (fontResult != 0) {
                        resultCode = fontResult < 0 ? -3 : fontResult;
                        break;
                    }
                }
            }
        } else if (status == 1) {
            resultCode = -2;
        } else {
            resultCode = -3;
        }
        if (resultCode != 0) {
            return new FontSpec(resultCode);
        }
        Typeface typeface = TypefaceFactory.createFromFonts(context, fontInfoArr, style);
        // Only a successful creation is cached, so a failed key is fetched again on the next call.
        if (typeface != null) {
            cache.put(str, typeface);
            return new FontSpec(typeface);
        }
        return new FontSpec(-3);
    }
}
