/*
 * Marks Int values that should hold one of the bind type constants. It is kept in source only,
 * with no runtime effect.
 */
package com.hihonor.aiso.ui.widget.exposure

/**
 * Bind type
 * 关联类型
 */
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.ANNOTATION_CLASS
)
@Retention(AnnotationRetention.SOURCE)
annotation class BindType
