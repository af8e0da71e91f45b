/*
 * Maps one input object to one derived value, with the mapping chosen by the integer fixed at
 * construction, so one class can serve as many different Function instances. apply() casts its
 * argument to the type that mapping expects, then reads a field, calls a getter or helper, or
 * wraps the value. An argument of any other type throws ClassCastException.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.PackageStatInfo;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.magicservice.bean.TimeBean;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.FaceData;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.Scene;
import com.hihonor.searchservice.tool.SearchServiceTool;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;
import com.hihonor.smartsearch.dev.querydsl.aggregation.TermsExclude;
import com.hihonor.updater.installsdk.api.TraceUrlData;

import java.util.Map;
import java.util.function.Function;

public final class FunctionDispatcher2 implements Function {
    // Selects which mapping apply() performs
    public final int type;

    /**
     * The value is stored unchecked; any number not matched by a case falls through to the default
     * mapping.
     */
    public FunctionDispatcher2(int i) {
        this.type = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Nothing constructs types 0 to 8 or 21.
        switch (this.type) {
            case 9:
                return ((UiItem) obj).uuid;
            case 10:
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) obj;
                return workSpaceItemEntity.item_uuid;
            case 11:
                PackageStatInfo statInfo = (PackageStatInfo) obj;
                return statInfo.packageName;
            case 12:
                ApplicationInfo appInfo = (ApplicationInfo) obj;
                // The Bundle field is returned as is, so it is null when the app declares no
                // meta-data.
                return appInfo.metaData;
            case 13:
                return ((TimeBean.Data.TimeItem.SuggestTime.StartEnd) obj).getTimestamp();
            case 14:
                // The cast makes this call String.valueOf(Object), so a null input yields the
                // string "null" instead of throwing.
                return String.valueOf((String) obj);
            case 15:
                // Only the key is kept and the entry's value is dropped.
                return ((Map.Entry) obj).getKey();
            case 16:
                return ((ItemSetEntity) obj).name;
            case 17:
                return TermsExclude.of((String) obj);
            case 18:
                return new TraceUrlData.ReportUrl((String) obj);
            case 19:
                return ((FaceData) obj).getFaceId();
            case 20:
                return ((FaceData) obj).getArea();
            case 22:
                return UnderstandHelper.getResponseCode((JsonObject) obj);
            case 23:
                return UnderstandHelper.toJsonObject((String) obj);
            case 24:
                return ((Scene) obj).getTypes();
            case 25:
                return UnderstandHelper.getDataObject((JsonObject) obj);
            case 26:
                return UnderstandHelper.getLocationArray((JsonObject) obj);
            case 27:
                return UnderstandHelper.getFirstLocation((JsonArray) obj);
            case 28:
                return UnderstandHelper.getCoreLocation((JsonObject) obj);
            // Every unmatched type, negative ones included, lands here and expects a
            // WorkSpaceItemEntityMini, so a wrong argument throws ClassCastException rather than
            // returning null.
            default:
                WorkSpaceItemEntityMini workSpaceItemEntityMini = (WorkSpaceItemEntityMini) obj;
                return workSpaceItemEntityMini.item_uuid;
        }
    }
}
