package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.EOFException;
import java.io.File;

import okio.Buffer;

/**
 * Column lookups of the DAOs (over Room's androidx.room.util.CursorUtil) and a few small helpers
 * that callers reach under this name.
 */
public final class CursorUtil {
    /** Package of the caller that the account flow last served. */
    public static String currentPackage;

    private CursorUtil() {
    }

    /** Index of the column, also found when the cursor names it `name` or table.name. */
    public static int getColumnIndex(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndex(cursor, name);
    }

    /** As {@link #getColumnIndex}, but throws IllegalArgumentException when there is no such column. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int o(Cursor cursor, String name) {
        return getColumnIndexOrThrow(cursor, name);
    }

    /** Deletes the file if it is there; false when it stays. */
    public static boolean delete(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /** 0 without a connection, 1 on Wi-Fi, 2 on mobile data, 3 on any other transport. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 2 : 3;
    }

    /** The system property as a boolean, or the default when it is not set. */
    public static boolean getBooleanProperty(String name, boolean defaultValue) {
        String value = System.getProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** True when the first 16 code points of the buffer (read from a copy) hold no control characters but whitespace. */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            buffer.copyTo(prefix, 0, Math.min(buffer.size(), 64));
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
