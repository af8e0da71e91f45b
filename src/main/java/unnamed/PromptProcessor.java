package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the streamed chunks of a JSON summary answer ({"Title":..,"Describe":..,"Keywords":..})
 * into the Describe text shown while the answer is still arriving. promptBuffer holds every chunk
 * so far, tempBuffer the Describe text read from it, and outputBuffer the part of it that is ready
 * to show: the last holdBack characters stay back while the value is still open, so an escape
 * sequence split between chunks is never shown half.
 */
public final class PromptProcessor {
    private static final String KEY = "\"Describe\"";

    public final int holdBack;

    public PromptProcessor(int holdBack) {
        this.holdBack = holdBack;
    }

    /**
     * Adds one chunk and returns the text ready to show with the next chunk index. A request whose
     * callback has been replaced since it started (callbackHash) no longer updates the text.
     */
    public Pair<String, Integer> processPrompt(String chunk, String type, StringBuilder promptBuffer, StringBuilder outputBuffer,
            StringBuilder tempBuffer, int chunkIndex, String uuid, StringResultCallback callback, int callbackHash, boolean pending) {
        promptBuffer.append(chunk);
        if (System.identityHashCode(callback) != callbackHash) {
            Logger4.info(type, "processPrompt: callback changed for " + uuid);
            return new Pair<>(outputBuffer.toString(), chunkIndex);
        }
        String text = promptBuffer.toString();
        int key = text.indexOf(KEY);
        int colon = key < 0 ? -1 : text.indexOf(':', key + KEY.length());
        int open = colon < 0 ? -1 : text.indexOf('"', colon + 1);
        if (open < 0) {
            return new Pair<>(outputBuffer.toString(), chunkIndex + 1);
        }
        tempBuffer.setLength(0);
        boolean closed = false;
        for (int i = open + 1; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                closed = true;
                break;
            }
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                if (next == 'u') {
                    // A unicode escape split between chunks waits for its four hex digits.
                    if (i + 4 >= text.length()) {
                        break;
                    }
                    tempBuffer.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    tempBuffer.append(next == 'n' ? '\n' : next == 't' ? '\t' : next);
                }
            } else {
                tempBuffer.append(c);
            }
        }
        int ready = closed ? tempBuffer.length() : Math.max(0, tempBuffer.length() - holdBack);
        outputBuffer.setLength(0);
        outputBuffer.append(tempBuffer, 0, ready);
        return new Pair<>(outputBuffer.toString(), chunkIndex + 1);
    }

    /** Hands the text ready so far to the callback, once there is any. */
    public static void reportProgress(String type, StringBuilder outputBuffer, int chunkIndex, StringResultCallback callback, String uuid, boolean pending) {
        if (callback == null || outputBuffer.length() == 0) {
            return;
        }
        Logger4.debug(type, "reportProgress: chunk " + chunkIndex + " of " + uuid);
        callback.onProgress(outputBuffer.toString());
    }

    /** True when the text parses as a JSON object or array. */
    public static boolean isValidJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            if (text.trim().startsWith("[")) {
                new JSONArray(text);
            } else {
                new JSONObject(text);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
