package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.content.Context;
import android.contentsensor.IContentSensorManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.StringUtil;
import com.hihonor.collectcenter.utils.JsonUtils2;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AppUtils3;
import unnamed.BinaryFieldHelper;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtils;
import unnamed.Logger4;

public class GestureCollectionManager implements IContentSensorManager {
    private static final String TAG = "GestureCollectionManager";
    private int mMaxTextScore = 0;
    private String mCustomizeOnlineDocTitleKey = "title";
    private int mCustomizeUrlTitleOptions = 0;
    private android.app.Activity mActivity;

    private Bundle getFanQieUrl(String[] urlKeyParameters) {
        Bundle urlAndTitle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null || mActivity.getIntent().getExtras() == null
                || urlKeyParameters == null || urlKeyParameters.length < 4) {
            Logger4.error(TAG, "getFanQieUrl mActivity or extras is null");
            return urlAndTitle;
        }
        Object urlParamObj = mActivity.getIntent().getExtras().get(urlKeyParameters[0]);
        // Only a String extra is kept; any other type gives a null urlParam.
        String urlParam = urlParamObj instanceof String ? (String) urlParamObj : null;
        String title = null;
        try {
            // Entry 1 names an extra that is converted to JSON. Entry 2 is a nested object key in
            // it and entry 3 is the title key. A parse failure leaves title null, but urlParam is
            // still stored.
            title = new JSONObject(JsonUtils2.toJsonString(mActivity.getIntent().getExtras().get(urlKeyParameters[1])))
                    .getJSONObject(urlKeyParameters[2]).getString(urlKeyParameters[3]);
        } catch (JSONException e) {
            Logger4.error(TAG, "getFanQieUrl JSONException");
        }
        urlAndTitle.putString("urlParam", urlParam);
        urlAndTitle.putString("title", title);
        return urlAndTitle;
    }

    private Bundle getFeiZhuUrl(
            String urlBundleName, String customizedClassName, String[] defaultUrlRules,
            String[] titleKey) {
        Bundle urlAndTitle = new Bundle();
        String originUrl = AppUtils3.safeGetStringExtra(mActivity.getIntent(), urlBundleName);
        if (!TextUtils.isEmpty(originUrl) && defaultUrlRules != null && defaultUrlRules.length > 0) {
            // 这一步先提取商品id，再使用模板组建链接
            Pattern pattern = Pattern.compile(defaultUrlRules[0]);
            Matcher matcher = pattern.matcher(originUrl);
            if (matcher.find()) {
                urlAndTitle.putString("urlParam",
                        defaultUrlRules[1] + matcher.group(1)); // group()顺序从1开始
            } else {
                pattern = Pattern.compile(defaultUrlRules[2]);
                matcher = pattern.matcher(originUrl);
                if (matcher.find()) {
                    urlAndTitle.putString("urlParam",
                            defaultUrlRules[3] + matcher.group(1));
                }
            }

        }

        ArrayList<String> txtList = getUrlTextListFromView(customizedClassName, titleKey, mCustomizeUrlTitleOptions);
        if (txtList != null && txtList.size() > 0) {
            urlAndTitle.putString("title", txtList.get(0));
        }
        return urlAndTitle;
    }

    private Bundle getPDDUrl(String[] urlKeyParameters, String customizedClassName, String[] titleKeyParameters) {
        // Early exit returns an empty Bundle, so no title is read either.
        if (urlKeyParameters == null || urlKeyParameters.length < 2 || mActivity == null
                || mActivity.getIntent() == null) {
            return new Bundle();
        }
        Bundle urlAndTitle = new Bundle();
        // Reads field urlKeyParameters[1] from the extra named by entry 0. It must be a JSON
        // object string, and its urlKeyParameters[2] member is the URL.
        Object urlJson = BinaryFieldHelper.getFieldValue(
                mActivity.getIntent().getExtras().get(urlKeyParameters[0]), urlKeyParameters[1]);
        String urlParam = urlJson != null
                ? JsonParser.parseString((String) urlJson).getAsJsonObject().get(urlKeyParameters[2]).getAsString()
                : null;
        ArrayList<String> txtList = getUrlTextListFromView(customizedClassName, titleKeyParameters,
                mCustomizeUrlTitleOptions);
        if (txtList != null && txtList.size() > 0) {
            urlAndTitle.putString("title", txtList.get(0));
        }
        urlAndTitle.putString("urlParam", urlParam);
        return urlAndTitle;
    }

    private Bundle getQiDianUrl(String[] urlKeyParameters) {
        Bundle urlAndTitle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null || mActivity.getIntent().getExtras() == null
                || urlKeyParameters == null || urlKeyParameters.length == 0) {
            Logger4.error(TAG, "getQiDianUrl mActivity or extras is null");
            return urlAndTitle;
        }
        // Keys are tried in order, and the first Long or Integer value wins as a decimal string.
        // Values of other types are skipped.
        for (String key : urlKeyParameters) {
            Object value = mActivity.getIntent().getExtras().get(key);
            if (value instanceof Long) {
                urlAndTitle.putString("urlParam", "" + value);
                return urlAndTitle;
            }
            if (value instanceof Integer) {
                urlAndTitle.putString("urlParam", "" + value);
                return urlAndTitle;
            }
        }
        return urlAndTitle;
    }

    private Bundle getIdForXhsNote(Bundle urlAndTitle, String[] titleKeyParameters) {
        String shareUrl = getShareUrlForXhs(titleKeyParameters);
        // Only an http or https URL containing "token" is accepted. It is stored with
        // need_change_to_web_collect set.
        if (!TextUtils.isEmpty(shareUrl) && URLUtil.isNetworkUrl(shareUrl) && shareUrl
                .contains("token")) {
            urlAndTitle.putString("shareUrl", shareUrl);
            urlAndTitle.putBoolean("need_change_to_web_collect", true);
            return urlAndTitle;
        }
        // Returns null, not an empty Bundle, when no usable share URL was found.
        return null;
    }

    private String getShareUrlForXhs(String[] keyParameters) {
        if (mActivity == null || mActivity.getIntent() == null || keyParameters.length < 7) {
            Logger4.info(TAG, "getShareUrlForXhs mActivity or get class is null.");
            return null;
        }
        try {
            Field field = mActivity.getClass().getSuperclass().getSuperclass().getDeclaredField(keyParameters[0]);
            field.setAccessible(true);
            Object target = field.get(mActivity);
            // With seven entries, entry 0 names a field two superclasses above the activity's
            // class. Entries 1 to 3 are field names followed in turn, and entries 4 to 6 are
            // no-arg method names called in turn. The chain must end in a String.
            for (int i = 1; i < keyParameters.length - 3; i++) {
                target = CommonUtils.getFieldValueByName(target, keyParameters[i]);
            }
            for (int i = 4; i < keyParameters.length; i++) {
                target = CommonUtils.getValueByMethodName(target, keyParameters[i]);
            }
            if (target instanceof String) {
                return (String) target;
            }
        } catch (NoSuchFieldException e) {
            Logger4.error(TAG, "getShareUrlForXhs NoSuchFieldException");
        } catch (Exception e) {
            Logger4.error(TAG, "getShareUrlForXhs exception");
        }
        // Failed lookups return "" but failed preconditions return null. getIdForXhsNote treats
        // both as no share URL.
        return "";
    }

    private Bundle getIdForXhs(String idFieldName, String onlineDocTitleFieldName,
            String[] titleKeyParameters, String[] idKeyParameters) {
        Bundle urlAndTitle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null || idKeyParameters.length < 4) {
            Logger4.info(TAG, "getIdForXhs mActivity or get class is null.");
            return urlAndTitle;
        }
        try {
            // idKeyParameters[0] is a field declared on the activity's direct superclass. Entries
            // 1 and 2 are class names used to find the next object, and entry 3 is the class name
            // of the object holding idFieldName. idFieldName must be declared on that exact class,
            // not inherited.
            Field funField = mActivity.getClass().getSuperclass().getDeclaredField(idKeyParameters[0]);
            if (funField == null) {
                Logger4.info(TAG, "getIdForXhs funField is null.");
                return urlAndTitle;
            }
            funField.setAccessible(true);
            Object targetObj = funField.get(mActivity);
            if (targetObj == null) {
                Logger4.info(TAG, "getIdForXhs targetObj is null.");
                return urlAndTitle;
            }

            ArrayList<String> classNameList = new ArrayList<>();
            classNameList.add(idKeyParameters[1]);
            classNameList.add(idKeyParameters[2]);

            final Object pipController = CommonUtils
                    .findFieldObjectByClassNames(targetObj, classNameList);
            if (pipController == null) {
                Logger4.info(TAG, "getIdForXhs pipController is null.");
                return urlAndTitle;
            }

            classNameList.clear();
            classNameList.add(idKeyParameters[3]);
            final Object noteFeed = CommonUtils
                    .findFieldObjectByClassNames(pipController, classNameList);
            if (noteFeed == null) {
                Logger4.info(TAG, "getIdForXhs noteFeed is null.");
                return urlAndTitle;
            }

            Class<?> noteFeedClass = (Class<?>) noteFeed.getClass();
            Field idField = noteFeedClass.getDeclaredField(idFieldName);
            if (idField != null) {
                idField.setAccessible(true);
                String resultId = (String) idField.get(noteFeed);
                urlAndTitle.putString("urlParam", resultId);
            }
        } catch (Exception e) {
            // Any reflection failure leaves urlParam unset, but the title below is still filled
            // in.
            Logger4.error(TAG, "getIdForXhs exception");
        }

        String onLineDocTitle;
        // With no view class name, the title comes from the intent extra named by
        // mCustomizeOnlineDocTitleKey, which is "title" here. Otherwise the first view text is the
        // title and the rest go under "text".
        if (TextUtils.isEmpty(onlineDocTitleFieldName)) {
            onLineDocTitle = AppUtils3.safeGetStringExtra(mActivity.getIntent(), mCustomizeOnlineDocTitleKey);
        } else {
            ArrayList<String> txtList = getUrlTextListFromView(onlineDocTitleFieldName, titleKeyParameters,
                    mCustomizeUrlTitleOptions);
            if (txtList != null && txtList.size() > 0) {
                onLineDocTitle = txtList.get(0);
                txtList.remove(0);
                urlAndTitle.putStringArrayList("text", txtList);
            } else {
                onLineDocTitle = null;
            }
        }
        urlAndTitle.putString("title", onLineDocTitle);
        return urlAndTitle;
    }

    private String getIdStringFromObject(String idString, String firstLevelKeyName) {
        // Parses only text that looks like a JSON object and contains the key text. Because
        // contains also matches values, has() is checked before reading. Anything else is returned
        // unchanged.
        if (idString.startsWith("{") && idString.endsWith("}") && idString.contains(firstLevelKeyName)) {
            Logger4.debug(TAG, "getIdStringFromObject: is json param");
            JsonObject jo = JsonParser.parseString(idString).getAsJsonObject();
            if (jo.has(firstLevelKeyName)) {
                idString = jo.get(firstLevelKeyName).getAsString();
            }
        }
        return idString;
    }

    private Bundle getIdForTiktokDetail(String[] idKeyParameters) {
        Bundle result = new Bundle();
        if (idKeyParameters == null || idKeyParameters.length < 4) {
            return result;
        }
        // idKeyParameters: [0] is a field on the activity, [1] a field on that object, [2] the
        // share URL and [3] the title. Values that are not Strings are left out.
        Object aweme = CommonUtils.getFieldObject(1, idKeyParameters[0], mActivity);
        if (aweme == null) {
            return result;
        }
        Object shareInfo = CommonUtils.getFieldObject(1, idKeyParameters[1], aweme);
        if (shareInfo == null) {
            return result;
        }

        Object shareUrl = CommonUtils.getFieldObject(1, idKeyParameters[2], shareInfo);
        if (shareUrl instanceof String) {
            result.putString("urlParam", shareUrl.toString());
        }
        Object title = CommonUtils.getFieldObject(2, idKeyParameters[3], shareInfo);
        if (title instanceof String) {
            result.putString("title", title.toString());
        }
        return result;
    }

    private Bundle getIdForTiktokMain(String[] idKeyParameters) {
        Bundle result = new Bundle();
        if (idKeyParameters == null || idKeyParameters.length < 4) {
            return result;
        }
        Object activeListener = CommonUtils.getFieldObject(1, idKeyParameters[0], mActivity);
        if (activeListener == null) {
            return result;
        }

        // Here entry 1 is a no-arg method on the entry-0 object rather than a field.
        Object aweme = CommonUtils.invokeNoArgMethod(activeListener, idKeyParameters[1]);
        if (aweme == null) {
            return result;
        }
        Object shareUrl = CommonUtils.getFieldObject(1, idKeyParameters[2], aweme);
        if (shareUrl instanceof String) {
            result.putString("urlParam", shareUrl.toString());
        }
        Object title = CommonUtils.getFieldObject(2, idKeyParameters[3], aweme);
        if (title instanceof String) {
            result.putString("title", title.toString());
        }
        return result;
    }

    private Bundle getIdForYouTube(String[] titleKeyParameters) {
        // 从文本描述中提取ID
        Bundle idAndTitle = new Bundle();
        if (mActivity == null || titleKeyParameters == null || (titleKeyParameters.length < 2)) {
            return idAndTitle;
        }
        // The matched field's text is split into lines with either \n or \r\n endings. The first
        // trimmed line starting with the key gives the rest of that line, trimmed. Example: key
        // "id:" and line "  id: abc " give "abc".
        Object fieldObj = CommonUtils.findObjectByFieldContent(
                mActivity.getClass(), mActivity,
                1, titleKeyParameters[0], 6, true);
        if (fieldObj == null) {
            return idAndTitle;
        }
        String fieldVal = fieldObj.toString();

        String key = titleKeyParameters[1];
        String result = null;
        if (!TextUtils.isEmpty(fieldVal) && !TextUtils.isEmpty(key)) {
            String[] lines = fieldVal.split("\\r?\\n");
            for (String line : lines) {
                line = line.trim();  // 去除首尾空格
                if (line.startsWith(key)) {
                    String value = line.substring(key.length());
                    result = value.trim();
                    break;
                }
            }
        }
        // urlParam is stored even when no line matched, as null.
        idAndTitle.putString("urlParam", result);
        return idAndTitle;
    }

    private Rect getLocationOnScreen(View view) {
        if (view == null) {
            return null;
        }
        Rect location = new Rect();
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        // Right and bottom are the left and top plus the view's size, all in screen coordinates.
        location.set(locations[0], locations[1], locations[0] + view.getWidth(),
                locations[1] + view.getHeight());
        return location;
    }

    private Method getMethod(Class<?> oClass, String methodName) {
        Method result = null;
        try {
            // Class.getMethod finds only public methods, inherited ones included. Any failure
            // gives null.
            result = oClass.getMethod(methodName);
        } catch (Throwable e) {
            Logger4.info(TAG, "gesture getMethod Exception");
        }
        return result;
    }

    /**
     * 该小红书笔记的UUID
     *
     * @param keysString 小红书笔记规则
     * @return 笔记UUID
     */
    private String getNoteUuid(String keysString) {
        if (mActivity == null || mActivity.getIntent() == null
                || mActivity.getIntent().getExtras() == null) {
            Logger4.error(TAG, "getNoteUuid mActivity or extras is null");
            return "";
        }

        String uuid = "";
        Type type = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
        // Only the first rule is used: its component name is the key inside the nested "bundle"
        // extra. Returns "" when extras or rules are missing, but can return null if that nested
        // bundle has no such key.
        List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson()
                .fromJson(keysString, type);
        if (rulesList == null || rulesList.isEmpty()) {
            Logger4.error(TAG, "getNoteUuid rulesList from json is null, return.");
            return uuid;
        }

        Bundle bundle = mActivity.getIntent().getExtras().getBundle("bundle");
        if (bundle != null) {
            uuid = bundle.getString(rulesList.get(0).getComponentName());
        }

        return uuid;
    }

    private Object getObjectByRefMethod(Object ref, String method) {
        Method refMethod = getMethod(ref.getClass(), method);
        Object res = null;
        if (refMethod != null) {
            refMethod.setAccessible(true);
            try {
                res = refMethod.invoke(ref);
            } catch (Throwable e) {
                Logger4.error(TAG, "gesture parseUrlTitle Exception");
            }
        }
        return res;
    }

    private String getStringByRefMethod(Object ref, String method) {
        Method refMehtod = getMethod(ref.getClass(), method);
        // Unlike getObjectByRefMethod, this returns "" rather than null when the method is
        // missing, fails or returns null.
        String str = "";
        if (refMehtod != null) {
            refMehtod.setAccessible(true);
            try {
                Object res = refMehtod.invoke(ref);
                if (res != null) {
                    str = res.toString();
                }
            } catch (Throwable e) {
                Logger4.error(TAG, "gesture parseUrlTitle Exception");
            }
        }
        return str;
    }

    private Map<String, View> getTargetNormalView(final Map<String, Integer> customizedRules) {
        View rootView = getTopLevelRootView();
        boolean topLevelRoot = true;
        HashMap<String, View> targetViews = new HashMap<>();
        // With no top-level root, the content view is searched once and there is no retry.
        if (rootView == null) {
            rootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            topLevelRoot = false;
        }

        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // 将屏幕宽高和 rootView 的偏移加上，才是视图在窗口的位置
        float screenX = location[0] + (float) displayMetrics.widthPixels / 2;
        float screenY = location[1] + (float) displayMetrics.heightPixels / 2;

        float[] touchPoint = new float[2];
        touchPoint[0] = screenX;
        touchPoint[1] = screenY;

        findNormalView(rootView, touchPoint, targetViews, customizedRules);
        if (targetViews.isEmpty()) {
            if (topLevelRoot) {
                // 使用上层 rootView 没找到的话， 使用 decorView 重新查找
                rootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                findNormalView(rootView, touchPoint, targetViews, customizedRules);
            }
        }
        return targetViews;
    }

    private View getTargetWebView(final String customizedClassName) {
        View rootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        ArrayList<View> touchViewList = new ArrayList<>();
        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // 将屏幕宽高和 rootView 的偏移加上，才是视图在窗口的位置
        float screenX = location[0] + (float) displayMetrics.widthPixels / 2;
        float screenY = location[1] + (float) displayMetrics.heightPixels / 2;

        float[] touchPoint = new float[2];
        touchPoint[0] = screenX;
        touchPoint[1] = screenY;

        findWebView(rootView, touchPoint, touchViewList, customizedClassName);
        if (touchViewList.size() == 0) {
            Logger4.debug(TAG, " getTargetWebView touchViewList is null");
            return null;
        }
        // Only the first WebView match is used.
        return touchViewList.get(0);
    }

    private String getFilePathByView(View targetView) {
        Logger4.info(TAG, " getFilePathByView targetView is " + targetView);
        if (targetView == null) {
            return null;
        }
        String filePath = getTencentMttFilePath(targetView);
        return filePath;
    }

    private String getTencentMttFilePath(Object htmlView) {
        try {
            Method method = getMethod(htmlView.getClass(), "getUrl");
            if (method == null) {
                Logger4.error(TAG, "getTencentMttFilePath method is null");
                return null;
            }
            method.setAccessible(true);
            Object obj = method.invoke(htmlView);
            if (obj == null || !(obj instanceof String)) {
                Logger4.error(TAG, "getTencentMttFilePath obj is null or obj is not string");
                return  null;
            }
            String filePathUrl = obj.toString();
            // 10 is the length of "&filePath=", so everything after its last occurrence is
            // returned. Example: "x?a=1&filePath=/d/f.pdf" gives "/d/f.pdf".
            if (filePathUrl.lastIndexOf("&filePath=") != -1) {
                return filePathUrl.substring(filePathUrl.lastIndexOf("&filePath=") + 10);
            }
            Logger4.error(TAG, "getTencentMttFilePath not found filePath");
            return null;
        } catch (Throwable e) {
            Logger4.error(TAG, "getTencentMttFilePath exception");
            return  null;
        }
    }

    /**
     * Scores one view as a title candidate. Only TextViews count, and only if className is empty,
     * is "DEFAULT" or equals the view's exact class name. Empty or multi-line text scores 0.
     */
    private void getTitleByTextViewScore(View v, String className, List<String> result) {
        if (v instanceof TextView) {
            if (TextUtils.isEmpty(className) || className.equals(v.getClass().getName())
                    || "DEFAULT".equals(className)) {
                TextView textView = (TextView) v;
                int score = 0;
                Context context = mActivity;
                if (!TextUtils.isEmpty(textView.getText().toString())
                        && !textView.getText().toString().contains("\n")) {
                    // 起始分数
                    int textSizeScore = (int) textView.getTextSize() / 24 * 3;
                    score = textSizeScore + 10;
                    String magicOsVersion = CollectCenterUtils.MAGIC_OS_VERSION;
                    //屏幕高
                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                    //屏幕宽
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                    //文本框可见
                    int[] locations = new int[2];
                    textView.getLocationOnScreen(locations);
                    int x = locations[0];
                    int y = locations[1];
                    // A view whose left or top edge sits at screen coordinate 0 scores 0.
                    // Otherwise it needs to be VISIBLE with non-zero width and height.
                    if (x == 0 || y == 0) {
                        score = 0;
                    } else {
                        Rect rect = new Rect();
                        rect.set(locations[0], locations[1], locations[0] + textView.getWidth(),
                                locations[1] + textView.getHeight());
                        if (!(textView.getVisibility() == View.VISIBLE && textView
                                .getWidth() > 0 && textView
                                .getHeight() > 0 && rect.contains(x, y))) {
                            score = 0;
                        }
                    }

                    if (score != 0) {

                        //文字少于3个时降低起始分数
                        if (textView.getText().length() < 3) {
                            score = textSizeScore + 6;
                        }
                        //当文字落在上1/3区域时优先 取页面上半部分
                        if (locations[1] < screenHeight / 3) {
                            score = score + 5;
                        } else if (locations[1] > screenHeight / 3 &&
                                locations[1] < 2 * screenHeight / 3) {
                            score = score + 3;
                        } else {
                            score = score - 15;
                        }
                        float width = textView.getWidth();
                        float height = textView.getHeight();
                        // Views wider than 1.5 screens or taller than the screen score 0, and so
                        // do views at least twice as tall as wide.
                        if (width / screenWidth > 1.5 || height > screenHeight) {
                            score = 0;
                        } else {
                            //以面积占屏幕百分比加分
                            score = (int) (width * height / (screenWidth * screenHeight / 300) + score);
                            if (height / width >= 2.0F) {
                                score = 0;
                            } else {
                                if ((textView.getTypeface() != null && textView.getTypeface()
                                        .getStyle() == Typeface.BOLD) || (
                                        textView.getTextMetricsParams() != null
                                                && textView.getTextMetricsParams().getTextPaint() != null
                                                && textView.getTextMetricsParams().getTextPaint()
                                                .getTypeface() != null && textView
                                                .getTextMetricsParams()
                                                .getTextPaint().getTypeface().isBold())) {
                                    //粗体加分
                                    score = score + 5;
                                }
                                // Text with no letter scores 0, even after the bold bonus.
                                if (!StringUtil.isContainLetter(textView.getText().toString())) {
                                    score = 0;
                                }
                            }
                        }
                    }
                }
                // mMaxTextScore is kept on the instance, so a text is added only if it beats every
                // score seen so far, including earlier calls. Each new best goes to index 0, so
                // result.get(0) is always the top text. Ties keep the earlier text, and a score of
                // zero or below is never added.
                if (mMaxTextScore < score) {
                    this.mMaxTextScore = score;
                    result.add(0, textView.getText().toString());
                }
            }
        }
    }
}
