/*
 * Gathers standalone helpers behind one abstract class: HTTP response log text, a glide
 * cross-fade, a ByteBuffer-to-file writer, supertype listing, conversion of boxed values and
 * primitive arrays into constant values, a JSON point reader and PKCS7-style block padding.
 * formatLog is the one entry that chains others, building the status line itself and then calling
 * appendHeaders and readBody as the log level asks. toConstant and toDataList call each other:
 * toConstant routes primitive arrays to toDataList, which converts each element back through
 * toConstant. The other methods stand alone and share no instance state.
 */
package unnamed;

// Pieces of library internals that were copied into ObjectCache, moved here because they need
// kotlin-reflect's internal classes, which the app's code does not build, and nothing in the app
// calls them: the supertype neighbours of a descriptor (ObjectCache no longer implements
// SuperTypeProvider for it) and the constant value factory (toConstant, toDataList). This file stays
// out of the build (see README).
// Also Bouncy Castle's PKCS7 block padding (setRandom, encryptBlock, decryptBlock; ObjectCache no
// longer implements CipherEngine and PaddingCodec for it; only the library's padded cipher copies take
// one) and lottie's point parser (readPoint; no longer ValueDecoder).
// Also, with nothing in the app making the kinds or calling them: kotlin-reflect's lock monitor, the
// network kit's response log formatter (formatLog, appendHeaders, readBody over okhttp/okio
// internals: Response.sentAt, the gzip source; no HttpLogInterceptor calls it), glide's cross-fade
// transition (applyTransition), its ByteBuffer encoder (handleFile; GlideRegistryFactory's kind 12 is
// a glide copy), recycle and provide; ObjectCache no longer implements TypeHierarchy, ValueFactory,
// ResultMapper (its map was never there), ValueProvider, Recyclable or FileCallback.

import android.app.Notification;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import com.hihonor.android.app.CapsuleData;
import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.business.bill.bean.BlackItem;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.bumptech.glide.load.Options;
import okio.Buffer;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ObjectCacheLibraryCopies implements SuperTypeProvider, ValueDecoder, CipherEngine, PaddingCodec, TypeHierarchy, FileCallback, ValueFactory, ResultMapper, ValueProvider, Recyclable {
    public int kind;

    // One ReentrantMonitor created when the class loads and shared by every instance of every
    // subclass.
    public static final ReentrantMonitor monitor = new ReentrantMonitor();
    // Writes one "name: value" line per header in header order, e.g. Content-Type text/plain and
    // Content-Length 5 become "Content-Type: text/plain\nContent-Length: 5\n"; the lines are
    // gathered in sb2 and appended to sb in one call.
    public static void appendHeaders(StringBuilder sb, Headers headers) {
        StringBuilder sb2 = new StringBuilder();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            sb2.append(headers.name(i));
            sb2.append(": ");
            sb2.append(headers.value(i));
            sb2.append("\n");
        }
        sb.append(sb2.toString());
    }

    // When CursorUtil.isGzipped accepts the content type, the whole body is buffered, and with z
    // set it is inflated and given a prefix with its compressed size; otherwise the first 64 bytes
    // decide whether it is text at all. The charset comes from the content type, falling back to
    // UTF-8.
    public static String readBody(ResponseBody httpResponseBody, boolean z) throws IOException {
        MediaType contentType = httpResponseBody.contentType();
        BufferedSource source = httpResponseBody.source();
        String str = "";
        Buffer buffer;
        if (contentType != null && CursorUtil.isGzipped(contentType)) {
            // Asks the source to buffer the entire body, so buffer holds every byte before it is
            // read.
            source.request(Long.MAX_VALUE);
            buffer = source.buffer();
            if (z) {
                long j = buffer.size();
                GzipInflatingSource gzipSource = null;
                try {
                    // Inflates from a clone, so the bytes in the source's own buffer stay in place
                    // for whoever reads the response body afterwards.
                    gzipSource = new GzipInflatingSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzipSource);
                } catch (Throwable th) {
                    if (gzipSource != null) {
                        gzipSource.close();
                    }
                    throw th;
                }
                gzipSource.close();
                // j was taken before inflating, so the prefix gives the compressed size: 120
                // gzipped bytes give "<120-gzipped-byte-body>: " before the inflated text.
                str = "<" + j + "-gzipped-byte-body>: ";
            }
        } else {
            // Only 64 bytes are buffered for the plaintext test, so a binary body is never loaded
            // in full; just the notice string comes back.
            source.request(64L);
            if (!CursorUtil.isPlaintext(source.buffer())) {
                return "<body is binary, omitted>";
            }
            source.request(Long.MAX_VALUE);
            buffer = source.buffer();
        }
        // A null content type, or one without a charset, decodes as UTF-8.
        Charset charset = contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8);
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        // Reads a clone, since readString consumes what it reads; the source buffer keeps the
        // body.
        return StringFormatter.startBuilder(str).append(buffer.clone().readString(charset)).toString();
    }

    @Override
    public boolean applyTransition(Object obj, Target2 target2) {
        Drawable drawable = (Drawable) obj;
        Drawable currentDrawable = target2.getCurrentDrawable();
        if (currentDrawable == null) {
            // Without a current drawable, a ColorDrawable of 0 (fully transparent) is the starting
            // layer, so the new image fades in from nothing.
            currentDrawable = new ColorDrawable(0);
        }
        Drawable drawable2 = currentDrawable;
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // With cross-fade on, the first layer fades out while the second fades in, rather than
        // staying drawn beneath it.
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(300);
        target2.setDrawable(transitionDrawable);
        return true;
    }

    @Override
    public void recycle(Object obj) {
    }

    @Override
    public Object provide() {
        // Each call returns a new DefaultValueHolder; none is reused.
        return new DefaultValueHolder();
    }

    // NONE gives an empty string; every other level gives the status line, HEADERS and BODY add
    // the headers, and only BODY adds the body text. A 200 reply that took 35 ms reads "<--200
    // <url> (OK 35ms)".
    public String formatLog(HttpLogLevel httpLogLevel, Response response) {
        if (httpLogLevel == HttpLogLevel.NONE) {
            return "";
        }
        boolean z = httpLogLevel == HttpLogLevel.BODY;
        boolean z2 = z || httpLogLevel == HttpLogLevel.HEADERS;
        StringBuilder sb = new StringBuilder();
        // The time is the gap between the request being sent and the response arriving, as okhttp
        // records both in milliseconds.
        long j = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        sb.append("<--").append(response.code()).append(' ').append(response.request().url()).append(" (").append(response.message()).append(' ').append(j).append("ms)\n");
        if (z2) {
            appendHeaders(sb, response.headers());
        }
        if (z) {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                // Without a body the text ends after the headers, with no body line and no
                // trailing newline.
                return sb.toString();
            }
            // The Content-Encoding header is compared without regard to case, so "GZIP" also makes
            // readBody inflate.
            boolean equalsIgnoreCase = "gzip".equalsIgnoreCase(response.header("Content-Encoding"));
            String str = "<Body is omitted>";
            try {
                // When reading fails with an IOException, the placeholder "<Body is omitted>"
                // stays as the body line.
                str = readBody(responseBody, equalsIgnoreCase);
            } catch (IOException unused) {
            }
            sb.append(str);
            sb.append('\n');
        }
        return sb.toString();
    }

    @Override
    public boolean handleFile(Object obj, File file, Options decodeOptions) {
        boolean z;
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBufferIo.writeBuffer(byteBuffer, file);
            z = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            z = false;
        }
        return z;
    }

    @Override
    public Iterable getSuperTypes(Object obj) {
        StateNode stateNode = (StateNode) obj;
        int i = ResolverConstants.SUPERTYPES_FLAG;
        Collection<?> supertypes = stateNode.getDispatcher().getSupertypes();
        CommonUtils3.requireNonNullNamed(supertypes, "getSupertypes(...)");
        return new ConcatIterable(SequenceUtils.mapLazy(CollectionUtils3.asSequence((Iterable) supertypes), MappingFunctions.TO_SUPERTYPE), 1);
    }

    // Converts each element through toConstant with no module, dropping elements whose type
    // toConstant does not handle. With a module descriptor the list is typed through the module's
    // resolveType for the array kind; without one a DescriptorResolver carries a KindFunction for
    // that kind.
    public ModuleArrayValueHolder toDataList(List list, ModuleDescriptor moduleDescriptor, ArrayKind arrayKind) {
        Iterable iterable = (Iterable) CollectionUtils3.asIterable(list);
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Elements are converted without the module descriptor even when one was given, so
            // nested arrays always take the DescriptorResolver branch.
            KeyedValue data = toConstant(it.next(), null);
            if (data != null) {
                arrayList.add(data);
            }
        }
        return moduleDescriptor != null ? new ModuleArrayValue(arrayList, moduleDescriptor.getModule().resolveType(arrayKind)) : new DescriptorResolver(arrayList, new KindFunction(arrayKind, 4));
    }

    // Boxed primitives and strings become single constants; Float, Double and Boolean all map to
    // NumericConstant. Primitive arrays are boxed into a list and passed to toDataList with their
    // element kind, so int[]{4, 5} gives two IntTypeProvider values of kind INT.
    public KeyedValue toConstant(Object obj, ModuleDescriptor moduleDescriptor) {
        Object fieldAccess;
        if (obj instanceof Byte) {
            fieldAccess = new ByteConstant(((Number) obj).byteValue());
        } else if (obj instanceof Short) {
            fieldAccess = new ShortConstant(((Number) obj).shortValue());
        } else if (obj instanceof Integer) {
            fieldAccess = new IntTypeProvider(((Number) obj).intValue());
        } else if (obj instanceof Long) {
            fieldAccess = new LongConstant(((Number) obj).longValue());
        } else if (obj instanceof Character) {
            fieldAccess = new CharConstant(Objects.requireNonNull((Character) obj));
        } else if (obj instanceof Float) {
            fieldAccess = new NumericConstant(((Number) obj).floatValue());
        } else if (obj instanceof Double) {
            fieldAccess = new NumericConstant(((Number) obj).doubleValue());
        } else if (obj instanceof Boolean) {
            fieldAccess = new NumericConstant(Objects.requireNonNull((Boolean) obj));
        } else if (obj instanceof String) {
            String value = (String) obj;
            CommonUtils3.requireNonNullParameter(value, "value");
            fieldAccess = new StringConstant(value);
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            CommonUtils3.requireNonNullParameter(bytes, "<this>");
            // An empty array stays the shared empty list, a single element becomes a one-element
            // list, and longer arrays are boxed into a new ArrayList of exact size; every array
            // branch below follows the same three cases.
            List values = EmptyListHolder.EMPTY_LIST;
            if (bytes.length == 1) {
                values = ListUtils.listOf(bytes[0]);
            } else if (bytes.length > 1) {
                ArrayList boxed = new ArrayList(bytes.length);
                for (byte element : bytes) {
                    boxed.add(Byte.valueOf(element));
                }
                values = boxed;
            }
            fieldAccess = toDataList(values, moduleDescriptor, ArrayKind.BYTE);
        } else if (obj instanceof short[]) {
            short[] shorts = (short[]) obj;
            CommonUtils3.requireNonNullParameter(shorts, "<this>");
            List values = EmptyListHolder.EMPTY_LIST;
            if (shorts.length == 1) {
                values = ListUtils.listOf(shorts[0]);
            } else if (shorts.length > 1) {
                ArrayList boxed = new ArrayList(shorts.length);
                for (short element : shorts) {
                    boxed.add(Short.valueOf(element));
                }
                values = boxed;
            }
            fieldAccess = toDataList(values, moduleDescriptor, ArrayKind.SHORT);
        } else if (obj instanceof int[]) {
            int[] ints = (int[]) obj;
            CommonUtils3.requireNonNullParameter(ints, "<this>");
            List values = EmptyListHolder.EMPTY_LIST;
            if (ints.length == 1) {
                values = ListUtils.listOf(ints[0]);
            } else if (ints.length > 1) {
                ArrayList boxed = new ArrayList(ints.length);
                for (int element : ints) {
                    boxed.add(Integer.valueOf(element));
                }
                values = boxed;
            }
            fieldAccess = toDataList(values, moduleDescriptor, ArrayKind.INT);
        } else if (obj instanceof long[]) {
            long[] longs = (long[]) obj;
            CommonUtils3.requireNonNullParameter(longs, "<this>");
            List values = EmptyListHolder.EMPTY_LIST;
            if (longs.length == 1) {
                values = ListUtils.listOf(longs[0]);
            } else if (longs.length > 1) {
                ArrayList boxed = new ArrayList(longs.length);
                for (long element : longs) {
                    boxed.add(Long.valueOf(element));
                }
                values = boxed;
            }
            fieldAccess = toDataList(values, moduleDescriptor, ArrayKind.LONG);
        } else if (obj instanceof char[]) {
            char[] chars = (char[]) obj;
            CommonUtils3.requireNonNullParameter(chars, "<this>");
            List values = EmptyListHolder.EMPTY_LIST;
            if (chars.length == 1) {
                values = ListUtils.listOf(chars[0]);
            } else if (chars.length > 1) {
                ArrayList boxed = new ArrayList(chars.length);
                for (char element : chars) {
                    boxed.add(Character.valueOf(element));
                }
                values = boxed;
            }
            fieldAccess = toDataList(values, moduleDescriptor, ArrayKind.CHAR);
        } else if (obj instanceof float[]) {
            float[] floats = (float[]) obj;
            CommonUtils3.requireNonNullParameter(floats, "<this>");
            List values = EmptyListHolder.EMPTY_LIST;
            if (floats.length == 1) {
                values = ListUtils.listOf(floats[0]);
            } else if (floats.length > 1) {
                ArrayList boxed = new ArrayList(floats.length);
                for (float element : floats) {
                    boxed.add(Float.valueOf(element));
                }
                values = boxed;
            }
            fieldAccess = toDataList(values, moduleDescriptor, ArrayKind.FLOAT);
        } else if (obj instanceof double[]) {
            double[] doubles = (double[]) obj;
            CommonUtils3.requireNonNullParameter(doubles, "<this>");
            List values = EmptyListHolder.EMPTY_LIST;
            if (doubles.length == 1) {
                values = ListUtils.listOf(doubles[0]);
            } else if (doubles.length > 1) {
                ArrayList boxed = new ArrayList(doubles.length);
                for (double element : doubles) {
                    boxed.add(Double.valueOf(element));
                }
                values = boxed;
            }
            fieldAccess = toDataList(values, moduleDescriptor, ArrayKind.DOUBLE);
        } else if (obj instanceof boolean[]) {
            boolean[] booleans = (boolean[]) obj;
            CommonUtils3.requireNonNullParameter(booleans, "<this>");
            List values = EmptyListHolder.EMPTY_LIST;
            if (booleans.length == 1) {
                values = ListUtils.listOf(booleans[0]);
            } else if (booleans.length > 1) {
                ArrayList boxed = new ArrayList(booleans.length);
                for (boolean element : booleans) {
                    boxed.add(Boolean.valueOf(element));
                }
                values = boxed;
            }
            fieldAccess = toDataList(values, moduleDescriptor, ArrayKind.BOOLEAN);
        } else {
            // Null becomes a NullableAnyTypeValue; any other unhandled type yields null, which
            // toDataList then drops.
            fieldAccess = obj == null ? new NullableAnyTypeValue(null) : null;
        }
        return (KeyedValue) fieldAccess;
    }

    @Override
    public void setRandom(SecureRandom secureRandom) {
    }

    @Override
    public Object readPoint(JsonReader2 jsonReader2, float scale) throws JsonEncodingException {
        int g = jsonReader2.peek();
        if (g == 1) {
            return ValueReader.readPoint(jsonReader2, scale);
        }
        if (g == 3) {
            return ValueReader.readPoint(jsonReader2, scale);
        }
        if (g == 7) {
            PointF pointF = new PointF(((float) jsonReader2.nextDouble()) * scale, ((float) jsonReader2.nextDouble()) * scale);
            while (jsonReader2.hasNext()) {
                jsonReader2.skipValue();
            }
            return pointF;
        }
        throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(StringUtils3.jsonTokenName(g)));
    }

    @Override
    public int encryptBlock(int i, byte[] bArr) {
        byte length = (byte) (bArr.length - i);
        while (i < bArr.length) {
            bArr[i] = length;
            i++;
        }
        return length;
    }

    @Override
    public int decryptBlock(byte[] bArr) throws ProcessingException3 {
        // The last byte, read unsigned, is the pad count; start is where the padding would begin.
        byte b = bArr[bArr.length - 1];
        int count = b & 255;
        int start = bArr.length - count;
        // The sign bit is set when the count is 0 or larger than the block, which makes start
        // negative; e.g. a count of 20 in a 16-byte block gives start -4.
        int failed = ((count - 1) | start) >> 31;
        // Constant-time check that every padding byte equals the pad count
        for (int i3 = 0; i3 < bArr.length; i3++) {
            // The mask is all ones only for indices at or after start, so just the padding bytes
            // are compared with b; a block ending in three bytes of 3 checks indices 13 to 15 of
            // 16.
            failed |= (bArr[i3] ^ b) & ~((i3 - start) >> 31);
        }
        if (failed == 0) {
            // The returned count is the number of padding bytes to strip from the end of the
            // block.
            return count;
        }
        throw new ProcessingException3("pad block corrupted");
    }
}
