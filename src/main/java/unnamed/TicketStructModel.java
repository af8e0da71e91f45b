/*
 * Builds a flat record of strings from a JSON object keyed by fixed literal names. fromJson always
 * reads three keys into category, subCategory and source. The category value then picks one of
 * three branches, and inside each branch the subcategory value decides which further keys fill
 * title, name, address, times, seat or room. Unmatched categories or subcategories are logged
 * through Logger4.i and leave those fields unset. getDisplayTitle reads the finished record.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class TicketStructModel {
    /**
     * Every field is a nullable string; fields that a branch does not assign stay null, so a
     * record with an unknown category holds only category, subCategory and source.
     */
    public String address;
    public String category;
    public String endTime;
    public String name;
    public String roomNumber;
    public String seat;
    public String source;
    public String startTime;
    public String subCategory;
    public String title;

    /**
     * Each lookup uses optString, which gives an empty string rather than an exception for an
     * absent key, so a sparse object still yields a model with some fields empty.
     */
    public static TicketStructModel fromJson(JSONObject object) {
        int subType;
        TicketStructModel model = new TicketStructModel();
        // These three reads run for every input before any branching, so even records that match
        // no branch carry their category and source.
        model.category = object.optString("\u8bb0\u5fc6\u7c7b\u578b");
        model.subCategory = object.optString("\u8bb0\u5fc6\u5b50\u7c7b");
        model.source = object.optString("\u5e94\u7528\u6765\u6e90");
        if ("\u7968\u636e".equals(model.category)) {
            // Maps the subcategory text to an index from 0 to 5 so the second switch can pick the
            // fields; text matching none of the six literals becomes -1. Because optString does
            // not return null, the string switch never receives a null value here.
            switch (model.subCategory) {
                default: {
                    subType = -1;
                    break;
                }
                case "\u706b\u8f66\u7968\u9884\u7ea6\u62a2\u7968": {
                    subType = 5;
                    break;
                }
                case "\u6f14\u5531\u4f1a\u95e8\u7968": {
                    subType = 4;
                    break;
                }
                case "\u8d5b\u4e8b\u95e8\u7968": {
                    subType = 3;
                    break;
                }
                case "\u666f\u533a\u95e8\u7968": {
                    subType = 2;
                    break;
                }
                case "\u7535\u5f71\u7968": {
                    subType = 1;
                    break;
                }
                case "\u97f3\u4e50\u4f1a\u95e8\u7968": {
                    subType = 0;
                }
            }
            // Each index reads its own set of keys: index 1 fills title, address, roomNumber, seat
            // and both times, while index 5 fills title, name, both times and seat but no address.
            switch (subType) {
                default: {
                    // Index -1 lands here, and the record is returned with only the three common
                    // fields set.
                    Logger4.i("TicketStructModel", "parse unknown subCategory:" + model.subCategory);
                    break;
                }
                case 5: {
                    model.title = object.optString("\u8f66\u6b21");
                    model.name = object.optString("\u4e58\u8f66\u4eba");
                    model.startTime = object.optString("\u62a2\u7968\u5f00\u542f\u65f6\u95f4");
                    model.endTime = object.optString("\u51fa\u884c\u65e5\u671f");
                    object.optString("\u59cb\u53d1\u5730");
                    object.optString("\u76ee\u7684\u5730");
                    model.seat = object.optString("\u5ea7\u4f4d");
                    break;
                }
                case 4: {
                    model.title = object.optString("\u6f14\u5531\u4f1a\u540d\u79f0");
                    model.address = object.optString("\u6f14\u5531\u4f1a\u5730\u5740");
                    model.seat = object.optString("\u5ea7\u4f4d");
                    model.startTime = object.optString("\u5f00\u573a\u65f6\u95f4");
                    model.endTime = object.optString("\u7ed3\u675f\u65f6\u95f4");
                    break;
                }
                case 3: {
                    model.title = object.optString("\u8d5b\u4e8b\u540d\u79f0");
                    model.name = object.optString("\u59d3\u540d");
                    model.address = object.optString("\u8d5b\u4e8b\u5730\u5740");
                    model.seat = object.optString("\u5ea7\u4f4d");
                    model.startTime = object.optString("\u5f00\u573a\u65f6\u95f4");
                    model.endTime = object.optString("\u7ed3\u675f\u65f6\u95f4");
                    break;
                }
                case 2: {
                    model.title = object.optString("\u666f\u533a\u540d\u79f0");
                    model.name = object.optString("\u59d3\u540d");
                    model.address = object.optString("\u666f\u533a\u5730\u5740");
                    model.startTime = object.optString("\u5f00\u653e\u65f6\u95f4");
                    model.endTime = object.optString("\u7ed3\u675f\u65f6\u95f4");
                    break;
                }
                case 1: {
                    model.title = object.optString("\u7535\u5f71\u540d\u79f0");
                    // Prefixes a fixed label only when the title is non-empty and lacks a marker
                    // substring: a title that already contains the marker is kept, and an empty
                    // title stays empty instead of becoming just the label.
                    if (!TextUtils.isEmpty(model.title) && !model.title.contains("\u89c2\u5f71")) {
                        model.title = "\u89c2\u5f71\uff1a" + model.title;
                    }
                    model.address = object.optString("\u5f71\u9662\u5730\u5740");
                    model.roomNumber = object.optString("\u5385\u53f7");
                    model.seat = object.optString("\u5ea7\u4f4d");
                    model.startTime = object.optString("\u5f00\u573a\u65f6\u95f4");
                    model.endTime = object.optString("\u7ed3\u675f\u65f6\u95f4");
                    break;
                }
                case 0: {
                    model.title = object.optString("\u97f3\u4e50\u4f1a\u540d\u79f0");
                    model.address = object.optString("\u97f3\u4e50\u4f1a\u5730\u5740");
                    model.seat = object.optString("\u5ea7\u4f4d");
                    model.startTime = object.optString("\u5f00\u573a\u65f6\u95f4");
                    model.endTime = object.optString("\u7ed3\u675f\u65f6\u95f4");
                }
            }
        } else if ("\u91cd\u8981\u65e5\u671f".equals(model.category)) {
            String subCategory = model.subCategory;
            // The literal tested first fills title, address, name and startTime. The second
            // literal fills only title, address and startTime, taking title from a different key.
            // Neither sets endTime or seat.
            if (!subCategory.equals("\u751f\u65e5")) {
                if (!subCategory.equals("\u7eaa\u5ff5\u65e5")) {
                    Logger4.i("TicketStructModel", "parse unknown subCategory:" + model.subCategory);
                } else {
                    model.title = object.optString("\u4e8b\u4ef6");
                    model.address = object.optString("\u5730\u70b9");
                    model.startTime = object.optString("\u65e5\u671f");
                }
            } else {
                model.title = object.optString("\u4e8b\u9879");
                model.address = object.optString("\u5730\u70b9");
                model.name = object.optString("\u59d3\u540d");
                model.startTime = object.optString("\u65e5\u671f");
            }
        } else if ("\u4e8b\u52a1".equals(model.category)) {
            // The third category maps three subcategory literals to indexes 0 to 2 and anything
            // else to -1; every match reads title from the same key.
            switch (model.subCategory) {
                default: {
                    subType = -1;
                    break;
                }
                case "\u5b66\u4e60": {
                    subType = 2;
                    break;
                }
                case "\u51fa\u884c": {
                    subType = 1;
                    break;
                }
                case "\u4f11\u5047": {
                    subType = 0;
                }
            }
            // Index 0 reads start and end times without a place, index 2 reads a place and a start
            // time only, and index 1 reads place, start and end.
            switch (subType) {
                default: {
                    Logger4.i("TicketStructModel", "parse unknown subCategory:" + model.subCategory);
                    break;
                }
                case 0: {
                    model.title = object.optString("\u4e8b\u9879");
                    model.startTime = object.optString("\u5f00\u59cb\u65f6\u95f4");
                    model.endTime = object.optString("\u7ed3\u675f\u65f6\u95f4");
                    break;
                }
                case 2: {
                    model.title = object.optString("\u4e8b\u9879");
                    model.address = object.optString("\u5730\u70b9");
                    model.startTime = object.optString("\u5f00\u59cb\u65f6\u95f4");
                    break;
                }
                case 1: {
                    model.title = object.optString("\u4e8b\u9879");
                    model.address = object.optString("\u5730\u70b9");
                    model.startTime = object.optString("\u5f00\u59cb\u65f6\u95f4");
                    model.endTime = object.optString("\u7ed3\u675f\u65f6\u95f4");
                }
            }
        } else {
            // Reached for any category matching none of the three literals; no further keys are
            // read.
            Logger4.i("TicketStructModel", "parse unknown category:" + model.category);
        }
        return model;
    }

    /**
     * Falls back to subCategory whenever StringUtils2.isEmpty reports title empty, so a record
     * whose branch left title unset can still show its subcategory text.
     */
    public final String getDisplayTitle() {
        if (StringUtils2.isEmpty(this.title)) {
            return this.subCategory;
        }
        return this.title;
    }
}
