/*
 * Constants shared by the extraction flow: the binder permission name, request-type strings and
 * Bundle keys, integer codes for content types, collect types, scenarios and image positions, and
 * the result and error codes sent back to callers.
 */
package com.hihonor.collectcenter.gesturecollect.contentextract;

public class ContentRequestConst {
    /**
     * The service checks this against the binder caller in triggerCollect, requestContent and
     * release.
     */
    public static String CONTENT_EXTRACT_PERMISSION = "com.hihonor.collectcenter.permission.TRIGGER_EXTRACT_CONTENTS";

    public static final String REQUEST_EDIT_TEXT = "EditText";//文本编辑
    public static final String REQUEST_LOCAL_MHT_FILE = "localMhtFile";//本地网页
    public static final String REQUEST_WEB_IMAGE = "webImage";//网页图片
    public static final String REQUEST_WEB_TEXT = "webText";//网页文本
    public static final String REQUEST_WEB_URL = "webUrl";//网页链接
    public static final String CONTENT_TYPE = "contentType";
    public static final String CONTENT_REQUEST_TYPE = "contentRequestType";

    //内容类型
    public interface ContentType {
        int IMAGE = 1;
        int TEXT = 2;
        int DOCUMENT = 3;
        int WEB = 4;
        int LINK = 5;
        int VIDEO = 6;
        int NOTE = 7;
    }

    //收藏类型
    public interface CollectType {
        /**
         * These values travel under the Bundle key collect_type, which defaults to MANUAL_COLLECT
         * when absent; startCollect acts only on AUTO_COLLECT and MAGIC_KEY_COLLECT.
         */
        int MANUAL_COLLECT = 0;//手动收藏
        int AUTO_COLLECT = 1;//自动收藏
        int MAGIC_KEY_COLLECT = 2;//魔法键收藏
        int MAGIC_POP_AWARENESS_COLLECT = 3;//魔法标识收藏
        int EXPRESS_COLLECT = 4;
    }

    //收藏-场景枚举
    public interface Scenario {
        int LARGE_IMAGE_BROWSING_SCENARIO = 1;//大图浏览场景
        int DOCUMENT_BROWSING_SCENARIO = 2;//文档浏览场景
        int WEB_BROWSING_SCENARIO = 3;//网页浏览场景
        int PRODUCT_DETAILS_SCENARIO = 4;//商品详情
        int VIDEO_PLAYBACK_SCENARIO = 5;//视频播放场景
        int TEXT_IMAGE_SENDING_SCENARIO = 6;//文本/图片发送场景
        int VIDEO_CREATION_SCENARIO = 7;
        int TEXT_IMAGE_CREATION_SCENARIO = 8;
        int TEXT_IMAGE_SEARCHING_SCENARIO = 9;
        /**
         * List scenarios start at 1001, apart from the single-item scenarios at 1 to 9, with 9999
         * for any other list.
         */
        int IMAGE_LIST_SCENARIO = 1001;//多图列表场景
        int MULTI_FILE_LIST_SCENARIO = 1002;//多文件列表场景
        int WEB_LIST_SCENARIO = 1003;//多链接列表场景
        int PRODUCT_LIST_SCENARIO = 1004;//多商品列表场景
        int VIDEO_LIST_SCENARIO = 1005;//视频列表场景

        int OTHER_LIST_SCENARIO = 9999;//其他列表场景
    }

    /**
     * Negative codes are the early rejections sent to onResult with a null payload: -1 for
     * permission, -2 for a bad ruleVersion, -3 for a missing Bundle.
     */
    public static int VERSION_MISMATCH_ERROR = -2;
    public static int VERSION_BUNDLE_ERROR = -3;
    public static int PERMISSION_DENIED_ERROR = -1;
    /**
     * Four digit groups, so it has the same format isValidVersion demands of callers; getVersion
     * returns it.
     */
    public static String KEY_RULE_VERSION = "1.0.0.0";
    /**
     * 1000 marks success; the 1001 to 1006 codes below are separate failure results.
     */
    public static final int CONTENT_REQUEST_SUCCESS = 1000;
    public static final String WECHAT_WEBVIEW_MMUI_ACTIVITY = "com.tencent.mm.plugin.brandservice.ui.timeline.preload.ui.TmplWebViewMMUI";
    public static final int MULTI_IMG_MAX = 20;

    public interface ImagePosition {
        int PREVIEW = 0;
        int EDIT = 1;
        int VISIBLE = 2;
        int ALL = 3;
    }

    public static final int START_SERVICE_SUCCESS = 1;
    public static final int COLLECT_COMPLETE_FAIL = 0;
    public static final int COLLECT_COMPLETE_SUCCESS = 2;

    public static final int EVENT_CONTENT_REQUEST = 1;        // 用户请求

    public static final int EVENT_FIRST_USE_DIALOG = 2;       // 首次使用dialog

    public static final int ERROR_NO_DATA = 1001;
    public static final int LONG_TIME_NO_RESPONSE = 1002;
    public static final int ERROR_LOCAL_CONFIG_ERROR = 1003;
    public static final int ERROR_TYPE_NOT_EQUAL = 1004;
    public static final int ERROR_PARAM_NO_USE = 1005;

    public static final int SERVICE_PERMIT_ERROR = 1006;

    public static final int ADD_LOAD_TASK = 1;

    public static final int LOAD_TASK_FINISH = 2;

    public static final int NO_COLLECT_END = 3;
}
