/*
 * Holds one AI set result, a uuid and a list of member uuids, and fills a LabelSetBaseResponse one
 * result key at a time. setBrainExecuteResult handles the same four keys as the label entity,
 * decoding the "response" JSON array with Gson. isSetResponseValid accepts the filled response
 * only when its first entry has a non-empty uuid and a non-null uuid_list.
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

public class SetResponseEntity {
    private static final String TAG = "SetResponseEntity";

    private String uuid;
    /**
     * This field is named as the key appears in the JSON, since Gson matches keys to field names.
     */
    private List<String> uuid_list;

    /**
     * 校验集合返回值
     * @param baseResponseEntity baseResponseEntity返回值
     * @return boolean
     */
    public static boolean isSetResponseValid(LabelSetBaseResponse baseResponseEntity) {
        if (baseResponseEntity == null) {
            Logger4.info(TAG, "isSetResponseValid baseResponseEntity is null");
            return false;
        }
        List<SetResponseEntity> response = baseResponseEntity.response;
        if (response == null || response.isEmpty()) {
            Logger4.info(TAG, "isSetResponseValid response is null");
            return false;
        }
        // Entries after the first are not checked.
        SetResponseEntity setResponseEntity = response.get(0);
        if (TextUtils.isEmpty(setResponseEntity.getUuid())) {
            Logger4.info(TAG, "isSetResponseValid uuid is null");
            return false;
        }
        // Unlike the label check, a missing list fails validation here, though an empty list still
        // passes.
        if (setResponseEntity.getUuid_list() == null) {
            Logger4.info(TAG, "isSetResponseValid uuid_list is null");
            return false;
        }
        return true;
    }

    /**
     * 设置AI集合返回值
     * @param baseResponse 返回值对象
     */
    public static <S> void setBrainExecuteResult(String resultKey, S resultValue,
                                                   LabelSetBaseResponse baseResponse) {
        switch (resultKey) {
            case "resultCode":
                // A null value is converted and then dropped, so resultCode keeps its earlier
                // value.
                int resultCode = BrainResultHelper.toInt(resultValue);
                if (resultValue != null) {
                    baseResponse.resultCode = resultCode;
                }
                break;
            case "doneFlag":
                boolean doneFlag = BrainResultHelper.toBoolean(resultValue);
                // doneFlag is set on every call for this key, including when the value is null.
                baseResponse.doneFlag = doneFlag;
                break;
            case "responseCode":
                String responseCode = (String) BrainResultHelper.asString(resultValue);
                // The code is kept in message only when it is non-empty.
                if (!TextUtils.isEmpty(responseCode)) {
                    baseResponse.message = responseCode;
                }
                break;
            case "response":
                String responseList = (String) BrainResultHelper.asString(resultValue);
                // Without a string payload, the existing response list stays.
                if (responseList == null) {
                    break;
                }
                Type listType = new TypeToken<List<SetResponseEntity>>() {
                }.getType();
                // This empty list is what gets stored when parsing throws, which makes
                // isSetResponseValid return false.
                List<SetResponseEntity> setResponseList = new ArrayList<>();
                try {
                    setResponseList = new Gson().fromJson(responseList, listType);
                } catch (Exception err) {
                    MessageFormats.logErrorMessage(err, new StringBuilder("setBrainExecuteResult: getResponse error, err="), TAG);
                }
                baseResponse.response = setResponseList;
                break;
            // Other keys only produce a log line.
            default:
                Logger4.info(TAG, "unSupport resultKey: " + resultKey);
        }
    }

    public String getUuid() {
        return uuid;
    }

    public List<String> getUuid_list() {
        return uuid_list;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuid_list(List<String> uuid_list) {
        this.uuid_list = uuid_list;
    }

    @Override
    public String toString() {
        return "SetResponseEntity{"
                + "uuid='" + uuid + '\''
                + ", uuid_list=" + uuid_list
                + '}';
    }
}
