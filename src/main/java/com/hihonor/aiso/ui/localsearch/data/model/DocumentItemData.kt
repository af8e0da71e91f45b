/*
 * Holds mutable document metadata as a LocalCommonData subtype. Every field is nullable or has a
 * default, so an instance built with no arguments is valid.
 */
package com.hihonor.aiso.ui.localsearch.data.model

/**
 * 文档/文件项数据实体类。
 * 用于存储文档的元信息（包括作者、大小、路径）。
 */
data class DocumentItemData(
    /** 作者信息。 */
    var author: String? = null,
    /** 标识该项是否为文件夹。 */
    var isFolder: Boolean = false,
    /** 文件的后缀名。 */
    var suffix: String? = null,
    /** 文件的大小。 */
    var size: String? = null,
    /** 文件的文本内容。 */
    var content: String? = null,
    /** 文件路径。 */
    var path: String? = null,
    /** 文档类别列表。 */
    var category: List<String>? = null
) : LocalCommonData() {
    
    /**
     * 返回当前数据的副本。
     */
    override fun copyData(): LocalCommonData {
        // The data-class copy is shallow, so the original and the copy share the same category
        // list.
        return this.copy()
    }
}
