/*
 * Sends text to an NLU service through an NluServiceClient and turns its JSON replies into app
 * objects along three paths. parseString merges column-laid-out text and requests locations. If
 * the connection is not yet confirmed, the request is parked in mLastParseResult and replayed on
 * the main thread once onInitResult sees code 0. Any street-like addresses in the reply go to the
 * MagicTextEngineManager as a service card. parseAndSaveResult makes synchronous time and entity
 * requests, reports the hits as LinkInfo items and stores the combined JSON as a type-104
 * attachment of the workspace item. parseSchedule asks for an LLM schedule only when the text
 * holds a recent enough time.
 */
package com.hihonor.collectcenter.magicservice.function;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.magicservice.MagicTextEngineManager;
import com.hihonor.collectcenter.magicservice.bean.AddressBean;
import com.hihonor.collectcenter.magicservice.bean.AddressServiceBean;
import com.hihonor.collectcenter.magicservice.bean.EntityBean;
import com.hihonor.collectcenter.magicservice.bean.TimeBean;
import com.hihonor.voicekit.nlu.NluServiceClient;
import com.hihonor.voicekit.nlu.NluServiceConnectCallback;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionRouter;
import unnamed.AttachmentDaoImpl;
import unnamed.AppUtils4;
import unnamed.CollectPreferenceLogger;
import unnamed.DeviceIdUtils;
import unnamed.LinkInfo;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MiscUtils2;
import unnamed.NotesHtmlUtils;
import unnamed.StringHelpers;
import unnamed.StringResources2;

public class NLUFunction {
    private static final String TAG = "NLUFunction";

    private MagicTextEngineManager mMagicTextEngineManager;
    private NluServiceClient mNluServiceClient;
    private Context mContext;
    /**
     * Set true only by onInitResult with code 0 or by setInitSuccess. It gates the immediate send
     * in parseString and the LLM call in parseSchedule, but not parseAndSaveResult.
     */
    private boolean isInitSuccess = false;
    /**
     * Holds at most one pending location request. A second parseString call before connecting
     * overwrites the first, so only the latest is replayed.
     */
    private String mLastParseResult;
    /**
     * Raw replies from the latest processTime and processEntity calls. processByNlu reads both
     * right after those calls to build the stored JSON, so those calls must run before
     * mergeJsonTime.
     */
    private String mJsonTime;
    private String mJsonEntity;
    /**
     * Main Handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted to the main looper after a successful connect. It clears the pending request after
     * sending it, so a second post sends nothing.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Logger4.info(TAG, "mRunnable :" + isInitSuccess);
            if (!TextUtils.isEmpty(mLastParseResult)) {
                sendParseResult(mLastParseResult);
                mLastParseResult = null;
            }
        }
    };

    public NluServiceClient getmNluServiceClient() {
        return mNluServiceClient;
    }

    public void setmNluServiceClient(NluServiceClient mNluServiceClient) {
        this.mNluServiceClient = mNluServiceClient;
    }

    /**
     * With a null context nothing is set up and mNluServiceClient stays null. Otherwise the client
     * connects at once and reports to the caller's callback.
     */
    public NLUFunction(Context context, NluServiceConnectCallback callback) {
        if (context == null) {
            return;
        }
        mNluServiceClient = new NluServiceClient();
        mNluServiceClient.init(context, callback);
        mContext = context;
    }

    /**
     * Same as the constructor above, but the connect callback is an ActionRouter built from this
     * instance and the value 11.
     */
    public NLUFunction(Context context) {
        if (context == null) {
            return;
        }
        mNluServiceClient = new NluServiceClient();
        mNluServiceClient.init(context, new ActionRouter(this, 11));
        mContext = context;
    }

    /**
     * Connects the client created by a constructor. It needs a constructor that got a non-null
     * context, such as the (Context, boolean) one, which creates the client without connecting it.
     */
    public void init(NluServiceConnectCallback callback) {
        mNluServiceClient.init(mContext, callback);
    }

    public NLUFunction(Context context, boolean isInit) {
        if (context == null) {
            return;
        }
        mNluServiceClient = new NluServiceClient();
        mContext = context;
    }

    public void setInitSuccess(boolean initSuccess) {
        isInitSuccess = initSuccess;
    }

    /**
     * Static bridge that lets outside code deliver a connect result to the private onInitResult.
     */
    public static void handleInitResult(NLUFunction nLUFunction, int i, String str) {
        nLUFunction.onInitResult(i, str);
    }

    /**
     * Each map key picks the element type of its list, and each element becomes one LinkInfo with
     * type set to the key, text set to the element's original text and entity set to the element.
     * Keys outside the eight cases are logged and skipped. The raw List is cast by key, so a list
     * whose elements do not match its key throws ClassCastException in the loop. Output order
     * follows the map's iteration order, which a HashMap does not fix.
     */
    public static List<LinkInfo> buildRecognizedText(Map<String, List> linkInfoMap) {
        List<LinkInfo> list = new ArrayList<>();
        for (Map.Entry<String, List> entry : linkInfoMap.entrySet()) {
            String key = entry.getKey();
            switch (key) {
                case "idNo":
                    List<EntityBean.IdNo> idNos = entry.getValue();
                    for (EntityBean.IdNo idNo : idNos) {
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.type = key;
                        linkInfo.text = idNo.getOriText();
                        int charOffset = idNo.getCharOffset();
                        linkInfo.entity = idNo;
                        list.add(linkInfo);
                    }
                    break;
                case "location":
                    List<EntityBean.Location> locations = entry.getValue();
                    for (EntityBean.Location location : locations) {
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.type = key;
                        linkInfo.text = location.getOriText();
                        int charOffset = location.getCharOffset();
                        linkInfo.entity = location;
                        list.add(linkInfo);
                    }
                    break;
                case "expressNo":
                    List<EntityBean.ExpressNo> expressNos = entry.getValue();
                    for (EntityBean.ExpressNo expressNo : expressNos) {
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.type = key;
                        linkInfo.text = expressNo.getOriText();
                        int charOffset = expressNo.getCharOffset();
                        linkInfo.entity = expressNo;
                        list.add(linkInfo);
                    }
                    break;
                case "phoneNum":
                    List<EntityBean.PhoneNum> phoneNums = entry.getValue();
                    for (EntityBean.PhoneNum phoneNum : phoneNums) {
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.type = key;
                        linkInfo.text = phoneNum.getOriText();
                        int charOffset = phoneNum.getCharOffset();
                        linkInfo.entity = phoneNum;
                        list.add(linkInfo);
                    }
                    break;
                case "flightNo":
                    List<EntityBean.FlightNo> flightNos = entry.getValue();
                    for (EntityBean.FlightNo flightNo : flightNos) {
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.type = key;
                        linkInfo.text = flightNo.getOriText();
                        int charOffset = flightNo.getCharOffset();
                        linkInfo.entity = flightNo;
                        list.add(linkInfo);
                    }
                    break;
                case "url":
                    List<EntityBean.Url> urls = entry.getValue();
                    for (EntityBean.Url url : urls) {
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.type = key;
                        linkInfo.text = url.getOriText();
                        int charOffset = url.getCharOffset();
                        linkInfo.entity = url;
                        list.add(linkInfo);
                    }
                    break;
                case "time":
                    List<TimeBean.Data.TimeItem> timeItems = entry.getValue();
                    for (TimeBean.Data.TimeItem timeItem : timeItems) {
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.type = key;
                        linkInfo.text = timeItem.getOriText();
                        int charOffset = timeItem.getCharOffset();
                        linkInfo.entity = timeItem;
                        list.add(linkInfo);
                    }
                    break;
                case "email":
                    List<EntityBean.Email> emails = entry.getValue();
                    for (EntityBean.Email email : emails) {
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.type = key;
                        linkInfo.text = email.getOriText();
                        int charOffset = email.getCharOffset();
                        linkInfo.entity = email;
                        list.add(linkInfo);
                    }
                    break;
                default:
                    Logger4.error(TAG, "error type.");
                    break;
            }
        }
        return list;

    }

    private void onInitResult(int resultCode, String des) {
        MessageFormats.logInfoInt(resultCode, "NLUFunction resultCode :", TAG);
        // Any nonzero code leaves the flag unchanged and keeps the pending request parked.
        if (resultCode == 0) {
            isInitSuccess = true;
            // Removing before posting keeps at most one replay queued, even when several
            // successful results arrive.
            mHandler.removeCallbacks(mRunnable);
            mHandler.post(mRunnable);
            Logger4.info(TAG, "NLUFunction resultCode :" + resultCode);
        }
    }

    /**
     * 按两个及以上的空白字符分列，再按列合并段落
     */
    private String mergeTexts(String text) {
        // Example: "Name  Alice\nCity  Paris\n\nZip 123" gives the group [Name, Alice], [City,
        // Paris], which merges by column into "Name City" and "Alice Paris". "Zip 123" has a
        // single space, so it stays one cell. The result is "Name CityAlice ParisZip 123".
        List<String> mergedTexts = new ArrayList<>();
        List<String[]> currentGroup = new ArrayList<>();

        // 按换行符分割成多行文本
        String[] lines = text.split("\n");

        for (String line : lines) {
            if (line.trim().isEmpty()) {
                // 遇到空行，处理当前组并开始新的组
                if (!currentGroup.isEmpty()) {
                    // Rows can have different column counts, so shorter rows simply add nothing to
                    // the columns they lack.
                    int maxColumns = 0;
                    for (String[] row : currentGroup) {
                        maxColumns = Math.max(maxColumns, row.length);
                    }

                    // 按列合并
                    for (int col = 0; col < maxColumns; col++) {
                        StringBuilder mergedElement = new StringBuilder();
                        for (String[] row : currentGroup) {
                            if (col < row.length) {
                                if (!row[col].trim().isEmpty()) {
                                    if (mergedElement.length() > 0) {
                                        mergedElement.append(" "); // 合并时保留空格
                                    }
                                    mergedElement.append(row[col].trim());
                                }
                            }
                        }
                        // A column whose cells are all blank produces no element.
                        if (mergedElement.length() > 0) {
                            mergedTexts.add(mergedElement.toString());
                        }
                    }
                    currentGroup.clear(); // 开始新的组
                }
                continue;
            }

            // 分割当前行并添加到当前组
            String[] splitLine = line.trim().split("\\s{2,}");
            currentGroup.add(splitLine);
        }

        // 处理最后一组
        if (!currentGroup.isEmpty()) {
            // Flushes the trailing group, which has no blank line after it to trigger the flush
            // inside the loop.
            int maxColumns = 0;
            for (String[] row : currentGroup) {
                maxColumns = Math.max(maxColumns, row.length);
            }

            // 按列合并
            for (int col = 0; col < maxColumns; col++) {
                StringBuilder mergedElement = new StringBuilder();
                for (String[] row : currentGroup) {
                    if (col < row.length) {
                        if (!row[col].trim().isEmpty()) {
                            if (mergedElement.length() > 0) {
                                mergedElement.append(" "); // 合并时保留空格
                            }
                            mergedElement.append(row[col].trim());
                        }
                    }
                }
                if (mergedElement.length() > 0) {
                    mergedTexts.add(mergedElement.toString());
                }
            }
        }
        // Merged elements are joined with no separator between them.
        StringBuilder stringBuilder = new StringBuilder();
        for (String print : mergedTexts) {
            stringBuilder.append(print);
        }
        return stringBuilder.toString();
    }

    public void parseString(String text) {
        // Null or empty text is ignored, so no request is sent or parked.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        String where = "location";
        String result = mergeTexts(text);
        JSONObject obj = new JSONObject();
        try {
            obj.put("text", result);
            obj.put("dstType", where);
        } catch (JSONException e) {
            // If a put fails, the object may be missing keys, but it is still sent or parked.
            Logger4.error(TAG, "parseString error");
        }
        CollectPreferenceLogger.logBuilderFlag(TAG, new StringBuilder("parseString obj isInitSuccess :"),
                isInitSuccess);
        // Before a connect succeeds, the request is only stored. mRunnable sends it later from
        // onInitResult.
        if (isInitSuccess) {
            sendParseResult(obj.toString());
            mLastParseResult = null;
        } else {
            mLastParseResult = obj.toString();
        }
    }

    public interface ParseCallback {
        void onSuccess(List<LinkInfo> data);

        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Runs synchronously on the caller's thread and does not check isInitSuccess. Empty text
     * returns without calling the callback.
     */
    public void parseAndSaveResult(
            String testResult, ParseCallback callback, WorkSpaceItemEntity workSpaceItemEntity) {
        if (TextUtils.isEmpty(testResult)) {
            return;
        }
        // Requests all eight types that buildRecognizedText handles.
        String where = "time,flightNo,expressNo,url,phoneNum,location,idNo,email";
        JSONObject obj = new JSONObject();
        try {
            obj.put("text", testResult);
            obj.put("dstType", where);
        } catch (JSONException e) {
            callback.onFail(-1, "JSONException");
            Logger4.error(TAG, "parseString error");
        }
        Logger4.info(TAG, "parseString obj isInitSuccess :" + isInitSuccess);
        processByNlu(obj.toString(), callback, workSpaceItemEntity);
        // Also drops any location request that parseString parked.
        mLastParseResult = null;
    }

    private void processByNlu(
            String testResult, ParseCallback callback, WorkSpaceItemEntity workSpaceItemEntity) {
        // A null item returns without calling the callback, and nothing is stored.
        if (workSpaceItemEntity == null) {
            return;
        }
        // Time runs before entity, and both fill mJsonTime and mJsonEntity as a side effect. The
        // keys never overlap ("time" against the entity names), so putAll loses nothing.
        Map<String, List> timeBeanList = processTime(testResult);
        Map<String, List> entityBeanList = processEntity(testResult);
        Map<String, List> resultList = new HashMap<>();
        if (timeBeanList != null) {
            resultList.putAll(timeBeanList);
        }
        if (entityBeanList != null) {
            resultList.putAll(entityBeanList);
        }
        // Nothing is stored when neither request found anything.
        if (resultList.size() == 0) {
            callback.onFail(-1, "null result");
            return;
        }
        List<LinkInfo> list = buildRecognizedText(resultList);
        // Stores the entity reply with the time array copied in. An existing type-104 attachment
        // of this item is looked up first, so it is updated instead of duplicated. The write
        // happens before the callback runs.
        String jsonEntity = mergeJsonTime(mJsonTime, mJsonEntity);
        insertScheduleAttachToDb(jsonEntity,
                workSpaceItemEntity,
                ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance
                                .getApplicationContext())
                        .getDao1()).findByParentAndType(
                                104,
                                workSpaceItemEntity.item_uuid));
        if (list.isEmpty()) {
            callback.onFail(-1, "null recognizedTexts");
        } else {
            callback.onSuccess(list);
        }
    }

    private Map<String, List> processEntity(String testResult) {
        String entityJson = testResult;
        // Returns null for an empty reply, a reply whose code is not 0 or whose message is not
        // "success", or a reply with no entity. Otherwise it returns a map holding only non-empty
        // lists, keyed with the names that buildRecognizedText switches on. Gson errors are not
        // caught here.
        mJsonEntity = mNluServiceClient.getEntityForMagicText(entityJson);
        Logger4.error(TAG, "result = " + mJsonEntity);
        if (TextUtils.isEmpty(mJsonEntity)) {
            Logger4.error(TAG, "sendParseResult result is null");
            return null;
        }
        EntityBean entityBean = new Gson().fromJson(mJsonEntity, EntityBean.class);
        int code = entityBean.getCode();
        String message = entityBean.getMessage();
        Map<String, List> resultList = new HashMap<>();
        if (code == 0 && "success".equals(message)) {
            EntityBean.Entity entity = entityBean.getEntity();
            if (entity == null) {
                Logger4.error(TAG, "processEntity entity is null");
                return null;
            }
            List<EntityBean.FlightNo> flightNos = entity.getFlightNo();
            if (flightNos != null && flightNos.size() > 0) {
                resultList.put("flightNo", flightNos);
            }
            List<EntityBean.ExpressNo> expressNos = entity.getExpressNo();
            if (expressNos != null && expressNos.size() > 0) {
                resultList.put("expressNo", expressNos);
            }
            List<EntityBean.PhoneNum> phoneNums = entity.getPhoneNum();
            if (phoneNums != null && phoneNums.size() > 0) {
                resultList.put("phoneNum", phoneNums);
            }
            List<EntityBean.Location> locations = entity.getLocation();
            if (locations != null && locations.size() > 0) {
                resultList.put("location", locations);
            }
            List<EntityBean.IdNo> idNos = entity.getIdNo();
            if (idNos != null && idNos.size() > 0) {
                resultList.put("idNo", idNos);
            }
            List<EntityBean.Email> emails = entity.getEmail();
            if (emails != null && emails.size() > 0) {
                resultList.put("email", emails);
            }
            List<EntityBean.Url> urls = entity.getUrl();
            if (urls != null && urls.size() > 0) {
                resultList.put("url", urls);
            }
            return resultList;
        } else {
            StringHelpers.logWithCode(code, "processEntity code = ", TAG);
            return null;
        }
    }

    private Map<String, List> processTime(String testResult) {
        // Never returns null. Every failure, including malformed JSON, yields an empty map, and
        // success yields a single "time" entry.
        Map<String, List> resultList = new HashMap<>();
        mJsonTime = mNluServiceClient.extractInformation(testResult);
        if (TextUtils.isEmpty(mJsonTime)) {
            Logger4.error(TAG, "sendParseResult result is null");
            return resultList;
        }
        try {
            TimeBean timeBean = new Gson().fromJson(mJsonTime, TimeBean.class);
            int code = timeBean.getCode();
            String message = timeBean.getMessage();
            if (code == 0 && "success".equals(message)) {
                TimeBean.Data data = timeBean.getData();
                if (data == null) {
                    Logger4.error(TAG, "sendParseResult2 data is null");
                    return resultList;
                }
                List<TimeBean.Data.TimeItem> times = data.getTime();
                if (times == null || times.isEmpty()) {
                    Logger4.error(TAG, "sendParseResult2 times is null");
                    return resultList;
                }
                resultList.put("time", times);
                return resultList;
            } else {
                Logger4.error(TAG, "processTime code = " + code);
                return resultList;
            }
        } catch (JsonSyntaxException e) {
            Logger4.error(TAG, "processTime JsonSyntaxException");
            return resultList;
        }

    }

    private void sendParseResult(String testResult) {
        // Handles the location request built by parseString, though it goes through
        // extractInformation.
        String result = mNluServiceClient.extractInformation(testResult);
        if (TextUtils.isEmpty(result)) {
            Logger4.error(TAG, "sendParseResult result is null");
            return;
        }
        AddressBean addressBean = new Gson().fromJson(result, AddressBean.class);
        int code = addressBean.getCode();
        String message = addressBean.getMessage();
        if (code == 0 && "success".equals(message)) {
            AddressBean.DataBean resultBean = addressBean.getData();
            if (resultBean == null) {
                Logger4.error(TAG, "sendParseResult data is null");
                return;
            }
            List<AddressBean.DataBean.LocationBean> locationBeans = resultBean.getLocation();
            if (locationBeans == null || locationBeans.isEmpty()) {
                Logger4.error(TAG, "sendParseResult location is null");
                return;
            }
            List<AddressBean.DataBean.LocationBean> data = new ArrayList<>();
            for (int i = 0; i < locationBeans.size(); i++) {
                AddressBean.DataBean.LocationBean locationBean = locationBeans.get(i);
                String type = locationBean.getType();
                // Only items of type "streetLikeAddress" are kept, and other location types are
                // dropped.
                if ("streetLikeAddress".equals(type)) {
                    data.add(locationBean);
                }
            }
            if (!data.isEmpty()) {
                AddressServiceBean addressServiceBean = getAddressServiceBean(data);
                // With no manager set, a successful parse shows nothing.
                if (mMagicTextEngineManager != null) {
                    mMagicTextEngineManager.setMagicTextList(addressServiceBean);
                    // 显示服务卡弹窗
                    mMagicTextEngineManager.showMagicTextView(true);
                }
            }

        }

    }

    /**
     * Builds the address service bean for the given street-like locations
     *
     * @param addressBeans addressBeans
     * @return AddressServiceBean
     */
    private AddressServiceBean getAddressServiceBean(List<AddressBean.DataBean.LocationBean>
                                                             addressBeans) {
        // Needs a non-empty list, because get(0) is used for a single address. With two or more
        // addresses, the card title is the check_address string instead of one address's
        // normalized value.
        boolean isMoreAddress = addressBeans.size() > 1;
        int sortType = 2;

        String addressString;
        if (isMoreAddress) {
            addressString = mContext.getString(StringResources2.check_address);
        } else {
            addressString = addressBeans.get(0).getNormalValue();
        }

        AddressServiceBean addressServiceBean = new AddressServiceBean();
        addressServiceBean.setServiceName(addressString);
        addressServiceBean.setMoreAddress(isMoreAddress);
        addressServiceBean.setSortType(sortType);
        addressServiceBean.setData(addressBeans);
        return addressServiceBean;
    }


    public static EntityAttach insertScheduleAttachToDb(String result, WorkSpaceItemEntity item,
                                                        EntityAttach attach1) {
        // Returns null and writes nothing when the result is empty or the item is null.
        if (TextUtils.isEmpty(result) || item == null) {
            Logger4.error(TAG, "insertAttchToDatabse context or uuid is null, return.");
            return null;
        }
        if (attach1 == null) {
            // A new attachment gets a fresh uuid, the item's name, the item's uuid as parent, type
            // 104 and a dirty flag of 1. It is inserted and then returned.
            EntityAttach attach = new EntityAttach();
            attach.uuid = NotesHtmlUtils.generateUuid();
            attach.fileName = item.item_name;
            attach.mimetype = "text/*";
            attach.parentUuid = item.item_uuid;
            attach.data1 = result;
            attach.dirty = 1;
            attach.attachType = 104;
            ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance
                            .getApplicationContext()).getDao1())
                    .insertAttach(attach);
            return attach;
        } else {
            // For an existing attachment only data1 is replaced. Its other fields are kept as
            // found before the update.
            attach1.data1 = result;
            // 将解析出来的参数放到数据库中
            ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance
                    .getApplicationContext()).getDao1())
                    .updateAttach(attach1);
            return attach1;
        }
    }

    public void setMagicTextEngineManager(MagicTextEngineManager magicTextEngineManager) {
        // The argument must be non-null, because its hashCode is logged here.
        this.mMagicTextEngineManager = magicTextEngineManager;
        Logger4.info(TAG, "NLUFunction init result :" + mMagicTextEngineManager.hashCode());
    }

    /**
     * release
     */
    public void release() {
        if (mNluServiceClient != null) {
            mNluServiceClient.destroy();
        }
    }

    public static String extractTime(NluServiceClient nluServiceClient, String text) {
        // Returns "" for a null client or empty text. Otherwise it returns the raw reply of a
        // time-only extractInformation request.
        if (nluServiceClient == null || TextUtils.isEmpty(text)) {
            DeviceIdUtils.warn(TAG, "extractTime the input parameter is invalid");
            return "";
        }
        JsonObject jsonObject = new JsonObject();
        String dstType = "time";
        jsonObject.addProperty("dstType", dstType);
        jsonObject.addProperty("text", text);
        String json = nluServiceClient.extractInformation(jsonObject.toString());
        String tag = "NLUFunction";
        DeviceIdUtils.info(tag, "getTimeEntity: " + json);
        return json;
    }

    /**
     * Copies data.time from the schedule JSON into entity.time of the entity JSON, replacing any
     * existing time. Example: {"data":{"time":[T]}} and {"code":0,"entity":{"url":[U]}} give
     * {"code":0,"entity":{"url":[U],"time":[T]}}. An empty entity text or one without entity
     * gets an entity holding only the time. If data.time is missing, or the schedule text is not
     * JSON, the entity JSON comes back unchanged.
     */
    public String mergeJsonTime(String jsonStringSchedule, String jsonStringEntity) {
        JSONObject jsonObjectEntity = new JSONObject();
        JSONObject jsonObjectSchedule = null;
        try {
            // If the entity text is not valid JSON, the exception skips the merge and
            // jsonObjectEntity stays empty, so "{}" is returned.
            if (!TextUtils.isEmpty(jsonStringEntity)) {
                jsonObjectEntity = new JSONObject(jsonStringEntity);
            }
            jsonObjectSchedule = new JSONObject(jsonStringSchedule);
            JSONObject data = jsonObjectSchedule.getJSONObject("data");
            JSONArray timeArray = data.getJSONArray("time");

            // optJSONObject returns null both when "entity" is absent and when it is not an
            // object. In both cases a new empty entity object is put in place before the time is
            // added.
            JSONObject entity = jsonObjectEntity.optJSONObject("entity");
            if (entity == null) {
                entity = new JSONObject();
                jsonObjectEntity.put("entity", entity);
            }
            entity.put("time", timeArray);

        } catch (JSONException e) {
            Logger4.error(TAG, "mergeJsonTime error");
        }
        return jsonObjectEntity.toString();
    }

    public String parseSchedule(String testResult) {
        CollectPreferenceLogger.logBuilderFlag(TAG, new StringBuilder("parseSchedule isInitSuccess :"),
                isInitSuccess);
        // The LLM request is made only when the entity reply has entity.time and its latest
        // timestamp, from AppUtils4, is after the cutoff.
        boolean isNeedGetSchedule = false;

        if (mNluServiceClient != null) {
            String jsonEntity = mNluServiceClient.getEntity(testResult);
            if (!TextUtils.isEmpty(jsonEntity)) {
                try {
                    JSONObject obj = new JSONObject(jsonEntity);
                    if (obj.has("entity")) {
                        JSONObject entity = obj.getJSONObject("entity");
                        if (entity.has("time")) {
                            long timeStamp = AppUtils4.getLatestTimeStamp(obj.toString());
                            /*
                             * calculate the time:now-1Month
                             * */
                            long oneMonthAgo =
                                    ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
                                            .minusMonths(1)
                                            .toInstant().toEpochMilli();
                            // minusMonths clamps the day of month, so on 31 March the cutoff is
                            // the end of February at the same time of day, in the device's zone.
                            isNeedGetSchedule = timeStamp > oneMonthAgo;
                        }
                    }
                } catch (JSONException e) {
                    Logger4.error(TAG, "parseSchedule JSONException ");
                }
            }
        } else {
            // With no client the flag stays false, so the method returns null.
            Logger4.error(TAG, "mNluServiceClient not init");
        }

        MiscUtils2.logBooleanValue("parseSchedule isNeedGetSchedule :", TAG, isNeedGetSchedule);
        // getEntity above runs even before connecting, but the LLM call also needs isInitSuccess.
        // Otherwise null is returned.
        if (isInitSuccess && isNeedGetSchedule) {
            return mNluServiceClient.getLLMSchedule(testResult);
        }
        return null;
    }
}
