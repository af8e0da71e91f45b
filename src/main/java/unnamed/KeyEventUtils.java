package unnamed;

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
/**
 * One class serves several roles, and kind records which constructor built it. Each method casts
 * payload and extra to the types for its role, so calling it on an instance of another kind fails
 * with ClassCastException.
 */
public class KeyEventUtils implements ResultResolver, Listener, Transformer, ReportEvent, Callback {
    /**
     * These are the expected type bytes for the three PFB records, in order.
     */
    public static final int[] RECORD_TYPES = {1, 2, 1};
    public final int kind;
    public Object payload;
    public Object extra;

    public KeyEventUtils(int v1) {
        this.kind = v1;
    }

    public KeyEventUtils(int v1, Object v2, Object v3) {
        this.kind = v1;
        this.payload = v2;
        this.extra = v3;
    }

    public KeyEventUtils(Object v) {
        this.kind = 9;
        this.extra = v;
        // For kind 9, payload collects "name=value" strings that toString joins inside braces.
        this.payload = new ArrayList();
    }

    public KeyEventUtils(AppDatabase_Impl database) {
        this.kind = 0;
        this.payload = database;
        this.extra = new ScheduleRemindInserter(database, 3);
    }

    public KeyEventUtils(RoomDatabase database) {
        this.kind = 7;
        CommonUtils3.requireNonNullParameter(database, "database");
        this.payload = database;
        // Membership uses reference identity, not equals.
        Set set = Collections.newSetFromMap(new IdentityHashMap());
        CommonUtils3.requireNonNullNamed(set, "newSetFromMap(IdentityHashMap())");
        this.extra = set;
    }

    /**
     * Constructor for glyph matching; the deserializer is not kept.
     */
    public KeyEventUtils(CachedPoint point, BundleDeserializer deserializer, GlyphChecker glyphChecker) {
        this.kind = 4;
        this.payload = point;
        this.extra = glyphChecker;
    }

    /**
     * Constructor for parsing an existing byte[].
     *
     * @param fontBytes a byte[] containing the font program
     * @throws IOException if the font could not be parsed
     */
    public KeyEventUtils(byte[] fontBytes) throws IOException {
        this.kind = 1;
        parsePfb(fontBytes);
    }

    public KeyEventUtils(Matcher pattern, CharSequence input) {
        this.kind = 8;
        CommonUtils3.requireNonNullParameter(input, "input");
        this.payload = pattern;
    }

    public KeyEventUtils(SelectionToolBarController controller, ArrayList selectedItems) {
        this.kind = 3;
        this.extra = controller;
        this.payload = selectedItems;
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

    public static KeyEventUtils create(Context context, Uri uri) {
        KeyEventUtils js = new KeyEventUtils(11);
        js.payload = context;
        js.extra = uri;
        return js;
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

    public void addParam(Object value, String name) {
        ArrayList params = (ArrayList) this.payload;
        String valueText = String.valueOf(value);
        int nameLength = name.length();
        // The capacity is exact: name, "=", value. For example, "id" and 42 give 2+1+2 = 5.
        StringBuilder builder = new StringBuilder(nameLength + 1 + valueText.length());
        builder.append(name);
        builder.append("=");
        builder.append(valueText);
        params.add(builder.toString());
    }

    @Override
    public void onSuccess() {
        ((SelectionToolBarController) extra).dialog.dismiss();
    }

    @Override
    public void onError(String s) {
        boolean empty = TextUtils.isEmpty(s);
        SelectionToolBarController controller = (SelectionToolBarController) extra;
        // An empty name skips folder creation, but the dialog is still dismissed below.
        if (!empty) {
            ArrayList selectItems = (ArrayList) payload;
            if (selectItems.isEmpty()) {
                Logger4.info("ShowListToolBarControl", "onEditDialogBtnPositive selected item set is empty.");
                return;
            }
            int folderSubType = 0;
            // Subtype 4 marks folders made from the auto-collect tab; every other folder gets 0.
            if (controller.viewModel.autoCollectTab) {
                folderSubType = 4;
            }

            Logger4.debug("ShowListToolBarControl", "mIsAutoCollectTab :  " + controller.viewModel.autoCollectTab + " folderSubType : " + folderSubType);
            ConfigBase config = Schedulers.a;
            Observable observable = CollectManager2.instance.addFolder(folderSubType, s, selectItems);
            CallbackDispatcher callback = new CallbackDispatcher(this, 22);
            ErrorConsumer error = FieldElement.ERROR_HANDLER;
            Action2 action = FieldElement.EMPTY_ACTION;
            CallbackObserver observer = new CallbackObserver(callback, error,  action);
            observable.l(observer);
            controller.currentTask = observer;
        }
        controller.dialog.dismiss();
    }


    // 获取文件名
    public String queryDisplayName() {
        ContentResolver resolver = ((Context) this.payload).getContentResolver();
        Cursor cursor = null;
        try {
            // A null cursor or any query failure is logged and yields null.
            cursor = resolver.query(((Uri) this.extra), new String[]{"_display_name"}, null, null, null);
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            GraphicsUtils.closeQuietly(cursor);
        }
        return null;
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


    @Override
    public int resolve(Options options) {
        return 2;
    }

    /**
     * Parses the three records of a PFB file into one byte array and stores each record's size.
     *
     * @param bytes the full content of a PFB file
     * @throws IOException if anything goes wrong
     */
    public void parsePfb(byte[] bytes) throws IOException {
        // Each of the three records has a 6-byte header: 0x80, a type byte and a 4-byte size. The
        // data alone is therefore length minus 18, so a 1018-byte file leaves 1000 bytes.
        if (bytes.length < 18) {
            throw new IOException("PFB header missing");
        }

        final ByteArrayInputStream input = new ByteArrayInputStream(bytes);

        payload = new byte[bytes.length - 18];

        int type;
        int recordSize;
        int readIndex = 0;
        extra = new int[3];
        for (int recordIndex = 0; recordIndex < 3; recordIndex++) {
            // Every record must open with the 0x80 marker.
            if (input.read() != 0x80) {
                throw new IOException("Start marker missing");
            }
            type = input.read();
            if (type != RECORD_TYPES[recordIndex]) {
                throw new IOException("Incorrect record type");
            }

            // record size is stored little-endian
            recordSize = input.read() + (input.read() << 8) + (input.read() << 16) + (input.read() << 24);
            // A set top bit in the fourth size byte makes the sum negative, and that is rejected.
            // The bytes 10 27 00 00 (hex) give 10000.
            if (recordSize < 0) {
                throw new IOException(MiscUtils2.concatIntString(recordSize, "PFB record size is negative: "));
            }
            ((int[]) extra)[recordIndex] = recordSize;
            byte[] item = (byte[]) payload;
            if (readIndex >= item.length)
                throw new EOFException("attempted to read past EOF");
            // A record must fit in the space left after earlier records.
            if (recordSize > item.length - readIndex)
                throw new EOFException(MessageFormats.buildMessage(recordSize, "attempted to read ", readIndex, " bytes at position ", " into array of size ")
                        .append(((byte[]) payload).length).append(", but only space for ").append(((byte[]) payload).length - readIndex).append(" bytes left").toString());
            // The read may return fewer bytes than requested, so the offset advances by the actual
            // count, while extra keeps the declared size.
            int byteRead = input.read(item, readIndex, recordSize);
            if (byteRead < 0) throw new EOFException();
            readIndex += byteRead;
        }
    }

    @Override
    public void onSuccess(Bundle resultData) {
        StateHolder stateHolder = (StateHolder) extra;

        PrecompEntry precompEntry = (PrecompEntry) stateHolder.value;
        ((Handler) precompEntry.handler).post(new DispatchRunnable2(precompEntry, (PendingRequest) payload, resultData, 17));
    }


    @Override
    public boolean writeBitmap(Object data, File file, Options options) {
        Bitmap bitmap = ((BitmapDrawable) ((ResourceHandle) data).get()).getBitmap();
        BitmapResource bitmapResource = new BitmapResource((BitmapPool) payload, bitmap);
        return ((BitmapFileEncoder) extra).writeBitmap(bitmapResource, file, options);
    }

    @Override
    public String toString() {
        // Only kinds 6 and 9 have custom text; every other kind uses the default form.
        switch (kind) {
            case 6:
                return MiscUtils.concat3("LangSysRecord[langSysTag=", (String) payload, "]");
            case 9:
                StringBuilder builder = new StringBuilder(100);
                builder.append(extra.getClass().getSimpleName());
                builder.append('{');
                ArrayList params = (ArrayList) this.payload;
                int size = params.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) params.get(i));
                    // The separator goes between items only, with none after the last.
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                builder.append('}');
                return builder.toString();
        }
        return super.toString();
    }
}
