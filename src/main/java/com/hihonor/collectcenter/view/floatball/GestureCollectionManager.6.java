package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.content.Intent;
import android.contentsensor.IContentSensorManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.View;
import android.webkit.WebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtils;
import unnamed.IntentUtils;
import unnamed.LogBuilderUtils;
import unnamed.LogUtils;
import unnamed.MessageFormats;

public class GestureCollectionManager implements IContentSensorManager {
    private Activity mActivity;
    private int mTriggerCollectType;
    private String mUrlCollectComponentName = "";
    private String mCustomizeOnlineDocTitleKey = "title";
    private int mCustomizeUrlTitleOptions = 0;
    private int mMaxTextScore = 0;

    /**
     * Only pattern[0] is used, and it must contain capture group 1, because m.group(1) throws
     * IndexOutOfBoundsException otherwise. The title is the first text found in the view tree.
     */
    private Bundle getUrlFromRegularExpression(String eleKey, String regKey, String[] pattern, String[] hasPrefixKey) {
        Bundle bundle = new Bundle();
        Intent intent = mActivity.getIntent();
        String text = IntentUtils.getStringExtra(intent, eleKey);

        if (!TextUtils.isEmpty(text) && pattern != null && pattern.length > 0) {
            Pattern p = Pattern.compile(pattern[0]);
            Matcher m = p.matcher(text);
            if (m.find()) {
                bundle.putString("urlParam", m.group(1));
            }
        }

        List<String> idList = getUrlTextListFromView(regKey, hasPrefixKey, mCustomizeUrlTitleOptions);
        if (idList != null && idList.size() > 0) {
            bundle.putString("title", idList.get(0));
        }
        return bundle;
    }

    private String getUrlFromSerializableExtra(String reflectKey) {
        if (mActivity != null && mActivity.getIntent() != null) {
            String hawkEyeCardType = IntentUtils.getSerializableExtra(mActivity.getIntent(), reflectKey).toString();
            return hawkEyeCardType;
        }
        return "";
    }

    /**
     * customizeUrlKeyEx needs three entries: [0] names the target view, [1] a field on that view,
     * and [2] a Long field inside that field's value.
     */
    private Bundle getUrlFromViewByUrlKeyEx(String eleKey, String[] hisTitleList, String[] customizeUrlKeyEx) {
        Bundle bundle = new Bundle();
        if (customizeUrlKeyEx == null || customizeUrlKeyEx.length < 3) {
            LogUtils.info("GestureCollectionManager", "getUrlFromViewByUrlKeyEx customizeUrlKeyEx is null");
            return bundle;
        }
        View targetView = getTargetWebView(customizeUrlKeyEx[0]);
        String urlParam = "";
        try {
            if (targetView == null) {
                LogUtils.error("GestureCollectionManager", "getUrlFromViewByUrlKeyEx targetView is null");
                return bundle;
            }
            // 先取出目标View上的字段，再从该字段对象中读取Long类型的id
            Field outerField = targetView.getClass().getDeclaredField(customizeUrlKeyEx[1]);
            outerField.setAccessible(true);
            Object outerValue = outerField.get(targetView);
            if (outerValue != null && customizeUrlKeyEx[1].equals(outerField.getName())) {
                Field innerField = outerValue.getClass().getDeclaredField(customizeUrlKeyEx[2]);
                if (innerField != null) {
                    innerField.setAccessible(true);
                    Object innerValue = innerField.get(outerValue);
                    if (innerValue != null && innerValue instanceof Long
                            && customizeUrlKeyEx[2].equals(innerField.getName())) {
                        // Only a Long is accepted, so 123L becomes "123". On any reflection
                        // failure, urlParam stays "" but the title is still collected below.
                        urlParam = "" + (Long) innerValue;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.warn("GestureCollectionManager", "getUrlFromViewByUrlKeyEx Exception");
        }
        bundle.putString("urlParam", urlParam);
        List<String> idList = getUrlTextListFromView(eleKey, hisTitleList, mCustomizeUrlTitleOptions);
        if (idList != null && idList.size() > 0) {
            bundle.putString("title", idList.get(0));
        }
        return bundle;
    }

    /**
     * A null view falls back to the view named by mUrlCollectComponentName.
     */
    private Bundle getUrlFromWebView(View view) {
        Bundle bundle = new Bundle();
        View targetView = view;
        if (targetView == null) {
            targetView = getTargetWebView(mUrlCollectComponentName);
        }
        String url = getUrlInfoFromWebView("url", targetView);
        String title = getUrlInfoFromWebView("title", targetView);
        bundle.putString("urlParam", url);
        bundle.putString("title", title);
        return bundle;
    }

    /**
     * Share keys are tried in array order, and the first one present in the extras wins. If none
     * is present, the bundle carries only the title. When eleKey is empty, the title is read from
     * the extra named by mCustomizeOnlineDocTitleKey.
     */
    private Bundle getUrlInfoByOneByShareUrlKeyFromIntentData(String eleKey, String[] hisTitleList,
                                                              String[] shareUrlKeyList) {
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null) {
            LogUtils.warn("GestureCollectionManager", "getUrlFromIntentData mActivity or intent is null.");
            return bundle;
        }
        String title;
        if (TextUtils.isEmpty(eleKey)) {
            title = IntentUtils.getStringExtra(mActivity.getIntent(), mCustomizeOnlineDocTitleKey);
        } else {
            List<String> idList = getUrlTextListFromView(eleKey, hisTitleList, mCustomizeUrlTitleOptions);
            title = idList != null && idList.size() > 0 ? idList.get(0) : null;
        }
        Intent intent = mActivity.getIntent();
        bundle.putString("title", title);
        if (shareUrlKeyList != null && shareUrlKeyList.length > 0) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Set<String> keySet = extras.keySet();
                LogUtils.info("GestureCollectionManager", "ketSet\uff1a" + keySet.size());
                // 按顺序查找第一个存在于extras中的分享链接key
                for (String shareUrlKey : shareUrlKeyList) {
                    if (keySet.contains(shareUrlKey)) {
                        LogUtils.info("GestureCollectionManager",
                                "ketSet.contains(shareUrlKey) shareUrlKey:" + shareUrlKey);
                        bundle.putString("urlParam", IntentUtils.getStringExtra(intent, shareUrlKey));
                        return bundle;
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * With no share keys, urlParam is the intent's data string. With exactly one key, HashMap
     * extras are searched first and then the plain extra. With two or more keys, no urlParam is
     * set at all and only the title is returned.
     */
    private Bundle getUrlInfoFromIntentData(String eleKey, String[] hisTitleList, String[] shareUrlKeyList) {
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null) {
            LogUtils.warn("GestureCollectionManager", "getUrlFromIntentData mActivity or intent is null.");
            return bundle;
        }
        String dataUrl = IntentUtils.getDataString(mActivity.getIntent());
        String title;
        if (TextUtils.isEmpty(eleKey)) {
            title = IntentUtils.getStringExtra(mActivity.getIntent(), mCustomizeOnlineDocTitleKey);
        } else {
            List<String> idList = getUrlTextListFromView(eleKey, hisTitleList, mCustomizeUrlTitleOptions);
            title = idList != null && idList.size() > 0 ? idList.get(0) : null;
        }
        Intent intent = mActivity.getIntent();
        bundle.putString("title", title);
        if (shareUrlKeyList == null || shareUrlKeyList.length <= 0) {
            bundle.putString("urlParam", dataUrl);
            return bundle;
        }
        if (shareUrlKeyList.length == 1) {
            String urlParam = "";
            Bundle extras = mActivity.getIntent().getExtras();
            if (extras != null) {
                // 先在extras中类型为HashMap的值里查找分享链接
                for (String key : extras.keySet()) {
                    // Bundle key order is not defined, so if several HashMap extras contain the
                    // key, which one supplies the value is not fixed.
                    if (extras.get(key) != null && extras.get(key) instanceof HashMap) {
                        HashMap<?, ?> map = (HashMap<?, ?>) extras.get(key);
                        if (map != null && map.containsKey(shareUrlKeyList[0]) && map.get(shareUrlKeyList[0]) != null) {
                            urlParam = map.get(shareUrlKeyList[0]).toString();
                            break;
                        }
                    }
                }
            }
            // This runs when no HashMap extra held the key, or when the held value's text was
            // empty.
            if (urlParam.isEmpty()) {
                StringBuilder builder = new StringBuilder("shareUrlKeyList[0]:");
                LogBuilderUtils.appendAndLog(shareUrlKeyList[0], "GestureCollectionManager", builder);
                urlParam = IntentUtils.getStringExtra(intent, shareUrlKeyList[0]);
            }
            bundle.putString("urlParam", urlParam);
        }
        return bundle;
    }

    /**
     * Only "url" and "title" are handled, and any other selector yields "". Views that are not a
     * WebView are queried by reflection through getUrl and getTitle.
     */
    private String getUrlInfoFromWebView(String selectUrl, View urlView) {
        String ret = "";
        View webView = urlView;
        LogUtils.info("GestureCollectionManager", " getUrlInfoFromWebView targetView is " + webView);
        if (webView == null) {
            return ret;
        }
        switch (selectUrl) {
            case "url":
                if (webView instanceof WebView) {
                    ret = ((WebView) webView).getUrl();
                    MessageFormats.logJoined(" getUrlInfoFromWebView pos1 is ", ret, "GestureCollectionManager");
                } else {
                    ret = parseUrl(webView);
                    MessageFormats.logJoined(" getUrlInfoFromWebView pos2 is ", ret, "GestureCollectionManager");
                }
                break;
            case "title":
                if (webView instanceof WebView) {
                    ret = ((WebView) webView).getTitle();
                } else {
                    ret = getStringByRefMethod(webView, "getTitle");
                }
                break;
            default:
                break;
        }
        LogUtils.info("GestureCollectionManager", " getUrlInfoFromWebView webView is " + webView + " url is " + ret);
        return ret;
    }

    /**
     * 获取baidu链接
     *
     * @param eleKey    eleKey
     * @param reflectKey reflectKey
     * @return Bundle
     */
    private Bundle getUrlKeyForBaidu(String eleKey, String[] reflectKey) {
        List<String> idList;
        Bundle bundle = new Bundle();
        // reflectKey[0] names the activity member, and reflectKey[1] is a regex whose group 1
        // becomes urlParam.
        if (mActivity == null
                || reflectKey == null
                || reflectKey.length < 2) {
            return bundle;
        }
        Object target = CommonUtils.getMemberValueFromClass(mActivity.getClass(),
                mActivity, 1, reflectKey[0], 3, false);
        if (target == null) {
            return bundle;
        }
        Pattern p = Pattern.compile(reflectKey[1]);
        Matcher m = p.matcher(target.toString());
        if (m.find()) {
            bundle.putString("urlParam", m.group(1));
        }
        idList = getUrlTextListFromView(eleKey, null, mCustomizeUrlTitleOptions);
        if (idList == null || idList.size() <= 0) {
            return bundle;
        }
        bundle.putString("title", idList.get(0));
        return bundle;
    }

    /**
     * 哔哩哔哩视频详情页链接
     *
     * @param hasPrefixKey hasPrefixKey
     * @param eleKey eleKey
     * @return Bundle
     */
    private Bundle getUrlKeyForBiliBiliStory(String[] hasPrefixKey, String eleKey) {
        Bundle bundleTitle = new Bundle();
        if (mActivity == null || hasPrefixKey == null || hasPrefixKey.length < 3) {
            return bundleTitle;
        }
        // 用字符串区分是否从父类中反射
        boolean isSuperClassFromExtra = hasPrefixKey.length >= 4 && "super".equals(hasPrefixKey[3]);
        Object mRoomStatus = CommonUtils.getMemberValueFromClass(isSuperClassFromExtra
                ? mActivity.getClass().getSuperclass() : mActivity.getClass(), mActivity, 1, hasPrefixKey[0],
                3, true);
        if (mRoomStatus == null) {
            return bundleTitle;
        }

        Object roomConfig = CommonUtils.getFieldValue(mRoomStatus, hasPrefixKey[1]);
        // The regex runs only on a String value. hasPrefixKey[2] must define capture group 1.
        if (roomConfig instanceof String) {
            Pattern p = Pattern.compile(hasPrefixKey[2]);
            Matcher m = p.matcher(roomConfig.toString());
            if (m.find()) {
                bundleTitle.putString("urlParam", m.group(1));
            }
        }
        List<String> idList = getUrlTextListFromView(eleKey, null, mCustomizeUrlTitleOptions);
        if (idList != null && idList.size() > 0) {
            String title = idList.get(0);
            bundleTitle.putString("title", title);
        }
        return bundleTitle;
    }

    /**
     * 获取哔哩哔哩链接
     *
     * @param hasPrefixKey hasPrefixKey
     * @param eleKey       eleKey
     * @param reflectKey   reflectKey
     * @param hasPrefixKeyExtra hasPrefixKeyExtra
     * @return Bundle
     */
    private Bundle getUrlKeyForBiliBiliUnited(String[] hasPrefixKey, String eleKey, String reflectKey,
                                              String[] hasPrefixKeyExtra) {
        //先从intent取
        Bundle urlBundle = getUrlFromDataParameter(eleKey, reflectKey, hasPrefixKeyExtra);
        // The reflection fallback runs only when the intent-based attempt left urlParam empty.
        // hasPrefixKey[0] is the member name and hasPrefixKey[1] is a regex with group 1.
        if (mActivity != null && hasPrefixKey != null && hasPrefixKey.length >= 2
                && TextUtils.isEmpty(urlBundle.getString("urlParam"))) {
            Object target = CommonUtils.getMemberValue(mActivity, 1, hasPrefixKey[0], 5, true);
            if (target != null) {
                Pattern p = Pattern.compile(hasPrefixKey[1]);
                Matcher m = p.matcher(target.toString());
                if (m.find()) {
                    urlBundle.putString("urlParam", m.group(1));
                }
            }
        }
        return urlBundle;
    }

    /**
     * 获取抖音横屏模式下地址
     *
     * @param hasPrefixKey hasPrefixKey
     * @return Bundle
     */
    private Bundle getUrlKeyForDouyinLandscape(String[] hasPrefixKey) {
        Bundle bundle = new Bundle();
        if (mActivity == null || hasPrefixKey == null || hasPrefixKey.length < 2) {
            return bundle;
        }

        Object target = CommonUtils.getMemberValue(mActivity, 1, hasPrefixKey[0], 3, true);
        if (target == null) {
            return bundle;
        }
        String urlParam = getIdStringFromObject(target.toString(), hasPrefixKey[1]);
        bundle.putString("urlParam", urlParam);

        Object targetTitle = CommonUtils.getMemberValue(mActivity, 1, hasPrefixKey[1], 3, true);
        if (targetTitle != null) {
            bundle.putString("title", targetTitle.toString());
        }
        return bundle;
    }

    /**
     * 获取抖音直播间的id
     *
     * @param eleKey eleKey
     * @param reflectKey reflectKey
     * @param hasPrefixKey hasPrefixKey
     * @return Bundle
     */
    private Bundle getUrlKeyForDyLive(String eleKey, String[] reflectKey, String[] hasPrefixKey) {
        List<String> idList;
        Bundle bundle = new Bundle();
        // Only fields declared on the activity's own class are scanned, not inherited ones. The
        // first Long whose decimal text is at least 18 characters long is taken as the id, and a
        // minus sign counts toward that length. Since getDeclaredFields has no defined order, the
        // chosen field is not fixed if several qualify. For example, with prefix "p/" and a field
        // value of 123456789012345678, urlParam becomes "p/123456789012345678".
        if (mActivity == null
                || hasPrefixKey == null) {
            return bundle;
        }

        String roomId = null;
        if (mActivity != null) {
            Class<?> currentActivityClass = mActivity.getClass();
            Field[] variableList = currentActivityClass.getDeclaredFields();
            // 查找第一个长度不少于18位的Long类型字段作为直播间id
            for (Field field : variableList) {
                field.setAccessible(true);
                Object obj = null;
                try {
                    obj = field.get(mActivity);
                } catch (IllegalAccessException e) {
                    LogUtils.error("ReflectHelper", "findLongFieldByReflection,IllegalAccessException");
                }
                if (obj instanceof Long && (String.valueOf(obj).length() >= 18)) {
                    roomId = String.valueOf(obj);
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(roomId)) {
            return bundle;
        }
        String urlParam = hasPrefixKey[0] + roomId;
        bundle.putString("urlParam", urlParam);

        idList = getUrlTextListFromView(eleKey, reflectKey, mCustomizeUrlTitleOptions);
        if (idList == null || idList.size() <= 0) {
            return bundle;
        }
        bundle.putString("title", idList.get(0));
        return bundle;
    }

    /**
     * 获取快手首页地址
     *
     * @param eleKey eleKey
     * @param hasPrefixKey hasPrefixKey
     * @return Bundle
     */
    private Bundle getUrlKeyForKuaishouHome(String eleKey, String[] hasPrefixKey) {
        List<String> idList;
        Bundle bundle = new Bundle();
        if (mActivity == null || hasPrefixKey == null || hasPrefixKey.length < 2) {
            return bundle;
        }

        Object target = CommonUtils.getDeclaredFieldValue(mActivity, hasPrefixKey[0]);
        // Unlike the other extractors, this stores the whole match, group(), rather than a capture
        // group.
        if (target instanceof String) {
            Pattern p = Pattern.compile(hasPrefixKey[1]);
            Matcher m = p.matcher((String) target);
            if (m.find()) {
                String urlParam = m.group();
                bundle.putString("urlParam", urlParam);
            }
        }

        idList = getUrlTextListFromView(eleKey, null, mCustomizeUrlTitleOptions);
        if (idList != null && idList.size() > 0) {
            String title = idList.get(0);
            bundle.putString("title", title);
        }
        return bundle;
    }

    /**
     * mActivity must be non-null here because it is dereferenced without a check. mMaxTextScore is
     * reset to 0 so a score left over from an earlier traversal does not affect this one.
     */
    private ArrayList<String> getUrlTextListFromView(String customizeTitleKeyEx, String[] hisTitleList,
                                                     int options) {
        View mRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        ArrayList<String> textList = new ArrayList<>();
        DisplayMetrics windowConfig = mActivity.getResources().getDisplayMetrics();
        mRootView.getLocationOnScreen(new int[2]);
        int screenWidth = windowConfig.widthPixels;
        mMaxTextScore = 0;
        getTitleByTraverseView(mRootView, textList, customizeTitleKeyEx, hisTitleList, options, false);
        return textList;
    }

    /**
     * Values are joined with commas: keys ["a","b"] holding "1" and "2" give "1,2". A missing
     * value returns null rather than an empty string. The exception is a missing sku_id on the
     * named activity class, which defaults to "0". The single reflectKey is read only when the
     * list is null or empty, and an empty value there yields "".
     */
    private String getUrlWithMultiParams(String reflectKey, String[] reflectKeyList) {
        StringBuilder builder = new StringBuilder();
        if (mActivity == null || mActivity.getIntent() == null) {
            LogUtils.warn("GestureCollectionManager", "getUrlWithMultiParams mActivity or intent is null.");
            return builder.toString();
        }
        if (reflectKeyList != null && reflectKeyList.length != 0) {
            int length = reflectKeyList.length;
            // 多个参数用逗号拼接
            for (int i = 0; i < length; i++) {
                String value = IntentUtils.getStringExtra(mActivity.getIntent(), reflectKeyList[i]);
                if (value == null && "com.module.commdity.view.ShoppingDetailActivity"
                        .equals(mActivity.getClass().getName()) && "sku_id".equals(reflectKeyList[i])) {
                    value = "0";
                }
                if (value == null) {
                    LogUtils.warn("GestureCollectionManager", "getStringExtra is null:" + reflectKeyList[i]);
                    return null;
                }
                builder.append(value);
                if (i != length - 1) {
                    builder.append(",");
                }
            }
        } else if (reflectKey != null) {
            String value = IntentUtils.getStringExtra(mActivity.getIntent(), reflectKey);
            if (!TextUtils.isEmpty(value)) {
                builder.append(value);
            }
        }
        return builder.toString();
    }

    /**
     * getVideoUrlForIns
     *
     * @param hasPrefixKey hasPrefixKey
     * @return Bundle
     */
    private Bundle getVideoUrlForIns(String[] hasPrefixKey) {
        Bundle bundle = new Bundle();
        if (mActivity == null || hasPrefixKey == null || hasPrefixKey.length < 3) {
            return bundle;
        }

        // hasPrefixKey[0] and [1] are view names searched under the decor view. hasPrefixKey[2] is
        // the member read from the view that is found.
        List<String> hasPrefixKeyList = new ArrayList<>();
        hasPrefixKeyList.add(hasPrefixKey[0]);
        hasPrefixKeyList.add(hasPrefixKey[1]);
        View target = CommonUtils.findViewByNames(mActivity.getWindow().getDecorView(), hasPrefixKeyList);
        if (target == null) {
            return bundle;
        }

        Object urlObject = CommonUtils.getMemberValue(target, 1, hasPrefixKey[2], 3, false);
        if (urlObject == null) {
            return bundle;
        }
        String urlParam = urlObject.toString();
        bundle.putString("urlParam", urlParam);
        return bundle;
    }

    /**
     * reflectKey[0] names an extra holding a JSON string, [1] the member to read from that JSON,
     * and [2] the extra holding the title.
     */
    private Bundle getWuBaUrl(String[] reflectKey) {
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null
                || mActivity.getIntent().getExtras() == null
                || reflectKey == null
                || reflectKey.length < 3) {
            LogUtils.error("GestureCollectionManager", "getWuBaUrl mActivity or extras is null");
            return bundle;
        }
        Object obj = mActivity.getIntent().getExtras().get(reflectKey[0]);
        String urlParam = null;
        if (obj != null) {
            JsonObject data = JsonParser.parseString((String) obj).getAsJsonObject();
            urlParam = data.get(reflectKey[1]).getAsString();
        }
        String title = (String) mActivity.getIntent().getExtras().get(reflectKey[2]);
        bundle.putString("urlParam", urlParam);
        bundle.putString("title", title);
        return bundle;
    }

    private Bundle getZhangYueUrl(String reflectKey) {
        Bundle bundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null
                || mActivity.getIntent().getExtras() == null) {
            LogUtils.error("GestureCollectionManager", "getZhangYueUrl mActivity or extras is null");
            return bundle;
        }
        Object obj = mActivity.getIntent().getExtras().get(reflectKey);
        String urlParam = null;
        String title = null;
        if (obj instanceof String) {
            // The first digits between slashes become urlParam, and the text inside the following
            // bracket pair becomes the title. Without a match, both are stored as null.
            Pattern pattern = Pattern.compile("/(\\d+)/\u300a(.*?)\u300b");
            Matcher matcher = pattern.matcher((String) obj);
            if (matcher.find()) {
                urlParam = matcher.group(1);
                title = matcher.group(2);
            }
        }
        bundle.putString("urlParam", urlParam);
        bundle.putString("title", title);
        return bundle;
    }

    /**
     * Trigger types 0 and 2 allow collection unless it is disabled. Type 1 allows it only while
     * the collect state is below 1. Any other type refuses.
     */
    private boolean isMatchUrlCollectForXHS() {
        boolean urlCollect;
        switch (mTriggerCollectType) {
            case 0:
            case 2:
                urlCollect = !CollectCenterUtils.isCollectDisabled(mActivity);
                break;
            case 1:
                urlCollect = CollectCenterUtils.getCollectState(mActivity) < 1;
                break;
            default:
                urlCollect = false;
                break;
        }
        return urlCollect;
    }

    /**
     * Walks up the superclass chain and returns true if any of the first level superclasses is
     * null. For a String target, level 1 gives false (its superclass exists), while level 2 gives
     * true (the superclass of that superclass is null). Level 0 returns false for any non-null
     * target.
     */
    private boolean isObjClassNull(Object target, int level) {
        if (target == null) {
            return true;
        }
        Class<?> clsTarget = target.getClass().getSuperclass();
        for (int i = 0; i < level; i++) {
            if (clsTarget == null) {
                return true;
            }
            clsTarget = clsTarget.getSuperclass();
        }
        return false;
    }

    /**
     * An empty url or a null prefix list counts as a match. Otherwise the url must start with at
     * least one prefix.
     */
    private boolean isUrlMatchOnlineDoc(String url, List<String> prefixList) {
        boolean isMatch = true;
        if (!TextUtils.isEmpty(url) && prefixList != null) {
            isMatch = false;
            for (int i = 0; i < prefixList.size(); i++) {
                if (url.startsWith(prefixList.get(i))) {
                    LogUtils.info("GestureCollectionManager", "isUrlMatchOnlineDoc: true");
                    isMatch = true;
                }
            }
        }
        return isMatch;
    }

    /**
     * The view must be visible with a non-zero size, and its on-screen rectangle must contain the
     * point.
     */
    private boolean isValidRect(View view, int lockedPointX, int lockedPointY) {
        Rect locationRect = getLocationOnScreen(view);
        return isVisible(view) && locationRect != null
                && locationRect.contains(lockedPointX, lockedPointY);
    }

    private boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE
                && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * The bitmap is processed only on PixelCopy.SUCCESS. Any other result is logged and the bitmap
     * is left unused.
     */
    private void onPixelCopyResult(Bitmap bitmap, int[] location, String title, int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            processPixelCopyBitmap(bitmap, location, title);
            LogUtils.info("GestureCollectionManager", "get bitmap, pixelcopy success.");
        } else {
            LogUtils.info("GestureCollectionManager", "get bitmap, pixelcopy fail.");
        }
    }

    /**
     * The key is compared against the full resource name, in the form "com.example:id/title". The
     * empty check runs first, so no resource lookup happens when no key is given.
     * Resources.getResourceName throws NotFoundException for an id it cannot resolve.
     */
    private static boolean hasTitleText(View view, String customizeTitleKeyEx) {
        return !TextUtils.isEmpty(customizeTitleKeyEx) && customizeTitleKeyEx.equals(view.getResources()
                .getResourceName(view.getId()));
    }

    /**
     * Returns -1 when the value is absent. The array must be non-null.
     */
    private static Integer indexInArray(String[] array, String value) {
        return Arrays.asList(array).indexOf(value);
    }

    /**
     * Orders by top edge, then by left edge, which is reading order. Tops of 10 and 20 give -10,
     * so the upper view sorts first.
     */
    private static int comparePairs(Pair<View, Rect> p1, Pair<View, Rect> p2) {
        int ret = p1.second.top != p2.second.top ? p1.second.top - p2.second.top
                : p1.second.left - p2.second.left;
        return ret;
    }

    /**
     * Returns "" when the view's class has no getUrl method.
     */
    private String parseUrl(View view) {
        String ret = "";
        Method mUrlMethod = getMethod(view.getClass(), "getUrl");
        if (mUrlMethod != null) {
            mUrlMethod.setAccessible(true);
            ret = getUrl(view, mUrlMethod);
        }
        return ret;
    }
}
