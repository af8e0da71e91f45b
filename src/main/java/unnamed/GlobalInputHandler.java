/*
 * Handles messages from the brain service and sends global-input fill requests back to it.
 * handleBrainData checks the entity and its action, then routes "showChips" to showChips and
 * "showSuggestion" to showGlobalInputTip. showChips parses the payload and stores it in
 * globalInputInfo and the static filledName, then sorts the profile entries into filled and
 * unfilled groups. globalInput reads globalInputInfo, so it does nothing until showChips has
 * parsed a payload. fill builds the key/content JSON and posts it to the main looper, and
 * sendDataToBrain wraps it and sends it from a worker thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.business.globalinput.bean.GlobalInputData;
import com.hihonor.collectcenter.business.globalinput.bean.TipsData;
import com.hihonor.collectcenter.business.globalinput.bean.YoyoGlobalInputInfo;
import com.hihonor.collectcenter.business.globalinput.database.BrainDataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局输入功能数据处理类
 */
public final class GlobalInputHandler {

    /**
     * Replaced only when showChips parses a payload successfully; globalInput does nothing while
     * this is null.
     */
    public YoyoGlobalInputInfo globalInputInfo;

    /**
     * Static, so every handler instance shares it; showChips overwrites it only when the profile
     * list is not empty.
     */
    public static String filledName;

    private static final String TAG = "GlobalInputService";

    public GlobalInputHandler() {
    }

    /**
     * Wraps content as {"business":"GlobalInputAsm","data":content} and puts that object, as a
     * string, under "content" in a map whose "action" is "input".
     */
    private static void sendDataToBrain(JsonObject content) {
        DebugLog.log("GlobalInputUtils", "sendDataToBrain action:input");
        JsonObject messageJson = new JsonObject();
        messageJson.addProperty("business", "GlobalInputAsm");
        messageJson.add("data", content);
        HashMap<String, Object> message = new HashMap<>();
        message.put("action", "input");
        message.put("content", messageJson.toString());
        MessageHost sender = MessageHost.INSTANCE;
        Logger4.info("BrainMessageSender",
                "send triggerType = [com.example.collectcenter.GlobalInput], business = [GlobalInputAsm]");
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        SendMessageToBrainTask task = new SendMessageToBrainTask(sender, message, isMainThread);
        // 主线程上不直接发送，交给线程池
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPoolManager.getInstance().execute(new SwitchRunnable(task, 16));
        } else {
            // Renames the current worker thread, and the name stays after the task returns.
            Thread.currentThread().setName("BrainMessageSender");
            task.run();
        }
    }

    /**
     * Builds {"key": type, "content": value}; when needCompleteInfo is set it also adds "keyInfos"
     * from the serialised profile. If serialisation fails, an empty string is parsed in its place.
     */
    public static void fill(GlobalInputData globalInputData, YoyoGlobalInputInfo.ProfileInfo profileInfo, boolean needCompleteInfo) {
        JsonObject inputJson = new JsonObject();
        inputJson.addProperty("key", globalInputData.type);
        inputJson.addProperty("content", globalInputData.value);
        if (needCompleteInfo) {
            String profileJson;
            try {
                profileJson = GsonHolder.gson.toJson(profileInfo);
            } catch (JsonSyntaxException | IllegalStateException e) {
                Logger4.error("JsonUtil", "beanToJson is error");
                profileJson = "";
            }
            inputJson.add("keyInfos", EnhancedServiceUtil.parseJsonObject(profileJson));
        }
        // The send always happens on the main thread 200 ms later, whatever thread fill was called
        // on; the lambda captures inputJson.
        new Handler(Looper.getMainLooper()).postDelayed(() -> sendDataToBrain(inputJson), 200);
    }

    /**
     * Labels other than FullName and CompanyTitle are sent without the profile. For those two,
     * nothing is sent when the target is already filled and the profile has extras; otherwise the
     * full profile goes with it. For example, "Phone" gives fill(..., false), and "FullName" with
     * the target filled and two extras sends nothing.
     */
    private void globalInput(GlobalInputData globalInputData) {
        YoyoGlobalInputInfo.ProfileInfo profileInfo = globalInputData.getProfileInfo();
        if (globalInputInfo != null && profileInfo != null) {
            YoyoGlobalInputInfo.LabelInfo labelInfo = profileInfo.getTargetLabelInfo();
            if (!TextUtils.equals(labelInfo.getType(), "FullName")
                    && !TextUtils.equals(labelInfo.getType(), "CompanyTitle")) {
                fill(globalInputData, profileInfo, false);
            } else {
                // 目标项已填写且有附加信息时不再输入
                if (globalInputInfo.isTargetFilled()) {
                    List<YoyoGlobalInputInfo.LabelInfo> extras = profileInfo.getExtras();
                    if (extras != null && !extras.isEmpty()) {
                        return;
                    }
                }
                fill(globalInputData, profileInfo, true);
            }
        }
    }

    private void showChips(JsonObject data) {
        YoyoGlobalInputInfo yoyoGlobalInputInfo = (YoyoGlobalInputInfo)
            EnhancedServiceUtil.jsonToBean(YoyoGlobalInputInfo.class, data.toString())
                .orElse(null);
        // A failed parse returns here, so the globalInputInfo from the previous payload stays in
        // place.
        if (yoyoGlobalInputInfo == null) {
            DebugLog.log(TAG, "handleBrainData: yoyoGlobalInputInfo is null");
            return;
        }
        globalInputInfo = yoyoGlobalInputInfo;
        List<GlobalInputData> filledGlobalInputDataList = new ArrayList<>();
        List<GlobalInputData> unFilledGlobalInputDataList = new ArrayList<>();
        List<YoyoGlobalInputInfo.ProfileInfo> profiles = yoyoGlobalInputInfo.getProfiles();
        if (!profiles.isEmpty()) {
            filledName = yoyoGlobalInputInfo.getFilledName();
            String targetType = yoyoGlobalInputInfo.getTargetType();
            for (YoyoGlobalInputInfo.ProfileInfo profile : profiles) {
                YoyoGlobalInputInfo.LabelInfo labelInfo = profile.getTargetLabelInfo();
                // Profiles without a target label are skipped, but they still count in the size
                // logged below.
                if (labelInfo == null) {
                    continue;
                }
                String fullName = profile.getFullName();
                String personId = profile.getPersonId();
                DebugLog.log(TAG, "show user personId:%s", personId);
                GlobalInputData globalInputData = new GlobalInputData(labelInfo.getType(),
                    labelInfo.getValue(),personId,fullName);
                globalInputData.setProfileInfo(profile);
                // TextUtils.equals treats two nulls as equal. So a profile with a null full name
                // counts as filled when filledName is also null, provided its label type is not
                // FullName.
                if(TextUtils.equals(fullName,filledName)&&!TextUtils.equals(labelInfo.getType(),"FullName")){
                    filledGlobalInputDataList.add(globalInputData);
                }else{
                    unFilledGlobalInputDataList.add(globalInputData);
                }
            }
            // When no entry matched, every unfilled entry moves into the filled list.
            if(filledGlobalInputDataList.isEmpty()){
                filledGlobalInputDataList.addAll(unFilledGlobalInputDataList);
            }
            DebugLog.log(TAG, "element = key:%s count:%d", targetType,profiles.size());
        }
    }

    private void showGlobalInputTip(JsonObject data) {
        TipsData autoFillData = (TipsData)
            EnhancedServiceUtil.jsonToBean(TipsData.class, data.toString()).orElse(null);
        // A null result from jsonToBean or from the Optional logs an error and stops before the
        // message is read.
        if (autoFillData == null) {
            Logger4.error(TAG, "handleBrainData: autoFillData is null");
            return;
        }
        String message = autoFillData.getMessage();
    }

    /**
     * 根据Brain返回信息处理对应逻辑
     *
     * @param brainData 此条数据
     */
    public void handleBrainData(BrainDataEntity brainData) {
        // A null entity or an empty action is rejected before the data is read or logged.
        if (brainData == null) {
            Logger4.error(TAG, "handleBrainData: brainData is empty");
            return;
        }
        String action = brainData.getAction();
        if (TextUtils.isEmpty(action)) {
            Logger4.error(TAG, "handleBrainData: action is empty");
            return;
        }
        JsonObject data = brainData.getData();
        Logger4.info(TAG, "handleBrainData: action = " + action);
        Logger4.info(TAG, "handleBrainData: data = " + data);
        // The lifecycle actions listed here are accepted and ignored; only showChips and
        // showSuggestion do any work, and any other string is logged as wrong.
        switch (action) {
            case "emptyChips":
            case "showToast":
            case "dismissChips":
            case "stopService":
            case "activityExit":
            case "startService":
            case "startVerify":
                break;
            case "showChips":
                // 展示pop列表项
                showChips(data);
                break;
            case "showSuggestion":
                // 展示Global Input提示
                showGlobalInputTip(data);
                break;
            default:
                Logger4.error(TAG, "Wrong action.");
                break;
        }
    }
}
