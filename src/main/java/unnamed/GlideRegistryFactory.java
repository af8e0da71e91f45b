/*
 * Builds a fully populated GlideRegistry for one Glide instance. The method takes the bitmap pool,
 * array pool, application context and experiment flags from Glide, then registers header parsers,
 * encoders, decoders, model loaders and transcoders in one fixed sequence. Decoders are filed
 * under the buckets "Animation", "Bitmap", "BitmapDrawable" and "legacy_append". Several decoder
 * instances are shared between registrations, so a change to one affects every pair it serves. The
 * optional annotation-generated module runs last and can add to everything registered before it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
public abstract class GlideRegistryFactory {
    /**
     * manifestModules must be empty or the method throws. annotationGeneratedModule may be null.
     */
    public static GlideRegistry buildRegistry(Glide glide, List manifestModules, ComponentRegistrar annotationGeneratedModule) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        ArrayPool arrayPool = glide.getArrayPool();
        Context applicationContext = glide.getGlideContext().getApplicationContext();
        GlideExperiments experiments = glide.getGlideContext().getExperiments();
        GlideRegistry registry = new GlideRegistry();
        HeaderParser defaultImageHeaderParser = new HeaderParser();
        // Each direct add to the parsers list is done while holding the lock on
        // headerParserRegistry. The default parser goes in first and the Exif parser second.
        synchronized (registry.headerParserRegistry) {
            ((ArrayList) registry.headerParserRegistry.parsers).add(defaultImageHeaderParser);
        }
        ExifHeaderParser exifHeaderParser = new ExifHeaderParser();
        synchronized (registry.headerParserRegistry) {
            ((ArrayList) registry.headerParserRegistry.parsers).add(exifHeaderParser);
        }
        Resources resources = applicationContext.getResources();
        // This list is read after both parsers are added. It is handed to the animated decoders
        // created here and at 136, 137 and 162.
        ArrayList imageHeaderParsers = registry.getImageHeaderParsers();
        AnimatedByteDecoder byteBufferAnimationDecoder = new AnimatedByteDecoder(applicationContext, imageHeaderParsers, bitmapPool, arrayPool);
        // The ParcelFileDescriptor decoder is kept in a variable because it is registered twice:
        // for Bitmap at 154 and wrapped for BitmapDrawable at 160.
        BitmapResourceDecoder parcelFileDescriptorDecoder = new BitmapResourceDecoder(bitmapPool, new Lock2(5));
        // The downsampler uses the registry's header parsers, the display metrics and both pools.
        // It backs the ByteBuffer, InputStream and ParcelFileDescriptor bitmap decoders when the
        // experiment below is off.
        DecoderRegistry downsampler = new DecoderRegistry(registry.getImageHeaderParsers(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        DataDecoder byteBufferBitmapDecoder;
        DataDecoder streamBitmapDecoder;
        // When the experiment map has a DebugLog.class key, both the ByteBuffer and InputStream
        // bitmap decoders are ImageDecoderAdapter instances (0 and 1). Otherwise they are built on
        // the downsampler. Every decoder wrapped from these two at 147 to 159 follows the same
        // choice.
        if (experiments.experimentMap.containsKey(DebugLog.class)) {
            streamBitmapDecoder = new ImageDecoderAdapter(1);
            byteBufferBitmapDecoder = new ImageDecoderAdapter(0);
        } else {
            byteBufferBitmapDecoder = new ImageSourceDecoder(downsampler, 0);
            streamBitmapDecoder = new DecoderWrapper(2, downsampler, arrayPool);
        }
        // The two Drawable animation decoders differ only in the trailing flag: 1 for streams and
        // 0 for buffers.
        registry.appendDecoder("Animation", InputStream.class, Drawable.class, new AnimatedImageDecoder(new TaggedHolder2(1, imageHeaderParsers, arrayPool), 1));
        registry.appendDecoder("Animation", ByteBuffer.class, Drawable.class, new AnimatedImageDecoder(new TaggedHolder2(1, imageHeaderParsers, arrayPool), 0));
        UriDrawableDecoder drawableDecoder = new UriDrawableDecoder(applicationContext);
        BitmapResourceEncoder bitmapEncoder = new BitmapResourceEncoder(arrayPool);
        WindowStateManager bitmapDrawableEncoder = new WindowStateManager();
        // target is set to JPEG and bitLength to 100 before this object is used. It serves as the
        // Bitmap-to-bytes transcoder at 224 and inside the Drawable-to-bytes transcoder at 225.
        bitmapDrawableEncoder.target = Bitmap.CompressFormat.JPEG;
        bitmapDrawableEncoder.bitLength = 100;
        Action2 legacyGifEncoder = new Action2(23);
        ContentResolver contentResolver = applicationContext.getContentResolver();
        // Data encoders are registered for the two raw input types: ByteBuffer, and InputStream
        // (which uses the array pool).
        registry.appendEncoder(ByteBuffer.class, new CapsuleNotificationHelper(12));
        registry.appendEncoder(InputStream.class, new ComprehensionCallback(arrayPool));
        registry.appendDecoder("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferBitmapDecoder);
        registry.appendDecoder("Bitmap", InputStream.class, Bitmap.class, streamBitmapDecoder);
        // FINGERPRINT is read once. When it equals "robolectric", the ParcelFileDescriptor decoder
        // at 151 and the header parser at 178 are skipped, while the decoder at 154 is still
        // added.
        String str = Build.FINGERPRINT;
        if (!"robolectric".equals(str)) {
            registry.appendDecoder("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new ImageSourceDecoder(downsampler, 1));
        }
        registry.appendDecoder("Bitmap", AssetFileDescriptor.class, Bitmap.class, new BitmapResourceDecoder(bitmapPool, new SizeStrategy(4)));
        registry.appendDecoder("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelFileDescriptorDecoder);
        // Identity loaders use the shared LoaderFactory.DEFAULT_INSTANCE, so a Bitmap model is
        // passed through to the Bitmap decoder on the next line. The same pattern is used for
        // BitmapConfigurable, File, Uri and Drawable.
        registry.appendModelLoader(Bitmap.class, Bitmap.class, LoaderFactory.DEFAULT_INSTANCE);
        registry.appendDecoder("Bitmap", Bitmap.class, Bitmap.class, new ResourceDecoderFactory(1));
        registry.appendResourceEncoder(Bitmap.class, bitmapEncoder);
        // Each BitmapDrawable decoder wraps the bitmap decoder for the same input with resources,
        // so both outputs decode the same way.
        registry.appendDecoder("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new DecoderWrapper(resources, byteBufferBitmapDecoder));
        registry.appendDecoder("BitmapDrawable", InputStream.class, BitmapDrawable.class, new DecoderWrapper(resources, streamBitmapDecoder));
        registry.appendDecoder("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new DecoderWrapper(resources, parcelFileDescriptorDecoder));
        // The BitmapDrawable encoder reuses bitmapEncoder together with the bitmap pool.
        registry.appendResourceEncoder(BitmapDrawable.class, new KeyEventUtils(2, bitmapPool, bitmapEncoder));
        // The stream animation decoder is given byteBufferAnimationDecoder, the same instance
        // registered directly for ByteBuffer input on the next line.
        registry.appendDecoder("Animation", InputStream.class, GlideBitmapBundle.class, new AnimatedStreamDecoder(imageHeaderParsers, byteBufferAnimationDecoder, arrayPool));
        registry.appendDecoder("Animation", ByteBuffer.class, GlideBitmapBundle.class, byteBufferAnimationDecoder);
        registry.appendResourceEncoder(GlideBitmapBundle.class, new KitConfig(23));
        registry.appendModelLoader(BitmapConfigurable.class, BitmapConfigurable.class, LoaderFactory.DEFAULT_INSTANCE);
        registry.appendDecoder("Bitmap", BitmapConfigurable.class, Bitmap.class, new BitmapConfigurableDecoder(bitmapPool));
        // The Uri decoders share drawableDecoder. For Bitmap output it is wrapped together with
        // the bitmap pool.
        registry.appendDecoder("legacy_append", Uri.class, Drawable.class, drawableDecoder);
        registry.appendDecoder("legacy_append", Uri.class, Bitmap.class, new DecoderWrapper(1, drawableDecoder, bitmapPool));
        registry.addHeaderParser(new HeaderParserAdapter(0));
        registry.appendModelLoader(File.class, ByteBuffer.class, new LoaderFactory(3));
        KitConfig kitConfig = new KitConfig(21);
        // File models get loaders for ByteBuffer, InputStream, ParcelFileDescriptor and File
        // itself. The stream and descriptor loaders are RunnerFactory wrappers around different
        // inner objects.
        registry.appendModelLoader(File.class, InputStream.class, new RunnerFactory(kitConfig));
        registry.appendDecoder("legacy_append", File.class, File.class, new ResourceDecoderFactory(0));
        registry.appendModelLoader(File.class, ParcelFileDescriptor.class, new RunnerFactory(new Action2(21)));
        registry.appendModelLoader(File.class, File.class, LoaderFactory.DEFAULT_INSTANCE);
        registry.addHeaderParser(new InputStreamLoaderFactory(arrayPool));
        if (!"robolectric".equals(str)) {
            registry.addHeaderParser(new HeaderParserAdapter(2));
        }
        ResourceStreamLoader resourceStreamLoader = new ResourceStreamLoader(applicationContext);
        ResourceFdLoader resourceFdLoader = new ResourceFdLoader(applicationContext);
        DrawableResourceLoader drawableResourceLoader = new DrawableResourceLoader(applicationContext);
        // Each resource loader is registered for both Integer.TYPE and Integer.class, so a
        // primitive int model and a boxed Integer model both find it.
        registry.appendModelLoader(Integer.TYPE, InputStream.class, resourceStreamLoader);
        registry.appendModelLoader(Integer.class, InputStream.class, resourceStreamLoader);
        registry.appendModelLoader(Integer.TYPE, AssetFileDescriptor.class, resourceFdLoader);
        registry.appendModelLoader(Integer.class, AssetFileDescriptor.class, resourceFdLoader);
        registry.appendModelLoader(Integer.TYPE, Drawable.class, drawableResourceLoader);
        registry.appendModelLoader(Integer.class, Drawable.class, drawableResourceLoader);
        registry.appendModelLoader(Uri.class, InputStream.class, new UriStreamLoader(applicationContext));
        registry.appendModelLoader(Uri.class, AssetFileDescriptor.class, new AssetFileDescriptorResourceLoaderFactory(applicationContext));
        ResourceUriLoader resourceUriLoader = new ResourceUriLoader(resources);
        ResourceFdLoader2 resourceFdLoader2 = new ResourceFdLoader2(resources);
        ResourceLoaderFactory resourceLoaderFactory = new ResourceLoaderFactory(resources);
        // A second set of Integer loaders, built from Resources, covers Uri, AssetFileDescriptor
        // and InputStream. They sit after the context-based loaders above for the same pairs.
        registry.appendModelLoader(Integer.class, Uri.class, resourceUriLoader);
        registry.appendModelLoader(Integer.TYPE, Uri.class, resourceUriLoader);
        registry.appendModelLoader(Integer.class, AssetFileDescriptor.class, resourceFdLoader2);
        registry.appendModelLoader(Integer.TYPE, AssetFileDescriptor.class, resourceFdLoader2);
        registry.appendModelLoader(Integer.class, InputStream.class, resourceLoaderFactory);
        registry.appendModelLoader(Integer.TYPE, InputStream.class, resourceLoaderFactory);
        // String and Uri models get several InputStream loaders, each added as a separate entry.
        // The LoaderFactory variants are told apart only by their int argument.
        registry.appendModelLoader(String.class, InputStream.class, new ResourceFactoryImpl(0));
        registry.appendModelLoader(Uri.class, InputStream.class, new ResourceFactoryImpl(0));
        registry.appendModelLoader(String.class, InputStream.class, new LoaderFactory(6));
        registry.appendModelLoader(String.class, ParcelFileDescriptor.class, new LoaderFactory(5));
        registry.appendModelLoader(String.class, AssetFileDescriptor.class, new LoaderFactory(4));
        // Asset loaders use the context's AssetManager. The content loaders from 211 to 213 share
        // the ContentResolver fetched at 144.
        registry.appendModelLoader(Uri.class, InputStream.class, new AssetLoaderFactory(applicationContext.getAssets()));
        registry.appendModelLoader(Uri.class, AssetFileDescriptor.class, new AssetFdLoaderFactory(applicationContext.getAssets()));
        registry.appendModelLoader(Uri.class, InputStream.class, new ContextUriLoader.Factory(applicationContext));
        registry.appendModelLoader(Uri.class, InputStream.class, new ContextUriLoader2.Factory(applicationContext));
        registry.appendModelLoader(Uri.class, InputStream.class, new LocalUriLoader(applicationContext));
        registry.appendModelLoader(Uri.class, ParcelFileDescriptor.class, new LocalFdUriLoader(applicationContext));
        registry.appendModelLoader(Uri.class, InputStream.class, new ContentUriLoader(contentResolver));
        registry.appendModelLoader(Uri.class, ParcelFileDescriptor.class, new ContentFdLoader(contentResolver));
        registry.appendModelLoader(Uri.class, AssetFileDescriptor.class, new ContentAssetFdLoader(contentResolver));
        registry.appendModelLoader(Uri.class, InputStream.class, new LoaderFactory(8));
        registry.appendModelLoader(URL.class, InputStream.class, new LoaderFactory(7));
        // Uri models can also load to a File through UriModelLoader.
        registry.appendModelLoader(Uri.class, File.class, new UriModelLoader.UriLoaderFactory(applicationContext));
        registry.appendModelLoader(OpaqueModel.class, InputStream.class, new ResourceFactoryImpl(1));
        // Byte arrays load to either a ByteBuffer or an InputStream, using different LoaderFactory
        // variants.
        registry.appendModelLoader(byte[].class, ByteBuffer.class, new LoaderFactory(1));
        registry.appendModelLoader(byte[].class, InputStream.class, new LoaderFactory(2));
        registry.appendModelLoader(Uri.class, Uri.class, LoaderFactory.DEFAULT_INSTANCE);
        registry.appendModelLoader(Drawable.class, Drawable.class, LoaderFactory.DEFAULT_INSTANCE);
        registry.appendDecoder("legacy_append", Drawable.class, Drawable.class, new ResourceDecoderFactory(2));
        // Transcoders turn a decoded Bitmap into a BitmapDrawable with resources, or into bytes
        // with the JPEG-configured object.
        registry.appendTranscoder(Bitmap.class, BitmapDrawable.class, new BitmapDrawableTranscoder(resources));
        registry.appendTranscoder(Bitmap.class, byte[].class, bitmapDrawableEncoder);
        // The Drawable-to-bytes transcoder combines the bitmap pool, the bitmap byte transcoder
        // and legacyGifEncoder. legacyGifEncoder is also the GlideBitmapBundle transcoder on the
        // next line.
        registry.appendTranscoder(Drawable.class, byte[].class, new PrecompEntry(bitmapPool, bitmapDrawableEncoder, legacyGifEncoder));
        registry.appendTranscoder(GlideBitmapBundle.class, byte[].class, legacyGifEncoder);
        // A further ByteBuffer decoder with SizeStrategy2(4) is added under "legacy_append". It is
        // registered for Bitmap output and wrapped for BitmapDrawable output.
        BitmapResourceDecoder legacyByteBufferDecoder = new BitmapResourceDecoder(bitmapPool, new SizeStrategy2(4));
        registry.appendDecoder("legacy_append", ByteBuffer.class, Bitmap.class, legacyByteBufferDecoder);
        registry.appendDecoder("legacy_append", ByteBuffer.class, BitmapDrawable.class, new DecoderWrapper(resources, legacyByteBufferDecoder));
        // Any element in manifestModules makes the method throw the exception built by
        // MessageFormats.iteratorCastError. Only an empty list lets the build continue.
        Iterator it = manifestModules.iterator();
        if (it.hasNext()) {
            throw MessageFormats.iteratorCastError(it);
        }
        // The generated module runs after every default, so what it registers joins a registry
        // that already holds all of the above. A null module is skipped.
        if (annotationGeneratedModule != null) {
            annotationGeneratedModule.registerComponents(applicationContext, glide, registry);
        }
        return registry;
    }
}
