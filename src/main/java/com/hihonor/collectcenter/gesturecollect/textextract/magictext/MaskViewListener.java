package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;

/**
 * 功能接口，外部给予
 */
public interface MaskViewListener {

    /**
     * 清除选中文本
     */
    void clearSelectedState();
    
    /**
     * getSessionId。
     *
     * @return sessionId
     */
    String getSessionId();

    /**
     * 获得magicText的bitmap
     *
     * @return 魔法文本的源图像
     */
    Bitmap getSourceBitmap();

    /**
     * 是否显示二级菜单
     *
     * @return 是否显示
     */
    boolean isShowActionBar();

    /**
     * 处理单击文字，单击文字背景。
     *
     * @param entityInfo 被点击的文字或者控件
     * @param isTextEntity 是否是文字
     * @param touchPoint 点击位置
     * @param lastTimeHashChanged lastTimeHashChanged
     */
    void onClickEntityInfo(EntityInfo entityInfo, boolean isTextEntity, ICoordinatePoint touchPoint,
        boolean lastTimeHashChanged);

    /**
     * 通知选中文本
     *
     * @param path 选中的文本区域的路径
     * @param selectContent 选中的文本内容
     * @param lastTouchPoint 最后一次选中的坐标点
     * @param lastDregX lastDregX
     */
    void onDragSelectArea(Path path, String selectContent, Point lastTouchPoint, float lastDregX);

    /**
     * 通知双击文字
     */
    void onMaskDoubleClick();

    /**
     * 取消选中文本
     */
    void selectTextAreaOutSide();

    /**
     * mask取消自动放大
     */
    void unZoom();
}
