/*
 * Parses a JSON response string into a list of ImRawDataResp memory records. It reads the "data"
 * object and replaces its "learnContentList" and "querySentence" fields with the results of
 * CoroutineResult.decryptContent. It then parses the decrypted list as a JSON array and builds one
 * record per element. Each record takes memoryType, status, querySentence, invalidSlots and
 * missingSlots from the shared data object, and takes its category, subcategory, title and
 * remaining fields from its own element. For "重要日期" elements that have no key accepted by
 * isPersonOrOwner, mergeDateEntries may rewrite the element's learn-content string.
 */
package unnamed;

// A method of AppUtils2 that nothing in the app calls: parseLearnResponse, the parser of the
// personal-knowledge learn response (its decryptContent stands nowhere in the tree). It was moved
// here unchanged. This file stays out of the build (see README).

import android.text.TextUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class AppUtils2Unreached {
    // Returns null when the text is not a non-empty JSON object or has no "data" object, and an
    // empty list when the decrypted array has no elements, so callers must tell these two results
    // apart.
    public static ArrayList parseLearnResponse(String data) {
        Logger4.debugFormat("PkLearnUtil", "parseCryptResp response: %s", new Object[]{data});
        JsonObject respJson = CommonUtils3.parseJsonObjectOrNull(data);
        if (respJson == null || respJson.isEmpty()) {
            Logger4.error("PkLearnUtil", "parseCryptResp respJson is null");
            return null;
        }
        Optional dataItemJsonObject = CommonUtils2.getJsonObject(respJson, "data");
        if (!dataItemJsonObject.isPresent()) {
            Logger4.error("PkLearnUtil", "parseCryptResp dataJsonOpt is not present");
            return null;
        }
        JsonObject dataJson = (JsonObject) dataItemJsonObject.get();
        String learnContentListStr = CoroutineResult.decryptContent(CommonUtils2.getJsonString(dataJson, "learnContentList"));
        // The decrypted values are written back into dataJson so that later reads of
        // "querySentence" and the dataJson passed to mergeDateEntries see plain text rather than
        // the encrypted form.
        dataJson.addProperty("learnContentList", learnContentListStr);
        String querySentence = CoroutineResult.decryptContent(CommonUtils2.getJsonString(dataJson, "querySentence"));
        dataJson.addProperty("querySentence", querySentence);
        Logger4.debugFormat("PkLearnUtil", "dataJson:%s", new Object[]{dataJson});
        // The decrypted string must hold a JSON array, and each element must be an object, because
        // Gson's getAsJsonObject throws IllegalStateException for any other element.
        JsonArray learnContentList = CommonUtils3.parseJsonArray(learnContentListStr);
        ArrayList respMemories = new ArrayList();
        for (int i = 0; i < learnContentList.size(); i++) {
            JsonObject learnJsObj = learnContentList.get(i).getAsJsonObject();
            // The element's serialized JSON is the record's learn content unless a date merge
            // below replaces it.
            String learnContentStr = learnContentList.get(i).getAsJsonObject().toString();
            Logger4.debugFormat("PkLearnUtil", "learnJsObj:%s", new Object[]{learnJsObj});
            if (learnJsObj != null) {
                JsonElement memCatElem = learnJsObj.get("记忆类型");
                JsonElement memSubCatElem = learnJsObj.get("记忆子类");
                // A missing key yields null, which fails instanceof, so getAsString is only called
                // on primitive values.
                if (memCatElem instanceof JsonPrimitive && memSubCatElem instanceof JsonPrimitive) {
                    String memCategoryStr = memCatElem.getAsString();
                    String memSubCategoryStr = memSubCatElem.getAsString();
                    if ("重要日期".equals(memCategoryStr) && "生日".equals(memSubCategoryStr)) {
                        boolean ownerKeyFound = false;
                        // Any single key accepted by isPersonOrOwner is enough to skip the date
                        // merges for this element.
                        for (String key : learnJsObj.keySet()) {
                            if (isPersonOrOwner(key)) {
                                ownerKeyFound = true;
                                break;
                            }
                        }
                        // Date entries are only merged when no owner key is present yet.
                        if (!ownerKeyFound) {
                            String[] dateKeys = new String[]{"生日日期", "农历生日日期", "农历生日", "阴历生日"};
                            for (String key : dateKeys) {
                                // Each call receives the string returned by the previous call, so
                                // the merges chain in dateKeys order.
                                learnContentStr = mergeDateEntries(learnContentStr, learnJsObj, dataJson, key);
                            }
                        }
                    } else if ("重要日期".equals(memCategoryStr) && "纪念日".equals(memSubCategoryStr)) {
                        boolean ownerKeyFound = false;
                        for (String key : learnJsObj.keySet()) {
                            if (isPersonOrOwner(key)) {
                                ownerKeyFound = true;
                                break;
                            }
                        }
                        if (!ownerKeyFound) {
                            String[] dateKeys = new String[]{"结婚纪念日日期"};
                            for (String key : dateKeys) {
                                learnContentStr = mergeDateEntries(learnContentStr, learnJsObj, dataJson, key);
                            }
                        }
                    }
                }
            }
            // The fields read from dataJson are identical for every record; only the content and
            // the element-derived fields differ.
            ImRawDataResp memory = new ImRawDataResp();
            memory.setMemoryType(CommonUtils2.getJsonString(dataJson, "memoryType"));
            String statusStr = CommonUtils2.getJsonString(dataJson, "status");
            String learnContent = learnContentStr;
            // Null or empty content is stored as "", never as null.
            if (TextUtils.isEmpty(learnContent)) {
                learnContent = "";
            }
            memory.setLearnContent(learnContent);
            if (TextUtils.isEmpty(statusStr)) {
                statusStr = "";
            }
            memory.setStatus(statusStr);
            memory.setQuerySentence(CommonUtils2.getJsonString(dataJson, "querySentence"));
            JsonObject dataJsObj = dataJson.getAsJsonObject();
            // invalidSlots and missingSlots are converted with toStringList from the raw elements,
            // which may be absent.
            memory.setInvalidSlots(toStringList(dataJsObj.get("invalidSlots")));
            memory.setMissingSlots(toStringList(dataJsObj.get("missingSlots")));
            Logger4.infoFormat("PkLearnUtil", "dataJsObj keys:%s", new Object[]{dataJsObj.keySet()});
            // The record is added to the result only when the element object is non-null.
            if (learnJsObj == null) {
                continue;
            }
            Set<String> jsonKeys = learnJsObj.keySet();
            // LinkedHashMap keeps the extracted fields in the element's own key order.
            Map infoMapping = new LinkedHashMap();
            for (String key : jsonKeys) {
                switch (key) {
                    // These keys are kept out of the extraction map; "编号标识" is read separately for
                    // parking entries below.
                    case "类型":
                    case "图文相关":
                    case "编号标识":
                        break;
                    case "记忆子类":
                        // A missing or non-string value falls back to the default passed to
                        // getStringOrDefault.
                        memory.setSubCategory(CommonUtils3.getStringOrDefault(learnJsObj, key, "其他"));
                        break;
                    case "记忆标题":
                        memory.setTitle(CommonUtils3.getStringOrDefault(learnJsObj, key, "记忆存档完毕~"));
                        break;
                    case "记忆类型":
                        memory.setCategory(CommonUtils3.getStringOrDefault(learnJsObj, key, "其他"));
                        break;
                    default:
                        // Any other key goes into the map only when its string value is non-empty,
                        // so empty values are dropped.
                        String stringValue = CommonUtils3.getStringOrDefault(learnJsObj, key, "");
                        if (!TextUtils.isEmpty(stringValue)) {
                            infoMapping.put(key, stringValue);
                            break;
                        }
                }
            }
            // Category and subcategory come from the switch above, so this branch needs both keys
            // to be present in the element.
            if ("位置地点".equals(memory.getCategory()) && "车辆停放".equals(memory.getSubCategory())) {
                String parkingCode = CommonUtils2.getJsonString(learnJsObj, "编号标识");
                HashMap<String, Object> extraMap = new HashMap<>();
                // The element's "编号标识" value is stored under "isParkingCodeNormal" in the record's
                // extras.
                extraMap.put("isParkingCodeNormal", parkingCode);
                memory.setExtras(extraMap);
            }
            memory.setInformationExtraction(infoMapping);
            respMemories.add(memory);
        }
        return respMemories;
    }
}
