/*
 * Search record whose constructor fixes the type: 0 for a bare keyword, 1 with a count, 2 with a
 * validity value, 3 from a KeyValueHolder. toString renders the fields as a JSON object.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;

public class SearchCondition {
    public long Valid;
    public long timestamp;
    public String keyword;
    public String packageLabel;
    public Bitmap icon;
    public final KeyValueHolder keyValueHolder;
    public int count;
    public final int type;

    public SearchCondition(String str, int i) {
        this.packageLabel = "";
        this.keyword = str;
        this.Valid = 0;
        this.keyValueHolder = null;
        this.count = i;
        this.type = 1;
    }

    /**
     * Overloads pick by argument type: ("a", 5) runs the int form with type 1, while ("a", 5L)
     * runs this form with type 2 and count 0.
     */
    public SearchCondition(String str, long j) {
        this.packageLabel = "";
        this.keyword = str;
        this.Valid = j;
        this.keyValueHolder = null;
        this.type = 2;
    }

    /**
     * The keyword comes from the holder's name; Valid and count keep their zero defaults.
     */
    public SearchCondition(KeyValueHolder keyValueHolder) {
        this.packageLabel = "";
        this.keyword = keyValueHolder.name;
        this.keyValueHolder = keyValueHolder;
        this.type = 3;
    }

    public SearchCondition(String str) {
        this.packageLabel = "";
        this.keyword = str;
        this.Valid = 0;
        this.keyValueHolder = null;
        this.count = 0;
        this.type = 0;
    }

    @Override
    public final String toString() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyword", this.keyword);
        // time_millis is read from the clock at each call, not from the timestamp field, and the
        // icon is left out.
        jsonObject.addProperty("time_millis", Long.valueOf(System.currentTimeMillis()));
        jsonObject.addProperty("package_label", this.packageLabel);
        jsonObject.addProperty("limit_time", Long.valueOf(this.Valid));
        jsonObject.addProperty("count", Integer.valueOf(this.count));
        jsonObject.addProperty("type", Integer.valueOf(this.type));
        return jsonObject.toString();
    }
}
