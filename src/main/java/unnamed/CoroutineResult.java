package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Small helpers reached under this name: the view lookup of the generated view bindings (over
 * androidx.viewbinding.ViewBindings), id checks, random delays and item descriptions.
 */
public final class CoroutineResult {
    private CoroutineResult() {
    }

    /** The view of this id at or below rootView, or null. */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** A device, node or cloud id is usable when it is not empty or blank. */
    public static boolean isValidId(String id) {
        return id != null && !id.trim().isEmpty();
    }

    /** A random int from min up to, not including, max. */
    public static int nextInt(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    /** The file name of path, without its extension unless withExtension. */
    public static String fromPath(String path, boolean withExtension) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return withExtension || dot <= 0 ? name : name.substring(0, dot);
    }

    /** The text itself, or "" for null. */
    public static String fromText(String text) {
        return text == null ? "" : text;
    }

    /** The number in value, or 0 when it is missing or not a number. */
    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
