/*
 * Serves an Android content provider through which approved callers read personal data and change
 * stored wallet bills. query takes the scene type from the URI's last path segment and checks the
 * caller against a bundled access JSON asset and a system-app test. If the caller passes, it
 * returns a one-column, one-row MatrixCursor; for "AllPersonalInfo" that row holds a JSON array of
 * personal records built from the database. The call overload that takes an authority routes
 * method "AiAccount" to an update or delete handler chosen by arg. Each handler reads the bills
 * stored under a requestId, changes them, writes them back, posts a refresh event and returns a
 * status map, which goes back as JSON under the method name. insert, delete and update change
 * nothing, and onCreate sets the context that the system-app check reads.
 */
package com.hihonor.collectcenter.external;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import unnamed.BillStore;
import unnamed.AppUtils2;
import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.CommonUtils3;
import unnamed.AppContextHolder2;
import unnamed.CursorUtil;
import unnamed.DispatchConsumer;
import unnamed.EventBus;
import unnamed.GsonHolder;
import unnamed.HonorAccountSetter;
import unnamed.Logger4;
import unnamed.MappingFunction;
import unnamed.MessageFormats;
import unnamed.PersonalInfoDao;
import unnamed.PersonalInfoPropertyListener;
import unnamed.PersonalInfoRepository;
import unnamed.RecordIdMatcher;
import unnamed.StringUtil;

public class MemoryProvider extends ContentProvider {
    private static final String TAG = "MemoryProvider";

    /**
     * Log tag for the permission checks made in isAllowAccessProviderQuery.
     */
    private static final String ACCESS_TAG = "MemoryAccess";

    /**
     * Log tag for the AiAccount bill entry points and their update and delete helpers.
     */
    private static final String BILL_TAG = "BillEntry";

    @Override
    public final boolean onCreate() {
        // The system-app check in query reads AppContextHolder2's context, so it must be set here
        // before any call arrives.
        AppContextHolder2.setContext(getContext());
        return true;
    }

    /**
     * Returns null when the uri is null, its last segment is empty or access is denied. Otherwise
     * it returns a cursor whose single column is named after the scene type. A URI ending in
     * "/AllPersonalInfo" yields column "AllPersonalInfo" holding the JSON array.
     * "MemoryQaRecommend" and "other" yield an empty string, and any other permitted scene yields
     * a null cell.
     */
    @Override
    public final Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        String callingPkg = this.getCallingPackage();
        Logger4.formattedDebug(TAG, "[ts]start query pkgName %s", callingPkg);
        if (uri == null) {
            Logger4.info(TAG, "[ts]end query pkgName " + callingPkg + " uri is null");
            return null;
        }
        // The scene is chosen by the final path segment only, so the query parameters and the
        // other arguments never affect which branch runs.
        String sceneType = uri.getLastPathSegment();
        if (TextUtils.isEmpty(sceneType)) {
            Logger4.info(TAG, "[ts]end query pkgName " + callingPkg + " sceneType is empty");
            return null;
        }
        boolean isAllowAccess = isAllowAccessProviderQuery(callingPkg, sceneType);
        if (!isAllowAccess) {
            Logger4.info(TAG, "[ts]end query pkgName " + callingPkg + " has not access for " + sceneType);
            return null;
        }

        // Collects the URI query parameters plus any non-empty projection, selection,
        // selectionArgs and sortOrder into one map, which is written to the verbose log.
        Map<String, Object> paramMap = new ArrayMap<>();
        try {
            for (String param : uri.getQueryParameterNames()) {
                paramMap.put(param, uri.getQueryParameter(param));
            }
        } catch (UnsupportedOperationException e) {
            Logger4.warn(TAG, "uri error");
        }
        if (!Objects.isNull(strings)) {
            paramMap.put("projection", strings);
        }
        if (!TextUtils.isEmpty(s)) {
            paramMap.put("selection", s);
        }
        if (!Objects.isNull(strings1)) {
            paramMap.put("selectionArgs", strings1);
        }
        if (!TextUtils.isEmpty(s1)) {
            paramMap.put("sortOrder", s1);
        }
        Logger4.verbose(TAG, "paramMap " + paramMap);
        // data stays null for an unsupported scene type, so that caller still gets a one-row
        // cursor whose cell is null.
        String data = null;
        if (TextUtils.isEmpty(sceneType)) {
            Logger4.info(TAG, "queryData SceneType is null or empty");
        } else {
            switch (sceneType) {
                case "MemoryQaRecommend":
                case "other":
                    data = "";
                    break;
                case "AllPersonalInfo":
                    data = loadPersonalInfoListForQca();
                    break;
                default:
                    Logger4.formatted(TAG, "queryData unSupported sceneType %s", sceneType);
                    break;
            }
            // The column takes the scene name, so a caller reads its result by the same name it
            // put in the URI.
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{sceneType});
            matrixCursor.addRow(new String[]{data});
            Logger4.formattedDebug(TAG, "[ts]end query pkgName %s, sceneType %s", callingPkg, sceneType);
            return matrixCursor;
        }
        Logger4.formattedDebug(TAG, "[ts]end query pkgName %s, sceneType %s", callingPkg, sceneType);
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    /**
     * Writes are not supported through this provider: insert returns null, and delete and update
     * report zero affected rows.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String s, String[] strings) {
        return 0;
    }

    /**
     * Denied callers get null. Allowed callers get a Bundle with one string stored under the
     * method name. For AiAccount with arg "update_record" or "delete_record", that string is the
     * handler's result map as JSON. An empty or unknown arg gives "{}", and any other method
     * leaves resultDataMap null, so the empty string is returned.
     */
    @Override
    public final Bundle call(String authority, String method, String arg, Bundle extras) {
        String callingPkgName = this.getCallingPackage();
        Logger4.debug(TAG, "[ts]start call authority pkgName " + callingPkgName);
        // Permission depends on both the calling package and the method name, and it is checked
        // before anything is parsed.
        if (!CommonUtils2.isAllowAccessProviderCall(callingPkgName, method)) {
            Logger4.info(TAG, "[ts]end call authority pkgName " + callingPkgName +
                    " has not access for " + method);
            return null;
        }

        // Capacity of one because exactly one entry, keyed by method, is ever put into the bundle.
        Bundle result = new Bundle(1);
        final String unknownError = "";
        String billData = unknownError;
        Map<String, Object> resultDataMap = null;
        switch (method) {
            case "AiAccount":
                if (TextUtils.isEmpty(arg)) {
                    Logger4.formatted(BILL_TAG, "providerEntryHandle method %s arg is null", method);
                    resultDataMap = Collections.emptyMap();
                } else {
                    Logger4.formatted(BILL_TAG, "providerEntryHandle method %s arg %s", method, arg);
                    switch (arg) {
                        case "update_record":
                            resultDataMap = handleUpdateRecord(extras);
                            break;
                        case "delete_record":
                            resultDataMap = handleDeleteRecord(extras);
                            break;
                        default:
                            Logger4.info(BILL_TAG, "arg is not support " + arg);
                            resultDataMap = Collections.emptyMap();
                            break;
                    }
                }
                break;
            default:
                Logger4.info(TAG, "[ts]end call method error pkgName " + callingPkgName + " method " + method);
                break;
        }

        // Only a branch that produced a map is serialized; in every other case the empty
        // unknownError value goes back.
        if (resultDataMap != null) {
            billData = GsonHolder.gson.toJson(resultDataMap);
        }
        result.putString(method, billData);

        Logger4.debug(TAG, "[ts]end call authority callingPkgName " + callingPkgName);
        return result;
    }

    /**
     * Runs the same access check as the authority overload, but an allowed caller only gets an
     * empty Bundle, because no method is dispatched here.
     */
    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        String callingPkgName = this.getCallingPackage();
        Logger4.debug(TAG, "[ts]start call pkgName " + callingPkgName);
        if (!CommonUtils2.isAllowAccessProviderCall(callingPkgName, method)) {
            Logger4.info(TAG, "[ts]end call pkgName " + callingPkgName + " has not access for " + method);
            return null;
        }

        Bundle result = new Bundle(1);
        MessageFormats.logInfoPair("[ts]end call callingPkgName ", callingPkgName, TAG);
        return result;
    }

    /**
     * Grants access only when several conditions hold. The asset text, the package and the scene
     * type must all be non-empty, and the caller must pass the system-app check. The path
     * accessData, provider, query, package, sceneType must then lead to a non-empty map with a
     * non-empty sceneNameCn. For example,
     * {"accessData":{"provider":{"query":{"com.x":{"AllPersonalInfo":{"sceneNameCn":"n"}}}}}} lets
     * com.x query AllPersonalInfo.
     */
    private boolean isAllowAccessProviderQuery(String callingPkg, String sceneType) {
        Logger4.formattedDebug(ACCESS_TAG, "[ts]start isAllowAccessProviderQuery callingPkg:%s, sceneType:%s",
                callingPkg, sceneType);

        boolean isAllow = false;
        // The asset is read again on every query; no parsed copy is kept between calls.
        String accessAuthorityJson =
                CommonUtils.readAssetText(CollectCenterApplication.baseInstance,
                        "authority/access_authority.json");
        if (TextUtils.isEmpty(accessAuthorityJson)
                || TextUtils.isEmpty(callingPkg)
                || TextUtils.isEmpty(sceneType)) {
            Logger4.formatted(ACCESS_TAG,
                    "[ts]end isAllowAccessProviderQuery checkPermission error callingPkg %s sceneType %s",
                    callingPkg, sceneType);
            return isAllow;
        }

        if (EventBus.isSystemApp(AppContextHolder2.appContext, callingPkg)) {
            Map<String, Object> queryMap = (Map<String, Object>) BeanJsonUtils.jsonToObject(accessAuthorityJson, Map.class);
            // Each step descends one level of the nested JSON, ending at the entry for this
            // package and scene.
            queryMap = StringUtil.getMap(queryMap, "accessData");
            queryMap = StringUtil.getMap(queryMap, "provider");
            queryMap = StringUtil.getMap(queryMap, "query");
            queryMap = StringUtil.getMap(queryMap, callingPkg);
            queryMap = StringUtil.getMap(queryMap, sceneType);
            Logger4.verbose(ACCESS_TAG, "sceneConfigMap " + queryMap);

            // 如果配置表中没有 sceneName 表示没有配置 sceneType
            String sceneName = StringUtil.getString("sceneNameCn", queryMap);
            if (!StringUtil.isEmpty(queryMap) && !TextUtils.isEmpty(sceneName)) {
                isAllow = true;
            }
            Logger4.formattedDebug(ACCESS_TAG,
                    "[ts]end isAllowAccessProviderQuery callingPkg:%s, sceneType:%s, sceneName:%s, isAllow:%s",
                    callingPkg, sceneType, sceneName, isAllow);
        } else {
            Logger4.formatted(ACCESS_TAG,
                    "[ts]end isAllowAccessProviderQuery check systemApp error callingPkg %s sceneType %s",
                    callingPkg, sceneType);
        }

        return isAllow;
    }

    /**
     * Expects extras holding requestId, bills (a JSON array of WalletBill) and honorAccountId,
     * which is never checked for emptiness. Each parsed bill is passed to a HonorAccountSetter
     * built with that id before being serialized again. The bills already stored under requestId
     * are loaded next, and either one of them is replaced or the whole list is overwritten. The
     * handler posts a refresh and returns successResult when the write branch succeeds.
     */
    private static Map handleUpdateRecord(Bundle extras) {
        if (extras == null) {
            Logger4.info(BILL_TAG, "handleUpdateRecord extras is null");
            return BillStore.failureResult("Param extras is null");
        }
        String requestId = extras.getString("requestId");
        String bills = extras.getString("bills");
        String honorAccountId = extras.getString("honorAccountId");
        if (TextUtils.isEmpty(bills)) {
            Logger4.info(BILL_TAG, "handleUpdateRecord bills is null or empty");
            return BillStore.failureResult("Param bills is null");
        }
        ArrayList billList = BeanJsonUtils.jsonToList(WalletBill.class, bills);
        billList.forEach(new HonorAccountSetter(honorAccountId, 0));
        Gson gson = GsonHolder.gson;
        String billsJson = gson.toJson(billList);
        if (TextUtils.isEmpty(requestId)) {
            Logger4.info(BILL_TAG, "handleUpdateRecord requestId is null or empty");
            return BillStore.failureResult("Param requestId is null");
        }
        if (TextUtils.isEmpty(billsJson)) {
            Logger4.info(BILL_TAG, "handleUpdateRecord bills is null or empty");
            return BillStore.failureResult("Param bills is null");
        }
        Logger4.formatted(BILL_TAG, "handleUpdateRecord Param requestId: %s bills:%s ", requestId, billsJson);
        AppDatabase database = AppDatabase.getInstance(null);
        List<WalletBill> oldBills = AppUtils2.getOldWalletBills(database, requestId, null);
        // A null list means the stored bills could not be read. An empty list is not an error and
        // falls through to the overwrite branch.
        if (oldBills == null) {
            return BillStore.failureResult("updateData get old bill is failure");
        }
        List<WalletBill> newBills = CommonUtils3.jsonToList(WalletBill.class, billsJson);
        // With stored bills A and B and a new bill whose old record id equals B's record id, the
        // saved list becomes A and the new bill. With zero or one stored bill, the new bills are
        // saved in place of whatever was there.
        if (oldBills.size() > 1) {
            if (!replaceOldBill(database, requestId, oldBills, newBills)) {
                Logger4.info(BILL_TAG, "updateData not found match recordId, replace failure");
                return BillStore.failureResult("updateData database not found recordId");
            }
        } else {
            AppUtils2.saveBillsToDatabase(database, requestId, gson.toJson(newBills));
        }
        // Posted only after a write; every failure return above skips it.
        EventBus.with("refresh_account_date").post(-1);
        return successResult();
    }

    // Replaces the stored bill whose record id equals the new bill's old record id.
    private static boolean replaceOldBill(AppDatabase database, String requestId, List<WalletBill> oldBills,
            List<WalletBill> newBills) {
        // Picks the first non-null new bill with a non-empty record id, and falls back to the
        // first non-null bill. Only that one bill is used even when newBills holds several.
        WalletBill newBill = null;
        for (WalletBill bill : newBills) {
            if (bill != null && !TextUtils.isEmpty(bill.getRecordId())) {
                newBill = bill;
                break;
            }
        }
        if (newBill == null) {
            for (WalletBill bill : newBills) {
                if (bill != null) {
                    newBill = bill;
                    break;
                }
            }
        }
        if (newBill == null) {
            Logger4.info(BILL_TAG, "replaceOldBill: selected newBill is null");
            return false;
        }
        // Matching uses the chosen bill's old record id, not its own record id. A bill without one
        // cannot replace anything.
        String oldRecordId = newBill.getOldRecordId();
        if (TextUtils.isEmpty(oldRecordId)) {
            Logger4.info(BILL_TAG, "replaceOldBill: newBill recordId is empty, cannot match oldList");
            return false;
        }
        // The first stored bill with a matching record id is overwritten in oldBills and the list
        // is saved. When none matches, false is returned and nothing is written.
        for (int i = 0; i < oldBills.size(); i++) {
            WalletBill oldBill = oldBills.get(i);
            if (oldBill != null && oldRecordId.equals(oldBill.getRecordId())) {
                oldBills.set(i, newBill);
                Logger4.formattedDebug(BILL_TAG, "replaceOldBill: replace success, recordId=%s, index=%s",
                        oldRecordId, i);
                AppUtils2.saveBillsToDatabase(database, requestId, GsonHolder.gson.toJson(oldBills));
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the stored bills for requestId that RecordIdMatcher accepts against recordIds, then
     * saves the rest. It fails when requestId or recordIds is missing or empty, when the read
     * fails, or when nothing is removed.
     */
    private static Map handleDeleteRecord(Bundle extras) {
        if (extras == null) {
            Logger4.info(BILL_TAG, "handleDeleteRecord extras is null");
            return BillStore.failureResult("Param extras is null");
        }
        String requestId = extras.getString("requestId");
        String[] recordIdArray = extras.getStringArray("recordIds");
        if (TextUtils.isEmpty(requestId)) {
            Logger4.info(BILL_TAG, "handleDeleteRecord requestId is null or empty");
            return BillStore.failureResult("Param requestId is null");
        }
        if (recordIdArray == null || recordIdArray.length == 0) {
            Logger4.info(BILL_TAG, "handleDeleteRecord recordIdArrays is null or empty");
            return BillStore.failureResult("Param recordIdArrays is null");
        }
        List<String> recordIds = new ArrayList<>(recordIdArray.length);
        Collections.addAll(recordIds, recordIdArray);
        Gson gson = GsonHolder.gson;
        Logger4.formatted(BILL_TAG, "handleDeleteRecord Param requestId: %s recordIds:%s ", requestId,
                gson.toJson(recordIds));
        AppDatabase database = AppDatabase.getInstance(null);
        // The ids are also passed to the read, cast to ArrayList; the cast holds because recordIds
        // is built as an ArrayList above.
        List<WalletBill> oldBills = AppUtils2.getOldWalletBills(database, requestId, (ArrayList) recordIds);
        if (oldBills == null) {
            return BillStore.failureResult("deleteData get old bill is failure");
        }
        if (!removeOldBill(oldBills, recordIds)) {
            Logger4.formatted(BILL_TAG, "deleteData not found match recordId:%s,delete failure", recordIds);
            return BillStore.failureResult("deleteData delete bill is failure");
        }
        // When every bill was removed, an empty string is stored instead of "[]".
        AppUtils2.saveBillsToDatabase(database, requestId, !oldBills.isEmpty() ? gson.toJson(oldBills) : "");
        EventBus.with("refresh_account_date").post(-1);
        return successResult();
    }

    /**
     * Returns true when removeIf dropped at least one bill. The logs report how many ids were
     * requested, not how many bills were removed.
     */
    private static boolean removeOldBill(List<WalletBill> oldBills, List<String> recordIds) {
        if (recordIds.isEmpty()) {
            Logger4.info(BILL_TAG, "removeOldBill recordIds is null\uff0cDon't delete");
            return false;
        }
        boolean removed = oldBills.removeIf(new RecordIdMatcher(1, recordIds));
        if (removed) {
            Logger4.formattedDebug(BILL_TAG, "removeOldBill delete success,recordId:%s ", recordIds.size());
        } else {
            Logger4.formatted(BILL_TAG, "removeOldBill not found match recordId:%s ", recordIds.size());
        }
        return removed;
    }

    /**
     * Both keys read "success". The map is wrapped read-only because callers only serialize it to
     * JSON.
     */
    private static Map<String, String> successResult() {
        HashMap<String, String> resultMap = new HashMap<>(4);
        resultMap.put("status", "success");
        resultMap.put("data", "success");
        return Collections.unmodifiableMap(resultMap);
    }

    /**
     * Builds a JSON array with one object per person, holding personalUuid, name and relation
     * (null becomes empty), then one array per property group key. Properties are fetched by
     * personalUuid and grouped by MappingFunction(4). A value whose updateFrom is "Memory" is
     * first replaced by the resolved value when that value is non-empty. Groups named in
     * plainValueKeys get raw strings. Other groups get each value parsed as a JSON object and
     * handed to DispatchConsumer, and a value that fails to parse is skipped.
     */
    private static String loadPersonalInfoListForQca() {
        JsonArray personalArray = new JsonArray();
        ArrayList<PersonalInfoEntity> personalInfoList = PersonalInfoRepository.loadPersonalInfoList();
        if (personalInfoList.isEmpty()) {
            Logger4.debug("PersonalInfoRepository", "no personal info data");
            // With no people the result is the string "[]".
            return personalArray.toString();
        }
        // Values of these property keys (phone, e-mail, licence plate) are added as plain strings
        List<String> plainValueKeys = Arrays.asList(new String[]{"\u7535\u8bdd", "\u90ae\u7bb1", "\u8f66\u724c\u53f7"});
        for (PersonalInfoEntity personalInfo : personalInfoList) {
            JsonObject personalObject = new JsonObject();
            // The object is added before it is filled, so a person without properties still
            // appears with only the three basic fields.
            personalArray.add(personalObject);
            personalObject.addProperty("personalUuid", personalInfo.personalUuid);
            personalObject.addProperty("name", personalInfo.name);
            String relation = personalInfo.relation;
            if (relation == null) {
                relation = "";
            }
            personalObject.addProperty("relation", relation);
            // The DAO is looked up again for every person, with the application context of the
            // base instance.
            PersonalInfoPropertyListener propertyDao =
                    AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext())
                            .personalInfoPropertyDao();
            ArrayList<PersonalInfoPropertyEntity> properties =
                    ((PersonalInfoDao) propertyDao).getByPersonalUuid(personalInfo.personalUuid);
            if (properties.isEmpty()) {
                continue;
            }
            Map<String, List<PersonalInfoPropertyEntity>> groupedProperties =
                    (Map<String, List<PersonalInfoPropertyEntity>>) properties.stream()
                            .collect(Collectors.groupingBy(new MappingFunction(4)));
            if (groupedProperties.isEmpty()) {
                continue;
            }
            // the address group is not exposed
            groupedProperties.remove("\u5730\u5740");
            for (Map.Entry<String, List<PersonalInfoPropertyEntity>> entry : groupedProperties.entrySet()) {
                String key = entry.getKey();
                JsonArray values = new JsonArray();
                for (PersonalInfoPropertyEntity property : entry.getValue()) {
                    // The resolved value is written into the entity itself, so the checks below
                    // see the replaced value.
                    if ("Memory".equals(property.updateFrom)) {
                        String resolvedValue = PersonalInfoRepository.enrichPropertyFromMemory(property);
                        if (!TextUtils.isEmpty(resolvedValue)) {
                            property.propertyValue = resolvedValue;
                        }
                    }
                    if (plainValueKeys.contains(key)) {
                        values.add(property.propertyValue);
                        continue;
                    }
                    CommonUtils3.parseJsonObjectOptional(property.propertyValue).ifPresent(new DispatchConsumer(values, 13));
                }
                personalObject.add(key, values);
            }
        }
        // For example, one person with no properties gives
        // [{"personalUuid":"u1","name":"n","relation":""}].
        return personalArray.toString();
    }
}
