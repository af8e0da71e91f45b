package unnamed;

// A piece of library internals that was copied into KeyEventUtils, moved here because it needs
// jackson-databind's internal type resolver, which the app's code does not build, and nothing in the
// app calls it: the type resolution context's getAdapter (KeyEventUtils no longer implements
// TypeProvider for it). This file stays out of the build (see README).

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
}
