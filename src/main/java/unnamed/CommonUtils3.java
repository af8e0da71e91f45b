package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.bouncycastle.math.raw.Nat;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Reader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Null and state checks with the messages of Kotlin's generated code, null-safe comparisons, JSON
 * parsing through Gson and org.json, the word arithmetic of the elliptic-curve code (handed on to
 * BouncyCastle's Nat) and the AI key checks.
 */
public abstract class CommonUtils3 {
    protected CommonUtils3() {
    }

    /**
     * Drops the frames of className and everything above them from the throwable's stack trace,
     * so that it starts at the code that made the failing call.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }

    private static <T extends Throwable> T sanitize(T throwable) {
        return sanitizeStackTrace(throwable, CommonUtils3.class.getName());
    }

    /**
     * Throws the NullPointerException of a null argument, naming the method that received it.
     */
    private static void throwParameterIsNull(String paramName) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String name = CommonUtils3.class.getName();
        int index = 0;
        while (!stackTrace[index].getClassName().equals(name)) {
            index++;
        }
        while (stackTrace[index].getClassName().equals(name)) {
            index++;
        }
        StackTraceElement caller = stackTrace[index];
        throw sanitize(new NullPointerException("Parameter specified as non-null is null: method "
            + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName));
    }

    public static void requireNonNullParameter(Object value, String paramName) {
        if (value == null) {
            throwParameterIsNull(paramName);
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throwParameterIsNull(paramName);
        }
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throwParameterIsNull(paramName);
        }
    }

    public static void checkNotNull(Object value) {
        requireNonNull(value);
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw sanitize(new NullPointerException());
        }
    }

    /**
     * Returns value, or throws a NullPointerException with the given message when it is null.
     */
    public static <T> T requireNonNullMessage(T value, String message) {
        if (value == null) {
            throw sanitize(new NullPointerException(message));
        }
        return value;
    }

    /**
     * Returns the value of a Java call that Kotlin code expects to be non-null, or throws naming
     * the expression.
     */
    public static <T> T requireNonNullNamed(T value, String expression) {
        if (value == null) {
            throw sanitize(new NullPointerException(expression + " must not be null"));
        }
        return value;
    }

    public static <T> T requireNonNullValue(T value, String expression) {
        return requireNonNullNamed(value, expression);
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void throwLateinitNotInitialized(String propertyName) {
        throw sanitize(new kotlin.UninitializedPropertyAccessException(
            "lateinit property " + propertyName + " has not been initialized"));
    }

    /**
     * True when both are null, or when first equals second.
     */
    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int compareInts(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int[] bigIntegerToIntArray(int bits, BigInteger value) {
        return Nat.fromBigInteger(bits, value);
    }

    public static long[] bigIntegerToLongArray(int bits, BigInteger value) {
        return Nat.fromBigInteger64(bits, value);
    }

    public static long[] fromBigInteger(int bits, BigInteger value) {
        return Nat.fromBigInteger64(bits, value);
    }

    /**
     * Adds word to the len-word number z and returns the carry out of its top word.
     */
    public static int incrementFirstWord(int len, int word, int[] z) {
        return Nat.addWordTo(len, word, z);
    }

    /**
     * Adds one to z from word position on and returns the carry out of word len - 1.
     */
    public static int incrementFromFromZeroLen(int len, int position, int[] z) {
        return Nat.incAt(len, z, position);
    }

    /**
     * Subtracts one from z from word position on and returns the borrow (0 or -1).
     */
    public static int decrementFromFromZeroLen(int len, int position, int[] z) {
        return Nat.decAt(len, z, position);
    }

    /**
     * Writes x shifted up one bit, with bit 0 taken from the low bit of carryIn, to z, and returns
     * the bit shifted out.
     */
    public static int shiftLeftOneArray(int len, int carryIn, int[] x, int[] z) {
        return Nat.shiftUpBit(len, x, carryIn, z);
    }

    /**
     * Returns -1 when x is below y and 0 otherwise, comparing the len words unsigned.
     */
    public static int subtractArraysHigh(int[] x, int[] y, int len) {
        return Nat.lessThan(len, x, y);
    }

    public static int incrementRange(int len, int position, int[] z) {
        return Nat.incAt(len, z, position);
    }

    /**
     * Adds the 33-bit value x to z and returns the carry.
     */
    public static int addToArrayWithCarry(int len, int x, int[] z) {
        return Nat.add33To(len, x, z);
    }

    /**
     * Subtracts the 33-bit value x from z and returns the borrow.
     */
    public static int decrementPair(int len, int x, int[] z) {
        return Nat.sub33From(len, x, z);
    }

    public static boolean isOne(int len, int[] x) {
        return Nat.isOne(len, x);
    }

    /**
     * Writes x - y to z and returns the borrow (0 or -1).
     */
    public static int sub(int len, int[] x, int[] y, int[] z) {
        return Nat.sub(len, x, y, z);
    }

    /**
     * Starts the block as a coroutine of scope. Bit 1 of defaults takes the empty context in place
     * of context, bit 2 the default start in place of start, as in a call that leaves them out.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super Unit>, ?> block,
            int defaults) {
        CoroutineContext usedContext = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart usedStart = (defaults & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, usedContext, usedStart, block);
    }

    /**
     * Parses an org.json object; text that is empty or not an object gives an empty one.
     */
    public static JSONObject parseJsonObject(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                Logger4.error("JsonUtils", "parseJsonObject JSONException");
            }
        }
        return new JSONObject();
    }

    public static JSONObject parseJson(String json) {
        return parseJsonObject(json);
    }

    /**
     * Parses a Gson object; returns null when the text is empty or not an object.
     */
    public static JsonObject parseJsonObjectOrNull(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            Logger4.error("JsonUtils", "parseJsonObject JsonParseException");
            return null;
        }
    }

    public static Optional<JsonObject> parseJsonObjectOptional(String json) {
        return Optional.ofNullable(parseJsonObjectOrNull(json));
    }

    /**
     * Parses a Gson array; text that is empty or not an array gives an empty one.
     */
    public static JsonArray parseJsonArray(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonElement element = JsonParser.parseString(json);
                if (element.isJsonArray()) {
                    return element.getAsJsonArray();
                }
            } catch (JsonParseException e) {
                Logger4.error("JsonUtils", "parseJsonArray JsonParseException");
            }
        }
        return new JsonArray();
    }

    /**
     * Returns the string under key, or the default when the key is missing, null or not a
     * primitive.
     */
    public static String getStringOrDefault(JsonObject json, String key, String defaultValue) {
        JsonElement element = json.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        return element.getAsString();
    }

    /**
     * Returns the number under key, or the default when the key is missing, null or not a number.
     */
    public static double getDoubleOrDefault(JsonObject json, String key, double defaultValue) {
        JsonElement element = json.get(key);
        if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            return defaultValue;
        }
        return element.getAsDouble();
    }

    /**
     * Reads the JSON text into a bean of that type; empty text, bad JSON or a null result give
     * empty.
     */
    public static <T> Optional<T> parseJsonBean(Class<T> type, String json) {
        if (TextUtils.isEmpty(json)) {
            return Optional.empty();
        }
        try {
            return Optional.ofNullable(GsonHolder.gson.fromJson(json, type));
        } catch (JsonParseException e) {
            Logger4.error("JsonUtils", "parseJsonBean JsonParseException " + type.getSimpleName());
            return Optional.empty();
        }
    }

    /**
     * As parseJsonBean, but any failure of the conversion gives empty as well.
     */
    public static <T> Optional<T> parseJsonBeanIgnoreThrow(Class<T> type, String json) {
        try {
            return parseJsonBean(type, json);
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    public static <T> Optional<T> readJsonBean(Reader reader, Class<T> type) {
        try {
            return Optional.ofNullable(GsonHolder.gson.fromJson(reader, type));
        } catch (JsonParseException e) {
            Logger4.error("JsonUtils", "readJsonBean JsonParseException " + type.getSimpleName());
            return Optional.empty();
        }
    }

    /**
     * Reads a JSON array into a list of that element type; empty text or bad JSON give an empty
     * list.
     */
    public static <T> List<T> jsonToList(Class<T> type, String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<T> list = GsonHolder.gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
                if (list != null) {
                    return list;
                }
            } catch (JsonParseException e) {
                Logger4.error("JsonUtils", "jsonToList JsonParseException " + type.getSimpleName());
            }
        }
        return new ArrayList<>();
    }

    /**
     * Dismisses the dialog when it is showing.
     */
    public static void dismissDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The AI key is supported when the key app's metadata says so; the settings screen's lookup
     * reads it when nothing is stored yet under "ai_key_support".
     */
    public static boolean isMagicKeySupported() {
        return "true".equals(CollectCenterSettingForSettings.getAiKeySupport());
    }

    /**
     * The application of this process, or null before it is created.
     */
    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Returns the screen area of the AI key. The key's position is known only to the device, so
     * this gives null, and the recording overlay keeps its own layout.
     */
    public static Rect getKeyArea(Activity activity) {
        return null;
    }
}
