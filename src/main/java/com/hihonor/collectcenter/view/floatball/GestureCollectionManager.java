package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.content.Intent;
import android.contentsensor.IContentSensorManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.gesturecollect.CollectContentResolver;
import com.hihonor.collectcenter.gesturecollect.config.CollectParseJson;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.AppUtils3;
import unnamed.BinaryFieldHelper;
import unnamed.CommonUtilMethod;
import unnamed.Logger4;

/**
 * Collects the current page's URL, title, text and cover image from the hosting activity, driven
 * by JSON rules in mCustomize, and hands the result to CollectContentResolver.
 */
public class GestureCollectionManager implements IContentSensorManager {
    private static final String TAG = "GestureCollectionManager";
    private static final String PACKAGE_NAME = "com.hihonor.collectcenter";

    private static final String LINK_PARAMS_SKU_ID = "sku_id";
    private static final String HNPHOTOS_PACKAGE_NAME = "com.hihonor.photos";
    private static final String FILED_TYPENAME_URI = "android.net.Uri";


    private static final String KEY_URL = "url";
    public static final String KEY_URL_VIDEO_ID = "key_url_video_id";
    public static final String KEY_URL_PARAM = "urlParam";
    public static final String KEY_URL_TITLE = "title";
    public static final String KEY_URL_TEXT = "text";
    public static final String KEY_VIDEO_WEB_URL = "video_web_url";
    public static final String KEY_URL_INTENT_STR = "urlIntentStr";
    public static final String KEY_COLLECT_ROLLBACK = "collect_rollback";
    public static final String KEY_SHARE_URL = "shareUrl";
    public static final String ACTION_COLLECT_FINISH = "com.hihonor.collectcenter.action.COLLECT_FINISH";
    public static final String NEED_CHANGE_TO_WEB_COLLECT = "need_change_to_web_collect";
    private static final String SHIHUO_SHOPPING_DETAIL_ACTIVITY = "com.module.commdity.view.ShoppingDetailActivity";
    private static final int SUB_TYPE_ONLINE_DOC = 1;

    private int mContentRequestType;
    private Activity mActivity;
    private String mPackageName;
    private Messenger mMessenger;
    private int mToken;
    private String mCustomize;
    private boolean isFileCirculation = false;
    private boolean isMultiImg;
    /**
     * 触发url采集使用的采集项
     */
    private int mUrlCollectOptions = OPTIONS_DEFAULT;

    /**
     * 获取现有URL的组件名
     */
    private String mUrlCollectComponentName = "";

    /**
     * 请求内容的包名
     */
    private String mRequestContentPackage;
    private String mImageSize;
    private int mTriggerCollectType;

    private static final int OPTIONS_DEFAULT = 0;
    private static final int OPTIONS_DONT_PROCESS = -1;
    private static final int OPTIONS_GET_URL_TITLE_BY_VIEWID = 1;
    private static final int OPTIONS_GET_URL_TITLE_BY_TRAVER_VIEWGROUP = 2;
    private static final int OPTIONS_GET_URL_TITLE_BY_REF_METHOD = 3;
    private static final int OPTIONS_GET_URL_TITLE_BY_TEXTVIEW_SCORE = 4;
    private static final int OPTIONS_GET_URL_TITLE_BY_REF_METHOD_LIMIT_VIEW = 5;
    private static final int OPTIONS_GET_URL_TITLE_BY_MULT_VIEW = 6;
    private static final int OPTIONS_WUBA_URL_FROM_INTENT = 26;
    private static final int OPTIONS_CTRIP_TOTEL_URL_FROM_INTENT = 17;
    private ArrayList<String> mImgUriList;
    private static final int OPTIONS_URL_KEY_FOR_DY_LIVE = 43;
    private static final int OPTIONS_URL_KEY_FOR_BAIDU = 42;
    private static final int OPTIONS_URL_KEY_FOR_KUAISHOU_HOME = 41;
    private static final int OPTIONS_FROM_INTENT_JSON_FOR_MAIMAI = 8;
    private int mMaxTextScore = 0;
    private static final int OPTIONS_URL_KEY_FOR_DOUYIN_LANDSCAPE = 40;
    private static final int OPTIONS_URL_FOR_TIKTOK_DETAIL = 32;
    private static final int OPTIONS_VIDEO_URL_FOR_INS = 34;
    private static final int OPTIONS_URL_FOR_CHROME = 35;
    private static final int OPTIONS_URL_FOR_OPERA = 36;
    /**
     * Starts as "title" and is replaced only by a non-empty configured key. Because it is an
     * instance field, a key set by one processUrlCollect call stays in place for later calls.
     */
    private String mCustomizeOnlineDocTitleKey = KEY_URL_TITLE;
    private static final int OPTIONS_URL_FROM_FIELD_OBJECT = 37;
    private static final int OPTIONS_URL_KEY_FOR_BILIBILI_STORY = 38;
    private static final int OPTIONS_URL_KEY_FOR_BILIBILI_UNITED = 39;
    /**
     * Read by the title helpers. processUrlCollect sets it only when the chosen rule has customize
     * info; otherwise the previous value stays.
     */
    private int mCustomizeUrlTitleOptions = OPTIONS_DEFAULT;
    private static final int OPTIONS_QIDIAN_URL_FROM_INTENT = 25;
    private static final int OPTIONS_ZHANGYUE_URL_FROM_INTENT = 22;
    private static final int OPTIONS_TONGCHENG_URL_FROM_INTENT = 20;
    private static final int OPTIONS_URL_FROM_XHS_VIEW = 29;
    private static final int OPTIONS_FANQIE_URL_FROM_INTENT = 24;
    private static final int OPTIONS_URL_FOR_YOUTUBE = 33;

    private static final int OPTIONS_URL_FOR_TIKTOK_MAIN = 31;
    private static final int OPTIONS_FEIZHU_URL_FROM_INTENT = 21;
    private static final int OPTIONS_URL_FROM_XHS_NOTE_ACT = 30;
    private static final int OPTIONS_GET_URL_FROM_INTENT_DATA_NAME_FROM_WEBVIEW = 15;
    private static final int OPTIONS_URL_FROM_INTENT_EXTRA_MATCHER = 23;
    /**
     * Values repeat across option groups. For example, 3 is also
     * OPTIONS_GET_URL_TITLE_BY_REF_METHOD and OPTIONS_GET_URL_FROM_INTENT_DATA, and 7 is shared by
     * OPTIONS_GET_PDD_URL, OPTIONS_GET_URL_TITLE_FROM_TB and OPTIONS_GET_PIC_BY_CAMERA_COPY. A
     * check that mixes two groups cannot tell them apart.
     */
    private static final int OPTIONS_PARES_ROOT_DRAWABLE = 4;
    private static final int OPTIONS_PARES_DRAWEEHOLDER = 3;
    private static final int OPTIONS_GET_URL_FROM_INTENT_EXTRAS = 2;
    private static final int OPTIONS_GET_URL_FROM_INTENT_DATA = 3;
    private static final int OPTIONS_GET_URL_FROM_WEBVIEW = 4;
    /**
     * 框内取图
     */
    private static final int OPTIONS_GET_PIC_BY_PIXEL_COPY = 6;
    /**
     * 框外取图
     */
    private static final int OPTIONS_GET_PIC_BY_CAMERA_COPY = 7;
    private static final int OPTIONS_TRAVERSE_SELF_CLASS = 1;
    private static final int OPTIONS_TRAVERSE_SUPER_CLASS = 2;
    private static final int OPTIONS_TRAVERSE_TWICE_SUPER_CLASS = 5;

    private static final int OPTIONS_GET_URL_FROM_TRACKINFO = 1;
    private static final int OPTIONS_GET_COVER_IMAGE_FOR_DOUYIN = 2;

    private static final int OPTIONS_GET_URL_FROM_INTENT_ENTITY = 5;

    private static final int OPTIONS_GET_PDD_URL = 7;

    private static final int OPTIONS_GET_URL_TITLE_FROM_TB = 7;
    private static final int OPTIONS_GET_URL_TITLE_FROM_DY = 8;
    private static final int OPTIONS_FROM_REFLECT_METHOD = 9;
    private static final int OPTIONS_FROM_INTENT_SERIALIZABLE_EXTRA = 10;
    private static final int OPTIONS_FROM_INTENT_BUNDLE_MAP = 11;
    private static final int OPTIONS_FROM_INTENT_BUNDLE_JSON = 12;
    private static final int OPTIONS_GET_URL_FROM_INTENT_DATA_NEED_SPLIT = 13;
    private static final int OPTIONS_GET_URL_FROM_INTENT_ENTITY_AND_METHOD = 14;
    private static final int OPTIONS_GET_URL_FROM_INTENT_ENTITIES = 16;
    private static final int OPTIONS_GET_URL_FROM_ENTITY_URL = 18;
    private static final int OPTIONS_GET_URL_FROM_REGULAR_EXPRESSION = 19;
    private static final int OPTIONS_GET_URL_TITLE_BY_WEBVIEW = 20;
    private static final int OPTIONS_URL_FROM_INTENT = 27;
    private static final int OPTIONS_URL_FROM_VIEW = 28;
    private static final int OPTIONS_GET_INFO_FROM_INTENT_DATA = 45;
    private static final int OPTIONS_GET_INFO_BY_ONE_BYSHAREURLKEY_FROM_INTENT_DATA = 46;
    private static final int OPTIONS_GET_URL_FROM_DATA_PARAM = 6;

    private String mPictureUri;
    private float mBigPictureSize = 0.0F;
    private boolean mContentRequestEnd = false;
    private boolean mNeedCheckContentRequestEnd;
    private CollectParseJson.CustomizeInfo mUrlCustomizeInfo = null;
    private boolean mIsScaleImageView = false;


    /**
     * The URL comes from the intent extra chain. Only the first entry of the view text list is
     * used as the title, and the title is left unset when that list is null or empty.
     */
    private Bundle getUrlFromIntentEntities(String[] customizeUrlKeyEx, String customizeUrlTitleKey, String[] customizeUrlTitleKeyEx) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL_PARAM, getUrlFromIntentEntities(customizeUrlKeyEx));
        List<String> titleList = getUrlTextListFromView(customizeUrlTitleKey, customizeUrlTitleKeyEx, mCustomizeUrlTitleOptions);
        if (titleList != null && titleList.size() > 0) {
            bundle.putString(KEY_URL_TITLE, titleList.get(0));
        }
        return bundle;
    }

    private String getUrlFromIntentEntities(String[] customizeUrlKeyEx) {
        // Returns null rather than "" on missing keys, activity or intent, so callers must handle
        // a null URL.
        if (customizeUrlKeyEx == null || customizeUrlKeyEx.length == 0 || mActivity == null || mActivity.getIntent() == null) {
            Logger4.warn(TAG, "urlKeyEx is null");
            return null;
        }
        // 第一个key取intent extra，其余key逐级取字段值
        Object value = mActivity.getIntent().getExtras().get(customizeUrlKeyEx[0]);
        // Each later key reads one field deeper into the previous result. For example, {"entity",
        // "info", "url"} reads extra "entity", then its "info" field, then that field's "url".
        for (int i = 1; i < customizeUrlKeyEx.length; i++) {
            value = BinaryFieldHelper.getFieldValue(value, customizeUrlKeyEx[i]);
        }
        // Only String and Long are accepted; a Long of 12345 becomes "12345". Any other type, such
        // as Integer, gives null.
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Long) {
            return value.toString();
        }
        return null;
    }

    /**
     * Reads the ArrayList stored under "extra_drive_sdk_open_entity". If the activity or intent is
     * missing, the bundle comes back empty. If the extra is absent, the URL and title keys are
     * present but null.
     */
    private Bundle getUrlFromIntentEntity() {
        Bundle returnBundle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null) {
            Logger4.i(TAG, "getUrlFromIntentEntity mActivity or intent is null.");
            return returnBundle;
        }
        Bundle bundle = AppUtils3.safeGetExtras(mActivity.getIntent());
        Object field = null;
        if (bundle != null) {
            field = AppUtils3.safeGetBundleObject(bundle, "extra_drive_sdk_open_entity");
        }
        String url = null;
        String title = null;
        if (field != null) {
            url = getUrlFromIntentEntity(KEY_URL, field);
            title = getUrlFromIntentEntity(KEY_URL_TITLE, field);
        }
        returnBundle.putString(KEY_URL_PARAM, url);
        returnBundle.putString(KEY_URL_TITLE, title);
        return returnBundle;
    }

    /**
     * A non-empty online-doc URL key from the active rule wins over the key passed in. The URL is
     * stored even when it is null or "".
     */
    private Bundle getUrlFromDataParameter(String customizeUrlKey, String customizeUrlTitleKey,
                                           String[] customizeUrlTitleKeyEx) {
        Bundle bundle = new Bundle();
        String key;
        if (mUrlCustomizeInfo != null && !TextUtils.isEmpty(mUrlCustomizeInfo.getOnlineDocUrlKey())) {
            key = mUrlCustomizeInfo.getOnlineDocUrlKey();
        } else {
            key = customizeUrlKey;
        }
        String url = getUrlFromDataParameter(key);
        List<String> titleList = getUrlTextListFromView(customizeUrlTitleKey, customizeUrlTitleKeyEx, mCustomizeUrlTitleOptions);
        if (titleList != null && titleList.size() > 0) {
            bundle.putString(KEY_URL_TITLE, titleList.get(0));
        }
        bundle.putString(KEY_URL_PARAM, url);
        return bundle;
    }

    /**
     * Only the first element is used, as a regex run against the intent data URI. It must have at
     * least one capture group, because group 1 of the first match is returned. The result is ""
     * when nothing matches.
     */
    private String getUrlFromDataParameter(String[] customizeUrlKeyEx) {
        String url = "";
        if ((customizeUrlKeyEx == null || customizeUrlKeyEx.length == 0)) {
            Logger4.i(TAG, "getUrlFromDataParameter: customizeUrlKeyEx is empty");
            return url;
        }
        if (null == mActivity || null == mActivity.getIntent()) {
            return url;
        }
        Uri uri = mActivity.getIntent().getData();
        if (uri == null) {
            return url;
        }
        Pattern pattern = Pattern.compile(customizeUrlKeyEx[0]);
        Matcher matcher = pattern.matcher(uri.toString());
        if (matcher.find()) {
            url = matcher.group(1);
        }
        return url;
    }

    /**
     * Returns "" when there is no activity or intent. Returns null when the URI exists but lacks
     * the parameter, since Uri.getQueryParameter gives null for a missing key.
     */
    private String getUrlFromDataParameter(String key) {
        String url = "";
        if (mActivity != null && mActivity.getIntent() != null) {
            Uri uri = mActivity.getIntent().getData();
            if (uri != null) {
                url = uri.getQueryParameter(key);
            }
            // 原key取不到时再用小写key取一次
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(key) && uri != null) {
                // For example, a missing "skuId" is retried as "skuid".
                url = uri.getQueryParameter(key.toLowerCase());
            }
        }
        return url;
    }

    /**
     * 采集链接
     *
     * @param fallbackCollectOption url为空且匹配在线文档时使用的采集项，为0时改为截屏采集
     */
    private void processUrlCollect(int fallbackCollectOption, View mView, Bundle urlBundle) {
        Logger4.debug(TAG, "processUrlCollect:");
        // mCustomize must be a JSON array with at least one rule. The first rule is the default
        // because get(0) is read unconditionally.
        final Type collectRules = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
        final List<CollectParseJson.CollectCustomizeRules> customizeList = new Gson().fromJson(mCustomize, collectRules);
        mUrlCollectOptions = customizeList.get(0).getOptions();
        mUrlCollectComponentName = customizeList.get(0).getComponentName();
        mUrlCustomizeInfo = customizeList.get(0).getCustomize();
        String componentName = "";
        if (mView != null) {
            componentName = mView.getClass().getName();
        }
        // subType为10且组件名与当前view类名一致的规则覆盖默认规则
        for (int i = 0; i < customizeList.size(); i++) {
            // The loop does not break, so when several subType-10 rules match the view class, the
            // last one wins. With a null view the component name is "", so only rules with an
            // empty component name match.
            if (customizeList.get(i).getSubType() == 10 && componentName.equals(customizeList.get(i).getComponentName())) {
                mUrlCollectOptions = customizeList.get(i).getOptions();
                mUrlCollectComponentName = customizeList.get(i).getComponentName();
                mUrlCustomizeInfo = customizeList.get(i).getCustomize();
            }
        }

        String CustomizeUrlKey = KEY_URL;
        String customizeUrlTitleKey = "";
        String customizeUrlFillKey = "";
        String customizeUrlFillKeyEx = "";
        // Kept as an empty array rather than null so the title helpers always receive an array.
        String[] customizeUrlTitleKeyEx = new String[]{};
        String customizeUrlKeyEx[] = null;
        String[] customizeShareUrlKeyEx = null;
        int displayImgOptions = 0;
        List<String> displayImgKey = null;
        List<String> urlMatchStartWithStr = null;
        Boolean isOnlineDoc = false;
        boolean isKnownUrlToNote = false;
        Bundle bundle = new Bundle();
        if (mUrlCustomizeInfo != null) {
            if (!TextUtils.isEmpty(mUrlCustomizeInfo.getOnlineDocUrlKey())) {
                CustomizeUrlKey = mUrlCustomizeInfo.getOnlineDocUrlKey();
            }
            if (!TextUtils.isEmpty(mUrlCustomizeInfo.getOnlineDocTitleKey())) {
                mCustomizeOnlineDocTitleKey = mUrlCustomizeInfo.getOnlineDocTitleKey();
            }
            if (!TextUtils.isEmpty(mUrlCustomizeInfo.getUrlTitleKey())) {
                customizeUrlTitleKey = mUrlCustomizeInfo.getUrlTitleKey();
            }
            customizeUrlFillKey = mUrlCustomizeInfo.getUrlFillKey();
            customizeUrlFillKeyEx = mUrlCustomizeInfo.getUrlFillKeyEx();
            mCustomizeUrlTitleOptions = mUrlCustomizeInfo.getUrlTitleOptions();
            String customizeUrlTitleKeyStr = mUrlCustomizeInfo.getUrlTitleKeyEx();
            customizeUrlKeyEx = mUrlCustomizeInfo.getUrlKeyEx();
            customizeShareUrlKeyEx = mUrlCustomizeInfo.getShareUrlKey();
            displayImgKey = mUrlCustomizeInfo.getDisplayImgKey();
            displayImgOptions = mUrlCustomizeInfo.getdisplayImgOptions();
            isKnownUrlToNote = mUrlCustomizeInfo.getIsKnownUrlToNote();
            CollectParseJson.UrlMatchKey urlMatchKey = mUrlCustomizeInfo.getUrlMatchKey();
            urlMatchStartWithStr = (urlMatchKey != null) ? urlMatchKey.getStartWithStr() : null;
            if (!TextUtils.isEmpty(customizeUrlTitleKeyStr)) {
                // Splits on commas without trimming, so "a, b" gives "a" and " b".
                customizeUrlTitleKeyEx = customizeUrlTitleKeyStr.split(",");
            }
            int Subtype = mUrlCustomizeInfo.getSubType();
            isOnlineDoc = (Subtype == SUB_TYPE_ONLINE_DOC);
        }

        //解析通用配置项 url->key
        bundle = getUrlAndTitleFromOptions(CustomizeUrlKey, customizeUrlKeyEx, customizeUrlTitleKey, customizeUrlTitleKeyEx, customizeShareUrlKeyEx, mView);
        String url_title = bundle.getString(KEY_URL_TITLE);
        ArrayList<String> urlTextList = bundle.getStringArrayList(KEY_URL_TEXT);
        // The page URL and the video web URL are both derived from the same raw KEY_URL_PARAM,
        // using the same fill key.
        String currentUrl = processUrl(customizeUrlFillKey, bundle.getString(KEY_URL_PARAM));
        String videoWebUrl = processVideoWebUrl(customizeUrlFillKey, bundle.getString(KEY_URL_PARAM));
        //解析通用配置项 urlEx->key
        String extraUri = processUrl(customizeUrlFillKeyEx, bundle.getString(KEY_URL_PARAM));
        int collectOption = 0;
        boolean changUrl = bundle.getBoolean(NEED_CHANGE_TO_WEB_COLLECT, false);
        // The share URL replaces the current URL before the online-doc match below, so the match
        // is tested against the share URL.
        if (changUrl) {
            currentUrl = bundle.getString(KEY_SHARE_URL);
        }
        //判断是走文档采集流程还是网页采集
        //文档采集：配置文件中设置了url与title采集方案，且当前的url匹配生效的url_match_key列表存在进入文档分支，否则进入网页采集
        if (!isUrlMatchOnlineDoc(currentUrl, urlMatchStartWithStr)) {
            // 采集链接不匹配url_match_key，或者url为空
            if (!"com.alibaba.lightapp.runtime.activity.CommonWebViewActivity".equals(mActivity.getClass().getName())) {
                Logger4.debug(TAG, "processUrlCollect: change to web collect");
                // 网页采集
                collectOption = 1;
            } else {
                // This one web-view activity class falls back to screenshot instead of web
                // collect.
                Logger4.debug(TAG, "processUrlCollect: change to screenshot collect");
                // 截屏采集
                collectOption = 8;
            }
        } else if (!TextUtils.isEmpty(currentUrl)) {
            // url合法
            if ((changUrl || isKnownUrlToNote)) {
                Logger4.debug(TAG, "processUrlCollect: needChangeToWeb");
                // An online-doc URL that needs a web switch, or a rule-marked known URL, goes to
                // option 101. Otherwise collectOption stays 0.
                collectOption = 101;
            } else {
                Logger4.debug(TAG, "processUrlCollect: url is valid");
            }
        } else if (fallbackCollectOption != 0) {
            // Reached only when the URL matched the online-doc check but is empty.
            collectOption = fallbackCollectOption;
        } else {
            Logger4.debug(TAG, "processUrlCollect: url is null, change to screenshot collect");
            collectOption = 8;
        }

        Intent intent = new Intent();
        intent.putExtra("urlEx", extraUri);
        if (TextUtils.isEmpty(url_title)) {
            Logger4.debug(TAG, "processUrlCollect: title is null, change cardText");
            // The value is 2 for online docs and 1 otherwise, and it is set only when no title was
            // found.
            intent.putExtra("changeCollectCard", isOnlineDoc ? 2 : 1);
        }
        intent.putExtra("url_title", url_title);
        intent.putStringArrayListExtra("url_text", urlTextList);
        // Bit 2 of displayImgOptions defers the image to a later download instead of rendering it
        // now. For example, options 3 and 6 set it and 5 does not.
        if ((displayImgOptions & 2) != 0) {
            intent.putExtra("need_download_image", true);
        } else {
            Bitmap collectImage = getBigPictureBitmap(displayImgKey, displayImgOptions);
            Uri collectImageUri = CommonUtilMethod.saveBitmapToUri(mActivity.getContentResolver(), collectImage, mPictureUri);
            if (collectImageUri != null) {
                intent.putExtra("uri_collect_image_uri", collectImageUri.toString());
            }
        }
        if (isOnlineDoc) {
            intent.putExtra("subType", "onlineDoc");
        }

        intent.putExtra(KEY_VIDEO_WEB_URL, videoWebUrl);
        intent.putExtra(KEY_URL_VIDEO_ID, bundle.getString(KEY_URL_PARAM));
        // The outer intent never gets a package in this method, so the wrapped target intent
        // carries none either.
        if (extraUri != null) {
            Intent targetIntent = new Intent();
            targetIntent.setData(Uri.parse(extraUri));
            targetIntent.setPackage(intent.getPackage());
            intent.putExtra(KEY_URL_INTENT_STR, targetIntent.toUri(Intent.URI_INTENT_SCHEME));
        }
        // Added last, so keys in urlBundle overwrite any same-named extras set above.
        intent.putExtras(urlBundle);
        CollectContentResolver.getInstance().collectUrl(intent, urlBundle, collectOption, currentUrl);
    }

    /**
     * With no fallback and no view, an online-doc URL that comes out empty goes to screenshot, and
     * subType-10 rules only match an empty component name.
     */
    private void processUrlCollect(Bundle bundle) {
        processUrlCollect(0, null, bundle);
    }


    /**
     * Only an ArrayList value is read, and only its first element. Extra elements are logged and
     * ignored. Any other value type gives "".
     */
    private String getUrlFromIntentEntity(String key, Object value) {
        String urlTitle = "";
        if (value instanceof ArrayList) {
            ArrayList<Object> arrayList = (ArrayList<Object>) value;
            if (arrayList.size() > 1) {
                Logger4.i(TAG, " getUrlFromIntentEntity arrayList size is " + arrayList.size());
            }
            Object obj = arrayList.get(0);
            Class<?> clazz = obj.getClass();
            // getFileName is looked up two superclass levels above the element's class, while
            // getUrl is looked up on the class itself.
            Class<?> suClazz = obj.getClass().getSuperclass().getSuperclass();
            switch (key) {
                case KEY_URL:
                    Method method = getMethod(clazz, "getUrl");
                    if (null != method) {
                        Logger4.warn(TAG, "getUrl");
                        urlTitle = getUrl(obj, method);
                    }
                    break;
                case KEY_URL_TITLE:
                    Method mTitle = getMethod(suClazz, "getFileName");
                    if (null != mTitle) {
                        // setAccessible allows a non-public getter to be invoked. Any failure is
                        // swallowed and leaves the title as "".
                        mTitle.setAccessible(true);
                        try {
                            Object mobj = mTitle.invoke(obj);
                            if (null != mobj) {
                                urlTitle = mobj.toString();
                            }
                        } catch (Throwable e) {
                            Logger4.warn(TAG, "gesture parseUrlTitle Exception");
                        }
                    }
                    break;
                default:
                    urlTitle = "";
                    break;
            }

        }
        return urlTitle;
    }

    public GestureCollectionManager(int requestType, Activity activity) {
        Logger4.debug(TAG, " CollectionSensorManager ");
    }

    /*
     * bitmap的拼接处理函数, 将两张图上下拼接, 用于长图的拼接
     * */
    private Bitmap addBitmap(Bitmap first, Bitmap second) {
        int height = first.getHeight() + second.getHeight();
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0f, 0f, null);
        // The second image starts at y = the first image's height, so the two do not overlap.
        canvas.drawBitmap(second, 0f, first.getHeight(), null);
        return result;
    }
}
