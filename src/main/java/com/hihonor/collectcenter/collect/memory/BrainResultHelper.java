/*
 * Converts a loosely typed map into a BrainExecuteResult. parseExecuteResult walks the entries and
 * skips any key that is not a non-empty String. Numeric fields go through toInt, and JSON text
 * fields go through Gson. Unknown keys are logged and ignored. toInt and toBoolean fall back to -1
 * and false for null or unconvertible input.
 */
package com.hihonor.collectcenter.collect.memory;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Logger4;
import unnamed.MessageFormats;

public abstract class BrainResultHelper {
    private static final String TAG = "BrainResultHelper";

    /**
     * A null or empty map gives the same default result as a map with no recognized keys.
     */
    public static BrainExecuteResult parseExecuteResult(HashMap map) {
        if (map == null || map.isEmpty()) {
            Logger4.warn(TAG, "analyzeShowBrainResult: map is empty");
            return new BrainExecuteResult();
        }
        BrainExecuteResult brainExecuteResult = new BrainExecuteResult();
        Set<Map.Entry<?, ?>> entries = map.entrySet();
        for (Map.Entry entry : entries) {
            Object key = entry.getKey();
            Object vlaue = entry.getValue();
            // asString returns null for non-String keys, so isEmpty skips them along with "".
            String keyName = (String) asString(key);
            if (TextUtils.isEmpty(keyName)) {
                continue;
            }
            // valueText is null for any non-String value, so existEnum and response are only read when
            // given as JSON text.
            String valueText = (String) asString(vlaue);
            switch (keyName) {
                case "resultCode":
                    int resultCode =
                            toInt(vlaue);
                    // A null value leaves the default. An unparsable value is still set, as -1.
                    if (vlaue != null) {
                        brainExecuteResult.setResultCode(resultCode);
                    }
                    break;
                case "page":
                    // page and pages are set without a null check, so null or "abc" gives -1
                    // rather than the default 0. "3" or Integer 3 gives 3.
                    int page = toInt(vlaue);
                    brainExecuteResult.setPage(page);
                    break;
                case "pages":
                    brainExecuteResult.setPages(toInt(vlaue));
                    break;
                case "existEnum":
                    if (valueText != null) {
                        Gson gson = new Gson();
                        BrainExecuteResult.ExistEnumBean existEnum
                                = gson.fromJson(valueText, BrainExecuteResult.ExistEnumBean.class);
                        brainExecuteResult.setExistEnum(existEnum);
                    }
                    break;
                case "response":
                    if (valueText != null) {
                        Gson gson = new Gson();
                        Type mType = new BrainResultHelper$1().getType();
                        List<MemoryAttachEntity> info = new ArrayList<>();
                        // On an exception the empty list stays assigned, so the caller gets an
                        // empty list instead of a partly parsed one.
                        try {
                            info = gson.fromJson(valueText, mType);
                        } catch (Exception e) {
                            MessageFormats.logErrorMessage(e,
                                    new StringBuilder("setBrainExecuteResult: getResponse error, err="), TAG);
                        }
                        brainExecuteResult.setResponse(info);
                    }
                    break;
                default:
                    Logger4.warn(TAG, "unSupport resultKey: " + keyName);
                    break;
            }
        }
        Logger4.info(TAG, "analyzeShowBrainResult end");
        return brainExecuteResult;
    }

    /**
     * A Boolean is returned as is. Anything else is true only if its text is "true" in any case:
     * "TRUE" gives true, while "yes" or 1 gives false.
     */
    public static boolean toBoolean(Object value) {
        if (value == null) {
            Logger4.warn(TAG, "value is null, can not convert to Boolean!");
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        try {
            boolean result = Boolean.parseBoolean(value.toString());
            return result;
        } catch (Exception e) {
            Logger4.warn(TAG, "Exception: value is invalid, can not convert to Boolean!");
            return false;
        }
    }

    /**
     * An Integer is returned directly, and other types go through toString. So Long 5 gives 5 and
     * "42" gives 42. Double 3.0 becomes "3.0" and gives -1, and " 7" gives -1 because parseInt
     * does not trim. A genuine -1 cannot be told apart from a failure.
     */
    public static int toInt(Object value) {
        if (value == null) {
            Logger4.warn(TAG, "value is null, can not convert to Integer!");
            return -1;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            Logger4.warn(TAG, "NumberFormatException: value is invalid, can not convert to Integer!");
            return -1;
        } catch (Exception e) {
            Logger4.warn(TAG, "Exception: value is invalid, can not convert to Integer!");
            return -1;
        }
    }

    /**
     * Returns the same object when it is a String, and null otherwise, including for null.
     */
    public static Object asString(Object object) {
        if (object == null || !String.class.isInstance(object)) {
            return null;
        }
        return String.class.cast(object);
    }
}
