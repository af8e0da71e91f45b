package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.content.Intent;
import android.contentsensor.IContentSensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import unnamed.CommonUtils;
import unnamed.BinaryFieldHelper;
import unnamed.AppUtils3;
import unnamed.Logger4;
import unnamed.StringResources2;

/**
 * Each getUrl* helper builds a Bundle whose "urlParam" holds the collected url and whose optional
 * "title" holds a heading. Reflection and parsing failures are logged and absorbed, so a helper
 * returns an empty or partly filled Bundle rather than throwing.
 */
public class GestureCollectionManager implements IContentSensorManager {
    private Activity mActivity;
    private String mUrlCollectComponentName = "";
    private String mCustomizeOnlineDocTitleKey = "title";
    /**
     * Passed to every getUrlTextListFromView call. The value 20 makes
     * getUrlFromIntentDataAndGetNameFromView read the title from the target web view instead.
     */
    private int mCustomizeUrlTitleOptions = 0;

    private Bundle getUrlByGetTrackInfo() {
        Logger4.debug("GestureCollectionManager", "getUrlByGetTrackInfo");
        try {
            // getMethod finds only public methods, inherited ones included. A null mActivity
            // throws here and lands in the generic catch, giving null.
            Method method = mActivity.getClass().getMethod("getTrackInfo");
            if (method != null) {
                method.setAccessible(true);
                Object result = method.invoke(mActivity);
                // A result of any other type, null included, is treated as no track info.
                if (result instanceof Bundle) {
                    return (Bundle) result;
                } else {
                    return null;
                }
            }
            return null;
        } catch (NoSuchMethodException e) {
            Logger4.error("GestureCollectionManager", "getUrlByGetTrackInfo  NoSuchMethodException" + e);
            return null;
        } catch (Exception e) {
            Logger4.error("GestureCollectionManager", "getUrlByGetTrackInfo  Exception" + e);
            return null;
        }
    }

    private Bundle getUrlForChrome(String[] urlKeyEx) {
        Bundle bundle = new Bundle();
        // The key must have four parts; extra parts are ignored. Any early exit returns a Bundle
        // without "urlParam".
        if (mActivity == null || urlKeyEx == null || urlKeyEx.length < 4) {
            return bundle;
        }
        Window window = mActivity.getWindow();
        View decorView = window.getDecorView();
        ViewGroup content = decorView.findViewById(Window.ID_ANDROID_CONTENT);
        if (content == null) {
            return bundle;
        }
        // 拼装四段式   viewName, fileName,searchName, urlValidRex
        String viewName = urlKeyEx[0];
        View viewRet = CommonUtils.findViewByClassName(content, viewName, null);
        if (viewRet == null) {
            return bundle;
        }
        String fileName = urlKeyEx[1];
        Object fieldData = null;
        if (!TextUtils.isEmpty(fileName)) {
            // first declared field of the view whose value is of the given class
            for (Field field : viewRet.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(viewRet);
                } catch (IllegalAccessException e) {
                    Logger4.error("ReflectHelper", "findFieldByClassName,IllegalAccessException");
                    value = null;
                }
                if (value != null && fileName.equals(value.getClass().getName())) {
                    fieldData = value;
                    break;
                }
            }
        }
        // Past this point "urlParam" is always written, as "" when no later field matches.
        if (fieldData == null) {
            return bundle;
        }
        Class fieldClass = fieldData.getClass();
        String searchName = urlKeyEx[2];
        String urlValidRex = urlKeyEx[3];
        String strRet = "";
        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(urlValidRex)) {
            // first public field of the given type whose text contains urlValidRex
            Field[] fields = fieldClass.getFields();
            try {
                for (Field field : fields) {
                    if (field != null) {
                        field.setAccessible(true);
                        Object value = field.get(fieldData);
                        if (value != null && searchName.equals(field.getType().getTypeName())
                                && !TextUtils.isEmpty(value.toString()) && value.toString().contains(urlValidRex)) {
                            strRet = value.toString();
                            break;
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                Logger4.error("ReflectHelper", "getReflexFieldValueAndMatchRex,IllegalAccessException");
            } catch (Throwable e) {
                Logger4.error("ReflectHelper", "getReflexFieldValueAndMatchRex,Throwable catch");
            }
        }
        bundle.putString("urlParam", strRet);
        return bundle;
    }

    private Bundle getUrlForOpera(String[] urlKeyEx) {
        Bundle bundle = new Bundle();
        // The key needs two parts: the view class name and the declared field type name.
        if (mActivity == null || urlKeyEx == null || urlKeyEx.length < 2) {
            return bundle;
        }
        Window window = mActivity.getWindow();
        View decorView = window.getDecorView();
        ViewGroup content = decorView.findViewById(Window.ID_ANDROID_CONTENT);
        if (content == null) {
            return bundle;
        }
        // 拼装二段式   viewName, fileName
        String viewName = urlKeyEx[0];
        View viewRet = CommonUtils.findViewByClassName(content, viewName, null);
        if (viewRet == null) {
            return bundle;
        }
        String fileName = urlKeyEx[1];
        Object data = null;
        if (!TextUtils.isEmpty(fileName)) {
            // first field of the given type holding a network url
            for (Field field : viewRet.getClass().getDeclaredFields()) {
                // This compares the declared type of the field, unlike getUrlForChrome, which
                // compares the runtime class of the value.
                if (TextUtils.equals(field.getType().getName(), fileName)) {
                    try {
                        field.setAccessible(true);
                        Object value = field.get(viewRet);
                        // Only http or https values are accepted. A field of the right type
                        // holding other text is passed over, and the scan continues.
                        if (value instanceof String && URLUtil.isNetworkUrl((String) value)) {
                            data = value;
                            break;
                        }
                    } catch (IllegalAccessException e) {
                        Logger4.error("ReflectHelper", "findObjFromField IllegalAccessException");
                    }
                }
            }
        }
        // When nothing matches, "urlParam" is left out entirely rather than set to "".
        if (data instanceof String) {
            bundle.putString("urlParam", (String) data);
        }
        return bundle;
    }

    private Bundle getUrlFromDataParameterByUrlKeyEx(String[] urlKeyEx) {
        Bundle bundle = new Bundle();
        String url = getUrlFromDataParameter(urlKeyEx);
        bundle.putString("urlParam", url);
        return bundle;
    }

    private String getUrlFromEntityAndHashMap(String[] urlKeyEx) {
        // 拼装三段式   serializableKey, methodName,urlKey
        if (urlKeyEx == null || urlKeyEx.length < 3 || mActivity == null || mActivity.getIntent() == null) {
            Logger4.error("GestureCollectionManager", "getUrlFromEntityAndHashMap, urlKeyEx is null");
            return "";
        }
        String urlKey = urlKeyEx[2];
        Intent intent = mActivity.getIntent();
        Serializable objData = AppUtils3.safeGetSerializableExtra(intent, urlKeyEx[0]);
        if (objData == null) {
            Logger4.error("GestureCollectionManager", "getUrlFromEntityAndHashMap, objData is null");
            return "";
        }
        String url = null;
        try {
            Method method = getMethod(objData.getClass(), urlKeyEx[1]);
            if (method == null) {
                Logger4.error("GestureCollectionManager", "getUrlFromEntityAndHashMap, method is null");
                return "";
            }
            method.setAccessible(true);
            Object dataRet = method.invoke(objData);
            // The getter's return value is expected to be a map, and urlKey is looked up in it.
            Object urlRet = BinaryFieldHelper.getHashMapValue(dataRet, urlKey);
            if (urlRet instanceof String) {
                url = (String) urlRet;
            }
        } catch (IllegalAccessException e) {
            Logger4.error("GestureCollectionManager", "getUrlFromEntityAndHashMap,method invoke has IllegalAccessException");
        } catch (InvocationTargetException e) {
            Logger4.error("GestureCollectionManager", "getUrlFromEntityAndHashMap,method invoke has InvocationTargetException");
        } catch (Exception e) {
            Logger4.debug("GestureCollectionManager", "getUrlFromEntityAndHashMap, getUrlFromEntityAndHashMap has Exception");
        }
        return url;
    }

    private Bundle getUrlFromEntityUrlParam(String[] urlKeyEx, String viewKeyEx, String[] keyExtra) {
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null) {
            Logger4.info("GestureCollectionManager", "getUrlFromEntityUrlParam mActivity or intent is null.");
            return bundle;
        }
        Intent intent = mActivity.getIntent();
        String url = "";
        // url stays "" when the key or the extra is missing. Once the extra is found, url starts
        // at null and stays null if reading the field fails.
        if (urlKeyEx == null || urlKeyEx.length < 3) {
            Logger4.error("GestureCollectionUtils", "getUrlFromEntityAndHashMap, urlKeyEx is null");
        } else {
            Serializable objData = AppUtils3.safeGetSerializableExtra(intent, urlKeyEx[0]);
            if (objData == null) {
                Logger4.error("GestureCollectionUtils", "getUrlFromEntityAndHashMap, objData is null");
            } else {
                url = null;
                try {
                    Class<?> classObj = objData.getClass();
                    // getDeclaredField sees only the object's own class, not its superclasses.
                    Field declaredField = classObj.getDeclaredField(urlKeyEx[1]);
                    declaredField.setAccessible(true);
                    Object valueRet = declaredField.get(objData);
                    if (valueRet instanceof String) {
                        // The query value comes back decoded, so a parameter written as u=x%2Fy
                        // yields "x/y". A missing parameter gives null, and an opaque uri throws
                        // UnsupportedOperationException, which the generic catch absorbs.
                        url = Uri.parse((String) valueRet).getQueryParameter(urlKeyEx[2]);
                    }
                } catch (NoSuchFieldException e) {
                    Logger4.error("GestureCollectionUtils", "getUrlFromEntityUriParam,getDeclaredField has NoSuchFieldException");
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionUtils", "getUrlFromEntityUriParam,getDeclaredField has IllegalAccessException");
                } catch (Exception e) {
                    Logger4.error("GestureCollectionUtils", "getUrlFromEntityUriParam,getDeclaredField has Exception");
                }
            }
        }
        bundle.putString("urlParam", url);
        // The title is looked up even when the url could not be read.
        ArrayList<String> title = getUrlTextListFromView(viewKeyEx, keyExtra, mCustomizeUrlTitleOptions);
        if (title != null && title.size() > 0) {
            bundle.putString("title", title.get(0));
        }
        return bundle;
    }

    private Bundle getUrlFromFieldObject(String[] urlKeyEx) {
        Bundle bundle = new Bundle();
        if (mActivity == null || urlKeyEx == null || urlKeyEx.length < 1) {
            return bundle;
        }
        Object urlObj = CommonUtils.getFieldValue(mActivity, urlKeyEx[0]);
        if (urlObj instanceof String) {
            bundle.putString("urlParam", (String) urlObj);
        }
        return bundle;
    }

    private Bundle getUrlFromIntentBundleJson(String urlJson, String[] urlKeys, String keyEx, String[] keyExtra) {
        Bundle bundle = new Bundle();
        // url may be null here, either from the precondition check in getUrlFromIntentJson or from
        // a failed parse.
        String url = getUrlFromIntentJson(urlJson, urlKeys);
        ArrayList<String> arrayList = getUrlTextListFromView(keyEx, keyExtra, mCustomizeUrlTitleOptions);
        if (arrayList != null && arrayList.size() > 0) {
            bundle.putString("title", arrayList.get(0));
        }
        bundle.putString("urlParam", url);
        return bundle;
    }

    private Bundle getUrlFromIntentData(String keyEx, String[] keyExtra) {
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null) {
            Logger4.info("GestureCollectionManager", "getUrlFromIntentData mActivity or intent is null.");
            return bundle;
        }
        String url = AppUtils3.safeGetDataString(mActivity.getIntent());
        String title = null;
        // With no view key, the title falls back to the intent extra named by
        // mCustomizeOnlineDocTitleKey, which is "title" by default. "title" is always written,
        // possibly as null.
        if (TextUtils.isEmpty(keyEx)) {
            title = AppUtils3.safeGetStringExtra(mActivity.getIntent(), mCustomizeOnlineDocTitleKey);
        } else {
            ArrayList<String> arrayList = getUrlTextListFromView(keyEx, keyExtra, mCustomizeUrlTitleOptions);
            if (arrayList != null && arrayList.size() > 0) {
                title = arrayList.get(0);
            }
        }
        bundle.putString("urlParam", url);
        bundle.putString("title", title);
        return bundle;
    }

    private Bundle getUrlFromIntentDataAndGetNameFromView(String urlKey, String[] urlKeys, String titleKey, String[] keyExtra) {
        Bundle bundle = new Bundle();
        String url = getUrlFromIntentObjFileds(urlKey, urlKeys);
        String title = "";
        // option 20: the title is read from the target web view
        if (mCustomizeUrlTitleOptions == 20) {
            title = getUrlInfoFromWebView("title", getTargetWebView(mUrlCollectComponentName));
        } else {
            ArrayList<String> arrayList = getUrlTextListFromView(titleKey, keyExtra, mCustomizeUrlTitleOptions);
            if (arrayList != null && arrayList.size() > 0) {
                title = arrayList.get(0);
            }
        }
        bundle.putString("urlParam", url);
        bundle.putString("title", title);
        return bundle;
    }

    private Bundle getUrlFromIntentDataNeedSplit(String keyEx, String[] keyExtra) {
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null) {
            Logger4.info("GestureCollectionManager", "getUrlFromIntentDataNeedSplit mActivity or intent is null.");
            return bundle;
        }
        String url = AppUtils3.safeGetDataString(mActivity.getIntent());
        String title = null;
        // Unlike getUrlFromIntentData, "title" is added only when the view yields text, and the
        // intent extra is never consulted.
        ArrayList<String> arrayList = getUrlTextListFromView(keyEx, keyExtra, mCustomizeUrlTitleOptions);
        if (arrayList != null && arrayList.size() > 0) {
            title = arrayList.get(0);
            bundle.putString("title", title);
        }
        bundle.putString("urlParam", url);
        return bundle;
    }

    private Bundle getUrlFromIntentEntityAndMethod(String[] urlKeyEx, String titleKeyEx, String[] keyExtra) {
        Bundle bundle = new Bundle();
        String urlRet = getUrlFromIntentExtraObjMethod(urlKeyEx);
        bundle.putString("urlParam", urlRet);
        ArrayList<String> title = getUrlTextListFromView(titleKeyEx, keyExtra, mCustomizeUrlTitleOptions);
        if (title != null && title.size() > 0) {
            bundle.putString("title", title.get(0));
        }
        return bundle;
    }

    private String getUrlFromIntentExtraObjMethod(String[] urlKeyEx) {
        // The first entry names the serializable extra. Every later entry names a no-argument
        // method on it, so at least one method name is required.
        if (urlKeyEx == null || urlKeyEx.length < 2 || mActivity == null || mActivity.getIntent() == null) {
            Logger4.info("GestureCollectionManager", "getUrlFromIntentExtraObjMethod has urlKeyEx is null");
            return "";
        }
        StringBuilder url = new StringBuilder();
        Intent intent = mActivity.getIntent();
        Serializable objData = AppUtils3.safeGetSerializableExtra(intent, urlKeyEx[0]);
        if (objData == null) {
            Logger4.info("GestureCollectionManager", "getUrlFromIntentExtraObjMethod has objData is null");
            return "";
        }
        // Results are joined with commas in key order. For example, {"k", "getA", "getB"}
        // returning "x" and "y" gives "x,y".
        for (int index = 1; index < urlKeyEx.length; index++) {
            Method method = getMethod(objData.getClass(), urlKeyEx[index]);
            if (method != null) {
                method.setAccessible(true);
                try {
                    Object dataRet = method.invoke(objData);
                    String strRet = "";
                    if (dataRet != null) {
                        strRet = String.valueOf(dataRet);
                    }
                    // One null or empty result discards everything collected so far and returns
                    // "".
                    if (TextUtils.isEmpty(strRet)) {
                        return "";
                    }
                    url.append(strRet);
                    if (index != urlKeyEx.length - 1) {
                        url.append(",");
                    }
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionManager", "getUrlFromIntentExtraObjMethod has IllegalAccessException");
                } catch (InvocationTargetException e) {
                    Logger4.error("GestureCollectionManager", "getUrlFromIntentExtraObjMethod has InvocationTargetException");
                } catch (Exception e) {
                    // A method that cannot be found or that throws is skipped, and the loop
                    // continues with the next name.
                    Logger4.error("GestureCollectionManager", "getUrlFromIntentExtraObjMethod has Exception");
                }

            }
        }
        return url.toString();
    }

    private Bundle getUrlFromIntentExtras(String urlKey, String[] urlKeys, String titleViewKey, String[] keyExtra) {
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null) {
            Logger4.info("GestureCollectionManager", "getUrlFromIntentExtras mActivity or intent is null.");
            return bundle;
        }
        String url = getUrlWithMultiParams(urlKey, urlKeys);
        String title = null;
        if (TextUtils.isEmpty(titleViewKey)) {
            title = AppUtils3.safeGetStringExtra(mActivity.getIntent(), mCustomizeOnlineDocTitleKey);
        } else {
            ArrayList<String> arrayList = getUrlTextListFromView(titleViewKey, keyExtra, mCustomizeUrlTitleOptions);
            if (arrayList != null && arrayList.size() > 0) {
                title = arrayList.get(0);
                // The first view text becomes the title, and the rest goes under "text". The list
                // is shortened in place, so "text" never repeats the title.
                arrayList.remove(0);
                bundle.putStringArrayList("text", arrayList);
            }
        }
        bundle.putString("urlParam", url);
        bundle.putString("title", title);
        return bundle;
    }

    /**
     * Returns null on missing input. Otherwise the named string extra is parsed as a JSON object,
     * and the values under keyExtra are joined with commas: keys {"a", "b"} over {"a":"1","b":"2"}
     * give "1,2".
     */
    private String getUrlFromIntentJson(String keyEx, String[] keyExtra) {
        if (TextUtils.isEmpty(keyEx) || keyExtra == null || mActivity == null || mActivity.getIntent() == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            String jsonString = AppUtils3.safeGetStringExtra(mActivity.getIntent(), keyEx);
            JsonObject json = JsonParser.parseString(jsonString).getAsJsonObject();
            for (int i = 0; i < keyExtra.length; i++) {
                sb.append(json.get(keyExtra[i]).getAsString());
                if (i != keyExtra.length - 1) {
                    sb.append(",");
                }
            }
        } catch (NullPointerException e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentJson NullPointerException");
        } catch (UnsupportedOperationException e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentJson UnsupportedOperationException");
        } catch (Exception e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentJson other Exception");
        }
        return sb.toString();
    }

    // 采集脉脉部分信息
    private Bundle getUrlFromIntentJsonForMAIMAI() {
        String url = "";
        String title = "";
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null) {
            Logger4.info("GestureCollectionManager", "getUrlFromIntentJsonForMAIMAI mActivity or intent is null.");
            return bundle;
        }
        try {
            // A "req" extra that is not a String fails the cast, and the generic catch absorbs it.
            // The Bundle then holds "" for both url and title.
            String jsonString = (String) AppUtils3.safeGetSerializableExtra(mActivity.getIntent(), "req");
            JsonObject json = JsonParser.parseString(jsonString).getAsJsonObject();
            String schemaQuery = json.get("schema_query").getAsString();
            String efid = "";
            String egid = "";
            String id = "";
            if (!TextUtils.isEmpty(schemaQuery)) {
                // The query is split on '&' without decoding. The prefixes are 5 and 3 characters
                // long, so "efid=abc&id=42" gives efid "abc" and id "42". When a name repeats, the
                // last occurrence wins.
                String[] params = schemaQuery.split("&");
                for (String param : params) {
                    if (param.startsWith("efid=")) {
                        efid = param.substring(5);
                    } else if (param.startsWith("egid=")) {
                        egid = param.substring(5);
                    } else if (param.startsWith("id=")) {
                        id = param.substring(3);
                    }
                }
            }
            // A feed takes priority whenever both efid and id are present. The gossip form is used
            // only otherwise, and it passes id before egid to its format string.
            if (!TextUtils.isEmpty(efid) && !TextUtils.isEmpty(id)) {
                url = String.format(Locale.ROOT, mActivity.getString(StringResources2.url_key_for_maimai_feed_detail), efid, id);
                JsonObject data = json.getAsJsonObject("data");
                JsonObject feed = data.getAsJsonObject("feed");
                JsonObject style1 = feed.getAsJsonObject("style1");
                // If a nested object is missing, the exception leaves url already set and title as
                // "".
                title = style1.get("text").getAsString();
            } else {
                if (TextUtils.isEmpty(egid) || TextUtils.isEmpty(id)) {
                    Logger4.error("GestureCollectionManager", "getUrlFromIntentJsonForMAIMAI can not get url");
                } else {
                    url = String.format(Locale.ROOT, mActivity.getString(StringResources2.url_key_for_maimai_gossip_detail), id, egid);
                    JsonObject data = json.getAsJsonObject("data");
                    JsonObject gossip = data.getAsJsonObject("gossip");
                    title = gossip.get("text").getAsString();
                }
            }

            // The title is cut to its first line. The length check matters because splitting a
            // title that is only "\n" yields an empty array.
            String[] lines = title.split("\n");
            if (lines.length > 0) {
                title = lines[0];
            }
        } catch (JsonSyntaxException e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentJsonForMAIMAI JsonSyntaxException");
        } catch (NullPointerException e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentJsonForMAIMAI NullPointerException");
        } catch (UnsupportedOperationException e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentJsonForMAIMAI UnsupportedOperationException");
        } catch (Exception e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentJsonForMAIMAI other Exception");
        }
        bundle.putString("urlParam", url);
        bundle.putString("title", title);
        return bundle;
    }

    private String getUrlFromIntentObjFileds(String keyEx, String[] keyExtra) {
        // Returns null on bad input or when reflection throws. It returns "" when the extra is
        // absent or holds no non-null Bundle field.
        if (keyExtra == null || keyEx.length() == 0 || mActivity == null || mActivity.getIntent() == null) {
            return null;
        }
        Bundle bundle = AppUtils3.safeGetExtras(mActivity.getIntent());
        Object obj = null;
        if (bundle != null) {
            obj = AppUtils3.safeGetBundleObject(bundle, keyEx);
        }
        if (obj == null) {
            return "";
        }
        try {
            for (Field field : obj.getClass().getDeclaredFields()) {
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                Object valueRet = field.get(obj);
                if (valueRet == null) {
                    continue;
                }
                // Only the first non-null Bundle field is read, even if it lacks the key. An empty
                // keyExtra throws here and yields null through the generic catch.
                if (valueRet instanceof Bundle) {
                    return ((Bundle) valueRet).getString(keyExtra[0]);
                }
            }
            return "";
        } catch (IllegalAccessException e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentObjFileds IllegalAccessException");
        } catch (Exception e) {
            Logger4.error("GestureCollectionManager", "getUrlFromIntentObjFileds other Exception");
        }

        return null;
    }

}
