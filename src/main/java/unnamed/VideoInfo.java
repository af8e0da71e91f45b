/*
 * Video record with an id, a list of URLs, a source, a picture and a creation time in
 * milliseconds, converted to and from JSON. fromJson and toJson use the same five keys, so a
 * record written by toJson reads back with the same values, except that null strings come back
 * empty and empty URLs are dropped.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoInfo {
    private static final String TAG = "VideoInfo";

    public String videoId;
    public List<String> videoUrlList = new ArrayList<>();
    public String source;
    public String picture;
    /**
     * Defaults to construction time; fromJson replaces it whenever the JSON holds createTime.
     */
    public long createTime = System.currentTimeMillis();

    public VideoInfo() {
    }

    public static VideoInfo fromJson(String jsonStr) {
        // Null input, empty input and malformed JSON all return null instead of throwing.
        if (jsonStr == null || jsonStr.isEmpty()) {
            Log.w(TAG, "fromJson: jsonStr is empty");
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            VideoInfo info = new VideoInfo();
            info.videoId = json.optString("videoId", "");
            info.source = json.optString("source", "");
            info.picture = json.optString("picture", "");
            // Missing string keys become empty strings, and a missing createTime falls back to the
            // current time.
            info.createTime = json.optLong("createTime", System.currentTimeMillis());

            // Without a videoUrlList array the default empty list is kept; with one, empty entries
            // are skipped, so ["a","","b"] gives [a, b].
            JSONArray urlArray = json.optJSONArray("videoUrlList");
            if (urlArray != null) {
                info.videoUrlList = new ArrayList<>();
                for (int i = 0; i < urlArray.length(); i++) {
                    String url = urlArray.optString(i, "");
                    if (!url.isEmpty()) {
                        info.videoUrlList.add(url);
                    }
                }
            }
            return info;
        } catch (JSONException e) {
            Log.e(TAG, "fromJson failed", e);
            return null;
        }
    }

    public final String toJson() {
        try {
            JSONObject json = new JSONObject();
            // Null strings are written as empty strings, so every key is always present in the
            // output.
            json.put("videoId", videoId != null ? videoId : "");
            json.put("videoUrlList", new JSONArray(videoUrlList));
            json.put("source", source != null ? source : "");
            json.put("picture", picture != null ? picture : "");
            json.put("createTime", createTime);
            return json.toString();
        } catch (JSONException e) {
            Log.e(TAG, "toJson failed", e);
            // On a JSON error an empty object is returned instead of null.
            return "{}";
        }
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public final String toString() {
        return "VideoInfo{" +
                "videoId='" + videoId + '\'' +
                ", videoUrlList=" + videoUrlList +
                ", source='" + source + '\'' +
                ", picture='" + picture + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
