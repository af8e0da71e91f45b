/*
 * Holds two loosely typed slots, payload and extra, whose meaning depends on the kind tag chosen
 * by the constructor or factory that created the object. Each method casts the slots to the types
 * that its own kind expects, so it must only be called on an object built for that kind. Kind 9
 * gathers name=value strings for toString, kind 3 handles dialog results for a selection, the
 * create factory sets up a display-name query, and kind 1 splits a PFB byte array into a record
 * body and a table of record sizes. Casting an object built for a different kind fails with
 * ClassCastException.
 */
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
public class KeyEventUtils implements Listener, ReportEvent, UseCaseCallback {
    /**
     * Gives the type byte that each of the three PFB records must carry, indexed by record
     * position.
     */
    public static final int[] RECORD_TYPES = {1, 2, 1};
    /**
     * Fixed at construction and read by toString to choose its output format.
     */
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

    /**
     * Kind 9 keeps the described object in extra and starts an empty list that addParam fills.
     */
    public KeyEventUtils(Object v) {
        this.kind = 9;
        this.extra = v;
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
        // The identity-backed set compares its elements by reference, so two equal but distinct
        // objects are both kept.
        Set set = Collections.newSetFromMap(new IdentityHashMap());
        CommonUtils3.requireNonNullNamed(set, "newSetFromMap(IdentityHashMap())");
        this.extra = set;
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

    public static KeyEventUtils create(Context context, Uri uri) {
        KeyEventUtils js = new KeyEventUtils(11);
        js.payload = context;
        js.extra = uri;
        return js;
    }

    /**
     * Needs a kind-9 object. String.valueOf turns a null value into the text null, so
     * addParam(null, "x") adds x=null.
     */
    public void addParam(Object value, String name) {
        ArrayList params = (ArrayList) this.payload;
        String valueText = String.valueOf(value);
        int nameLength = name.length();
        // The capacity is sized exactly for name, "=" and value, so the builder never grows.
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
        if (!empty) {
            ArrayList selectItems = (ArrayList) payload;
            // An empty selection returns before the dismiss at the end, so the dialog stays open
            // in that case.
            if (selectItems.isEmpty()) {
                Logger4.info("ShowListToolBarControl", "onEditDialogBtnPositive selected item set is empty.");
                return;
            }
            // The subtype is 4 on the auto-collect tab and 0 otherwise, and it is passed to the
            // async search.
            int folderSubType = 0;
            if (controller.viewModel.autoCollectMode) {
                folderSubType = 4;
            }

            Logger4.debug("ShowListToolBarControl", "mIsAutoCollectTab :  " + controller.viewModel.autoCollectMode + " folderSubType : " + folderSubType);
            Scheduler config = Schedulers.DEFAULT;
            Observable observable = CollectManager2.instance.searchItemsAsync(folderSubType, s, selectItems);
            CallbackDispatcher callback = new CallbackDispatcher(this, 22);
            ErrorConsumer error = FieldElement.ERROR_HANDLER;
            Action2 action = FieldElement.EMPTY_ACTION;
            CallbackObserver observer = new CallbackObserver(callback, error,  action);
            observable.subscribe(observer);
            // Stores the subscribed observer on the controller, so the controller can reach the
            // running search later.
            controller.pendingTask = observer;
        }
        // This is reached both when the text is empty and after a search has started.
        controller.dialog.dismiss();
    }


    // 获取文件名
    public String queryDisplayName() {
        // Needs an object from create, with a Context in payload and a Uri in extra.
        ContentResolver resolver = ((Context) this.payload).getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(((Uri) this.extra), new String[]{"_display_name"}, null, null, null);
            // Returns null when there is no row or the column is null. A failed query is logged
            // and also gives null.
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

    /**
     * Parses the three records of a PFB file into one byte array and stores each record's size.
     *
     * @param bytes the full content of a PFB file
     * @throws IOException if anything goes wrong
     */
    public void parsePfb(byte[] bytes) throws IOException {
        // Each record has a 6-byte header: a marker byte, a type byte and four size bytes. Three
        // records therefore need at least 18 bytes.
        if (bytes.length < 18) {
            throw new IOException("PFB header missing");
        }

        final ByteArrayInputStream input = new ByteArrayInputStream(bytes);

        // Only record bodies are copied, so the buffer is the input length minus the three 6-byte
        // headers. A 1018-byte file gives a 1000-byte buffer.
        payload = new byte[bytes.length - 18];

        int type;
        int recordSize;
        int readIndex = 0;
        // Keeps the declared size of each record, in file order.
        extra = new int[3];
        for (int recordIndex = 0; recordIndex < 3; recordIndex++) {
            if (input.read() != 0x80) {
                throw new IOException("Start marker missing");
            }
            type = input.read();
            if (type != RECORD_TYPES[recordIndex]) {
                throw new IOException("Incorrect record type");
            }

            // record size is stored little-endian
            recordSize = input.read() + (input.read() << 8) + (input.read() << 16) + (input.read() << 24);
            if (recordSize < 0) {
                throw new IOException(MiscUtils2.concatIntString(recordSize, "PFB record size is negative: "));
            }
            ((int[]) extra)[recordIndex] = recordSize;
            byte[] item = (byte[]) payload;
            // When the input is exactly 18 bytes, the buffer is empty and this check throws on the
            // first record.
            if (readIndex >= item.length)
                throw new EOFException("attempted to read past EOF");
            // Rejects a declared size larger than the space left in the buffer. Otherwise the bulk
            // read would overflow the array.
            if (recordSize > item.length - readIndex)
                throw new EOFException(MessageFormats.buildMessage(recordSize, "attempted to read ", readIndex, " bytes at position ", " into array of size ")
                        .append(((byte[]) payload).length).append(", but only space for ").append(((byte[]) payload).length - readIndex).append(" bytes left").toString());
            // The read may return fewer bytes than recordSize. readIndex moves by the count
            // actually read, while extra keeps the declared size.
            int byteRead = input.read(item, readIndex, recordSize);
            if (byteRead < 0) throw new EOFException();
            readIndex += byteRead;
        }
    }

    @Override
    public void onSuccess(Bundle resultData) {
        // Kind 13 (CloudAccountHelper): payload is the StateHolder callback, extra the StatusDispatcher.
        StatusDispatcher statusDispatcher = (StatusDispatcher) extra;

        TaskExecutor precompEntry = statusDispatcher.detachedTasks;
        // Hands the result on through the dispatcher's task executor instead of using it on the
        // calling thread.
        precompEntry.post(new DispatchRunnable2(precompEntry, (StateHolder) payload, resultData, 17));
    }


    @Override
    public String toString() {
        // Kind 6 gives LangSysRecord[langSysTag=<payload>]. Any kind other than 6 or 9 falls back
        // to Object.toString.
        switch (kind) {
            case 6:
                return MiscUtils.concat3("LangSysRecord[langSysTag=", (String) payload, "]");
            case 9:
                StringBuilder builder = new StringBuilder(100);
                builder.append(extra.getClass().getSimpleName());
                builder.append('{');
                ArrayList params = (ArrayList) this.payload;
                int size = params.size();
                // With params a=1 and b=2 on a Foo, the output is Foo{a=1, b=2}.
                for (int i = 0; i < size; i++) {
                    builder.append((String) params.get(i));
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
