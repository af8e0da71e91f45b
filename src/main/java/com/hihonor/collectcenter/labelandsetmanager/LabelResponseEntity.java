/*
 * Holds one AI labelling result (a uuid plus category and tag names) and fills a
 * LabelSetBaseResponse from key/value pairs. setBrainExecuteResult is called once per result key.
 * The "response" key carries a JSON array that Gson turns into these entities.
 * isLabelResponseValid checks the list that this key stored, looking only at its first entity.
 */
package com.hihonor.collectcenter.labelandsetmanager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.collect.memory.BrainResultHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.LabelSetBaseResponse;
import unnamed.Logger4;
import unnamed.MessageFormats;

public class LabelResponseEntity {
    private static final String TAG = "LabelResponseEntity";

    /**
     * These field names match the JSON keys because Gson maps keys to fields by name, so renaming
     * a field stops that key from being parsed.
     */
    private String uuid;
    private List<String> category_names;
    private List<String> tag_names;

    /**
     * 校验标签返回值
     * @param baseResponseEntity baseResponseEntity返回值
     * @return boolean
     */
    public static boolean isLabelResponseValid(LabelSetBaseResponse baseResponseEntity) {
        if (baseResponseEntity == null) {
            Logger4.info(TAG, "isLabelResponseValid baseResponseEntity is null");
            return false;
        }
        List<LabelResponseEntity> response = baseResponseEntity.response;
        if (response == null || response.isEmpty()) {
            Logger4.info(TAG, "isLabelResponseValid response is null");
            return false;
        }
        // Only the first entity is checked, so later entries can be incomplete and the response
        // still passes.
        LabelResponseEntity demoResponseEntity = response.get(0);
        if (TextUtils.isEmpty(demoResponseEntity.getUuid())) {
            Logger4.info(TAG, "isLabelResponseValid uuid is null");
            return false;
        }
        // Missing or empty category names and tag names are only logged. A first entity with a
        // uuid but no names still counts as valid.
        if (demoResponseEntity.getCategory_names() == null || demoResponseEntity.getCategory_names().isEmpty()) {
            Logger4.info(TAG, "isLabelResponseValid category_names is null");
        }
        if (demoResponseEntity.getTag_names() == null || demoResponseEntity.getTag_names().isEmpty()) {
            Logger4.info(TAG, "isLabelResponseValid tag_names is null");
        }
        return true;
    }

    /**
     * 设置AI标签返回值
     * @param resultKey 字段
     * @param baseResponse 返回值对象
     */
    public static <S> void setBrainExecuteResult(String resultKey, S resultValue,
                         LabelSetBaseResponse baseResponse) {
        switch (resultKey) {
            case "resultCode":
                // The conversion runs first, but a null value is then discarded and the previous
                // resultCode is kept.
                int resultCode = BrainResultHelper.toInt(resultValue);
                if (resultValue != null) {
                    baseResponse.resultCode = resultCode;
                }
                break;
            case "doneFlag":
                // doneFlag is overwritten on every call for this key, null included, with whatever
                // toBoolean returns for the value.
                boolean doneFlag = BrainResultHelper.toBoolean(resultValue);
                baseResponse.doneFlag = doneFlag;
                break;
            case "responseCode":
                String responseCode = (String) BrainResultHelper.asString(resultValue);
                // The code is stored in message, not in a separate field. A null or empty code
                // keeps the old message.
                if (!TextUtils.isEmpty(responseCode)) {
                    baseResponse.message = responseCode;
                }
                break;
            case "response":
                String responseList = (String) BrainResultHelper.asString(resultValue);
                // A null payload leaves the existing response list as it was.
                if (responseList == null) {
                    break;
                }
                Type listType = new TypeToken<List<LabelResponseEntity>>() {
                }.getType();
                // The list starts empty, so if Gson throws, an empty list is stored and
                // isLabelResponseValid then returns false.
                List<LabelResponseEntity> labelResponseList = new ArrayList<>();
                try {
                    labelResponseList = new Gson().fromJson(responseList, listType);
                } catch (Exception err) {
                    MessageFormats.logErrorMessage(err, new StringBuilder("setBrainExecuteResult: getResponse error, err="), TAG);
                }
                baseResponse.response = labelResponseList;
                break;
            // Unknown keys are logged and otherwise ignored, so any new key needs its own case
            // here.
            default:
                Logger4.info(TAG, "unSupport resultKey: " + resultKey);
        }
    }

    public List<String> getCategory_names() {
        return category_names;
    }

    public List<String> getTag_names() {
        return tag_names;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCategory_names(List<String> category_names) {
        this.category_names = category_names;
    }

    public void setTag_names(List<String> tag_names) {
        this.tag_names = tag_names;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "LabelResponseEntity{"
                + "uuid='" + uuid + '\''
                + ", category_names=" + category_names
                + ", tag_names=" + tag_names
                + '}';
    }
}
