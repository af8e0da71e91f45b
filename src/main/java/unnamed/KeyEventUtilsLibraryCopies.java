package unnamed;

// Pieces of library internals that were copied into KeyEventUtils, moved here because they need
// the libraries' internal classes, which the app's code does not build, and nothing in the app
// calls them: jackson-databind's type resolution context's getAdapter (KeyEventUtils no longer
// implements TypeProvider for it), Glide's BitmapDrawable encoder (kind 2, built only by the
// registry copy GlideRegistryFactory, which nothing calls; KeyEventUtils no longer implements
// ResultResolver), emoji2's glyph checker (the CachedPoint constructor, the span
// delete on a key press and matchGlyph) and kotlinx-coroutines' flow transform (KeyEventUtils no
// longer implements Transformer). This file stays out of the build (see README).

import com.fasterxml.jackson.databind.JavaType;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.regex.Matcher;
import androidx.room.RoomDatabase;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class KeyEventUtilsLibraryCopies implements TypeProvider {
    public Object payload;
    public Object extra;

    @Override
    public JavaType getAdapter(Type v) {
        return ((TypeResolver) payload).resolve(null, v, (TypeContext) extra);
    }

    // From KeyEventUtils, unchanged (emoji2 glyph checking and the coroutines flow transform);
    // kind 4 was the glyph-matching role.
    public int kind;

    /**
     * Constructor for glyph matching; the deserializer is not kept.
     */
    public KeyEventUtilsLibraryCopies(CachedPoint point, BundleDeserializer deserializer, GlyphChecker glyphChecker) {
        this.kind = 4;
        this.payload = point;
        this.extra = glyphChecker;
    }

    /**
     * Deletes the {@link GlyphSpan} at the cursor.
     */
    public static boolean deleteSpan(Editable editable, KeyEvent event, boolean forwardDelete) {
        // Only unmodified key presses are handled here. With any modifier this returns false and
        // leaves the event to other handlers.
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor is handled; a range selection falls through to false.
        if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            GlyphSpan[] spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan.class);
            if (spans != null && spans.length > 0) {
                for (GlyphSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    // Forward delete removes a span starting at the cursor, and backward delete
                    // removes one ending there. A cursor strictly inside removes the whole span
                    // either way: span [3,5) with backward delete at 5 deletes 3..5.
                    if (forwardDelete && spanStart == selectionStart
                            || !forwardDelete && spanEnd == selectionStart
                            || selectionStart > spanStart && selectionStart < spanEnd
                    ) {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Object transform(FlowEmitter emitter, Continuation continuation) {
        TransformingCollector collector = new TransformingCollector(emitter, (SuspendFunction) this.extra);
        Object access = ((Transformer) this.payload).transform(collector, continuation);
        // The suspension marker passes through untouched; only synchronous completion returns the
        // unit value.
        if (access == CoroutineMarkers.COROUTINE_SUSPENDED) {
            return access;
        }
        return UnitValue2.INSTANCE;
    }

    public boolean matchGlyph(CharSequence s, int begin, int end, GlyphMetadata metadata) {
        // glyphState caches the result: 0 means not yet checked, 1 means no glyph and 2 means a
        // glyph exists. The paint check therefore runs once per metadata item.
        if (metadata.glyphState == 0) {
            GlyphChecker emojiHelper = (GlyphChecker) extra;
            MetadataTable emojiMetadata = metadata.getMetadataItem();
            int id_offset = emojiMetadata.offset(8);
            if (id_offset != 0) {
                ByteBuffer byteBuffer = ((ByteBuffer) emojiMetadata.buffer);
                int i = id_offset + emojiMetadata.position;
                byteBuffer.getShort(i);
            }
            ThreadLocal threadLocal = GlyphChecker.builderCache;
            // The builder is per thread and reused, so it is cleared before each sequence is
            // copied in.
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (begin < end) {
                char charAt = s.charAt(begin);
                sb.append(charAt);
                begin++;
            }
            TextPaint textPaint = emojiHelper.textPaint;
            String sequence = sb.toString();
            int glyphLevel = GlyphSupport.LEVEL;
            boolean hasGlyph = GlyphChecks.hasGlyph(textPaint, sequence);
            metadata.glyphState = hasGlyph ? 2 : 1;
        }
        return metadata.glyphState == 2;
    }



    // From KeyEventUtils, unchanged (Glide's BitmapDrawable encoder, kind 2).
    @Override
    public int resolve(Options options) {
        return 2;
    }

    @Override
    public boolean writeBitmap(Object data, File file, Options options) {
        Bitmap bitmap = ((BitmapDrawable) ((ResourceHandle) data).get()).getBitmap();
        BitmapResource bitmapResource = new BitmapResource((BitmapPool) payload, bitmap);
        return ((BitmapFileEncoder) extra).writeBitmap(bitmapResource, file, options);
    }

}
