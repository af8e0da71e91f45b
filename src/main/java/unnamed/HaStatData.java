/*
 * Holds statistics for one process of one package on one day and serializes them two ways:
 * fillJson writes a JSON object and toContentValues writes a database row. Both embed
 * processInfoList as a JSON array string built by buildProcessInfoJson. equals matches records by
 * id once both ids are positive, and otherwise by their descriptive strings.
 */
package unnamed;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HaStatData extends BaseStatData {
    public String processName;
    public String packageName;
    public String sTimeDay;
    /**
     * Each entry is a StringTriple written out as appid, tag and initTimes; the list stays null
     * for records made by the second constructor.
     */
    public ArrayList processInfoList;

    public HaStatData(String str, String str2, String str3, String str4, String str5, long j, String str6, String str7, int i) {
        super(str4, str5, j);
        this.processName = str;
        this.packageName = str2;
        this.sTimeDay = str3;
        this.processInfoList = new ArrayList();
        StringTriple stringTriple = new StringTriple();
        stringTriple.first = str6;
        stringTriple.second = str7;
        // initTimes joins j and i with a dash, so j = 1700 and i = 3 give 1700-3; j is also passed
        // to the parent.
        stringTriple.third = j + "-" + i;
        this.processInfoList.add(stringTriple);
    }

    @Override
    public void fillJson(JSONObject jSONObject) throws JSONException {
        // id and creation time are written as strings here, whereas toContentValues stores
        // numbers, uses different keys for the time zone and versions, and adds _cTime, _sTime,
        // _state and _reqId instead of the id.
        jSONObject.put("haStatDataId", String.valueOf(this.id));
        jSONObject.put("haStatCreateTime", String.valueOf(this.createTime));
        jSONObject.put("haStatTimeZone", this.timeZone);
        jSONObject.put("_lib_ver", this.libVersion);
        jSONObject.put("_app_ver", this.appVersion);
        jSONObject.put("_packageName", this.packageName);
        jSONObject.put("_processName", this.processName);
        jSONObject.put("_sTimeDay", this.sTimeDay);
        jSONObject.put("_processInfo", buildProcessInfoJson().toString());
    }

    @Override
    public final ContentValues toContentValues(ContentValues contentValues) {
        // The passed object is cleared first, so earlier values are dropped before it is filled
        // and returned.
        contentValues.clear();
        contentValues.put("_sTimeDay", this.sTimeDay);
        contentValues.put("_cTime", Long.valueOf(this.createTime));
        contentValues.put("_sTime", Long.valueOf(this.sTime));
        contentValues.put("_sTimeZone", this.timeZone);
        contentValues.put("_sdkVersion", this.libVersion);
        contentValues.put("_appVersion", this.appVersion);
        contentValues.put("_packageName", this.packageName);
        contentValues.put("_state", Integer.valueOf(this.state));
        contentValues.put("_reqId", this.reqId);
        contentValues.put("_processName", this.processName);
        contentValues.put("_processInfo", buildProcessInfoJson().toString());
        return contentValues;
    }

    public final JSONArray buildProcessInfoJson() {
        JSONArray jSONArray = new JSONArray();
        try {
            // A null list yields an empty array; any exception while building ends the loop and
            // returns the entries added so far.
            if (this.processInfoList != null) {
                Iterator it = this.processInfoList.iterator();
                while (it.hasNext()) {
                    StringTriple stringTriple = (StringTriple) it.next();
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("appid", stringTriple.first);
                    jSONObject.put("tag", stringTriple.second);
                    jSONObject.put("initTimes", stringTriple.third);
                    jSONArray.put(jSONObject);
                }
            }
        } catch (Exception e) {
        }
        return jSONArray;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof HaStatData) {
            HaStatData haStatData = (HaStatData) o;
            long j = this.id;
            // If either id is zero or negative, equality compares day, package, process, time zone
            // and both versions instead of ids.
            if (j <= 0 || haStatData.id <= 0) {
                return (Objects.equals(this.sTimeDay, haStatData.sTimeDay)) && (Objects.equals(this.packageName, haStatData.packageName)) && (Objects.equals(this.processName, haStatData.processName)) && (Objects.equals(this.timeZone, haStatData.timeZone)) && (Objects.equals(this.libVersion, haStatData.libVersion)) && Objects.equals(this.appVersion, haStatData.appVersion);
            }
            // With both ids positive, only the ids decide, whatever the other fields hold.
            return j == haStatData.id;
        }
        return false;
    }

    /**
     * Combines the fields that equals compares when an id is not positive (not the creation time)
     * with multiplier 31. A null string counts as 0.
     */
    @Override
    public final int hashCode() {
        String str = this.packageName;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.processName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.timeZone;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.sTimeDay;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.libVersion;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.appVersion;
        return hashCode5 + (str6 != null ? str6.hashCode() : 0);
    }

    /**
     * Leaves processInfoList null, which buildProcessInfoJson turns into an empty array.
     */
    public HaStatData(long j, int i, long j2, String str, String str2, String str3, String str4, String str5) {
        super(j, i, j2, str, str2, str3, str4, str5);
    }
}
