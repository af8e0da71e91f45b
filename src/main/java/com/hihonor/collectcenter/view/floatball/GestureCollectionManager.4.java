package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.content.res.Resources;
import android.contentsensor.IContentSensorManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CollectCenterUtils;
import unnamed.DeviceMatcher;
import unnamed.FileUtils3;
import unnamed.Logger4;
import unnamed.SwitchFunction;

public class GestureCollectionManager implements IContentSensorManager {
    /**
     * Cases 0 and 7 of getTitleByTraverseView read this without a null check.
     */
    private Activity mActivity;

    // 默认不采集url
    private int mUrlCollectOptions = 0;

    /**
     * Passed as the option to getUrlTextListFromView whenever a title is read from views.
     */
    private int mCustomizeUrlTitleOptions = 0;

    /**
     * 通过遍历view的方式获取标题等文本
     *
     * @param root 起点view
     * @param titles 收集到的文本
     * @param findClass 指定view的名字
     * @param traverseKeys 指定遍历的keys
     * @param onlyFirst 遍历方式
     * @param traversed 是否已经遍历到指定的view
     */
    private void getTitleByTraverseView(View root, List<String> titles, String findClass, String[] traverseKeys,
                                        int onlyFirst, boolean traversed) {
        // onlyFirst picks the matching strategy for this view. A return skips this view's
        // children, but the caller's loop still visits its later siblings. A break falls through
        // to the child recursion at the end.
        switch (onlyFirst) {
            case 0:
                if (root instanceof TextView && findClass.equals(root.getClass().getName())) {
                    // 标题去除图标掺杂的片段
                    String title = ((TextView) root).getText().toString();
                    // For these two packages the title may carry an icon fragment in front. Only
                    // the first marker found, in this order, is cut.
                    if (mActivity.getPackageName().equals("com.taobao.taobao")
                            || mActivity.getPackageName().equals("com.taobao.litetao")) {
                        if (title.indexOf("png ") != -1) {
                            // Four is the length of "png ", so for "a.png Title" the title becomes
                            // "Title".
                            title = title.substring(title.indexOf("png ") + 4);
                        } else if (title.indexOf("=avatar") != -1) {
                            // Seven is the length of "=avatar", so the marker itself is dropped
                            // along with everything before it.
                            title = title.substring(title.indexOf("=avatar") + 7);
                        } else if (title.indexOf(".png") != -1) {
                            title = title.substring(title.indexOf(".png") + 4);
                        }
                    }
                    if (!TextUtils.isEmpty(title)) {
                        titles.add(title);
                        return; // 保证只取第一个满足条件的view
                    }
                }
                break;
            case 1:
                // 获取模版内容中的title
                if (traverseKeys == null) {
                    return;
                }
                if (root instanceof TextView && (findClass.equals(root.getClass().getName())
                        || TextUtils.isEmpty(findClass))) {
                    String content = "";
                    TextView textView = (TextView) root;
                    try {
                        int id = root.getId();
                        if (id != View.NO_ID) {
                            Optional<Integer> index = Arrays.stream(traverseKeys).filter(
                                    new DeviceMatcher(root, 5)).findFirst().map(new SwitchFunction(traverseKeys, 2));
                            if (index.isPresent()) {
                                content = textView.getText().toString();
                                if (!TextUtils.isEmpty(content)) {
                                    // Every key from the returned index to the end is blanked, and
                                    // the caller's array is changed too. With three keys and index
                                    // 1, entries 1 and 2 become "", so later views can only match
                                    // key 0, which ranks higher.
                                    for (int i = index.get(); i < traverseKeys.length; i++) {
                                        traverseKeys[i] = "";
                                    }
                                }
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        Logger4.error("GestureCollectionManager",
                                "findAllNormalView Resources.NotFoundException occur exception");
                    } catch (NullPointerException e) {
                        Logger4.error("GestureCollectionManager",
                                "findAllNormalView Resources.NullPointerException occur exception");
                    } catch (Exception e) {
                        Logger4.error("GestureCollectionManager", "findAllNormalView has Exception");
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // 只保留一个满足条件的标题
                        titles.add(0, content);
                        // An empty first key means no key can outrank this match, so the search
                        // under this view stops. Otherwise children are still searched for a
                        // higher-ranked key.
                        if (TextUtils.isEmpty(traverseKeys[0])) {
                            return;
                        }
                    }
                }
                break;
            case 2:
                // root is cast to ViewGroup without a check, so findClass must name a ViewGroup
                // subclass for this strategy.
                if (findClass.equals(root.getClass().getName())) {
                    StringBuilder titleTemp = new StringBuilder();
                    ViewGroup viewGroup = (ViewGroup) root;
                    int childCount = viewGroup.getChildCount();
                    if (childCount > 0) {
                        // Only direct TextView children are joined, with no separator. "12" and
                        // "34" give "1234".
                        for (int i = 0; i < childCount; i++) {
                            if (viewGroup.getChildAt(i) instanceof TextView) {
                                String title =
                                        ((TextView) viewGroup.getChildAt(i)).getText().toString();
                                titleTemp.append(title);
                            }
                        }
                        if (!TextUtils.isEmpty(titleTemp)) {
                            titles.add(titleTemp.toString());
                            return; // 保证只取第一个满足条件的view
                        }
                    }
                }
                break;
            case 3: // 通过反射获取text
                if (findClass.equals(root.getClass().getName())) {
                    String title = "";
                    // Only the first key is used, as the name of the getter to call.
                    if (traverseKeys != null && traverseKeys.length > 0) {
                        title = getStringByRefMethod(root, traverseKeys[0]);
                    }
                    if (!TextUtils.isEmpty(title)) {
                        titles.add(title);
                        return;
                    }
                }
                break;
            case 4:
                getTitleByTextViewScore(root, findClass, titles);
                break;
            case 5:
                // Expects the class name at index 0, the text getter at 1 and the span getter at
                // 2. With fewer than three keys this view's subtree is skipped entirely.
                if (traverseKeys == null || traverseKeys.length < 3) {
                    // 判断essKeys内容是否完整，避免异常
                    return;
                }
                // traversed is passed by value through the recursion. Once a view matches, all of
                // its descendants are treated as matching, but siblings of the matched view are
                // not.
                if (traversed || traverseKeys[0].equals(root.getClass().getName())) {
                    // 标记已找到指定view，子节点也按此处理
                    traversed = true;
                    String songInfoRed = getStringByRefMethod(root, traverseKeys[1]);
                    Object styleSpanObj = getObjectByRefMethod(root, traverseKeys[2]);
                    String styleSpan = null;
                    if (styleSpanObj != null) {
                        styleSpan = getStringByRefMethod(styleSpanObj, "getStyle");
                    }
                    // Only text whose span object reports style 1 is taken.
                    boolean needRefRedText = styleSpanObj != null && Integer.parseInt(styleSpan) == 1;
                    if (!TextUtils.isEmpty(songInfoRed) && needRefRedText) {
                        // Keeps only the longest accepted text at position 0. A shorter one is
                        // dropped once the list has an entry.
                        if (titles.isEmpty()) {
                            titles.add(songInfoRed);
                        } else if (songInfoRed.length() > titles.get(0).length()) {
                            // 更长的文本放到首位
                            titles.add(0, songInfoRed);
                        }
                    }
                }
                break;
            case 6:
                if (root != null) {
                    // 取拆分的文本传统方式
                    if (findClass.equals(root.getClass().getName()) || (traverseKeys != null
                            && Arrays.asList(traverseKeys).contains(root.getClass().getName()))) {
                        if (root instanceof TextView) {
                            String title = ((TextView) root).getText().toString();
                            if (!TextUtils.isEmpty(title)) {
                                titles.add(title);
                            }
                            // A TextView has no children, so the break only reaches the recursion
                            // step, which does nothing for it.
                            break;
                        }
                        if (root instanceof ViewGroup) {
                            String title = "";
                            ViewGroup viewGroup = (ViewGroup) root;
                            int childCount = viewGroup.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                if (viewGroup.getChildAt(i) instanceof TextView) {
                                    title = ((TextView) viewGroup.getChildAt(i)).getText().toString();
                                }
                                if (!TextUtils.isEmpty(title)) {
                                    titles.add(title);
                                }
                            }
                        }
                    }
                }
                break;
            case 7:
                if (root == null || !findClass.equals(root.getClass().getName())) {
                    break;
                }
                // Expects the render getter at index 0, the return type name at 1 and the text
                // getter at 2.
                if (traverseKeys == null || traverseKeys.length < 3) {
                    Logger4.error("GestureCollectionManager", "getTitleByTraverseView urlTitleKeyEx is error");
                    return;
                }
                Object getTextRender = getObjectByRefMethod(root, traverseKeys[0]);
                if (getTextRender == null) {
                    Logger4.error("GestureCollectionManager", "getTitleByTraverseView text render is null");
                    break;
                }
                Class<?> renderClass = getTextRender.getClass();
                // 遍历文本render获取指定的textRender
                Method[] methods = renderClass.getMethods();
                // Public methods of the render are scanned in reflection order. The first one
                // whose return type name equals traverseKeys[1] decides the result, and the breaks
                // below abandon the remaining methods.
                for (Method m : methods) {
                    Class<?> returnType = m.getReturnType();
                    if (traverseKeys[1].equals(returnType.getName())) {
                        Object richText = getObjectByRefMethod(getTextRender, m.getName());
                        if (richText == null) {
                            Logger4.error("GestureCollectionManager", "getTitleByTraverseView rich text is null");
                            break;
                        }
                        String title = getStringByRefMethod(richText, traverseKeys[2]);
                        if (TextUtils.isEmpty(title)) {
                            Logger4.error("GestureCollectionManager", "getTitleByTraverseView origin text is null");
                            break;
                        }
                        if (title.contains("]")) {
                            // For "[tag] Hello" the split gives "[tag" and " Hello", so the title
                            // becomes "Hello". For "abc]" the split yields one element and the
                            // title stays "abc]".
                            String[] titleTemp = title.split("]");
                            if (titleTemp.length > 1) {
                                title = titleTemp[1].trim(); // 取第一个]后面的文本
                            }
                        }
                        if (TextUtils.isEmpty(title)) {
                            // An empty text after the cut moves on to the next method with the
                            // same return type.
                            continue;
                        }
                        String utilsTag = CollectCenterUtils.TAG;
                        // 只采集宽度超过屏幕一半的文本
                        if (root.getWidth() > mActivity.getResources().getDisplayMetrics().widthPixels / 2) {
                            titles.add(title);
                        }
                        // This return runs whether or not the width check passed, so a narrow
                        // match still ends the search under this view.
                        return;
                    }
                }
                break;
            case 8:
                // 在可见区域中才采集文本
                if (root instanceof TextView && findClass.equals(root.getClass().getName())) {
                    String title = ((TextView) root).getText().toString();
                    // 判断文本是否在当前页面
                    Rect outRect = new Rect();
                    boolean targetViewVisibleInScreen = root.getGlobalVisibleRect(outRect);
                    // A view that is fully clipped, or whose visible part has zero width or
                    // height, is skipped. Its children are still searched.
                    if (!targetViewVisibleInScreen || outRect.height() <= 0 || outRect.width() <= 0) {
                        break;
                    }
                    if (!TextUtils.isEmpty(title)) {
                        titles.add(title);
                        return; // 保证只取第一个满足条件的view
                    }
                }
                break;
            default:
                break;
        }
        // Every strategy that breaks rather than returns recurses into all children, so the
        // recursion depth equals the view tree depth.
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            int childCount = viewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    getTitleByTraverseView(viewGroup.getChildAt(i), titles, findClass, traverseKeys,
                            onlyFirst, traversed);
                }
            }
        }
    }

    private Bundle getTongChengUrl(String[] topActivityFromIntent, String findClass,
                                   String[] traverseKeys) {
        // Missing input or missing extras yields an empty Bundle with no keys. Index 0 names the
        // extra, index 1 names a map key and index 2 names a JSON field.
        if (topActivityFromIntent == null || topActivityFromIntent.length < 2 ||
                mActivity == null || mActivity.getIntent() == null || mActivity.getIntent().getExtras() == null) {
            return new Bundle();
        }
        Bundle urlAndTitle = new Bundle();
        String title = null;
        String urlParam = null;
        Object url = mActivity.getIntent().getExtras().get(topActivityFromIntent[0]);
        Object immersiveDetail = null;
        // When the extra is a HashMap, both the URL JSON and the detail JSON come from it.
        // Otherwise the extra itself is used as the URL JSON and no detail is read.
        if (url instanceof HashMap) {
            immersiveDetail = ((HashMap<?, ?>) url).get(traverseKeys[0]);
            url = ((HashMap<?, ?>) url).get(topActivityFromIntent[1]);
        }
        if (url != null) {
            JsonObject jsonObject = JsonParser.parseString((String) url).getAsJsonObject();
            urlParam = jsonObject.get(topActivityFromIntent[2]).getAsString();
        }
        if (immersiveDetail != null) {
            JsonObject jsonObject = JsonParser.parseString((String) immersiveDetail).getAsJsonObject();
            title = jsonObject.get(traverseKeys[1]).getAsString();
        }
        // The first text found in the view tree is the fallback title when the extras give none.
        if (TextUtils.isEmpty(title)) {
            List<String> textViewStrings = getUrlTextListFromView(findClass, traverseKeys, mCustomizeUrlTitleOptions);
            if (textViewStrings != null && textViewStrings.size() > 0) {
                title = textViewStrings.get(0);
            }
        }
        // Callers read the keys "urlParam" and "title". Either value may be null.
        urlAndTitle.putString("urlParam", urlParam);
        urlAndTitle.putString("title", title);
        return urlAndTitle;
    }

    /**
     * Uses the hidden WindowManagerGlobal through reflection. Any failure, including an empty root
     * list, ends in null.
     */
    private View getTopLevelRootView() {
        View root = null;
        Class<?> wmgCls = null;
        try {
            wmgCls = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = wmgCls.getMethod("getInstance", (Class[]) null);
            Object wmgInstance = getInstance.invoke(null, (Object[]) null);
            Method getViewRootNames = wmgCls.getMethod("getViewRootNames", (Class[]) null);
            Method getRootView = wmgCls.getMethod("getRootView", String.class);
            if (getViewRootNames != null && getRootView != null) {
                String[] viewRoots = (String[]) getViewRootNames.invoke(wmgInstance, (Object[]) null);
                // The last name in the list is taken as the topmost window.
                String name = viewRoots[viewRoots.length - 1]; // Use top level window name;
                root = (View) getRootView.invoke(wmgInstance, name);
                Logger4.info("GestureCollectionManager", "Found root view: " + name + ": " + root);
            }
        } catch (InvocationTargetException e) {
            Logger4.error("GestureCollectionManager", "getTopWindowView InvocationTargetException");
            return root;
        } catch (NullPointerException e) {
            Logger4.error("GestureCollectionManager", "getTopWindowView NullPointerException");
            return root;
        } catch (NoSuchMethodException e) {
            Logger4.error("GestureCollectionManager", "getTopWindowView NoSuchMethodException");
            return root;
        } catch (IllegalAccessException e) {
            Logger4.error("GestureCollectionManager", "getTopWindowView IllegalAccessException");
            return root;
        } catch (Throwable e) {
            Logger4.error("GestureCollectionManager", "getTopWindowView exception");
            return root;
        }
        return root;
    }

    private Uri getUriByTraverse(View rootView) {
        Logger4.info("GestureCollectionManager", "getUriByTraverse call, mIsScaleImageView is true");
        if (rootView == null) {
            Logger4.error("GestureCollectionManager", "getUriByTraverse class or super class can not found");
            return null;
        }
        // Only fields declared by the view's own class are checked, not inherited ones. The first
        // Uri field with a non-empty string wins.
        Field[] fields = rootView.getClass().getDeclaredFields();
        for (Field f : fields) {
            // 判断指定类型 如：android.net.Uri
            if ("android.net.Uri".equals(f.getType().getName())) {
                // 设置对象的访问权限，保证对private的属性的访问
                f.setAccessible(true);
                try {
                    Object object = f.get(rootView);
                    if (object instanceof Uri) {
                        String path = ((Uri) object).toString();
                        if (!TextUtils.isEmpty(path)) {
                            return FileUtils3.getUriFromPath(path);
                        }
                    }
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionManager", "getUriByTraverse IllegalAccessException");
                } catch (Exception e) {
                    Logger4.error("GestureCollectionManager", "getUriByTraverse Exception");
                }
            }
        }
        Logger4.info("GestureCollectionManager", "getUriByTraverse Failed");
        return null;
    }

    /**
     * Calls a method with no arguments. Only http or https strings are returned; any other value
     * or any exception gives null.
     */
    private String getUrl(Object root, Method ac) {
        try {
            Object url = ac.invoke(root, (Object[]) null);
            if (url == null) {
                return null;
            }
            if (URLUtil.isNetworkUrl(url.toString())) {
                return url.toString();
            }
        } catch (Throwable e) {
            Logger4.warn("GestureCollectionManager", "gesture getUrl Exception");
        }
        return null;
    }

    /**
     * With no track info the Bundle stays empty, so both keys read as null.
     */
    private Bundle getUrlAndTitleByGetTrackInfo() {
        Bundle bundle = new Bundle();
        BaseBundle trackInfo = getUrlByGetTrackInfo();
        if (trackInfo != null) {
            bundle.putString("urlParam", trackInfo.getString("url"));
            bundle.putString("title", trackInfo.getString("title"));
        }
        return bundle;
    }

    private Bundle getUrlAndTitleFromOptions(String topActivity, String[] topActivityFromIntent,
                                             String findClass, String[] traverseKeys, String[] urlKeyEx, View node) {
        Bundle bundle = new Bundle();
        Log.i("GestureCollectionManager","mUrlCollectOptions:"+ mUrlCollectOptions);
        // Values without a case, including the default 0, return an empty Bundle.
        switch (mUrlCollectOptions) {
            case 1:
                bundle = getUrlAndTitleByGetTrackInfo();
                break;
            case 2:
                bundle = getUrlFromIntentExtras(topActivity, topActivityFromIntent, findClass, traverseKeys);
                break;
            case 3:
                bundle = getUrlFromIntentData(findClass, traverseKeys);
                break;
            case 4:
                bundle = getUrlFromWebView(node);
                break;
            case 5:
                bundle = getUrlFromIntentEntity();
                break;
            case 6:
                bundle = getUrlFromDataParameter(topActivity, findClass, traverseKeys);
                break;
            case 7:
                bundle = getPDDUrl(topActivityFromIntent, findClass, traverseKeys);
                break;
            case 8:
                bundle = getUrlFromIntentJsonForMAIMAI();
                break;
            case 10:
                bundle = getUrlAndTitleFromSerializableExtra(topActivity, findClass, traverseKeys);
                break;
            case 12:
                bundle = getUrlFromIntentBundleJson(topActivity, topActivityFromIntent, findClass, traverseKeys);
                break;
            case 13:
                bundle = getUrlFromIntentDataNeedSplit(findClass, traverseKeys);
                break;
            case 14:
                bundle = getUrlFromIntentEntityAndMethod(topActivityFromIntent,findClass,traverseKeys);
                break;
            case 15:
                bundle = getUrlFromIntentDataAndGetNameFromView(topActivity, topActivityFromIntent, findClass, traverseKeys);
                break;
            case 16:
                bundle = getUrlFromIntentEntities(topActivityFromIntent, findClass, traverseKeys);
                break;
            case 17: {
                bundle = new Bundle();
                // Needs five entries: the extra name, the field name, the split marker, the JSON
                // object key and the id key. traverseKeys[0] is the title key.
                if (mActivity == null || topActivityFromIntent == null || topActivityFromIntent.length < 5
                        || traverseKeys == null || traverseKeys.length == 0) {
                    break;
                }
                String decodedParam = "";
                String title = null;
                String urlParam = null;
                try {
                    Serializable serializableExtra =
                            mActivity.getIntent().getSerializableExtra(topActivityFromIntent[0]);
                    Object fieldValue = null;
                    if (serializableExtra != null) {
                        Field declaredField = serializableExtra.getClass().getDeclaredField(topActivityFromIntent[1]);
                        declaredField.setAccessible(true);
                        fieldValue = declaredField.get(serializableExtra);
                    }
                    String rawParam = fieldValue instanceof String ? (String) fieldValue : null;
                    if (rawParam == null) {
                        // This break leaves the switch before the puts, so the result is an empty
                        // Bundle.
                        break;
                    }
                    String decoded = URLDecoder.decode(rawParam, StandardCharsets.UTF_8.name());
                    // Keeps the text after the marker. For "a?p={...}" with marker "p=", indexOf
                    // is 2, plus the length 2 gives a start of 4.
                    decodedParam = decoded.substring(decoded.indexOf(topActivityFromIntent[2])
                            + topActivityFromIntent[2].length());
                    JsonObject jsonObject = JsonParser.parseString(decodedParam).getAsJsonObject()
                            .get(topActivityFromIntent[3]).getAsJsonObject();
                    // The id is read as a number and stored as a string.
                    urlParam = String.valueOf(jsonObject.get(topActivityFromIntent[4]).getAsInt());
                    title = jsonObject.get(traverseKeys[0]).getAsString();
                } catch (UnsupportedEncodingException e) {
                    Logger4.error("GestureCollectionUtils",
                            "getUrlFromIntentNeedSplit,url decode has UnsupportedEncodingException");
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionUtils",
                            "getUrlFromIntentNeedSplit,method invoke has IllegalAccessException");
                } catch (NoSuchFieldException e) {
                    Logger4.error("GestureCollectionUtils",
                            "getUrlFromIntentNeedSplit,getDeclaredField has IllegalAccessException");
                } catch (JsonParseException e) {
                    // 非json格式时按url的query参数获取
                    urlParam = null;
                    Uri uri = Uri.parse(decodedParam);
                    for (String name : uri.getQueryParameterNames()) {
                        if (name.equalsIgnoreCase(topActivityFromIntent[4])) {
                            urlParam = uri.getQueryParameter(name);
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger4.error("GestureCollectionUtils", "getUrlFromIntentNeedSplit,getDeclaredField has Exception");
                }
                bundle.putString("urlParam", urlParam);
                bundle.putString("title", title);
                break;
            }
            case 18:
                bundle = getUrlFromEntityUrlParam(topActivityFromIntent, findClass, traverseKeys);
                break;
            case 19:
                bundle = getUrlFromRegularExpression(topActivity, findClass, topActivityFromIntent, traverseKeys);
                break;
            case 20:
                bundle = getTongChengUrl(topActivityFromIntent, findClass, traverseKeys);
                break;
            case 21:
                bundle = getFeiZhuUrl(topActivity, findClass, topActivityFromIntent, traverseKeys);
                break;
            case 22:
                bundle = getZhangYueUrl(topActivity);
                break;
            case 23:
                bundle = getUrlByExtraMatcher(topActivityFromIntent);
                break;
            case 24:
                bundle = getFanQieUrl(topActivityFromIntent);
                break;
            case 25:
                bundle = getQiDianUrl(topActivityFromIntent);
                break;
            case 26:
                bundle = getWuBaUrl(topActivityFromIntent);
                break;
            case 27:
                bundle = getUrlFromDataParameterByUrlKeyEx(topActivityFromIntent);
                break;
            case 28:
                bundle = getUrlFromViewByUrlKeyEx(findClass, traverseKeys, topActivityFromIntent);
                break;
            case 29:
                bundle = getIdForXhs(topActivity, findClass, traverseKeys, topActivityFromIntent);
                break;
            case 30:
                bundle = getIdForXhsNote(bundle, urlKeyEx);
                // Falls back to reading the intent extras when no note Bundle comes back or the
                // check requires it.
                if (bundle == null || isMatchUrlCollectForXHS()) {
                    bundle = getUrlFromIntentExtras(topActivity, topActivityFromIntent, findClass, traverseKeys);
                }
                break;
            case 31:
                bundle = getIdForTiktokMain(topActivityFromIntent);
                break;
            case 32:
                bundle = getIdForTiktokDetail(topActivityFromIntent);
                break;
            case 33:
                bundle = getIdForYouTube(topActivityFromIntent);
                break;
            case 34:
                bundle = getVideoUrlForIns(topActivityFromIntent);
                break;
            case 35:
                bundle = getUrlForChrome(topActivityFromIntent);
                break;
            case 36:
                bundle = getUrlForOpera(topActivityFromIntent);
                break;
            case 37:
                bundle = getUrlFromFieldObject(topActivityFromIntent);
                break;
            case 38:
                bundle = getUrlKeyForBiliBiliStory(topActivityFromIntent, findClass);
                break;
            case 39:
                bundle = getUrlKeyForBiliBiliUnited(topActivityFromIntent, topActivity, findClass, traverseKeys);
                break;
            case 40:
                bundle = getUrlKeyForDouyinLandscape(topActivityFromIntent);
                break;
            case 41:
                bundle = getUrlKeyForKuaishouHome(findClass, topActivityFromIntent);
                break;
            case 42:
                bundle = getUrlKeyForBaidu(findClass, topActivityFromIntent);
                break;
            case 43:
                bundle = getUrlKeyForDyLive(findClass, traverseKeys, topActivityFromIntent);
                break;
            case 45:
                bundle = getUrlInfoFromIntentData(findClass, traverseKeys,urlKeyEx);
                break;
            case 46:
                bundle = getUrlInfoByOneByShareUrlKeyFromIntentData(findClass, traverseKeys, urlKeyEx);
                break;
            default:
                break;
        }
        return bundle;
    }

    /**
     * The first argument is the key for the serializable extra. The other two only drive the view
     * text lookup that supplies the title.
     */
    private Bundle getUrlAndTitleFromSerializableExtra(String findClass,
                                                       String rootView,String[] topActivityFromIntent) {
        Bundle urlAndTitle = new Bundle();
        String urlParam = getUrlFromSerializableExtra(findClass);
        List<String> texts = getUrlTextListFromView(rootView,topActivityFromIntent,mCustomizeUrlTitleOptions);
        if (texts != null && texts.size() > 0) {
            urlAndTitle.putString("title", texts.get(0));
        }
        urlAndTitle.putString("urlParam", urlParam);
        return urlAndTitle;
    }

    /**
     * Both patterns come from configuration and are matched against the extras Bundle's string
     * form. Each must define capture group 1, or group(1) throws.
     */
    private Bundle getUrlByExtraMatcher(String[] topActivityFromIntent) {
        Bundle urlAndTitle = new Bundle();
        String urlParam = null;
        String title = null;
        if (mActivity == null || mActivity.getIntent() == null || mActivity.getIntent().getExtras() == null
            || topActivityFromIntent == null || topActivityFromIntent.length < 2) {
            Logger4.error("GestureCollectionManager", "getShuQiUrl mActivity or extras is null");
            return urlAndTitle;
        }
        String intentExtra = mActivity.getIntent().getExtras().toString();
        Pattern patUrl = Pattern.compile(topActivityFromIntent[0]);
        Matcher matcherUrl = patUrl.matcher(intentExtra);
        // Only the first match is used.
        if (matcherUrl.find()) {
            urlParam = matcherUrl.group(1);
        }
        Pattern patTitle = Pattern.compile(topActivityFromIntent[1]);
        Matcher matcherTitle = patTitle.matcher(intentExtra);
        if (matcherTitle.find()) {
            title = matcherTitle.group(1);
        }
        urlAndTitle.putString("urlParam", urlParam);
        urlAndTitle.putString("title", title);
        return urlAndTitle;
    }
}
