/*
 * Runs in the app being collected from: updateToken stores the activity and token, then copyNode
 * copies one request bundle into fields (rule JSON, temp uris, reply messenger, flags) and passes
 * the collect type to processCollect. That dispatcher picks image capture, text copy, document,
 * url, note or one of two composite paths, which match rules against on-screen views before
 * choosing a handler. Image, note and fallback requests leave as Intents through
 * startSendMessenger, which also revokes the temp uri grants; url, text and document results go to
 * CollectContentResolver. processCompositeInformationCollect rewrites mCustomize per sub-rule, so
 * handlers it calls see only that sub-rule's JSON.
 */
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
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.hihonor.collectcenter.gesturecollect.view.BitmapProcessor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import unnamed.CollectPreferenceLogger;
import unnamed.ScreenshotCopyListener;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.StringUtil;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtils;
import android.os.BaseBundle;
import android.util.Log;
import com.google.gson.JsonParseException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Optional;
import unnamed.DeviceMatcher;
import unnamed.FileUtils3;
import unnamed.SwitchFunction;
import android.view.Window;
import com.google.gson.JsonSyntaxException;
import java.util.Locale;
import unnamed.StringResources2;
import android.util.Pair;
import unnamed.IntentUtils;
import unnamed.MiscUtils2;
import unnamed.LogUtils;
import android.content.ContentResolver;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import unnamed.SystemUtils;
import unnamed.MiscUtils2;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;
import android.view.ViewParent;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;
import unnamed.BitmapUtils2;
import unnamed.ViewHolderComparator;
import unnamed.StringHelpers;

/**
 * Collects the current page's URL, title, text and cover image from the hosting activity, driven
 * by JSON rules in mCustomize, and hands the result to CollectContentResolver.
 *
 * Finds views in the activity's window and turns them into bitmaps by hit-testing, class-name
 * configuration, direct drawable access, reflection or PixelCopy. Most methods dereference
 * mActivity, so it must be set first.
 *
 * Each getUrl* helper builds a Bundle whose "urlParam" holds the collected url and whose optional
 * "title" holds a heading. Reflection and parsing failures are logged and absorbed, so a helper
 * returns an empty or partly filled Bundle rather than throwing.
 *
 * Runs gesture collection for the current activity, choosing a collect path from the collect type
 * and the JSON rules held in mCustomize.
 */
public class GestureCollectionManager implements IContentSensorManager {
    private static final String TAG = "GestureCollectionManager";
    private static final String PACKAGE_NAME = "com.hihonor.collectcenter";

    private static final String LINK_PARAMS_SKU_ID = "sku_id";
    private static final String HNPHOTOS_PACKAGE_NAME = "com.hihonor.photos";
    private static final String FILED_TYPENAME_URI = "android.net.Uri";


    /**
     * Default url key in processUrlCollect until a rule's online-doc url key replaces it, and the
     * selector in getUrlFromIntentEntity that picks the public getUrl call on the entity.
     */
    private static final String KEY_URL = "url";
    public static final String KEY_URL_VIDEO_ID = "key_url_video_id";
    /**
     * Most helpers write the literal "urlParam" instead of this constant, and processUrlCollect
     * reads it back through the constant, so both spellings must stay identical.
     */
    public static final String KEY_URL_PARAM = "urlParam";
    /**
     * Also the starting value of mCustomizeOnlineDocTitleKey, so without customize info a title is
     * looked up in the intent extra named "title"; most helpers write the literal "title" as the
     * Bundle key.
     */
    public static final String KEY_URL_TITLE = "title";
    /**
     * Holds the texts left after the title: the option 2 and option 29 helpers store the first
     * view text as the title and the rest of the list under this key, which processUrlCollect
     * forwards as "url_text".
     */
    public static final String KEY_URL_TEXT = "text";
    public static final String KEY_VIDEO_WEB_URL = "video_web_url";
    public static final String KEY_URL_INTENT_STR = "urlIntentStr";
    public static final String KEY_COLLECT_ROLLBACK = "collect_rollback";
    public static final String KEY_SHARE_URL = "shareUrl";
    public static final String ACTION_COLLECT_FINISH = "com.hihonor.collectcenter.action.COLLECT_FINISH";
    /**
     * Set to true only by the option 30 share-url path; processUrlCollect then takes the url from
     * "shareUrl" and, for a matching url, sends collect option 101.
     */
    public static final String NEED_CHANGE_TO_WEB_COLLECT = "need_change_to_web_collect";
    private static final String SHIHUO_SHOPPING_DETAIL_ACTIVITY = "com.module.commdity.view.ShoppingDetailActivity";
    /**
     * A customize subType of this value marks the rule as an online document: processUrlCollect
     * then adds the "onlineDoc" subType extra and uses card value 2 instead of 1 when no title was
     * found.
     */
    private static final int SUB_TYPE_ONLINE_DOC = 1;

    /**
     * From the "contentRequestType" extra (0 when absent). When it equals the CONTENT_EXTRACT
     * ordinal, picture intents echo it back, and a failed bitmap save finishes instead of
     * switching to screenshot collect.
     */
    private int mContentRequestType;
    
    /**
     * Set only by updateToken with a non-null activity; copyNode returns early while it is null,
     * and most methods dereference it without a check, so updateToken must run first.
     */
    private Activity mActivity;
    /**
     * Package that received the temp uri grants; startSendMessenger revokes write permission on
     * those uris from this package after each send.
     */
    private String mPackageName;
    /**
     * Reply channel taken from the request bundle; when it is null startSendMessenger builds no
     * message but still revokes the uri grants.
     */
    private Messenger mMessenger;
    /**
     * Token from updateToken, echoed under "token" in the picture result intents.
     */
    private int mToken;
    /**
     * JSON array of CollectCustomizeRules from the request; processCompositeInformationCollect
     * overwrites it with each sub-rule list, so its content depends on how far that loop has run.
     */
    private String mCustomize;
    /**
     * When true, saveImageByPictureCollect puts the bitmap itself into the intent as a string and
     * skips writing the temp uri.
     */
    private boolean isFileCirculation = false;
    
    /**
     * True when the request's "imagePosition" is 3. It makes findTouchView ignore the touch point,
     * marks every information sub-rule as the last one, sends image kind 1 to
     * processMultiImageCollect, and switches startSendMessenger to revoking the whole uri list.
     */
    private boolean isMultiImg;
    /**
     * 触发url采集使用的采集项
     * 默认不采集url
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
    /**
     * Minimum image size written as "width*height"; processMultiImageCollect drops bitmaps smaller
     * than it in either orientation.
     */
    private String mImageSize;
    /**
     * From "triggerCollectType" (0 when absent); forwarded with single-image results and read by
     * the window-mode check that decides the option 30 fallback.
     */
    private int mTriggerCollectType;

    /**
     * The option constants below fall into separate numbering families: url options (cases of
     * getUrlAndTitleFromOptions), title options (cases of getTitleByTraverseView) and bitmap
     * options (cases of processImageCollect). Equal values such as 4 mean different things per
     * family, and the switches use bare numbers rather than these names.
     */
    private static final int OPTIONS_DEFAULT = 0;
    /**
     * Bitmap option -1 makes processMultiImageCollect skip a view entirely, so a rule can exclude
     * a component from multi-image collection.
     */
    private static final int OPTIONS_DONT_PROCESS = -1;
    /**
     * Title options 1 to 6 equal the getTitleByTraverseView case numbers; OPTIONS_DEFAULT (0)
     * there takes the first non-empty TextView of the configured class.
     */
    private static final int OPTIONS_GET_URL_TITLE_BY_VIEWID = 1;
    private static final int OPTIONS_GET_URL_TITLE_BY_TRAVER_VIEWGROUP = 2;
    private static final int OPTIONS_GET_URL_TITLE_BY_REF_METHOD = 3;
    private static final int OPTIONS_GET_URL_TITLE_BY_TEXTVIEW_SCORE = 4;
    private static final int OPTIONS_GET_URL_TITLE_BY_REF_METHOD_LIMIT_VIEW = 5;
    private static final int OPTIONS_GET_URL_TITLE_BY_MULT_VIEW = 6;
    /**
     * Url option 26 reads a JSON extra for the url and a plain string extra for the title; the
     * other url option constants here likewise equal case numbers in getUrlAndTitleFromOptions.
     */
    private static final int OPTIONS_WUBA_URL_FROM_INTENT = 26;
    private static final int OPTIONS_CTRIP_TOTEL_URL_FROM_INTENT = 17;
    /**
     * Content uris, as strings, granted by the requester for multi-image results; bitmap i is
     * written into entry i, at most 20 of them.
     */
    private ArrayList<String> mImgUriList;
    private static final int OPTIONS_URL_KEY_FOR_DY_LIVE = 43;
    private static final int OPTIONS_URL_KEY_FOR_BAIDU = 42;
    private static final int OPTIONS_URL_KEY_FOR_KUAISHOU_HOME = 41;
    private static final int OPTIONS_FROM_INTENT_JSON_FOR_MAIMAI = 8;
    /**
     * Best score seen by getTitleByTextViewScore during one scan; getUrlTextListFromView resets it
     * to 0 so a previous scan cannot block new titles.
     */
    private int mMaxTextScore = 0;
    private static final int OPTIONS_URL_KEY_FOR_DOUYIN_LANDSCAPE = 40;
    private static final int OPTIONS_URL_FOR_TIKTOK_DETAIL = 32;
    private static final int OPTIONS_VIDEO_URL_FOR_INS = 34;
    private static final int OPTIONS_URL_FOR_CHROME = 35;
    private static final int OPTIONS_URL_FOR_OPERA = 36;
    /**
     * Name of the intent extra used as the title when no title view class is configured; a rule's
     * online-doc title key replaces it and the value then persists for later requests.
     */
    private String mCustomizeOnlineDocTitleKey = KEY_URL_TITLE;
    private static final int OPTIONS_URL_FROM_FIELD_OBJECT = 37;
    private static final int OPTIONS_URL_KEY_FOR_BILIBILI_STORY = 38;
    private static final int OPTIONS_URL_KEY_FOR_BILIBILI_UNITED = 39;
    /**
     * Read by the title helpers. processUrlCollect sets it only when the chosen rule has customize
     * info; otherwise the previous value stays.
     * Passed as the option to getUrlTextListFromView whenever a title is read from views. The
     * value 20 makes getUrlFromIntentDataAndGetNameFromView read the title from the target web
     * view instead.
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
     * Bitmap options 4 and 3 select the root-drawable and drawee-holder readers in
     * processImageCollect and processMultiImageCollect.
     */
    private static final int OPTIONS_PARES_ROOT_DRAWABLE = 4;
    private static final int OPTIONS_PARES_DRAWEEHOLDER = 3;
    /**
     * Url options 2, 3 and 4 read the url from string extras, from the intent data string and from
     * a web view respectively.
     */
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
    /**
     * Bitmap options 1, 2 and 5 make getBitmapByTraverse scan the fields of the view's own class,
     * its parent class and its grandparent class (superTimes 0, 1 and 2).
     */
    private static final int OPTIONS_TRAVERSE_SELF_CLASS = 1;
    private static final int OPTIONS_TRAVERSE_SUPER_CLASS = 2;
    private static final int OPTIONS_TRAVERSE_TWICE_SUPER_CLASS = 5;

    /**
     * Url option 1 reads url and title from the Bundle returned by the activity's public
     * getTrackInfo method.
     */
    private static final int OPTIONS_GET_URL_FROM_TRACKINFO = 1;
    private static final int OPTIONS_GET_COVER_IMAGE_FOR_DOUYIN = 2;

    /**
     * Url option 5 reads url and title from the entity list stored in the intent extras.
     */
    private static final int OPTIONS_GET_URL_FROM_INTENT_ENTITY = 5;

    /**
     * Url option 7 reads a JSON string through a two-step key path and takes the url member named
     * by the third key.
     */
    private static final int OPTIONS_GET_PDD_URL = 7;

    /**
     * Title options 7 and 8 equal the getTitleByTraverseView cases that read text through a render
     * object and that require the text to be visible on screen.
     */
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
    /**
     * Title option 20 makes the option 15 helper take the title from the target web view instead
     * of traversing views.
     */
    private static final int OPTIONS_GET_URL_TITLE_BY_WEBVIEW = 20;
    private static final int OPTIONS_URL_FROM_INTENT = 27;
    private static final int OPTIONS_URL_FROM_VIEW = 28;
    private static final int OPTIONS_GET_INFO_FROM_INTENT_DATA = 45;
    private static final int OPTIONS_GET_INFO_BY_ONE_BYSHAREURLKEY_FROM_INTENT_DATA = 46;
    private static final int OPTIONS_GET_URL_FROM_DATA_PARAM = 6;

    /**
     * Temp file uri from the request; single-image bitmaps and the big display image are written
     * here, and its write grant is revoked after sending.
     */
    private String mPictureUri;
    
    /**
     * Running largest accepted area during getBigBitmapByTraverse; getBigPictureBitmap resets it
     * to 0 so each scan starts fresh.
     */
    private float mBigPictureSize = 0.0F;
    
    /**
     * Raised when the last sub-rule of a top rule is handled (or in multi-image mode) and
     * forwarded as "contentRequestEnd" in picture results.
     */
    private boolean mContentRequestEnd = false;
    /**
     * Set by collect type 1000 and forwarded as "needCheckContentRequestEnd" with picture results.
     */
    private boolean mNeedCheckContentRequestEnd;
    /**
     * Customize info of the rule processUrlCollect picked; the three-argument
     * getUrlFromDataParameter prefers its online-doc url key over the key passed in.
     */
    private CollectParseJson.CustomizeInfo mUrlCustomizeInfo = null;
    /**
     * Set in processImageCollect when the matched view's class name ends with "ScaleImageView";
     * while true the image path first tries to copy the file behind a Uri field of the view, and
     * it is cleared afterwards.
     */
    private boolean mIsScaleImageView = false;


    /**
     * Url option 16: the url comes from a key path through the intent extras and the title is the
     * first text getUrlTextListFromView finds with the current title option.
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

    /**
     * Only String and Long end values are accepted, the Long as decimal text; any other type, or a
     * path that breaks, gives null. E.g. keys {"goods","detail","id"} read extras["goods"], then
     * its field detail, then that object's id.
     */
    private String getUrlFromIntentEntities(String[] customizeUrlKeyEx) {
        if (customizeUrlKeyEx == null || customizeUrlKeyEx.length == 0 || mActivity == null || mActivity.getIntent() == null
                || mActivity.getIntent().getExtras() == null) {
            Logger4.warn(TAG, "urlKeyEx is null");
            return null;
        }
        // 第一个key取intent extra，其余key逐级取字段值
        Object value = mActivity.getIntent().getExtras().get(customizeUrlKeyEx[0]);
        for (int i = 1; i < customizeUrlKeyEx.length; i++) {
            value = BinaryFieldHelper.getFieldValue(value, customizeUrlKeyEx[i]);
        }
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Long) {
            return value.toString();
        }
        return null;
    }

    /**
     * Url option 5. Both keys are written even when nothing is found, so the Bundle then holds
     * null url and title rather than leaving them out.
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
            // The extra name is fixed; its value must be an ArrayList whose first element exposes
            // the url and file name for getUrlFromIntentEntity to read.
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
     * Url option 6, also the first step of option 39: the rule's online-doc url key wins over
     * customizeUrlKey, and the url is the query parameter of that name on the intent's data uri.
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
     * Url option 27: entry 0 is a regex run against the whole data uri text, and capture group 1
     * of its first match is the url. E.g. pattern "id=(\d+)" on "x?id=42&y=1" gives "42". The
     * pattern needs at least one group because group(1) is read; missing input or no match gives
     * "".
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
     * Returns "" when there is no activity, intent or data uri, but null when the uri exists and
     * has neither spelling of the key as a query parameter, e.g. key "ShareUrl" is tried as given
     * and then as "shareurl".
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
        // The rules JSON must parse to a non-empty list, since element 0 is read unchecked and
        // supplies the default options, component name and customize info before any override.
        Logger4.debug(TAG, "processUrlCollect:");
        final Type collectRules = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
        final List<CollectParseJson.CollectCustomizeRules> customizeList = new Gson().fromJson(mCustomize, collectRules);
        mUrlCollectOptions = customizeList.get(0).getOptions();
        mUrlCollectComponentName = customizeList.get(0).getComponentName();
        mUrlCustomizeInfo = customizeList.get(0).getCustomize();
        String componentName = "";
        // Without a view the name stays "", so only a subType 10 rule whose component name is the
        // empty string can override the default.
        if (mView != null) {
            componentName = mView.getClass().getName();
        }
        // subType为10且组件名与当前view类名一致的规则覆盖默认规则
        for (int i = 0; i < customizeList.size(); i++) {
            // No break, so when several subType 10 rules match, the last one in the list is used.
            if (customizeList.get(i).getSubType() == 10 && componentName.equals(customizeList.get(i).getComponentName())) {
                mUrlCollectOptions = customizeList.get(i).getOptions();
                mUrlCollectComponentName = customizeList.get(i).getComponentName();
                mUrlCustomizeInfo = customizeList.get(i).getCustomize();
            }
        }

        // These defaults apply when the chosen rule has no customize info: url key "url", empty
        // title key and fill keys, no key arrays, no image options and not an online document.
        String CustomizeUrlKey = KEY_URL;
        String customizeUrlTitleKey = "";
        String customizeUrlFillKey = "";
        String customizeUrlFillKeyEx = "";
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
            // The comma list becomes the title key array, e.g. "a,b" gives {"a","b"}.
            if (!TextUtils.isEmpty(customizeUrlTitleKeyStr)) {
                customizeUrlTitleKeyEx = customizeUrlTitleKeyStr.split(",");
            }
            int Subtype = mUrlCustomizeInfo.getSubType();
            isOnlineDoc = (Subtype == SUB_TYPE_ONLINE_DOC);
        }

        //解析通用配置项 url->key
        bundle = getUrlAndTitleFromOptions(CustomizeUrlKey, customizeUrlKeyEx, customizeUrlTitleKey, customizeUrlTitleKeyEx, customizeShareUrlKeyEx, mView);
        // The five slots passed above map onto the positional parameters of
        // getUrlAndTitleFromOptions, and each option case reads them in its own way; the result's
        // title, extra texts and raw url are unpacked here.
        String url_title = bundle.getString(KEY_URL_TITLE);
        ArrayList<String> urlTextList = bundle.getStringArrayList(KEY_URL_TEXT);
        // The raw url is run through the fill key: e.g. template "item?id=%s" with raw "123" gives
        // "item?id=123", while option 13 instead cuts the url at the fill key.
        String currentUrl = processUrl(customizeUrlFillKey, bundle.getString(KEY_URL_PARAM));
        // The video web url uses the same raw value and only changes for option 41.
        String videoWebUrl = processVideoWebUrl(customizeUrlFillKey, bundle.getString(KEY_URL_PARAM));
        //解析通用配置项 urlEx->key
        String extraUri = processUrl(customizeUrlFillKeyEx, bundle.getString(KEY_URL_PARAM));
        // 0 means plain url collect; the branches below may choose 1 (web), 8 (screenshot), 101
        // (switch to web with the url) or the caller's fallback.
        int collectOption = 0;
        boolean changUrl = bundle.getBoolean(NEED_CHANGE_TO_WEB_COLLECT, false);
        // When the share-url switch was set, the share url replaces the processed url before the
        // online-doc check.
        if (changUrl) {
            currentUrl = bundle.getString(KEY_SHARE_URL);
        }
        //判断是走文档采集流程还是网页采集
        //文档采集：配置文件中设置了url与title采集方案，且当前的url匹配生效的url_match_key列表存在进入文档分支，否则进入网页采集
        if (!isUrlMatchOnlineDoc(currentUrl, urlMatchStartWithStr)) {
            // 采集链接不匹配url_match_key，或者url为空
            if (!"com.alibaba.lightapp.runtime.activity.CommonWebViewActivity".equals(mActivity.getClass().getName())) {
                // Reached only for a non-empty url that misses every configured prefix, because
                // isUrlMatchOnlineDoc answers true for an empty url or a missing prefix list; one
                // specific web-view activity class gets screenshot (8) instead of web collect (1).
                Logger4.debug(TAG, "processUrlCollect: change to web collect");
                // 网页采集
                collectOption = 1;
            } else {
                Logger4.debug(TAG, "processUrlCollect: change to screenshot collect");
                // 截屏采集
                collectOption = 8;
            }
        } else if (!TextUtils.isEmpty(currentUrl)) {
            // url合法
            if ((changUrl || isKnownUrlToNote)) {
                // A valid url still switches to 101 when a share url was taken or the rule asks
                // for known urls to be turned into notes.
                Logger4.debug(TAG, "processUrlCollect: needChangeToWeb");
                collectOption = 101;
            } else {
                Logger4.debug(TAG, "processUrlCollect: url is valid");
            }
        } else if (fallbackCollectOption != 0) {
            // An empty url with a matching or absent prefix list ends here when the caller gave a
            // fallback, else in the screenshot branch below.
            collectOption = fallbackCollectOption;
        } else {
            Logger4.debug(TAG, "processUrlCollect: url is null, change to screenshot collect");
            collectOption = 8;
        }

        // The intent only carries extras to CollectContentResolver.collectUrl; it gets no action
        // or component here.
        Intent intent = new Intent();
        intent.putExtra("urlEx", extraUri);
        if (TextUtils.isEmpty(url_title)) {
            Logger4.debug(TAG, "processUrlCollect: title is null, change cardText");
            // Card value 2 for online documents and 1 otherwise, set only when no title was found.
            intent.putExtra("changeCollectCard", isOnlineDoc ? 2 : 1);
        }
        intent.putExtra("url_title", url_title);
        intent.putStringArrayListExtra("url_text", urlTextList);
        // Bit value 2 of displayImgOptions leaves downloading the image to the receiver; otherwise
        // the largest qualifying image on screen is captured now and written into mPictureUri,
        // with the same options value passed as taskId so its bit value 1 turns on the edge
        // filter.
        if ((displayImgOptions & 2) != 0) {
            intent.putExtra("need_download_image", true);
        } else {
            Bitmap collectImage = getBigPictureBitmap(displayImgKey, displayImgOptions);
            Uri collectImageUri = CommonUtilMethod.saveBitmapToUri(mActivity.getContentResolver(), collectImage, mPictureUri);
            // Only a successfully saved image is announced; a null uri leaves the extra out.
            if (collectImageUri != null) {
                intent.putExtra("uri_collect_image_uri", collectImageUri.toString());
            }
        }
        if (isOnlineDoc) {
            intent.putExtra("subType", "onlineDoc");
        }

        intent.putExtra(KEY_VIDEO_WEB_URL, videoWebUrl);
        intent.putExtra(KEY_URL_VIDEO_ID, bundle.getString(KEY_URL_PARAM));
        // processUrl returns the raw url when no Ex fill key is configured, so this block is
        // skipped only when the raw url is null. The nested intent's package copies the outer
        // intent's package, which is null because none was set.
        if (extraUri != null) {
            Intent targetIntent = new Intent();
            targetIntent.setData(Uri.parse(extraUri));
            targetIntent.setPackage(intent.getPackage());
            // The target is stored as an "intent:" URI string, the form Intent.parseUri reads
            // back.
            intent.putExtra(KEY_URL_INTENT_STR, targetIntent.toUri(Intent.URI_INTENT_SCHEME));
        }
        // Extras from the caller's bundle are merged last, so any of its keys that share a name
        // with the extras above replace them.
        intent.putExtras(urlBundle);
        // The bundle is passed both merged into the intent and as its own argument, together with
        // the chosen collect option and the final url.
        CollectContentResolver.getInstance().collectUrl(intent, urlBundle, collectOption, currentUrl);
    }

    private void processUrlCollect(Bundle bundle) {
        // Used by the information-collect path: no view, so no subType 10 override can match a
        // view class, and fallback 0 sends an empty matching url to screenshot collect.
        processUrlCollect(0, null, bundle);
    }


    /**
     * Reads only the first element of an ArrayList value; anything else yields "". For "url" the
     * element's public getUrl must return a network url, and for "title" getFileName is looked up
     * on the element's grandparent class but invoked on the element itself.
     */
    private String getUrlFromIntentEntity(String key, Object value) {
        String urlTitle = "";
        if (value instanceof ArrayList) {
            ArrayList<Object> arrayList = (ArrayList<Object>) value;
            // A longer list is only logged; later entries are ignored.
            if (arrayList.size() > 1) {
                Logger4.i(TAG, " getUrlFromIntentEntity arrayList size is " + arrayList.size());
            }
            Object obj = arrayList.get(0);
            Class<?> clazz = obj.getClass();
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
        // Width is the wider of the two, and the new ARGB_8888 bitmap starts transparent, so a
        // narrower image leaves a transparent strip on its right. E.g. 100x50 over 80x30 gives a
        // 100x80 result with the second image drawn from y=50.
        int height = first.getHeight() + second.getHeight();
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0f, 0f, null);
        canvas.drawBitmap(second, 0f, first.getHeight(), null);
        return result;
    }

    /**
     * The fill key is a String.format template and params is split on commas into its arguments:
     * "item?a=%s&b=%s" with "1,2" gives "item?a=1&b=2". Surplus pieces are ignored; fewer pieces
     * than %s placeholders make String.format throw. Returns null when either input is empty.
     */
    private String appendUrlWithMultipleParams(String customizeUrlFillKey, String params) {
        if (!TextUtils.isEmpty(customizeUrlFillKey) && !TextUtils.isEmpty(params)) {
            return String.format(customizeUrlFillKey, params.split(","));
        }
        Logger4.warn("GestureCollectionManager", "customizeUrlFillKey or params is null");
        return null;
    }

    /**
     * Asks the collect center to restart with another collect type, sending the composite action,
     * the host package, activity class and uid, and a fixed position of 0,0.
     */
    private void compositeCollectToOtherCollect(int finalType, Bundle param) {
        Logger4.info(
                "GestureCollectionManager",
                CollectPreferenceLogger.buildIntMessage(finalType,
                        "compositeCollectToOtherCollect: finalType = ", "appUid = ")
                        .append(android.os.Process.myUid())
                        .toString());
        // The intent is not broadcast here; startSendMessenger hands it over through the
        // Messenger.
        Intent intent = new Intent();

        intent.setPackage("com.hihonor.collectcenter");
        intent.setAction("com.hihonor.collectcenter.action.COMPOSITE_COLLECT");
        intent.putExtra("changeCollectType", finalType);
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", android.os.Process.myUid());
        intent.putExtra("type", "composite");
        intent.putExtra("posX", 0);
        intent.putExtra("posY", 0);
        // The caller's bundle is merged last, so its keys override same-named extras set above,
        // including "changeCollectType" if it carries one.
        intent.putExtras(param);
        startSendMessenger(intent);
    }

    /**
     * Returns null for null input or when copy throws IllegalArgumentException, and the image
     * paths then fall back to getBitmapByDefault. The copy is mutable because the second argument
     * is true.
     */
    private Bitmap copyBitmap(Bitmap originBitmap) {
        if (originBitmap == null) {
            return null;
        }
        try {
            // 防止影响原bitmap, copy一份返回
            return originBitmap.copy(originBitmap.getConfig(), true);
        } catch (IllegalArgumentException e) {
            Logger4.info("GestureCollectionManager", "copyBitmap IllegalArgumentException.");
            return null;
        }
    }

    /**
     * Forwards only types 1, 2 and 8; any other subType on a DEFAULT rule is logged and nothing is
     * sent, since processCompositeCollect returns right after this call.
     */
    private void doDefaultCollect(int finalType, Bundle bundle) {
        MessageFormats.logInfoInt(finalType, " doDefaultCollect: finalType = ", "GestureCollectionManager");
        switch (finalType) {
            case 1:
                compositeCollectToOtherCollect(1, bundle);
                break;
            case 2:
                compositeCollectToOtherCollect(2, bundle);
                break;
            case 8:
                compositeCollectToOtherCollect(8, bundle);
                break;
            default:
                Logger4.info("GestureCollectionManager", "doDefaultCollect:default");
        }
    }

    /**
     * Depth-first match of views against configuration keys, either a class name or
     * "class##resourceName". Children are visited last to first. Class-only matches use
     * putIfAbsent, so the first match per class is kept, while class##id matches use put, so the
     * last visited wins. With a null configuration nothing is collected and no child is visited,
     * as the recursion sits inside the null check.
     */
    private void findNormalView(View view, float[] locationArray,
            Map<String, View> componentsArray, Map<String, Integer> componentsConfiguration) {
        // An invisible or zero-sized view ends the descent for its whole subtree.
        if (!isVisible(view)) {
            return;
        }
        if (componentsConfiguration != null) {
            for (Map.Entry<String, Integer> entry : componentsConfiguration.entrySet()) {
                if (!(Objects.isNull(entry) || Objects.isNull(entry.getKey())
                        || Objects.isNull(entry.getValue()))) {
                    String key = entry.getKey();
                    // A "##" key splits into class and full resource name: "a.b.Img##p:id/cover"
                    // needs class "a.b.Img" and resource name "p:id/cover".
                    int index = entry.getKey().indexOf("##");
                    try {
                        if (index == -1 && key.equals(view.getClass().getName())) {
                            // For class-only keys, value 5 or 2 also requires the view to contain
                            // the locked point; other values accept the view anywhere. A missing
                            // or single-entry point array skips the point test.
                            if ((entry.getValue() != 5 && entry.getValue() != 2)
                                    || locationArray == null || locationArray.length <= 1
                                    || isValidRect(view, (int)locationArray[0], (int)locationArray[1])) {
                                Logger4.info("GestureCollectionManager",
                                        "findNormalView by component name : view = " + view);
                                componentsArray.putIfAbsent(view.getClass().getName(), view);
                            }
                        } else if (index != -1
                                && key.substring(0, index).equals(view.getClass().getName())
                                && key.substring(index + 2).equals(
                                view.getResources().getResourceName(view.getId()))) {
                            // For class##id keys only value 5 requires the locked point.
                            if (entry.getValue() != 5
                                    || locationArray == null || locationArray.length <= 1
                                    || isValidRect(view, (int)locationArray[0], (int)locationArray[1])) {
                                Logger4.info("GestureCollectionManager",
                                        "findNormalView by component name and id: view = "
                                                + view.getClass().getName() + " id is "
                                                + view.getResources().getResourceName(view.getId()));
                                // The stored key is rebuilt from the view's class and the id part
                                // of the key, so it equals the configuration key and later lookups
                                // by that key succeed.
                                componentsArray.put(view.getClass().getName() + "##"
                                                + key.substring(index + 2)
                                        , view);
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        // getResourceName throws NotFoundException for a view without an id
                        // (NO_ID); the catch sits inside the entry loop, so only this entry is
                        // skipped.
                        Logger4.error("GestureCollectionManager", "Resources.NotFoundException occur exception");
                    } catch (Exception e) {
                        Logger4.error("GestureCollectionManager", "findNormalView occur exception");
                    }
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int childCount = vg.getChildCount();
                if (childCount > 0) {
                    // Reverse child order visits views drawn on top first, which matters for the
                    // putIfAbsent above.
                    for (int i = childCount - 1; i >= 0; i--) {
                        findNormalView(vg.getChildAt(i), locationArray, componentsArray,
                                componentsConfiguration);
                    }
                }
            }
        }
    }

    /**
     * Collects TextViews of exactly class classValue whose text is non-empty and, when idValue is
     * given, whose full resource name equals it. Any TextView of that class ends the descent even
     * if it is rejected; other views recurse only when they are ViewGroups, in child order.
     */
    private void findTextView(View view, List<View> views, String classValue, String idValue) {
        if (view instanceof TextView && TextUtils.equals(classValue, view.getClass().getName())) {
            if (!TextUtils.isEmpty(((TextView)view).getText().toString())) {
                if (!TextUtils.isEmpty(idValue)) {
                    try {
                        if (idValue.equals(view.getResources().getResourceName(view.getId()))) {
                            views.add(view);
                        }
                    } catch (Resources.NotFoundException e) {
                        Logger4.error("GestureCollectionManager", "findTextView, Resources.NotFoundException");
                    }
                } else {
                    views.add(view);
                }
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    findTextView(vg.getChildAt(i), views, classValue, idValue);
                }
            }
        }
    }

    /**
     * Collects ImageViews and views whose class is in normalView, without descending into a match.
     * In single-image mode each visited view must be visible and contain the point, so only views
     * under the point are reached; in multi-image mode the point is ignored. Views with zero
     * measured size end the descent with their subtree.
     */
    private void findTouchView(View view, float[] locationArray, List<View> views,
                               Set<String> normalView) {
        int touchX = (int)locationArray[0];
        int touchY = (int)locationArray[1];
        if (!isMultiImg && !isValidRect(view, touchX, touchY)) {
            return;
        }
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            if (view instanceof ImageView || normalView.contains(view.getClass().getName())) {
                if (isMultiImg) {
                    // 当前view与窗口区域有交集且可见才会被作为候选view
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int width = view.getWidth();
                    int height = view.getHeight();
                    Rect bounds = mActivity.getWindowManager().getCurrentWindowMetrics().getBounds();
                    // E.g. a 150 px wide view at window x=-200 ends at -50, lies fully left of the
                    // window and is skipped; a view starting exactly at the window width is
                    // skipped too.
                    if (location[0] + width <= 0 || location[0] >= bounds.width()
                            || location[1] + height <= 0 || location[1] >= bounds.height()
                            || !isVisible(view)) {
                        return;
                    }
                }
                views.add(view);
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int childCount = vg.getChildCount();
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        findTouchView(vg.getChildAt(i), locationArray, views, normalView);
                    }
                }
            }
        }
    }

    /**
     * Collects WebViews or views of the configured class that contain the point, visiting children
     * last to first, so getTargetWebView's index 0 is the match reached first from the top-most
     * child. The configured class name must not be null, as equals is called on it.
     */
    private void findWebView(View view, float[] locationArray, List<View> webViews,
                             String webViewConfiguration) {
        if (!isValidRect(view, (int)locationArray[0], (int)locationArray[1])) {
            return;
        }
        if (view instanceof WebView || webViewConfiguration.equals(view.getClass().getName())) {
            Logger4.info("GestureCollectionManager", "findWebView: view = " + view);
            webViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            if (childCount > 0) {
                for (int i = childCount - 1; i >= 0; i--) {
                    findWebView(vg.getChildAt(i), locationArray, webViews, webViewConfiguration);
                }
            }
        }
    }

    /**
     * Walks the visible tree in child order and appends a bitmap each time one beats the current
     * best area, so the list grows in area and the largest sits last. Candidates are ImageViews
     * when no class list is given, else views of a listed class. A match does not stop the
     * descent, so nested candidates are also tried.
     */
    private void getBigBitmapByTraverse(View view, List<String> bigPictureConfiguration, int taskId,
                                        List<Bitmap> bitmaps) {
        if (!isVisible(view)) {
            return;
        }
        if (bigPictureConfiguration == null && view instanceof ImageView
                || bigPictureConfiguration != null
                && bigPictureConfiguration.contains(view.getClass().getName())) {
            // The view's area is compared with the pixel area of the last accepted bitmap, which
            // can differ when a drawable's bitmap is not view-sized.
            if (view.getWidth() * view.getHeight() > mBigPictureSize) {
                Activity activity = mActivity;
                if (activity == null || view.getVisibility() != View.VISIBLE
                        || !view.isAttachedToWindow()) {
                    return;
                }
                // Views no taller than a tenth of the screen are skipped: on a 2400 px tall
                // screen, 240 px or less.
                if (view.getHeight()
                        <= activity.getResources().getDisplayMetrics().heightPixels / 10) {
                    return;
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Rejects views with both coordinates negative or a top lower than half the
                // screen, e.g. y=1300 on a 2400 px screen.
                if ((location[0] < 0 && location[1] < 0)
                        || location[1]
                        > activity.getResources().getDisplayMetrics().heightPixels / 2) {
                    return;
                }
                Rect rect = new Rect();
                boolean isView = view.getGlobalVisibleRect(rect);
                if (!isView) {
                    return;
                }
                // At least 95% of the view must be visible: a 1000x500 view needs a visible rect
                // of 475000 pixels or more.
                if (view.getWidth() * view.getHeight() == 0
                        || rect.width() * rect.height() < (view.getWidth() * view.getHeight()) * 0.95) {
                    return;
                }
                // May return the ImageView's own bitmap rather than a copy, so it is stored as is
                // and not recycled here.
                Bitmap viewBitmap = getBitmapByDefault(view);
                // 分析边缘强度，过滤边缘过弱的图片
                boolean needCheckBound = (taskId & 1) != 0;
                // A null capture adds nothing and leaves the threshold unchanged.
                if (viewBitmap != null) {
                    boolean isWeakBound = false;
                    if (needCheckBound) {
                        // The edge test downsizes to 64x64 and converts each pixel to luma with
                        // the 0.299/0.587/0.114 weights, ignoring alpha.
                        Bitmap invertedBitmap = Bitmap.createScaledBitmap(viewBitmap,
                                64, 64, true);
                        int[] colors = new int[4096];
                        invertedBitmap.getPixels(
                                colors, 0, 64, 0, 0,
                                64, 64);
                        float[] grayValues = new float[4096];
                        for (int num = 0; num < 4096; num++) {
                            int remains = colors[num] & 0xff;
                            int green = (colors[num] >> 8) & 0xff;
                            int red = (colors[num] >> 16) & 0xff;
                            grayValues[num] = red * 0.299F + green * 0.587F + remains * 0.114F;
                        }
                        float totalBound = 0;
                        // Sobel gradients over the 62x62 interior; border pixels contribute
                        // nothing but still count in the average below.
                        for (int i = 1; i < 64 - 1; i++) {
                            for (int j = 1; j < 64 - 1; j++) {
                                float gradientX =
                                        grayValues[(i - 1) * 64 + j + 1]
                                                + 2 * grayValues[i * 64 + j + 1]
                                                + grayValues[(i + 1) * 64 + j + 1]
                                                - grayValues[(i - 1) * 64 + j - 1]
                                                - 2 * grayValues[i * 64 + j - 1]
                                                - grayValues[(i + 1) * 64 + j - 1];
                                float gradientY =
                                        grayValues[(i + 1) * 64 + j - 1]
                                                + 2 * grayValues[(i + 1) * 64 + j]
                                                + grayValues[(i + 1) * 64 + j + 1]
                                                - grayValues[(i - 1) * 64 + j - 1]
                                                - 2 * grayValues[(i - 1) * 64 + j]
                                                - grayValues[(i - 1) * 64 + j + 1];
                                double bound =
                                        Math.sqrt(gradientX * gradientX + gradientY * gradientY);
                                totalBound += bound;
                            }
                        }
                        // Average magnitude over all 4096 pixels, scaled by 255. E.g. a total of
                        // 300000 gives 300000/4096/255 ≈ 0.29, below 0.4, so the image counts as
                        // weak and is dropped.
                        float avgBound = totalBound / 4096 / 255;

                        isWeakBound = avgBound < 0.4F;
                    }

                    if (!isWeakBound) {
                        // An accepted bitmap raises the bar for every later candidate in the same
                        // scan.
                        mBigPictureSize = viewBitmap.getWidth() * viewBitmap.getHeight();
                        bitmaps.add(viewBitmap);
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    getBigBitmapByTraverse(vg.getChildAt(i), bigPictureConfiguration, taskId,
                            bitmaps);
                }
            }
        }
    }

    /**
     * Starts from the content view and picks the result from the list through
     * MessageFormats.getFromEndList; since each accepted bitmap exceeded all earlier ones, later
     * entries are the larger images. Returns null when nothing qualifies.
     */
    private Bitmap getBigPictureBitmap(List<String> bigPictureConfiguration, int taskId) {
        View decorView = mActivity.getWindow().getDecorView();
        View view = decorView.findViewById(android.R.id.content);
        List<Bitmap> bitmaps = new ArrayList<>();
        mBigPictureSize = 0;
        getBigBitmapByTraverse(view, bigPictureConfiguration, taskId, bitmaps);
        if (bitmaps.size() > 0) {
            return (Bitmap) MessageFormats.getFromEndList(1, bitmaps);
        }
        return null;
    }

    /**
     * Bitmap option 7: the view must be a SurfaceView, whose surface content PixelCopy reads
     * asynchronously; the result goes to ScreenshotCopyListener on a Handler for the calling
     * thread's looper, so nothing is sent before this method returns.
     */
    private void getBitmapByCameraCopyView(View view, String fileName) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request((SurfaceView)view, bitmap,
                new ScreenshotCopyListener(this, view, bitmap, fileName),
                new Handler());
    }

    /**
     * Returns the ImageView's own BitmapDrawable bitmap when present; otherwise draws the view
     * into a new bitmap of its measured size, which must be positive in both directions. Views
     * that can scroll up or down are refused with error report 13043 and null.
     */
    private Bitmap getBitmapByDefault(View view) {
        Logger4.info("GestureCollectionManager", "get bitmap by default enter");
        Drawable drawable;
        if (view instanceof ImageView) {
            drawable = ((ImageView)view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }
        }
        Logger4.info("GestureCollectionManager", "view is not imageview or view can not get bitmapDrawable, try to draw canvas");
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            Logger4.error("GestureCollectionManager", "view can scroll vertically, can not collect, return");
            ReportHelper.reportCollectError(mActivity,
                    mActivity.getPackageName(), mActivity.getClass().getName(),
                    13043);
            return null;
        } else {
            Bitmap viewBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // The backup copies the still-blank bitmap, so sameAs after drawing tells whether draw
            // changed any pixel; an unchanged result is reported (13041) and discarded.
            Bitmap backupBitmap = copyBitmap(viewBitmap);
            Canvas canvas = new Canvas(viewBitmap);
            view.draw(canvas);
            // Cropping returns before the blank check, and the uncropped bitmap is recycled only
            // when cropping produced a different object.
            if (BitmapProcessor.getInstance().isNeedCrop(viewBitmap)) {
                Bitmap croppedBitmap = BitmapProcessor.getInstance()
                        .cropBitmap(viewBitmap);
                if (viewBitmap != null && viewBitmap != croppedBitmap && !viewBitmap.isRecycled()) {
                    viewBitmap.recycle();
                }
                return croppedBitmap;
            }
            if (backupBitmap.sameAs(viewBitmap)) {
                //创建的bitmap和画布的bitmap相同，无效，丢弃
                ReportHelper.reportCollectError(mActivity,
                        mActivity.getPackageName(), mActivity.getClass().getName(),
                        13041);
                Logger4.error("GestureCollectionManager", "view draw canvas fail, return. view is " + view);
                return null;
            }
            return viewBitmap;
        }
    }

    /**
     * Bitmap option 3: finds a field named mDraweeHolder on the view's class or the nearest
     * superclass declaring it, then hands the first holder field whose type name contains
     * "DraweeController" to getDraweeHolderBitmap.
     */
    private Bitmap getBitmapByDraweeHolder(View view) {
        Class clazz = view.getClass();
        Field draweeHolderField = null;
        // Walking up stops at the first class declaring the field; running past Object (a null
        // class) means no holder.
        while (clazz != null) {
            try {
                draweeHolderField = clazz.getDeclaredField("mDraweeHolder");
                break;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        if (draweeHolderField == null) {
            Logger4.error("GestureCollectionManager", "getBitmapByDraweeHolder draweeHolderField is null");
            return null;
        }
        draweeHolderField.setAccessible(true);
        Object draweeHolderFieldObject = null;
        try {
            draweeHolderFieldObject = draweeHolderField.get(view);
        } catch (IllegalAccessException e) {
            Logger4.error("GestureCollectionManager", "getBitmapByDraweeHolder IllegalAccessException");
        }
        if (draweeHolderFieldObject == null) {
            Logger4.error("GestureCollectionManager", "getBitmapByDraweeHolder draweeHolderFieldObject is null");
            return null;
        }
        Field[] fields = draweeHolderFieldObject.getClass().getDeclaredFields();
        for (Field field : fields) {
            // Only the first such field is tried; its result, even null, is returned without
            // looking at other fields.
            if (field != null && field.getType().getName().contains("DraweeController")) {
                field.setAccessible(true);
                return getDraweeHolderBitmap(draweeHolderFieldObject, field);
            }
        }
        return null;
    }

    /**
     * Bitmap option 6: copies the view's rectangle from the activity window asynchronously; the
     * callback receives the location taken now, so the later save uses the position at request
     * time.
     */
    private void getBitmapByPixelCopyView(View view, String fileName) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        // The rectangle is the view's measured size placed at its screen position.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
        PixelCopy.request(mActivity.getWindow(), rect, bitmap,
                copyResult -> {
                    onPixelCopyResult(bitmap, location, fileName, copyResult);
                }, new Handler());
    }

    /**
     * Bitmap option 4: follows drawable.mVisibilityCallback, then its getController() result, then
     * the mDrawable field declared on the controller's parent class, and returns a copy when that
     * is a BitmapDrawable.
     */
    private Bitmap getBitmapByRootDrawable(View view) {
        if (!(view instanceof ImageView)) {
            return null;
        }
        Drawable drawable = ((ImageView) view).getDrawable();
        if (drawable != null) {
            try {
                Field mVisibilityCallbackField =
                        drawable.getClass().getDeclaredField("mVisibilityCallback");
                mVisibilityCallbackField.setAccessible(true);
                Object mVisibilityCallbackObject = mVisibilityCallbackField.get(drawable);
                Method getControllerMothod =
                        mVisibilityCallbackObject.getClass().getDeclaredMethod("getController");
                Object getControllerObject =
                        getControllerMothod.invoke(mVisibilityCallbackObject);
                Field mRootDrawableField =
                        getControllerObject.getClass().getSuperclass().getDeclaredField("mDrawable");
                mRootDrawableField.setAccessible(true);
                Object mRootDrawableObject = mRootDrawableField.get(getControllerObject);
                if (!(mRootDrawableObject instanceof BitmapDrawable)) {
                    return null;
                }
                return copyBitmap(((BitmapDrawable) mRootDrawableObject).getBitmap());
            } catch (IllegalAccessException e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable IllegalAccessException");
            } catch (NoSuchFieldException e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable IllegalAccessException");
            } catch (NoSuchMethodException e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable NoSuchMethodException");
            } catch (InvocationTargetException e) {
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable InvocationTargetException");
            } catch (Exception e) {
                // Any other failure, including a null object along the chain, also ends here and
                // the method returns null.
                Logger4.error("GestureCollectionManager", "getBitmapByRootDrawable error");
            }
        }
        return null;
    }

    /**
     * superTimes 0, 1 or 2 scans the declared fields of the view's class, parent or grandparent,
     * in declaration order. The first non-null Bitmap or BitmapDrawable field gives a copy; a
     * Bitmap[] field is stitched top to bottom through addBitmap, e.g. three 100x40 frames become
     * one 100x120 image. A null single field is skipped, but the first exception ends the scan
     * with null.
     */
    private Bitmap getBitmapByTraverse(View view, int superTimes) {
        // isObjClassNull makes sure the superclasses the switch dereferences exist: level 2 checks
        // parent and grandparent, level 1 the parent.
        if (isObjClassNull(view, superTimes)) {
            Logger4.error("GestureCollectionManager", "getBitmapByTraverse class or super class can not found");
            return null;
        }
        Field[] declaredFields;
        switch (superTimes) {
            case 0:
                declaredFields = view.getClass().getDeclaredFields();
                break;
            case 1:
                declaredFields = view.getClass().getSuperclass().getDeclaredFields();
                break;
            case 2:
                declaredFields = view.getClass().getSuperclass().getSuperclass().getDeclaredFields();
                break;
            default:
                Logger4.error("GestureCollectionManager", "getBitmapByTraverse other superClassTimes, return");
                return null;
        }
        for (Field field : declaredFields) {
            if (Bitmap.class.equals(field.getType()) || BitmapDrawable.class.equals(
                    field.getType())) {
                field.setAccessible(true);
                try {
                    Object object = field.get(view);
                    if (object != null) {
                        if (object instanceof BitmapDrawable) {
                            return copyBitmap(((BitmapDrawable) object).getBitmap());
                        } else if (object instanceof Bitmap) {
                            return copyBitmap((Bitmap) object);
                        }
                    }
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionManager", "getBitmapByTraverse IllegalAccessException");
                    return null;
                } catch (Exception e) {
                    Logger4.error("GestureCollectionManager", "getBitmapByTraverse Exception");
                    return null;
                }
            } else if (Bitmap[].class.equals(field.getType())) {
                field.setAccessible(true);
                try {
                    Object object = field.get(view);
                    // An empty or null array throws inside Array.get or getClass, which the catch
                    // turns into null.
                    if (object.getClass().isArray()) {
                        if (Array.get(object, 0) instanceof Bitmap) {
                            Bitmap backupBitmap = (Bitmap) Array.get(object, 0);
                            for (int i = 1; i < Array.getLength(object); i++) {
                                backupBitmap = addBitmap(backupBitmap, (Bitmap) Array.get(object, i));
                            }
                            return copyBitmap(backupBitmap);
                        }
                    }
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionManager", "getBitmapByTraverse IllegalAccessException");
                    return null;
                } catch (Exception e) {
                    Logger4.error("GestureCollectionManager", "getBitmapByTraverse Exception");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Reads the controller from the holder, then scans the fields declared by the controller's
     * parent class for one declared exactly as Drawable, returning a copy of its bitmap when the
     * value is a BitmapDrawable; other drawables are passed over.
     */
    private Bitmap getDraweeHolderBitmap(Object draweeHolderFieldObject, Field field) {
        Object result = null;
        try {
            result = field.get(draweeHolderFieldObject);
        } catch (IllegalAccessException e) {
            Logger4.error("GestureCollectionManager", "getDraweeHolderBitmap IllegalAccessException 1");
            return null;
        }
        // Level 1 requires the controller's parent class to exist before its fields are read.
        if (isObjClassNull(result, 1)) {
            return null;
        }
        Field[] fields = result.getClass().getSuperclass().getDeclaredFields();
        for (Field superField : fields) {
            if (superField != null) {
                try {
                    if (Drawable.class.equals(superField.getType())) {
                        superField.setAccessible(true);
                        Object drawableField = superField.get(result);
                        if (drawableField instanceof BitmapDrawable) {
                            return copyBitmap(((BitmapDrawable)drawableField).getBitmap());
                        }
                    }
                } catch (IllegalAccessException e) {
                    Logger4.error("GestureCollectionManager", "getDraweeHolderBitmap IllegalAccessException 2");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Url option 24 needs four keys: the extra holding the url, the extra holding an object turned
     * into JSON text by BeanJsonUtils, then the object member and string member for the title.
     * E.g. {"id","info","book","name"} reads the url from extra id and the title from info's
     * book.name.
     */
    private Bundle getFanQieUrl(String[] urlKeyParameters) {
        Bundle urlAndTitle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null || mActivity.getIntent().getExtras() == null
                || urlKeyParameters == null || urlKeyParameters.length < 4) {
            Logger4.error(TAG, "getFanQieUrl mActivity or extras is null");
            return urlAndTitle;
        }
        Object urlParamObj = mActivity.getIntent().getExtras().get(urlKeyParameters[0]);
        // Only a String url extra is kept; a number or other type leaves the url null.
        String urlParam = urlParamObj instanceof String ? (String) urlParamObj : null;
        String title = null;
        try {
            title = new JSONObject(BeanJsonUtils.getJsonString(mActivity.getIntent().getExtras().get(urlKeyParameters[1])))
                    .getJSONObject(urlKeyParameters[2]).getString(urlKeyParameters[3]);
        } catch (JSONException e) {
            Logger4.error(TAG, "getFanQieUrl JSONException");
        }
        // A JSON failure only loses the title; the url is still returned.
        urlAndTitle.putString("urlParam", urlParam);
        urlAndTitle.putString("title", title);
        return urlAndTitle;
    }

    /**
     * Url option 21: rule entries [0]/[1] are a pattern and url prefix, with [2]/[3] as a second
     * pair. The url is prefix plus group 1, e.g. pattern "id=(\d+)" and prefix "item/" on
     * "a?id=77" give "item/77".
     */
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
                // Reading entries 2 and 3 requires four rule entries whenever the first pattern
                // fails to match.
                pattern = Pattern.compile(defaultUrlRules[2]);
                matcher = pattern.matcher(originUrl);
                if (matcher.find()) {
                    urlAndTitle.putString("urlParam",
                            defaultUrlRules[3] + matcher.group(1));
                }
            }

        }

        // The title is looked up in views even when no url was built.
        ArrayList<String> txtList = getUrlTextListFromView(customizedClassName, titleKey, mCustomizeUrlTitleOptions);
        if (txtList != null && txtList.size() > 0) {
            urlAndTitle.putString("title", txtList.get(0));
        }
        return urlAndTitle;
    }

    /**
     * Url option 7: extras[k0] field k1 (via BinaryFieldHelper) must be a JSON string, and k2
     * names the url member in it; with only two keys the url is null. The title is the first view
     * text.
     */
    private Bundle getPDDUrl(String[] urlKeyParameters, String customizedClassName, String[] titleKeyParameters) {
        if (urlKeyParameters == null || urlKeyParameters.length < 2 || mActivity == null
                || mActivity.getIntent() == null || mActivity.getIntent().getExtras() == null) {
            return new Bundle();
        }
        Bundle urlAndTitle = new Bundle();
        Object urlJson = BinaryFieldHelper.getFieldValue(
                mActivity.getIntent().getExtras().get(urlKeyParameters[0]), urlKeyParameters[1]);
        String urlParam = urlJson != null && urlKeyParameters.length > 2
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

    /**
     * Url option 25: keys are tried in order and the first Long or Integer extra becomes the url
     * as decimal text; strings and other types are skipped, and no title is set.
     */
    private Bundle getQiDianUrl(String[] urlKeyParameters) {
        Bundle urlAndTitle = new Bundle();
        if (mActivity == null || mActivity.getIntent() == null || mActivity.getIntent().getExtras() == null
                || urlKeyParameters == null || urlKeyParameters.length == 0) {
            Logger4.error(TAG, "getQiDianUrl mActivity or extras is null");
            return urlAndTitle;
        }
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

    /**
     * Url option 30: returns the passed bundle with the share url and switch flag only for a
     * network url containing "token"; otherwise null, which makes option 30 fall back to the
     * option 2 extras lookup.
     */
    private Bundle getIdForXhsNote(Bundle urlAndTitle, String[] titleKeyParameters) {
        String shareUrl = getShareUrlForXhs(titleKeyParameters);
        if (!TextUtils.isEmpty(shareUrl) && URLUtil.isNetworkUrl(shareUrl) && shareUrl
                .contains("token")) {
            urlAndTitle.putString("shareUrl", shareUrl);
            urlAndTitle.putBoolean("need_change_to_web_collect", true);
            return urlAndTitle;
        }
        return null;
    }

    /**
     * Needs at least seven keys. Key 0 is a field declared on the activity's grandparent class;
     * keys 1 up to length-4 are field names and keys 4 to the end are no-arg method names, applied
     * in turn. With seven keys that is fields 1 to 3, then methods 4 to 6. Returns null on missing
     * input and "" when the chain fails or does not end in a String.
     */
    private String getShareUrlForXhs(String[] keyParameters) {
        if (mActivity == null || mActivity.getIntent() == null || keyParameters == null || keyParameters.length < 7) {
            Logger4.info(TAG, "getShareUrlForXhs mActivity or get class is null.");
            return null;
        }
        try {
            Field field = mActivity.getClass().getSuperclass().getSuperclass().getDeclaredField(keyParameters[0]);
            field.setAccessible(true);
            Object target = field.get(mActivity);
            for (int i = 1; i < keyParameters.length - 3; i++) {
                target = CommonUtils.getObjectField(target, keyParameters[i]);
            }
            for (int i = 4; i < keyParameters.length; i++) {
                target = CommonUtils.getObjectByMethod(target, keyParameters[i]);
            }
            if (target instanceof String) {
                return (String) target;
            }
        } catch (NoSuchFieldException e) {
            Logger4.error(TAG, "getShareUrlForXhs NoSuchFieldException");
        } catch (Exception e) {
            Logger4.error(TAG, "getShareUrlForXhs exception");
        }
        return "";
    }

    /**
     * Url option 29. idKeyParameters: [0] a field declared on the activity's parent class, [1] and
     * [2] class names used together to reach a controller object, [3] a class name to reach the
     * feed object; idFieldName is a declared String field on that object. An exception only loses
     * the id, but a null object along the chain returns before the title is read.
     */
    private Bundle getIdForXhs(String idFieldName, String onlineDocTitleFieldName,
            String[] titleKeyParameters, String[] idKeyParameters) {
        Bundle urlAndTitle = new Bundle();
        // idKeyParameters must not be null, as its length is read directly.
        if (mActivity == null || mActivity.getIntent() == null || idKeyParameters.length < 4) {
            Logger4.info(TAG, "getIdForXhs mActivity or get class is null.");
            return urlAndTitle;
        }
        try {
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
                    .getObjectFieldByClassNames(targetObj, classNameList);
            if (pipController == null) {
                Logger4.info(TAG, "getIdForXhs pipController is null.");
                return urlAndTitle;
            }

            classNameList.clear();
            classNameList.add(idKeyParameters[3]);
            final Object noteFeed = CommonUtils
                    .getObjectFieldByClassNames(pipController, classNameList);
            if (noteFeed == null) {
                Logger4.info(TAG, "getIdForXhs noteFeed is null.");
                return urlAndTitle;
            }

            Class<?> noteFeedClass = (Class<?>) noteFeed.getClass();
            Field idField = noteFeedClass.getDeclaredField(idFieldName);
            if (idField != null) {
                idField.setAccessible(true);
                // A non-String id throws ClassCastException, caught below like any other
                // reflection failure.
                String resultId = (String) idField.get(noteFeed);
                urlAndTitle.putString("urlParam", resultId);
            }
        } catch (Exception e) {
            Logger4.error(TAG, "getIdForXhs exception");
        }

        // After an exception in the id chain the title is still resolved, so it can be present
        // without an id.
        String onLineDocTitle;
        if (TextUtils.isEmpty(onlineDocTitleFieldName)) {
            onLineDocTitle = AppUtils3.safeGetStringExtra(mActivity.getIntent(), mCustomizeOnlineDocTitleKey);
        } else {
            ArrayList<String> txtList = getUrlTextListFromView(onlineDocTitleFieldName, titleKeyParameters,
                    mCustomizeUrlTitleOptions);
            if (txtList != null && txtList.size() > 0) {
                onLineDocTitle = txtList.get(0);
                // The first view text becomes the title and the rest are stored as extra texts.
                txtList.remove(0);
                urlAndTitle.putStringArrayList("text", txtList);
            } else {
                onLineDocTitle = null;
            }
        }
        urlAndTitle.putString("title", onLineDocTitle);
        return urlAndTitle;
    }

    /**
     * Treats text shaped like a JSON object that mentions the key as JSON and returns that member
     * as a string, e.g. {"id":"7"} with key "id" gives "7"; other text comes back unchanged.
     * Malformed JSON makes JsonParser throw, which is not caught here.
     */
    private String getIdStringFromObject(String idString, String firstLevelKeyName) {
        if (idString.startsWith("{") && idString.endsWith("}") && idString.contains(firstLevelKeyName)) {
            Logger4.debug(TAG, "getIdStringFromObject: is json param");
            JsonObject jo = JsonParser.parseString(idString).getAsJsonObject();
            if (jo.has(firstLevelKeyName)) {
                idString = jo.get(firstLevelKeyName).getAsString();
            }
        }
        return idString;
    }

    /**
     * Url option 32 needs four keys: a field path from the activity to an item and then to its
     * share-info object, where key 2 is read as the url and key 3 as the title. The leading int
     * passed to CommonUtils.getObjectByFieldKey is 1 for the path and url and 2 for the title.
     */
    private Bundle getIdForTiktokDetail(String[] idKeyParameters) {
        Bundle result = new Bundle();
        if (idKeyParameters == null || idKeyParameters.length < 4) {
            return result;
        }
        Object aweme = CommonUtils.getObjectByFieldKey(1, idKeyParameters[0], mActivity);
        if (aweme == null) {
            return result;
        }
        Object shareInfo = CommonUtils.getObjectByFieldKey(1, idKeyParameters[1], aweme);
        if (shareInfo == null) {
            return result;
        }

        Object shareUrl = CommonUtils.getObjectByFieldKey(1, idKeyParameters[2], shareInfo);
        if (shareUrl instanceof String) {
            result.putString("urlParam", shareUrl.toString());
        }
        Object title = CommonUtils.getObjectByFieldKey(2, idKeyParameters[3], shareInfo);
        if (title instanceof String) {
            result.putString("title", title.toString());
        }
        return result;
    }

    /**
     * Url option 31: like option 32, but the item is the result of no-arg method key 1 on the
     * object in field key 0, and url and title are read from that item.
     */
    private Bundle getIdForTiktokMain(String[] idKeyParameters) {
        Bundle result = new Bundle();
        if (idKeyParameters == null || idKeyParameters.length < 4) {
            return result;
        }
        Object activeListener = CommonUtils.getObjectByFieldKey(1, idKeyParameters[0], mActivity);
        if (activeListener == null) {
            return result;
        }

        Object aweme = CommonUtils.getObjectByMethod(activeListener, idKeyParameters[1]);
        if (aweme == null) {
            return result;
        }
        Object shareUrl = CommonUtils.getObjectByFieldKey(1, idKeyParameters[2], aweme);
        if (shareUrl instanceof String) {
            result.putString("urlParam", shareUrl.toString());
        }
        Object title = CommonUtils.getObjectByFieldKey(2, idKeyParameters[3], aweme);
        if (title instanceof String) {
            result.putString("title", title.toString());
        }
        return result;
    }

    /**
     * Url option 33: finds an object through CommonUtils.findObjectByValue with key 0, then scans
     * its text line by line. The first trimmed line starting with key 1 gives the rest of that
     * line, trimmed, as the url param: key "id:" and line "  id: abc " give "abc". The param is
     * put even when null.
     */
    private Bundle getIdForYouTube(String[] titleKeyParameters) {
        // 从文本描述中提取ID
        Bundle idAndTitle = new Bundle();
        if (mActivity == null || titleKeyParameters == null || (titleKeyParameters.length < 2)) {
            return idAndTitle;
        }
        Object fieldObj = CommonUtils.findObjectByValue(
                mActivity.getClass(), mActivity,
                1, titleKeyParameters[0], 6, true);
        if (fieldObj == null) {
            return idAndTitle;
        }
        String fieldVal = fieldObj.toString();

        String key = titleKeyParameters[1];
        String result = null;
        if (!TextUtils.isEmpty(fieldVal) && !TextUtils.isEmpty(key)) {
            // The split accepts both "\n" and "\r\n" line ends.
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
        idAndTitle.putString("urlParam", result);
        return idAndTitle;
    }

    /**
     * Screen-space rectangle of the view's current size, or null for a null view.
     */
    private Rect getLocationOnScreen(View view) {
        if (view == null) {
            return null;
        }
        Rect location = new Rect();
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        location.set(locations[0], locations[1], locations[0] + view.getWidth(),
                locations[1] + view.getHeight());
        return location;
    }

    /**
     * Public no-argument methods only, including inherited ones; any failure gives null.
     */
    private Method getMethod(Class<?> oClass, String methodName) {
        Method result = null;
        try {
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
        // Only the first rule's component name is used, as the key inside the intent's nested
        // "bundle" extra. Returns "" when the extras, the rules or that nested bundle are missing,
        // and null when the key is absent.
        if (mActivity == null || mActivity.getIntent() == null
                || mActivity.getIntent().getExtras() == null) {
            Logger4.error(TAG, "getNoteUuid mActivity or extras is null");
            return "";
        }

        String uuid = "";
        Type type = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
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

    /**
     * Invokes a public no-arg method; null when it is missing or throws.
     */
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

    /**
     * Like getObjectByRefMethod but returns the result's text, or "" when the method is missing,
     * returns null or throws.
     */
    private String getStringByRefMethod(Object ref, String method) {
        Method refMehtod = getMethod(ref.getClass(), method);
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

    /**
     * Searches from the top-level window root first, using the screen centre shifted by the root's
     * screen offset as the locked point, then falls back to the content view when nothing matches.
     * Without a top-level root only the content view is searched.
     */
    private Map<String, View> getTargetNormalView(final Map<String, Integer> customizedRules) {
        View rootView = getTopLevelRootView();
        boolean topLevelRoot = true;
        HashMap<String, View> targetViews = new HashMap<>();
        if (rootView == null) {
            rootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            topLevelRoot = false;
        }

        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // 将屏幕宽高和 rootView 的偏移加上，才是视图在窗口的位置
        float screenX = location[0] + (float) displayMetrics.widthPixels / 2;
        // E.g. a 1080x2400 screen with the root at (0,0) gives the point (540,1200).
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

    /**
     * Finds a web view, or a view of the given class, under the screen centre of the content view;
     * null when none is found.
     */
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
        // Index 0 is the first match found, reached by walking children from the last backwards.
        return touchViewList.get(0);
    }

    /**
     * Resolves a file path from the view's public getUrl; null for a null view.
     */
    private String getFilePathByView(View targetView) {
        Logger4.info(TAG, " getFilePathByView targetView is " + targetView);
        if (targetView == null) {
            return null;
        }
        String filePath = getTencentMttFilePath(targetView);
        return filePath;
    }

    /**
     * Calls the view's public getUrl and returns the text after the last "&filePath=" marker, e.g.
     * "v?id=1&filePath=/d/a.pdf" gives "/d/a.pdf". The marker is 10 characters long, hence the
     * offset. Any other outcome gives null.
     */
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
     * Scores one TextView as a title candidate and inserts its text at the front of result when
     * the score beats mMaxTextScore, so index 0 holds the best text seen. The class filter passes
     * an empty name, the exact class, or "DEFAULT". Empty or multi-line text scores 0 and is never
     * added, since the maximum starts at 0.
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
                    // Base score from text size is (int) size / 24 * 3 plus 10, with integer
                    // division; a 60 px text gives 60/24=2, times 3 is 6, so 16.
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
                    // A view at x or y exactly 0 scores 0.
                    if (x == 0 || y == 0) {
                        score = 0;
                    } else {
                        Rect rect = new Rect();
                        rect.set(locations[0], locations[1], locations[0] + textView.getWidth(),
                                locations[1] + textView.getHeight());
                        // The view must be VISIBLE with positive width and height; its rectangle
                        // is built from its own top-left corner.
                        if (!(textView.getVisibility() == View.VISIBLE && textView
                                .getWidth() > 0 && textView
                                .getHeight() > 0 && rect.contains(x, y))) {
                            score = 0;
                        }
                    }

                    if (score != 0) {

                        //文字少于3个时降低起始分数
                        if (textView.getText().length() < 3) {
                            // Fewer than three characters lowers the base to size score plus 6
                            // instead of 10.
                            score = textSizeScore + 6;
                        }
                        //当文字落在上1/3区域时优先 取页面上半部分
                        if (locations[1] < screenHeight / 3) {
                            // Band bonus: top third +5, strictly between one and two thirds +3,
                            // anything else -15; on a 2400 px screen a top at 400 earns +5, so the
                            // 60 px example reaches 21.
                            score = score + 5;
                        } else if (locations[1] > screenHeight / 3 &&
                                locations[1] < 2 * screenHeight / 3) {
                            score = score + 3;
                        } else {
                            score = score - 15;
                        }
                        float width = textView.getWidth();
                        float height = textView.getHeight();
                        // Views wider than 1.5 screens or taller than the screen score 0.
                        if (width / screenWidth > 1.5 || height > screenHeight) {
                            score = 0;
                        } else {
                            //以面积占屏幕百分比加分
                            score = (int) (width * height / (screenWidth * screenHeight / 300) + score);
                            // The area share was just added: width*height divided by screen
                            // area/300 (integer), e.g. 900x120 on 1080x2400 adds 108000/8640 =
                            // 12.5, and 21 becomes 33. Views twice as tall as wide score 0.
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
                                // Text without any letter (per StringUtil.isContainLetter) scores
                                // 0; bold text, from the typeface style or the text paint, earned
                                // +5 just before, taking the example to 38.
                                if (!StringUtil.isContainLetter(textView.getText().toString())) {
                                    score = 0;
                                }
                            }
                        }
                    }
                }
                // Only a new maximum is recorded, so the list holds successive best texts with the
                // best at index 0; ties keep the earlier text.
                if (mMaxTextScore < score) {
                    this.mMaxTextScore = score;
                    result.add(0, textView.getText().toString());
                }
            }
        }
    }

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
        // onlyFirst is the title option. Cases that find their text return, which skips only this
        // view's children; the caller's loop still visits siblings, so the list can gain further
        // entries after index 0.
        switch (onlyFirst) {
            case 0:
                if (root instanceof TextView && findClass.equals(root.getClass().getName())) {
                    // 标题去除图标掺杂的片段
                    String title = ((TextView) root).getText().toString();
                    // For two configured host packages, text up to an image marker is cut off:
                    // after "png ", else after "=avatar", else after ".png". E.g. "tag.png Summer"
                    // finds "png " at 4 and keeps "Summer".
                    if (mActivity.getPackageName().equals("com.taobao.taobao")
                            || mActivity.getPackageName().equals("com.taobao.litetao")) {
                        if (title.indexOf("png ") != -1) {
                            title = title.substring(title.indexOf("png ") + 4);
                        } else if (title.indexOf("=avatar") != -1) {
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
            // Option 1: only TextViews with an id are considered. Keys are filtered with a
            // DeviceMatcher built from this view and mapped to an index by SwitchFunction; with a
            // non-empty text, every key from that index on is blanked in the caller's array, which
            // changes what later views are tested against.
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
                    // The found text goes to the front; once key 0 is blank, this view's subtree
                    // is skipped.
                    if (!TextUtils.isEmpty(content)) {
                        // 只保留一个满足条件的标题
                        titles.add(0, content);
                        if (TextUtils.isEmpty(traverseKeys[0])) {
                            return;
                        }
                    }
                }
                break;
            // Option 2: a view of class findClass must be a ViewGroup, since it is cast unchecked;
            // the texts of its direct TextView children are joined without a separator, e.g.
            // "Price" and "12" give "Price12".
            case 2:
                if (findClass.equals(root.getClass().getName())) {
                    StringBuilder titleTemp = new StringBuilder();
                    ViewGroup viewGroup = (ViewGroup) root;
                    int childCount = viewGroup.getChildCount();
                    if (childCount > 0) {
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
                // Key 0 names a public no-arg method whose result text is the title.
                if (findClass.equals(root.getClass().getName())) {
                    String title = "";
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
            // Option 5 needs three keys. Once a view of class key 0 is met, it and all its
            // descendants are asked for text (method key 1) and a span (method key 2); the text
            // counts only when the span's getStyle text parses to 1, and it replaces index 0 only
            // when longer. The span must offer getStyle, because an empty result makes
            // Integer.parseInt throw.
            case 5:
                if (traverseKeys == null || traverseKeys.length < 3) {
                    // 判断essKeys内容是否完整，避免异常
                    return;
                }
                if (traversed || traverseKeys[0].equals(root.getClass().getName())) {
                    // 标记已找到指定view，子节点也按此处理
                    traversed = true;
                    String songInfoRed = getStringByRefMethod(root, traverseKeys[1]);
                    Object styleSpanObj = getObjectByRefMethod(root, traverseKeys[2]);
                    String styleSpan = null;
                    if (styleSpanObj != null) {
                        styleSpan = getStringByRefMethod(styleSpanObj, "getStyle");
                    }
                    boolean needRefRedText = styleSpanObj != null && Integer.parseInt(styleSpan) == 1;
                    if (!TextUtils.isEmpty(songInfoRed) && needRefRedText) {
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
                // Option 6 gathers all parts: a TextView of findClass or of a class in the key
                // list adds its text, and a matching ViewGroup adds each direct TextView child's
                // non-empty text; traversal then continues below it as usual.
                if (root != null) {
                    // 取拆分的文本传统方式
                    if (findClass.equals(root.getClass().getName()) || (traverseKeys != null
                            && Arrays.asList(traverseKeys).contains(root.getClass().getName()))) {
                        if (root instanceof TextView) {
                            String title = ((TextView) root).getText().toString();
                            if (!TextUtils.isEmpty(title)) {
                                titles.add(title);
                            }
                            break;
                        }
                        if (root instanceof ViewGroup) {
                            String title = "";
                            ViewGroup viewGroup = (ViewGroup) root;
                            int childCount = viewGroup.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                title = "";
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
                // Option 7: key 0 is a method returning a render object, key 1 a return-type name
                // to find among that render's public methods, and key 2 a text method on the
                // result. Text after the first ']' is kept, e.g. "[icon] Title" gives "Title"; an
                // empty result moves on to the next method.
                if (root == null || !findClass.equals(root.getClass().getName())) {
                    break;
                }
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
                            String[] titleTemp = title.split("]");
                            if (titleTemp.length > 1) {
                                title = titleTemp[1].trim(); // 取第一个]后面的文本
                            }
                        }
                        if (TextUtils.isEmpty(title)) {
                            continue;
                        }
                        String utilsTag = CollectCenterUtils.TAG;
                        // 只采集宽度超过屏幕一半的文本
                        if (root.getWidth() > mActivity.getResources().getDisplayMetrics().widthPixels / 2) {
                            titles.add(title);
                        }
                        // Whether or not the width check passed, the search returns here, skipping
                        // this view's children.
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
                    // A TextView with no visible part is passed over, but its subtree is still
                    // visited.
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
        // Reached by every case that did not return, so children are searched after their parent.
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

    /**
     * Url option 20: extras[k0] should be a HashMap in which k1 gives a JSON string with url
     * member k2, and traverseKeys[0] gives a JSON string with title member traverseKeys[1]. A
     * non-map extra is itself parsed as the url JSON. The title falls back to the first view text.
     */
    private Bundle getTongChengUrl(String[] topActivityFromIntent, String findClass,
                                   String[] traverseKeys) {
        if (topActivityFromIntent == null || topActivityFromIntent.length < 2 ||
                mActivity == null || mActivity.getIntent() == null || mActivity.getIntent().getExtras() == null) {
            return new Bundle();
        }
        Bundle urlAndTitle = new Bundle();
        String title = null;
        String urlParam = null;
        Object url = mActivity.getIntent().getExtras().get(topActivityFromIntent[0]);
        Object immersiveDetail = null;
        // traverseKeys is read without a null check inside this branch, so a map extra needs title
        // keys configured.
        if (url instanceof HashMap) {
            immersiveDetail = ((HashMap<?, ?>) url).get(traverseKeys[0]);
            url = ((HashMap<?, ?>) url).get(topActivityFromIntent[1]);
        }
        // A third url key is needed; with two the url stays null.
        if (url != null && topActivityFromIntent.length > 2) {
            JsonObject jsonObject = JsonParser.parseString((String) url).getAsJsonObject();
            urlParam = jsonObject.get(topActivityFromIntent[2]).getAsString();
        }
        if (immersiveDetail != null) {
            JsonObject jsonObject = JsonParser.parseString((String) immersiveDetail).getAsJsonObject();
            title = jsonObject.get(traverseKeys[1]).getAsString();
        }
        if (TextUtils.isEmpty(title)) {
            List<String> textViewStrings = getUrlTextListFromView(findClass, traverseKeys, mCustomizeUrlTitleOptions);
            if (textViewStrings != null && textViewStrings.size() > 0) {
                title = textViewStrings.get(0);
            }
        }
        urlAndTitle.putString("urlParam", urlParam);
        urlAndTitle.putString("title", title);
        return urlAndTitle;
    }

    /**
     * Uses the hidden WindowManagerGlobal through reflection to list this process's root view
     * names and takes the last one as the top-level window. Any failure, including an empty list,
     * gives null.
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

    /**
     * Scans only the fields declared by the view's own class for one typed android.net.Uri, and
     * returns FileUtils3.getUriFromPath of the first non-empty value; null otherwise.
     */
    private Uri getUriByTraverse(View rootView) {
        Logger4.info("GestureCollectionManager", "getUriByTraverse call, mIsScaleImageView is true");
        if (rootView == null) {
            Logger4.error("GestureCollectionManager", "getUriByTraverse class or super class can not found");
            return null;
        }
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
     * Accepts only http or https results (URLUtil.isNetworkUrl); other text, null or an exception
     * gives null.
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
     * Url option 1: both keys are written only when getTrackInfo returned a Bundle.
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

    /**
     * Dispatches on mUrlCollectOptions; unlisted values such as 0, 9, 11 and 44 return an empty
     * Bundle, which processUrlCollect treats as no url and no title. Slots: topActivity is the url
     * key, topActivityFromIntent the url key array, findClass the title class or key, traverseKeys
     * the title key array, urlKeyEx the share url keys.
     */
    private Bundle getUrlAndTitleFromOptions(String topActivity, String[] topActivityFromIntent,
                                             String findClass, String[] traverseKeys, String[] urlKeyEx, View node) {
        Bundle bundle = new Bundle();
        Log.i("GestureCollectionManager","mUrlCollectOptions:"+ mUrlCollectOptions);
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
            // Option 17: a Serializable extra k0 has a declared String field k1 holding
            // url-encoded text. After UTF-8 decoding, the text after marker k2 is parsed as JSON;
            // object k3 holds int k4 (url) and traverseKeys[0] (title). E.g. decoded
            // "a?p={"x":{"id":5,"n":"T"}}" with marker "p=", k3 "x", k4 "id" and title key "n"
            // gives url "5" and title "T".
            case 17: {
                bundle = new Bundle();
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
                        // This break leaves the switch, so a missing field value returns the empty
                        // Bundle.
                        break;
                    }
                    String decoded = URLDecoder.decode(rawParam, StandardCharsets.UTF_8.name());
                    decodedParam = decoded.substring(decoded.indexOf(topActivityFromIntent[2])
                            + topActivityFromIntent[2].length());
                    JsonObject jsonObject = JsonParser.parseString(decodedParam).getAsJsonObject()
                            .get(topActivityFromIntent[3]).getAsJsonObject();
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
                    // When the text after the marker is not JSON, it is read as a uri and k4 is
                    // matched case-insensitively among its query names; the title stays null.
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

    private Bundle getUrlByGetTrackInfo() {
        Logger4.debug("GestureCollectionManager", "getUrlByGetTrackInfo");
        try {
            Method method = mActivity.getClass().getMethod("getTrackInfo");
            if (method != null) {
                method.setAccessible(true);
                Object result = method.invoke(mActivity);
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
                if (TextUtils.equals(field.getType().getName(), fileName)) {
                    try {
                        field.setAccessible(true);
                        Object value = field.get(viewRet);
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
                    Field declaredField = classObj.getDeclaredField(urlKeyEx[1]);
                    declaredField.setAccessible(true);
                    Object valueRet = declaredField.get(objData);
                    if (valueRet instanceof String) {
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
        Object urlObj = CommonUtils.getObjectField(mActivity, urlKeyEx[0]);
        if (urlObj instanceof String) {
            bundle.putString("urlParam", (String) urlObj);
        }
        return bundle;
    }

    private Bundle getUrlFromIntentBundleJson(String urlJson, String[] urlKeys, String keyEx, String[] keyExtra) {
        Bundle bundle = new Bundle();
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
                arrayList.remove(0);
                bundle.putStringArrayList("text", arrayList);
            }
        }
        bundle.putString("urlParam", url);
        bundle.putString("title", title);
        return bundle;
    }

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
            String jsonString = (String) AppUtils3.safeGetSerializableExtra(mActivity.getIntent(), "req");
            JsonObject json = JsonParser.parseString(jsonString).getAsJsonObject();
            String schemaQuery = json.get("schema_query").getAsString();
            String efid = "";
            String egid = "";
            String id = "";
            if (!TextUtils.isEmpty(schemaQuery)) {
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
            if (!TextUtils.isEmpty(efid) && !TextUtils.isEmpty(id)) {
                url = String.format(Locale.ROOT, mActivity.getString(StringResources2.url_key_for_maimai_feed_detail), efid, id);
                JsonObject data = json.getAsJsonObject("data");
                JsonObject feed = data.getAsJsonObject("feed");
                JsonObject style1 = feed.getAsJsonObject("style1");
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
                    if (extras.get(key) != null && extras.get(key) instanceof HashMap) {
                        HashMap<?, ?> map = (HashMap<?, ?>) extras.get(key);
                        if (map != null && map.containsKey(shareUrlKeyList[0]) && map.get(shareUrlKeyList[0]) != null) {
                            urlParam = map.get(shareUrlKeyList[0]).toString();
                            break;
                        }
                    }
                }
            }
            if (urlParam.isEmpty()) {
                StringBuilder builder = new StringBuilder("shareUrlKeyList[0]:");
                MiscUtils2.appendAndLog(shareUrlKeyList[0], "GestureCollectionManager", builder);
                urlParam = IntentUtils.getStringExtra(intent, shareUrlKeyList[0]);
            }
            bundle.putString("urlParam", urlParam);
        }
        return bundle;
    }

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
                    MessageFormats.logInfoPair(" getUrlInfoFromWebView pos1 is ", ret, "GestureCollectionManager");
                } else {
                    ret = parseUrl(webView);
                    MessageFormats.logInfoPair(" getUrlInfoFromWebView pos2 is ", ret, "GestureCollectionManager");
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
        if (mActivity == null
                || reflectKey == null
                || reflectKey.length < 2) {
            return bundle;
        }
        Object target = CommonUtils.findObjectByValue(mActivity.getClass(),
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
        Object mRoomStatus = CommonUtils.findObjectByValue(isSuperClassFromExtra
                ? mActivity.getClass().getSuperclass() : mActivity.getClass(), mActivity, 1, hasPrefixKey[0],
                3, true);
        if (mRoomStatus == null) {
            return bundleTitle;
        }

        Object roomConfig = CommonUtils.getObjectField(mRoomStatus, hasPrefixKey[1]);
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
        if (mActivity != null && hasPrefixKey != null && hasPrefixKey.length >= 2
                && TextUtils.isEmpty(urlBundle.getString("urlParam"))) {
            Object target = CommonUtils.findObjectByField(mActivity, 1, hasPrefixKey[0], 5, true);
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

        Object target = CommonUtils.findObjectByField(mActivity, 1, hasPrefixKey[0], 3, true);
        if (target == null) {
            return bundle;
        }
        String urlParam = getIdStringFromObject(target.toString(), hasPrefixKey[1]);
        bundle.putString("urlParam", urlParam);

        Object targetTitle = CommonUtils.findObjectByField(mActivity, 1, hasPrefixKey[1], 3, true);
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

        Object target = CommonUtils.getObjectField(mActivity, hasPrefixKey[0]);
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

        ArrayList<String> hasPrefixKeyList = new ArrayList<>();
        hasPrefixKeyList.add(hasPrefixKey[0]);
        hasPrefixKeyList.add(hasPrefixKey[1]);
        View target = CommonUtils.findViewByResourceName(mActivity.getWindow().getDecorView(), hasPrefixKeyList);
        if (target == null) {
            return bundle;
        }

        Object urlObject = CommonUtils.findObjectByField(target, 1, hasPrefixKey[2], 3, false);
        if (urlObject == null) {
            return bundle;
        }
        String urlParam = urlObject.toString();
        bundle.putString("urlParam", urlParam);
        return bundle;
    }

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

    private boolean isMatchUrlCollectForXHS() {
        boolean urlCollect;
        switch (mTriggerCollectType) {
            case 0:
            case 2:
                urlCollect = !CollectCenterUtils.isFreeformMode(mActivity);
                break;
            case 1:
                urlCollect = CollectCenterUtils.getWindowMode(mActivity) < 1;
                break;
            default:
                urlCollect = false;
                break;
        }
        return urlCollect;
    }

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

    private boolean isValidRect(View view, int lockedPointX, int lockedPointY) {
        Rect locationRect = getLocationOnScreen(view);
        return isVisible(view) && locationRect != null
                && locationRect.contains(lockedPointX, lockedPointY);
    }

    private boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE
                && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private void onPixelCopyResult(Bitmap bitmap, int[] location, String title, int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            processPixelCopyBitmap(bitmap, location, title);
            LogUtils.info("GestureCollectionManager", "get bitmap, pixelcopy success.");
        } else {
            LogUtils.info("GestureCollectionManager", "get bitmap, pixelcopy fail.");
        }
    }

    public static boolean hasTitleText(View view, String customizeTitleKeyEx) {
        return !TextUtils.isEmpty(customizeTitleKeyEx) && customizeTitleKeyEx.equals(view.getResources()
                .getResourceName(view.getId()));
    }

    public static Integer indexInArray(String[] array, String value) {
        return Arrays.asList(array).indexOf(value);
    }

    public static int comparePairs(Pair<View, Rect> p1, Pair<View, Rect> p2) {
        int ret = p1.second.top != p2.second.top ? p1.second.top - p2.second.top
                : p1.second.left - p2.second.left;
        return ret;
    }

    private String parseUrl(View view) {
        String ret = "";
        Method mUrlMethod = getMethod(view.getClass(), "getUrl");
        if (mUrlMethod != null) {
            mUrlMethod.setAccessible(true);
            ret = getUrl(view, mUrlMethod);
        }
        return ret;
    }

    private void processCollect(
            int collectType, Bundle sourceBundle, View targetView, int option, int changeCollectType) {
        MessageFormats.logInfoFormatted(collectType, "processCollect collectType = ", changeCollectType,
                ", changeCollectType = ", "GestureCollectionManager");
        switch (collectType) {
            case 5:
                // To determine whether it is a collection of photo gallery applications
                if (TextUtils.equals(mActivity.getPackageName(), "com.hihonor.photos")) {
                    if (!CollectContentResolver.getInstance().canProcessPicCollect(sourceBundle)) {
                        saveImageByPictureCollect(null, "picture", 0, 0, 0, 0, mPictureUri);
                    }
                } else {
                    processImageCollect(targetView, option, mPictureUri);
                }
                break;
            case 6:
                if (targetView == null) {
                    CollectContentResolver.getInstance().processLocalDocCollect(sourceBundle, mCustomize);
                } else { // Use the screenshot method for the document view
                    Logger4.logDebug("GestureCollectionManager", " processCompositeCollect, process doc collect");
                    CollectContentResolver.getInstance().saveDocWithScreenShot(getFilePathByView(targetView), sourceBundle);
                }
                break;
            case 1:
                compositeCollectToOtherCollect(collectType, sourceBundle);
                break;
            case 10:
                processUrlCollect(changeCollectType, targetView, sourceBundle);
                break;
            case 13:
                sourceBundle.putString("uuid", getNoteUuid(mCustomize));
                processNoteCollect(sourceBundle);
                break;
            case 100:
                processCompositeCollect(sourceBundle);
                break;
            case 1000:
                mNeedCheckContentRequestEnd = true;
                processCompositeInformationCollect(sourceBundle);
                break;
            default:
                compositeCollectToOtherCollect(8, sourceBundle);
                break;
            case 2:
                compositeCollectToOtherCollect(collectType, sourceBundle);
                break;
        }
    }

    private void processCompositeCollect(Bundle sourceBundle) {
        Logger4.logDebug("GestureCollectionManager", "processCompositeCollect:");
        Type rulesType = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
        List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson().fromJson(mCustomize, rulesType);
        // Get component configuration information
        Map<String, Integer> targetComponentMap = new HashMap<>(); // Component matching map
        Map<Integer, Integer> optionsMap = new HashMap<>(); // Get the Options option of the component
        Map<Integer, Integer> changeMap = new HashMap<>(); // Collect type the component changes to
        List<String> componentList = new ArrayList<>();
        for (CollectParseJson.CollectCustomizeRules config : rulesList) {
            int subType = config.getSubType();
            String component = config.getComponentName();
            String componentId = config.getComponentId();
            if (!TextUtils.isEmpty(componentId)) {
                component = MiscUtils2.joinThree(component, "##", componentId);
            }
            targetComponentMap.put(component, subType);
            optionsMap.put(subType, config.getOptions());
            componentList.add(component);
            int[] changeType = config.getCustomize().getChangeCollectType();
            if (changeType != null && changeType.length > 0) {
                changeMap.put(subType, changeType[0]);
            }
        }
        Map<String, View> targetViewMap =
                getTargetNormalView(targetComponentMap); // Matching components and their views
        int collectType = 0;
        for (String component : componentList) {
            if ("DEFAULT".equals(component)) {
                Integer componentType = targetComponentMap.get(component);
                if (componentType != null) {
                    doDefaultCollect(componentType, sourceBundle);
                    return;
                }
            }
            for (String key : targetViewMap.keySet()) {
                if (component.equals(key)) {
                    Integer component1 = targetComponentMap.get(key);
                    if (component1 != null) {
                        collectType = component1;
                    }
                    if (collectType == 100
                            || collectType == 1000) {
                        continue;
                    }
                    Integer changeType = changeMap.get(collectType);
                    int changeCollectType = changeType == null ? 0 : changeType;
                    Integer optionsType = optionsMap.get(collectType);
                    int options = optionsType == null ? 0 : optionsType;
                    Logger4.logDebug("GestureCollectionManager", " processCompositeCollect current subType is " + collectType);
                    processCollect(collectType, sourceBundle, targetViewMap.get(key), options, changeCollectType);
                    return;
                }
            }
        }
        MessageFormats.logInfoInt(collectType, " processCompositeCollect subType is ", "GestureCollectionManager");
        compositeCollectToOtherCollect(8, sourceBundle);
    }

    private void processCompositeInformationCollect(Bundle sourceBundle) {
        Logger4.logDebug("GestureCollectionManager", "processCompositeInformationCollect:");
        Type rulesType = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
        }.getType();
        List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson().fromJson(mCustomize, rulesType);
        String scenesValues = sourceBundle.getString("scenes");
        String contentValues = sourceBundle.getString("contents");
        List<Integer> subTypeList = new ArrayList<>();
        if (!TextUtils.isEmpty(scenesValues) && !TextUtils.isEmpty(contentValues)) {
            BeanJsonUtils.jsonToList(Integer.class, scenesValues);
            subTypeList = BeanJsonUtils.jsonToList(Integer.class, contentValues);
        }
        sourceBundle.putBoolean("needCheckContentRequestEnd", true);
        for (int i = 0; i < rulesList.size(); i++) {
            CollectParseJson.CollectCustomizeRules curRulesData = rulesList.get(i);
            Logger4.logDebug("GestureCollectionManager", "scene : " + curRulesData.getScene());
            List<CollectParseJson.CollectCustomizeRules> nextRules = curRulesData.getSubRules();
            for (int j = 0; j < nextRules.size(); j++) {
                CollectParseJson.CollectCustomizeRules nextRulesDatum = nextRules.get(j);
                int subType = nextRulesDatum.getSubType();
                List<CollectParseJson.CollectCustomizeRules> curSubtypeRules = nextRulesDatum.getSubRules();
                mCustomize = new Gson().toJson(curSubtypeRules);
                if (!subTypeList.isEmpty()
                        && !subTypeList.contains(subType)) { // Verify if the collection scene information matches
                    Logger4.logDebug("GestureCollectionManager", "processCompositeInformationCollect continue");
                    continue;
                }
                Logger4.logDebug("GestureCollectionManager",
                        CollectPreferenceLogger.buildMessage(subType, "subType : ", " subTypeList.size() : ")
                                .append(nextRules.size()).toString());
                sourceBundle.putInt("contentType", subType);
                if (j == nextRules.size() - 1 || isMultiImg) {
                    mContentRequestEnd = true;
                    sourceBundle.putBoolean("contentRequestEnd", true);
                }
                switch (subType) {
                    case 1:
                        // To determine whether it is a collection of photo gallery applications
                        if (TextUtils.equals(mActivity.getPackageName(), "com.hihonor.photos")) {
                            if (!CollectContentResolver.getInstance().canProcessPicCollect(sourceBundle)) {
                                saveImageByPictureCollect(
                                        null, "picture", 0, 0, 0, 0, mPictureUri);
                            }
                        } else if (isMultiImg) {
                            if (processMultiImageCollect(curSubtypeRules, mPictureUri, subTypeList)) {
                                return;
                            }
                        } else {
                            processImageCollect(null, 0, mPictureUri);
                        }
                        break;
                    case 2:
                        processTextCollect(sourceBundle, mCustomize);
                        break;
                    case 4:
                        compositeCollectToOtherCollect(1, sourceBundle);
                        return;
                    case 3:
                        CollectContentResolver.getInstance().processLocalDocCollect(sourceBundle, mCustomize);
                        break;
                    case 5:
                        processUrlCollect(sourceBundle);
                        break;
                    case 7:
                        sourceBundle.putString("uuid", getNoteUuid(mCustomize));
                        processNoteCollect(sourceBundle);
                        break;
                    default:
                        Logger4.logInfo("GestureCollectionManager", " collect type is unknown, return.");
                }
            }
        }
    }

    private void processImageCollect(View targetView, int option, String pictureUri) {
        View rootView = mActivity.getWindow().getDecorView(); // Get window decorview element
        List<View> listTargetComponentView = new ArrayList<>();
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        int[] decorViewLocation = new int[2];
        rootView.getLocationOnScreen(decorViewLocation);
        float[] screenCenterPointf = {
                (dm.widthPixels / 2.0f) +
                        decorViewLocation[0],
                ((dm.heightPixels / 2.0f) +
                        decorViewLocation[1])
        };
        int index;
        // If targetView is empty, it is necessary to traverse obtaining the component
        if (targetView == null) {
            Type rulesType = new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {
            }.getType();
            List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson().fromJson(mCustomize, rulesType);
            if (rulesList == null || rulesList.isEmpty()) {
                Logger4.logError("GestureCollectionManager", "rulesList from json is null, return.");
                ReportHelper.reportCollectError(
                        mActivity,
                        mActivity.getPackageName(),
                        mActivity.getClass().getName(),
                        13042);
                saveImageByPictureCollect(null, "picture", 0, 0, 0, 0, pictureUri);
                return;
            }
            // If the first level is of type 1, obtain the top level View as the root View
            if (rulesList.get(0).getCustomize() != null) {
                if (rulesList.get(0).getCustomize().getSubType() == 1) {
                    Logger4.logDebug("GestureCollectionManager", "need getTopLevelRootView");
                    View topRootView = getTopLevelRootView();
                    if (topRootView != null) {
                        rootView = topRootView;
                    }
                }
            }
            index = 0;
            Set<String> componentNameSet = new HashSet<>();
            for (CollectParseJson.CollectCustomizeRules rulesDatum : rulesList) {
                componentNameSet.add(rulesDatum.getComponentName());
            }
            findTouchView(rootView, screenCenterPointf, listTargetComponentView, componentNameSet);
            if (listTargetComponentView.isEmpty()) {
                Logger4.logDebug("GestureCollectionManager", "processImageCollect, touchViewList is null");
                ReportHelper.reportCollectError(
                        mActivity,
                        mActivity.getPackageName(),
                        mActivity.getClass().getName(),
                        13040);
                saveImageByPictureCollect(null, "picture", 0, 0, 0, 0, pictureUri);
                return;
            }
            for (int i = 0; i < rulesList.size(); i++) {
                String componentName = rulesList.get(i).getComponentName();
                String componentId = rulesList.get(i).getComponentId();
                for (View matchView : listTargetComponentView) {
                    String curComponentName = matchView.getClass().getName();
                    if (TextUtils.isEmpty(componentName)) {
                        if (!curComponentName.endsWith("ImageView")
                                && !curComponentName.endsWith("PhotoView")
                                && !curComponentName.endsWith("DraweeView")) {
                            continue;
                        }
                    } else {
                        if (!TextUtils.equals(curComponentName, componentName)
                                && !curComponentName.startsWith(componentName)) {
                            continue;
                        }
                    }
                    mIsScaleImageView = curComponentName.endsWith("ScaleImageView");
                    index = rulesList.get(i).getOptions();
                    // The last matching view is kept unless a view with the configured id is found
                    targetView = matchView;
                    if (TextUtils.isEmpty(componentId)) {
                        continue;
                    }
                    try {
                        String currentComponentId = matchView.getResources().getResourceName(matchView.getId());
                        if (componentId.equals(currentComponentId)) {
                            break;
                        }
                    } catch (Exception e) {
                        Logger4.logError("GestureCollectionManager", "get componentId exception, continue");
                    }
                }
                if (targetView != null) {
                    break;
                }
            }
        } else {
            index = option;
            MessageFormats.logInfoInt(index, "exist target view, options is ", "GestureCollectionManager");
        }
        if (targetView == null) {
            Logger4.logError("GestureCollectionManager", "processImageCollect can not found image view, return");
            ReportHelper.reportCollectError(
                    mActivity,
                    mActivity.getPackageName(),
                    mActivity.getClass().getName(),
                    13040);
            saveImageByPictureCollect(null, "picture", 0, 0, 0, 0, pictureUri);
            return;
        }
        int[] imageVieWLoc = new int[2];
        targetView.getLocationOnScreen(imageVieWLoc);
        int defaultRadiusPx = SystemUtils.getDefaultRadiusPx(mActivity);
        if (mIsScaleImageView) {
            Uri targetUri = getUriByTraverse(targetView);
            if (targetUri != null) {
                ContentResolver mResolver = mActivity.getContentResolver();
                String sourcePath = String.valueOf(targetUri);
                Uri tempUri = Uri.parse(pictureUri);
                File sourceFile = new File(sourcePath);
                if (sourceFile.exists() && sourceFile.canRead()) {
                    try (InputStream inputStream = Files.newInputStream(sourceFile.toPath());
                         OutputStream outputStream = mResolver.openOutputStream(tempUri)) {
                        if (outputStream == null) {
                            Logger4.logInfo("FileUtils", "targetUri can not open.");
                            tempUri = null;
                        } else {
                            byte[] buffer = new byte[8192];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }
                            outputStream.flush();
                            Logger4.logDebug("FileUtils", "copyToContentUri success");
                        }
                    } catch (FileNotFoundException error) {
                        Logger4.logError("FileUtils", "copyToContentUri: FileNotFoundException");
                        tempUri = null;
                    } catch (IOException e) {
                        Logger4.logError("FileUtils", "copyToContentUri: IOException");
                        tempUri = null;
                    } catch (SecurityException e) {
                        Logger4.logError("FileUtils", "copyToContentUri: SecurityException");
                        tempUri = null;
                    } catch (Exception e) {
                        Logger4.logError("FileUtils", "copyToContentUri: Exception");
                        tempUri = null;
                    }
                } else {
                    Logger4.logInfo("FileUtils", "sourcePath not exists.");
                    tempUri = null;
                }
                if (tempUri != null) {
                    Intent pictureBindingIntent = new Intent();
                    pictureBindingIntent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
                    pictureBindingIntent.putExtra("isFromPictureUri", true);
                    saveImageByPictureUri(
                            pictureBindingIntent,
                            "picture",
                            imageVieWLoc[0],
                            imageVieWLoc[1] - defaultRadiusPx,
                            decorViewLocation[0],
                            decorViewLocation[1],
                            tempUri);
                    mIsScaleImageView = false;
                    return;
                }
            }
            mIsScaleImageView = false;
        }
        // Get bitmap based on OPTION type traversal
        Bitmap tempBitmap = null; // Used to store bitmap objects
        switch (index) {
            case 3:
                tempBitmap = getBitmapByDraweeHolder(targetView);
                break;
            case 4:
                tempBitmap = getBitmapByRootDrawable(targetView);
                break;
            case 5:
                tempBitmap = getBitmapByTraverse(targetView, 2);
                break;
            case 6:
                Logger4.logInfo("GestureCollectionManager", "view need pixel copy to bitmap");
                getBitmapByPixelCopyView(targetView, pictureUri);
                return;
            case 7:
                Logger4.logInfo("GestureCollectionManager", "view need pixel copy to bitmap");
                getBitmapByCameraCopyView(targetView, pictureUri);
                return;
            case 0:
            case 1:
                tempBitmap = getBitmapByTraverse(targetView, 0);
                break;
            case 2:
                tempBitmap = getBitmapByTraverse(targetView, 1);
                break;
            default:
                Logger4.logInfo("GestureCollectionManager", "other option for get bitmap, return");
                break;
        }
        if (tempBitmap == null) {
            tempBitmap = getBitmapByDefault(targetView);
        }
        Logger4.logDebug(
                "GestureCollectionManager",
                "processImageCollect finish,"
                        + "options is:"
                        + index
                        + "bitmap is:"
                        + tempBitmap);
        saveImageByPictureCollect(
                tempBitmap,
                "picture",
                imageVieWLoc[0],
                imageVieWLoc[1] - defaultRadiusPx,
                decorViewLocation[0],
                decorViewLocation[1],
                pictureUri);
    }

    private boolean processMultiImageCollect(
            List<CollectParseJson.CollectCustomizeRules> rulesList, String doc, List<Integer> contentRequestType) {
        if ((rulesList == null) || rulesList.isEmpty()) {
            saveImagesByPictureCollect(null, doc);
            Logger4.info("GestureCollectionManager", "processMultiImageCollect: rulesList is null");
            return false;
        }
        View rootView = mActivity.getWindow().getDecorView();
        final Set<String> componentSet = new HashSet<>();
        Map<String, Integer> componentMap = new HashMap<>();
        for (CollectParseJson.CollectCustomizeRules rules : rulesList) {
            if (!TextUtils.isEmpty(rules.getComponentName())) {
                componentSet.add(rules.getComponentName());
                componentMap.put(rules.getComponentName() + rules.getComponentId(), rules.getOptions());
            }
        }
        if (
                (rulesList.get(0) != null) && (rulesList.get(0).getCustomize() != null) &&
                (rulesList.get(0).getCustomize().getSubType() == 1)
        ) {
            Logger4.info("GestureCollectionManager", "processMultiImageCollect: need getTopLevelRootView");
            View view = getTopLevelRootView();
            if (view != null) {
                rootView = view;
            }
        }
        float[] touchPoint = new float[] { 0f, 0f };
        List<View> touchViewList = new ArrayList<>();
        findTouchView(rootView, touchPoint, touchViewList, componentSet);
        if (touchViewList.isEmpty()) {
            saveImagesByPictureCollect(null, doc);
            Logger4.info("GestureCollectionManager", "processMultiImageCollect: touchViewList is empty");
            return false;
        }

        int option;
        List<Pair<Bitmap, Rect>> bitmapPairList = new ArrayList<>();
        for (View view : touchViewList) {
            Bitmap viewBitmap = null;
            String className = view.getClass().getName();
            if (componentSet.contains(className) && !componentMap.containsKey(className)) {
                String viewId = null;
                try {
                    viewId = view.getResources().getResourceName(view.getId());
                } catch (Resources.NotFoundException exception) {
                    Logger4.error("GestureCollectionManager", "processMultiImageCollect: getResources failed");
                }
                if (componentMap.containsKey(className + viewId)) {
                    option = componentMap.get(className + viewId);
                } else {
                    continue;
                }
            } else {
                option = Optional.ofNullable(componentMap.get(className)).orElse(0);
            }
            switch (option) {
                case -1:
                    Logger4.warn("GestureCollectionManager",
                            "processMultiImageCollect: VIEW————" + view.getClass().getName() + " is prohibited!");
                    continue;
                case 0:
                case 1:
                    viewBitmap = getBitmapByTraverse(view, 0);
                    break;
                case 2:
                    viewBitmap = getBitmapByTraverse(view, 1);
                    break;
                case 3:
                    viewBitmap = getBitmapByDraweeHolder(view);
                    break;
                case 4:
                    viewBitmap = getBitmapByRootDrawable(view);
                    break;
                case 5:
                    viewBitmap = getBitmapByTraverse(view, 2);
                    break;
                default:
                    Logger4.warn("GestureCollectionManager",
                            "processMultiImageCollect: other option for get bitmap, return");
                    break;
            }
            if (viewBitmap == null) {
                viewBitmap = getBitmapByDefault(view);
            }
            boolean isSizeMatched = viewBitmap != null;
            if (viewBitmap == null) {
                Logger4.error("CommonUtilMethod", "bitmap is null");
            } else if (mImageSize != null && !mImageSize.isEmpty()) {
                // The required size is given as "width*height"
                String[] sizes = mImageSize.split("\\*");
                if (sizes.length != 2) {
                    Logger4.warn("CommonUtilMethod", "imageSize invalid");
                } else {
                    try {
                        int width = Integer.parseInt(sizes[0]);
                        int height = Integer.parseInt(sizes[1]);
                        if (width <= 0 && height <= 0) {
                            Logger4.warn("CommonUtilMethod", "imageSize invalid");
                        } else if (Math.min(viewBitmap.getWidth(), viewBitmap.getHeight()) < Math.min(width, height)
                                || Math.max(viewBitmap.getWidth(), viewBitmap.getHeight())
                                < Math.max(width, height)) {
                            isSizeMatched = false;
                        }
                    } catch (NumberFormatException e) {
                        Logger4.error("CommonUtilMethod", "imageSize invalid : " + e.getMessage());
                    }
                }
            }
            if (isSizeMatched) {
                // Views with an invisible ancestor are skipped
                ViewParent viewParent = view.getParent();
                while ((viewParent instanceof View) && ((View) viewParent).getVisibility() == View.VISIBLE) {
                    viewParent = viewParent.getParent();
                }
                if (!(viewParent instanceof View) && !CommonUtilMethod.isMonochromeBitmap(viewBitmap)) {
                    Rect bound = new Rect();
                    if (!view.getGlobalVisibleRect(bound)) {
                        continue;
                    }
                    bitmapPairList.add(new Pair<>(viewBitmap, bound));
                }
            }
            if (bitmapPairList.size() >= 20) {
                break;
            }
        }

        if (contentRequestType.contains(4) && bitmapPairList.isEmpty()) {
            Logger4.info("GestureCollectionManager", "processMultiImageCollect: has web and bitmaps is empty");
            return false;
        }

        Logger4.info("GestureCollectionManager", "processMultiImageCollect: image collect success");
        bitmapPairList.sort(new ViewHolderComparator(13));
        Rect rect = null;
        List<Bitmap> bitmapList = new ArrayList<>();
        for (Pair<Bitmap, Rect> pair: bitmapPairList) {
            // Of consecutive views with the same bounds only the last one is kept
            if (pair.second.equals(rect) && !bitmapList.isEmpty()) {
                bitmapList.remove(bitmapList.size() - 1);
            }
            bitmapList.add(pair.first);
            rect = pair.second;
        }
        saveImagesByPictureCollect(bitmapList, doc);
        return true;
    }

    private void processPixelCopyBitmap(Bitmap copyBitmap, int[] coordinate, String doc) {
        if (BitmapProcessor.getInstance().isNeedCrop(copyBitmap)) {
            copyBitmap = BitmapProcessor.getInstance().cropBitmap(copyBitmap);
        }
        int defaultRadiusPx = SystemUtils.getDefaultRadiusPx(mActivity);
        int[] location = new int[2];
        Window decorWindow = mActivity.getWindow();
        View rootView = decorWindow.getDecorView();
        // Location of the decor view on screen
        rootView.getLocationOnScreen(location);
        saveImageByPictureCollect(copyBitmap, "picture", coordinate[0],
                coordinate[1] - defaultRadiusPx, location[0], location[1], doc);
    }

    private void processNoteCollect(Bundle data) {
        Logger4.info("GestureCollectionManager", "processNoteCollect");
        if (mActivity == null) {
            Logger4.error("GestureCollectionManager", "mActivity is null, return");
            return;
        }
        Intent intent = new Intent();
        intent.setPackage("com.hihonor.collectcenter");
        intent.setAction("com.hihonor.collectcenter.action.NOTE_COLLECT");
        intent.putExtra("type", "note");
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        if (TextUtils.isEmpty(data.getString("uuid"))) {
            intent.putExtra("changeCollectType", 8);
        } else {
            intent.putExtra("changeCollectType", 13);
        }
        intent.putExtra("posX", 0);
        intent.putExtra("posY", 0);
        intent.putExtras(data);
        startSendMessenger(intent);
    }

    private String processPddUrlCollect(String url) {
        Logger4.info("GestureCollectionManager", "processWeworkDocCollect");
        if (mActivity != null && mActivity.getIntent() != null) {
            Intent intent = mActivity.getIntent();
            Bundle bundle = AppUtils3.safeGetExtras(intent);
            if (bundle != null) {
                Object props = AppUtils3.safeGetBundleObject(bundle, "props");
                if (props != null) {
                    return CollectContentResolver.getInstance()
                            .getReflexFieldValue(props.getClass(), props, url);
                }
            }
        }
        return "";
    }

    private void processTextCollect(Bundle data, String rules) {
        Logger4.info("GestureCollectionManager", "processTextCollect");
        if ((mActivity == null) || (data == null)) {
            Logger4.error("GestureCollectionManager", "processTextCollect mActivity or data is null");
            return;
        }
        View rootView = mActivity.getWindow().getDecorView();
        List<View> textViewList = new ArrayList<>();
        List<CollectParseJson.CollectCustomizeRules> rulesList = new Gson().fromJson(rules,
                new TypeToken<List<CollectParseJson.CollectCustomizeRules>>() {

                }.getType());
        if ((rulesList == null) || rulesList.isEmpty()) {
            Logger4.error("GestureCollectionManager", "rulesList from json is null, return.");
            CollectContentResolver.getInstance().copyNodeFailed();
            return;
        }
        findTextView(rootView, textViewList,
                rulesList.get(0).getComponentName(), rulesList.get(0).getComponentId());
        if (textViewList.size() == 0) {
            Logger4.info("GestureCollectionManager", "processTextCollect, textViewList is null");
            CollectContentResolver.getInstance().copyNodeFailed();
            return;
        }
        String firstText = ((TextView) textViewList.get(0)).getText().toString();
        CollectContentResolver.getInstance().collectEditText(firstText, data);
    }

    private String processUrl(String customizeRule, String url) {

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (this.mUrlCollectOptions == 13 && !TextUtils.isEmpty(customizeRule) && url.contains(customizeRule)) {
            int pos = url.indexOf(customizeRule);
            url = url.substring(0, pos);
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(customizeRule)) {
            url = appendUrlWithMultipleParams(customizeRule, url);
        }
        return url;
    }

    private String processVideoWebUrl(String customizeRule, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (this.mUrlCollectOptions == 41 && !TextUtils.isEmpty(customizeRule)) {
            return StringHelpers.concatTwo("https://www.kuaishou.com/short-video/", url);
        }
        return url;
    }

    private void saveImageByPictureUri(Intent intent, String requestContent, float posX, float posY,
                               float areaWidth, float areaHeight, Uri uri) {
        intent.setPackage("com.hihonor.collectcenter");
        if (mContentRequestType == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            intent.putExtra("contentRequestType", ContentRequestType.CONTENT_EXTRACT.ordinal());
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("isMultiImg", false);
        intent.putExtra("isFileCirculation", isFileCirculation);
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        intent.putExtra("token", mToken);
        intent.putExtra("type", requestContent);
        intent.putExtra("posX", posX);
        intent.putExtra("posY", posY);
        intent.putExtra("offsetX", areaWidth);
        intent.putExtra("offsetY", areaHeight);
        intent.putExtra("contentRequestPackage", mRequestContentPackage);
        intent.putExtra("needCheckContentRequestEnd", mNeedCheckContentRequestEnd);
        intent.putExtra("contentType", 1);
        intent.putExtra("contentRequestEnd", mContentRequestEnd);
        intent.putExtra("triggerCollectType", mTriggerCollectType);
        startSendMessenger(intent);
    }

    private void saveImagesByPictureCollect(List<Bitmap> bitmaps, String doc) {
        Intent intent = new Intent();
        if (bitmaps == null || bitmaps.isEmpty()) {
            Logger4.error("GestureCollectionManager", "saveImagesByPictureCollect can not found image view, return");
            ReportHelper.reportCollectError(mActivity, mActivity.getPackageName(),
                mActivity.getClass().getName(), 13040);
        } else {
            Logger4.info("GestureCollectionManager", bitmaps.size() + " images have been filtered");
            intent.putExtra("isMultiImg", true);
        }
        intent.setPackage("com.hihonor.collectcenter");
        // Writes the bitmaps into the granted image uris
        ArrayList<Uri> uriList;
        if (mImgUriList != null && mActivity != null && bitmaps != null && mImgUriList.size() >= bitmaps.size()) {
            ContentResolver contentResolver = mActivity.getContentResolver();
            if (contentResolver != null && !bitmaps.isEmpty()) {
                uriList = new ArrayList<>();
                for (int i = 0; i < bitmaps.size() && i < 20; i++) {
                    Bitmap bitmap = bitmaps.get(i);
                    Uri imgUri = Uri.parse(mImgUriList.get(i));
                    try (OutputStream stream = contentResolver.openOutputStream(imgUri)) {
                        if (stream == null || bitmap == null
                                || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                            Logger4.warn("CommonUtilMethod", "OutputStream is null");
                            uriList = new ArrayList<>();
                            break;
                        }
                        uriList.add(imgUri);
                    } catch (FileNotFoundException e) {
                        Logger4.error("CommonUtilMethod", "createUriFromMap:  FileNotFound");
                        uriList = new ArrayList<>();
                        break;
                    } catch (IOException e) {
                        Logger4.error("CommonUtilMethod", "createUriFromMap: close error");
                    }
                }
            } else {
                Logger4.warn("CommonUtilMethod",
                        "getUriForImgSetCollectAndCopy, invalid contentResolver or bitmaps");
                uriList = new ArrayList<>();
            }
        } else {
            Logger4.warn("CommonUtilMethod", "getUriForImgSetCollectAndCopy, invalid parameters");
            uriList = new ArrayList<>();
        }
        if (TextUtils.isEmpty(doc)) {
            doc = "";
        }
        Uri docUri = Uri.parse(doc);
        intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
        if (mContentRequestType == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            intent.putExtra("contentRequestType", ContentRequestType.CONTENT_EXTRACT.ordinal());
        }
        intent.putExtra(Intent.EXTRA_STREAM, docUri);
        intent.putExtra("packagename", mActivity.getPackageName());
        intent.putExtra("activityname", mActivity.getClass().getName());
        intent.putExtra("appuid", Process.myUid());
        intent.putExtra("token", mToken);
        intent.putExtra("type", "picture");
        intent.putExtra("contentType", 1);
        intent.putParcelableArrayListExtra("imgUriList", uriList);
        intent.putExtra("contentRequestPackage", mRequestContentPackage);
        intent.putExtra("needCheckContentRequestEnd", mNeedCheckContentRequestEnd);
        intent.putExtra("contentRequestEnd", mContentRequestEnd);
        startSendMessenger(intent);
    }

    public final void saveImageByPictureCollect(Bitmap bitmap, String requestContent, float posX, float posY,
        float areaWidth, float areaHeight, String doc) {
        Intent intent = new Intent();
        Uri uri = null;
        intent.setPackage("com.hihonor.collectcenter");
        if (isFileCirculation) {
            intent.putExtra("bitmap", BitmapUtils2.bitmapToWrappedString(bitmap));
            intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
        } else {
            uri = CommonUtilMethod.saveBitmapToUri(mActivity.getContentResolver(), bitmap, doc);
            if (uri == null) {
                if (mContentRequestType == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
                    intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
                } else {
                    intent.putExtra("changeCollectType", 8);
                    intent.setAction("com.hihonor.collectcenter.action.GESTURE_COLLECTION");
                    Logger4.error("GestureCollectionManager", "collect picture fail, change to screenshot");
                }
            } else {
                intent.setAction("com.hihonor.collectcenter.action.COLLECT_FINISH");
            }
        }
        saveImageByPictureUri(intent, requestContent, posX, posY, areaWidth, areaHeight, uri);
    }

    private void sendBroadcast(Activity activity, Intent intent) {
        if (activity == null || activity.getApplicationContext() == null || intent == null) {
            return;
        }

        int uid = Process.myUid();
        int userId = uid / 100000;
        int userIdRange1 = 126;
        int userIdRange2 = 10;
        if (userId <= userIdRange1 && userId >= userIdRange2) {
            Logger4.info("GestureCollectionManager", "In other user.");
            uid = Process.myUid();
        } else {
            Logger4.info("GestureCollectionManager", "In main user.");
            uid = 0;
        }
        UserHandle handle = UserHandle.getUserHandleForUid(uid);
        activity.getApplicationContext().sendBroadcastAsUser(intent, handle);
    }

    private void startSendMessenger(Intent intent) {
        if (mActivity == null) {
            Logger4.warn("GestureCollectionManager", "startSendAnimationBroadcast return, mActivity is null.");
            return;
        }
        if (mMessenger != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = intent;
            try {
                mMessenger.send(message);
            } catch (RemoteException exception) {
                Logger4.error("GestureCollectionManager", "startSendAnimationBroadcast RemoteException");
            }
        }

        if (isMultiImg) {
            if (mImgUriList != null && !mImgUriList.isEmpty()) {
                for (String fileUri : mImgUriList) {
                    mActivity.revokeUriPermission(mPackageName, Uri.parse(fileUri),
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        } else {
            if (mPictureUri != null) {
                mActivity.revokeUriPermission(mPackageName, Uri.parse(mPictureUri),
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * Copy node.
     *
     * @param data bundle data
     */
    @Override
    public void copyNode(Bundle data) {
        Logger4.info("GestureCollectionManager", " copyNode ");
        try {
            if (mActivity == null) {
                Logger4.warn("GestureCollectionManager", "mActivity is null");
                return;
            }
            if (data == null) {
                Logger4.warn("GestureCollectionManager", "bundle data is null");
                return;
            }
            int collectType = data.getInt("collectType");
            mCustomize = data.getString("customize");
            mImageSize = data.getString("imageSize");
            isMultiImg = data.getInt("imagePosition") == 3;
            isFileCirculation = data.getBoolean("isFileCirculation", false);

            mContentRequestType = data.getInt("contentRequestType", 0);

            mPictureUri = data.getString("tempFileUri");
            mImgUriList = data.getStringArrayList("imgUriList");
            mMessenger = data.getParcelable("messenger");
            mPackageName = data.getString("packagename");
            mRequestContentPackage = data.getString("contentRequestPackage");
            mTriggerCollectType = data.getInt("triggerCollectType", 0);
            CollectContentResolver.getInstance().setParameter(mMessenger, mPictureUri, mPackageName);
            processCollect(collectType, data, null, 0, 0);
        } catch (Throwable e) {
            CollectContentResolver.getInstance().copyNodeFailed();
            Logger4.warn("GestureCollectionManager", "gesture collection copyNode Exception:" + e);
        }
    }

    /**
     * Refresh Token.
     *
     * @param token token
     * @param activity activity
     */
    @Override
    public void updateToken(int token, Activity activity) {
        CollectContentResolver.getInstance().setTargetActivity(token, activity);
        if (activity == null) {
            return;
        }
        this.mActivity = activity;
        this.mToken = token;
    }

    /**
     * Process image and webView collection.
     *
     * @param data indicate bundle data
     */
    @Override
    public void processImageAndWebView(Bundle data) {
    }
}
