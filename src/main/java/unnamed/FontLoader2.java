/*
 * Builds Android Typefaces from content-URI font files, from a single font resource, or from a
 * font-resource entry. That entry is either a downloadable-provider request or a list of bundled
 * font files. Built families go through Typeface.CustomFallbackBuilder, with the style taken from
 * the font FontCompatHelper.matchFont returns. Successful resource loads are stored in the shared
 * typefaceCache under a key from createCacheKey. loadFromResources also uses TypefaceLoader's
 * cache, executor, lock and pending-request map, and reports results through FontRetrievalBase
 * callbacks or a result dispatcher.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class FontLoader2 {
    public static final FontCompatHelper helper = new FontCompatHelper();
    /**
     * Holds typefaces built from resources, keyed by createCacheKey; createFromFontInfo never
     * writes to it.
     */
    public static final BoundedCache typefaceCache = new BoundedCache(16);

    /**
     * Opens each URI read-only and adds every readable font to one family, where the first
     * readable font starts the builder. Returns null when no font was read or building fails.
     */
    public static Typeface createFromFontInfo(Context context, FontFileInfo[] fontInfos, int style) {
        helper.getClass();
        ContentResolver contentResolver = context.getContentResolver();
        Typeface typeface = null;
        try {
            FontFamily.Builder builder = null;
            for (FontFileInfo fontInfo : fontInfos) {
                // A font file that cannot be read is skipped
                try {
                    ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(fontInfo.uri, "r", null);
                    if (fileDescriptor != null) {
                        // If building the Font throws, the descriptor is closed and the error
                        // rethrown. An IOException is then skipped by the per-file catch, and any
                        // other Exception makes the method return null.
                        try {
                            Font font = new Font.Builder(fileDescriptor).setWeight(fontInfo.weight).setSlant(fontInfo.italic ? 1 : 0).setTtcIndex(fontInfo.ttcIndex).build();
                            if (builder == null) {
                                builder = new FontFamily.Builder(font);
                            } else {
                                builder.addFont(font);
                            }
                        } catch (Throwable th) {
                            try {
                                fileDescriptor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                    }
                    // Closing here on the success path means each opened descriptor is closed
                    // exactly once.
                    if (fileDescriptor != null) {
                        fileDescriptor.close();
                    }
                } catch (IOException unused) {
                }
            }
            if (builder != null) {
                FontFamily family = builder.build();
                typeface = new Typeface.CustomFallbackBuilder(family).setStyle(FontCompatHelper.matchFont(family, style).getStyle()).build();
            }
        } catch (Exception unused2) {
        }
        return typeface;
    }

    /**
     * Builds a one-font family from a resource; the typeface style comes from the font, and style
     * is used only in the cache key. Nothing is cached on failure.
     */
    public static Typeface createFromResource(Resources resources, int resourceId, String keyName, int keyId, int style) {
        helper.getClass();
        Typeface typeface = null;
        try {
            Font font = new Font.Builder(resources, resourceId).build();
            FontFamily family = new FontFamily.Builder(font).build();
            typeface = new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception unused) {
        }
        if (typeface != null) {
            typefaceCache.put(createCacheKey(resources, resourceId, keyName, keyId, style), typeface);
        }
        return typeface;
    }

    /**
     * Joins package, keyName, keyId, resourceId and style with '-'; package "app", keyName
     * "a.ttf", keyId 0, id 2131 and style 1 give "app-a.ttf-0-2131-1".
     */
    public static String createCacheKey(Resources resources, int resourceId, String keyName, int keyId, int style) {
        return resources.getResourcePackageName(resourceId) + "-" + keyName + "-" + keyId + "-" + resourceId + "-" + style;
    }

    /**
     * For a provider entry it tries a system family of the same name, then TypefaceLoader's cache,
     * then a blocking or queued fetch. For a files entry it builds a family from the bundled
     * resources.
     */
    public static Typeface loadFromResources(Context context, FontResourceEntry entry, Resources resources, int resourceId, String keyName, int keyId, int style, FontRetrievalBase fontRetrievalBase, boolean applyFetchSettings) {
        Typeface systemTypeface;
        boolean z3 = entry instanceof ProviderFontEntry;
        Typeface typebox = null;
        if (z3) {
            ProviderFontEntry providerEntry = (ProviderFontEntry) entry;
            String familyName = providerEntry.familyName;
            // Typeface.create falls back to the default typeface for an unknown name, so a result
            // equal to the default is not treated as a match.
            if (familyName != null && !familyName.isEmpty() && (systemTypeface = Typeface.create(familyName, 0)) != null && !systemTypeface.equals(Typeface.create(Typeface.DEFAULT, 0))) {
                typebox = systemTypeface;
            }
            if (typebox != null) {
                if (fontRetrievalBase != null) {
                    fontRetrievalBase.callbackSuccessAsync(typebox, null);
                }
                return typebox;
            }
            int timeout = -1;
            // With applyFetchSettings the call blocks only when fetchStrategy is 0; without it,
            // only when no callback was given. For example, settings on and fetchStrategy 1 give
            // the async path.
            boolean blocking = !(applyFetchSettings ? providerEntry.fetchStrategy != 0 : fontRetrievalBase != null);
            if (applyFetchSettings) {
                // A timeout of -1, the value kept when settings are off, loads on the calling
                // thread with no time limit.
                timeout = providerEntry.timeoutMillis;
            }
            Handler callbackHandler = FontRetrievalBase.getHandler(null);
            FontCallbackAdapter callbackAdapter = new FontCallbackAdapter(fontRetrievalBase);
            SuccessCallback successCallback = providerEntry.request;
            TypefaceResultDispatcher dispatcher = new TypefaceResultDispatcher(callbackAdapter, callbackHandler);
            if (blocking) {
                // This key is the request id plus style, for example "q-2" for id "q" and style 2,
                // and is separate from the createCacheKey key.
                String str3 = ((String) successCallback.id) + "-" + style;
                Typeface typeface = (Typeface) TypefaceLoader.typefaceCache.get(str3);
                if (typeface == null) {
                    if (timeout == -1) {
                        FontSpec result = TypefaceLoader.loadFont(str3, context, successCallback, style);
                        dispatcher.onTypefaceResult(result);
                        typebox = result.typeface;
                    } else {
                        // The load runs on TypefaceLoader.executor and waits at most timeout ms. A
                        // timeout or interrupt is reported as FontSpec(-3) and returns null, while
                        // an ExecutionException is rethrown unchecked.
                        CallableTask task = new CallableTask(str3, context, successCallback, style, 0);
                        try {
                            Future future = TypefaceLoader.executor.submit(task);
                            Object obj;
                            try {
                                obj = future.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw e;
                            } catch (TimeoutException e) {
                                throw new InterruptedException("timeout");
                            }
                            FontSpec result2 = (FontSpec) obj;
                            dispatcher.onTypefaceResult(result2);
                            typebox = result2.typeface;
                        } catch (InterruptedException e) {
                            dispatcher.onTypefaceResult(new FontSpec(-3));
                        }
                    }
                } else {
                    dispatcher.onTypefaceResult(new FontSpec(typeface));
                    typebox = typeface;
                }
            } else {
                String str4 = ((String) successCallback.id) + "-" + style;
                Typeface typeface2 = (Typeface) TypefaceLoader.typefaceCache.get(str4);
                // On a cache miss the async path returns null at once and leaves the outcome to
                // the queued consumer.
                if (typeface2 == null) {
                    TypefaceResultConsumer consumer = new TypefaceResultConsumer(dispatcher);
                    boolean isFirstRequest;
                    // Under the lock, requests for the same key are merged: later callers only
                    // join the existing list, and just the first caller starts a load.
                    synchronized (TypefaceLoader.lock) {
                        PendingRequestMap pendingRequests = TypefaceLoader.requestQueue;
                        ArrayList arrayList = (ArrayList) pendingRequests.getOrDefault(str4, null);
                        if (arrayList != null) {
                            arrayList.add(consumer);
                            isFirstRequest = false;
                        } else {
                            isFirstRequest = true;
                        }
                        if (isFirstRequest) {
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.add(consumer);
                            pendingRequests.put(str4, arrayList2);
                        }
                    }
                    if (isFirstRequest) {
                        CallableTask task2 = new CallableTask(str4, context, successCallback, style, 1);
                        ThreadPoolExecutor threadPoolExecutor = TypefaceLoader.executor;
                        ResultFunction resultFunction = new ResultFunction(str4);
                        Handler handler;
                        // The handler given to the runnable uses the current thread's looper, or
                        // the main looper when the thread has none.
                        if (Looper.myLooper() == null) {
                            Looper mainLooper = Looper.getMainLooper();
                            handler = new Handler(mainLooper);
                        } else {
                            handler = new Handler();
                        }
                        DispatchRunnable2 runnable2 = new DispatchRunnable2(13);
                        runnable2.callable = task2;
                        runnable2.consumer = resultFunction;
                        runnable2.handler = handler;
                        threadPoolExecutor.execute(runnable2);
                    }
                } else {
                    dispatcher.onTypefaceResult(new FontSpec(typeface2));
                    typebox = typeface2;
                }
            }
        } else {
            // Each bundled resource font, with its weight, slant, collection index and variation
            // settings, joins one family, and unreadable ones are skipped. The callback then gets
            // the typeface or failure code -3.
            FontCompatHelper compatHelper = helper;
            FontFilesEntry filesEntry = (FontFilesEntry) entry;
            compatHelper.getClass();
            try {
                FontFamily.Builder builder = null;
                for (FontFileEntry fileEntry : filesEntry.entries) {
                    try {
                        Font font = new Font.Builder(resources, fileEntry.resourceId).setWeight(fileEntry.weight).setSlant(fileEntry.italic ? 1 : 0).setTtcIndex(fileEntry.ttcIndex).setFontVariationSettings(fileEntry.variationSettings).build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(font);
                        } else {
                            builder.addFont(font);
                        }
                    } catch (IOException unused) {
                    }
                }
                if (builder == null) {
                    typebox = null;
                } else {
                    FontFamily family = builder.build();
                    typebox = new Typeface.CustomFallbackBuilder(family).setStyle(FontCompatHelper.matchFont(family, style).getStyle()).build();
                }
            } catch (Exception unused2) {
                typebox = null;
            }
            if (fontRetrievalBase != null) {
                if (typebox != null) {
                    fontRetrievalBase.callbackSuccessAsync(typebox, null);
                } else {
                    fontRetrievalBase.callbackFailAsync(-3, null);
                }
            }
        }
        // Both branches end here; only a non-null typeface is cached, under the resource key
        // rather than the provider key.
        if (typebox != null) {
            typefaceCache.put(createCacheKey(resources, resourceId, keyName, keyId, style), typebox);
        }
        return typebox;
    }
}
