package com.hihonor.collectcenter.gesturecollect;

/**
 * 收藏类型
 *
 */
public class CollectionType {
    /** 未知收藏内容 */
    public static final int TYPE_UNKNOWN = 0;

    /** 网页收藏 */
    public static final int TYPE_WEB_COLLECT = 1;

    /** 视频收藏 */
    public static final int TYPE_VIDEO_COLLECT = 2;

    /** 图片收藏 */
    public static final int TYPE_PICTURE_COLLECT = 5;

    /**
     * 文档收藏
     */
    public static final int TYPE_DOCUMENT_COLLECT = 6;

    /** 截屏收藏 */
    public static final int TYPE_SCREENSHOT = 8;

    /** URL协议收藏 */
    public static final int TYPE_URL_COLLECT = 10;

    /**
     * 不包含截屏
     */
    public static final int TYPE_NOT_INCLUDE_SCREENSHOT = 11;

    /**
     * 折叠屏三指下滑手势
     */
    public static final int TYPE_THREE_FINGERS_ON_VERTICAL_FOLDING_SCREEN = 12;

    /**
     * 笔记收藏
     */
    public static final int TYPE_NOTE_COLLECT = 13;

    /**
     * AI摘要收藏
     */
    public static final int TYPE_AI_RECORD_COLLECT = 14;

    /**
     * 工单和快递收藏
     */
    public static final int TYPE_EXPRESS_COLLECT = 15;

    /**
     * 组合收藏
     */
    public static final int TYPE_COMPOSITE_COLLECT = 100;


    /**
     * url场景和网页场景的组合收藏
     */
    public static final int TYPE_URL_AND_WEB_COLLECT = 101;

    /**
     * 组合收藏, 包含一屏多卡
     */
    public static final int TYPE_COMPOSITE_INFORMATION_COLLECT = 1000;

    /**
     * Constructor
     */
    private CollectionType() {
    }

}
