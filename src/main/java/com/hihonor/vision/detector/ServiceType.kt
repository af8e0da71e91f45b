package com.hihonor.vision.detector

/**
 * 需判定的 Vision的能力的枚举值
 */
enum class ServiceType {
    /** 文字提取 */
    TEXT,
    /** 文档扫描 */
    DOCUMENT,
    /** 表格提取 */
    TABLE,
    /** 试卷擦除 */
    TEST_PAPER,
    /** 图像提取 */
    SEGMENTATION,
    /** 翻译 */
    TRANSLATION,
    /** 隐私编码 */
    PRIVACY_CODING,
    /** 风格化 */
    STYLIZATION,
    /** 橡皮擦 */
    ERASER,
    /** 摄影美化 */
    BEAUTIFUL_PORTRAIT,
    /** 智能识图 */
    AUTO,
    /** 识别万物 */
    IDENTIFYING_OBJECTS,
    /** 拍照购物*/
    SHOPPING,
    /** 二维码扫描*/
    QR_CODE,
    /** 卡片扫描 */
    CARD_SCAN,
    /** 镜头首页*/
    Lens_MAIN,
    /** 屏幕识屏 二维码 */
    TOUCH_QR_CODE,
    /** 屏幕识屏 拉起镜头*/
    TOUCH_MAIN
}
