/*
 * A Glide ResourceDecoder with three behaviours chosen by kind, where the meaning of wrapped and
 * context depends on that kind. Kind 0 delegates to a wrapped decoder and wraps its result with
 * the Resources held in context. Kind 1 accepts android.resource URIs, decodes them to a drawable
 * and converts that using the BitmapPool in context. Any other kind decodes an InputStream through
 * a DecoderRegistry. The stream is made rewindable and wrapped in a pooled exception-catching
 * stream, and the pooled wrapper and any buffer this call created are given back in finally.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;
public final class DecoderWrapper implements ResourceDecoder {

    public final int kind;

    /**
     * 包装的解码器
     */
    public final Object wrapped;

    public final Object context;

    public DecoderWrapper(int switchingField, Object wrapped, Object context) {
        this.kind = switchingField;
        this.wrapped = wrapped;
        this.context = context;
    }

    /**
     * Fixes kind 0, so wrapped must be a decoder and context the Resources used to wrap its
     * output.
     */
    public DecoderWrapper(Resources res, ResourceDecoder wrapped) {
        kind = 0;
        this.context = res;
        this.wrapped = wrapped;
    }


    @Override
    public final boolean handles(Object source, Options options)
            throws IOException {
        switch (this.kind) {
            case 0:
                //调用包装的解码器的handles方法
                return ((ResourceDecoder) this.wrapped).handles(source, options);
            case 1:
                // Only the URI scheme is compared; a source that is not a Uri fails the cast.
                return "android.resource".equals(((Uri) source).getScheme());
            default:
                //source为输入流对象
                InputStream is = (InputStream) source;
                // Stream kinds accept any source without reading from it.
                return true;
        }
    }

    @Override
    public final ResourceHandle decode(Object source, int width, int height,
                            Options options) throws IOException {
        switch (this.kind) {
            case 0:
                ResourceHandle decodedHandle = ((ResourceDecoder) this.wrapped).decode(source, width, height, options);
                // A null from the delegate passes through as null instead of being wrapped.
                if (decodedHandle != null) {
                    return new BitmapResource((Resources) this.context, decodedHandle);
                }
                return null;
            case 1:
                //source是uri引用，比如以android.resource://开头
                Uri uri = (Uri) source;
                UriDrawableDecoder uriDecoder = (UriDrawableDecoder) this.wrapped;
                ResourceHandle drawableHandle = uriDecoder.decodeUri(uri, options);
                // A null drawable handle yields null; otherwise the drawable is turned into a
                // bitmap resource at the requested size.
                if (drawableHandle != null) {
                    return FileUtils3.drawableToBitmapResource((BitmapPool)this.context,
                            (Drawable) ((DrawableResource) drawableHandle).get(), width, height);
                }
                return null;
            default:
                //source是输入流对象
                break;
        }

        InputStream is = (InputStream) source;

        ResourceHandle res = null;
        //是否需要回收
        boolean needToRecycle = false;

        RewindableBufferedStream rewindStream;
        // An existing RewindableBufferedStream is reused without taking ownership; otherwise one
        // backed by the ArrayPool in context is created and marked for release.
        if (is instanceof RewindableBufferedStream) {
            rewindStream = (RewindableBufferedStream) is;
        } else {
            ArrayPool rewindOverflowPoolArray = (ArrayPool) this.context;
            rewindStream = new RewindableBufferedStream(is, rewindOverflowPoolArray);
            needToRecycle = true;
        }


        //从对象池中复用一个包装流对象，池为空时新建
        ArrayDeque pool = ExceptionCatchingStream.POOL;
        ExceptionCatchingStream pooled;
        // The pool is a shared static deque, so both taking and returning lock on it.
        synchronized (pool) {
            pooled = (ExceptionCatchingStream) pool.poll();
        }
        // An empty pool yields null from poll, and a fresh wrapper is built instead.
        ExceptionCatchingStream exceptionCatchingInputStream = pooled == null ? new ExceptionCatchingStream() : pooled;
        exceptionCatchingInputStream.wrapped = rewindStream;
        MarkEnforcingStream markEnforcingStream = new MarkEnforcingStream(exceptionCatchingInputStream);
        // Built over both the rewindable stream and the exception wrapper, and handed to the
        // registry with the reader.
        sInputStream_extracter sInputStreamExtracter = new sInputStream_extracter(9, rewindStream, exceptionCatchingInputStream);

        try {
            DecoderRegistry registry = (DecoderRegistry) this.wrapped;
            ArrayList parsers = registry.parsers;
            ArrayPool arrayPool = registry.arrayPool;
            StreamImageReader reader = new StreamImageReader();
            // These checks throw before any decoding if the registry lacks its array pool or
            // parsers.
            Checks.checkNotNull(arrayPool, "Argument must not be null");
            reader.arrayPool = arrayPool;
            Checks.checkNotNull(parsers, "Argument must not be null");
            reader.parsers = parsers;
            reader.rewinder = new StreamRewinder(markEnforcingStream, arrayPool);
            res = registry.decodeFromGlueLoadPath(
                    reader, width, height, options, sInputStreamExtracter);
            return res;
        } finally {
            // The finally block runs on success and failure and clears the recorded exception and
            // stream, so the next borrower starts empty and the pool keeps no stream alive.
            exceptionCatchingInputStream.exception = null;
            exceptionCatchingInputStream.wrapped = null;
            synchronized (pool) {
                pool.offer(exceptionCatchingInputStream);
            }
            // Only a stream this call created is released; a caller's own rewindable stream is
            // left alone.
            if (needToRecycle) {
                rewindStream.release();
            }
        }
    }
}
