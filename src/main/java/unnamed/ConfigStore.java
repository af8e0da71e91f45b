package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AI edit ability switches of the gallery configuration, the fixed viewing conditions of the
 * colour appearance model, small collection helpers and the log calls of the message and app
 * capability clients. A call without a tag logs under "AppMcpService".
 */
public final class ConfigStore {
    /** D65 white point in XYZ, Y = 100. */
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    /** XYZ to the cone responses of CAM16. */
    public static final float[][] XYZ_TO_RGB = {
        {0.401288f, 0.650173f, -0.051461f},
        {-0.250268f, 1.204414f, 0.045854f},
        {-0.002079f, 0.048952f, 0.953127f}};

    /** Whether the device supports AI editing; null until the gallery configuration is read. */
    public static volatile Boolean aiEditSupport;

    /** Whether AI editing is switched on; null until it is known. */
    public static volatile Boolean aiEditEnabled;

    private static final String DEFAULT_TAG = "AppMcpService";

    /**
     * Reads the gallery configuration (gallery_config.json, lines joined): its cloudAIEdit flag
     * sets whether AI editing is supported and switched on. Text that is not a JSON object leaves
     * both false, so the configuration is not read again.
     */
    public static void parseParams(String json) {
        boolean support = false;
        try {
            support = new JSONObject(json).optBoolean("cloudAIEdit", false);
        } catch (JSONException e) {
            Log.e("AiEditParam", "parseParams json error");
        }
        aiEditSupport = support;
        aiEditEnabled = support;
    }

    private ConfigStore() {
    }

    /**
     * The relative luminance of the mid-grey background (L* = 50), Y = 100 for white.
     */
    public static float backgroundY() {
        double lightness = 50.0;
        double fy = (lightness + 16.0) / 116.0;
        return (float) (lightness > 8.0 ? fy * fy * fy * 100.0 : lightness / 903.2962962 * 100.0);
    }

    public static <T> void addIfNotNull(Collection<T> collection, T element) {
        if (element != null) {
            collection.add(element);
        }
    }

    /**
     * Returns the list in its smallest form: the empty list, a one-element list, or the list
     * itself trimmed to its size.
     */
    public static <T> List<T> compact(ArrayList<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                list.trimToSize();
                return list;
        }
    }

    public static void log(String message) {
        Logger4.print(Log.INFO, DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void info(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void logError(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    /**
     * Whether an item of this type opens in the app's own preview screen. Media files (2, 3) and
     * web links (5, 12) open through their viewer or browser instead.
     */
    public static boolean isPreviewType(int itemType) {
        return itemType != 2 && itemType != 3 && itemType != 5 && itemType != 12;
    }

}
