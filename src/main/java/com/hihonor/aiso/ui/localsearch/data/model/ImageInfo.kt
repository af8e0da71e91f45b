package com.hihonor.aiso.ui.localsearch.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import unnamed.PropertyOption

/**
 * 图像数据的信息类。
 * 该类用于存储图像的相关信息，包括一组图像列表（可空）、默认唯一集合标识、第一行标记以及曝光状态。
 *
 * @property images 图像列表。此列表可能为空。默认值为null。
 * @property imageListId 用于表示图像列表的唯一集合ID。默认值是自动生成的唯一ID。
 * @property isFirstLine 标记该列表是否为第一行。默认为 false。
 * @property exposureStatus 曝光状态。不参与序列化。默认为 false。
 */
@Keep
@JsonClass(generateAdapter = true)
data class ImageInfo constructor(
    /** 图片列表 */
    val images: List<Image>? = null,
    /** 图片列表 ID */
    val imageListId: String? = generateUniqueCollectionId(),
    /** 是否为第一行 */
    var isFirstLine: Boolean = false,
    /**
     * 此属性不参与序列化，描述该组图片当前是否已经曝光。
     */
    @PropertyOption(ignore = true)
    var exposureStatus: Boolean = false
) {

    companion object {
        /**
         * Starts at 0 in each process, so the first generated id is "1" and ids are unique only
         * within one run.
         */
        private var nextId: Long = 0

        /**
         * 生成并返回一个唯一的集合ID。<br>
         * 该方法通过递增变量`nextId`的值来实现唯一ID的生成，
         * 并将生成的ID转换为字符串形式返回。
         *
         * @return 该方法返回一个唯一的集合ID，作为字符串。
         */
        private fun generateUniqueCollectionId(): String {
            // Evaluated only when imageListId is omitted; an explicit null keeps null and uses no
            // id.
            return (++nextId).toString()
        }
    }
}
