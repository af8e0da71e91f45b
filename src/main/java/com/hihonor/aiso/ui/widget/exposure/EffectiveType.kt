package com.hihonor.aiso.ui.widget.exposure

/**
 * 曝光的有效性 描述|类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class EffectiveType
